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
        // A null message is written as "null" by the string template.
        val recordText = "user:${userAccountText}/auth:${authType}\n${exceptionText}"
        // Only the combined text is carried over; the new Throwable has its own stack trace, not
        // the original's.
        val newException = Throwable(recordText)
        Logg.debugLog("RecordExceptionUseCase", "${newException.message}")
        crashlytics.recordException(newException)
    }
}
