/*
 * Uses a LinEnruMarket's index value, converted to text, as the TargetFinder target.
 */
package com.privovio.android_linenrufuture.model.additionalinformation.data;

import com.privovio.data_additionalinformation.model.TargetFinder;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

public final class TargetFinder_LinEnruMarket_Impl implements TargetFinder {
    @Override
    public String getTarget(final AdditionalInformation aInformation) {
        final LinEnruMarket information = (LinEnruMarket) aInformation;
        // String.valueOf is needed because getTarget must return a String whatever type getIndex
        // has.
        return String.valueOf(information.getIndex());
    }
}
