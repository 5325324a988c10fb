/*
 * Runnable that performs one of three deferred actions, chosen by the constructor that built it:
 * recreating an activity, scrolling a label stock search list back to the top, or releasing a DRM
 * session. For activities, run skips ones that are finishing and first tries
 * tryRecreateWithoutRestart. Below API 28, that method drives a relaunch through reflective
 * handles held by ActivityRecreateHelper. A plain recreate() is called only when that attempt
 * returns false.
 */
package app.activity

import android.app.Activity
import android.os.Build
import com.privovio.community.page.labelstock.LabelStockSearchFragment
import com.google.android.exoplayer2.drm.DefaultDrmSession

/**
 * kind is only ever 0, 1 or 2, set by the matching public constructor, so each cast in run agrees
 * with the type of target.
 */
class DispatchTask private constructor(val kind: Int, val target: Any) : Runnable {
    constructor(activity: Activity) : this(0, activity)
    constructor(fragment: LabelStockSearchFragment) : this(1, fragment)
    constructor(session: DefaultDrmSession) : this(2, session)

    override fun run() {
        when (kind) {
            0 -> {
                val activity = target as Activity
                if (!activity.isFinishing && !tryRecreateWithoutRestart(activity)) {
                    activity.recreate()
                }
            }
            1 -> {
                val fragment = target as LabelStockSearchFragment
                // binding must be non-null when this runs, otherwise the !! throws.
                fragment.binding!!.labelStockSearchRecyclerView.scrollToPosition(0)
            }
            2 -> {
                val session = target as DefaultDrmSession
                session.release(null)
            }
        }
    }

    /**
     * Recreates [activity]. Below API 28 this goes through the activity thread by reflection.
     * Returns false when that path is unavailable or fails, so the caller can fall back
     * to a plain recreate().
     */
    private fun tryRecreateWithoutRestart(activity: Activity): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            activity.recreate()
            return true
        }
        // && binds tighter than ||, so this gives up when a relaunch call is needed but its method
        // was not found, or when neither stop method was found.
        if (ActivityRecreateHelper.needsRelaunchCall() && ActivityRecreateHelper.requestRelaunchMethod == null ||
            ActivityRecreateHelper.performStopLegacyMethod == null && ActivityRecreateHelper.performStopMethod == null
        ) {
            return false
        }
        return try {
            // A missing token or main thread object also returns false, before any lifecycle
            // callbacks are registered.
            val token = ActivityRecreateHelper.tokenField.get(activity) ?: return false
            val activityThread = ActivityRecreateHelper.mainThreadField.get(activity) ?: return false
            val application = activity.application
            val lifecycleCallbacks = ActivityRecreateHelper.RecreateLifecycleCallbacks(activity)
            application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
            ActivityRecreateHelper.mainHandler.post(RecreateStartTask(lifecycleCallbacks, token))
            try {
                if (ActivityRecreateHelper.needsRelaunchCall()) {
                    ActivityRecreateHelper.requestRelaunchMethod.invoke(
                        activityThread, token, null, null, 0, false, null, null, false, false
                    )
                } else {
                    activity.recreate()
                }
            } finally {
                // Posted in finally, so the finish task is queued even when the relaunch call
                // throws.
                ActivityRecreateHelper.mainHandler.post(RecreateFinishTask(application, lifecycleCallbacks))
            }
            true
        } catch (t: Throwable) {
            false
        }
    }
}
