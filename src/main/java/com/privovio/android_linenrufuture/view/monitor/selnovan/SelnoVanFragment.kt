/*
 * Shows a vertical list of price-monitor conditions held by the shared MonitorMainViewModel, where
 * each row can toggle its notification, be deleted, or be opened for editing in
 * AddNewSelnoVanActivity. onViewCreated attaches the adapter, observes the list LiveData and then
 * asks for the list, so the first result reaches the observer. Both edit and add screens are
 * started under one request code, and their return triggers another fetch. Each onResume reads
 * paid status from the shared TrialViewModel, shows or hides the upgrade overlay, and rewires the
 * add button to match.
 */
package com.privovio.android_linenrufuture.view.monitor.selnovan

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privovio.android_linenrufuture.databinding.FragmentSelnoVanBinding
import com.privovio.android_linenrufuture.logevent.CombineAnalyticAdapter
import com.privovio.android_linenrufuture.model.monitor.data.SelnoVanConditionViewData
import com.privovio.android_linenrufuture.view.base.BaseViewBindingFragment
import com.privovio.android_linenrufuture.view.purchase.PurchaseActivity
import com.privovio.android_linenrufuture.view.mediacontent.recyclerview.selnoVanSettingDiffCallback
import com.privovio.android_linenrufuture.viewmodels.MonitorMainViewModel
import com.privovio.android_linenrufuture.viewmodels.TrialViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SelnoVanFragment : BaseViewBindingFragment<FragmentSelnoVanBinding>() {

    override val viewBindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSelnoVanBinding
        get() = FragmentSelnoVanBinding::inflate

    companion object {
        @JvmStatic
        fun newInstance() =
            SelnoVanFragment().apply {
                arguments = Bundle().apply {

                }
            }

        /**
         * Used by both the edit launch and the add launch, so onActivityResult cannot tell which
         * one returned and reloads in either case.
         */
        const val REQUEST_CODE_ADD_NEW_MONITOR_PRICE = 7784
    }

    /**
     * Koin's sharedViewModel takes both view models from the host activity, so their state is
     * shared with other screens of that activity.
     */
    private val mainViewModel: MonitorMainViewModel by sharedViewModel()
    private val trialViewModel: TrialViewModel by sharedViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return binding.root
    }

    /**
     * Built once per fragment instance on first access in onViewCreated, then reattached each time
     * the view is recreated.
     */
    private val mAdapter by lazy {
        SelnoVanSettingAdapter(
            selnoVanSettingDiffCallback,
            object : SelnoVanItemClickListener {
                override fun onNotificationClick(viewData: SelnoVanConditionViewData) {
                    // The event depends on the flag carried by the row's data: true logs the first
                    // event and false logs the second, before the view model is asked to change
                    // it.
                    if (viewData.isNeedToPush) {
                        CombineAnalyticAdapter.logEvent("AST_ArriveOpen_12")
                    } else {
                        CombineAnalyticAdapter.logEvent("AST_ArriveClose_12")
                    }
                    mainViewModel.modifyNotification(viewData)
                }

                override fun onModifyClick(viewData: SelnoVanConditionViewData) {
                    CombineAnalyticAdapter.logEvent("AST_ArriveMonitorSetting_12")

                    val intent =
                        AddNewSelnoVanActivity.createIntent(requireContext(), viewData)
                    startActivityForResult(
                        intent,
                        REQUEST_CODE_ADD_NEW_MONITOR_PRICE
                    )
                }

                override fun onDeleteClick(viewData: SelnoVanConditionViewData) {
                    CombineAnalyticAdapter.logEvent("AST_DeleteArriveMonitor_12")
                    // Rows are not removed from the adapter here; the list changes only when
                    // liveDateSelnoVanList emits again.
                    mainViewModel.deleteSelnoVan(viewData)
                }
            }
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode and data are not checked, so a cancelled edit also causes a fetch.
        if (requestCode == REQUEST_CODE_ADD_NEW_MONITOR_PRICE) {
            mainViewModel.getSelnoVanList()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.selnoVanMainRecyclerView.apply {
            layoutManager =
                LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = mAdapter
        }
        // Tied to viewLifecycleOwner, so the observer stops at onDestroyView and a new one is
        // added per view; for example, [A, B] is submitted as [A, A, B], and an empty list is
        // submitted empty, so not even the title row shows.
        mainViewModel.liveDateSelnoVanList.observe(viewLifecycleOwner) { list ->
            // The adapter shows its title at position 0 and binds entries from position 1 on, so
            // the first entry also stands at position 0, under the title.
            mAdapter.submitList(if (list.isEmpty()) list else listOf(list.first()) + list)
        }
        // Runs after the observer is registered, so the fetched list goes to the observer above.
        mainViewModel.getSelnoVanList()
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so detach it before the old list view is dropped.
        binding.selnoVanMainRecyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Read as a plain value once per resume; each branch replaces the add button's earlier
        // listener, so the button follows the status current at this resume.
        if (trialViewModel.liveIsUserPaid) {
            // is user paid member
            binding.freeUserTimesUpHiddenBackgroundConstrainLayout.visibility = View.GONE
            // The result comes back to this fragment under its request code.
            binding.selnoVanNewAddButton.setOnClickListener {
                CombineAnalyticAdapter.logEvent("AST_ArriveRemind_12")
                startActivityForResult(AddNewSelnoVanActivity.createIntent(requireContext()), REQUEST_CODE_ADD_NEW_MONITOR_PRICE)
            }
        } else {
            // is user free member
            binding.freeUserTimesUpHiddenBackgroundConstrainLayout.visibility = View.VISIBLE
            // Wired only in the free branch, since the overlay holding this button is hidden for
            // paid users.
            binding.monitorTrialTimesUpButton.setOnClickListener {
                CombineAnalyticAdapter.logEvent("TMU_UpgradeVIP_062", mapOf("from" to "MST_MonitorSetting_12"))
                startActivity(PurchaseActivity.createIntent(requireContext()))
            }
            binding.selnoVanNewAddButton.setOnClickListener {
                // Free users get a long toast instead of the add screen.
                Toast.makeText(requireContext(), "升級設定更多到價通知你", Toast.LENGTH_LONG).show()
            }
        }
    }
}
