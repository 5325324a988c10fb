/*
 * Base for article rows: subclasses bind their own layout and call onEnterArticle to pass the
 * tapped article to the shared listener.
 */
package com.privovio.android_linenrufuture.view.mediacontent.recyclerview

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.privovio.android_linenrufuture.view.mediacontent.data.ArticleViewData

abstract class SubArticleViewHolder(
    itemView: View,
    private val listener: SubArticleClickListener
) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(data: ArticleViewData)

    fun onEnterArticle(data: ArticleViewData) {
        listener.onClickArticle(data)
    }
}
