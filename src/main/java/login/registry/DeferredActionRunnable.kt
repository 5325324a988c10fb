/*
 * Runnable that does one of two deferred jobs, picked by the constructor used. Built from the
 * cellphone registry fragment (kind 0), it shows the loading overlay. Built from an AppStartTrace
 * (kind 1), it builds an app-start TraceMetric with onCreate, onStart and onResume subtraces and
 * logs it. kind and target are fixed at construction, and run casts target back according to kind.
 */
package login.registry

import android.view.View
import com.privovio.almevia.view.registery.RegistryCellphoneFragment
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.util.Constants
import com.google.firebase.perf.v1.ApplicationProcessState
import com.google.firebase.perf.v1.TraceMetric

class DeferredActionRunnable : Runnable {

    val kind: Int

    val target: Any

    constructor(fragment: RegistryCellphoneFragment) {
        kind = 0
        target = fragment
    }

    constructor(trace: AppStartTrace) {
        kind = 1
        target = trace
    }

    override fun run() {
        when (kind) {
            0 -> {
                val fragment = target as RegistryCellphoneFragment
                // The ?. chain makes this do nothing when binding or the loading view is null.
                fragment.binding?.loadingInclude?.root?.visibility =
                View.VISIBLE
            }
            else -> {
                val trace = target as AppStartTrace
                // Each duration is measured from one of the trace's points to the next: the whole
                // trace spans f to i, and the subtraces span f to g, g to h and h to i.
                val appStartBuilder = TraceMetric.newBuilder()
                    .setName(Constants.TraceNames.APP_START_TRACE_NAME.toString())
                    .setClientStartTimeUs(trace.f.getMicros())
                    .setDurationUs(trace.f.getDurationMicros(trace.i))
                // Capacity 3 matches the three subtraces added below.
                val subtraces: MutableList<TraceMetric> = ArrayList(3)

                subtraces.add(
                    TraceMetric.newBuilder()
                        .setName(Constants.TraceNames.ON_CREATE_TRACE_NAME.toString())
                        .setClientStartTimeUs(trace.f.getMicros())
                        .setDurationUs(trace.f.getDurationMicros(trace.g))
                        .build()
                )
                subtraces.add(
                    TraceMetric.newBuilder().setName(Constants.TraceNames.ON_START_TRACE_NAME
                        .toString())
                        .setClientStartTimeUs(trace.g.getMicros())
                        .setDurationUs(trace.g.getDurationMicros(trace.h))
                        .build()
                )
                subtraces.add(
                    TraceMetric.newBuilder().setName(Constants.TraceNames.ON_RESUME_TRACE_NAME
                        .toString())
                        .setClientStartTimeUs(trace.h.getMicros())
                        .setDurationUs(trace.h.getDurationMicros(trace.i))
                        .build()
                )
                // Subtraces and the perf sessions built from trace.j are attached before the
                // metric is built and passed to trace.b.log with the FOREGROUND_BACKGROUND state.
                appStartBuilder.addAllSubtraces(subtraces)
                    .addPerfSessions(trace.j.build())
                trace.b
                    .log(appStartBuilder.build(), ApplicationProcessState.FOREGROUND_BACKGROUND)
            }
        }
    }
}
