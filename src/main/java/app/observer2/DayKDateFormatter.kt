/*
 * Maps a chart axis value to a label for the matching raData entry, formatting its timestamp with
 * MONTH_SLASH_DAY_FORMATTER and falling back to "-".
 */
package app.observer2

import com.privovio.android_linenrufuture.extension.DateFormatStyle
import com.privovio.android_linenrufuture.extension.getTaiwanTime
import com.privovio.android_linenrufuture.extension.toStringFormat
import com.privovio.android_linenrufuture.view.indexandfuture.data.LinEnRuDayKDTO
import java.util.Calendar

class DayKDateFormatter(private val raData: List<LinEnRuDayKDTO>): (kotlin.Any) -> kotlin.Any {
    override fun invoke(axisValue: kotlin.Any): kotlin.Any {
        val value = (axisValue as Number).toFloat()
        // The float is truncated toward zero, so 3.7 reads index 3 and -0.5 reads index 0. On a
        // five-item list, 10 gives null and so "-".
        val item = raData.getOrNull(value.toInt())
        return item?.let {
            val cal = Calendar.getInstance().getTaiwanTime(item.dayKPowerIndexDataDTO.timeStamp)
            cal.time.toStringFormat(DateFormatStyle.MONTH_SLASH_DAY_FORMATTER) ?: "-"
        } ?: "-"
    }

}
