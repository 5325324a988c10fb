/*
 * Remote config key serverPushUrl, its value read as a String.
 */
package com.privovio.remoteconfig_library.model.key.data

import com.privovio.remoteconfig_library.model.key.RemoteConfigKey

class ServerPushUrl : RemoteConfigKey<String>("serverPushUrl")
