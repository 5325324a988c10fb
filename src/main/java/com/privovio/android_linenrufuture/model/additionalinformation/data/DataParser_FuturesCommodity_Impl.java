/*
 * Converts between a 15-entry string list and a FuturesCommodity, reading each field from a fixed
 * position in parse and writing it back to that position in toOrigin. Five text fields are passed
 * through unparsed: the key, name, kind, market type and extended group. A null entry among them
 * stays null. Numeric fields fall back to Long.MIN_VALUE or Double.MIN_VALUE when PrimitiveParser
 * returns null.
 */
package com.privovio.android_linenrufuture.model.additionalinformation.data;

import com.privovio.data_additionalinformation.model.DataParser;
import com.privovio.data_additionalinformation.util.PrimitiveParser;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

import java.util.Arrays;
import java.util.List;

public final class DataParser_FuturesCommodity_Impl implements DataParser {

    @Override
    public AdditionalInformation parse(List<String> originValues) {
        PrimitiveParser primitiveParser = PrimitiveParser.INSTANCE;

        // Reads positions 9, 2, 13, 10, 12, 6, 0, 1, 3, 11, 5, 4, 7, 14, 8 in the constructor's
        // argument order; a list shorter than 15 throws IndexOutOfBoundsException.
        return new FuturesCommodity(originValues.get(9), 
             primitiveParser.parseLongOrNull(originValues.get(2)) != null ? primitiveParser.parseLongOrNull(originValues.get(2)) : Long.MIN_VALUE,
                    originValues.get(13),
                    primitiveParser.parseDoubleOrNull(originValues.get(10)) != null ? primitiveParser.parseDoubleOrNull(originValues.get(10)) : Double.MIN_VALUE,
                    primitiveParser.parseDoubleOrNull(originValues.get(12)) != null ? primitiveParser.parseDoubleOrNull(originValues.get(12)) : Double.MIN_VALUE,
                    originValues.get(6),
                    primitiveParser.parseLongOrNull(originValues.get(0)) != null ? primitiveParser.parseLongOrNull(originValues.get(0)) : Long.MIN_VALUE,
                    primitiveParser.parseLongOrNull(originValues.get(1)) != null ? primitiveParser.parseLongOrNull(originValues.get(1)) : Long.MIN_VALUE,
                    primitiveParser.parseLongOrNull(originValues.get(3)) != null ? primitiveParser.parseLongOrNull(originValues.get(3)) : Long.MIN_VALUE,
                    primitiveParser.parseLongOrNull(originValues.get(11)) != null ? primitiveParser.parseLongOrNull(originValues.get(11)) : Long.MIN_VALUE,
                    originValues.get(5),
                    primitiveParser.parseDoubleOrNull(originValues.get(4)) != null ? primitiveParser.parseDoubleOrNull(originValues.get(4)) : Double.MIN_VALUE,
                    originValues.get(7),
                    primitiveParser.parseLongOrNull(originValues.get(14)) != null ? primitiveParser.parseLongOrNull(originValues.get(14)) : Long.MIN_VALUE,
                    primitiveParser.parseLongOrNull(originValues.get(8)) != null ? primitiveParser.parseLongOrNull(originValues.get(8)) : Long.MIN_VALUE);
    }

    @Override
    public List<String> toOrigin(AdditionalInformation model) {
        // Throws ClassCastException for any other model type.
        FuturesCommodity item = (FuturesCommodity) model;

        String extendCommGroup = item.getExtendCommGroup();
        String commKey = item.getCommKey();
        String commodityKind = item.getCommodityKind();
        String commodityName = item.getCommodityName();
        String marketType = item.getMarketType();

        long tradeUnit = item.getTradeUnit();
        long liquidationDate = item.getLiquidationDate();
        long launchDate = item.getLaunchDate();
        long openTime = item.getOpenTime();
        long tradeDate = item.getTradeDate();
        long closeTime = item.getCloseTime();
        long commodityChannelNumber = item.getCommodityChannelNumber();

        double limitUp = item.getLimitUp();
        double limitDown = item.getLimitDown();
        double settlementPrice = item.getSettlementPrice();

        // Positions written: 0 launch date, 1 liquidation date, 2 trade unit, 3 trade date, 4
        // settlement price, 5 name, 6 kind, 7 market type, 8 close time, 9 commKey, 10 limit up,
        // 11 channel number, 12 limit down, 13 extended group, 14 open time. A null name, kind,
        // market type, key or group puts a null element in the list.
        return Arrays.asList(String.valueOf(launchDate), String.valueOf(liquidationDate), String.valueOf(tradeUnit), String.valueOf(tradeDate), String.valueOf(settlementPrice), commodityName, commodityKind, marketType, String.valueOf(closeTime), commKey, String.valueOf(limitUp), String.valueOf(commodityChannelNumber), String.valueOf(limitDown), extendCommGroup, String.valueOf(openTime));
    }
}
