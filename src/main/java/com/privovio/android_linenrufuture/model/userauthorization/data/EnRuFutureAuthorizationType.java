/*
 * Lists authorization tiers, each pairing an integer code with the display name that getShownName
 * returns. UNKNOWN uses -1 and the other tiers run from 0 to 3.
 */
package com.privovio.android_linenrufuture.model.userauthorization.data;

import org.jetbrains.annotations.NotNull;

public enum EnRuFutureAuthorizationType {
    UNKNOWN(-1, "未知"),
    FREE(0, "免費版"),
    MOBILE(1, "付費版"),
    COMPUTER(2, "電腦版"),
    TRIAL(3, "試用版");

    @NotNull
    private final String shownName;
    private final int value;

    EnRuFutureAuthorizationType(int value, String shownName) {
        this.value = value;
        this.shownName = shownName;
    }

    @NotNull
    public final String getShownName() {
        return this.shownName;
    }

    public final int getValue() {
        return this.value;
    }
}
