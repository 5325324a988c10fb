/*
 * Yields an IndexCalculation's commodity key as the TargetFinder target.
 */
package com.privovio.android_linenrufuture.model.additionalinformation.data;

import com.privovio.data_additionalinformation.model.TargetFinder;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

public final class TargetFinder_IndexCalculation_Impl implements TargetFinder {
    @Override
    public String getTarget(AdditionalInformation aInformation) {
        // Other subtypes throw ClassCastException here; a null argument passes the cast and fails
        // with NullPointerException at getCommKey.
        final IndexCalculation information = (IndexCalculation) aInformation;
        return information.getCommKey();
    }
}
