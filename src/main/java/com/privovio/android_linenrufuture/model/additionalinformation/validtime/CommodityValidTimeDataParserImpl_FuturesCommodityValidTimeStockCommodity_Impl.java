/*
 * Converts a generic CommodityValidTime into a FuturesCommodityValidTimeStockCommodity. It copies
 * the commodity key and the expired, start, open, close and liquidate times, and returns the
 * result as AdditionalInformation.
 */
package com.privovio.android_linenrufuture.model.additionalinformation.validtime;

import com.privovio.data_additionalinformation.model.CommodityValidTimeDataParserImpl;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;
import com.privovio.domain_additionalinformation.data.CommodityValidTime;

public final class CommodityValidTimeDataParserImpl_FuturesCommodityValidTimeStockCommodity_Impl
        extends CommodityValidTimeDataParserImpl {

    @Override
    public AdditionalInformation mapTo(CommodityValidTime origin) {
        // Arguments are positional and must follow the constructor's order; swapping two fields of
        // the same type would compile but misassign them. A null origin throws
        // NullPointerException at the first getter.
        return new FuturesCommodityValidTimeStockCommodity(
                origin.getCommKey(),
                origin.getExpiredTime(),
                origin.getStartTime(),
                origin.getOpenTime(),
                origin.getCloseTime(),
                origin.getLiquidateTime()
        );
    }

}
