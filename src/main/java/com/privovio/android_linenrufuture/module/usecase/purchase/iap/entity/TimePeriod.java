/*
 * Holds the same three periods, month counts and labels as the cmoney TimePeriod, but as a
 * separate type for the iap package.
 */
package com.privovio.android_linenrufuture.module.usecase.purchase.iap.entity;

import org.jetbrains.annotations.NotNull;

public enum TimePeriod {

    MONTH(1, "\u6708"),
    SEASON(3, "\u5b63"),
    YEAR(12, "\u5e74");

    /**
     * Month count per period, for example YEAR gives 12.
     */
    private final int month;
    @NotNull
    private final String text;

    TimePeriod(int month2, String text2) {
        this.month = month2;
        this.text = text2;
    }

    public final int getMonth() {
        return this.month;
    }

    @NotNull
    public final String getText() {
        return this.text;
    }
}
