/*
 * Wraps the views of the fragment_search layout in one object whose public final fields point at
 * each required view, so callers reach them without their own lookups. Callers either inflate the
 * layout through one of the two inflate overloads, which both end in bind, or hand an already
 * inflated root straight to bind. bind looks up every required id in a fixed order and either
 * builds the object or throws, so an instance never holds a null view. Three included sub-layouts
 * are wrapped in their own binding objects, reached through the include fields.
 */
package com.privovio.cunstomgroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.cunstomgroup.R;
import com.google.android.flexbox.FlexboxLayout;

/**
 * Instances only hold references: each field is assigned once in the constructor and the class
 * keeps no other state.
 */
public final class FragmentSearchBinding implements ViewBinding {
    @NonNull
    public final FlexboxLayout hotSearchFlexboxLayout;
    @NonNull
    public final Group hotSearchHistoryGroup;
    @NonNull
    public final FrameLayout hotSearchTitleContainerFrameLayout;
    /**
     * Built by passing the included layout's root view to LayoutHotSearchTitleBinding.bind, so the
     * views inside that include are reached through this nested object rather than through fields
     * of this class.
     */
    @NonNull
    public final LayoutHotSearchTitleBinding hotSearchTitleInclude;
    @NonNull
    public final Guideline hotSearchTopGuideline;
    @NonNull
    public final LayoutSearchResultTitleBinding layoutSearchResultTitleInclude;
    @NonNull
    public final View popularZoneBackgroundView;
    @NonNull
    public final ImageView searchClearImageView;
    @NonNull
    public final View searchClearTouchView;
    /**
     * Holds the same object as rootLayout, because bind casts rootView once and passes that one
     * reference for both constructor arguments.
     */
    @NonNull
    public final ConstraintLayout searchContainerConstraintLayout;
    @NonNull
    public final EditText searchEditText;
    @NonNull
    public final Guideline searchEndGuideline;
    /**
     * A ConstraintLayout Group applies its visibility to every view it references, so toggling
     * this one field shows or hides a whole set of views at once.
     */
    @NonNull
    public final Group searchGroup;
    @NonNull
    public final Group searchHistoryGroup;
    @NonNull
    public final RecyclerView searchHistoryRecyclerView;
    @NonNull
    public final FrameLayout searchHistoryTitleContainerFrameLayout;
    @NonNull
    public final LayoutSearchHistoryTitleBinding searchHistoryTitleInclude;
    @NonNull
    public final RecyclerView searchRecyclerView;
    @NonNull
    public final Guideline searchStartGuideline;
    /**
     * The view the layout was inflated from, or the view handed to bind; getRoot returns it.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Takes the views already found by bind, root first. Several parameters share a type (three
     * Guidelines, three Groups, two RecyclerViews, two FrameLayouts), so swapping two of them in
     * the call would still compile but would put views in the wrong fields.
     */
    public FragmentSearchBinding(@NonNull ConstraintLayout rootLayout2, @NonNull FlexboxLayout hotSearchFlexboxLayout2, @NonNull Group hotSearchHistoryGroup2, @NonNull FrameLayout hotSearchTitleContainerFrameLayout2, @NonNull LayoutHotSearchTitleBinding hotSearchTitleInclude2, @NonNull Guideline hotSearchTopGuideline2, @NonNull LayoutSearchResultTitleBinding layoutSearchResultTitleInclude2, @NonNull View popularZoneBackgroundView2, @NonNull ImageView searchClearImageView2, @NonNull View searchClearTouchView2, @NonNull ConstraintLayout searchContainerConstraintLayout2, @NonNull EditText searchEditText2, @NonNull Guideline searchEndGuideline2, @NonNull Group searchGroup2, @NonNull Group searchHistoryGroup2, @NonNull RecyclerView searchHistoryRecyclerView2, @NonNull FrameLayout searchHistoryTitleContainerFrameLayout2, @NonNull LayoutSearchHistoryTitleBinding searchHistoryTitleInclude2, @NonNull RecyclerView searchRecyclerView2, @NonNull Guideline searchStartGuideline2) {
        this.rootLayout = rootLayout2;
        this.hotSearchFlexboxLayout = hotSearchFlexboxLayout2;
        this.hotSearchHistoryGroup = hotSearchHistoryGroup2;
        this.hotSearchTitleContainerFrameLayout = hotSearchTitleContainerFrameLayout2;
        this.hotSearchTitleInclude = hotSearchTitleInclude2;
        this.hotSearchTopGuideline = hotSearchTopGuideline2;
        this.layoutSearchResultTitleInclude = layoutSearchResultTitleInclude2;
        this.popularZoneBackgroundView = popularZoneBackgroundView2;
        this.searchClearImageView = searchClearImageView2;
        this.searchClearTouchView = searchClearTouchView2;
        this.searchContainerConstraintLayout = searchContainerConstraintLayout2;
        this.searchEditText = searchEditText2;
        this.searchEndGuideline = searchEndGuideline2;
        this.searchGroup = searchGroup2;
        this.searchHistoryGroup = searchHistoryGroup2;
        this.searchHistoryRecyclerView = searchHistoryRecyclerView2;
        this.searchHistoryTitleContainerFrameLayout = searchHistoryTitleContainerFrameLayout2;
        this.searchHistoryTitleInclude = searchHistoryTitleInclude2;
        this.searchRecyclerView = searchRecyclerView2;
        this.searchStartGuideline = searchStartGuideline2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Lets a host attach this root or return it as its content view.
        return this.rootLayout;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a parent and is not
     * attached; the caller must add it to a hierarchy itself.
     */
    @NonNull
    public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is passed to LayoutInflater only so it can build matching layout params for the
     * root; attaching is done here by addView, never by the inflater. When attachToParent is true,
     * parent must be non-null or addView throws NullPointerException.
     */
    @NonNull
    public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout's own root; with true it would return
        // parent instead, and bind would then search the wrong view.
        View root = inflater.inflate(R.layout.fragment_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional addView, so if an id is missing the exception is thrown
        // with the root already added to parent.
        return bind(root);
    }

    /**
     * Finds each required view below rootView in a fixed order; the first lookup that returns null
     * ends the chain and its id is reported. The only outcomes are a fully populated binding or an
     * exception.
     */
    @NonNull
    public static FragmentSearchBinding bind(@NonNull View rootView) {
        // Set by whichever else branch is reached; only the first missing id in lookup order is
        // recorded, so if two ids are missing the message names just the earlier one.
        int missingId;
        // findChildViewById searches the descendants of rootView and skips rootView itself. Each
        // cast assumes the view type in the layout, so a view of another type under the same id
        // throws ClassCastException.
        FlexboxLayout flexboxLayout = (FlexboxLayout) ViewBindings.findChildViewById(rootView, R.id.hot_search_flexboxLayout);
        if (flexboxLayout != null) {
            Group group = (Group) ViewBindings.findChildViewById(rootView, R.id.hot_search_history_group);
            if (group != null) {
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.hot_search_title_container_frameLayout);
                if (frameLayout != null) {
                    // An include is found by the id on its include tag, and the found view is then
                    // wrapped by the nested binding's bind.
                    View findChildViewById = ViewBindings.findChildViewById(rootView, R.id.hot_search_title_include);
                    if (findChildViewById != null) {
                        LayoutHotSearchTitleBinding bind = LayoutHotSearchTitleBinding.bind(findChildViewById);
                        Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, R.id.hot_search_top_guideline);
                        if (guideline != null) {
                            View findChildViewById2 = ViewBindings.findChildViewById(rootView, R.id.layout_search_result_title_include);
                            if (findChildViewById2 != null) {
                                LayoutSearchResultTitleBinding bind2 = LayoutSearchResultTitleBinding.bind(findChildViewById2);
                                View findChildViewById3 = ViewBindings.findChildViewById(rootView, R.id.popular_zone_background_view);
                                if (findChildViewById3 != null) {
                                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.search_clear_imageView);
                                    if (imageView != null) {
                                        View findChildViewById4 = ViewBindings.findChildViewById(rootView, R.id.search_clear_touch_view);
                                        if (findChildViewById4 != null) {
                                            // The root is cast here, between lookups: a root that
                                            // is not a ConstraintLayout throws ClassCastException,
                                            // but only after every earlier id has been found.
                                            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                                            EditText editText = (EditText) ViewBindings.findChildViewById(rootView, R.id.search_editText);
                                            if (editText != null) {
                                                Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(rootView, R.id.search_end_guideline);
                                                if (guideline2 != null) {
                                                    Group group2 = (Group) ViewBindings.findChildViewById(rootView, R.id.search_group);
                                                    if (group2 != null) {
                                                        Group group3 = (Group) ViewBindings.findChildViewById(rootView, R.id.search_history_group);
                                                        if (group3 != null) {
                                                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.search_history_recyclerView);
                                                            if (recyclerView != null) {
                                                                FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.search_history_title_container_frameLayout);
                                                                if (frameLayout2 != null) {
                                                                    View findChildViewById5 = ViewBindings.findChildViewById(rootView, R.id.search_history_title_include);
                                                                    if (findChildViewById5 != null) {
                                                                        LayoutSearchHistoryTitleBinding bind3 = LayoutSearchHistoryTitleBinding.bind(findChildViewById5);
                                                                        RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.search_recyclerView);
                                                                        if (recyclerView2 != null) {
                                                                            Guideline guideline3 = (Guideline) ViewBindings.findChildViewById(rootView, R.id.search_start_guideline);
                                                                            if (guideline3 != null) {
                                                                                // constraintLayout fills both the rootLayout and the
                                                                                // searchContainerConstraintLayout arguments.
                                                                                return new FragmentSearchBinding(constraintLayout, flexboxLayout, group, frameLayout, bind, guideline, bind2, findChildViewById3, imageView, findChildViewById4, constraintLayout, editText, guideline2, group2, group3, recyclerView, frameLayout2, bind3, recyclerView2, guideline3);
                                                                            }
                                                                            // Example: if every view is present except
                                                                            // search_start_guideline, control reaches this line
                                                                            // and the exception names that id alone.
                                                                            missingId = R.id.search_start_guideline;
                                                                        } else {
                                                                            missingId = R.id.search_recyclerView;
                                                                        }
                                                                    } else {
                                                                        missingId = R.id.search_history_title_include;
                                                                    }
                                                                } else {
                                                                    missingId = R.id.search_history_title_container_frameLayout;
                                                                }
                                                            } else {
                                                                missingId = R.id.search_history_recyclerView;
                                                            }
                                                        } else {
                                                            missingId = R.id.search_history_group;
                                                        }
                                                    } else {
                                                        missingId = R.id.search_group;
                                                    }
                                                } else {
                                                    missingId = R.id.search_end_guideline;
                                                }
                                            } else {
                                                missingId = R.id.search_editText;
                                            }
                                        } else {
                                            missingId = R.id.search_clear_touch_view;
                                        }
                                    } else {
                                        missingId = R.id.search_clear_imageView;
                                    }
                                } else {
                                    missingId = R.id.popular_zone_background_view;
                                }
                            } else {
                                missingId = R.id.layout_search_result_title_include;
                            }
                        } else {
                            missingId = R.id.hot_search_top_guideline;
                        }
                    } else {
                        missingId = R.id.hot_search_title_include;
                    }
                } else {
                    missingId = R.id.hot_search_title_container_frameLayout;
                }
            } else {
                missingId = R.id.hot_search_history_group;
            }
        } else {
            missingId = R.id.hot_search_flexboxLayout;
        }
        // getResourceName turns the int id into its full name in package:type/entry form, ending
        // for instance in id/hot_search_flexboxLayout, which reads better in a crash log than the
        // raw integer.
        String resourceName = rootView.getResources().getResourceName(missingId);
        // Throwing instead of returning null means callers of bind and of both inflate overloads
        // get either every view or an exception; none of these methods catches it.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
