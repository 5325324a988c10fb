/*
 * Stores two values in first and second and hands them to one of five callbacks: tab labelling,
 * dropped-event recording, a metadata event, a schedule result or a task continuation. The
 * constructor used fixes what the two fields hold, so only the matching override may run; the
 * others cast the fields to the wrong types and throw.
 */
package app.listeners

import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId
import requests.RequestRegistry

// Each constructor decides which of the callbacks below this instance serves.
class DelegatingCallback : TabLayoutMediator.TabConfigurationStrategy, SynchronizationGuard.CriticalSection<Any?>,
  ListenerSet.Event<AnalyticsListener>, TransportScheduleCallback, Continuation<Any?, Any?> {
  val first: Any
  val second: Any

  /**
   * For each entry the Int count is widened to Long and recorded for its log source with reason
   * INVALID_PAYLOD, so {"x" to 3} records 3L for "x". An empty map records nothing, and the
   * section returns null.
   */
  override fun execute(): Any? {
    val uploader = first as Uploader
    val droppedCounts = second as Map<*, *>
    for ((logSource, count) in droppedCounts) {
      uploader.i.recordLogEventDropped(
        (count as Int).toLong(),
        LogEventDropped.Reason.INVALID_PAYLOD,
        logSource as String
      )
    }
    return null
  }

  override fun invoke(listener: AnalyticsListener) {
    val eventTime = first as AnalyticsListener.EventTime
    val metadata = second as Metadata
    listener.onMetadata(eventTime, metadata)
  }

  /**
   * position indexes both lists, so tab 2 gets nameList[2] as its text and pageTypeList[2] as its
   * tag; a list shorter than position + 1 throws.
   */
  override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
    val nameList = first as List<*>
    val pageTypeList = second as List<*>
    tab.text = nameList[position] as CharSequence?
    tab.tag = pageTypeList[position]
  }

  override fun onSchedule(error: Exception?) {
    @Suppress("UNCHECKED_CAST")
    val completionSource = first as TaskCompletionSource<CrashlyticsReportWithSessionId>
    val report = second as CrashlyticsReportWithSessionId
    // trySetException and trySetResult leave an already completed source untouched instead of
    // throwing, so a repeated schedule callback is ignored.
    if (error != null) {
      completionSource.trySetException(error)
    } else {
      completionSource.trySetResult(report)
    }
  }

  override fun then(task: Task<Any?>): Any? {
    val registry = first as RequestRegistry
    val key = second as String
    // The removal happens under the registry's monitor, so it cannot interleave with other code
    // that locks the same registry; the completed task itself is returned unchanged.
    synchronized(registry) {
      registry.pending.remove(key)
      return task
    }
  }

  constructor(uploader: Uploader, droppedCounts: Map<*, *>) {
    first = uploader
    second = droppedCounts
  }

  constructor(eventTime: AnalyticsListener.EventTime, metadata: Metadata) {
    first = eventTime
    second = metadata
  }

  constructor(completionSource: TaskCompletionSource<CrashlyticsReportWithSessionId>, report: CrashlyticsReportWithSessionId) {
    first = completionSource
    second = report
  }

  constructor(registry: RequestRegistry, key: String) {
    first = registry
    second = key
  }

  constructor(nameList: List<*>, pageTypeList: List<*>) {
    first = nameList
    second = pageTypeList
  }
}
