/*
 * Binds a ConstraintLayout screen that shows a QR code with its amount, label, icon, scan prompt,
 * details area, an edit-tip TextButton and an included cancel button. bind checks ten ids in a
 * fixed order and wraps the cancel include in a CancelButtonBinding as soon as it is found. It
 * throws a NullPointerException naming the first id that is missing. Only after every lookup
 * succeeds is the root cast and the instance built, so no field is left null.
 */
package com.sdk.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ui.components.TextButton;
import com.s.kw.HeaderView;
import com.stripe.cots.R;

public final class QrCodeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final HeaderView amountHeader;

    @NonNull
    public final TextButton buttonEditTip;

    @NonNull
    public final CancelButtonBinding cancelButtonInclude;

    @NonNull
    public final LinearLayout details;

    @NonNull
    public final HeaderView qrCodeLabel;

    /**
     * Icon and image are both ImageViews, told apart only by their ids, image_qr_code_icon and
     * image_view_qr_code.
     */
    @NonNull
    public final ImageView qrCodeIcon;

    @NonNull
    public final ImageView qrCodeImage;

    /**
     * Found by layout_qr_code. The generic lookup result is cast to CardView on assignment, so a
     * view of another type there throws ClassCastException.
     */
    @NonNull
    public final CardView qrCodeCard;

    /**
     * Found by layout_qr_code_content, a ConstraintLayout distinct from the root.
     */
    @NonNull
    public final ConstraintLayout qrCodeContent;

    @NonNull
    public final HeaderView scanPrompt;

    private QrCodeBinding(@NonNull ConstraintLayout rootView, @NonNull HeaderView amountHeader,
                          @NonNull TextButton buttonEditTip, @NonNull CancelButtonBinding cancelButtonInclude,
                          @NonNull LinearLayout details, @NonNull HeaderView qrCodeLabel,
                          @NonNull ImageView qrCodeIcon, @NonNull ImageView qrCodeImage,
                          @NonNull CardView qrCodeCard, @NonNull ConstraintLayout qrCodeContent,
                          @NonNull HeaderView scanPrompt) {
        this.rootView = rootView;
        this.amountHeader = amountHeader;
        this.buttonEditTip = buttonEditTip;
        this.cancelButtonInclude = cancelButtonInclude;
        this.details = details;
        this.qrCodeLabel = qrCodeLabel;
        this.qrCodeIcon = qrCodeIcon;
        this.qrCodeImage = qrCodeImage;
        this.qrCodeCard = qrCodeCard;
        this.qrCodeContent = qrCodeContent;
        this.scanPrompt = scanPrompt;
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
    public static QrCodeBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.amount_header;
            HeaderView amountHeader = ViewBindings.findChildViewById(rootView, id);
            if (amountHeader == null) {
                break missingId;
            }

            // button_edit_tip is required like every other child; a layout without it cannot be
            // bound at all.
            id = R.id.button_edit_tip;
            TextButton buttonEditTip = ViewBindings.findChildViewById(rootView, id);
            if (buttonEditTip == null) {
                break missingId;
            }

            id = R.id.cancel_button_include;
            View cancelButtonInclude = ViewBindings.findChildViewById(rootView, id);
            if (cancelButtonInclude == null) {
                break missingId;
            }
            // CancelButtonBinding.bind throws ClassCastException if the include root is not an
            // IconButton, which aborts bind before details is looked up.
            CancelButtonBinding binding_cancelButtonInclude = CancelButtonBinding.bind(cancelButtonInclude);

            id = R.id.details;
            LinearLayout details = ViewBindings.findChildViewById(rootView, id);
            if (details == null) {
                break missingId;
            }

            id = R.id.header_qr_code_label;
            HeaderView qrCodeLabel = ViewBindings.findChildViewById(rootView, id);
            if (qrCodeLabel == null) {
                break missingId;
            }

            id = R.id.image_qr_code_icon;
            ImageView qrCodeIcon = ViewBindings.findChildViewById(rootView, id);
            if (qrCodeIcon == null) {
                break missingId;
            }

            id = R.id.image_view_qr_code;
            ImageView qrCodeImage = ViewBindings.findChildViewById(rootView, id);
            if (qrCodeImage == null) {
                break missingId;
            }

            // The card and its content are each looked up under the root, not the content under
            // the card, so their nesting is not checked.
            id = R.id.layout_qr_code;
            CardView qrCodeCard = ViewBindings.findChildViewById(rootView, id);
            if (qrCodeCard == null) {
                break missingId;
            }

            id = R.id.layout_qr_code_content;
            ConstraintLayout qrCodeContent = ViewBindings.findChildViewById(rootView, id);
            if (qrCodeContent == null) {
                break missingId;
            }

            id = R.id.scan_prompt;
            HeaderView scanPrompt = ViewBindings.findChildViewById(rootView, id);
            if (scanPrompt == null) {
                break missingId;
            }

            // Argument order follows the constructor: the nested cancel binding comes fourth,
            // after the edit-tip button.
            return new QrCodeBinding((ConstraintLayout) rootView, amountHeader, buttonEditTip,
                    binding_cancelButtonInclude, details, qrCodeLabel, qrCodeIcon, qrCodeImage, qrCodeCard,
                    qrCodeContent, scanPrompt);
        }
        // id still holds the failed lookup. For example, a missing amount_header gives a message
        // for amount_header, and no other id is tried.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
