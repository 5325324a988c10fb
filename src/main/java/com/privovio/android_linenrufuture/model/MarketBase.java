package com.privovio.android_linenrufuture.model;

// 市場指數: 多 or 空
public enum MarketBase {
    BULL,
    BEAR,
    /**
     * This is a third state besides bull and bear, so any switch over this enum must also handle
     * it.
     */
    UNKNOWN,
}
