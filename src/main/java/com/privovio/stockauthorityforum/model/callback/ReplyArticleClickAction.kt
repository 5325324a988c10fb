/*
 * Click handlers for replies under a main article: image taps get an image list, a position and
 * the tapped view, while like and more actions receive both the main article and the reply.
 */
package com.privovio.stockauthorityforum.model.callback

import android.view.View
import com.privovio.stockauthorityforum.model.data.Article
import com.privovio.stockauthorityforum.model.data.Image

interface ReplyArticleClickAction {
    fun setImageClickAction(imageList: List<Image>,
                            position: Int,
                            view: View)

    fun setLikeClickArticleAction(mainArticle: Article.Regular,
                                  reply: Article.Reply)

    fun setMoreClickAction(mainArticle: Article.Regular,
                           reply: Article.Reply,
                           view: View)
}
