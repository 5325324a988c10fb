/*
 * Holds direct references to the views of the activity_add_new_monitor_price layout, so callers do
 * not have to repeat findViewById lookups. A caller gets an instance from inflate, which inflates
 * the layout and hands its root to bind, or calls bind on a root that is already inflated. bind
 * looks up each required child by its resource ID in a fixed order and passes them all to the
 * constructor. The first child it cannot find ends the lookup with a NullPointerException that
 * names that ID. Every field is final and set once, so one binding always refers to the views of a
 * single inflated tree.
 */
package com.privovio.android_linenrufuture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.android_linenrufuture.R;
import com.privovio.android_linenrufuture.view.customerize.PriceInputView;
import com.privovio.android_linenrufuture.view.customerize.TopRealtimePriceView;

/**
 * View binding for R.layout.activity_add_new_monitor_price
 */
public final class ActivityAddNewSelnoVanBinding implements ViewBinding {
    /**
     * Root of the inflated layout. bind casts the root view to ConstraintLayout, so a layout with
     * any other root type fails there with a ClassCastException.
     */
    @NonNull
    public final ConstraintLayout rootConstraintLayout;

    /**
     * Field names use the addSelnoVan prefix, but the resource IDs that bind uses to find them
     * start with add_monitor_price, so search the layout by ID, not by field name.
     */
    @NonNull
    public final PriceInputView addSelnoVanTargetPriceInputView;

    @NonNull
    public final TextView addSelnoVanTargetPriceTitleTextView;

    @NonNull
    public final RadioGroup addSelnoVanTargetStrategyRadioGroup;

    @NonNull
    public final TextView addSelnoVanTargetStrategyTitleTextView;

    @NonNull
    public final TextView addSelnoVanTargetTitleTextView;

    @NonNull
    public final TextView addNewSelnoVanTitleTextView;

    @NonNull
    public final AppCompatButton confirmAndAddAnotherButton;

    @NonNull
    public final AppCompatButton confirmAndExitButton;

    @NonNull
    public final Guideline endGuideline;

    /**
     * This field and indexTopRealtimePriceView share a type and differ only by the ID used in
     * bind. Swapping future_topRealtimePriceView and index_topRealtimePriceView would still
     * compile but would silently swap the two views.
     */
    @NonNull
    public final TopRealtimePriceView futureTopRealtimePriceView;

    @NonNull
    public final AppCompatImageView goBackImagheView;

    /**
     * Found by its own ID, separately from addSelnoVanTargetStrategyRadioGroup. The binding does
     * not check that this button, or lowerRadioButton, sits inside that group.
     */
    @NonNull
    public final RadioButton higherRadioButton;

    @NonNull
    public final TopRealtimePriceView indexTopRealtimePriceView;

    @NonNull
    public final RadioButton lowerRadioButton;

    @NonNull
    public final AppCompatImageView notificationBellImageView;

    @NonNull
    public final Guideline startGuideline;

    @NonNull
    public final ConstraintLayout toolbarConstraintLayout;

    /**
     * Stores each view as given, with no runtime checks. Only bind guarantees that none is null,
     * so a direct caller must supply non-null views of the same layout.
     */
    public ActivityAddNewSelnoVanBinding(@NonNull ConstraintLayout rootView,
            @NonNull PriceInputView addSelnoVanTargetPriceInputView,
            @NonNull TextView addSelnoVanTargetPriceTitleTextView,
            @NonNull RadioGroup addSelnoVanTargetStrategyRadioGroup,
            @NonNull TextView addSelnoVanTargetStrategyTitleTextView,
            @NonNull TextView addSelnoVanTargetTitleTextView,
            @NonNull TextView addNewSelnoVanTitleTextView,
            @NonNull AppCompatButton confirmAndAddAnotherButton,
            @NonNull AppCompatButton confirmAndExitButton, @NonNull Guideline endGuideline,
            @NonNull TopRealtimePriceView futureTopRealtimePriceView,
            @NonNull AppCompatImageView goBackImagheView, @NonNull RadioButton higherRadioButton,
            @NonNull TopRealtimePriceView indexTopRealtimePriceView,
            @NonNull RadioButton lowerRadioButton,
            @NonNull AppCompatImageView notificationBellImageView, @NonNull Guideline startGuideline,
            @NonNull ConstraintLayout toolbarConstraintLayout) {
        this.rootConstraintLayout = rootView;
        this.addSelnoVanTargetPriceInputView = addSelnoVanTargetPriceInputView;
        this.addSelnoVanTargetPriceTitleTextView = addSelnoVanTargetPriceTitleTextView;
        this.addSelnoVanTargetStrategyRadioGroup = addSelnoVanTargetStrategyRadioGroup;
        this.addSelnoVanTargetStrategyTitleTextView = addSelnoVanTargetStrategyTitleTextView;
        this.addSelnoVanTargetTitleTextView = addSelnoVanTargetTitleTextView;
        this.addNewSelnoVanTitleTextView = addNewSelnoVanTitleTextView;
        this.confirmAndAddAnotherButton = confirmAndAddAnotherButton;
        this.confirmAndExitButton = confirmAndExitButton;
        this.endGuideline = endGuideline;
        this.futureTopRealtimePriceView = futureTopRealtimePriceView;
        this.goBackImagheView = goBackImagheView;
        this.higherRadioButton = higherRadioButton;
        this.indexTopRealtimePriceView = indexTopRealtimePriceView;
        this.lowerRadioButton = lowerRadioButton;
        this.notificationBellImageView = notificationBellImageView;
        this.startGuideline = startGuideline;
        this.toolbarConstraintLayout = toolbarConstraintLayout;
    }

    /**
     * Meets the ViewBinding contract by returning the stored root, the same object that bind
     * received.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootConstraintLayout;
    }

    @NonNull
    public static ActivityAddNewSelnoVanBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's XML layout attributes are not resolved against
        // any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddNewSelnoVanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates detached and adds the view afterwards. The parent still supplies layout
        // params, but bind receives the layout root rather than the parent, which inflate would
        // return if it attached the view itself.
        View root = inflater.inflate(R.layout.activity_add_new_monitor_price, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAddNewSelnoVanBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block so that, after a break, it still holds the ID
        // whose lookup failed.
        int id;
        // Each break missingId skips the return and drops to the exception below. The lookup order
        // decides which ID is reported: if both the price input view and the toolbar layout are
        // absent, the message names add_monitor_price_target_price_inputView.
        missingId: {
            id = R.id.add_monitor_price_target_price_inputView;
            // findChildViewById returns null when no view under rootView has this ID. A view with
            // this ID but of another type throws a ClassCastException on assignment instead of the
            // missing-view exception.
            PriceInputView addSelnoVanTargetPriceInputView = ViewBindings.findChildViewById(rootView, id);
            if (addSelnoVanTargetPriceInputView == null) {
                break missingId;
            }

            id = R.id.add_monitor_price_target_price_title_textView;
            TextView addSelnoVanTargetPriceTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (addSelnoVanTargetPriceTitleTextView == null) {
                break missingId;
            }

            id = R.id.add_monitor_price_target_strategy_radioGroup;
            RadioGroup addSelnoVanTargetStrategyRadioGroup = ViewBindings.findChildViewById(rootView, id);
            if (addSelnoVanTargetStrategyRadioGroup == null) {
                break missingId;
            }

            id = R.id.add_monitor_price_target_strategy_title_textView;
            TextView addSelnoVanTargetStrategyTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (addSelnoVanTargetStrategyTitleTextView == null) {
                break missingId;
            }

            id = R.id.add_monitor_price_target_title_textView;
            TextView addSelnoVanTargetTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (addSelnoVanTargetTitleTextView == null) {
                break missingId;
            }

            id = R.id.add_new_monitor_price_title_textView;
            TextView addNewSelnoVanTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (addNewSelnoVanTitleTextView == null) {
                break missingId;
            }

            id = R.id.confirm_and_add_another_button;
            AppCompatButton confirmAndAddAnotherButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmAndAddAnotherButton == null) {
                break missingId;
            }

            id = R.id.confirm_and_exit_button;
            AppCompatButton confirmAndExitButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmAndExitButton == null) {
                break missingId;
            }

            id = R.id.end_guideline;
            Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
            if (endGuideline == null) {
                break missingId;
            }

            id = R.id.future_topRealtimePriceView;
            TopRealtimePriceView futureTopRealtimePriceView = ViewBindings.findChildViewById(rootView, id);
            if (futureTopRealtimePriceView == null) {
                break missingId;
            }

            id = R.id.go_back_imagheView;
            AppCompatImageView goBackImagheView = ViewBindings.findChildViewById(rootView, id);
            if (goBackImagheView == null) {
                break missingId;
            }

            id = R.id.higher_radioButton;
            RadioButton higherRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (higherRadioButton == null) {
                break missingId;
            }

            id = R.id.index_topRealtimePriceView;
            TopRealtimePriceView indexTopRealtimePriceView = ViewBindings.findChildViewById(rootView, id);
            if (indexTopRealtimePriceView == null) {
                break missingId;
            }

            id = R.id.lower_radioButton;
            RadioButton lowerRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (lowerRadioButton == null) {
                break missingId;
            }

            id = R.id.notification_bell_imageView;
            AppCompatImageView notificationBellImageView = ViewBindings.findChildViewById(rootView, id);
            if (notificationBellImageView == null) {
                break missingId;
            }

            id = R.id.start_guideline;
            Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
            if (startGuideline == null) {
                break missingId;
            }

            id = R.id.toolbar_constraintLayout;
            ConstraintLayout toolbarConstraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarConstraintLayout == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. Several arguments share a type (four
            // TextViews, and pairs of buttons, guidelines, price views, radio buttons and image
            // views), so a change in order would compile but bind the wrong views.
            return new ActivityAddNewSelnoVanBinding((ConstraintLayout) rootView,
                    addSelnoVanTargetPriceInputView, addSelnoVanTargetPriceTitleTextView,
                    addSelnoVanTargetStrategyRadioGroup,
                    addSelnoVanTargetStrategyTitleTextView, addSelnoVanTargetTitleTextView,
                    addNewSelnoVanTitleTextView, confirmAndAddAnotherButton,
                    confirmAndExitButton, endGuideline, futureTopRealtimePriceView,
                    goBackImagheView, higherRadioButton, indexTopRealtimePriceView,
                    lowerRadioButton, notificationBellImageView, startGuideline,
                    toolbarConstraintLayout);
        }
        // getResourceName turns the numeric ID into its full package:type/entry name, so the
        // message names the missing view by its layout ID rather than by a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
