/*
 * Requests one fixed dtno query from the after-market web service, parses the returned rows into
 * MarketSignDtno with Gson, and turns the first row into view data, with every failure held in the
 * returned Result.
 */
package com.privovio.android_linenrufuture.repositories

import com.privovio.android_linenrufuture.extension.toMarketSignViewData
import com.privovio.android_linenrufuture.model.dtno.MarketSignDtno
import com.privovio.android_linenrufuture.view.indexandfuture.data.LinEnruMarketSignViewData
import com.privovio.backend2.base.extension.toJsonArrayString
import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class MarketSignDtnoRepositoryImpl(
    private val realTimeAfterMarketWeb: RealTimeAfterMarketWeb,
    private val gson: Gson
) : MarketSignDtnoRepository {
    /**
     * 台指期
     * */
    override suspend fun invoke(): kotlin.Result<LinEnruMarketSignViewData> {
        // Every argument is fixed, so each call requests the same data; a failed web call's Result
        // passes through mapCatching unchanged.
        return realTimeAfterMarketWeb.getDtno(
            dtno = 59711525L,
            paramStr = "AssignID=TWA00;MTPeriod=0;DTMode=0;DTRange=20;DTOrder=1;MajorTable=M002;NullReplace=0;CaptionMode=0;CacheTime=30;",
            assignSpid = "",
            keyMap = "",
            filterNo = 0L
        )
            .mapCatching { data ->
                val list: List<MarketSignDtno> =
                    gson.fromJson(data.toJsonArrayString(), object : TypeToken<List<MarketSignDtno>>() {}.type)
                // first() throws on an empty row list, and mapCatching turns that into a failed
                // Result instead of letting it reach the caller.
                list.first()
                    .toMarketSignViewData()
            }
    }
}
