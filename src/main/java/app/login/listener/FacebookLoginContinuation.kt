/*
 * Starts Facebook login via the parent activity's login module; it is skipped if either is null.
 */
package app.login.listener

import com.privovio.almevia.view.login.LoginFragment

suspend fun FacebookLoginContinuation(fragment: LoginFragment) {
    fragment.parentActivity?.loginModule?.fbLogin()
}
