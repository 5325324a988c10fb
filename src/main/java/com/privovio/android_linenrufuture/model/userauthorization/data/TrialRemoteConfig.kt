/*
 * Bundles trial button and page texts, window labels, trial key and lastingSecond into one value.
 */
package com.privovio.android_linenrufuture.model.userauthorization.data

data class TrialRemoteConfig(
        val buttonText: String,
        val trialWindowConfig: TrialWindowConfig,
        val trialKey: String,
        val pageText: String,
        val lastingSecond: Long
)
