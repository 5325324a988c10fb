/*
 * Holds a guest PrivobexMediaCore for the screen, connects its media browser and publishes the
 * core through LiveData once the browser is connected. initCore does its work once per instance:
 * it either reuses a core that is already set or builds a new one whose connection callback
 * publishes it. The connecting flag keeps connect() from being called twice. onCleared disconnects
 * and drops the core.
 */
package com.privovio.community.page.livestream.privobex

import android.support.v4.media.MediaBrowserCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.privobex.android.sdk.authentication.identity.Identity
import io.privobex.android.sdk.media.PrivobexMediaCore
import kotlinx.coroutines.launch

class PrivobexPlayViewModel : ViewModel() {
    @Volatile
    var mediaCore: PrivobexMediaCore? = null
    val mediaBrowser: MediaBrowserCompat?
        get() = mediaCore?.mediaBrowser

    private val mediaCoreSource = lazy {
        MutableLiveData<PrivobexMediaCore?>(null)
    }
    /**
     * Reading mediaCoreSource.value here forces the lazy at construction, so this is the same
     * MutableLiveData the code later writes into.
     */
    private val mediaCoreLiveData: LiveData<PrivobexMediaCore?> = mediaCoreSource.value

    /**
     * Get media core
     */
    fun getMediaCore(): LiveData<PrivobexMediaCore?> = mediaCoreLiveData

    @Volatile
    var connecting = false

    var coreInitialized = false

    fun initCore() {
        if (coreInitialized) return
        // Set before the coroutine is launched, so a second call made while the first is still
        // pending returns at once.
        coreInitialized = true
        viewModelScope.launch {
            if (mediaCore != null) {
                // Already connected, so the core is published directly rather than through
                // onConnected.
                if (mediaBrowser?.isConnected == true) {
                    mediaCoreSource.value.value = mediaCore
                } else {
                    try {
                        if (!connecting) {
                            connecting = true
                            mediaBrowser?.connect()
                        }
                    } catch (exception: IllegalStateException) {
                        exception.printStackTrace()
                    }
                }
            } else {
                mediaCore = PrivobexMediaCore(
                    Identity.GUEST,
                    object : MediaBrowserCompat.ConnectionCallback() {
                        override fun onConnected() {
                            // The core is published only here, after the browser reports a
                            // connection, so observers never receive a core that is still
                            // unconnected.
                            mediaCoreSource.value.value = mediaCore
                        }

                        override fun onConnectionSuspended() {}
                        override fun onConnectionFailed() {}
                    }
                )

                if (!connecting) {
                    connecting = true
                    mediaBrowser?.connect()
                }
            }
        }
    }

    override fun onCleared() {
        // Resets connecting and nulls the core after disconnecting; coreInitialized is left as it
        // was.
        connecting = false
        mediaBrowser?.disconnect()
        mediaCore = null
        super.onCleared()
    }
}
