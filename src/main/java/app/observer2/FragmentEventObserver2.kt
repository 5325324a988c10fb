/*
 * Applies incremental events to six screens, using the same type-number dispatch as
 * FragmentDataObserver. It appends realtime entries to the day K chart and routes a lecture
 * dynamic link. It also submits label search results, reports comment deletion and Google sign-in
 * results, and updates the image list of a new post. Sign-in results are handed to coroutines in
 * the fragment's lifecycleScope rather than handled inline.
 */
package app.observer2

import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.privovio.android_linenrufuture.extension.getDataSetByLabelOrNull
import com.privovio.android_linenrufuture.model.dynamiclink.TargetType
import com.privovio.android_linenrufuture.view.indexandfuture.LinEnRuDayKFragment
import com.privovio.android_linenrufuture.view.indexandfuture.data.dayminutek.DayKRealtimeChartData
import com.privovio.android_linenrufuture.view.mediacontent.LectureFragment
import com.privovio.android_linenrufuture.viewmodels.DynamicLinkTransferViewModel
import com.privovio.community.R
import com.privovio.community.extension.toast
import com.privovio.community.page.labelstock.LabelStockSearchFragment
import com.privovio.community.page.writingdetail.comment.CommentDialogFragment
import com.privovio.community.page.writingdetail.comment.data.DeleteCommentEvent
import com.privovio.almevia.view.login.LoginFragment
import com.privovio.almevia.view.login.data.GoogleSignInEvent
import com.privovio.stockauthorityforum.view.forum.newpost.ImageState
import com.privovio.stockauthorityforum.view.forum.newpost.NewPostActivity
import app.activity.DispatchTask
import app.image.ImageStateCallback
import app.login.listener.GoogleLoginContinuation
import app.login.listener.GoogleSignInFailureContinuation
import kotlinx.coroutines.launch

class FragmentEventObserver2 private constructor(
    val type: Int,
    val target: Any,
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (type) {
            // Appends one realtime candle and two moving-average points to the chart built by
            // FragmentDataObserver branch 0.
            0 -> with(target as LinEnRuDayKFragment) {
                t as DayKRealtimeChartData
                // hold each chart entity.
                val kChartEntry = t.kChartEntry
                val twentyMaLineEntry = t.twentyMaLineEntry
                val hundredMaLineEntry = t.hundredMaLineEntry

                binding.mainCombineChart.apply {
                    // If the chart has no candle or line data yet, or no set has that label, the
                    // safe calls skip the entry and it is lost.
                    candleData?.getDataSetByLabelOrNull("DAY_K_CHART_TAG", true)
                        ?.addEntry(kChartEntry)
                    lineData?.getDataSetByLabelOrNull("DAY_K_20MA_TAG", true)
                        ?.addEntry(twentyMaLineEntry)
                    lineData?.getDataSetByLabelOrNull("DAY_K_100MA_TAG", true)
                        ?.addEntry(hundredMaLineEntry)
                    // notifyDataSetChanged recomputes the chart's bounds from the new entries, and
                    // invalidate then redraws. Without both, the appended points would not appear.
                    notifyDataSetChanged()
                    invalidate()
                }
            }
            1 -> with(target as LectureFragment) {
                // After jumping, the stored target type in the view model is cleared.
                jumpTargetType(t as TargetType.Lecture)
                (dynamicLinkViewModel.value as DynamicLinkTransferViewModel).clearTargetType()
            }
            2 -> with(target as LabelStockSearchFragment) {
                // List<Nothing> fits whatever item type the adapter holds
                labelSearchAdapter.submitList(t as List<Nothing>?, DispatchTask(this))
            }
            3 -> with(target as CommentDialogFragment) {
                when (t as DeleteCommentEvent) {
                    is DeleteCommentEvent.Success -> {
                        toast(R.string.community_comment_delete_success_info)
                    }
                    is DeleteCommentEvent.Failure -> {
                        toast(R.string.community_comment_delete_failure_info)
                    }
                }
            }
            4 -> with(target as LoginFragment) {
                when (t as GoogleSignInEvent) {
                    is GoogleSignInEvent.Success -> {
                        // Success and failure each run in a coroutine in lifecycleScope, so they
                        // are tied to the fragment's lifecycle.
                        lifecycleScope.launch(block = GoogleLoginContinuation(this@with, t))
                    }
                    is GoogleSignInEvent.Failure -> {
                        lifecycleScope.launch(block = GoogleSignInFailureContinuation(t, this@with))
                    }
                }
            }
            else -> with(target as NewPostActivity) {
                t as ImageState
                when (t) {
                    is ImageState.UpdateImages -> {
                        val imageList = t.list
                        binding.articleMultipleImageView.apply {
                            // An empty list hides the image view, but setImage is still called
                            // with that empty list.
                            visibility = if (imageList.isEmpty()) View.GONE else View.VISIBLE
                            // The callback carries both the activity and the UpdateImages event
                            // that produced this list.
                            setImage(
                                imageList, ImageStateCallback(target = this@with, event = t)
                            )

                        }
                    }
                    is ImageState.MoreThenMax -> {
                        Toast.makeText(
                            this@with,
                            getString(com.privovio.stockauthorityforum.R.string.forum_new_post_more_then_max_image),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }
    }

    /**
     * NewPostActivity gets type 5, which reaches the else branch.
     */
    constructor(fragment: LinEnRuDayKFragment) : this(0, fragment)
    constructor(fragment: LectureFragment) : this(1, fragment)
    constructor(fragment: LabelStockSearchFragment) : this(2, fragment)
    constructor(fragment: CommentDialogFragment) : this(3, fragment)
    constructor(fragment: LoginFragment) : this(4, fragment)
    constructor(activity: NewPostActivity) : this(5, activity)
}
