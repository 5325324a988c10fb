package com.privovio.remoteconfig_library.model.key

/**
 * A remote config key. [T] (read from the subclass's generic superclass) is the value's type.
 */
abstract class RemoteConfigKey<T>(val keyName: String)
