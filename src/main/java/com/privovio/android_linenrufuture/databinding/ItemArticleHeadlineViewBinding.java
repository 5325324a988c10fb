/*
 * Binds the item_article_headline_view layout into one holder of seven child views: a nested
 * read-mask binding, the date, a large cover image, the title, two view-count texts and a ribbon
 * image. inflate builds the tree, optionally attaches it, and defers to bind. bind looks up each
 * id in a fixed order and stops at the first one it cannot find. The read-mask child is wrapped
 * through ItemArticleReadMaskViewBinding.bind, so its inner image must also be present for binding
 * to succeed.
 */
package com.privovio.android_linenrufuture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.android_linenrufuture.R;

/**
 * <p>Represents the info of an article.</p>
 */
public final class ItemArticleHeadlineViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds a wrapper rather than the raw view. Its getRoot gives the ConstraintLayout found under
   * article_cover_had_read_mask_layout, and its hasReadImageView gives the image inside it.
   */
  @NonNull
  public final ItemArticleReadMaskViewBinding articleCoverHadReadMaskLayout;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final ImageView hugeCoverImageView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView viewCountTextView;

  @NonNull
  public final TextView viewCountTitleTextView;

  @NonNull
  public final ImageView vipRibbonImageView;

  public ItemArticleHeadlineViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemArticleReadMaskViewBinding articleCoverHadReadMaskLayout,
      @NonNull TextView dateTextView, @NonNull ImageView hugeCoverImageView,
      @NonNull TextView titleTextView, @NonNull TextView viewCountTextView,
      @NonNull TextView viewCountTitleTextView, @NonNull ImageView vipRibbonImageView) {
    this.rootView = rootView;
    this.articleCoverHadReadMaskLayout = articleCoverHadReadMaskLayout;
    this.dateTextView = dateTextView;
    this.hugeCoverImageView = hugeCoverImageView;
    this.titleTextView = titleTextView;
    this.viewCountTextView = viewCountTextView;
    this.viewCountTitleTextView = viewCountTitleTextView;
    this.vipRibbonImageView = vipRibbonImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticleHeadlineViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleHeadlineViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params. Attaching
    // happens through addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_article_headline_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticleHeadlineViewBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so on failure it names the view that stopped the search, not
    // the last one found.
    int id;
    missingId: {
      id = R.id.article_cover_had_read_mask_layout;
      View articleCoverHadReadMaskLayout = ViewBindings.findChildViewById(rootView, id);
      if (articleCoverHadReadMaskLayout == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. If the mask view lacks
      // has_read_imageView, the error thrown there names that inner id instead of reaching the
      // message below. If the mask root is not a ConstraintLayout, its cast fails.
      ItemArticleReadMaskViewBinding binding_articleCoverHadReadMaskLayout = ItemArticleReadMaskViewBinding.bind(articleCoverHadReadMaskLayout);

      id = R.id.date_textView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.huge_cover_imageView;
      ImageView hugeCoverImageView = ViewBindings.findChildViewById(rootView, id);
      if (hugeCoverImageView == null) {
        break missingId;
      }

      id = R.id.title_textView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.view_count_textView;
      TextView viewCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (viewCountTextView == null) {
        break missingId;
      }

      id = R.id.view_count_title_textView;
      TextView viewCountTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (viewCountTitleTextView == null) {
        break missingId;
      }

      id = R.id.vip_ribbon_imageView;
      ImageView vipRibbonImageView = ViewBindings.findChildViewById(rootView, id);
      if (vipRibbonImageView == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The cast requires the layout's top element
      // to be a ConstraintLayout.
      return new ItemArticleHeadlineViewBinding((ConstraintLayout) rootView,
          binding_articleCoverHadReadMaskLayout, dateTextView, hugeCoverImageView, titleTextView,
          viewCountTextView, viewCountTitleTextView, vipRibbonImageView);
    }
    // For example, with title_textView absent, the mask, date and cover have already been found,
    // id holds title_textView's id, and the message ends in "id/title_textView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
