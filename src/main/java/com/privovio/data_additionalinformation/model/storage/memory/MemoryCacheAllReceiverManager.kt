package com.privovio.data_additionalinformation.model.storage.memory

import com.privovio.data_additionalinformation.model.AdditionalInformationSocketReceiver

/**
 * An all-cache kept up to date by the realtime information it receives.
 */
interface MemoryCacheAllReceiverManager : MemoryCacheAllManager, AdditionalInformationSocketReceiver
