package com.privovio.android_linenrufuture.view.indexandfuture.data.sixminutek;

/**
 * One bar's open, high, low and close with its line levels.
 */
public interface SixKDataBase {
    double getOpen();

    double getBoxBullLine();

    double getBullHorn();

    double getLow();

    double getBoxBearLine();

    double getClose();

    double getBearHand();

    double getReverseLine();

    double getStrongLine();

    long getTimeStamp();

    int getIndex();

    double getHigh();
}
