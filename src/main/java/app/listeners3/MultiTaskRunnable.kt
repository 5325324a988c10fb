/*
 * Runs one of two jobs picked by the constructor: scrolling the live stream chat to its newest
 * message, or setting the app's notification delegate for Firebase Messaging. The payload and
 * target fields hold different types for each job and are cast back in run.
 */
package app.listeners3

import android.app.NotificationManager
import android.content.Context
import android.os.Binder
import android.util.Log
import com.privovio.community.page.livestream.detail.LiveStreamDetailActivity
import com.google.android.gms.tasks.TaskCompletionSource
import java.util.Queue

class MultiTaskRunnable private constructor(val type: Int, val flag: Boolean, val payload: Any, val target: Any) :
        Runnable {

    constructor(context: Context, flag: Boolean, taskCompletionSource: TaskCompletionSource<*>) :
            this(1, flag, context, taskCompletionSource)

    constructor(flag: Boolean, messagePair: Pair<*, *>, activity: LiveStreamDetailActivity) :
            this(0, flag, messagePair, activity)

    override fun run() {
        when (type) {
            0 -> {
                val messagePair = payload as Pair<*, *>
                val liveStreamDetailActivity = target as LiveStreamDetailActivity
                // When flag is false, the queue in the pair's first element is polled, which
                // removes one entry; the scroll happens only if that entry existed. When flag is
                // true, the queue is left untouched.
                if (flag || (messagePair.first as Queue<*>).poll() != null) {
                    // The count check avoids scrolling to -1 on an empty list; with 5 items it
                    // scrolls to position 4.
                    if (liveStreamDetailActivity.chatAdapter.itemCount > 0) liveStreamDetailActivity.binding.contentRecyclerView.scrollToPosition(
                            liveStreamDetailActivity.chatAdapter.itemCount - 1)
                }
            }
            else -> {
                val context = payload as Context
                val taskCompletionSource = target as TaskCompletionSource<Void?>
                try {
                    // Only proceeds when the calling uid matches the app's own uid; otherwise it
                    // just logs and changes nothing.
                    if (Binder.getCallingUid() != context.applicationInfo.uid) Log.e(
                            "FirebaseMessaging",
                            "error configuring notification delegate for package " + context.packageName)
                    else {
                        val storePrefs = context.applicationContext
                        val prefs = (storePrefs ?: context).getSharedPreferences(
                                "com.google.firebase.messaging",
                                Context.MODE_PRIVATE)
                        val editor = prefs.edit()
                        editor.putBoolean("proxy_notification_initialized", true)
                        editor.apply()
                        val notificationManager =
                                context.getSystemService(NotificationManager::class.java)
                        // When flag is true the delegate is set; when it is false, the delegate is
                        // cleared only if it is currently that package, leaving any other delegate
                        // in place.
                        if (flag) notificationManager.setNotificationDelegate(
                                "com.google.android.gms") else if (
                                "com.google.android.gms" == notificationManager.notificationDelegate)
                            notificationManager.setNotificationDelegate(null)
                    }
                } finally {
                    // Runs in finally, so anything waiting on the task is released with a null
                    // result even if the work above throws.
                    taskCompletionSource.trySetResult(null)
                }
            }
        }
    }
}
