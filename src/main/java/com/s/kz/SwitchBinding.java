/*
 * Binds the switch layout to its MaterialSwitch. inflate adds the layout's views to parent and
 * binds on parent. bind requires a descendant with id internal_switch and throws when it is not
 * found, so materialSwitch is never null in a created binding.
 */
package com.s.kz;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.stripe.cots.R;

public final class SwitchBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final MaterialSwitch materialSwitch;

    private SwitchBinding(@NonNull View rootView, @NonNull MaterialSwitch materialSwitch) {
        this.rootView = rootView;
        this.materialSwitch = materialSwitch;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SwitchBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Rejects a null parent early with a NullPointerException whose message is parent.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Inflating into a non-null root attaches the views, so parent serves as both the search
        // scope and the returned root.
        inflater.inflate(R.layout.stripe_terminal_switch, parent);
        return bind(parent);
    }

    @NonNull
    public static SwitchBinding bind(@NonNull View rootView) {
        int id;
        // A missing switch breaks out of the block with id set, and the thrown message then spells
        // out the resource name.
        missingId: {
            id = R.id.internal_switch;
            MaterialSwitch materialSwitch = ViewBindings.findChildViewById(rootView, id);
            if (materialSwitch == null) {
                break missingId;
            }

            return new SwitchBinding(rootView, materialSwitch);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
