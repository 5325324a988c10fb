/*
 * Shows the monitor-sign settings as a vertical list and, for users who have not paid, an overlay
 * with an upgrade button. Both view models come from the hosting activity, so their state is
 * shared with anything else that activity hosts. onViewCreated asks MonitorMainViewModel to load
 * the signs and observes its list, which the adapter diffs in. Each toggle reaches the adapter
 * callback, which logs an event and hands the item back to the same view model.
 */
package com.privovio.android_linenrufuture.view.monitor.monitorsign

import n4.AnalyticsLogger
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.privovio.android_linenrufuture.databinding.FragmentMonitorSignBinding
import com.privovio.android_linenrufuture.logevent.CombineAnalyticAdapter
import com.privovio.android_linenrufuture.view.base.BaseViewBindingFragment
import com.privovio.android_linenrufuture.view.purchase.PurchaseActivity
import com.privovio.android_linenrufuture.view.mediacontent.recyclerview.monitorSignSettingDiffCallback
import com.privovio.android_linenrufuture.viewmodels.MonitorMainViewModel
import com.privovio.android_linenrufuture.viewmodels.TrialViewModel
import kotlin.LazyThreadSafetyMode
import kotlin.jvm.JvmStatic
import org.koin.androidx.viewmodel.ext.android.getViewModel

class MonitorSignFragment : BaseViewBindingFragment<FragmentMonitorSignBinding>() {

    /**
     * Lazy without synchronisation because it is read only on the main thread, from lifecycle
     * callbacks and a click lambda. requireActivity means it must not be touched before the
     * fragment is attached.
     */
    private val monitorMainViewModel by lazy(LazyThreadSafetyMode.NONE) {
        requireActivity().getViewModel<MonitorMainViewModel>()
    }

    private val trialViewModel by lazy(LazyThreadSafetyMode.NONE) {
        requireActivity().getViewModel<TrialViewModel>()
    }

    /**
     * Created once per fragment instance, so the same adapter is reattached if the view is
     * rebuilt. The callback logs "On" or "Off" from the item's isNeedPush, together with its
     * sign's eventName, then passes the item on.
     */
    private val monitorSignAdapter by lazy {
        MonitorSignSettingAdapter(monitorSignSettingDiffCallback) {
            AnalyticsLogger.logEvent(
                "tab",
                "${if (it.isNeedPush) "On" else "Off"}",
                CombineAnalyticAdapter,
                it.monitorSignBase.eventName
            )
            /**獲得到點擊的Item*/
            monitorMainViewModel.onViewSwitchChange(viewState = it)
        }
    }

    override val viewBindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> FragmentMonitorSignBinding
        get() = FragmentMonitorSignBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    /**
     * The view returned by the base call is discarded and binding.root is returned instead, so
     * binding must be usable once super returns.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return binding.root
    }

    /**
     * Runs on every resume, so coming back from PurchaseActivity re-reads the paid state. The
     * click listener is attached only while the overlay is shown.
     */
    override fun onResume() {
        super.onResume()
        binding.apply {
            /**體驗時間箱子切換*/
            if (trialViewModel.liveIsUserPaid) {
                freeUserTimesUpHiddenBackgroundConstrainLayout.isVisible = false
            } else {
                freeUserTimesUpHiddenBackgroundConstrainLayout.isVisible = true
                /**立即訂閱*/
                // The upgrade event is logged before the purchase screen opens.
                monitorTrialTimesUpButton.setOnClickListener {
                    CombineAnalyticAdapter.logEvent("TMU_UpgradeVIP_062", mapOf("from" to "MST_MonitorSetting_12"))
                    startActivity(PurchaseActivity.createIntent(requireContext()))
                }
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //訂閱狀態監聽
        monitorMainViewModel.getMonitorSign()
        //初始化monitorSignRecyclerView
        binding.monitorSignRecyclerView.apply {
            /**RecyclerView Adapter 綁定*/
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = monitorSignAdapter
        }
        //監聽list資料更新
        monitorMainViewModel.liveDateMonitorSignList.observe(viewLifecycleOwner) { list ->
            monitorSignAdapter.submitList(list)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() =
            MonitorSignFragment().apply {
                arguments = Bundle().apply {
                }
            }

    }
}
