/*
 * Hosts a two-page lecture pager with tabs for all lectures and purchased lectures, and reacts to
 * navigation requests from two view models shared with the activity. onViewCreated builds the
 * pager, binds tab titles through TabLayoutMediator, logs an analytics event for each selected
 * page, and starts observers tied to the view lifecycle. Dynamic-link targets arrive through
 * DynamicLinkTransferViewModel and go to jumpTargetType, which either switches tabs or loads a
 * video and opens its detail screen. Lecture events from LectureViewModel open a purchase web page
 * or switch tabs. Page indices 0 and 1 follow the order of tabList, so every hard-coded index
 * depends on that order.
 */
package com.privovio.android_linenrufuture.view.mediacontent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.privovio.android_linenrufuture.databinding.FragmentLectureBinding
import com.privovio.android_linenrufuture.logevent.CombineAnalyticAdapter
import com.privovio.android_linenrufuture.model.dynamiclink.OnHandelTargetType
import com.privovio.android_linenrufuture.model.dynamiclink.TargetType
import com.privovio.android_linenrufuture.view.base.BaseViewBindingFragment
import com.privovio.accessweb.view.AccessWebActivity
import com.privovio.android_linenrufuture.view.base.CommonViewPagerAdapter
import com.privovio.android_linenrufuture.view.mediacontent.data.MainLectureEvent
import com.privovio.android_linenrufuture.viewmodels.DynamicLinkTransferViewModel
import com.privovio.android_linenrufuture.viewmodels.LectureViewModel
import com.privovio.android_linenrufuture.view.mediacontent.data.LectureSubTabType
import com.privovio.community.page.videodetail.VideoDetailActivity
import com.privovio.community.style.video.CommunityVideoStyle
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class LectureFragment : BaseViewBindingFragment<FragmentLectureBinding>(), OnHandelTargetType<TargetType.Lecture> {
    lateinit var pagerAdapter: CommonViewPagerAdapter
    /**
     * sharedViewModel scopes both instances to the hosting activity, so other screens that post to
     * these view models reach this fragment.
     */
    private val lectureViewModel by sharedViewModel<LectureViewModel>()
    private val dynamicLinkViewModel by sharedViewModel<DynamicLinkTransferViewModel>()

    override val viewBindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> FragmentLectureBinding
        get() = FragmentLectureBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tabList = listOf(
            LectureSubTabType.AllLecture,
            LectureSubTabType.PurchasedLecture
        )
        // Titles are resolved once here, and the mediator callback indexes this list by position,
        // so it must keep the same order and length as tabList.
        val tabTitles = tabList.map {
            getString(it.tabNameResource)
        }
        pagerAdapter = CommonViewPagerAdapter(
            fragmentList = tabList,
            fragmentActivity = requireActivity()
        )
        binding.lectureViewPager.adapter = pagerAdapter
        // Swiping is turned off, so pages change only by tapping a tab or calling setCurrentItem.
        binding.lectureViewPager.setUserInputEnabled(false)
        // The pager skips saving its own state, so a recreated view starts again on the first
        // page.
        binding.lectureViewPager.isSaveEnabled = false
        TabLayoutMediator(binding.lectureTabLayout, binding.lectureViewPager) { tab, position ->
            tab.text = tabTitles[position]
        }.attach()


        // This callback also fires for selections made by setCurrentItem, so tab switches from
        // dynamic links and lecture events are logged as well.
        binding.lectureViewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                when (position) {
                    0 -> {
                        CombineAnalyticAdapter.logEvent("ALT_AllLecture_32")
                    }
                    1 -> {
                        CombineAnalyticAdapter.logEvent("BLT_BuyLecture_32")
                    }
                }
            }
        })

        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, and
        // LiveData hands its latest value to each new view that starts observing.
        dynamicLinkViewModel.liveTargetTypeLecture.observe(viewLifecycleOwner) { targetType ->
            jumpTargetType(targetType)
        }

        lectureViewModel.liveMainLectureEvent.observe(viewLifecycleOwner) { event ->
            when (event) {
                is MainLectureEvent.PurchaseUrlEvent -> {
                    // The web screen is started from a coroutine on the fragment's lifecycleScope.
                    // Any other event type falls through to the empty else branch and is ignored.
                    lifecycleScope.launch {
                        startActivity(AccessWebActivity.createIntent(requireContext(), event.url, "\u7acb\u5373\u8cfc\u8cb7"))
                    }
                }
                is MainLectureEvent.GoAllLecturePage ->
                    binding.lectureViewPager.setCurrentItem(0, true)
                is MainLectureEvent.GoPurchasedLecturePage ->
                    binding.lectureViewPager.setCurrentItem(1, true)
                else -> {}
            }
        }
    }


    /**
     * 動態連結處理
     */
    override fun jumpTargetType(targetType: TargetType.Lecture) {
        // A null or zero nid means no specific video is targeted, so subTab picks the page
        // instead. Any subTab value other than 0 or 1 leaves the pager where it is.
        val mediaId = targetType.nid?.toLong()
        if (mediaId == null || mediaId ==0L){
            when(targetType.subTab){
                0->{
                    binding.lectureViewPager.setCurrentItem(0,true)
                }
                1->{
                    binding.lectureViewPager.setCurrentItem(1,true)

                }
            }
        }
        else{
            // The video is fetched in a coroutine, and a null result opens nothing.
            lifecycleScope.launch{
                lectureViewModel.getDynamicLinkVideo(mediaId)?.let {
                    // The detail screen opens only when the user has access or the price is
                    // exactly zero. For example, a price of 0.0 without access opens it, while
                    // 30.0 without access does nothing.
                    if (it.hasAuth || it.price == 0.toDouble()) {
                        startActivity(
                            VideoDetailActivity.createIntent(
                                context = requireContext(),
                                title = it.title,
                                previewUrl = it.thumbnailUrl,
                                videoDetail = it.videoDetail,
                                style = CommunityVideoStyle().detailStyle
                            )
                        )
                    }
                }
            }
        }



    }

    companion object {
        @JvmStatic
        fun newInstance(
        ) =
            LectureFragment().apply {
                arguments = Bundle().apply {
                }
            }
    }
}
