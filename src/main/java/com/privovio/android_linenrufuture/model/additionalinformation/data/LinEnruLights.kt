/*
 * Holds one row, mapped from named columns, of a time value and a signal value, each defaulting to
 * 0L when omitted; instances of this type order by time.
 */
package com.privovio.android_linenrufuture.model.additionalinformation.data

import com.privovio.common_additionalinformation.Information
import com.privovio.common_additionalinformation.ParseInfo
import com.privovio.common_additionalinformation.Source
import com.privovio.common_additionalinformation.TargetParam
import com.privovio.domain_additionalinformation.data.AdditionalInformation

@Information(typeName = LinEnruLights.TYPE_NAME, version = 1)
@Source(kClasses = [LinEnruLights::class])
data class LinEnruLights(
	@TargetParam
	@ParseInfo(columnName = "時間")
	val time: Long = 0L,
	@ParseInfo(columnName = "王小明_大盤燈號")
	val twa00LightSignal: Long = 0L
) : AdditionalInformation() {
	override fun compareTo(other: AdditionalInformation): Int {
		// Two LinEnruLights compare by time alone, so rows with equal time compare as 0 even if
		// their signals differ; other types use the base ordering.
		return if (other is LinEnruLights) {
			time.compareTo(other.time)
		} else {
			super.compareTo(other)
		}
	}

	companion object {
		const val TYPE_NAME = "LinEnruLights"
	}
}
