/*
 * Per-channel phone authentication flags under the key data; every level may be null.
 */
package com.privovio.backend2.ocean.service.api.hadphoneauthentication

data class HadPhoneAuthenticationResponse(val data: List<PhoneAuthentication?>?) {
    data class PhoneAuthentication(
        val channelId: Long?,
        val hadPhoneAuthentication: Boolean?
    )
}
