/*
 * Converts between a 16-entry string list and a FutureCommodityCandlestickTick. parse reads each
 * field from a fixed position, and toOrigin writes every field back to that same position, so a
 * list that parses can be rebuilt in the same order. Numeric fields go through PrimitiveParser,
 * and when it returns null the field takes Long.MIN_VALUE or Double.MIN_VALUE; average is the
 * exception and stays null. The commodity key at position 10 is copied as text.
 */
package com.privovio.android_linenrufuture.model.additionalinformation.data;

import com.privovio.data_additionalinformation.model.DataParser;
import com.privovio.data_additionalinformation.util.PrimitiveParser;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

import java.util.Arrays;
import java.util.List;

public final class DataParser_FutureCommodityCandlestickTick_Impl implements DataParser {

    @Override
    public AdditionalInformation parse(List<String> originValues) {
        // Double.MIN_VALUE is the smallest positive double, 4.9E-324, so a missing price reads as
        // a tiny positive number, while a missing long reads as Long.MIN_VALUE,
        // -9223372036854775808.
        PrimitiveParser primitiveParser = PrimitiveParser.INSTANCE;
            

            // Positions used here: 0 seqNo, 1 pre24HourPrice, 2 intervalTotalVolume, 3
            // intervalTotalPrice, 4 average, 5 close, 6 timestamp, 7 minuteInterval, 8 low, 9
            // high, 10 commKey, 11 changeRange, 12 index, 13 accumulateTotalVolume, 14 totalPrice,
            // 15 open. A list with fewer than 16 entries throws IndexOutOfBoundsException. Each
            // numeric field is parsed twice, once for the null test and once for the value.
            return new FutureCommodityCandlestickTick(originValues.get(10), 
                primitiveParser.parseDoubleOrNull(originValues.get(4)),  //average
                    primitiveParser.parseDoubleOrNull(originValues.get(1)) != null ? primitiveParser.parseDoubleOrNull(originValues.get(1)) : Double.MIN_VALUE, //pre24HourPrice
                    primitiveParser.parseLongOrNull(originValues.get(12)) != null ? primitiveParser.parseLongOrNull(originValues.get(12)) : Long.MIN_VALUE,  //index
                    primitiveParser.parseLongOrNull(originValues.get(7)) != null ? primitiveParser.parseLongOrNull(originValues.get(7)) : Long.MIN_VALUE,    //minuteInterval
                    primitiveParser.parseDoubleOrNull(originValues.get(15)) != null ? primitiveParser.parseDoubleOrNull(originValues.get(15)) : Double.MIN_VALUE, //open
                    primitiveParser.parseDoubleOrNull(originValues.get(9)) != null ? primitiveParser.parseDoubleOrNull(originValues.get(9)) : Double.MIN_VALUE,  //high
                    primitiveParser.parseDoubleOrNull(originValues.get(8)) != null ? primitiveParser.parseDoubleOrNull(originValues.get(8)) : Double.MIN_VALUE,  //low
                    primitiveParser.parseDoubleOrNull(originValues.get(11)) != null ? primitiveParser.parseDoubleOrNull(originValues.get(11)) : Double.MIN_VALUE,    //changeRange
                    primitiveParser.parseLongOrNull(originValues.get(2)) != null ? primitiveParser.parseLongOrNull(originValues.get(2)) : Long.MIN_VALUE,    //intervalTotalVolume
                    primitiveParser.parseDoubleOrNull(originValues.get(5)) != null ? primitiveParser.parseDoubleOrNull(originValues.get(5)) : Double.MIN_VALUE,    //close
                    primitiveParser.parseLongOrNull(originValues.get(13)) != null ? primitiveParser.parseLongOrNull(originValues.get(13)) : Long.MIN_VALUE,  //accumulateTotalVolume
                    primitiveParser.parseLongOrNull(originValues.get(6)) != null ? primitiveParser.parseLongOrNull(originValues.get(6)) : Long.MIN_VALUE,  //timestamp
                    primitiveParser.parseLongOrNull(originValues.get(0)) != null ? primitiveParser.parseLongOrNull(originValues.get(0)) : Long.MIN_VALUE,  //seqNo
                    primitiveParser.parseDoubleOrNull(originValues.get(3)) != null ? primitiveParser.parseDoubleOrNull(originValues.get(3)) : Double.MIN_VALUE, //intervalTotalPrice
                    primitiveParser.parseDoubleOrNull(originValues.get(14)) != null ? primitiveParser.parseDoubleOrNull(originValues.get(14)) : Double.MIN_VALUE); //totalPrice
    }

    @Override
    public List<String> toOrigin(AdditionalInformation model) {
        // The cast throws ClassCastException when given any other AdditionalInformation type.
        FutureCommodityCandlestickTick item = (FutureCommodityCandlestickTick) model;

            String commKey = item.getCommKey();
            long index = item.getIndex();
            long minuteInterval = item.getMinuteInterval();
            double open = item.getOpen();
            double high = item.getHigh();
            double low = item.getLow();
            double changeRange = item.getChangeRange();
            long intervalTotalVolume = item.getIntervalTotalVolume();
            double intervalTotalPrice = item.getIntervalTotalPrice();
            double close = item.getClose();
            long volumeTotal = item.getAccumulateTotalVolume();
            long latestDealTime = item.getTimestamp();
            long seqNo = item.getSeqNo();
            // Kept boxed because average may be null; String.valueOf then writes the text null for
            // it.
            Double average = item.getAverage();
            double totalPrice = item.getTotalPrice();
            double pre24HrPrice = item.getPre24HourPrice();

        // The order mirrors parse, for example timestamp goes to position 6 and open to 15. A
        // field that fell back comes out as its sentinel text, such as -9223372036854775808 for a
        // long.
        return Arrays.asList(String.valueOf(seqNo), String.valueOf(pre24HrPrice), String.valueOf(intervalTotalVolume), String.valueOf(intervalTotalPrice), String.valueOf(average), String.valueOf(close), String.valueOf(latestDealTime), String.valueOf(minuteInterval), String.valueOf(low), String.valueOf(high), commKey, String.valueOf(changeRange), String.valueOf(index), String.valueOf(volumeTotal), String.valueOf(totalPrice), String.valueOf(open));
    }
}
