/*
 * Immutable settings: version code, defaults XML resource, minimum fetch interval and timeout.
 */
package com.privovio.remoteconfig_library

import com.privovio.android_linenrufuture.R

data class RemoteConfigSettingImpl(
    override val appVersionCode: Int,
    override val defaultXml: Int = R.xml.remote_config_library_defaults,
    override val minimumFetchIntervalInSeconds: Long = 60 * 15,
    override val fetchTimeoutInSeconds: Long = 5

) : IRemoteConfigSetting
