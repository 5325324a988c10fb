/*
 * Turns a MarketSignDtno into LinEnruMarketSignViewData. The date string becomes epoch
 * milliseconds and the numeric sign becomes an enum entry.
 */
package com.privovio.android_linenrufuture.extension

import android.icu.text.SimpleDateFormat

import com.privovio.android_linenrufuture.model.dtno.MarketSignDtno
import com.privovio.android_linenrufuture.view.indexandfuture.data.LinEnruMarketSignEnum
import com.privovio.android_linenrufuture.view.indexandfuture.data.LinEnruMarketSignViewData

import java.text.ParseException
import java.util.Locale

/**
 * dtno 轉換成 ui view data
 */
@Throws(ParseException::class)
fun MarketSignDtno.toMarketSignViewData(): LinEnruMarketSignViewData {
    // This android.icu formatter sets no zone, so it uses the device default rather than GMT+8. A
    // string that does not match the pattern throws ParseException.
    val date = SimpleDateFormat(DateFormatStyle.YEAR_MONTH_DAY_FORMATTER.pattern, Locale.TAIWAN)
        .parse(this.dateString)
    // A null marketSign is compared as 0. A value that matches no entry falls back to CORRECTION.
    val marketSignEnum = LinEnruMarketSignEnum.values().find {
        it.value == marketSign ?: 0
    } ?: LinEnruMarketSignEnum.CORRECTION
    return LinEnruMarketSignViewData(
        time = date.time,
        linEnruMarketSignEnum = marketSignEnum
    )
}
