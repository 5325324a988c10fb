/*
 * Shows a vertical list of signal descriptions, with a back button that closes the screen. Callers
 * open it through the intent built by createIntent.
 */
package com.privovio.android_linenrufuture.view.signaldescription

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.privovio.android_linenrufuture.databinding.ActivitySignalsDescriptionBinding
import com.privovio.android_linenrufuture.view.base.BaseViewBindingActivity

class SignalsDescriptionActivity : BaseViewBindingActivity<ActivitySignalsDescriptionBinding>() {

    companion object {

        fun createIntent(context: Context) =
            Intent(context, SignalsDescriptionActivity::class.java)
    }

    override val viewBindingFactory: (LayoutInflater) -> ActivitySignalsDescriptionBinding
        get() = ActivitySignalsDescriptionBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        binding.signalsDescriptionRecyclerView.run {
            // Tells RecyclerView that adapter content changes won't resize the view, so it can
            // skip a full relayout on updates.
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = SignalsDescriptionAdapter()
        }

        // finish() ends this activity and returns to whichever screen started it.
        binding.signalDescriptionBackImageView.setOnClickListener {
            finish()
        }
    }
}
