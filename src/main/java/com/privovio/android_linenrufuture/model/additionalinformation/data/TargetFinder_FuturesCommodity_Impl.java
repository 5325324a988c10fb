/*
 * Yields a FuturesCommodity's commodity key as the TargetFinder target.
 */
package com.privovio.android_linenrufuture.model.additionalinformation.data;

import com.privovio.data_additionalinformation.model.TargetFinder;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

public final class TargetFinder_FuturesCommodity_Impl implements TargetFinder {
    @Override
    public String getTarget(final AdditionalInformation aInformation) {
        // Other AdditionalInformation types throw ClassCastException; a null argument passes the
        // cast and throws NullPointerException at getCommKey.
        final FuturesCommodity information = (FuturesCommodity) aInformation;
        return information.getCommKey();
    }
}
