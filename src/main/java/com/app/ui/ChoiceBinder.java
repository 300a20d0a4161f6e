/*
 * Fills a selection layout held in a DccSelectionBinding with resolved texts and two icon buttons,
 * and routes taps out through callbacks. bind resolves each ChoiceText value against the root
 * view's context and passes both button labels through styleAction. It then wires the primary and
 * secondary buttons to emitEvent with Option.Primary and Option.Secondary, and the cancel button
 * to recent.
 */
package com.app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.material.button.MaterialButton;
import com.s.ui.ViewUtils;
import com.sdk.databinding.DccSelectionBinding;
import com.sdk.option.Option;
import com.ui.components.TextButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class ChoiceBinder {
    /**
     * Gives the wrapped MaterialButton a start icon at 32dp, converted to pixels with the display
     * density, and widens its end padding by the icon width plus a 12dp gap.
     */
    private static void styleAction(@NonNull TextButton buttonView, @DrawableRes int iconRes, @NonNull String text) {
        buttonView.setText(StringsKt.trim((CharSequence) text).toString());
        float density = buttonView.getContext().getResources().getDisplayMetrics().density;
        // Example: at density 2.0 iconSize is 64px and px12 is 24px, so the end padding grows by
        // 88px.
        int iconSize = (int) (32 * density);
        final MaterialButton button = buttonView.getButton();
        button.setIconSize(iconSize);
        button.setIconGravity(MaterialButton.ICON_GRAVITY_START);
        int px12 = (int) (12 * density);
        button.setPaddingRelative(button.getPaddingStart(), button.getPaddingTop(), button.getPaddingEnd() + iconSize + px12, button.getPaddingBottom());
        // The button fills the parent's width and wraps its content's height.
        button.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        button.setIcon(ContextCompat.getDrawable(button.getContext(), iconRes));
        // The tint is cleared in a posted task, so it runs after work already queued on the button
        // and the icon keeps the drawable's own colors.
        button.post(() -> button.setIconTint(null));
    }

    public static void bind(
        @NonNull DccSelectionBinding binding,
        @NonNull ChoiceText.ButtonLabel body,
        @NonNull ChoiceText.ButtonLabel secondary,
        @DrawableRes int bodyIcon,
        @DrawableRes int secondaryIcon,
        @NonNull ChoiceText.Markup build,
        @NonNull ChoiceText.Title subtitle,
        @NonNull ChoiceText.Subtitle markup,
        boolean showAction,
        @NonNull Function0<Unit> recent,
        @NonNull Function1<? super Option, Unit> emitEvent
    ) {
        binding.cancelButtonInclude.rootButton.setOnClickListener(view -> recent.invoke());
        // INVISIBLE rather than GONE keeps the cancel button's space in the layout when it is
        // hidden.
        binding.cancelButtonInclude.getRoot().setVisibility((showAction ? View.VISIBLE : View.INVISIBLE));
        binding.dccTitle.setText(subtitle.resolve(binding.getRoot().getContext()));
        binding.markup.setText(build.resolve(binding.getRoot().getContext()));
        binding.conversionRate.setText(markup.resolve(binding.getRoot().getContext()));
        final TextButton primaryButton = binding.primaryCurrencyButton;
        styleAction(primaryButton, bodyIcon, body.resolve(binding.getRoot().getContext()));
        primaryButton.setOnClickListener((view -> emitEvent.invoke(Option.Primary.INSTANCE)));
        final TextButton secondaryButton = binding.secondaryCurrencyButton;
        styleAction(secondaryButton, secondaryIcon, secondary.resolve(binding.getRoot().getContext()));
        secondaryButton.setOnClickListener((view -> emitEvent.invoke(Option.Secondary.INSTANCE)));
        // Accessibility focus moves to the bottom container only after all texts and listeners are
        // set.
        ViewUtils.requestAccessibilityFocus(binding.dccBottomContainer);
    }

}
