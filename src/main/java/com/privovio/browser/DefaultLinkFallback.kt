package com.privovio.browser

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens the page in whatever app views it.
 */
class DefaultLinkFallback : CustomTabActivityHelper.CustomTabFallback {
    override fun openUri(context: Context, uri: Uri) {
        context.startActivity(Intent(Intent.ACTION_VIEW, uri))
    }
}
