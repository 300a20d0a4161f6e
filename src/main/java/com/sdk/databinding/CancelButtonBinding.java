/*
 * Binds a layout whose root view is itself the cancel IconButton, so bind does no child lookup and
 * just casts the given view.
 */
package com.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.s.kw.IconButton;

public final class CancelButtonBinding implements ViewBinding {
    @NonNull
    private final IconButton rootView;

    /**
     * Holds the same view as rootView; both fields point at the cast root.
     */
    @NonNull
    public final IconButton rootButton;

    private CancelButtonBinding(@NonNull IconButton rootView, @NonNull IconButton rootButton) {
        this.rootView = rootView;
        this.rootButton = rootButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public IconButton getRootView() {
        return rootView;
    }

    @NonNull
    public static CancelButtonBinding bind(@NonNull View rootView) {
        // A null root fails here with the message "rootView" instead of later at the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the included layout's root is not an IconButton.
        IconButton rootButton = (IconButton) rootView;

        return new CancelButtonBinding((IconButton) rootView, rootButton);
    }
}
