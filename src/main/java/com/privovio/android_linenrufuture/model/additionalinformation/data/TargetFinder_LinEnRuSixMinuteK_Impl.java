/*
 * Uses a LinEnRuSixMinuteK's timestamp, not a commodity key, as the TargetFinder target.
 */
package com.privovio.android_linenrufuture.model.additionalinformation.data;

import com.privovio.data_additionalinformation.model.TargetFinder;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

public final class TargetFinder_LinEnRuSixMinuteK_Impl implements TargetFinder {
    @Override
    public String getTarget(AdditionalInformation aInformation) {
        // Other AdditionalInformation subtypes throw ClassCastException, and a null argument
        // throws NullPointerException at getTimestamp.
        final LinEnRuSixMinuteK information = (LinEnRuSixMinuteK) aInformation;
        return String.valueOf(information.getTimestamp());
    }
}
