package com.privovio.browser

import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent

/**
 * Opens a page in a custom tab, or through [CustomTabFallback] when no browser supports them.
 */
object CustomTabActivityHelper {
    fun openCustomTab(context: Context, customTabsIntent: CustomTabsIntent, uri: Uri, fallback: CustomTabFallback) {
        val packageName = CustomTabsHelper.getPackageNameToUse(context)
        if (packageName == null) {
            fallback.openUri(context, uri)
        } else {
            customTabsIntent.intent.setPackage(packageName)
            customTabsIntent.launchUrl(context, uri)
        }
    }

    fun interface CustomTabFallback {
        fun openUri(context: Context, uri: Uri)
    }
}
