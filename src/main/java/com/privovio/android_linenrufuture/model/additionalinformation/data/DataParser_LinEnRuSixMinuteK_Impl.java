/*
 * Converts between a 33-column string list and a LinEnRuSixMinuteK record. parse reads columns 0
 * to 32 by fixed index. It parses the timestamp at column 26 as a long and every other column as a
 * double through PrimitiveParser. When the parser returns null it substitutes Long.MIN_VALUE or
 * Double.MIN_VALUE. toOrigin writes each field back as text at the column parse reads it from, and
 * neither method keeps state between calls.
 */
package com.privovio.android_linenrufuture.model.additionalinformation.data;

import com.privovio.data_additionalinformation.model.DataParser;
import com.privovio.data_additionalinformation.util.PrimitiveParser;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class DataParser_LinEnRuSixMinuteK_Impl implements DataParser {
    @NotNull
    @Override
    public AdditionalInformation parse(@NotNull final List<String> data) {
        // Every index here mirrors the incoming column layout. Inserting or moving a column means
        // shifting each later data.get index and the matching toOrigin entry together; otherwise
        // values land in the wrong fields. A list with fewer than 33 entries throws
        // IndexOutOfBoundsException.
        Double atrOrNull = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(0));
        // A null parse result becomes Double.MIN_VALUE, the smallest positive double (about
        // 4.9E-324). Because it is positive, a test for a negative or zero value will not treat it
        // as missing.
        double atr = atrOrNull != null ? atrOrNull.doubleValue() : Double.MIN_VALUE;
        // atr is column 0 and avAtr column 1, yet the constructor takes avAtr before atr. Swapping
        // these locals would still compile and silently exchange the values.
        Double avAtrOrNull = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(1));
        double avAtr = avAtrOrNull != null ? avAtrOrNull.doubleValue() : Double.MIN_VALUE;
        Double maAtr460OrNull = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(2));
        double maAtr460 = maAtr460OrNull != null ? maAtr460OrNull.doubleValue() : Double.MIN_VALUE;
        Double nAtrOrNull = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(3));
        double nAtr = nAtrOrNull != null ? nAtrOrNull.doubleValue() : Double.MIN_VALUE;
        Double upOrNull = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(4));
        double up = upOrNull != null ? upOrNull.doubleValue() : Double.MIN_VALUE;
        Double iceSignOrNull = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(5));
        double iceSign = iceSignOrNull != null ? iceSignOrNull.doubleValue() : Double.MIN_VALUE;
        Double powerOrNull = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(6));
        double power = powerOrNull != null ? powerOrNull.doubleValue() : Double.MIN_VALUE;
        Double powerIndexOrNull = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(7));
        double powerIndex = powerIndexOrNull != null ? powerIndexOrNull.doubleValue() : Double.MIN_VALUE;
        // floor and ceiling are columns 8 and 9, but the constructor takes ceiling before floor.
        Double floorOrNull = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(8));
        double floor = floorOrNull != null ? floorOrNull.doubleValue() : Double.MIN_VALUE;
        Double ceilingOrNull = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(9));
        double ceiling = ceilingOrNull != null ? ceilingOrNull.doubleValue() : Double.MIN_VALUE;
        Double weakIndexOrNull = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(10));
        double weakIndex = weakIndexOrNull != null ? weakIndexOrNull.doubleValue() : Double.MIN_VALUE;
        Double stringSideOrNull = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(11));
        double stringSide = stringSideOrNull != null ? stringSideOrNull.doubleValue() : Double.MIN_VALUE;
        Double strongIndexOrNull = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(12));
        double strongIndex = strongIndexOrNull != null ? strongIndexOrNull.doubleValue() : Double.MIN_VALUE;
        Double strongLineOrNull = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(13));
        double strongLine = strongLineOrNull != null ? strongLineOrNull.doubleValue() : Double.MIN_VALUE;
        Double closeOrNull = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(14));
        double close = closeOrNull != null ? closeOrNull.doubleValue() : Double.MIN_VALUE;
        Double newThreePriceLineOrNull = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(15));
        double newThreePriceLine = newThreePriceLineOrNull != null ? newThreePriceLineOrNull.doubleValue() : Double.MIN_VALUE;
        Double lowOrNull = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(16));
        double low = lowOrNull != null ? lowOrNull.doubleValue() : Double.MIN_VALUE;
        Double highOrNull = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(17));
        double high = highOrNull != null ? highOrNull.doubleValue() : Double.MIN_VALUE;
        Double futureAttitudeOrNull = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(18));
        double futureAttitude = futureAttitudeOrNull != null ? futureAttitudeOrNull.doubleValue() : Double.MIN_VALUE;
        Double fireSignOrNull = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(19));
        double fireSign = fireSignOrNull != null ? fireSignOrNull.doubleValue() : Double.MIN_VALUE;
        // The bear light and line (columns 20 and 21) precede the bull pair (22 and 23) in the
        // columns. The constructor takes the bull values ahead of the bear ones in both pairs.
        Double bearLightOrNull = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(20));
        double bearLight = bearLightOrNull != null ? bearLightOrNull.doubleValue() : Double.MIN_VALUE;
        Double bearLineOrNull = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(21));
        double bearLine = bearLineOrNull != null ? bearLineOrNull.doubleValue() : Double.MIN_VALUE;
        Double bullLightOrNull = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(22));
        double bullLight = bullLightOrNull != null ? bullLightOrNull.doubleValue() : Double.MIN_VALUE;
        Double bullLineOrNull = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(23));
        double bullLine = bullLineOrNull != null ? bullLineOrNull.doubleValue() : Double.MIN_VALUE;
        Double shortTermTrendOrNull = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(24));
        double shortTermTrend = shortTermTrendOrNull != null ? shortTermTrendOrNull.doubleValue() : Double.MIN_VALUE;
        Double reverseLineOrNull = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(25));
        double reverseLine = reverseLineOrNull != null ? reverseLineOrNull.doubleValue() : Double.MIN_VALUE;
        // Column 26 is the only one parsed as a long; a null here gives Long.MIN_VALUE,
        // -9223372036854775808.
        Long timestampOrNull = PrimitiveParser.INSTANCE.parseLongOrNull(data.get(26));
        long timestamp = timestampOrNull != null ? timestampOrNull.longValue() : Long.MIN_VALUE;
        // weakPivot is column 27 and strongPivot column 28, while the constructor takes
        // strongPivot first.
        Double weakPivotOrNull = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(27));
        double weakPivot = weakPivotOrNull != null ? weakPivotOrNull.doubleValue() : Double.MIN_VALUE;
        Double strongPivotOrNull = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(28));
        double strongPivot = strongPivotOrNull != null ? strongPivotOrNull.doubleValue() : Double.MIN_VALUE;
        Double longTermTrendOrNull = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(29));
        double longTermTrend = longTermTrendOrNull != null ? longTermTrendOrNull.doubleValue() : Double.MIN_VALUE;
        Double openOrNull = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(30));
        double open = openOrNull != null ? openOrNull.doubleValue() : Double.MIN_VALUE;
        // boxBearLine at column 31 and boxBullLine at column 32 reach the constructor in reverse
        // order, bull first.
        Double boxBearLineOrNull = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(31));
        double boxBearLine = boxBearLineOrNull != null ? boxBearLineOrNull.doubleValue() : Double.MIN_VALUE;
        // Column 32 is the last one read. Its value gets its substitute inline in the constructor
        // call rather than in a local.
        Double boxBullLineOrNull = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(32));
        // Arguments start with timestamp, open, high, low and close and do not follow the column
        // order. Each local is named after the field it fills, and the inline box bull line is the
        // seventeenth argument. With 33 mostly double arguments, a misplaced one still compiles,
        // so check changes against the local names.
        return new LinEnRuSixMinuteK(timestamp, open, high, low, close, avAtr, atr, maAtr460, up, nAtr, ceiling, floor, strongPivot, weakPivot, bullLine, bearLine, boxBullLineOrNull != null ? boxBullLineOrNull.doubleValue() : Double.MIN_VALUE, boxBearLine, newThreePriceLine, powerIndex, shortTermTrend, longTermTrend, strongIndex, weakIndex, strongLine, reverseLine, bullLight, bearLight, stringSide, power, futureAttitude, fireSign, iceSign);
    }
    
    @NotNull
    @Override
    public List<String> toOrigin(@NotNull final AdditionalInformation data) {
        // Passing any other AdditionalInformation subtype makes this cast throw
        // ClassCastException.
        LinEnRuSixMinuteK linEnRuSixMinuteK = (LinEnRuSixMinuteK)data;
        // Getters run in column order 0 to 32, matching parse; for example, getTimestamp is the
        // 27th entry, at index 26. Substituted values are written in text form, such as "4.9E-324"
        // for Double.MIN_VALUE. The result is the fixed-size list from Arrays.asList.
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
