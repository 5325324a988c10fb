/*
 * Hosts one WebFragment that shows a web page. Callers build the launch Intent with createIntent,
 * onCreate reads the URL and title back and passes them to the fragment, and the toolbar's home
 * button acts as back.
 */
package com.privovio.almevia.view.web

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.privovio.almevia.R
import com.privovio.almevia.databinding.ActivityWebAlmeviaBinding

class WebActivity : AppCompatActivity() {

    companion object {
        /**
         * These keys are shared by createIntent and onCreate. Renaming only one side would open
         * the page with an empty URL.
         */
        private const val EXTRA_URL = "URL"
        private const val EXTRA_TITLE = "TITLE"

        @JvmStatic
        fun createIntent(context: Context, url: String, title: String): Intent =
            Intent(context, WebActivity::class.java)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_TITLE, title)
    }

    private var webUrl = ""
    private var webTitle = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityWebAlmeviaBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // orEmpty turns a missing extra into an empty string, so an Intent not built by
        // createIntent still starts the fragment, with an empty URL and title.
        webUrl = intent.getStringExtra(EXTRA_URL).orEmpty()
        webTitle = intent.getStringExtra(EXTRA_TITLE).orEmpty()

        val fragment = WebFragment.newInstance(
            url = webUrl,
            title = webTitle
        )
        supportFragmentManager.beginTransaction()
            .replace(R.id.container_fragmentContainerView, fragment)
            .commit()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's Up arrow reports this id, and it closes the screen the same way as the
            // back key.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

}
