/*
 * Maps a CommodityValidTime record into a CommodityValidTimeStockCommodity by copying its
 * commodity key and its expired, start, open, close and liquidate times in that order.
 */
package com.privovio.android_linenrufuture.model.additionalinformation.data;

import com.privovio.data_additionalinformation.model.CommodityValidTimeDataParserImpl;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;
import com.privovio.domain_additionalinformation.data.CommodityValidTime;

public final class CommodityValidTimeDataParserImpl_CommodityValidTimeStockCommodity_Impl extends CommodityValidTimeDataParserImpl {


    @Override
    public AdditionalInformation mapTo(CommodityValidTime origin) {
        // Argument order must match the CommodityValidTimeStockCommodity constructor; a null
        // origin throws NullPointerException at the first getter.
        return new CommodityValidTimeStockCommodity(origin.getCommKey(), origin.getExpiredTime(),
                origin.getStartTime(), origin.getOpenTime(), origin.getCloseTime(), origin.getLiquidateTime());
    }
}
