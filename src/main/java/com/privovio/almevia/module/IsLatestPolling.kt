/*
 * Polls whether the stored access token is still the latest one, and calls accessTokenExpired when
 * the identity provider says no or the check fails. The last check time lives in shared
 * preferences under "lastTime", so the interval holds across instances. The loop wakes every 30
 * seconds but only calls the provider once intervalSecs have passed. The running flag is both the
 * loop condition and the guard against a second start. stop only clears it, so the loop ends after
 * its current delay.
 */
package com.privovio.almevia.module

import android.content.Context
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.identityprovider.service.IdentityProviderWeb
import com.privovio.almevia.util.AlmeViaSharedPreferenceManager
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import org.koin.java.KoinJavaComponent

internal class IsLatestPolling(
    context: Context,
    private val setting: Setting,
    private val identityProvider: IdentityProviderWeb,
    private val intervalSecs: Long = 60,
    private val accessTokenExpired: () -> Unit
) {

    private val sharedPreferenceManager by lazy {
        KoinJavaComponent.getKoin().get<AlmeViaSharedPreferenceManager>()
    }

    var running = false
        private set

    /**
     * Suspends until stop() is called. A second concurrent start fails with IllegalStateException,
     * and every exception but cancellation comes back as Result.failure.
     */
    suspend fun start(): Result<Unit> {
        try {
            if (running) {
                throw IllegalStateException()
            }

            running = true
            while (running) {
                val lastTime = sharedPreferenceManager.sharedPreferences.getLong("lastTime", 0)
                val currentTime = System.currentTimeMillis()
                // While the token content is blank or an empty JSON object, no check is made and
                // the loop just sleeps.
                if (setting.accessToken.originContent.isBlank() ||
                    setting.accessToken.originContent == "{}") {
                    // do nothing
                } else if (Math.abs(currentTime - lastTime) >= intervalSecs * 1000) {
                    // The time is stored before the network call, so a failed or slow check still
                    // waits a full interval. With the default 60, that is 60000 ms; a stored 0
                    // lets the first check pass at once. Math.abs also treats a clock moved
                    // backwards as elapsed.
                    sharedPreferenceManager.sharedPreferences.edit()
                        .putLong("lastTime", currentTime)
                        .apply()
                    identityProvider.isTokenLatest().fold(onSuccess = {
                        if (!it) {
                            accessTokenExpired.invoke()
                        }
                    }, onFailure = {
                        accessTokenExpired.invoke()
                    })
                }

                // This tick is fixed and independent of intervalSecs, so with the default 60 a
                // check happens about every second tick.
                delay(30*1000)
            }
            running = false

            return Result.success(Unit)
        } catch (e: CancellationException) {
            // The flag is reset before rethrowing, so a later start after cancellation is not
            // rejected.
            running = false
            throw e
        } catch (e: Throwable) {
            return Result.failure(e)
        }
    }

    fun stop() {
        running = false
    }
}
