// Stand-in for Firebase Remote Config's settings (see FirebaseRemoteConfig.kt): holds the values only.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigSettings private constructor(
    val fetchTimeoutInSeconds: Long,
    val minimumFetchIntervalInSeconds: Long
) {
    class Builder {
        @set:JvmName("assignFetchTimeoutInSeconds")
        var fetchTimeoutInSeconds: Long = 60L

        @set:JvmName("assignMinimumFetchIntervalInSeconds")
        var minimumFetchIntervalInSeconds: Long = 43200L

        fun setFetchTimeoutInSeconds(seconds: Long): Builder = apply { fetchTimeoutInSeconds = seconds }

        fun setMinimumFetchIntervalInSeconds(seconds: Long): Builder = apply { minimumFetchIntervalInSeconds = seconds }

        fun build() = FirebaseRemoteConfigSettings(fetchTimeoutInSeconds, minimumFetchIntervalInSeconds)
    }
}
