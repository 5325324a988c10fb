/*
 * Yields an IndexCommodity's commodity key as the TargetFinder target.
 */
package com.privovio.android_linenrufuture.model.additionalinformation.data;

import com.privovio.data_additionalinformation.model.TargetFinder;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

public final class TargetFinder_IndexCommodity_Impl implements TargetFinder {
    @Override
    public String getTarget(AdditionalInformation aInformation) {
        // Other subtypes throw ClassCastException here; a null argument passes the cast and throws
        // NullPointerException at getCommKey.
        final IndexCommodity information = (IndexCommodity) aInformation;
        return information.getCommKey();
    }
}
