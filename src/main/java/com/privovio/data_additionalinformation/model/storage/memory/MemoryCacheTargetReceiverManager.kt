package com.privovio.data_additionalinformation.model.storage.memory

import com.privovio.data_additionalinformation.model.AdditionalInformationSocketReceiver

/**
 * A target-cache kept up to date by the realtime information it receives.
 */
interface MemoryCacheTargetReceiverManager : MemoryCacheTargetManager, AdditionalInformationSocketReceiver
