/*
 * Holds the ten views of the forum_activity_new_article layout: a ConstraintLayout root, a
 * Toolbar, a back icon, an EditText, a MultipleImageView, a PublishButton, a FlexboxLayout and
 * three text views. Construction runs through inflate into bind, which looks up the nine children
 * in a fixed order, casts the root and hands them all to the constructor. If a child is absent,
 * bind instead throws a NullPointerException naming the first absent id. Each reference is final
 * and set once, so a holder stays tied to the one view tree it was bound to; a fresh tree needs a
 * fresh bind.
 */
package com.privovio.stockauthorityforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.stockauthorityforum.R;
import com.privovio.stockauthorityforum.view.customview.PublishButton;
import com.privovio.stockauthorityforum.view.forum.MultipleImageView;
import com.google.android.flexbox.FlexboxLayout;

public final class ForumActivityNewArticleBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, only cast; getRoot hands it back.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView addPictureTextView;

  @NonNull
  public final AppCompatEditText articleEditText;

  @NonNull
  public final MultipleImageView articleMultipleImageView;

  @NonNull
  public final AppCompatImageView backImageView;

  @NonNull
  public final PublishButton publishButton;

  @NonNull
  public final FlexboxLayout stockTagsFlexboxLayout;

  @NonNull
  public final AppCompatTextView tagStockButtonTextView;

  @NonNull
  public final AppCompatTextView takePhotoButtonTextView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Takes views already resolved and does no null checks itself, so direct callers must pass views
   * from one layout.
   */
  public ForumActivityNewArticleBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatTextView addPictureTextView, @NonNull AppCompatEditText articleEditText,
      @NonNull MultipleImageView articleMultipleImageView,
      @NonNull AppCompatImageView backImageView, @NonNull PublishButton publishButton,
      @NonNull FlexboxLayout stockTagsFlexboxLayout,
      @NonNull AppCompatTextView tagStockButtonTextView,
      @NonNull AppCompatTextView takePhotoButtonTextView, @NonNull Toolbar toolbar) {
    this.rootLayout = rootLayout;
    this.addPictureTextView = addPictureTextView;
    this.articleEditText = articleEditText;
    this.articleMultipleImageView = articleMultipleImageView;
    this.backImageView = backImageView;
    this.publishButton = publishButton;
    this.stockTagsFlexboxLayout = stockTagsFlexboxLayout;
    this.tagStockButtonTextView = tagStockButtonTextView;
    this.takePhotoButtonTextView = takePhotoButtonTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ForumActivityNewArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached, with no parent to build layout params for it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForumActivityNewArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root's layout params be built for that
    // parent while adding happens below, so the view is attached at most once.
    View root = inflater.inflate(R.layout.forum_activity_new_article, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent is then dereferenced, so true with a
      // null parent is not allowed.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForumActivityNewArticleBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    // In a layout lacking both publish_button and toolbar, the lookup stops at publish_button, so
    // toolbar is never checked and only publish_button is reported.
    missingId: {
      id = R.id.add_picture_textView;
      AppCompatTextView addPictureTextView = ViewBindings.findChildViewById(rootView, id);
      if (addPictureTextView == null) {
        break missingId;
      }

      id = R.id.article_editText;
      AppCompatEditText articleEditText = ViewBindings.findChildViewById(rootView, id);
      if (articleEditText == null) {
        break missingId;
      }

      id = R.id.article_multipleImageView;
      MultipleImageView articleMultipleImageView = ViewBindings.findChildViewById(rootView, id);
      if (articleMultipleImageView == null) {
        break missingId;
      }

      id = R.id.back_imageView;
      AppCompatImageView backImageView = ViewBindings.findChildViewById(rootView, id);
      if (backImageView == null) {
        break missingId;
      }

      id = R.id.publish_button;
      PublishButton publishButton = ViewBindings.findChildViewById(rootView, id);
      if (publishButton == null) {
        break missingId;
      }

      id = R.id.stock_tags_flexboxLayout;
      FlexboxLayout stockTagsFlexboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (stockTagsFlexboxLayout == null) {
        break missingId;
      }

      id = R.id.tag_stock_button_textView;
      AppCompatTextView tagStockButtonTextView = ViewBindings.findChildViewById(rootView, id);
      if (tagStockButtonTextView == null) {
        break missingId;
      }

      id = R.id.take_photo_button_textView;
      AppCompatTextView takePhotoButtonTextView = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoButtonTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The assignment casts the found view to the appcompat Toolbar, so the layout must use that
      // class or a subclass at this id, or ClassCastException is thrown; every typed lookup here
      // works the same way.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout; the nine children then fill the constructor in
      // parameter order.
      return new ForumActivityNewArticleBinding((ConstraintLayout) rootView, addPictureTextView,
          articleEditText, articleMultipleImageView, backImageView, publishButton,
          stockTagsFlexboxLayout, tagStockButtonTextView, takePhotoButtonTextView, toolbar);
    }
    // Only the first missing id survives to here; it becomes a package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
