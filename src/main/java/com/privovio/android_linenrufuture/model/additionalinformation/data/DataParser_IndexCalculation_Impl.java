package com.privovio.android_linenrufuture.model.additionalinformation.data;

import com.privovio.data_additionalinformation.model.DataParser;
import com.privovio.data_additionalinformation.util.PrimitiveParser;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Maps one 15-column text row to an IndexCalculation and back. The column order is the contract
 * that parse and toOrigin share.
 */
public final class DataParser_IndexCalculation_Impl implements DataParser {
    /**
     * Reads columns 0 to 14 by position, so a row with fewer than 15 entries throws
     * IndexOutOfBoundsException, and any extra entries are ignored. Text the parser rejects
     * becomes the type's MIN_VALUE instead of failing.
     */
    @NotNull
    @Override
    public AdditionalInformation parse(@NotNull final List<String> data) {
        Long longOrNull = PrimitiveParser.INSTANCE.parseLongOrNull(data.get(0));
        long longValue = longOrNull != null ? longOrNull.longValue() : Long.MIN_VALUE;
        Long longOrNull2 = PrimitiveParser.INSTANCE.parseLongOrNull(data.get(1));
        long longValue2 = longOrNull2 != null ? longOrNull2.longValue() : Long.MIN_VALUE;
        Long longOrNull3 = PrimitiveParser.INSTANCE.parseLongOrNull(data.get(2));
        long longValue3 = longOrNull3 != null ? longOrNull3.longValue() : Long.MIN_VALUE;
        Long longOrNull4 = PrimitiveParser.INSTANCE.parseLongOrNull(data.get(3));
        long longValue4 = longOrNull4 != null ? longOrNull4.longValue() : Long.MIN_VALUE;
        Double doubleOrNull = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(4));
        // Double.MIN_VALUE is the smallest positive double, about 4.9E-324, so a missing double
        // column reads as a tiny positive value, not a negative one.
        double doubleValue = doubleOrNull != null ? doubleOrNull.doubleValue() : Double.MIN_VALUE;
        Double doubleOrNull2 = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(5));
        double doubleValue2 = doubleOrNull2 != null ? doubleOrNull2.doubleValue() : Double.MIN_VALUE;
        Double doubleOrNull3 = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(6));
        double doubleValue3 = doubleOrNull3 != null ? doubleOrNull3.doubleValue() : Double.MIN_VALUE;
        // Column 7 is kept as raw text, with no parsing and no fallback.
        String str = data.get(7);
        Long longOrNull5 = PrimitiveParser.INSTANCE.parseLongOrNull(data.get(8));
        long longValue5 = longOrNull5 != null ? longOrNull5.longValue() : Long.MIN_VALUE;
        Double doubleOrNull4 = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(9));
        double doubleValue4 = doubleOrNull4 != null ? doubleOrNull4.doubleValue() : Double.MIN_VALUE;
        Double doubleOrNull5 = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(10));
        double doubleValue5 = doubleOrNull5 != null ? doubleOrNull5.doubleValue() : Double.MIN_VALUE;
        // Column 11 is the only int column, and text that cannot be parsed gives
        // Integer.MIN_VALUE.
        Integer intOrNull = PrimitiveParser.INSTANCE.parseIntOrNull(data.get(11));
        int intValue = intOrNull != null ? intOrNull.intValue() : Integer.MIN_VALUE;
        Long longOrNull6 = PrimitiveParser.INSTANCE.parseLongOrNull(data.get(12));
        long longValue6 = longOrNull6 != null ? longOrNull6.longValue() : Long.MIN_VALUE;
        Long longOrNull7 = PrimitiveParser.INSTANCE.parseLongOrNull(data.get(13));
        long longValue7 = longOrNull7 != null ? longOrNull7.longValue() : Long.MIN_VALUE;
        Double doubleOrNull6 = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(14));
        double doubleValue6 = doubleOrNull6 != null ? doubleOrNull6.doubleValue() : Double.MIN_VALUE;
        // Arguments follow the constructor's order, not the column order. Each local is numbered
        // by the order in which it was read.
        return new IndexCalculation(str, intValue, longValue4, doubleValue, doubleValue4, doubleValue5, doubleValue6, doubleValue3, doubleValue2, longValue6, longValue7, longValue5, longValue, longValue2, longValue3);
    }
    
    @NotNull
    @Override
    public List<String> toOrigin(@NotNull final AdditionalInformation data) {
        IndexCalculation indexCalculation = (IndexCalculation)data;
        // Columns are written in the same order parse reads them, so a parsed row written back
        // lines up column for column. The key goes in without String.valueOf, so a null key stays
        // null rather than becoming "null". Arrays.asList returns a fixed-size list.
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
