/*
 * Static helpers for the SMS User Consent flow. A caller registers a SmsMessageConsentReceiver for
 * SMS_RETRIEVED_ACTION and starts listening with startSmsUserConsent. It then launches the consent
 * intent it receives under SMS_CONSENT_REQUEST and routes the activity result through
 * onActivityResult to extract the code. unregisterReceiver clears the handler before
 * unregistering.
 */
package com.privovio.almevia.module.sms

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import androidx.fragment.app.Fragment
import com.privovio.almevia.module.callback.IHandleSmsBroadcast
import com.privovio.almevia.module.variable.ActivityRequestCode
import com.google.android.gms.auth.api.phone.SmsRetriever
import java.util.Locale
import java.util.regex.Pattern

internal
class SmsVerifyUtil {
    companion object {
        fun registerReceiver(handler: IHandleSmsBroadcast): SmsMessageConsentReceiver {
            val intentFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
            return SmsMessageConsentReceiver().also {
                it.setHandlerCallback(handler)
                // Requiring SmsRetriever.SEND_PERMISSION limits delivery to broadcasters that hold
                // that permission.
                handler.activity.registerReceiver(it, intentFilter, SmsRetriever.SEND_PERMISSION, null)
            }
        }

        fun registerSmsConsentReceiver(handler: IHandleSmsBroadcast) {
            val client = SmsRetriever.getClient(handler.activity)
            // A null sender number makes messages from any sender eligible for the consent prompt.
            client.startSmsUserConsent(null)
        }

        fun unregisterReceiver(
            receiver: SmsMessageConsentReceiver,
            activity: Activity
        ) {
            receiver.setHandlerCallback(null)
            activity.unregisterReceiver(receiver)
        }

        fun handleSmsIntent(activity: Activity, intent: Intent) {
            activity.startActivityForResult(intent, ActivityRequestCode.SMS_CONSENT_REQUEST)
        }

        fun handleSmsIntent(fragment: Fragment, intent: Intent) {
            fragment.startActivityForResult(intent, ActivityRequestCode.SMS_CONSENT_REQUEST)
        }

        /**
         * Matches the first run of six or more consecutive digits.
         */
        private val digitsPattern = Pattern.compile("\\d{6,}")

        fun onActivityResult(
            requestCode: Int,
            resultCode: Int,
            data: Intent?,
            onReceiveCode: (String) -> Unit
        ): Boolean {
            if (requestCode == ActivityRequestCode.SMS_CONSENT_REQUEST) {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // Get SMS message content
                    val message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
                    // Extract one-time code from the message and complete verification.
                    // `message` contains the entire text of the SMS message, so you will need
                    // to parse the string.
                    val code = message?.let {
                        var result = ""
                        // A code is taken only when the lowercased message contains the keyword
                        // checked here. For a matching message with "code 1234567 or 42", find()
                        // yields "1234567", because "42" is too short to match.
                        if (it.lowercase(Locale.TAIWAN).contains("cmoney")) {
                            val matcher = digitsPattern.matcher(it)
                            if (matcher.find()) result = matcher.group()
                        }
                        result
                    } ?: ""
                    onReceiveCode.invoke(code)
                }
                // Returns true for this request code even when the user declined or data is null,
                // so the result counts as consumed; in those cases onReceiveCode is not called.
                return true
            }

            return false
        }
    }
}
