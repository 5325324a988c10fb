package com.privovio.stockauthorityforum.view.cmoneyweb

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import com.privovio.stockauthorityforum.databinding.ForumFragmentCmoneyWebBinding
import com.privovio.stockauthorityforum.view.SupportViewBindingFragment
import com.privovio.stockauthorityforum.view.cmoneyweb.data.CMoneyWebEvent
import org.koin.androidx.viewmodel.ext.android.viewModel

class CMoneyWebFragment :
    SupportViewBindingFragment<ForumFragmentCmoneyWebBinding>() {
    companion object {
        private const val TARGET_WEB_URL_KEY = "target_web_url_key"

        /**
         * The URL goes in arguments so it survives fragment recreation.
         */
        fun newInstance(targetWebUrl: String): CMoneyWebFragment {
            return CMoneyWebFragment().apply {
                arguments = bundleOf(
                    TARGET_WEB_URL_KEY to targetWebUrl
                )
            }
        }
    }

    private val viewModel by viewModel<CMoneyWebViewModel>()

    override val viewBindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> ForumFragmentCmoneyWebBinding
        get() = ForumFragmentCmoneyWebBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only LoadTokenSuccess loads the page. Loading and failure events leave the WebView
        // empty. LiveData redelivers its last value to each new view, so a recreated view reloads
        // the page.
        viewModel.accessToken.observe(viewLifecycleOwner, Observer { event ->
            // Load the target page once the token request has succeeded
            if (event is CMoneyWebEvent.LoadTokenSuccess) {
                binding.webView.webViewClient = CMoneyWebClient()
                binding.webView.loadUrl(arguments?.getString(TARGET_WEB_URL_KEY).orEmpty())
            }
        })
        // This runs on every view creation. The view model skips the call while a request is still
        // running.
        viewModel.getAccessToken()
    }
}
