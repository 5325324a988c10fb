/*
 * Hosts one web fragment under a toolbar whose centered title and up icon come from intent extras.
 * The companion builders write the extras under private keys that onCreate reads back. The
 * fragment is looked up by a fixed tag, so a recreated activity reuses the restored instance
 * instead of adding a second one. The up button is routed to the normal back handling.
 */
package com.privovio.accessweb.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import com.privovio.accessweb.R
import com.privovio.accessweb.databinding.ActivityAccessWebBinding

/**
 * Keys for intent extras that the companion builders write and onCreate reads, so both sides must
 * use these same constants.
 */
private const val TARGET_URL_KEY = "activity_target_web_url_key"
private const val ACTIVITY_TITLE_KEY = "activity_title_key"
private const val ACTIVITY_BACK_BUTTON_KEY = "activity_back_button_key"
private const val ACTIVITY_WEB_BUNDLE_KEY = "activity_web_bundle_key"
private const val WEB_FRAGMENT_TAG = "accessToken_web_key"

class AccessWebActivity : AppCompatActivity() {
    private lateinit var binding: ActivityAccessWebBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAccessWebBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.accessTokenWebActivityToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // A missing URL stays null and is passed to the fragment as is, while a missing title
        // becomes empty.
        val targetWebUrl = intent.getStringExtra(TARGET_URL_KEY)
        val title = intent.getStringExtra(ACTIVITY_TITLE_KEY) ?: ""
        // The toolbar's own title is set from blank_text because the visible title is drawn by the
        // centered text view instead.
        setTitle(getString(R.string.blank_text))
        binding.accessTokenCenterTitleTextView.text = title
        // Without the extra, the icon id defaults to 0, which the action bar treats as the theme's
        // default up indicator.
        supportActionBar?.setHomeAsUpIndicator(
            intent.getIntExtra(
                ACTIVITY_BACK_BUTTON_KEY,
                0
            )
        )
        val fragmentManager = supportFragmentManager
        var currentFragment =
            fragmentManager.findFragmentByTag(WEB_FRAGMENT_TAG)
        val fragmentTransaction = fragmentManager.beginTransaction()

        // After recreation the fragment manager has already restored the tagged fragment, so that
        // instance gets its arguments refreshed from the current intent rather than being rebuilt.
        // Both branches replace with the same tag, leaving exactly one web fragment in the
        // container.
        if (currentFragment == null) {
            currentFragment = AccessWebFragment.newInstance(targetWebUrl, true)
            fragmentTransaction.replace(
                R.id.accessToken_activity_fragment_container,
                currentFragment,
                WEB_FRAGMENT_TAG
            )
        } else {
            (currentFragment as? AccessWebFragment)?.setWebArguments(targetWebUrl, true)
            fragmentTransaction.replace(
                R.id.accessToken_activity_fragment_container,
                currentFragment,
                WEB_FRAGMENT_TAG
            )
        }

        fragmentTransaction.commit()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar up arrow reports android.R.id.home; it is handled as a back press and
            // consumed by returning true.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {

        /**
         * Create AccessWebActivity intent with specify params.
         * @param context Context that creates the intent
         * @param targetWebUrl Target web address which need check redirect
         * @param title Activity bar title
         * @param backButtonResId Back icon resource id on activity bar
         */
        fun createIntent(
            context: Context,
            targetWebUrl: String,
            title: String,
            @DrawableRes backButtonResId: Int = R.drawable.ic_arrow_back
        ): Intent {
            val intent = Intent(context, AccessWebActivity::class.java)
            intent.putExtra(TARGET_URL_KEY, targetWebUrl)
            intent.putExtra(ACTIVITY_TITLE_KEY, title)
            intent.putExtra(ACTIVITY_BACK_BUTTON_KEY, backButtonResId)

            return intent
        }

        @Deprecated(message = "use backend2 so this method only work param are targetWebUrl, title, backButtonId.")
        fun createIntent(
            context: Context,
            targetWebUrl: String,
            authToken: String,
            guid: String,
            appId: String,
            serverUrl: String,
            title: String,
            @DrawableRes backButtonId: Int?
        ): Intent {
            val intent = Intent(context, AccessWebActivity::class.java)
            val bundle = Bundle().apply {
                putString(TARGET_URL_KEY, targetWebUrl)
                putString(ACTIVITY_TITLE_KEY, title)
                // A null icon falls back to the same default arrow as the other builder.
                putInt(ACTIVITY_BACK_BUTTON_KEY, backButtonId ?: R.drawable.ic_arrow_back)
            }
            // The same entries are stored both as one nested bundle and, via putExtras, as
            // top-level extras; onCreate reads only the top-level ones.
            intent.putExtra(ACTIVITY_WEB_BUNDLE_KEY, bundle)
            intent.putExtras(bundle)
            return intent
        }
    }
}
