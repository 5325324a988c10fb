/*
 * Passes the activity's current intent to its handleIntent when invoked.
 */
package app.launch

import com.privovio.android_linenrufuture.view.LaunchActivity

class LaunchIntentLambda(
    private val activity: LaunchActivity
) : () -> Unit {
    override fun invoke() {
        activity.handleIntent(activity.intent)
    }
}
