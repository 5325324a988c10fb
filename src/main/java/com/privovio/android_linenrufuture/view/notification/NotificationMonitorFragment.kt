/*
 * Shows monitor notifications in a vertical RecyclerView, fed by a view model shared with the host
 * activity. onViewCreated attaches the lazily built adapter and subscribes to the view model's
 * LiveData, so each emitted list is diffed into the adapter; newInstance attaches an empty
 * arguments bundle.
 */
package com.privovio.android_linenrufuture.view.notification

import com.privovio.android_linenrufuture.view.mediacontent.recyclerview.monitorNotificationDiffCallback
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privovio.android_linenrufuture.databinding.FragmentNotificationMonitorBinding
import com.privovio.android_linenrufuture.view.base.BaseViewBindingFragment
import com.privovio.android_linenrufuture.view.mediacontent.recyclerview.monitorNotificationDiffCallback
import com.privovio.android_linenrufuture.viewmodels.MonitorNotificationViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class NotificationMonitorFragment :
    BaseViewBindingFragment<FragmentNotificationMonitorBinding>() {

    /**
     * Scoped to the host activity, so other fragments of that activity read the same lists from
     * the same instance.
     */
    private val viewModel: MonitorNotificationViewModel by sharedViewModel()
    /**
     * Built once per fragment instance, so a recreated view reattaches the same adapter.
     */
    private val adapter by lazy { NotificationMonitorAdapter(monitorNotificationDiffCallback) }

    override val viewBindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> FragmentNotificationMonitorBinding
        get() = FragmentNotificationMonitorBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The superclass result is discarded; binding.root is returned as the fragment's view.
        super.onCreateView(inflater, container, savedInstanceState)
        return binding.root
    }

    /**
     * Observed with viewLifecycleOwner, so the subscription ends when this view is destroyed.
     * Example: [a, b, c] is submitted as [a, a, b, c]; an empty list passes through unchanged.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.notificationMonitorRecyclerView.run {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = this@NotificationMonitorFragment.adapter
        }

        // Observe Data
        viewModel.getLiveMonitorNotificationList().observe(viewLifecycleOwner) { list ->
            // The adapter shows its title at position 0 and binds entries from position 1 on, so
            // the newest entry also stands at position 0, under the title.
            adapter.submitList(if (list.isEmpty()) list else listOf(list.first()) + list)
        }


    }

    companion object {
        /**
         * Creates a new instance of NotificationMonitorFragment with an empty arguments bundle.
         *
         * @return A new instance of fragment NotificationMonitorFragment.
         */
        @JvmStatic
        fun newInstance() =
            NotificationMonitorFragment().apply {
                arguments = Bundle()
            }
    }
}
