package com.privovio.backend2.common.service.api.forgotpasswordemail

import com.privovio.backend2.common.service.api.common.ResponseCodeResult

/**
 * Whether the password reset mail was sent.
 */
class EmailForgotPassword(responseCode: Int?, responseMsg: String?) : ResponseCodeResult(responseCode, responseMsg)
