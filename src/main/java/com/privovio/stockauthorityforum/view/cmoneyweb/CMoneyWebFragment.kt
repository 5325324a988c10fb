/*
 * Shows a web page in a WebView once an access token is available. onViewCreated subscribes to the
 * view model's token events and then asks it to fetch a token. On success, the token and the URL
 * given to newInstance are combined through a string resource format into the address to load. The
 * WebView is then set up with CMoneyWebClient for link handling and VideoEnabledWebChromeClient
 * for the two constraint layouts.
 */
package com.privovio.stockauthorityforum.view.cmoneyweb

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import android.webkit.WebSettings
import androidx.lifecycle.Observer
import com.privovio.stockauthorityforum.R
import com.privovio.stockauthorityforum.databinding.ForumFragmentCmoneyWebBinding
import com.privovio.stockauthorityforum.view.SupportViewBindingFragment
import com.privovio.stockauthorityforum.view.cmoneyweb.data.CMoneyWebEvent
import com.privovio.stockauthorityforum.view.customview.ProgressingDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class CMoneyWebFragment :
    SupportViewBindingFragment<ForumFragmentCmoneyWebBinding>() {
    companion object {
        private const val TARGET_WEB_URL_KEY = "target_web_url_key"

        /**
         * Keeps the target URL in arguments so it survives fragment recreation. onViewCreated
         * reads it back only after a token arrives.
         */
        fun newInstance(targetWebUrl: String): CMoneyWebFragment {
            return CMoneyWebFragment().apply {
                arguments = bundleOf(
                    TARGET_WEB_URL_KEY to targetWebUrl
                )
            }
        }
    }

    /**
     * Koin provides a view model scoped to this fragment, so the token state outlives recreation
     * of the fragment's view.
     */
    private val viewModel by viewModel<CMoneyWebViewModel>()

    override fun getViewBindingFactory(): (LayoutInflater, ViewGroup?, Boolean) -> ForumFragmentCmoneyWebBinding =
        ForumFragmentCmoneyWebBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // LiveData redelivers its last value to each new view, so a recreated view reloads the
        // page.
        viewModel.accessToken.observe(viewLifecycleOwner, Observer { event ->
            when (event) {
                // Loading shows the progress dialog and both token outcomes hide it.
                CMoneyWebEvent.Loading -> ProgressingDialogFragment.showDialogFragment(childFragmentManager)
                is CMoneyWebEvent.LoadTokenSuccess -> {
                    val url = arguments?.getString(TARGET_WEB_URL_KEY).orEmpty()
                    // event.accessToken fills the format's first argument and url fills the
                    // second. A missing argument gives an empty string in the URL slot rather than
                    // null.
                    val formatUrl = getString(R.string.forum_member_target_url_format, event.accessToken, url)
                    binding.webView.apply {
                        settings.apply {
                            javaScriptEnabled = true
                            mediaPlaybackRequiresUserGesture = true
                            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                            domStorageEnabled = true
                            useWideViewPort = true
                            allowFileAccess = true
                        }
                        // This client keeps matching http, https, ftp and file links in this
                        // WebView and hands other schemes to the system as an Intent.
                        webViewClient = CMoneyWebClient()
                        webChromeClient = VideoEnabledWebChromeClient(
                            binding.nonVideoConstraintLayout,
                            binding.videoConstraintLayout,
                            null,
                            binding.webView
                        )
                        // Takes focus before loading so the page can receive key input.
                        requestFocus()
                        loadUrl(formatUrl)
                    }
                    // loadUrl only starts the load, so the dialog is hidden when the page begins
                    // loading, not when it finishes.
                    ProgressingDialogFragment.hideDialogFragment(childFragmentManager)
                }
                CMoneyWebEvent.LoadTokenFailure -> ProgressingDialogFragment.hideDialogFragment(childFragmentManager)
            }
        })
        // Runs on every view creation. While a request is still in Loading the view model ignores
        // the call, so a recreated view does not start a second fetch.
        viewModel.getAccessToken()
    }
}
