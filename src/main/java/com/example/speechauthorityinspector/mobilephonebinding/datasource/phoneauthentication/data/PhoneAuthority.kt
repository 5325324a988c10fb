/*
 * Pairs a channel id with whether that channel has phone authentication.
 */
package com.example.speechauthorityinspector.mobilephonebinding.datasource.phoneauthentication.data

data class PhoneAuthority(
    val channelId: Long,
    val hadPhoneAuthentication: Boolean,
)
