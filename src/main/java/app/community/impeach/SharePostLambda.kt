/*
 * Share action for the more-actions sheet: logs a share event, builds a plain-text send intent
 * carrying the post's share URL, opens the system chooser, then commits the transaction it was
 * given.
 */
package app.community.impeach

import android.content.Intent
import androidx.fragment.app.FragmentTransaction
import com.privovio.community.R
import com.privovio.community.model.analytics.AccessType
import com.privovio.community.model.analytics.CommunityLogger
import com.privovio.community.model.analytics.event.CommunityEvent
import com.privovio.community.model.analytics.parameter.PageFrom
import com.privovio.community.page.main.dialog.MoreActionBottomSheetDialogFragment
import com.privovio.community.variable.forum.post.ForumPost

class SharePostLambda(
    private val fragment: MoreActionBottomSheetDialogFragment,
    private val post: ForumPost
) : (FragmentTransaction) -> Unit {
    /**
     * The logged access type depends on whether the stored preferences mark a pro user; the source
     * page is always FORUM.
     */
    override fun invoke(transaction: FragmentTransaction) {
        // 分析埋點
        CommunityLogger.logEvent(
            CommunityEvent.Forum.SharePost(
                accessType = AccessType.getType(fragment.sharedPreferences.isProUser()),
                postId = post.id,
                from = PageFrom.FORUM
            )
        )

        val url = fragment.getString(R.string.community_share_url_template, post.id)
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, url)
            type = "text/plain"
        }
        val shareIntent = Intent.createChooser(sendIntent, fragment.getString(R.string.community_share_post_title))
        fragment.startActivity(shareIntent)
        // This lambda stages nothing itself, so the commit applies only what the caller put in the
        // transaction.
        transaction.commit()
    }
}
