/*
 * Shows the phone-input fragment in R.id.frame_layout and hands it the GalviLorCallback that came
 * in the intent under "call_back_key". The fragment later swaps in the verify screen on the same
 * container.
 */
package com.privovio.community_white_list.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import com.privovio.community_white_list.R
import com.privovio.community_white_list.callback.GalviLorCallback
import com.privovio.community_white_list.databinding.ActivityGalviLorBinding
import com.privovio.community_white_list.model.DefaultGalviLorCallbackImpl

/**
 * Hosts the phone binding: the phone-input screen, then the verify screen; [GalviLorCallback] is
 * told when the phone is bound (by default it closes this screen).
 */
internal class GalviLorActivity : SupportViewBindingActivity<ActivityGalviLorBinding>() {
    companion object {
        /**
         * The callback travels as a Parcelable extra, so any implementation passed here has to
         * survive parceling.
         */
        fun createIntent(context: Context, callback: GalviLorCallback = DefaultGalviLorCallbackImpl()): Intent =
            Intent(context, GalviLorActivity::class.java).putExtra("call_back_key", callback)
    }

    override val viewBindingFactory: (LayoutInflater) -> ActivityGalviLorBinding
        get() = ActivityGalviLorBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Going through the dispatcher lets a back-stack entry, such as the verify screen, be
        // popped before the activity finishes.
        binding.backImageView.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        // Skipped on recreation because the fragment manager restores its own fragments, and
        // adding again would stack a second phone-input screen.
        if (savedInstanceState == null) {
            val callback = intent.getParcelableExtra<GalviLorCallback>("call_back_key") ?: DefaultGalviLorCallbackImpl()
            supportFragmentManager.beginTransaction()
                .add(R.id.frame_layout, GalviLorFragment.newInstance(callback))
                .commit()
        }
    }
}
