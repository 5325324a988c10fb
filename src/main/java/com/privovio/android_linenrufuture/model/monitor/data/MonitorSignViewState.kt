/*
 * Pairs one monitor sign with whether push delivery is enabled for it.
 */
package com.privovio.android_linenrufuture.model.monitor.data

data class MonitorSignViewState(
    val monitorSignBase: MonitorSignBase,
    val isNeedPush: Boolean
)
