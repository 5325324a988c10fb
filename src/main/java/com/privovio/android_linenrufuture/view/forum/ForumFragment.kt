/*
 * Hosts the forum screen as a ViewPager2 whose pages come from the tabs list. It shows either
 * every forum tab with a tab bar, or only the forum tab under a plain title. The tabs list is
 * fixed on first use from ForumViewModel.isAuthorOpen, and the pager adapter, tab titles,
 * page-change analytics and tab selection all index into that same list by position. Club targets
 * from the shared DynamicLinkTransferViewModel switch the current page, and forum notification
 * events go to a NotificationObserver given this fragment. Each resume asks the view model to
 * recheck the author follow state.
 */
package com.privovio.android_linenrufuture.view.forum

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.forum.NotificationObserver
import com.privovio.android_linenrufuture.databinding.FragmentForumBinding
import com.privovio.android_linenrufuture.logevent.CombineAnalyticAdapter
import com.privovio.android_linenrufuture.model.dynamiclink.OnHandelTargetType
import com.privovio.android_linenrufuture.model.dynamiclink.TargetType
import com.privovio.android_linenrufuture.view.base.BaseViewBindingFragment
import com.privovio.android_linenrufuture.view.monitor.NoNotificationDialogFragment
import com.privovio.android_linenrufuture.viewmodels.DynamicLinkTransferViewModel
import com.privovio.android_linenrufuture.viewmodels.ForumViewModel
import com.privovio.android_linenrufuture.viewmodels.MainViewModel
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 討論區
 */
class ForumFragment :
    BaseViewBindingFragment<FragmentForumBinding>(),
    OnHandelTargetType<TargetType.Club> {

    /**
     * Shared at activity scope through sharedViewModel, and only read for the paid-user flag in
     * isPro.
     */
    private val mainViewModel: MainViewModel by sharedViewModel()

    internal val forumViewModel: ForumViewModel by viewModel()

    private val dynamicLinkViewModel: DynamicLinkTransferViewModel by sharedViewModel()

    /**
     * One dialog instance is created lazily and reused, which is why showPhoneNotifyDialog checks
     * isAdded before showing it.
     */
    private val noNotificationDialog: NoNotificationDialogFragment by lazy {
        NoNotificationDialogFragment.newInstance()
    }

    /**
     * 討論區頁簽
     */
    val tabs by lazy {
        // Evaluated once on first access, so a later change to isAuthorOpen does not change this
        // instance's tabs. When the flag is set it holds every ForumTab value in declaration
        // order; otherwise it holds only FORUM.
        if (forumViewModel.isAuthorOpen) {
            ForumTab.values()
        } else {
            arrayOf(
                ForumTab.FORUM
            )
        }
    }

    /**
     * Kept as a Lazy so the adapter and its per-tab factories are built once, on first use in
     * onViewCreated, from the same tabs list used for the titles.
     */
    private val pagerAdapterLazy: Lazy<ForumPagerAdapter> = lazy {
        val createFragments = tabs.map { tab ->
            ForumTabFragmentProvider(tab, this)
        }
        ForumPagerAdapter(childFragmentManager, lifecycle, createFragments)
    }

    override val viewBindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> FragmentForumBinding
        get() = FragmentForumBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        forumViewModel.checkFollowAuthor()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With one tab, for example only FORUM, the tab bar is hidden and that tab's title string
        // is shown in the title view instead. With more tabs the reverse applies.
        if (tabs.size == 1) {
            binding.forumTitleTextView.apply {
                visibility = View.VISIBLE
                text = getString(tabs[0].title)
            }

            binding.tabLayout.visibility = View.GONE

        } else {

            binding.forumTitleTextView.visibility = View.GONE

            binding.tabLayout.visibility = View.VISIBLE
        }

        binding.viewPager2.adapter = pagerAdapterLazy.value

        // Tab labels are looked up by position in tabs, which matches the adapter's page order
        // because both come from the same list.
        TabLayoutMediator(binding.tabLayout, binding.viewPager2) { tab, position ->
            tab.text = getString(tabs[position].title)
        }.attach()

        binding.viewPager2.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                // Each time a page is selected, logs the analytics event that belongs to the tab
                // at that position.
                val selectTab = this@ForumFragment.tabs[position]
                when (selectTab) {
                    ForumTab.FORUM -> {
                        CombineAnalyticAdapter.logEvent("VGP_VipGroup_22")
                    }
                    ForumTab.AUTHOR -> {
                        CombineAnalyticAdapter.logEvent("CHR_ChatRoom_21")
                    }
                    else -> {
                    }
                }
            }
        })

        // Observed with viewLifecycleOwner so the observer is removed along with the view, and
        // null values are ignored.
        dynamicLinkViewModel.liveTargetTypeClub.observe(
            viewLifecycleOwner
        ) { targetType ->
            targetType?.let { jumpTargetType(it) }
        }

        forumViewModel.liveForumNotificationEvent.observe(viewLifecycleOwner, NotificationObserver(this))
    }

    internal fun isPro(): Boolean {
        return mainViewModel.isUserPaid
    }

    /**
     * 顯示手機通知未開啟的提示
     */
    internal fun showPhoneNotifyDialog() {
        // The dialog is shown only to paid users and only when the shared instance is not already
        // added, so repeated calls do not show it twice.
        lifecycleScope.launch {
            if (isPro() && !noNotificationDialog.isAdded) {
                noNotificationDialog.show(childFragmentManager, null)
            }
        }
    }

    companion object {

        @JvmStatic
        fun newInstance() =
            ForumFragment().apply {
                // Starts with an empty arguments bundle.
                arguments = Bundle()
            }
    }

    override fun jumpTargetType(targetType: TargetType.Club) {
        when (targetType.article) {

        }

        // Switches pages by fixed index with animation: "authorPost" selects page 0 and "vipPost"
        // selects page 1. Any other value leaves the current page unchanged.
        when (targetType.club) {
            "authorPost" -> {
                binding.viewPager2.setCurrentItem(0, true)
            }
            "vipPost" -> {
                binding.viewPager2.setCurrentItem(1, true)
            }
        }
    }
}
