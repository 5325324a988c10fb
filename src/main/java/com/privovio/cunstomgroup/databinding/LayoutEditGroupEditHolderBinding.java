/*
 * Wraps the views of the layout_edit_group_edit_holder layout so callers get typed references to
 * its text, button, icon and guideline views instead of looking each one up. Both inflate
 * overloads pass the inflated root to bind, which checks each required id in a fixed order and
 * either returns an object with every field set or throws naming the first id it could not find.
 * The root view itself must be a ConstraintLayout, since bind casts it for the rootLayout field.
 */
package com.privovio.cunstomgroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.cunstomgroup.R;

public final class LayoutEditGroupEditHolderBinding implements ViewBinding {
    @NonNull
    public final Button editGroupNameCompleteButton;
    @NonNull
    public final EditText editGroupNameEditText;
    @NonNull
    public final TextView editGroupNameTextView;
    @NonNull
    public final ImageView editRenameImageView;
    @NonNull
    public final View editRenameTouchView;
    @NonNull
    public final Guideline holderEndGuideline;
    @NonNull
    public final Guideline holderStartGuideline;
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Argument order must match bind's call: the two Guideline parameters share a type, so
     * swapping them would compile yet store the end and start guidelines in each other's fields.
     */
    public LayoutEditGroupEditHolderBinding(@NonNull ConstraintLayout rootLayout2, @NonNull Button editGroupNameCompleteButton2, @NonNull EditText editGroupNameEditText2, @NonNull TextView editGroupNameTextView2, @NonNull ImageView editRenameImageView2, @NonNull View editRenameTouchView2, @NonNull Guideline holderEndGuideline2, @NonNull Guideline holderStartGuideline2) {
        this.rootLayout = rootLayout2;
        this.editGroupNameCompleteButton = editGroupNameCompleteButton2;
        this.editGroupNameEditText = editGroupNameEditText2;
        this.editGroupNameTextView = editGroupNameTextView2;
        this.editRenameImageView = editRenameImageView2;
        this.editRenameTouchView = editRenameTouchView2;
        this.holderEndGuideline = holderEndGuideline2;
        this.holderStartGuideline = holderStartGuideline2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static LayoutEditGroupEditHolderBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is neither attached nor given layout params derived from
        // a parent.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so the layout's own root is returned and bound; parent only
     * supplies layout params. When attachToParent is true a null parent makes addView throw
     * NullPointerException.
     */
    @NonNull
    public static LayoutEditGroupEditHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_edit_group_edit_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutEditGroupEditHolderBinding bind(@NonNull View rootView) {
        int missingId;
        // findChildViewById searches only below rootView, not rootView itself; each cast throws
        // ClassCastException if the found view has another type.
        Button button = (Button) ViewBindings.findChildViewById(rootView, R.id.edit_group_name_complete_button);
        if (button != null) {
            EditText editText = (EditText) ViewBindings.findChildViewById(rootView, R.id.edit_group_name_editText);
            if (editText != null) {
                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.edit_group_name_textView);
                if (textView != null) {
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.edit_rename_imageView);
                    if (imageView != null) {
                        View findChildViewById = ViewBindings.findChildViewById(rootView, R.id.edit_rename_touch_view);
                        if (findChildViewById != null) {
                            Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, R.id.holder_end_guideline);
                            if (guideline != null) {
                                Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(rootView, R.id.holder_start_guideline);
                                if (guideline2 != null) {
                                    // The root is cast only here, after all seven children are
                                    // found, so a root of another type throws ClassCastException
                                    // at this point.
                                    return new LayoutEditGroupEditHolderBinding((ConstraintLayout) rootView, button, editText, textView, imageView, findChildViewById, guideline, guideline2);
                                }
                                missingId = R.id.holder_start_guideline;
                            } else {
                                missingId = R.id.holder_end_guideline;
                            }
                        } else {
                            missingId = R.id.edit_rename_touch_view;
                        }
                    } else {
                        missingId = R.id.edit_rename_imageView;
                    }
                } else {
                    missingId = R.id.edit_group_name_textView;
                }
            } else {
                missingId = R.id.edit_group_name_editText;
            }
        } else {
            missingId = R.id.edit_group_name_complete_button;
        }
        // Turns the int id into its resource name for the message; the exception leaves bind and
        // both inflate overloads uncaught.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
