/*
 * Binds the fragment_media_my_favorite layout, which has a root FrameLayout, an included
 * empty-state view wrapped in its own ItemMediaEmptyFavoriteViewBinding, and a RecyclerView.
 * inflate creates the tree and hands it to bind. bind resolves the children in order and throws a
 * NullPointerException with the resource name of the first ID it cannot find.
 */
package com.privovio.android_linenrufuture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.android_linenrufuture.R;

public final class FragmentMediaMyFavoriteBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Holds the nested binding produced for the included view, not the raw view itself.
   */
  @NonNull
  public final ItemMediaEmptyFavoriteViewBinding itemMediaEmptyFavoriteView;

  @NonNull
  public final RecyclerView myFavoriteRecyclerView;

  public FragmentMediaMyFavoriteBinding(@NonNull FrameLayout rootView,
      @NonNull ItemMediaEmptyFavoriteViewBinding itemMediaEmptyFavoriteView,
      @NonNull RecyclerView myFavoriteRecyclerView) {
    this.rootView = rootView;
    this.itemMediaEmptyFavoriteView = itemMediaEmptyFavoriteView;
    this.myFavoriteRecyclerView = myFavoriteRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMediaMyFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMediaMyFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true with a null parent, the call reaches parent.addView and throws.
    View root = inflater.inflate(R.layout.fragment_media_my_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMediaMyFavoriteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_media_empty_favorite_view;
      View itemMediaEmptyFavoriteView = ViewBindings.findChildViewById(rootView, id);
      if (itemMediaEmptyFavoriteView == null) {
        break missingId;
      }
      // The included view is wrapped before the recycler view is looked up, so this call runs even
      // when my_favorite_recyclerView turns out to be missing.
      ItemMediaEmptyFavoriteViewBinding binding_itemMediaEmptyFavoriteView = ItemMediaEmptyFavoriteViewBinding.bind(itemMediaEmptyFavoriteView);

      id = R.id.my_favorite_recyclerView;
      RecyclerView myFavoriteRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (myFavoriteRecyclerView == null) {
        break missingId;
      }

      return new FragmentMediaMyFavoriteBinding((FrameLayout) rootView,
          binding_itemMediaEmptyFavoriteView, myFavoriteRecyclerView);
    }
    // id still holds the ID of the lookup that broke out of the block, so the message names
    // exactly that child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
