/*
 * Yields a FuturesCalculationTarget's commodity key as the TargetFinder target.
 */
package com.privovio.android_linenrufuture.model.additionalinformation.data;

import com.privovio.data_additionalinformation.model.TargetFinder;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

public final class TargetFinder_FuturesCalculationTarget_Impl implements TargetFinder {
    @Override
    public String getTarget(AdditionalInformation aInformation) {
        // Any other subtype throws ClassCastException here; a null argument instead fails with
        // NullPointerException at getCommKey.
        final FuturesCalculationTarget information = (FuturesCalculationTarget) aInformation;
        return information.getCommKey();
    }
}
