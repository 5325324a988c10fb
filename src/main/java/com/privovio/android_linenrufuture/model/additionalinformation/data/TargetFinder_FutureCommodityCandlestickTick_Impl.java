/*
 * Yields a FutureCommodityCandlestickTick's commodity key as the TargetFinder target.
 */
package com.privovio.android_linenrufuture.model.additionalinformation.data;

import com.privovio.data_additionalinformation.model.TargetFinder;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

public final class TargetFinder_FutureCommodityCandlestickTick_Impl implements TargetFinder {
    @Override
    public String getTarget(AdditionalInformation aInformation) {
        // Any other AdditionalInformation subtype throws ClassCastException; a null argument
        // passes the cast and fails at getCommKey.
        final FutureCommodityCandlestickTick information = (FutureCommodityCandlestickTick)
                aInformation;
        return information.getCommKey();
    }
}
