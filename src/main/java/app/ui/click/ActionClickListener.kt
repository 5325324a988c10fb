/*
 * Turns a click into one of three actions by storing an integer code and an owner object through a
 * private constructor. Each public constructor fixes the code: 0 for the favorite holder, 1 for
 * the purchase fragment and 2 for the post-detail activity. onClick casts the stored value back
 * without checking its type, which holds because only these constructors reach the private one.
 * The reply path reads the activity's edit text, image adapter and header, logs an analytics
 * event, submits the reply through the view model and shows a progress dialog.
 */
package app.ui.click

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import app.purchase.ui.PurchaseStatusToastLambda
import com.privovio.android_linenrufuture.view.mediacontent.data.MediaClickState
import com.privovio.android_linenrufuture.view.mediacontent.recyclerview.EmptyFavoriteViewHolder
import com.privovio.android_linenrufuture.view.purchase.cmoney.CmoneyPurchaseFragment
import com.privovio.community.R
import com.privovio.community.model.analytics.AccessType
import com.privovio.community.model.analytics.CommunityLogger
import com.privovio.community.model.analytics.event.CommunityEvent
import com.privovio.community.page.main.dialog.ProgressingDialogFragment
import com.privovio.community.page.postdetail.PostDetailActivity
import kotlinx.coroutines.launch

/**
 * Click listener whose action is chosen by the constructor it was created with.
 */
class ActionClickListener private constructor(private val type: Int, private val value: Any): View.OnClickListener{

    constructor(holder: EmptyFavoriteViewHolder) : this(0, holder)

    constructor(fragment: CmoneyPurchaseFragment) : this(1, fragment)

    constructor(activity: PostDetailActivity) : this(2, activity)

    /**
     * The clicked view is only used to get a context for the length-limit dialog; every other
     * action works on the owner captured at construction.
     */
    override fun onClick(view: View?) {
       when(type){
            0 -> {
                (value as EmptyFavoriteViewHolder).onSendClickState(MediaClickState.EmptyFavorite())
            }
            1 -> {
                (value as CmoneyPurchaseFragment).lifecycleScope.launch {
                    PurchaseStatusToastLambda.showToast(value as CmoneyPurchaseFragment)
                }
            }
            else -> {
                // Any code other than 0 or 1 reaches this branch, and only the PostDetailActivity
                // constructor produces such a code (2).
                val activity = value as PostDetailActivity
                val replyContent = activity.binding.replyEditText.text.toString()
                // Empty or whitespace-only text does nothing: no dialog, no log and no submit.
                if (replyContent.isNotBlank()) {
                    // The limit counts UTF-16 chars through String.length, so 600 characters are
                    // sent while 601 open the warning dialog instead. The same 600 is formatted
                    // into the dialog title.
                    if (replyContent.length > 600) {
                        val builder = AlertDialog.Builder(view!!.context)
                            .setPositiveButton(R.string.community_confirm_text, null)
                            .setTitle(
                                activity.getString(
                                    R.string.community_content_reach_maximum_number,
                                    600
                                )
                            )
                        builder.show()
                    } else {
                        // The images and header are read at click time, so they reflect what the
                        // adapters hold at that moment.
                        val imageList = activity.imagesAdapter.currentList
                        val header = activity.detailAdapter.headerData
                        // The access type for the event is derived from the stored pro-user flag.
                        val type = AccessType.getType(activity.communitySharedPreferences.isProUser)
                        CommunityLogger.logEvent(
                            CommunityEvent.Forum.Detail.ReplyArticle(
                                type,
                                header.id
                            )
                        )
                        // The text, images and header go to the view model together, after the
                        // event is logged.
                        activity.postDetailViewModel.replyPost(
                            replyContent,
                            imageList,
                            header
                        )
                        // The progress dialog is shown under the tag "Progressing" right after
                        // replyPost is called.
                        ProgressingDialogFragment
                            .newInstance()
                            .show(activity.supportFragmentManager, "Progressing")
                    }
                }
            }
       }
    }
}
