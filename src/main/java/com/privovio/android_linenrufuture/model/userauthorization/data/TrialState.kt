/*
 * Trial quota holder; hasTrialAuth is true only for a positive remainQuota.
 */
package com.privovio.android_linenrufuture.model.userauthorization.data

data class TrialState(
        val remainQuota: Int
) {

    val hasTrialAuth: Boolean = remainQuota > 0
}
