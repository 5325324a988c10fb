/*
 * Pairs a success flag with the app configuration it carries.
 */
package com.privovio.remoteconfig_library.model

import com.privovio.remoteconfig_library.model.config.AppConfig

data class FetchAndActivateResult(
    val isSuccess: Boolean,
    val appConfig: AppConfig
)
