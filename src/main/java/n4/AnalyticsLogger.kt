package n4

import com.privovio.android_linenrufuture.logevent.CombineAnalyticAdapter

/**
 * Logs [eventName] with one parameter, [key] = [value], through the app's analytics adapter.
 */
object AnalyticsLogger {
    fun logEvent(key: String, value: String, adapter: CombineAnalyticAdapter, eventName: String) =
        adapter.logEvent(eventName, mapOf(key to value))

    fun log(key: String, value: String, adapter: CombineAnalyticAdapter, eventName: String) =
        logEvent(key, value, adapter, eventName)
}
