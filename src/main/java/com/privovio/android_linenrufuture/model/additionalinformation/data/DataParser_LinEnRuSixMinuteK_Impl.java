package com.privovio.android_linenrufuture.model.additionalinformation.data;

import com.privovio.data_additionalinformation.model.DataParser;
import com.privovio.data_additionalinformation.util.PrimitiveParser;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Maps a 33-column six-minute bar row. Column 26 is the only long, and every other column is a
 * double.
 */
public final class DataParser_LinEnRuSixMinuteK_Impl implements DataParser {
    /**
     * The row needs at least 33 entries, columns 0 to 32, or List.get throws
     * IndexOutOfBoundsException; later entries are ignored. Each double that cannot be parsed
     * becomes Double.MIN_VALUE, which is positive (about 4.9E-324). Code looking for a missing
     * value must therefore compare against that constant, not test for a negative number. Column
     * 26 falls back to Long.MIN_VALUE instead.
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
        Double doubleOrNull8 = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(7));
        double doubleValue8 = doubleOrNull8 != null ? doubleOrNull8.doubleValue() : Double.MIN_VALUE;
        Double doubleOrNull9 = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(8));
        double doubleValue9 = doubleOrNull9 != null ? doubleOrNull9.doubleValue() : Double.MIN_VALUE;
        Double doubleOrNull10 = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(9));
        double doubleValue10 = doubleOrNull10 != null ? doubleOrNull10.doubleValue() : Double.MIN_VALUE;
        Double doubleOrNull11 = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(10));
        double doubleValue11 = doubleOrNull11 != null ? doubleOrNull11.doubleValue() : Double.MIN_VALUE;
        Double doubleOrNull12 = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(11));
        double doubleValue12 = doubleOrNull12 != null ? doubleOrNull12.doubleValue() : Double.MIN_VALUE;
        Double doubleOrNull13 = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(12));
        double doubleValue13 = doubleOrNull13 != null ? doubleOrNull13.doubleValue() : Double.MIN_VALUE;
        Double doubleOrNull14 = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(13));
        double doubleValue14 = doubleOrNull14 != null ? doubleOrNull14.doubleValue() : Double.MIN_VALUE;
        Double doubleOrNull15 = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(14));
        double doubleValue15 = doubleOrNull15 != null ? doubleOrNull15.doubleValue() : Double.MIN_VALUE;
        Double doubleOrNull16 = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(15));
        double doubleValue16 = doubleOrNull16 != null ? doubleOrNull16.doubleValue() : Double.MIN_VALUE;
        Double doubleOrNull17 = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(16));
        double doubleValue17 = doubleOrNull17 != null ? doubleOrNull17.doubleValue() : Double.MIN_VALUE;
        Double doubleOrNull18 = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(17));
        double doubleValue18 = doubleOrNull18 != null ? doubleOrNull18.doubleValue() : Double.MIN_VALUE;
        Double doubleOrNull19 = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(18));
        double doubleValue19 = doubleOrNull19 != null ? doubleOrNull19.doubleValue() : Double.MIN_VALUE;
        Double doubleOrNull20 = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(19));
        double doubleValue20 = doubleOrNull20 != null ? doubleOrNull20.doubleValue() : Double.MIN_VALUE;
        Double doubleOrNull21 = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(20));
        double doubleValue21 = doubleOrNull21 != null ? doubleOrNull21.doubleValue() : Double.MIN_VALUE;
        Double doubleOrNull22 = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(21));
        double doubleValue22 = doubleOrNull22 != null ? doubleOrNull22.doubleValue() : Double.MIN_VALUE;
        Double doubleOrNull23 = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(22));
        double doubleValue23 = doubleOrNull23 != null ? doubleOrNull23.doubleValue() : Double.MIN_VALUE;
        Double doubleOrNull24 = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(23));
        double doubleValue24 = doubleOrNull24 != null ? doubleOrNull24.doubleValue() : Double.MIN_VALUE;
        Double doubleOrNull25 = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(24));
        double doubleValue25 = doubleOrNull25 != null ? doubleOrNull25.doubleValue() : Double.MIN_VALUE;
        Double doubleOrNull26 = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(25));
        double doubleValue26 = doubleOrNull26 != null ? doubleOrNull26.doubleValue() : Double.MIN_VALUE;
        // Column 26 breaks the run of doubles, and toOrigin writes the timestamp at this same
        // position.
        Long longOrNull = PrimitiveParser.INSTANCE.parseLongOrNull(data.get(26));
        long longValue = longOrNull != null ? longOrNull.longValue() : Long.MIN_VALUE;
        Double doubleOrNull27 = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(27));
        double doubleValue27 = doubleOrNull27 != null ? doubleOrNull27.doubleValue() : Double.MIN_VALUE;
        Double doubleOrNull28 = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(28));
        double doubleValue28 = doubleOrNull28 != null ? doubleOrNull28.doubleValue() : Double.MIN_VALUE;
        Double doubleOrNull29 = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(29));
        double doubleValue29 = doubleOrNull29 != null ? doubleOrNull29.doubleValue() : Double.MIN_VALUE;
        Double doubleOrNull30 = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(30));
        double doubleValue30 = doubleOrNull30 != null ? doubleOrNull30.doubleValue() : Double.MIN_VALUE;
        Double doubleOrNull31 = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(31));
        double doubleValue31 = doubleOrNull31 != null ? doubleOrNull31.doubleValue() : Double.MIN_VALUE;
        // Column 32 is read last and passed inline as the 17th constructor argument.
        Double doubleOrNull32 = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(32));
        // Arguments follow the constructor signature, so the columns are scattered: the second
        // argument is column 29 and the third is column 17. Adding or moving a column means
        // changing both this call and the list in toOrigin.
        return new LinEnRuSixMinuteK(longValue, doubleValue30, doubleValue18, doubleValue17, doubleValue15, doubleValue2, doubleValue, doubleValue3, doubleValue5, doubleValue4, doubleValue10, doubleValue9, doubleValue28, doubleValue27, doubleValue24, doubleValue22, doubleOrNull32 != null ? doubleOrNull32.doubleValue() : Double.MIN_VALUE, doubleValue31, doubleValue16, doubleValue8, doubleValue25, doubleValue29, doubleValue13, doubleValue11, doubleValue14, doubleValue26, doubleValue23, doubleValue21, doubleValue12, doubleValue7, doubleValue19, doubleValue20, doubleValue6);
    }
    
    @NotNull
    @Override
    public List<String> toOrigin(@NotNull final AdditionalInformation data) {
        // The cast throws ClassCastException if it is given any other AdditionalInformation type.
        LinEnRuSixMinuteK linEnRuSixMinuteK = (LinEnRuSixMinuteK)data;
        // This is the row order: entry i must be the field that parse reads from data.get(i). For
        // example, getTimestamp at index 26 is the long column, and getBoxBullLine at index 32 is
        // the last. Doubles go through String.valueOf, so a Double.MIN_VALUE fallback is written
        // as "4.9E-324" rather than as an empty field.
        return Arrays.asList(
            String.valueOf(linEnRuSixMinuteK.getAtr()),
            String.valueOf(linEnRuSixMinuteK.getAvAtr()),
            String.valueOf(linEnRuSixMinuteK.getMaAtr460()),
            String.valueOf(linEnRuSixMinuteK.getNAtr()),
            String.valueOf(linEnRuSixMinuteK.getUp()),
            String.valueOf(linEnRuSixMinuteK.getIceSign()),
            String.valueOf(linEnRuSixMinuteK.getPower()),
            String.valueOf(linEnRuSixMinuteK.getPowerIndex()),
            String.valueOf(linEnRuSixMinuteK.getFloor()),
            String.valueOf(linEnRuSixMinuteK.getCeiling()),
            String.valueOf(linEnRuSixMinuteK.getWeakIndex()),
            String.valueOf(linEnRuSixMinuteK.getStringSide()),
            String.valueOf(linEnRuSixMinuteK.getStrongIndex()),
            String.valueOf(linEnRuSixMinuteK.getStrongLine()),
            String.valueOf(linEnRuSixMinuteK.getClose()),
            String.valueOf(linEnRuSixMinuteK.getNewThreePriceLine()),
            String.valueOf(linEnRuSixMinuteK.getLow()),
            String.valueOf(linEnRuSixMinuteK.getHigh()),
            String.valueOf(linEnRuSixMinuteK.getFutureAttitude()),
            String.valueOf(linEnRuSixMinuteK.getFireSign()),
            String.valueOf(linEnRuSixMinuteK.getBearLight()),
            String.valueOf(linEnRuSixMinuteK.getBearLine()),
            String.valueOf(linEnRuSixMinuteK.getBullLight()),
            String.valueOf(linEnRuSixMinuteK.getBullLine()),
            String.valueOf(linEnRuSixMinuteK.getShortTermTrend()),
            String.valueOf(linEnRuSixMinuteK.getReverseLine()),
            String.valueOf(linEnRuSixMinuteK.getTimestamp()),
            String.valueOf(linEnRuSixMinuteK.getWeakPivot()),
            String.valueOf(linEnRuSixMinuteK.getStrongPivot()),
            String.valueOf(linEnRuSixMinuteK.getLongTermTrend()),
            String.valueOf(linEnRuSixMinuteK.getOpen()),
            String.valueOf(linEnRuSixMinuteK.getBoxBearLine()),
            String.valueOf(linEnRuSixMinuteK.getBoxBullLine()));
    }
}
