/*
 * Hosts the screen for a single web page. createIntent packs the raw page URL and a title into the
 * Intent extras. onCreate reads the URL back and puts a CMoneyWebFragment built from it into the
 * layout's frame container.
 */
package com.privovio.stockauthorityforum.view.cmoneyweb

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.os.bundleOf
import com.privovio.stockauthorityforum.R
import com.privovio.stockauthorityforum.databinding.ForumActivityCmoneyWebBinding
import com.privovio.stockauthorityforum.view.SupportViewBindingActivity

class CMoneyWebActivity :
    SupportViewBindingActivity<ForumActivityCmoneyWebBinding>() {
    companion object {
        /**
         * Both keys are private to this class. createIntent writes them, and onCreate reads the
         * URL key back.
         */
        private const val TARGET_URL_KEY = "target_url_key"
        private const val TITLE_STRING_KEY = "title_string_key"

        /**
         * 建立CMoneyWebActivity IntentBundle
         *
         * 參數
         *  targetUrl:請輸入原始的WebUrl，不用夾帶Token，Token由Fragment裡自動組合
         *  titleString:此參數為WebView的TitleString
         */

        fun createIntent(
            context: Context,
            targetUrl: String,
            titleString: String
        ): Intent {
            return Intent(context, CMoneyWebActivity::class.java)
                .putExtras(
                    bundleOf(
                        TARGET_URL_KEY to targetUrl,
                        TITLE_STRING_KEY to titleString
                    )
                )
        }
    }

    /**
     * Hands the inflate function reference to the base class, which builds the binding that
     * onCreate sets as the content view.
     */
    override fun getViewBindingFactory(): (LayoutInflater) -> ForumActivityCmoneyWebBinding =
        ForumActivityCmoneyWebBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        //取出Bundle裡的targetUrl
        val targetUrl = intent.extras?.getString(TARGET_URL_KEY) ?: ""
        val webFragment = CMoneyWebFragment.newInstance(targetUrl)

        // replace removes any fragment already in web_frameLayout instead of stacking a second one
        // on top of it.
        supportFragmentManager.beginTransaction()
            .replace(R.id.web_frameLayout, webFragment)
            .commit()
        binding.webFrameLayout
    }
}
