/*
 * Binds a ConstraintLayout screen listing payment methods: a pay-with header, a content
 * ConstraintLayout, a RecyclerView and an included cancel button. bind first resolves the cancel
 * include and wraps it in a CancelButtonBinding, then looks up the three other children by id. The
 * first id not found is reported in a NullPointerException. The root is cast only once all four
 * are present. There is no inflate method, so the caller must pass a view that already exists.
 */
package com.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.s.kw.HeaderView;
import com.stripe.cots.R;

public final class PaymentMethodsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CancelButtonBinding cancelButtonInclude;

    @NonNull
    public final HeaderView headerPayWith;

    @NonNull
    public final ConstraintLayout layoutContent;

    /**
     * The RecyclerView is only found here; this binding sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView listPaymentMethods;

    private PaymentMethodsBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull CancelButtonBinding cancelButtonInclude, @NonNull HeaderView headerPayWith,
                                  @NonNull ConstraintLayout layoutContent,
                                  @NonNull RecyclerView listPaymentMethods) {
        this.rootView = rootView;
        this.cancelButtonInclude = cancelButtonInclude;
        this.headerPayWith = headerPayWith;
        this.layoutContent = layoutContent;
        this.listPaymentMethods = listPaymentMethods;
    }

    @Override
    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static PaymentMethodsBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.cancel_button_include;
            View cancelButtonInclude = ViewBindings.findChildViewById(rootView, id);
            if (cancelButtonInclude == null) {
                break missingId;
            }
            // Wrapping happens as soon as the include is found, before header_pay_with is
            // searched, so a wrong include root type fails first.
            CancelButtonBinding binding_cancelButtonInclude = CancelButtonBinding.bind(cancelButtonInclude);

            id = R.id.header_pay_with;
            HeaderView headerPayWith = ViewBindings.findChildViewById(rootView, id);
            if (headerPayWith == null) {
                break missingId;
            }

            // A second ConstraintLayout found among the root's children, distinct from rootView
            // though both have the same type.
            id = R.id.layout_content;
            ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) {
                break missingId;
            }

            id = R.id.list_payment_methods;
            RecyclerView listPaymentMethods = ViewBindings.findChildViewById(rootView, id);
            if (listPaymentMethods == null) {
                break missingId;
            }

            return new PaymentMethodsBinding((ConstraintLayout) rootView, binding_cancelButtonInclude,
                    headerPayWith, layoutContent, listPaymentMethods);
        }
        // Example: include and header found but layout_content missing gives a message naming
        // layout_content; list_payment_methods is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
