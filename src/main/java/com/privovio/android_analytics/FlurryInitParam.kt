package com.privovio.android_analytics

import android.util.Log
import androidx.annotation.StringRes
import com.privovio.android_linenrufuture.R

/**
 * How Flurry starts: the string resource of its API key, logging, session and crash capture.
 */
class FlurryInitParam(
    @StringRes val flurryApiKey: Int = R.string.flurry_api_key,
    val isWithLogEnabled: Boolean = false,
    val withLogLevel: Int = Log.WARN,
    val withContinueSessionMillis: Long = 10_000L,
    val isWithCaptureUncaughtExceptions: Boolean = true,
)
