/*
 * Binds one list-row layout, rooted at a ConstraintLayout, to its fourteen child views: labels,
 * subtitles, icons, containers, a switch and a progress indicator. Unlike the single-view
 * bindings, inflate creates a separate root view and attaches it only on request. bind then
 * resolves every child, throwing on the first one it cannot find. All fields are final and set
 * once in the private constructor, so a ListItemBinding either has every view or is never created.
 */
package com.s.kz;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.s.kw.ThemedProgressIndicator;
import com.ui.components.ThemedSwitch;
import com.stripe.cots.R;

public final class ListItemBinding implements ViewBinding {
    /**
     * Typed as ConstraintLayout because bind casts the root to that type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView endLabel;

    @NonNull
    public final ThemedSwitch endSwitch;

    @NonNull
    public final FrameLayout endViewContainer;

    @NonNull
    public final LinearLayout itemIcons;

    @NonNull
    public final TextView label;

    @NonNull
    public final FrameLayout labelEndViewContainer;

    @NonNull
    public final ImageView labelIcon;

    @NonNull
    public final LinearLayout labelItem;

    @NonNull
    public final ImageView primaryIcon;

    @NonNull
    public final ThemedProgressIndicator progressIndicator;

    @NonNull
    public final ImageView secondaryIcon;

    @NonNull
    public final TextView subtitleAbove;

    @NonNull
    public final TextView subtitleBelow;

    @NonNull
    public final ImageView tertiaryIcon;

    private ListItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView endLabel,
            @NonNull ThemedSwitch endSwitch, @NonNull FrameLayout endViewContainer,
            @NonNull LinearLayout itemIcons, @NonNull TextView label,
            @NonNull FrameLayout labelEndViewContainer, @NonNull ImageView labelIcon,
            @NonNull LinearLayout labelItem, @NonNull ImageView primaryIcon,
            @NonNull ThemedProgressIndicator progressIndicator, @NonNull ImageView secondaryIcon,
            @NonNull TextView subtitleAbove, @NonNull TextView subtitleBelow,
            @NonNull ImageView tertiaryIcon) {
        this.rootView = rootView;
        this.endLabel = endLabel;
        this.endSwitch = endSwitch;
        this.endViewContainer = endViewContainer;
        this.itemIcons = itemIcons;
        this.label = label;
        this.labelEndViewContainer = labelEndViewContainer;
        this.labelIcon = labelIcon;
        this.labelItem = labelItem;
        this.primaryIcon = primaryIcon;
        this.progressIndicator = progressIndicator;
        this.secondaryIcon = secondaryIcon;
        this.subtitleAbove = subtitleAbove;
        this.subtitleBelow = subtitleBelow;
        this.tertiaryIcon = tertiaryIcon;
    }

    /**
     * Returns the narrower ConstraintLayout type, which the ViewBinding contract allows as a
     * covariant return.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * parent must not be null when attachToParent is true, because addView is then called on it.
     */
    @NonNull
    public static ListItemBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets parent supply layout parameters without adding
        // the view, so the caller decides about attachment.
        View root = inflater.inflate(R.layout.stripe_terminal_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The new row's own root, not parent, is passed to bind.
        return bind(root);
    }

    @NonNull
    public static ListItemBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so at any failure it holds exactly the id that was not
        // found.
        int id;
        missingId: {
            // Lookups run in a fixed order, and each nested check continues only if the previous
            // view was found.
            id = R.id.end_label;
            TextView endLabel = ViewBindings.findChildViewById(rootView, id);
            if (endLabel != null) {
                id = R.id.end_switch;
                ThemedSwitch endSwitch = ViewBindings.findChildViewById(rootView, id);
                if (endSwitch != null) {
                    id = R.id.end_view_container;
                    FrameLayout endViewContainer = ViewBindings.findChildViewById(rootView, id);
                    if (endViewContainer != null) {
                        id = R.id.item_icons;
                        LinearLayout itemIcons = ViewBindings.findChildViewById(rootView, id);
                        if (itemIcons != null) {
                            id = R.id.label;
                            TextView label = ViewBindings.findChildViewById(rootView, id);
                            if (label != null) {
                                id = R.id.label_end_view_container;
                                FrameLayout labelEndViewContainer = ViewBindings.findChildViewById(rootView, id);
                                if (labelEndViewContainer != null) {
                                    id = R.id.label_icon;
                                    ImageView labelIcon = ViewBindings.findChildViewById(rootView, id);
                                    if (labelIcon != null) {
                                        id = R.id.label_item;
                                        LinearLayout labelItem = ViewBindings.findChildViewById(rootView, id);
                                        if (labelItem != null) {
                                            id = R.id.primary_icon;
                                            ImageView primaryIcon = ViewBindings.findChildViewById(rootView, id);
                                            if (primaryIcon != null) {
                                                id = R.id.progress_indicator;
                                                ThemedProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
                                                if (progressIndicator != null) {
                                                    id = R.id.secondary_icon;
                                                    ImageView secondaryIcon = ViewBindings.findChildViewById(rootView, id);
                                                    if (secondaryIcon != null) {
                                                        id = R.id.subtitle_above;
                                                        TextView subtitleAbove = ViewBindings.findChildViewById(rootView, id);
                                                        if (subtitleAbove != null) {
                                                            id = R.id.subtitle_below;
                                                            TextView subtitleBelow = ViewBindings.findChildViewById(rootView, id);
                                                            if (subtitleBelow != null) {
                                                                id = R.id.tertiary_icon;
                                                                ImageView tertiaryIcon = ViewBindings.findChildViewById(rootView, id);
                                                                if (tertiaryIcon != null) {
                                                                    // The cast assumes the root is a ConstraintLayout
                                                                    // and throws ClassCastException if it is another
                                                                    // type.
                                                                    return new ListItemBinding((ConstraintLayout) rootView, endLabel, endSwitch, endViewContainer, itemIcons, label, labelEndViewContainer, labelIcon, labelItem, primaryIcon, progressIndicator, secondaryIcon, subtitleAbove, subtitleBelow, tertiaryIcon);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached when any of the fourteen lookups returns null. Example: if end_label and
            // end_switch are found but end_view_container is not, id equals
            // R.id.end_view_container and the message names that view.
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
