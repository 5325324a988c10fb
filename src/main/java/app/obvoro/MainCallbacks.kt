/*
 * Bundles three unrelated callbacks in one class, each valid only for the object passed to the
 * matching constructor: bottom-navigation selection for the main activity, download requirement
 * changes for an ExoPlayer DownloadManager, and a Boolean success result for Firebase's
 * RemoteConfigManager. Calling a callback on an instance built with another constructor fails the
 * cast with ClassCastException.
 */
package app.obvoro

import android.content.pm.ActivityInfo
import android.view.MenuItem
import com.privovio.android_linenrufuture.MainActivity
import com.privovio.android_linenrufuture.R
import com.privovio.android_linenrufuture.logevent.CombineAnalyticAdapter
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.scheduler.RequirementsWatcher
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.material.navigation.NavigationBarView
import com.google.firebase.perf.config.RemoteConfigManager

class MainCallbacks : NavigationBarView.OnItemSelectedListener, RequirementsWatcher.Listener, OnSuccessListener<Boolean> {

    /**
     * Holds whichever object the constructor received; each override casts it back to the type it
     * needs.
     */
    val target: Any

    constructor(activity: MainActivity) {
        target = activity
    }

    constructor(downloadManager: DownloadManager) {
        target = downloadManager
    }

    constructor(remoteConfigManager: RemoteConfigManager) {
        target = remoteConfigManager
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val context = target as MainActivity
        // While the activity is forced to landscape, taps switch no page, yet the selection is
        // still accepted by returning true.
        if (context.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            when (item.itemId) {
                R.id.main_tab_taiex -> {
                    context.binding.mainActivityFragmentContainerViewpager
                        .setCurrentItem(0, true)
                    CombineAnalyticAdapter.logEvent("TAB_Index_10")
                }
                R.id.main_tab_forum -> {
                    context.binding.mainActivityFragmentContainerViewpager
                        .setCurrentItem(1, true)
                   CombineAnalyticAdapter.logEvent("TAB_Club_20")
                }
                R.id.main_tab_media_content -> {
                    context.binding.mainActivityFragmentContainerViewpager
                        .setCurrentItem(2, true)
                   CombineAnalyticAdapter.logEvent("TAB_Learn_30")
                }
                R.id.main_tab_more -> {
                    context.binding.mainActivityFragmentContainerViewpager
                        .setCurrentItem(3, true)
                    CombineAnalyticAdapter.logEvent("TAB_More_40")
                }
                else -> {
                    // Any other item id also goes to page 3, the last tab, but logs no event.
                    context.binding.mainActivityFragmentContainerViewpager
                        .setCurrentItem(3, true)
                }
            }
        }
        // Returning true lets the navigation bar mark the tapped item as selected.
        return true
    }

    override fun onRequirementsStateChanged(watcher: RequirementsWatcher, notMetRequirements: Int) {
        val downloadManager = target as DownloadManager
        DownloadManager.DEFAULT_MAX_PARALLEL_DOWNLOADS
        // Forwards both arguments unchanged to the manager's c method.
        downloadManager.c(watcher, notMetRequirements)
    }

    override fun onSuccess(result: Boolean?) {
        // Passes the target and the possibly null result to the static a on RemoteConfigManager.
        RemoteConfigManager.a(target as RemoteConfigManager, result)
    }
}
