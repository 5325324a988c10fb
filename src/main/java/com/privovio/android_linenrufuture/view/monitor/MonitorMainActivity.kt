/*
 * Hosts a two-page monitor screen with live price headers at the top, a tab-driven pager below,
 * and buttons to go back or open notification settings. Two view-model LiveData streams feed the
 * index and future price headers. The pager's pages and its tab titles both come from
 * MonitorMainTab in declaration order. On each resume it repeats a notification check and
 * subscribes again to a dynamic-link target, which switches the page through jumpTargetType and is
 * then cleared.
 */
package com.privovio.android_linenrufuture.view.monitor

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toLowerCase
import androidx.viewpager2.widget.ViewPager2
import app.ui.LaunchNoNotificationDialogLambda
import app.ui.UnitLambda
import com.privovio.android_linenrufuture.databinding.ActivityMonitorMainBinding
import com.privovio.android_linenrufuture.logevent.CombineAnalyticAdapter
import com.privovio.android_linenrufuture.model.dynamiclink.OnHandelTargetType
import com.privovio.android_linenrufuture.model.dynamiclink.TargetType
import com.privovio.android_linenrufuture.utils.TurnOnNotificationDetector
import com.privovio.android_linenrufuture.view.notification.NotificationMainActivity
import com.privovio.android_linenrufuture.view.base.BaseViewBindingActivity
import com.privovio.android_linenrufuture.viewmodels.DynamicLinkTransferViewModel
import com.privovio.android_linenrufuture.viewmodels.MonitorMainViewModel
import com.privovio.android_linenrufuture.viewmodels.TrialViewModel
import com.google.android.material.tabs.TabLayoutMediator
import org.koin.androidx.viewmodel.ext.android.viewModel

class MonitorMainActivity :
    BaseViewBindingActivity<ActivityMonitorMainBinding>(),
    OnHandelTargetType<TargetType.Monitor> {

    private val monitorMainViewModel: MonitorMainViewModel by viewModel()
    private val dynamicLinkViewModel: DynamicLinkTransferViewModel by viewModel()
    private val trialViewModel: TrialViewModel by viewModel()

    /**
     * Built on first access; every later access returns that same instance.
     */
    internal val noNotificationDialogFragment by lazy { NoNotificationDialogFragment.newInstance() }
    private val pagerAdapter by lazy {
        // One provider per enum constant, so the page count and order follow MonitorMainTab
        // declaration order.
        val fragmentProviders = MonitorMainTab.values()
            .map(::MonitorTabFragmentProvider)
        CommonMainPagerAdapter(supportFragmentManager, lifecycle, fragmentProviders)
    }

    override val viewBindingFactory: (LayoutInflater) -> ActivityMonitorMainBinding
        get() = ActivityMonitorMainBinding::inflate

    companion object {
        fun createIntent(context: Context): Intent {
            // The event is logged whenever an intent is built, even if the caller never starts the
            // activity.
            CombineAnalyticAdapter.logEvent("MST_MonitorSetting_12")
            return Intent(context, MonitorMainActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Each emission replaces both the title and the value pair of the index header; with the
        // activity as lifecycle owner, updates stop when it is destroyed.
        monitorMainViewModel.liveIndexState.observe(this) { price ->
            binding.indexTopRealtimePriceView.setTitle(price.title)
            binding.indexTopRealtimePriceView.setRealtimeValue(price.closePrice, price.changePrice)
        }
        monitorMainViewModel.liveFuturePrice.observe(this) { price ->
            binding.futureTopRealtimePriceView.setTitle(price.title)
            binding.futureTopRealtimePriceView.setRealtimeValue(price.closePrice, price.changePrice)
        }

        with(binding.viewPager2) {
            adapter = pagerAdapter
            // Swiping is disabled, so the page changes only through tab taps or setCurrentItem.
            isUserInputEnabled = false
            // The pager does not save or restore its own state when the activity is recreated.
            isSaveEnabled = false
        }

        // A tab's position is used directly as the enum index, which lines up with the adapter
        // because both use values() order.
        TabLayoutMediator(binding.tabLayout, binding.viewPager2) { tab, position ->
            tab.text = getString(MonitorMainTab.values()[position].title)
        }.attach()

        binding.viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Position 0 is SIGN and 1 is PRICE; any other position logs nothing.
                when (position) {
                    0 -> {
                        CombineAnalyticAdapter.logEvent("IST_IndexSetting_12")
                    }

                    1 -> {
                        CombineAnalyticAdapter.logEvent("AST_ArriveSetting_12")
                    }
                }
            }
        })

        with(binding) {
            goBackImagheView.setOnClickListener { finish() }
            notificationBellImageView.setOnClickListener {
                CombineAnalyticAdapter.logEvent("NST_NoticeSetting_13", mapOf("from" to "MST_MonitorSetting_12"))
                startActivity(NotificationMainActivity.createIntent(this@MonitorMainActivity))
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so the check repeats whenever the user comes back to this screen.
        TurnOnNotificationDetector(this)
            .fold(UnitLambda.instance, LaunchNoNotificationDialogLambda(this))

        // The target is cleared after the jump so it is not acted on again.
        dynamicLinkViewModel.liveTargetTypeMonitor.removeObservers(this)
        // Observers from earlier resumes were just removed; without that, each resume would add
        // another observer and a single target would trigger several jumps.
        dynamicLinkViewModel.liveTargetTypeMonitor.observe(this) { targetType ->
            jumpTargetType(targetType)
            dynamicLinkViewModel.clearTargetType()
        }
    }

    override fun jumpTargetType(targetType: TargetType.Monitor) {
        // Matching ignores case, so "Index" or "PRICE" also work and select positions 0 (SIGN) and
        // 1 (PRICE); any other subTab leaves the page unchanged.
        when (targetType.subTab.toLowerCase(Locale.current)) {
            "index" -> binding.viewPager2.setCurrentItem(0, true)
            "price" -> binding.viewPager2.setCurrentItem(1, true)
        }
    }
}
