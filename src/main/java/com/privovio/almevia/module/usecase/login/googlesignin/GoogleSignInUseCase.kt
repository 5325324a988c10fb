package com.privovio.almevia.module.usecase.login.googlesignin

import android.app.Activity
import androidx.fragment.app.Fragment
import com.privovio.almevia.module.activityresult.ActivityResultDelegate

/**
 * Google sign-in: the Google id token of the account the user picks; the host forwards the
 * activity results.
 */
interface GoogleSignInUseCase : ActivityResultDelegate {
    suspend fun login(activity: Activity, isFilterAuthorizedAccounts: Boolean): Result<String>

    suspend fun login(fragment: Fragment, isFilterAuthorizedAccounts: Boolean): Result<String>
}
