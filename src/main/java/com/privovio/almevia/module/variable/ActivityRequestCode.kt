/*
 * Holds the fixed request code used for the SMS consent request.
 */
package com.privovio.almevia.module.variable

class ActivityRequestCode {
    companion object {
        const val SMS_CONSENT_REQUEST = 412
    }
}
