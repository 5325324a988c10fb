/*
 * Holds one condition in view form, with strategy and view resource as app types rather than plain
 * ids; being Parcelable, it can be put in a Bundle or Intent.
 */
package com.privovio.android_linenrufuture.model.monitor.data

import androidx.compose.runtime.internal.StabilityInferred
import com.privovio.android_linenrufuture.view.monitor.selnovan.SelnoVanStrategy
import com.privovio.android_linenrufuture.view.monitor.selnovan.SelnoVanViewResource
import kotlinx.android.parcel.Parcelize
import android.os.Parcelable

@StabilityInferred(parameters = 0)
@Parcelize
data class SelnoVanConditionViewData(
    val conditionId: Long,
    val commKey: String = "TXF1",
    val strategy: SelnoVanStrategy,
    val isNeedToPush: Boolean,
    val viewResourceIdEnum: SelnoVanViewResource
) : Parcelable
