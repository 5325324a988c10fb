/*
 * Describes the client's device and app, with an EMPTY sentinel and a check against it.
 */
package com.privovio.domain_logdatarecorder.data.information

/**
 * A model contains the information of the device what client is using.
 */
data class ClientInformation(
    val platform: Platform,
    val appVersion: String,
    val osName: String,
    val osVersion: String,
    val manufacturer: String,
    val modelName: String,
    val appId: Int
) {
    companion object {
        /**
         * Sentinel with all strings blank, appId -1 and Platform.Other(-1) as its platform.
         */
        val EMPTY = ClientInformation(
            platform = Platform.Other(-1),
            appVersion = "",
            osName = "",
            osVersion = "",
            manufacturer = "",
            modelName = "",
            appId = -1
        )
    }

    /**
     * Uses data class equality, so any instance whose seven fields all match EMPTY counts as
     * empty.
     */
    fun isEmpty() = this == EMPTY
}
