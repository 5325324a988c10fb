/*
 * Lets one View.OnClickListener serve five screens: each constructor stores one target and sets
 * index, and onClick switches on index to run that target's action. The chart setting sheet saves
 * its setting list and closes, the index-and-future fragment shows a loading toast and
 * resubscribes, and the forum announcement holder flips the view's selected state, reports the
 * fold and rotates the arrow. The older new-post screen enforces a 600-character limit before
 * sending, and the newer one publishes the article text. Only the field matching index is set, and
 * each branch relies on its own target being non-null.
 */
package app.observer2

import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.privovio.android_linenrufuture.utils.Logg
import com.privovio.android_linenrufuture.view.indexandfuture.ChartSettingBottomSheetDialogFragment
import com.privovio.android_linenrufuture.view.indexandfuture.data.ChartSettingState
import com.privovio.community.R
import com.privovio.community.page.forum.blocktitleholder.ForumAnnouncementBlockViewHolder
import com.privovio.community.page.main.dialog.ProgressingDialogFragment
import com.privovio.community.page.newpost.NewPostActivity

class MultiClickListener :
    View.OnClickListener {
    // Set by the constructor used; selects the branch taken in onClick
    private var index: Int = 0
    private var fragment: ChartSettingBottomSheetDialogFragment? = null
    private var fragmentActivity: com.privovio.android_linenrufuture.view.indexandfuture.MainIndexAndFutureFragment? =
        null
    private var forumAnnouncementBlockViewHolder: ForumAnnouncementBlockViewHolder? = null
    private var oldNewPostActivity: NewPostActivity? = null
    private var newPostActivity: com.privovio.stockauthorityforum.view.forum.newpost.NewPostActivity? =
        null

    constructor(fragment: ChartSettingBottomSheetDialogFragment) {
        index = 0
        this.fragment = fragment
    }

    constructor(fragment: com.privovio.android_linenrufuture.view.indexandfuture.MainIndexAndFutureFragment) {
        index = 1
        this.fragmentActivity = fragment
    }

    constructor(holder: ForumAnnouncementBlockViewHolder) {
        index = 2
        this.forumAnnouncementBlockViewHolder = holder
    }

    constructor(activity: NewPostActivity) {
        index = 3
        this.oldNewPostActivity = activity
    }

    constructor(activity: com.privovio.stockauthorityforum.view.forum.newpost.NewPostActivity) {
        index = 4
        this.newPostActivity = activity
    }

    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                val responseResult = fragment!!.chartSettingAdapter.getSettingResult()
                val resultList = arrayListOf<ChartSettingState>()
                for (chartSettingState in responseResult) {
                    if (chartSettingState.isSwitchOn) {
                        resultList.add(chartSettingState)
                    }
                }
                Logg.debugLog("ChartSettingBottomSheet", "resultList switchOn size = ${resultList.size}")
                val sixMinuteKViewModel = fragment!!.sixMinuteKViewModel.value!!
                // The full result list, switched-off entries included, is what the view model
                // receives; the value of sixMinuteKViewModel must already be set, or the !! above
                // throws.
                sixMinuteKViewModel.setSixMinuteKChartSetting(responseResult)
                // Dismissing comes after the setting is stored, so the sheet closes only once the
                // view model has the new list.
                fragment!!.dismiss()
            }

            1 -> {
                // A duration of 0 is the value of Toast.LENGTH_SHORT.
                Toast.makeText(
                    fragmentActivity!!.requireContext(),
                    "資料讀取中",
                    0
                ).show()
                // Loading is marked first, then the view model is unsubscribed and subscribed
                // again, in that order.
                fragmentActivity!!.sixMinuteKViewModel.startLoading()
                fragmentActivity!!.sixMinuteKViewModel.unsubscribe()
                fragmentActivity!!.sixMinuteKViewModel.subscribe()
            }

            2 -> {
                v?.let {
                    // The selected flag is toggled before anything else, so the fold callback and
                    // the branch below both see the new state.
                    it.isSelected = !it.isSelected
                    // If titleView.get() returns null the fold call is skipped, but the arrow
                    // below still animates.
                    forumAnnouncementBlockViewHolder!!.titleView.get()?.clickFoldButton(v, v.isSelected)
                    // Unselected rotates the arrow from 0 to 180 degrees; selected rotates from
                    // 180 to 360, which looks the same as 0, so successive taps alternate between
                    // the arrow's two directions.
                    if (!v.isSelected) {
                        val arrowImageView =
                            forumAnnouncementBlockViewHolder!!.binding.textHeadInclude.folderHeadFoldStateImageView
                        // Both pivots are 0.5 of the view's own size, so the arrow turns about its
                        // center.
                        val animation = RotateAnimation(
                            0f,
                            180f,
                            Animation.RELATIVE_TO_SELF,
                            0.5f,
                            Animation.RELATIVE_TO_SELF,
                            0.5f
                        )
                        // fillAfter keeps the final angle after the 500 ms run instead of
                        // returning to the layout pose.
                        animation.fillAfter = true
                        animation.duration = 500
                        animation.interpolator = AccelerateInterpolator()
                        arrowImageView.startAnimation(animation)
                    } else {
                        val arrowImageView =
                            forumAnnouncementBlockViewHolder!!.binding.textHeadInclude.folderHeadFoldStateImageView
                        val animation = RotateAnimation(
                            180f,
                            360f,
                            Animation.RELATIVE_TO_SELF,
                            0.5f,
                            Animation.RELATIVE_TO_SELF,
                            0.5f
                        )
                        animation.fillAfter = true
                        animation.duration = 500
                        animation.interpolator = AccelerateInterpolator()
                        arrowImageView.startAnimation(animation)
                    }
                }
            }

            3 -> {
                // length() counts the characters in the edit text; 601 or more opens an alert
                // whose title string gets 600 as its format argument, and nothing is sent.
                if (oldNewPostActivity!!.binding.newPostTextContentEditText.length() > 600) {
                    AlertDialog.Builder(v!!.context)
                        .setPositiveButton(R.string.community_confirm_text, null)
                        .setTitle(
                            oldNewPostActivity!!.getString(
                                R.string.community_content_reach_maximum_number,
                                600
                            )
                        )
                        .show()
                } else {
                    val isLogin = oldNewPostActivity!!.user
                    // The progress dialog is shown under the tag Progressing before sendNewPost is
                    // called.
                    ProgressingDialogFragment.newInstance()
                        .show(oldNewPostActivity!!.supportFragmentManager, "Progressing")
                    if (isLogin != null) {
                        oldNewPostActivity!!.viewModel.sendNewPost()
                    } else {
                        oldNewPostActivity!!.viewModel.sendNewPost()
                    }
                }
            }

            else -> {
                // If newPostActivity or its viewModel is null the call is skipped; otherwise the
                // edit text's content is passed as a String along with the activity.
                newPostActivity?.viewModel?.publishArticle(
                    this@MultiClickListener.newPostActivity!!,
                    this@MultiClickListener.newPostActivity!!.binding.articleEditText.text.toString()
                )
            }
        }
    }

}
