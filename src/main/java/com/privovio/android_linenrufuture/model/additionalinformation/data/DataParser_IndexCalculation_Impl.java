/*
 * Converts between the flat string list of an index-calculation record and an IndexCalculation
 * object. parse reads fifteen columns by position. It turns each numeric column into a long, int
 * or double through PrimitiveParser, and uses that type's MIN_VALUE when the parser returns null.
 * toOrigin writes the same fields back as strings in the same column order. Neither method keeps
 * state between calls.
 */
package com.privovio.android_linenrufuture.model.additionalinformation.data;

import com.privovio.data_additionalinformation.model.DataParser;
import com.privovio.data_additionalinformation.util.PrimitiveParser;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class DataParser_IndexCalculation_Impl implements DataParser {
    @NotNull
    @Override
    public AdditionalInformation parse(@NotNull final List<String> data) {
        // Columns 0 to 14 are read by fixed index, so the list needs at least fifteen entries. A
        // shorter list throws IndexOutOfBoundsException from List.get, and entries past index 14
        // are ignored.
        Long upQuantityOrNull = PrimitiveParser.INSTANCE.parseLongOrNull(data.get(0));
        // A null from the parser becomes Long.MIN_VALUE, which keeps the field primitive while
        // marking it. For example, if column 0 yields null, upQuantity is -9223372036854775808.
        long upQuantity = upQuantityOrNull != null ? upQuantityOrNull.longValue() : Long.MIN_VALUE;
        Long downQuantityOrNull = PrimitiveParser.INSTANCE.parseLongOrNull(data.get(1));
        long downQuantity = downQuantityOrNull != null ? downQuantityOrNull.longValue() : Long.MIN_VALUE;
        Long timestampOrNull = PrimitiveParser.INSTANCE.parseLongOrNull(data.get(2));
        long timestamp = timestampOrNull != null ? timestampOrNull.longValue() : Long.MIN_VALUE;
        Long seqNoOrNull = PrimitiveParser.INSTANCE.parseLongOrNull(data.get(3));
        long seqNo = seqNoOrNull != null ? seqNoOrNull.longValue() : Long.MIN_VALUE;
        Double strikePriceOrNull = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(4));
        // For doubles the substitute is Double.MIN_VALUE, the smallest positive double (about
        // 4.9E-324), not a negative number. A missing strike price therefore reads as a tiny
        // positive value.
        double strikePrice = strikePriceOrNull != null ? strikePriceOrNull.doubleValue() : Double.MIN_VALUE;
        Double lowOrNull = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(5));
        double low = lowOrNull != null ? lowOrNull.doubleValue() : Double.MIN_VALUE;
        Double highOrNull = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(6));
        double high = highOrNull != null ? highOrNull.doubleValue() : Double.MIN_VALUE;
        // The commodity key is kept as the raw string, with no parsing or substitution.
        String commKey = data.get(7);
        Long ceilingQuantityOrNull = PrimitiveParser.INSTANCE.parseLongOrNull(data.get(8));
        long ceilingQuantity = ceilingQuantityOrNull != null ? ceilingQuantityOrNull.longValue() : Long.MIN_VALUE;
        Double changeOrNull = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(9));
        double change = changeOrNull != null ? changeOrNull.doubleValue() : Double.MIN_VALUE;
        Double changeRatioOrNull = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(10));
        double changeRatio = changeRatioOrNull != null ? changeRatioOrNull.doubleValue() : Double.MIN_VALUE;
        // Column 11 is the only one parsed as an int, with Integer.MIN_VALUE as its substitute.
        Integer indexOrNull = PrimitiveParser.INSTANCE.parseIntOrNull(data.get(11));
        int index = indexOrNull != null ? indexOrNull.intValue() : Integer.MIN_VALUE;
        Long totalTransactionAmountOrNull = PrimitiveParser.INSTANCE.parseLongOrNull(data.get(12));
        long totalTransactionAmount = totalTransactionAmountOrNull != null ? totalTransactionAmountOrNull.longValue() : Long.MIN_VALUE;
        Long floorQuantityOrNull = PrimitiveParser.INSTANCE.parseLongOrNull(data.get(13));
        long floorQuantity = floorQuantityOrNull != null ? floorQuantityOrNull.longValue() : Long.MIN_VALUE;
        Double openOrNull = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(14));
        double open = openOrNull != null ? openOrNull.doubleValue() : Double.MIN_VALUE;
        // Arguments follow the constructor's order, not the column order. Each local is named
        // after the field it fills.
        return new IndexCalculation(commKey, index, seqNo, strikePrice, change, changeRatio, open, high, low, totalTransactionAmount, floorQuantity, ceilingQuantity, upQuantity, downQuantity, timestamp);
    }
    
    @NotNull
    @Override
    public List<String> toOrigin(@NotNull final AdditionalInformation data) {
        // The cast throws ClassCastException for any AdditionalInformation that is not an
        // IndexCalculation, so this parser must only be handed that type.
        IndexCalculation indexCalculation = (IndexCalculation)data;
        // Each field is emitted at the index parse reads it from. Substituted values are written
        // out as text too; for example, Long.MIN_VALUE becomes "-9223372036854775808".
        // Arrays.asList returns a fixed-size list, so callers cannot add or remove entries.
        return Arrays.asList(
            String.valueOf(indexCalculation.getUpQuantity()),
            String.valueOf(indexCalculation.getDownQuantity()),
            String.valueOf(indexCalculation.getTimestamp()),
            String.valueOf(indexCalculation.getSeqNo()),
            String.valueOf(indexCalculation.getStrikePrice()),
            String.valueOf(indexCalculation.getLow()),
            String.valueOf(indexCalculation.getHigh()),
            indexCalculation.getCommKey(),
            String.valueOf(indexCalculation.getCeilingQuantity()),
            String.valueOf(indexCalculation.getChange()),
            String.valueOf(indexCalculation.getChangeRatio()),
            String.valueOf(indexCalculation.getIndex()),
            String.valueOf(indexCalculation.getTotalTransactionAmount()),
            String.valueOf(indexCalculation.getFloorQuantity()),
            String.valueOf(indexCalculation.getOpen()));
    }
}
