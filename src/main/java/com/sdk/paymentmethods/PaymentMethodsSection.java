/*
 * Renders the payment-method list screen from a map of section headers to items. It flattens the
 * items into one list, then sets up the cancel button and wires it to function0. The list adapter
 * receives the items and the function1 callback. Finally, accessibility focus moves to the header.
 */
package com.sdk.paymentmethods;

import com.sdk.databinding.PaymentMethodsBinding;
import com.s.ui.ViewUtils;
import com.s.kw.IconButton;
import com.stripe.cots.R;
import com.stripe.stripeterminal.external.models.PaymentMethodType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PaymentMethodsSection {
    public static final void render(PaymentMethodsBinding paymentMethodsBinding, Map<PaymentMethodSectionHeaderItem, ? extends List<? extends PaymentMethodItem>> map, boolean z, Function0<Unit> function0, Function1<? super PaymentMethodType, Unit> function1) {
        List<PaymentMethodItem> itemsFromCurrentTerminal = new ArrayList<>();
        // Only the values are kept, in the map's iteration order, and the header keys are dropped;
        // for example, {H1=[a,b], H2=[c]} yields [a,b,c].
        for (Map.Entry<PaymentMethodSectionHeaderItem, ? extends List<? extends PaymentMethodItem>> entry : map.entrySet()) {
            CollectionsKt.addAll(itemsFromCurrentTerminal, entry.getValue());
        }
        List<PaymentMethodItem> filterCurrentTerminal = CollectionsKt.toList(itemsFromCurrentTerminal);
        IconButton backButton = paymentMethodsBinding.cancelButtonInclude.rootButton;
        // When z is false the button gets the back icon and the return-to-collect-payment
        // description; when z is true its existing icon stays.
        if (!z) {
            backButton.setIcon(R.drawable.ic_button_back);
            backButton.setContentDescription(backButton.getContext().getString(R.string.message_return_to_collect_payment_screen));
        }
        ViewUtils.bindClickListener(backButton, true, function0);
        paymentMethodsBinding.listPaymentMethods.setAdapter(new PaymentMethodAdapter(filterCurrentTerminal, function1));
        ViewUtils.requestAccessibilityFocus(paymentMethodsBinding.headerPayWith);
    }
}
