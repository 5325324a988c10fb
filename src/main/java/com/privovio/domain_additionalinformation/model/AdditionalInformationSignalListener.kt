/*
 * A subscription listener whose latest data maps each String key to a list of Signal.
 */
package com.privovio.domain_additionalinformation.model

import com.privovio.domain_additionalinformation.data.Signal

interface AdditionalInformationSignalListener : AdditionalInformationWebSocketAndApiListener<Map<String, List<Signal>>>
