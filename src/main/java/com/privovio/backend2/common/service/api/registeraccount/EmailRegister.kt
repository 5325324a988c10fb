package com.privovio.backend2.common.service.api.registeraccount

import com.privovio.backend2.common.service.api.common.ResponseCodeResult

/**
 * Whether the member was registered by email.
 */
class EmailRegister(responseCode: Int?, responseMsg: String?) : ResponseCodeResult(responseCode, responseMsg)
