/*
 * Receives SMS Retriever broadcasts and, when the status is SUCCESS, passes the consent intent
 * from the extras to the registered IHandleSmsBroadcast. The handler is held through a weak
 * reference set by setHandlerCallback, so once it has been collected the intent is simply dropped.
 * A null context, null intent, different action or missing status returns early. Exceptions thrown
 * by the handler are printed and not rethrown.
 */
package com.privovio.almevia.module.sms

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.privovio.almevia.module.callback.IHandleSmsBroadcast
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import java.lang.ref.WeakReference

/**
 * Get the user's one-time permission to read SMS messages matching the given parameters to the app.
 */
internal
class SmsMessageConsentReceiver : BroadcastReceiver() {

    /**
     * Volatile so that a handler set or cleared on one thread is seen by onReceive running on
     * another.
     */
    @Volatile
    private var handlerCallback: WeakReference<IHandleSmsBroadcast>? = null

    override fun onReceive(context: Context?, data: Intent?) {
        if (context == null) return
        if (data == null) return
        if (data.action != SmsRetriever.SMS_RETRIEVED_ACTION) return

        val extras = data.extras
        val smsRetrieverStatus = extras?.get(SmsRetriever.EXTRA_STATUS) as? Status ?: return

        // Status codes other than SUCCESS fall through without any action.
        when (smsRetrieverStatus.statusCode) {
            CommonStatusCodes.SUCCESS -> {
                // Get consent intent
                val consentIntent = extras?.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT) ?: return
                try {
                    handlerCallback?.get()?.also {
                        if (consentIntent != null && it != null) it.handleIntent(consentIntent)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun setHandlerCallback(iHandle: IHandleSmsBroadcast?) {
        handlerCallback = iHandle?.let { WeakReference(it) }
    }
}
