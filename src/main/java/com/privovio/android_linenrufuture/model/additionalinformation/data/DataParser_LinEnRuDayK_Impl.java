package com.privovio.android_linenrufuture.model.additionalinformation.data;

import com.privovio.data_additionalinformation.model.DataParser;
import com.privovio.data_additionalinformation.util.PrimitiveParser;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Nine-column daily bar row: column 7 is a long, and all the others are doubles.
 */
public final class DataParser_LinEnRuDayK_Impl implements DataParser {
    /**
     * A row with fewer than nine entries throws IndexOutOfBoundsException. Values that cannot be
     * parsed become Double.MIN_VALUE, the smallest positive double, or Long.MIN_VALUE for column
     * 7.
     */
    @NotNull
    @Override
    public AdditionalInformation parse(@NotNull final List<String> data) {
        Double doubleOrNull = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(0));
        double doubleValue = doubleOrNull != null ? doubleOrNull.doubleValue() : Double.MIN_VALUE;
        Double doubleOrNull2 = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(1));
        double doubleValue2 = doubleOrNull2 != null ? doubleOrNull2.doubleValue() : Double.MIN_VALUE;
        Double doubleOrNull3 = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(2));
        double doubleValue3 = doubleOrNull3 != null ? doubleOrNull3.doubleValue() : Double.MIN_VALUE;
        Double doubleOrNull4 = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(3));
        double doubleValue4 = doubleOrNull4 != null ? doubleOrNull4.doubleValue() : Double.MIN_VALUE;
        Double doubleOrNull5 = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(4));
        double doubleValue5 = doubleOrNull5 != null ? doubleOrNull5.doubleValue() : Double.MIN_VALUE;
        Double doubleOrNull6 = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(5));
        double doubleValue6 = doubleOrNull6 != null ? doubleOrNull6.doubleValue() : Double.MIN_VALUE;
        Double doubleOrNull7 = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(6));
        double doubleValue7 = doubleOrNull7 != null ? doubleOrNull7.doubleValue() : Double.MIN_VALUE;
        Long longOrNull = PrimitiveParser.INSTANCE.parseLongOrNull(data.get(7));
        long longValue = longOrNull != null ? longOrNull.longValue() : Long.MIN_VALUE;
        Double doubleOrNull8 = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(8));
        // Column 8 goes in as the second constructor argument and column 0 as the last, because
        // the constructor order is unrelated to the column order.
        return new LinEnRuDayK(longValue, doubleOrNull8 != null ? doubleOrNull8.doubleValue() : Double.MIN_VALUE, doubleValue7, doubleValue6, doubleValue4, doubleValue5, doubleValue3, doubleValue2, doubleValue);
    }
    
    @NotNull
    @Override
    public List<String> toOrigin(@NotNull final AdditionalInformation data) {
        LinEnRuDayK linEnRuDayK = (LinEnRuDayK)data;
        // The order here must match parse. Index 7 is the timestamp and index 8 the open, the two
        // columns parse reads last.
        return Arrays.asList(
            String.valueOf(linEnRuDayK.getMa100()),
            String.valueOf(linEnRuDayK.getMa20()),
            String.valueOf(linEnRuDayK.getPowerIndex()),
            String.valueOf(linEnRuDayK.getClose()),
            String.valueOf(linEnRuDayK.getNewThreePriceLine()),
            String.valueOf(linEnRuDayK.getLow()),
            String.valueOf(linEnRuDayK.getHigh()),
            String.valueOf(linEnRuDayK.getTimestamp()),
            String.valueOf(linEnRuDayK.getOpen()));
    }
}
