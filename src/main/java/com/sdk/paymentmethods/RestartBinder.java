/*
 * Fills the QR-code payment screen. It configures the top button, title, scan prompt, card tint,
 * label and icon, then shows the QR bitmap decoded from the given bytes. The icon and bitmap steps
 * each run in their own try block, so a failure in either is swallowed and the remaining steps,
 * including the final accessibility focus, still run.
 */
package com.sdk.paymentmethods;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.sdk.databinding.QrCodeBinding;
import com.s.kp.FormattedString;
import com.s.ui.ViewUtils;
import com.s.kw.IconButton;
import com.stripe.cots.R;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RestartBinder {
    public static final void bindRestart(QrCodeBinding receiver, FormattedString titleProvider, PaymentMethodAssets display, byte[] qrCodeData, boolean showRestartButton, Function0<Unit> function0) {
        IconButton iconButton = receiver.cancelButtonInclude.rootButton;
        // With showRestartButton false the button gets the back icon with the restart-transaction
        // description; true leaves its icon unchanged.
        if (!showRestartButton) {
            iconButton.setIcon(R.drawable.ic_button_back);
            iconButton.setContentDescription(iconButton.getContext().getString(R.string.message_restart_transaction));
        }
        ViewUtils.bindClickListener(iconButton, true, function0);
        receiver.amountHeader.setText(titleProvider.resolve(receiver.getRootView().getContext()));
        receiver.scanPrompt.setText(PaymentMethodLabels.MessageScanToPay.INSTANCE.resolve(receiver.getRootView().getContext()));
        ColorStateList tintList = display.getColorStateList(receiver.getRootView().getContext());
        receiver.qrCodeCard.setBackgroundTintList(tintList);
        receiver.qrCodeCard.setContentDescription(ColorFormatting.INSTANCE.toHexColor(tintList));
        receiver.qrCodeLabel.setText(display.getLabel(receiver.getRootView().getContext()));
        try {
            Result.Companion orFailureNull = Result.Companion;
            // The icon is made visible before getIcon runs, so if that call throws the view stays
            // visible with its previous image.
            receiver.qrCodeIcon.setVisibility(0);
            receiver.qrCodeIcon.setImageIcon(display.getIcon(receiver.getRootView().getContext()));
        } catch (Throwable th) {
            Result.Companion orFailureNull2 = Result.Companion;
            ResultKt.createFailure(th);
        }
        try {
            Result.Companion orFailureNull3 = Result.Companion;
            // decodeByteArray returns null for bytes it cannot decode, which clears the image; a
            // null array throws on .length and is caught below.
            Bitmap bitmap = BitmapFactory.decodeByteArray(qrCodeData, 0, qrCodeData.length);
            receiver.qrCodeImage.setClipToOutline(true);
            receiver.qrCodeImage.setImageBitmap(bitmap);
        } catch (Throwable th2) {
            Result.Companion orFailureNull4 = Result.Companion;
            ResultKt.createFailure(th2);
        }
        ViewUtils.requestAccessibilityFocus(receiver.qrCodeLabel);
    }
}
