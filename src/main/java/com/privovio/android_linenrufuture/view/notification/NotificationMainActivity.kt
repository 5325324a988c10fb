/*
 * Hosts the notification screen as a two-page ViewPager2 with matching tabs, a back button that
 * finishes the activity, and an analytics event logged whenever page 0 or page 1 becomes selected.
 * In onCreate it asks the monitor view model to load notification history. It also observes the
 * dynamic-link view model, so each emitted Notice target is passed to jumpTargetType, which moves
 * the pager to the matching page. The adapter must be set on the pager before
 * TabLayoutMediator.attach is called, because attach reads it to build the tabs.
 */
package com.privovio.android_linenrufuture.view.notification

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toLowerCase
import androidx.viewpager2.widget.ViewPager2
import com.privovio.android_linenrufuture.databinding.ActivityNotificationMainBinding
import com.privovio.android_linenrufuture.logevent.CombineAnalyticAdapter
import com.privovio.android_linenrufuture.model.dynamiclink.OnHandelTargetType
import com.privovio.android_linenrufuture.model.dynamiclink.TargetType
import com.privovio.android_linenrufuture.view.base.BaseViewBindingActivity
import com.privovio.android_linenrufuture.view.monitor.CommonMainPagerAdapter
import com.privovio.android_linenrufuture.viewmodels.DynamicLinkTransferViewModel
import com.privovio.android_linenrufuture.viewmodels.MonitorNotificationViewModel
import com.google.android.material.tabs.TabLayoutMediator
import org.koin.androidx.viewmodel.ext.android.viewModel

class NotificationMainActivity :
    BaseViewBindingActivity<ActivityNotificationMainBinding>(),
    OnHandelTargetType<TargetType.Notice> {

    private val monitorViewModel: MonitorNotificationViewModel by viewModel()

    private val dynamicLinkViewModel: DynamicLinkTransferViewModel by viewModel()

    override val viewBindingFactory: (LayoutInflater) -> ActivityNotificationMainBinding
        get() = ActivityNotificationMainBinding::inflate

    // One page per notification tab, each creating its own fragment
    private val pagerAdapter by lazy {
        // The list holds one factory lambda per tab rather than built fragments, in enum
        // declaration order, so page 0 is MONITOR and page 1 is NORMAL.
        CommonMainPagerAdapter(
            supportFragmentManager,
            lifecycle,
            NotificationMainTab.values().map { tab -> { tab.getFragment() } }
        )
    }

    companion object {
        /**
         * Builds an explicit intent with no extras.
         */
        fun createIntent(context: Context): Intent {
            return Intent(
                context,
                NotificationMainActivity::class.java
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.viewPager2.adapter = pagerAdapter
        // Each tab label is looked up by position in the same enum order the adapter uses, so the
        // labels and pages stay aligned.
        TabLayoutMediator(binding.tabLayout, binding.viewPager2) { tab, position ->
            tab.text = getString(NotificationMainTab.values()[position].title)
        }.attach()
        binding.goBackImagheView.setOnClickListener {
            finish()
        }
        binding.viewPager2.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Positions are tied to the enum order: 0 is the monitor page and 1 the general
                // page. Any further page added to the enum would log nothing.
                when (position) {
                    0 -> {
                        CombineAnalyticAdapter.logEvent("MNT_MonitorNotice_13")
                    }
                    1 -> {
                        CombineAnalyticAdapter.logEvent("GNT_GenerallyNotice_13")
                    }
                }
            }
        })
        monitorViewModel.fetchNotificationHistory()
        // Observing with the activity as owner delivers values only while it is started. A value
        // the LiveData already holds is delivered on subscription, so a pending link target can
        // switch the page right after creation.
        dynamicLinkViewModel.liveTargetTypeNotice.observe(this) {
            jumpTargetType(it)
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun jumpTargetType(targetType: TargetType.Notice) {
        // subTab is lowercased with the current locale before matching, so "Monitor" or "COMMON"
        // also match. Any other value leaves the current page unchanged.
        when (targetType.subTab.toLowerCase(Locale.current)) {
            "monitor" -> {
                binding.viewPager2.setCurrentItem(0, true)
            }
            "common" -> {
                binding.viewPager2.setCurrentItem(1, true)
            }
        }
    }
}
