/*
 * Converts between a 14-entry string list and a FuturesCalculationTarget, reading fields by fixed
 * position in parse and writing them back to the same positions in toOrigin. Position 8 holds the
 * commodity key as raw text. Position 11 is parsed as an int index with Integer.MIN_VALUE as
 * fallback. The rest are longs or doubles that fall back to Long.MIN_VALUE or Double.MIN_VALUE
 * when PrimitiveParser returns null.
 */
package com.privovio.android_linenrufuture.model.additionalinformation.data;

import com.privovio.data_additionalinformation.model.DataParser;
import com.privovio.data_additionalinformation.util.PrimitiveParser;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

import java.util.Arrays;
import java.util.List;

public final class DataParser_FuturesCalculationTarget_Impl implements DataParser {

    @Override
    public AdditionalInformation parse(List<String> originValues) {
        PrimitiveParser primitiveParser = PrimitiveParser.INSTANCE;


        // Reads positions in the order 8, 11, 1, 3, 9, 10, 13, 7, 6, 12, 4, 5, 2, 0, which must
        // follow the constructor's parameter order; fewer than 14 entries throws
        // IndexOutOfBoundsException.
        return new FuturesCalculationTarget(originValues.get(8), 
            primitiveParser.parseIntOrNull(originValues.get(11)) != null ? primitiveParser.parseIntOrNull(originValues.get(11)) : Integer.MIN_VALUE,
                    primitiveParser.parseLongOrNull(originValues.get(1)) != null ? primitiveParser.parseLongOrNull(originValues.get(1)) : Long.MIN_VALUE,
                    primitiveParser.parseDoubleOrNull(originValues.get(3)) != null ? primitiveParser.parseDoubleOrNull(originValues.get(3)) : Double.MIN_VALUE,
                    primitiveParser.parseDoubleOrNull(originValues.get(9)) != null ? primitiveParser.parseDoubleOrNull(originValues.get(9)) : Double.MIN_VALUE,
                    primitiveParser.parseDoubleOrNull(originValues.get(10)) != null ? primitiveParser.parseDoubleOrNull(originValues.get(10)) : Double.MIN_VALUE,
                    primitiveParser.parseDoubleOrNull(originValues.get(13)) != null ? primitiveParser.parseDoubleOrNull(originValues.get(13)) : Double.MIN_VALUE,
                    primitiveParser.parseDoubleOrNull(originValues.get(7)) != null ? primitiveParser.parseDoubleOrNull(originValues.get(7)) : Double.MIN_VALUE,
                    primitiveParser.parseDoubleOrNull(originValues.get(6)) != null ? primitiveParser.parseDoubleOrNull(originValues.get(6)) : Double.MIN_VALUE,
                    primitiveParser.parseLongOrNull(originValues.get(12)) != null ? primitiveParser.parseLongOrNull(originValues.get(12)) : Long.MIN_VALUE,
                    primitiveParser.parseLongOrNull(originValues.get(4)) != null ? primitiveParser.parseLongOrNull(originValues.get(4)) : Long.MIN_VALUE,
                    primitiveParser.parseDoubleOrNull(originValues.get(5)) != null ? primitiveParser.parseDoubleOrNull(originValues.get(5)) : Double.MIN_VALUE,
                    primitiveParser.parseLongOrNull(originValues.get(2)) != null ? primitiveParser.parseLongOrNull(originValues.get(2)) : Long.MIN_VALUE,
                    primitiveParser.parseLongOrNull(originValues.get(0)) != null ? primitiveParser.parseLongOrNull(originValues.get(0)) : Long.MIN_VALUE);
    }

    @Override
    public List<String> toOrigin(AdditionalInformation model) {
        // Throws ClassCastException for any other model type.
        FuturesCalculationTarget item = (FuturesCalculationTarget) model;

        // Local names differ from the getters, for example samplesTime holds getDealTimeInMillis
        // and settlePrice holds getDealPrice; only each value's position in the returned list
        // matters.
        String commkey = item.getCommKey();
        int index = item.getIndex();
        long samplesTime = item.getDealTimeInMillis();
        double settlePrice = item.getDealPrice();
        double sumChange = item.getChange();
        double sumChangePercent = item.getChangeRate();
        double openPrice = item.getOpen();
        double highPrice = item.getHigh();
        double lowPrice = item.getLow();
        long transcation_volume = item.getTotalTransactionAmount();
        long sampleSerialNumber = item.getSerialNumber();
        long volume = item.getVolume();
        long minuteTickAveragePrice = item.getMinuteTickAveragePrice();
        double registerAveragePrice = item.getAveragePrice();

        // Positions written: 0 deal time, 1 serial number, 2 minute tick average price, 3 deal
        // price, 4 volume, 5 average price, 6 low, 7 high, 8 commKey, 9 change, 10 change rate, 11
        // index, 12 total transaction amount, 13 open. An index that fell back is written as
        // -2147483648.
        return Arrays.asList(String.valueOf(samplesTime), String.valueOf(sampleSerialNumber), String.valueOf(minuteTickAveragePrice), String.valueOf(settlePrice), String.valueOf(volume), String.valueOf(registerAveragePrice), String.valueOf(lowPrice), String.valueOf(highPrice), commkey, String.valueOf(sumChange), String.valueOf(sumChangePercent), String.valueOf(index), String.valueOf(transcation_volume), String.valueOf(openPrice));
    }
}
