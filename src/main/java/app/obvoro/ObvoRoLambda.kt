/*
 * String callback that calls setObvoRoRead(true) on the activity's view model; the string argument
 * is ignored.
 */
package app.obvoro

import com.privovio.android_linenrufuture.MainActivity

class ObvoRoLambda(
    private val activity: MainActivity
) : (String) -> Unit {

    override fun invoke(value: String) {
        activity.mainViewModel.setObvoRoRead(true)
    }
}
