/*
 * Logs out through the activity's login helper, then starts whatever intent that logout call
 * returns.
 */
package app.listeners2

import android.content.Intent

import com.privovio.android_linenrufuture.view.more.PersonalProfileActivity

class PersonalProfileLogoutAction(
    private val activity: PersonalProfileActivity
) {

    suspend operator fun invoke() {
        val intent = activity.loginHelper.logout(activity)
        activity.startActivity(intent)
    }
}
