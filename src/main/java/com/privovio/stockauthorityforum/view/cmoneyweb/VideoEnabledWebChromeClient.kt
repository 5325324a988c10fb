package com.privovio.stockauthorityforum.view.cmoneyweb

import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient

/**
 * Plays a page's video full screen: the video's view goes into [videoLayout] while [nonVideoLayout]
 * (with the web view) is hidden, and comes back when the video leaves full screen. [loadingView],
 * when given, shows while the video loads.
 */
class VideoEnabledWebChromeClient(
    private val nonVideoLayout: View,
    private val videoLayout: ViewGroup,
    private val loadingView: View?,
    private val webView: VideoEnabledWebView
) : WebChromeClient() {
    private var videoView: View? = null
    private var videoCallback: CustomViewCallback? = null

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        videoView = view
        videoCallback = callback
        nonVideoLayout.visibility = View.INVISIBLE
        videoLayout.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        videoLayout.visibility = View.VISIBLE
    }

    override fun onHideCustomView() {
        val view = videoView ?: return
        videoLayout.removeView(view)
        videoLayout.visibility = View.INVISIBLE
        nonVideoLayout.visibility = View.VISIBLE
        videoCallback?.onCustomViewHidden()
        videoView = null
        videoCallback = null
        webView.requestFocus()
    }

    override fun getVideoLoadingProgressView(): View? = loadingView
}
