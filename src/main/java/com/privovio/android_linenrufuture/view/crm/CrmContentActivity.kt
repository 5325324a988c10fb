/*
 * onCreate attaches three view model observers and then calls getUrl. The loading flag, the error
 * text and the chat url all come back through those observers. openChat launches the chat for a
 * result under CHAT_REQUEST_CODE. onActivityResult closes the activity when that request returns.
 */
package com.privovio.android_linenrufuture.view.crm

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Browser
import android.view.LayoutInflater
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.view.isVisible
import com.privovio.android_linenrufuture.databinding.ActivityCrmContentBinding
import com.privovio.android_linenrufuture.view.base.BaseViewBindingActivity
import com.privovio.android_linenrufuture.viewmodels.CrmContentViewModel
import com.privovio.browser.CustomTabsHelper
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Customer chat: asks for the member's live chat page and opens it in a custom tab (or any browser),
 * showing progress until the page is known; closes when the chat returns.
 */
class CrmContentActivity : BaseViewBindingActivity<ActivityCrmContentBinding>() {

    companion object {
        private const val IS_PAYER = "isPayer"
        /**
         * Links the chat launch in openChat to the check in onActivityResult.
         */
        private const val CHAT_REQUEST_CODE = 1

        /**
         * Builds the intent that starts this screen, with isPayer as an extra under IS_PAYER.
         */
        fun create(context: Context, isPayer: Boolean): Intent =
            Intent(context, CrmContentActivity::class.java).putExtra(IS_PAYER, isPayer)
    }

    private val viewModel: CrmContentViewModel by viewModel()

    override val viewBindingFactory: (LayoutInflater) -> ActivityCrmContentBinding
        get() = ActivityCrmContentBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.isLoading.observe(this) { binding.progressBar.isVisible = it }
        viewModel.error.observe(this) { Toast.makeText(this, it, Toast.LENGTH_SHORT).show() }
        viewModel.content.observe(this) { openChat(it) }
        // Starts the request; the progress, error and url results come back through the observers
        // above.
        viewModel.getUrl()
    }

    private fun openChat(url: String) {
        try {
            val builder = CustomTabsIntent.Builder()
            builder.setShowTitle(false)
            val packName = CustomTabsHelper.getPackageNameToUse(this)
            val uri = Uri.parse(url)
            // When no package name is found, the run branch below opens the url with a plain
            // ACTION_VIEW intent.
            packName?.let {
                // Pins the custom tab intent to that package and url, so the launch below reaches
                // that browser.
                val intent = builder.build().apply {
                    intent.setPackage(it)
                    intent.data = uri
                }
                startActivityForResult(intent.intent, CHAT_REQUEST_CODE)
            } ?: run {
                val intent = Intent(Intent.ACTION_VIEW, uri)
                // Names this app to the browser, so the browser can reuse one window for links
                // from this app.
                intent.putExtra(Browser.EXTRA_APPLICATION_ID, packageName)
                try {
                    startActivityForResult(intent, CHAT_REQUEST_CODE)
                } catch (ex: ActivityNotFoundException) {
                    Toast.makeText(this, "聊天室開啟失敗", Toast.LENGTH_SHORT).show()
                    finish()
                }
            }
        } catch (ex: ActivityNotFoundException) {
            Toast.makeText(this, "聊天室開啟失敗", Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result for the chat request closes the screen, whatever its resultCode.
        if (requestCode == CHAT_REQUEST_CODE) finish()
    }
}
