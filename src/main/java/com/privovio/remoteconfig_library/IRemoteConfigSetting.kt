package com.privovio.remoteconfig_library

/**
 * 遠端參數設定
 *
 * @property appVersionCode the stored config is reset when this changes
 * @property defaultXml resource id of the defaults XML
 */
interface IRemoteConfigSetting {
    val appVersionCode: Int
    val defaultXml: Int
    val minimumFetchIntervalInSeconds: Long
    val fetchTimeoutInSeconds: Long
}
