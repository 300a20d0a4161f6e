/*
 * Builds or wraps one payment-method row: a LinearLayout root with name and description headers,
 * an image and a framed container, a select IconButton and a divider. inflate creates the row
 * detached from parent, optionally adds it, and passes its root to bind. bind finds the six
 * children by id in a fixed order and stops at the first missing one with a NullPointerException
 * naming it. Only then does it cast the root and build the instance.
 */
package com.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.s.kw.DividerView;
import com.s.kw.HeaderView;
import com.s.kw.IconButton;
import com.stripe.cots.R;

public final class PaymentMethodItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Looked up from the body_payment_method_description id, so the field name and id name differ.
     */
    @NonNull
    public final HeaderView paymentMethodDescription;

    @NonNull
    public final IconButton buttonSelect;

    @NonNull
    public final FrameLayout containerImage;

    @NonNull
    public final HeaderView headerPaymentMethodName;

    /**
     * Found by image_payment_method. containerImage is looked up separately under the root, so
     * binding does not require the image to sit inside that container.
     */
    @NonNull
    public final ImageView paymentMethodImage;

    /**
     * Found by the stripe_terminal_divider id.
     */
    @NonNull
    public final DividerView divider;

    private PaymentMethodItemBinding(@NonNull LinearLayout rootView,
                                     @NonNull HeaderView paymentMethodDescription, @NonNull IconButton buttonSelect,
                                     @NonNull FrameLayout containerImage, @NonNull HeaderView headerPaymentMethodName,
                                     @NonNull ImageView paymentMethodImage, @NonNull DividerView divider) {
        this.rootView = rootView;
        this.paymentMethodDescription = paymentMethodDescription;
        this.buttonSelect = buttonSelect;
        this.containerImage = containerImage;
        this.headerPaymentMethodName = headerPaymentMethodName;
        this.paymentMethodImage = paymentMethodImage;
        this.divider = divider;
    }

    @Override
    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static PaymentMethodItemBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach false keeps the return value the row itself, which bind needs; adding to parent
        // is done separately below.
        View root = inflater.inflate(R.layout.stripe_terminal_non_card_payment_method_item_layout, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PaymentMethodItemBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so a missing view can be named in the exception.
        int id;
        // Control only leaves this block by return or by break, and a break carries the id of the
        // failed lookup to the throw after the block. E.g. if button_select is missing,
        // description was already found, id equals R.id.button_select, and the other four ids are
        // never searched.
        missingId: {
            id = R.id.body_payment_method_description;
            HeaderView paymentMethodDescription = ViewBindings.findChildViewById(rootView, id);
            if (paymentMethodDescription == null) {
                break missingId;
            }

            id = R.id.button_select;
            IconButton buttonSelect = ViewBindings.findChildViewById(rootView, id);
            if (buttonSelect == null) {
                break missingId;
            }

            id = R.id.container_image;
            FrameLayout containerImage = ViewBindings.findChildViewById(rootView, id);
            if (containerImage == null) {
                break missingId;
            }

            id = R.id.header_payment_method_name;
            HeaderView headerPaymentMethodName = ViewBindings.findChildViewById(rootView, id);
            if (headerPaymentMethodName == null) {
                break missingId;
            }

            id = R.id.image_payment_method;
            ImageView paymentMethodImage = ViewBindings.findChildViewById(rootView, id);
            if (paymentMethodImage == null) {
                break missingId;
            }

            id = R.id.stripe_terminal_divider;
            DividerView divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // The root cast comes last, after all lookups; a root other than LinearLayout throws
            // ClassCastException.
            return new PaymentMethodItemBinding((LinearLayout) rootView, paymentMethodDescription, buttonSelect,
                    containerImage, headerPaymentMethodName, paymentMethodImage, divider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
