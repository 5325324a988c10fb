/*
 * Ties each price-monitor strategy, named by its StrategyIdEnum constant, to a higher or lower
 * icon and a message string resource, read through final getters.
 */
package com.privovio.android_linenrufuture.view.monitor.selnovan;

import com.privovio.android_linenrufuture.R;

public enum SelnoVanViewResource {
    HIGHER_THAN_TARGET(StrategyIdEnum.ID_1_EQUAL_HIGHER_THAN_TARGET_PRICE, R.drawable.icon_monitor_price_higher, R.string.monitor_price_higher_than_target),
    LOWER_THAN_TARGET(StrategyIdEnum.ID_2_EQUAL_LOWER_THAN_TARGET_PRICE, R.drawable.icon_monitor_price_lower, R.string.monitor_price_lower_than_target),
    /**
     * The futures-price variants reuse the same higher and lower icons as the plain target-price
     * constants, so only the message string tells them apart.
     */
    HIGHER_THAN_TXF_TARGET(StrategyIdEnum.ID_7_EQUAL_HIGHER_THAN_TXF_TARGET_PRICE, R.drawable.icon_monitor_price_higher, R.string.monitor_price_higher_than_txf1_target),
    LOWER_THAN_TXF_TARGET(StrategyIdEnum.ID_8_EQUAL_LOWER_THAN_TXF_TARGET_PRICE, R.drawable.icon_monitor_price_lower, R.string.monitor_price_lower_than_txf1_target);

    /**
     * Drawable id for the higher or lower arrow; two constants share each value, so this id alone
     * cannot identify a constant.
     */
    private final int highLowIconResourceId;
    private final int messageStringResourceId;

    SelnoVanViewResource(StrategyIdEnum strategyIdEnum, int highLowIconResourceId, int messageStringResourceId) {
        this.highLowIconResourceId = highLowIconResourceId;
        this.messageStringResourceId = messageStringResourceId;
    }

    public final int getHighLowIconResourceId() {
        return highLowIconResourceId;
    }

    public final int getMessageStringResourceId() {
        return messageStringResourceId;
    }
}
