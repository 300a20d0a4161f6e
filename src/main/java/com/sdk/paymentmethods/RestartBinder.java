package com.sdk.paymentmethods;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.sdk.databinding.QrCodeBinding;
import com.sdk.ui.ViewBindings;
import com.s.kw.IconButton;
import com.stripe.cots.R;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RestartBinder {
    public static final void bindRestart(QrCodeBinding receiver, PaymentMethodLabels.TitleProvider titleProvider, PaymentMethodDisplay display, byte[] qrCodeData, boolean showRestartButton, Function0<Unit> function0) {
        IconButton iconButton = receiver.backControl.backButton;
        // Without the restart button, the control shows a back icon described as restarting the
        // transaction.
        if (!showRestartButton) {
            iconButton.setIcon(R.drawable.ic_button_back);
            iconButton.setContentDescription(iconButton.getContext().getString(R.string.message_restart_transaction));
        }
        ViewBindings.bindClickListener(iconButton, true, function0);
        receiver.title.setText(titleProvider.getTitle(receiver.getRootView().getContext()));
        receiver.subtitle.setText(PaymentMethodLabels.Default.INSTANCE.getDefaultText(receiver.getRootView().getContext()));
        ColorStateList tintList = display.getTintList(receiver.getRootView().getContext());
        receiver.qrCodeCard.setBackgroundTintList(tintList);
        receiver.qrCodeCard.setContentDescription(TintDescriber.describe(tintList));
        receiver.qrCodeLabel.setText(display.getLabel(receiver.getRootView().getContext()));
        // Icon failures are caught and the Result is discarded, so the rest of the screen still
        // binds.
        try {
            Result.Companion orFailureNull = Result.Companion;
            // This is set visible before getIcon runs, so if getIcon throws, the view stays
            // visible with no image.
            receiver.icon.setVisibility(0);
            receiver.icon.setImageIcon(display.getIcon(receiver.getRootView().getContext()));
            Result.constructor_impl(Unit.INSTANCE);
        } catch (Throwable th) {
            Result.Companion orFailureNull2 = Result.Companion;
            Result.constructor_impl(ResultKt.createFailure(th));
        }
        // A bad QR payload doesn't abort binding: undecodable bytes give a null bitmap, and a null
        // array throws here and is caught.
        try {
            Result.Companion orFailureNull3 = Result.Companion;
            Bitmap bitmap = BitmapFactory.decodeByteArray(qrCodeData, 0, qrCodeData.length);
            // Clips drawing to the view's outline.
            receiver.qrCodeImage.setClipToOutline(true);
            receiver.qrCodeImage.setImageBitmap(bitmap);
            Result.constructor_impl(Unit.INSTANCE);
        } catch (Throwable th2) {
            Result.Companion orFailureNull4 = Result.Companion;
            Result.constructor_impl(ResultKt.createFailure(th2));
        }
        ViewBindings.prepare(receiver.qrCodeLabel);
    }
}
