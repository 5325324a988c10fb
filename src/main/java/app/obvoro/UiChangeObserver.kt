/*
 * Delivers LiveData updates to one of five screens, with the kind code chosen by the public
 * constructor deciding how target and value are cast and used. Each branch assumes the LiveData
 * emits the matching type, so attaching an observer to the wrong source throws ClassCastException.
 * The branches refresh a video list, show a live-stream online count, log and toast reply
 * failures, open a chart settings sheet, and launch the tutorial for the main activity when it has
 * not been read.
 */
package app.obvoro

import androidx.lifecycle.Observer
import com.privovio.android_linenrufuture.MainActivity
import com.privovio.android_linenrufuture.databinding.FragmentMediaLiveSchoolBinding
import com.privovio.android_linenrufuture.model.media.YoutubeViewData
import com.privovio.android_linenrufuture.utils.Logg
import com.privovio.android_linenrufuture.view.indexandfuture.LinEnRuSixMinutesKFragment
import com.privovio.android_linenrufuture.view.mediacontent.MediaLiveSchoolFragment
import com.privovio.android_linenrufuture.view.mediacontent.recyclerview.MediaRecyclerViewAdapter
import com.privovio.android_linenrufuture.view.tutor.TutorActivity
import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.community.R
import com.privovio.community.extension.toast
import com.privovio.community.model.analytics.AccessType
import com.privovio.community.model.analytics.CommunityLogger
import com.privovio.community.model.analytics.event.CommunityEvent
import com.privovio.community.page.livestream.detail.LiveStreamDetailActivity
import com.privovio.community.page.postdetail.PostDetailActivity

/**
 * Observer shared by several screens; [kind] tells which screen [target] is.
 */
class UiChangeObserver private constructor(
    val kind: Int,
    val target: Any
) : Observer<Any?> {

    /**
     * Each constructor fixes the kind, so target and kind always agree.
     */
    constructor(activity: MainActivity) : this(TAG_HAS_READ_SROTORCARD_TUTOR, activity)

    constructor(fragment: LinEnRuSixMinutesKFragment) : this(TAG_CHART_SETTING_BOTTOM_SHEET, fragment)

    constructor(fragment: MediaLiveSchoolFragment) : this(TAG_MEDIA_LIVE_SCHOOL, fragment)

    constructor(activity: LiveStreamDetailActivity) : this(TAG_LIVE_STREAM_ONLINE_COUNT, activity)

    constructor(activity: PostDetailActivity) : this(TAG_SEND_REPLY, activity)

    override fun onChanged(value: Any?) {
        when (kind) {
            TAG_MEDIA_LIVE_SCHOOL -> {
                target as MediaLiveSchoolFragment
                // A null value throws here; the update must be a YoutubeViewData.
                value as YoutubeViewData
                (target.binding as FragmentMediaLiveSchoolBinding).liveSchoolRecyclerView
                    .adapter
                    ?.run {
                        (this as? MediaRecyclerViewAdapter)?.apply {
                            submitList(value.itemList)
                            // The list update and full redraw run only when the adapter exists and
                            // is a MediaRecyclerViewAdapter; any other adapter is left untouched.
                            notifyDataSetChanged()
                        }
                    }
            }
            TAG_LIVE_STREAM_ONLINE_COUNT -> {
                target as LiveStreamDetailActivity
                value as Int?
                target.binding.onlineCountTextView.text = target.getString(R.string.community_live_steam_online_count,
                    value.toString()
                )
            }
            TAG_SEND_REPLY -> {
                target as PostDetailActivity
                // A null value is ignored; any throwable logs one ReplyFail event and then shows
                // an error toast.
                value as Throwable?
                value?.run {
                    when (this) {
                        is ServerException -> {
                            // Server errors report their own code and message.
                            CommunityLogger.logEvent(
                                CommunityEvent.Forum.Detail.ReplyFail(
                                    AccessType.getType(
                                        target.communitySharedPreferences.isProUser()
                                    ), code, message
                                )
                            )
                        }
                        else -> {
                            // Other errors log code -1, and an empty message when the throwable
                            // has none.
                            CommunityLogger.logEvent(
                                CommunityEvent.Forum.Detail.ReplyFail(
                                    AccessType.getType(
                                        target.communitySharedPreferences.isProUser()
                                    ),
                                    -1,
                                    message ?: ""
                                )
                            )
                        }
                    }
                    target.toast(R.string.community_reply_post_error)
                }
            }
            TAG_CHART_SETTING_BOTTOM_SHEET -> {
                target as LinEnRuSixMinutesKFragment
                value as Boolean
                // Only true shows the sheet under the tag ChartSettingBottomSheet and then
                // notifies the view model; false is ignored.
                if (value) {
                    target.chartSettingSheet.value.show(
                        target.parentFragmentManager,
                        "ChartSettingBottomSheet"
                    )
                    target.sixMinuteKViewModel.setOnClickChartSettingBottomSheetDialogFragment()
                }
            }
            TAG_HAS_READ_SROTORCARD_TUTOR -> {
                target as MainActivity
                value as Boolean
                Logg.debugLog(
                    "MainActivity",
                    "hasReadTutor $value"
                )
                // False means the tutorial is unread, so TutorActivity is started with request
                // code 99, which comes back to the activity's result callback.
                if (!value) {
                    target.startActivityForResult(
                        TutorActivity.createIntent(
                            target
                        ),
                        99
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Kind codes only need to be distinct within this class; they reuse the numbers of
         * LiveDataEventObserver's codes.
         */
        const val TAG_HAS_READ_SROTORCARD_TUTOR = 0
        const val TAG_CHART_SETTING_BOTTOM_SHEET = 1
        const val TAG_MEDIA_LIVE_SCHOOL = 2
        const val TAG_LIVE_STREAM_ONLINE_COUNT = 3
        const val TAG_SEND_REPLY = 4
    }
}
