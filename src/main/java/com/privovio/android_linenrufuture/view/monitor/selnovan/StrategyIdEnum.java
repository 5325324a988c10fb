/*
 * Lists the strategy ids this monitor screen handles, each carrying its numeric id. The ids are 1,
 * 2, 7 and 8, which are not contiguous, so ordinal() (0 to 3) never equals getId(); match on
 * getId().
 */
package com.privovio.android_linenrufuture.view.monitor.selnovan;

/**
 * Strategy Id 對應的內容
 */
public enum StrategyIdEnum {
    /**
     * 1.高於指定價格
     */
    ID_1_EQUAL_HIGHER_THAN_TARGET_PRICE(1),
    /**
     * 2.低於指定價格
     */
    ID_2_EQUAL_LOWER_THAN_TARGET_PRICE(2),

    /**
     * 7.高於指定台指期1價格
     */
    ID_7_EQUAL_HIGHER_THAN_TXF_TARGET_PRICE(7),

    /**
     * 8.低於指定台指期1價格
     */
    ID_8_EQUAL_LOWER_THAN_TXF_TARGET_PRICE(8);
    private final int id;

    StrategyIdEnum(int id) {
        this.id = id;
    }

    public final int getId() {
        return id;
    }

}
