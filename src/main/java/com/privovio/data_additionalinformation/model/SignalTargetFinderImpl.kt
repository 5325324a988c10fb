package com.privovio.data_additionalinformation.model

import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.Signal

internal class SignalTargetFinderImpl : TargetFinder {
    override fun getTarget(information: AdditionalInformation): String {
        // Signals are kept per channel. Any other information type throws ClassCastException.
        return (information as Signal).channelId
    }
}
