/*
 * Opens the access-web screen for a URL by starting its intent from the main activity.
 */
package app.obvoro

import com.privovio.accessweb.view.AccessWebActivity
import com.privovio.android_linenrufuture.MainActivity

suspend fun launchAccessWeb(activity: MainActivity, url: String) {
    activity.startActivity(
        AccessWebActivity.createIntent(activity, url, "")
    )
}
