/*
 * Builds the trial settings from Firebase Remote Config and uses the trial key in them to read and
 * update a remote trial quota through TrialWeb. getConfig reads five remote keys and parses the
 * popup JSON with Gson. It falls back to defaults for bad JSON, a zero time or an empty key. The
 * three suspend quota methods share one lazily built config and run on the IO dispatcher. They
 * turn a failed web call or a null response field into a TrialException for the caller.
 */
package com.privovio.android_linenrufuture.repositories

import com.privovio.android_linenrufuture.model.userauthorization.data.TrialRemoteConfig
import com.privovio.android_linenrufuture.model.userauthorization.data.TrialWindowConfig
import com.privovio.android_linenrufuture.utils.Logg
import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.backend2.trial.service.TrialWeb
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext

class TrialRepositoryImpl(
    private val trialWeb: TrialWeb,
    private val firebaseRemoteConfig: FirebaseRemoteConfig,
    private val gson: Gson,
    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider()
) : TrialRepository {
    override fun getConfig(): TrialRemoteConfig {
        val button = firebaseRemoteConfig.getString("TrialMechanismButton")
        val windowJson = firebaseRemoteConfig.getString("TrialMechanismPopup")
        // A parse failure of any Exception type falls back to the same built-in popup texts, so a
        // malformed remote value does not stop the config from being built.
        val windowConfig: TrialWindowConfig = try {
            gson.fromJson(windowJson, TrialWindowConfig::class.java)
        } catch (e: JsonSyntaxException) {
            TrialWindowConfig(
                subscribe1 = "試用上限已到",
                subscribe2 = "免費版部分功能受限",
                buttonRight = "升級",
                buttonLeft = "免費"
            )
        } catch (e: JsonParseException) {
            TrialWindowConfig(
                subscribe1 = "試用上限已到",
                subscribe2 = "免費版部分功能受限",
                buttonRight = "升級",
                buttonLeft = "免費"
            )
        } catch (e: Exception) {
            TrialWindowConfig(
                subscribe1 = "試用上限已到",
                subscribe2 = "免費版部分功能受限",
                buttonRight = "升級",
                buttonLeft = "免費"
            )
        }
        // An empty remote value, which getString gives for an unset key, is replaced by a default
        // key before any web call can use it.
        var trialKey = firebaseRemoteConfig.getString("TrialMechanismSettings").ifEmpty {
            "YOUR_TRIAL_KEY"
        }
        val trialLimitString = firebaseRemoteConfig.getString("TrialMechanismText")
        val originQuota = firebaseRemoteConfig.getLong("TrialMechanismTime")
        if (trialKey.isEmpty()) {
            FirebaseCrashlytics.getInstance()
                .recordException(Throwable("RemoteConfig Trail Key Null Exception"))
            trialKey = "YOUR_TRIAL_KEY"
        }
        // getLong yields 0 for a missing or non-numeric value. That case is reported to
        // Crashlytics and replaced by 1080, while any other value, such as 600, passes through
        // unchanged.
        val quota = if (originQuota == 0L) {
            FirebaseCrashlytics.getInstance()
                .recordException(Throwable("RemoteConfig Trail Time Null Exception"))
            1080L
        } else {
            originQuota
        }
        // The display text goes into pageText and the numeric limit into lastingSecond.
        return TrialRemoteConfig(
            buttonText = button,
            trialWindowConfig = windowConfig,
            trialKey = trialKey,
            pageText = trialLimitString,
            lastingSecond = quota
        ).also {
            Logg.debugLog("TrialRepo", "config $it")
        }
    }

    override val flowException = MutableSharedFlow<TrialException>()

    /**
     * Built on first use by any quota call and then kept for the life of this instance, so Remote
     * Config values that change afterwards never reach the key sent to TrialWeb.
     */
    private val trialConfig by lazy {
        getConfig()
    }

    /**
     * Returns the remote quota for the trial key. A failed call becomes ApiException carrying the
     * original error, and a response without quota becomes NullRequestBodyException.
     */
    override suspend fun getTrailQuota(): Int = withContext(dispatcherProvider.io()) {
        val getQuotaTimeResponseBody = trialWeb.getQuotaTime(trialConfig.trialKey)
            .getOrElse { exception ->
                throw TrialException.ApiException(exception)
            }
        getQuotaTimeResponseBody.quota
            ?: throw TrialException.NullRequestBodyException("quota is null")
    }

    /**
     * Records one trial use on the server and returns its hasTrialAuth flag, failing the same way
     * as getTrailQuota.
     */
    override suspend fun setQuotaMinusOne(): Boolean = withContext(dispatcherProvider.io()) {
        val setQuotaUsedResponseBody = trialWeb.setQuotaUsageUse(trialConfig.trialKey)
            .getOrElse { exception ->
                throw TrialException.ApiException(exception)
            }
        setQuotaUsedResponseBody.hasTrialAuth
            ?: throw TrialException.NullRequestBodyException(
                "hasTrialAuth is null"
            )
    }

    /**
     * Sends quotaUsed to the server for the trial key and returns hasTrialAuth, with errors mapped
     * as in the other quota calls.
     */
    override suspend fun setTrialQuotaUsed(quotaUsed: Int): Boolean =
        withContext(dispatcherProvider.io()) {
            val setQuotaUsedResponseBody = trialWeb.setQuotaTimeUse(trialConfig.trialKey, quotaUsed)
                .getOrElse { exception ->
                    throw TrialException.ApiException(exception)
                }
            setQuotaUsedResponseBody.hasTrialAuth
                ?: throw TrialException.NullRequestBodyException("hasTrialAuth is null")
        }

    /**
     * Sealed, so callers can handle both failure kinds exhaustively in a when expression.
     */
    sealed class TrialException(cause: Throwable) : Exception(cause) {
        class ApiException(throwable: Throwable) : TrialException(throwable)
        /**
         * The message is held by a wrapped Throwable cause, so this exception's own message is
         * that cause's toString, for example "java.lang.Throwable: quota is null".
         */
        class NullRequestBodyException(message: String) : TrialException(Throwable(message))
    }
}
