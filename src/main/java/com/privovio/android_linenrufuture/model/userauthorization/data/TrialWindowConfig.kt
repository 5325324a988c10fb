/*
 * Four trial window labels parsed by Gson; SerializedName fixes the JSON keys, so renaming
 * properties keeps parsing intact.
 */
package com.privovio.android_linenrufuture.model.userauthorization.data

import com.google.gson.annotations.SerializedName

data class TrialWindowConfig(
        @SerializedName("subscribe1") val subscribe1: String,
        @SerializedName("subscribe2") val subscribe2: String,
        @SerializedName("buttonRight") val buttonRight: String,
        @SerializedName("buttonLeft") val buttonLeft: String
)
