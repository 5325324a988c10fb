/*
 * Routes observed values to one of five screens through a single Observer class: each constructor
 * stores its screen as target along with a matching tag from 0 to 4, and onChanged switches on
 * that tag to cast both the target and the incoming value. The launch screen either continues with
 * its intent or shows a dialog that may finish it. The chart fragment replaces or appends a
 * candle, the monitor screen shows a price, the video screen toggles its refresh state, and the
 * forum screen forwards a white-list result. Each instance must only receive values of the type
 * its tag expects.
 */
package app.launch

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.privovio.android_linenrufuture.R
import com.privovio.android_linenrufuture.extension.getDataSetByLabelOrNull
import com.privovio.android_linenrufuture.model.entity.RealtimeFuturePrice
import com.privovio.android_linenrufuture.utils.Logg
import com.privovio.android_linenrufuture.view.LaunchActivity
import com.privovio.android_linenrufuture.view.dilaog.MessageDialogFragment
import com.privovio.android_linenrufuture.view.indexandfuture.LinEnRuSixtyMinutesKFragment
import com.privovio.android_linenrufuture.view.indexandfuture.data.SixtyAccumulateChartData
import com.privovio.android_linenrufuture.view.monitor.MonitorMainActivity
import com.privovio.community.page.video.VideoFragment
import com.privovio.community_white_list.inspector.data.WhiteListInspectorResult
import com.privovio.remoteconfig_library.model.config.AppStatus
import com.privovio.stockauthorityforum.view.forum.ForumFragment
import kotlinx.coroutines.launch

/**
 * Both properties are set once by whichever constructor runs, so an instance always serves the
 * same screen.
 */
class LaunchScreenObserver : Observer<Any?> {
    /**
     * Selects the branch in onChanged: 0 is launch, 1 is the chart fragment, 2 is monitor, 3 is
     * video, and 4 is forum, which is reached through the else branch.
     */
    val tag: Int
    val target: Any

    constructor(activity: LaunchActivity) {
        tag = 0
        target = activity
    }

    constructor(fragment: LinEnRuSixtyMinutesKFragment) {
        tag = 1
        target = fragment
    }

    constructor(activity: MonitorMainActivity) {
        tag = 2
        target = activity
    }

    constructor(fragment: VideoFragment) {
        tag = 3
        target = fragment
    }

    constructor(fragment: ForumFragment) {
        tag = 4
        target = fragment
    }

    /**
     * Every branch casts value without a check, so a value of another type throws
     * ClassCastException.
     */
    override fun onChanged(value: Any?) {
        when (tag) {

            /**
             * [LaunchActivity]
             */
            0 -> {
                target as LaunchActivity
                value as AppStatus
                Logg.debugLog("LaunchActivity", "appStatus ${value.code}")
                // Under review and usable both proceed with the activity's current intent, while
                // the other three statuses show a dialog instead.
                when (value) {
                    is AppStatus.IsUnderReview -> {
                        val intent = target.intent
                        target.handleIntent(intent)
                    }
                    is AppStatus.CanUse -> {
                        val intent = target.intent
                        target.handleIntent(intent)
                    }
                    is AppStatus.IsInMaintain -> {
                        val title = target.getString(R.string.launch_dialog_in_maintain_title)
                        val content = value.announcement
                        // Both buttons finish the activity, so during maintenance the app closes
                        // after the announcement whichever button is pressed.
                        MessageDialogFragment.newInstance(
                            messageTitle = title,
                            messageContent = content,
                            action = {
                                target.lifecycleScope.launch {
                                    target.finish()
                                }
                            },
                            cancelAction = {
                                target.lifecycleScope.launch {
                                    target.finish()
                                }
                            }
                        ).show(target.supportFragmentManager, "")
                    }
                    is AppStatus.NeedUpdate -> {
                        val title = target.getString(R.string.launch_dialog_new_app_version_available_title)
                        val content = target.getString(R.string.launch_dialog_do_update_content)
                        // A required update also closes the app on either button, and only confirm
                        // opens the store first.
                        MessageDialogFragment.newInstance(
                            messageTitle = title,
                            messageContent = content,
                            action = {
                                target.openAppStore()
                                target.lifecycleScope.launch {
                                    target.finish()
                                }
                            },
                            cancelAction = {
                                target.lifecycleScope.launch {
                                    target.finish()
                                }
                            }
                        ).show(target.supportFragmentManager, "")
                    }
                    is AppStatus.SuggestUpdate -> {
                        val title = target.getString(R.string.launch_dialog_new_app_version_suggest_title)
                        val content = target.getString(R.string.launch_dialog_suggest_update_content)
                        // Confirm opens the store before finishing; cancel continues with the intent.
                        MessageDialogFragment.newInstance(
                            messageTitle = title,
                            messageContent = content,
                            action = {
                                target.openAppStore()
                                target.lifecycleScope.launch {
                                    target.finish()
                                }
                            },
                            cancelAction = {
                                target.lifecycleScope.launch {
                                    target.handleIntent(target.intent)
                                }
                            }
                        ).show(target.supportFragmentManager, "")
                    }
                }
            }

            /**
             * [LinEnRuSixtyMinutesKFragment]
             */
            1 -> {
                target as LinEnRuSixtyMinutesKFragment
                value as SixtyAccumulateChartData
                // This local shadows the tag property within this branch only, so it changes the
                // log label and not the dispatch.
                val tag = "美玲6分K_累計分K"
                Logg.debugLog(tag, "observe update $value")

                // Compared below with the data set's last position to choose between replacing the
                // last entry and appending a new one.
                val index = value.index.toInt()
                val chart = target.binding.mainSixtyCombineChart
                // If the chart has no candle data or no set with this label, no entry changes,
                // though the chart is still refreshed below.
                chart.candleData?.getDataSetByLabelOrNull("SIXTY_K_CHART_TAG", true)?.apply {
                    val kChartEntry = value.kChartEntry

                    // 移除最後一根
                    if (index == entryCount - 1) {
                        // Example: with 5 entries, index 4 removes entry 4 and then adds the new
                        // one, so the count stays at 5 and the last candle is replaced; index 5
                        // skips the removal and appends, giving 6.
                        removeEntry(index)
                    }

                    // add
                    addEntry(kChartEntry)
                }
                // Tells the chart its data changed and then redraws it, so the edited set is
                // shown.
                chart.notifyDataSetChanged()
                chart.invalidate()
            }

            /**
             * [MonitorMainActivity]
             */
            2 -> {
                target as MonitorMainActivity
                value as RealtimeFuturePrice
                target.binding.futureTopRealtimePriceView.apply {
                    setTitle(title = value.title)
                    setRealtimeValue(
                        value = value.closePrice,
                        changePrice = value.changePrice
                    )
                }
            }

            /**
             * [VideoFragment]
             */
            3 -> {
                target as VideoFragment
                // A null value is ignored. True shows the refresh indicator, and false hides it
                // and also calls skeletonHandler.hide.
                val status = value as Boolean?
                status?.let {
                    // Assumes the fragment's binding exists while it observes, since the !! throws
                    // if it is null.
                    target.binding!!.videoSwipeRefreshLayout.isRefreshing = it
                    if (!it) {
                        target.skeletonHandler.hide()
                    }
                }
            }

            //ForumFragment
            else -> {
                // Any tag other than 0 to 3 lands here, which can only be 4 from the forum
                // constructor.
                target as ForumFragment
                val whiteListInspectorResult = value as WhiteListInspectorResult
                // With no listener set, the result is dropped; requireContext throws if the
                // fragment is not attached.
                target.forumWhiteListResultListener?.onCheck(target.requireContext(), whiteListInspectorResult)
            }
        }
    }
}
