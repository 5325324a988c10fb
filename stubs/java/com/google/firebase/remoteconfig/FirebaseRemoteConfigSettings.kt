// Stand-in for Firebase Remote Config's settings (see FirebaseRemoteConfig.kt): the builder takes the values; the local
// store fetches nothing, so nothing reads them.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigSettings private constructor() {
    class Builder {
        @set:JvmName("assignFetchTimeoutInSeconds")
        var fetchTimeoutInSeconds: Long = 60L

        @set:JvmName("assignMinimumFetchIntervalInSeconds")
        var minimumFetchIntervalInSeconds: Long = 43200L

        fun setFetchTimeoutInSeconds(seconds: Long): Builder = apply { fetchTimeoutInSeconds = seconds }

        fun setMinimumFetchIntervalInSeconds(seconds: Long): Builder = apply { minimumFetchIntervalInSeconds = seconds }

        fun build() = FirebaseRemoteConfigSettings()
    }
}
