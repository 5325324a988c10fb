/*
 * Converts between a six-column string list and an IndexCommodity. parse reads the numeric columns
 * through PrimitiveParser, using MIN_VALUE substitutes when the parser returns null, and takes the
 * name and key columns verbatim. toOrigin writes the fields back in the same column order.
 */
package com.privovio.android_linenrufuture.model.additionalinformation.data;

import com.privovio.data_additionalinformation.model.DataParser;
import com.privovio.data_additionalinformation.util.PrimitiveParser;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class DataParser_IndexCommodity_Impl implements DataParser {
    @NotNull
    @Override
    public AdditionalInformation parse(@NotNull final List<String> data) {
        // At least six entries are needed; List.get throws IndexOutOfBoundsException for a shorter
        // list.
        Long tradeUnitOrNull = PrimitiveParser.INSTANCE.parseLongOrNull(data.get(0));
        long tradeUnit = tradeUnitOrNull != null ? tradeUnitOrNull.longValue() : Long.MIN_VALUE;
        Double settlementPriceOrNull = PrimitiveParser.INSTANCE.parseDoubleOrNull(data.get(1));
        double settlementPrice = settlementPriceOrNull != null ? settlementPriceOrNull.doubleValue() : Double.MIN_VALUE;
        String commName = data.get(2);
        Long closeTimeOrNull = PrimitiveParser.INSTANCE.parseLongOrNull(data.get(3));
        long closeTime = closeTimeOrNull != null ? closeTimeOrNull.longValue() : Long.MIN_VALUE;
        String commKey = data.get(4);
        Long openTimeOrNull = PrimitiveParser.INSTANCE.parseLongOrNull(data.get(5));
        // The open time from column 5 is resolved inline. The constructor takes the key first and
        // closeTime last, so its argument order differs from the column order.
        return new IndexCommodity(commKey, tradeUnit, commName, settlementPrice, openTimeOrNull != null ? openTimeOrNull.longValue() : Long.MIN_VALUE, closeTime);
    }
    
    @NotNull
    @Override
    public List<String> toOrigin(@NotNull final AdditionalInformation data) {
        // Passing any other AdditionalInformation subtype makes this cast throw
        // ClassCastException.
        IndexCommodity indexCommodity = (IndexCommodity)data;
        return Arrays.asList(
            String.valueOf(indexCommodity.getTradeUnit()),
            String.valueOf(indexCommodity.getSettlementPrice()),
            indexCommodity.getCommName(),
            String.valueOf(indexCommodity.getCloseTime()),
            indexCommodity.getCommKey(),
            String.valueOf(indexCommodity.getOpenTime()));
    }
}
