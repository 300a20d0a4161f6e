/*
 * Binds the image layout to its ImageView. inflate adds the layout's views into parent and binds
 * on parent. bind requires a descendant with id internal_image_view and throws when it is absent.
 */
package com.s.kz;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.stripe.cots.R;

public final class ImageViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView imageView;

    private ImageViewBinding(@NonNull View rootView, @NonNull ImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Rejects a null parent up front with a NullPointerException whose message is parent.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Attaches the inflated views to parent immediately, so parent is the root that bind
        // searches and that getRoot returns.
        inflater.inflate(R.layout.stripe_terminal_image_view, parent);
        return bind(parent);
    }

    @NonNull
    public static ImageViewBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup leaves the block with id intact, and the error message turns it into a
        // resource name.
        missingId: {
            id = R.id.internal_image_view;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            return new ImageViewBinding(rootView, imageView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
