/*
 * Binds a ConstraintLayout root carrying currency conversion details: a title, rate and markup
 * headers, a disclosure text, top and bottom LinearLayout containers, two currency TextButtons and
 * an included cancel button. bind resolves the cancel include first and wraps it with
 * CancelButtonBinding.bind. It then looks up the other eight children by id in a fixed order. The
 * first missing id stops the lookup and is reported in a NullPointerException. No instance exists
 * until every child is found and the root cast succeeds.
 */
package com.sdk.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ui.components.TextButton;
import com.s.kw.HeaderView;
import com.s.kw.LinkTextView;
import com.stripe.cots.R;

public final class DccSelectionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Wraps the included cancel button; callers reach the IconButton through its rootButton field
     * or getRootView.
     */
    @NonNull
    public final CancelButtonBinding cancelButtonInclude;

    @NonNull
    public final HeaderView conversionRate;

    @NonNull
    public final LinearLayout dccBottomContainer;

    @NonNull
    public final HeaderView dccTitle;

    @NonNull
    public final LinearLayout dccTopContainer;

    @NonNull
    public final LinkTextView disclosureText;

    @NonNull
    public final HeaderView markup;

    /**
     * The primary and secondary currency buttons are distinct fields looked up from distinct ids;
     * this class sets no content on either.
     */
    @NonNull
    public final TextButton primaryCurrencyButton;

    @NonNull
    public final TextButton secondaryCurrencyButton;

    private DccSelectionBinding(@NonNull ConstraintLayout rootView, @NonNull CancelButtonBinding cancelButtonInclude,
                      @NonNull HeaderView conversionRate, @NonNull LinearLayout dccBottomContainer,
                      @NonNull HeaderView dccTitle, @NonNull LinearLayout dccTopContainer,
                      @NonNull LinkTextView disclosureText, @NonNull HeaderView markup,
                      @NonNull TextButton primaryCurrencyButton, @NonNull TextButton secondaryCurrencyButton) {
        this.rootView = rootView;
        this.cancelButtonInclude = cancelButtonInclude;
        this.conversionRate = conversionRate;
        this.dccBottomContainer = dccBottomContainer;
        this.dccTitle = dccTitle;
        this.dccTopContainer = dccTopContainer;
        this.disclosureText = disclosureText;
        this.markup = markup;
        this.primaryCurrencyButton = primaryCurrencyButton;
        this.secondaryCurrencyButton = secondaryCurrencyButton;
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
    public static DccSelectionBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so a missing view can be named in the exception.
        int id;
        // Labelled block: each failed lookup breaks out with id still set, skipping the return.
        // Success returns from inside, so the code after the block only runs on failure.
        missingId: {
            id = R.id.cancel_button_include;
            View cancelButtonInclude = ViewBindings.findChildViewById(rootView, id);
            if (cancelButtonInclude == null) {
                break missingId;
            }
            // The cancel include is bound before anything else, so a wrongly typed include root
            // raises ClassCastException even if later children are also missing.
            CancelButtonBinding binding_cancelButtonInclude = CancelButtonBinding.bind(cancelButtonInclude);

            id = R.id.conversion_rate;
            HeaderView conversionRate = ViewBindings.findChildViewById(rootView, id);
            if (conversionRate == null) {
                break missingId;
            }

            id = R.id.dcc_bottom_container;
            LinearLayout dccBottomContainer = ViewBindings.findChildViewById(rootView, id);
            if (dccBottomContainer == null) {
                break missingId;
            }

            id = R.id.dcc_title;
            HeaderView dccTitle = ViewBindings.findChildViewById(rootView, id);
            if (dccTitle == null) {
                break missingId;
            }

            id = R.id.dcc_top_container;
            LinearLayout dccTopContainer = ViewBindings.findChildViewById(rootView, id);
            if (dccTopContainer == null) {
                break missingId;
            }

            id = R.id.disclosure_text;
            LinkTextView disclosureText = ViewBindings.findChildViewById(rootView, id);
            if (disclosureText == null) {
                break missingId;
            }

            id = R.id.markup;
            HeaderView markup = ViewBindings.findChildViewById(rootView, id);
            if (markup == null) {
                break missingId;
            }

            // If everything up to markup is found but primary_currency_button is missing, id holds
            // R.id.primary_currency_button at the break and the message names that id;
            // secondary_currency_button is never searched.
            id = R.id.primary_currency_button;
            TextButton primaryCurrencyButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryCurrencyButton == null) {
                break missingId;
            }

            id = R.id.secondary_currency_button;
            TextButton secondaryCurrencyButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryCurrencyButton == null) {
                break missingId;
            }

            // Constructor argument order matches the field list, not the lookup order: the nested
            // cancel binding comes second, right after the root.
            return new DccSelectionBinding((ConstraintLayout) rootView, binding_cancelButtonInclude, conversionRate,
                    dccBottomContainer, dccTitle, dccTopContainer, disclosureText, markup, primaryCurrencyButton,
                    secondaryCurrencyButton);
        }
        // getResourceName turns the numeric id back into its package:type/name form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
