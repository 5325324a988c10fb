/*
 * Keeps the profile activity's screen awake or lets it sleep to match a toggle, then saves the
 * choice and logs an analytics event.
 */
package com.privovio.android_linenrufuture.view.more

import android.view.WindowManager
import n4.AnalyticsLogger
import com.privovio.android_linenrufuture.logevent.CombineAnalyticAdapter

class DisplayAlwaysOnListener(private val activity: PersonalProfileActivity) : (Boolean) -> Unit {
    override fun invoke(isDisplayAlwaysOn: Boolean) {
        // If the activity has no window, the flag change is skipped but the save and log below
        // still run.
        if(isDisplayAlwaysOn){
            activity.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }else{
            activity.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        activity.moreViewModel.saveDisPlayAlwaysOn(isDisplayAlwaysOn)
        AnalyticsLogger.logEvent("tab","LightUp",CombineAnalyticAdapter,"More_41")
    }
}
