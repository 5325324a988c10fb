/*
 * A function object that passes the regular article it receives to the fragment view model's
 * unfoldForumData.
 */
package com.privovio.stockauthorityforum.view.forum

import com.privovio.stockauthorityforum.model.data.Article

internal class UnfoldForumDataAction(private val fragment: ForumFragment) : (Article.Regular) -> Unit {

    override fun invoke(forumData: Article.Regular) {
        fragment.viewModel.unfoldForumData(forumData)
    }

}
