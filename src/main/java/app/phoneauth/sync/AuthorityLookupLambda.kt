package app.phoneauth.sync

import com.example.speechauthorityinspector.mobilephonebinding.datasource.phoneauthentication.data.PhoneAuthority

// For each target channel, prefers the cached authority and falls back to the remote one.
private fun authorityLookup(
    targetList: List<Long>,
    cacheList: List<PhoneAuthority>,
    remoteList: List<PhoneAuthority>
) = buildList {
    // Output follows targetList order. Ids found in neither list are dropped, and duplicate
    // targets produce duplicate entries.
    targetList.forEach {
        (cacheList.find { authority -> authority.channelId == it }
            ?: remoteList.find { authority -> authority.channelId == it })?.let {
            add(it)
        }
    }
}
