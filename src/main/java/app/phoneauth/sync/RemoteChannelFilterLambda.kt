package app.phoneauth.sync

import com.example.speechauthorityinspector.mobilephonebinding.datasource.phoneauthentication.data.PhoneAuthority

// Keeps only the channel ids that are not already present in the cache.
private fun remoteChannelFilter(
    cacheList: List<PhoneAuthority>,
    filterNeedGetRemoteChannelIds: List<Long>
) = cacheList.map { it.channelId }.let { cacheChannelIds ->
    filterNeedGetRemoteChannelIds.filter { id ->
        cacheChannelIds.none { it == id }
    }
}
