/*
 * Parses the device-identification answer, whose success flag stays null when the key is missing.
 */
package com.privovio.backend2.common.service.api.adddeviceidentification

import com.google.gson.annotations.SerializedName

data class AddDeviceIdentificationComplete(
    @SerializedName("IsSuccess") val isSuccess: Boolean?
)
