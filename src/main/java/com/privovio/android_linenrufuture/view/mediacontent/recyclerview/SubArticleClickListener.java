/*
 * Single-method callback that passes the tapped article's view data, marked not null, to the
 * implementer.
 */
package com.privovio.android_linenrufuture.view.mediacontent.recyclerview;

import com.privovio.android_linenrufuture.view.mediacontent.data.ArticleViewData;

import org.jetbrains.annotations.NotNull;

public interface SubArticleClickListener {
    void onClickArticle(@NotNull ArticleViewData viewData);
}
