package com.privovio.stockauthorityforum.view.cmoneyweb

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * The web view of the in-app web page, whose videos can go full screen through
 * [VideoEnabledWebChromeClient].
 */
class VideoEnabledWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : WebView(context, attrs)
