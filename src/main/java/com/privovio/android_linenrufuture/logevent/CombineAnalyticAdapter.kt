/*
 * Sends each analytics event to Firebase Analytics, Flurry and AnalyticsAgent from one singleton.
 * init must run first: it stores a weak reference to the application context that Firebase logging
 * reads, and only when a FlurryInitParam is given does it build the Flurry session and set up
 * AnalyticsAgent. Both logEvent forms pass the same name and map to all three, in that order.
 */
package com.privovio.android_linenrufuture.logevent

import android.content.Context
import android.os.Bundle
import com.privovio.android_analytics.FlurryInitParam
import com.privovio.application_user_behavior.AnalyticsAgent
import com.privovio.domain_user_behavior.data.Platform
import com.flurry.android.FlurryAgent
import com.google.firebase.analytics.FirebaseAnalytics
import java.lang.ref.WeakReference

/**
 * 多個統計集合
 */
object CombineAnalyticAdapter {

    /**
     * Null until init runs, and Firebase events are dropped without error while it is null or
     * cleared.
     */
    private var appContextRef: WeakReference<Context>? = null

    /**
     * 初始化
     */
    @JvmStatic
    @JvmOverloads
    fun init(context: Context, param: FlurryInitParam? = null) {
        appContextRef = WeakReference(context.applicationContext)
        // With no param, Flurry and AnalyticsAgent are not set up here. The context is already
        // stored, so Firebase logging still works.
        param ?: return
        FlurryAgent.Builder()
            .withLogEnabled(param.isWithLogEnabled)
            .withLogLevel(param.withLogLevel)
            .withContinueSessionMillis(param.withContinueSessionMillis)
            .withCaptureUncaughtExceptions(param.isWithCaptureUncaughtExceptions)
            .build(context, context.getString(param.flurryApiKey))
        AnalyticsAgent.initialization(context) {
            platform = Platform.Android
            appId = 53
        }
    }

    private fun logFirebaseEvent(name: String, parameter: Map<String, String>) {
        val appContext = appContextRef?.get()
        val firebaseAnalytics =
            appContext?.run { FirebaseAnalytics.getInstance(this) }
        Bundle().apply {
            // Here name is the parameter key, which shadows the event name used in logEvent below.
            parameter.forEach { (name, value) ->
                putString(name, value)
            }
        }.also { firebaseAnalytics?.logEvent(name, it) }
    }

    fun logEvent(name: String, parameter: Map<String, String>) {
        logFirebaseEvent(name, parameter)
        FlurryAgent.logEvent(name, parameter)
        AnalyticsAgent.getInstance().logEvent(name, parameter)
    }

    fun logEvent(name: String) {
        val emptyParameter = emptyMap<String, String>()
        logFirebaseEvent(name, emptyParameter)
        FlurryAgent.logEvent(name, emptyParameter)
        AnalyticsAgent.getInstance().logEvent(name, emptyParameter)
    }
}
