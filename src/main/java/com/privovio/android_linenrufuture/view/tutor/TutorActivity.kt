/*
 * Hosts the tutorial pager by feeding a TutorAdapter into the ViewPager2. It also supplies the
 * listener that page taps use to advance to the next page or close the activity.
 */
package com.privovio.android_linenrufuture.view.tutor

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import com.privovio.android_linenrufuture.databinding.ActivityTutorBinding
import com.privovio.android_linenrufuture.view.base.BaseViewBindingActivity
import kotlinx.coroutines.launch

class TutorActivity : BaseViewBindingActivity<ActivityTutorBinding>() {

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, TutorActivity::class.java)
        }

        const val TUTOR_REQUEST_CODE = 99
    }

    override val viewBindingFactory: (LayoutInflater) -> ActivityTutorBinding
        get() = ActivityTutorBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.tutorViewPager.apply {
            val adt = TutorAdapter().apply {
                setOnNextListener(object : TutorAdapter.TutorClickListener {
                    override fun onFinishTutor() {
                        // The finish runs on the activity's lifecycleScope, so it is dropped if
                        // that scope has already been cancelled on destroy.
                        lifecycleScope.launch {
                            this@TutorActivity.finish()
                        }
                    }

                    override fun onNextPage(position: Int) {
                        lifecycleScope.launch {
                            // Advances by one page, so a tap on page 0 shows page 1; swiping also
                            // works because user input stays enabled.
                            binding.tutorViewPager.setCurrentItem(position + 1)
                        }
                    }
                })
            }
            adapter = adt
            isUserInputEnabled = true
        }
    }
}
