package com.privovio.domain_user_behavior.data.session

import com.privovio.domain_user_behavior.data.Platform
import java.util.Date
import java.util.UUID

/**
 * A data class represents start of application.
 * @param id Session ID (Output parameter).
 * @param createTime User create time (Output parameter).
 * @param information The detail of session (Input parameter).
 */
data class Session(
    val id: String = UUID.randomUUID().toString(),
    val createTime: Date = Date(),
    val information: Information
) {
    /**
     * A data class represents the detail of session.
     * @param platform The type of platform.
     * @param appId The id of AP.
     * @param appVersion The version of the App.
     * @param osVersion The version of the operating system.
     * @param device The type of device.
     */
    data class Information(
        val platform: Platform,
        val appId: Int,
        val appVersion: String,
        val osVersion: String,
        val device: String
    )
}
