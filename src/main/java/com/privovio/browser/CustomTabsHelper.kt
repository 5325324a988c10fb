package com.privovio.browser

import android.content.Context
import androidx.browser.customtabs.CustomTabsClient

/**
 * Finds the browser that opens custom tabs.
 */
object CustomTabsHelper {
    /** The package of a browser with custom tab support, or null when there is none. */
    fun getPackageNameToUse(context: Context): String? = CustomTabsClient.getPackageName(context, null)
}
