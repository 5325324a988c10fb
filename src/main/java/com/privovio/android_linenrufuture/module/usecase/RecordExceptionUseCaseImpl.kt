/*
 * Reports a throwable to Firebase Crashlytics after prefixing its message with the stored account
 * and the parsed login authorization type, so each report shows which user it came from.
 */
package com.privovio.android_linenrufuture.module.usecase

import com.privovio.android_linenrufuture.model.userauthorization.AuthTypeParser
import com.privovio.android_linenrufuture.module.sharedpreference.UserInformationSharedPreference
import com.privovio.android_linenrufuture.utils.Logg
import com.google.firebase.crashlytics.FirebaseCrashlytics

class RecordExceptionUseCaseImpl(
    private val preference: UserInformationSharedPreference,
    private val crashlytics: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()
) : RecordExceptionUseCase {

    override fun recordException(throwable: Throwable) {
        val userAccountText = preference.account
        val authType = AuthTypeParser.toEnRuFutureAuthorizationType(
            preference.userLoginAuthorizationTypeValue
        )
        val exceptionText = throwable.message
        // If the throwable has no message, the string template renders the second line as the text
        // null.
        val recordText = "user:${userAccountText}/auth:${authType}\n${exceptionText}"
        // The combined text is carried over and the original is attached as the cause, keeping
        // its type and stack trace.
        val newException = Throwable(recordText, throwable)
        Logg.debugLog("RecordExceptionUseCase", "${newException.message}")
        crashlytics.recordException(newException)
    }
}
