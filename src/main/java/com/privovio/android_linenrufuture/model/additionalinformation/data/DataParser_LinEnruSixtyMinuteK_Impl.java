package com.privovio.android_linenrufuture.model.additionalinformation.data;

import com.privovio.data_additionalinformation.model.DataParser;
import com.privovio.data_additionalinformation.util.PrimitiveParser;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Same nine-column layout as the daily bar parser: column 7 is a long and the rest are doubles.
 */
public final class DataParser_LinEnruSixtyMinuteK_Impl implements DataParser {
    /**
     * Fewer than nine entries throws IndexOutOfBoundsException. Doubles that cannot be parsed
     * become Double.MIN_VALUE, a tiny positive number rather than a negative one, and column 7
     * falls back to Long.MIN_VALUE.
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
        // The constructor takes column 8 second and column 0 last, so its order differs from the
        // column order.
        return new LinEnruSixtyMinuteK(longValue, doubleOrNull8 != null ? doubleOrNull8.doubleValue() : Double.MIN_VALUE, doubleValue7, doubleValue6, doubleValue4, doubleValue5, doubleValue3, doubleValue2, doubleValue);
    }
    
    @NotNull
    @Override
    public List<String> toOrigin(@NotNull final AdditionalInformation data) {
        LinEnruSixtyMinuteK linEnruSixtyMinuteK = (LinEnruSixtyMinuteK)data;
        // This must stay in column order so parse can read it back: index 7 is the timestamp and
        // index 8 the open.
        return Arrays.asList(
            String.valueOf(linEnruSixtyMinuteK.getMa100()),
            String.valueOf(linEnruSixtyMinuteK.getMa20()),
            String.valueOf(linEnruSixtyMinuteK.getPowerIndex()),
            String.valueOf(linEnruSixtyMinuteK.getClose()),
            String.valueOf(linEnruSixtyMinuteK.getNewThreePriceLine()),
            String.valueOf(linEnruSixtyMinuteK.getLow()),
            String.valueOf(linEnruSixtyMinuteK.getHigh()),
            String.valueOf(linEnruSixtyMinuteK.getTimestamp()),
            String.valueOf(linEnruSixtyMinuteK.getOpen()));
    }
}
