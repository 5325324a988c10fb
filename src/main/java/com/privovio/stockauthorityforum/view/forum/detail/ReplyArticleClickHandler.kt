/*
 * Handles clicks in reply rows: likes go to the view model, images open ImagePreviewActivity at
 * the tapped position with a fade, and the more button shows a popup of the view model's menu
 * items for that reply, whose choice goes to judgeMenuItem.
 */
package com.privovio.stockauthorityforum.view.forum.detail

import android.view.View
import android.widget.PopupMenu
import com.privovio.stockauthorityforum.model.callback.ReplyArticleClickAction
import com.privovio.stockauthorityforum.model.data.Article
import com.privovio.stockauthorityforum.model.data.Image
import com.privovio.stockauthorityforum.view.imagepreview.ImagePreviewActivity

internal class ReplyArticleClickHandler(private val activity: ArticleDetailActivity) :
    ReplyArticleClickAction {

    override fun setLikeClickArticleAction(mainArticle: Article.Regular, reply: Article.Reply) {
        activity.articleDetailViewModel.likeReply(reply)
    }

    override fun setImageClickAction(
        imageList: List<Image>,
        position: Int,
        view: View
    ) {
        val intent = ImagePreviewActivity.createIntent(activity, imageList, position)
        activity.startActivity(intent)
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    override fun setMoreClickAction(mainArticle: Article.Regular, reply: Article.Reply, view: View) {
        val popupMenu = PopupMenu(activity, view)
        val menuItemList = activity.articleDetailViewModel.getReplyMenuItem(reply)
        menuItemList.forEach {
            popupMenu.menu.add(it.title)
        }
        // Entries carry only titles, so a click is matched back by title text; the first matching
        // ReplyMenuItem wins, and no match returns false, leaving the click unhandled.
        popupMenu.setOnMenuItemClickListener { menuItem ->
            val replyMenuItem = ReplyMenuItem.values().firstOrNull {
                it.title == menuItem.title.toString()
            } ?: return@setOnMenuItemClickListener false
            activity.judgeMenuItem(mainArticle, reply, replyMenuItem)
            true
        }
        popupMenu.show()
    }
}
