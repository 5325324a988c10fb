/*
 * Bundles button text and page text with a TrialWindowConfig in one immutable value.
 */
package com.privovio.android_linenrufuture.view.indexandfuture.data

import com.privovio.android_linenrufuture.model.userauthorization.data.TrialWindowConfig

data class TrialViewConfigData(
    val buttonText: String,
    val trialWindowConfig: TrialWindowConfig,
    val pageText: String
)
