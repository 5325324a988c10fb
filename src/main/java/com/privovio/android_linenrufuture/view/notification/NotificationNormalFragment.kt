/*
 * Shows normal notifications in a vertical RecyclerView, using the same view model type as
 * NotificationMonitorFragment, scoped to the host activity. Unlike that fragment, it hands each
 * emitted list to its adapter unchanged, with no leading duplicate, and the adapter diffs it in.
 * newInstance attaches an empty arguments bundle.
 */
package com.privovio.android_linenrufuture.view.notification

import com.privovio.android_linenrufuture.view.mediacontent.recyclerview.normalNotificationDiffCallback
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privovio.android_linenrufuture.databinding.FragmentNotificationNormalBinding
import com.privovio.android_linenrufuture.view.base.BaseViewBindingFragment
import com.privovio.android_linenrufuture.view.mediacontent.recyclerview.normalNotificationDiffCallback
import com.privovio.android_linenrufuture.viewmodels.MonitorNotificationViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class NotificationNormalFragment :
    BaseViewBindingFragment<FragmentNotificationNormalBinding>() {

    /**
     * sharedViewModel returns the activity-scoped instance, so its state survives this fragment's
     * own recreation.
     */
    private val viewModel: MonitorNotificationViewModel by sharedViewModel()
    /**
     * Lazy and per fragment instance, so it keeps its submitted list while only the view is
     * rebuilt.
     */
    private val adapter by lazy { NotificationNormalAdapter(normalNotificationDiffCallback) }

    override val viewBindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> FragmentNotificationNormalBinding
        get() = FragmentNotificationNormalBinding::inflate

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
        // Only binding.root is returned; the superclass return value is unused here.
        super.onCreateView(inflater, container, savedInstanceState)
        return binding.root
    }

    /**
     * Sets up the list, then observes the normal list with viewLifecycleOwner so updates stop once
     * the view is destroyed; each list is submitted as is, so three items give three rows.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.notificationNormalRecyclerView.run {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = this@NotificationNormalFragment.adapter
        }

        // Observe Data
        viewModel.getLiveNotificationNormalList().observe(viewLifecycleOwner) { list ->
            adapter.submitList(list)
        }
    }

    companion object {
        /**
         * Creates a new instance of NotificationNormalFragment with an empty arguments bundle.
         *
         * @return A new instance of fragment NotificationNormalFragment.
         */
        @JvmStatic
        fun newInstance() =
            NotificationNormalFragment().apply {
                arguments = Bundle()
            }
    }
}
