package com.privovio.community_white_list.view

/**
 * Whether what the member typed (phone number or verify code) may be sent.
 */
sealed class MobilePhoneInputEvent {
    object Wrong : MobilePhoneInputEvent()
    object Correct : MobilePhoneInputEvent()
}
