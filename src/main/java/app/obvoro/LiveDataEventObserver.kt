/*
 * Routes LiveData updates to one of five screens, choosing the behavior by a kind code fixed by
 * whichever public constructor built the observer. onChanged casts both the target and the emitted
 * value to the types that kind expects, so an observer must only be attached to a LiveData
 * emitting that type, or a ClassCastException follows. Depending on the kind, it toggles a loading
 * indicator, clears a message box, finishes a post screen with a deletion result, shows chart
 * series, or shows or dismisses the trial-expired dialog on the main activity.
 */
package app.obvoro

import android.app.Activity
import androidx.lifecycle.Observer
import com.privovio.android_linenrufuture.MainActivity
import com.privovio.android_linenrufuture.databinding.FragmentLinEnRuSixMinutesKBinding
import com.privovio.android_linenrufuture.databinding.FragmentMediaLiveSchoolBinding
import com.privovio.android_linenrufuture.extension.setLineDataSetVisible
import com.privovio.android_linenrufuture.logevent.CombineAnalyticAdapter
import com.privovio.android_linenrufuture.utils.Logg
import com.privovio.android_linenrufuture.view.indexandfuture.LinEnRuSixMinutesKFragment
import com.privovio.android_linenrufuture.view.mediacontent.MediaLiveSchoolFragment
import com.privovio.android_linenrufuture.view.mediacontent.data.MediaLoadingEvent
import com.privovio.android_linenrufuture.view.trial.TrialTimesUpDialogFragment
import com.privovio.community.model.analytics.AccessType
import com.privovio.community.model.analytics.CommunityLogger
import com.privovio.community.model.analytics.event.CommunityEvent
import com.privovio.community.model.analytics.parameter.PageFrom
import com.privovio.community.page.forum.ForumFragment
import com.privovio.community.page.livestream.detail.LiveStreamDetailActivity
import com.privovio.community.page.postdetail.PostDetailActivity

/**
 * Observer shared by several screens; [kind] tells which screen [target] is.
 */
class LiveDataEventObserver private constructor(
    val kind: Int,
    val target: Any
) : Observer<Any?> {

    /**
     * Each public constructor pins one kind code, and the private constructor keeps kind and
     * target from being mismatched.
     */
    constructor(activity: MainActivity) : this(ON_MAIN_ACTIVITY_IS_PRO_USER, activity)

    constructor(fragment: LinEnRuSixMinutesKFragment) : this(TAG_LINVIEW_HASIDATA, fragment)

    constructor(fragment: MediaLiveSchoolFragment) : this(TAG_MEDIA_LIVE_SCHOOL, fragment)

    constructor(activity: LiveStreamDetailActivity) : this(TAG_LIVE_STREAM_STATUE, activity)

    constructor(activity: PostDetailActivity) : this(TAG_POST_DELETE, activity)

    override fun onChanged(value: Any?) {
        when (kind) {
            TAG_MEDIA_LIVE_SCHOOL -> {
                target as MediaLiveSchoolFragment
                // A null or differently typed value throws here, since the cast is non-nullable.
                value as MediaLoadingEvent
                Logg.debugLog("MediaLiveSchool", value.toString())
                (target.binding as FragmentMediaLiveSchoolBinding).overScrollLayout.setLoading(value.boolean)
            }
            TAG_LIVE_STREAM_STATUE -> {
                target as LiveStreamDetailActivity
                // Any non-null value clears the typed message, whatever its content; null does
                // nothing.
                value?.apply {
                    target.binding.messageEditText.text.clear()
                }
            }
            TAG_POST_DELETE -> {
                target as PostDetailActivity
                // Any non-null emission is taken as a completed delete: it is logged, the caller
                // gets RESULT_OK with the deleted id, and the screen closes.
                value?.apply {
                    CommunityLogger.logEvent(
                        CommunityEvent.Forum.DeletePost(
                            AccessType.getType(target.communitySharedPreferences.isProUser()),
                            PageFrom.POST_DETAIL_PAGE
                    ))
                    // With no loaded post, the result carries -1 as the id.
                    val post = target.post
                    target.setResult(
                        Activity.RESULT_OK,
                        ForumFragment.createDeleteIntent(
                            post?.id ?: -1L
                        )
                    )
                    target.finishAfterTransition()
                }
            }
            TAG_LINVIEW_HASIDATA -> {
                target as LinEnRuSixMinutesKFragment
                // A null or empty list leaves the chart unchanged, so earlier series stay as they
                // were.
                value as List<*>?
                if (!value.isNullOrEmpty()) {
                    (target.binding as FragmentLinEnRuSixMinutesKBinding).mainCombineChart.setLineDataSetVisible(value)
                }
            }
            ON_MAIN_ACTIVITY_IS_PRO_USER -> {
                target as MainActivity
                value as Boolean
                // True dismisses any shown trial-expired dialog and drops the reference, so a
                // later false can build a new one.
                if (value) {
                    Logg.debugLog("MainActivity", "isProOrTrial $value")
                    target.trialTimesUpDialog?.dismissOrNull()
                    target.trialTimesUpDialog = null
                } else {
                    // The dialog is shown only when the trial window flag is not true (false or
                    // unset) and no dialog is currently added, so repeated false emissions don't
                    // stack dialogs.
                    if (
                        target.trialViewModel
                           .liveIsTrialWindowRead.value != true
                        &&
                        (target.trialTimesUpDialog?.isAdded != true)
                    ) {
                        CombineAnalyticAdapter.logEvent(
                            "TMU_TrialMechanismPopUp_061"
                        )
                        Logg.debugLog("MainActivity", "isProOrTrial $value")
                        val dialog = TrialTimesUpDialogFragment.newInstance()
                        // Stored before showing, so the isAdded check and the true branch can find
                        // it later.
                        target.trialTimesUpDialog = dialog
                        dialog?.show(target.supportFragmentManager)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Kind codes only need to be distinct within this class; UiChangeObserver reuses the same
         * numbers for its own kinds.
         */
        const val ON_MAIN_ACTIVITY_IS_PRO_USER = 0
        const val TAG_LINVIEW_HASIDATA = 1
        const val TAG_MEDIA_LIVE_SCHOOL = 2
        const val TAG_LIVE_STREAM_STATUE = 3
        const val TAG_POST_DELETE = 4
    }
}
