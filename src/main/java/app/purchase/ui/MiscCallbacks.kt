/*
 * Groups four callbacks in one class, each shared as a companion instance: a tab strategy that
 * does nothing, a task continuation returning -1, a retry strategy that follows backend redirects,
 * and a creator that rebuilds a StarRating from a Bundle. Any instance implements all four roles.
 */
package app.purchase.ui

import android.os.Bundle
import com.google.android.datatransport.runtime.logging.Logging
import com.google.android.datatransport.runtime.retries.RetryStrategy
import com.google.android.exoplayer2.Bundleable
import com.google.android.exoplayer2.StarRating
import com.google.android.exoplayer2.util.Assertions
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.messaging.FcmBroadcastProcessor
import transport.CctBackend.BackendRequest
import transport.CctBackend.BackendResponse

// The variant number is not stored; every instance behaves the same.
class MiscCallbacks(variant: Int) :
    TabLayoutMediator.TabConfigurationStrategy,
    Continuation<Any?, Int>,
    RetryStrategy<Any?, Any?>,
    Bundleable.Creator<Bundleable> {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Tabs need no extra configuration.
    }

    /**
     * The task's result and outcome are ignored, so the return value is -1 in every case.
     */
    override fun then(task: Task<Any?>): Int {
        // Reads the static field so its class gets initialized.
        FcmBroadcastProcessor.c
        return -1
    }

    override fun shouldRetry(url: Any?, response: Any?): Any? {
        val request = url as BackendRequest?
        val r = response as BackendResponse
        // With a redirect, the result is a new request to the redirect target. Without one, the
        // result is null.
        if (r.redirectUrl != null) {
            Logging.d("CctTransportBackend", "Following redirect to: %s", r.redirectUrl)
            // The new request keeps the original extras and payload. The !! throws if no original
            // request was passed.
            return BackendRequest(r.redirectUrl, request!!.extras, request.payload)
        }
        return null
    }

    override fun fromBundle(bundle: Bundle): Bundleable {
        // A bundle whose type field is not 2 is rejected. A missing type reads as -1 and also
        // fails the check.
        Assertions.checkArgument(bundle.getInt(StarRating.keyForField(0), -1) == 2)
        val maxStars = bundle.getInt(StarRating.keyForField(1), 5)
        val rating = bundle.getFloat(StarRating.keyForField(2), -1.0f)
        // -1 marks an absent rating. For example, an empty bundle that passed the check would give
        // StarRating(5) with no rating.
        return if (rating == -1.0f) StarRating(maxStars) else StarRating(maxStars, rating)
    }

    /**
     * The constants differ only in name, which tells callers which role each one serves.
     */
    companion object {
        @JvmField
        val TAB_CONFIGURATION_STRATEGY = MiscCallbacks(0)

        @JvmField
        val TASK_CONTINUATION = MiscCallbacks(1)

        @JvmField
        val REDIRECT_RETRY_STRATEGY = MiscCallbacks(2)

        @JvmField
        val STAR_RATING_CREATOR = MiscCallbacks(3)
    }
}
