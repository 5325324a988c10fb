/*
 * Wraps the views of the layout_edit_group_holder layout, where each of the delete, move and
 * rename icons is paired with a separate plain View kept in its own field, alongside a group name
 * TextView and four Guidelines. Both inflate overloads pass the inflated root to bind, which looks
 * up every required id in a fixed order. bind either returns an object with all eleven child
 * fields and the root set, or throws naming the first id it could not find, so callers never see a
 * partly filled binding.
 */
package com.privovio.cunstomgroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.cunstomgroup.R;

public final class LayoutEditGroupHolderBinding implements ViewBinding {
    @NonNull
    public final ImageView deleteImageView;
    /**
     * Found by its own id and typed only as View; this class stores it apart from deleteImageView
     * and attaches no listener to either.
     */
    @NonNull
    public final View deleteTouchView;
    @NonNull
    public final TextView groupNameTextView;
    @NonNull
    public final Guideline holderEndGuideline;
    @NonNull
    public final Guideline holderStartGuideline;
    @NonNull
    public final ImageView moveImageView;
    @NonNull
    public final View moveTouchView;
    @NonNull
    public final Guideline nameStartGuideline;
    @NonNull
    public final Guideline renameEndGuideline;
    @NonNull
    public final ImageView renameImageView;
    @NonNull
    public final View renameTouchView;
    /**
     * The root view, cast from the view bind received; getRoot returns it.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Eleven child views follow the root: four Guidelines, three ImageViews, three plain Views and
     * one TextView. Because so many share a type, bind must keep exactly this argument order or
     * same-typed views would silently land in the wrong fields.
     */
    public LayoutEditGroupHolderBinding(@NonNull ConstraintLayout rootLayout2, @NonNull ImageView deleteImageView2, @NonNull View deleteTouchView2, @NonNull TextView groupNameTextView2, @NonNull Guideline holderEndGuideline2, @NonNull Guideline holderStartGuideline2, @NonNull ImageView moveImageView2, @NonNull View moveTouchView2, @NonNull Guideline nameStartGuideline2, @NonNull Guideline renameEndGuideline2, @NonNull ImageView renameImageView2, @NonNull View renameTouchView2) {
        this.rootLayout = rootLayout2;
        this.deleteImageView = deleteImageView2;
        this.deleteTouchView = deleteTouchView2;
        this.groupNameTextView = groupNameTextView2;
        this.holderEndGuideline = holderEndGuideline2;
        this.holderStartGuideline = holderStartGuideline2;
        this.moveImageView = moveImageView2;
        this.moveTouchView = moveTouchView2;
        this.nameStartGuideline = nameStartGuideline2;
        this.renameEndGuideline = renameEndGuideline2;
        this.renameImageView = renameImageView2;
        this.renameTouchView = renameTouchView2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static LayoutEditGroupHolderBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is neither attached nor given layout params derived from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutEditGroupHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always false here; attaching is left to the addView below so that inflate returns the
        // layout root and not parent.
        View root = inflater.inflate(R.layout.layout_edit_group_holder, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutEditGroupHolderBinding bind(@NonNull View rootView) {
        int missingId;
        // findChildViewById looks only below rootView, not at rootView itself; each cast assumes
        // the declared type and throws ClassCastException on a mismatch.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.delete_imageView);
        if (imageView != null) {
            View findChildViewById = ViewBindings.findChildViewById(rootView, R.id.delete_touch_view);
            if (findChildViewById != null) {
                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.group_name_textView);
                if (textView != null) {
                    Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, R.id.holder_end_guideline);
                    if (guideline != null) {
                        Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(rootView, R.id.holder_start_guideline);
                        if (guideline2 != null) {
                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.move_imageView);
                            if (imageView2 != null) {
                                View findChildViewById2 = ViewBindings.findChildViewById(rootView, R.id.move_touch_view);
                                if (findChildViewById2 != null) {
                                    Guideline guideline3 = (Guideline) ViewBindings.findChildViewById(rootView, R.id.name_start_guideline);
                                    if (guideline3 != null) {
                                        Guideline guideline4 = (Guideline) ViewBindings.findChildViewById(rootView, R.id.rename_end_guideline);
                                        if (guideline4 != null) {
                                            ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.rename_imageView);
                                            if (imageView3 != null) {
                                                View findChildViewById3 = ViewBindings.findChildViewById(rootView, R.id.rename_touch_view);
                                                if (findChildViewById3 != null) {
                                                    // The root cast comes last, so a root that is not a
                                                    // ConstraintLayout throws ClassCastException only
                                                    // after every child lookup has succeeded.
                                                    return new LayoutEditGroupHolderBinding((ConstraintLayout) rootView, imageView, findChildViewById, textView, guideline, guideline2, imageView2, findChildViewById2, guideline3, guideline4, imageView3, findChildViewById3);
                                                }
                                                missingId = R.id.rename_touch_view;
                                            } else {
                                                missingId = R.id.rename_imageView;
                                            }
                                        } else {
                                            missingId = R.id.rename_end_guideline;
                                        }
                                    } else {
                                        missingId = R.id.name_start_guideline;
                                    }
                                } else {
                                    missingId = R.id.move_touch_view;
                                }
                            } else {
                                missingId = R.id.move_imageView;
                            }
                        } else {
                            missingId = R.id.holder_start_guideline;
                        }
                    } else {
                        missingId = R.id.holder_end_guideline;
                    }
                } else {
                    missingId = R.id.group_name_textView;
                }
            } else {
                missingId = R.id.delete_touch_view;
            }
        } else {
            missingId = R.id.delete_imageView;
        }
        // Resolves the int id to its full resource name for the message; when several ids are
        // missing, only the first in lookup order is reported.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
