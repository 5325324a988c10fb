package com.privovio.android_linenrufuture.view.mediacontent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.listeners.CapturingCallback
import app.listeners.FragmentEventObserver
import app.observer2.BindingLiveDataObserver
import app.observer2.FragmentStateObserver
import com.privovio.android_linenrufuture.databinding.FragmentMediaBinding
import com.privovio.android_linenrufuture.logevent.CombineAnalyticAdapter
import com.privovio.android_linenrufuture.model.dynamiclink.OnHandelTargetType
import com.privovio.android_linenrufuture.model.dynamiclink.TargetType
import com.privovio.android_linenrufuture.view.base.BaseViewBindingFragment
import com.privovio.android_linenrufuture.view.base.CommonViewPagerAdapter
import com.privovio.android_linenrufuture.view.mediacontent.data.MediaSubTabType
import com.privovio.android_linenrufuture.viewmodels.DynamicLinkTransferViewModel
import com.privovio.android_linenrufuture.viewmodels.MediaViewModel
import com.privovio.community.page.videodetail.VideoDetailActivity
import com.privovio.community.style.video.CommunityVideoStyle
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Hosts the three media sub tabs and opens or selects content for video dynamic-link targets.
 */
class MediaFragment : BaseViewBindingFragment<FragmentMediaBinding>(), OnHandelTargetType<TargetType.Video> {

    private val mediaViewModel: MediaViewModel by sharedViewModel()

    private val dynamicLinkViewModel: DynamicLinkTransferViewModel by sharedViewModel()

    lateinit var pagerAdapter: CommonViewPagerAdapter

    override val viewBindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> FragmentMediaBinding
        get() = FragmentMediaBinding::inflate

    companion object {
        @JvmStatic
        fun newInstance(): MediaFragment {
            val args = Bundle()
            val fragment = MediaFragment()
            fragment.arguments = args
            return fragment
        }

    }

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
        // The base class builds the binding here, so it must run before binding.root is read.
        super.onCreateView(inflater, container, savedInstanceState)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // This is registered on every resume, after onViewCreated has set up the pager that a
        // target may select.
        dynamicLinkViewModel.liveTargetTypeVideo.observe(viewLifecycleOwner, FragmentStateObserver(this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This order fixes the tab positions that the analytics switch and jumpTargetType's subTab
        // values rely on, so reordering the list means updating both.
        val seminarTypes = listOf(
            MediaSubTabType.LiveSchool,
            MediaSubTabType.WeekReport,
            MediaSubTabType.MyFavorite
        )

        val titles = seminarTypes.map {
            getString(it.tabNameResource)
        }

        pagerAdapter = CommonViewPagerAdapter(
            fragmentTypes = seminarTypes,
            fragmentActivity = requireActivity()
        )

        binding.mediaViewPagerTwo.apply {
            adapter = pagerAdapter
            // Swiping is off, so pages change only through the tabs or setCurrentItem.
            isUserInputEnabled = false
            // The pager does not save or restore its own state, so it starts again from the
            // adapter after recreation.
            isSaveEnabled = false
        }

        TabLayoutMediator(
            binding.mediaTabLayout,
            binding.mediaViewPagerTwo,
            CapturingCallback(titles = titles, tabs = seminarTypes)
        ).attach()

        binding.mediaViewPagerTwo.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Positions outside 0..2 log nothing.
                when (position) {
                    0 -> {
                        CombineAnalyticAdapter.logEvent("VLT_ViedoLiveTeach_31")
                    }
                    1 -> {
                        CombineAnalyticAdapter.logEvent("VID_ViedoIndex_31")
                    }
                    2 -> {
                        CombineAnalyticAdapter.logEvent("VFV_ViedoFavorite_31")
                    }
                }
            }
        })

        mediaViewModel.liveMediaClickState.observe(viewLifecycleOwner, FragmentEventObserver(this))

        mediaViewModel.liveMediaException.observe(viewLifecycleOwner,
            BindingLiveDataObserver(
                this
            )
        )
    }

    override fun jumpTargetType(targetType: TargetType.Video) {
        // A non-zero nid opens the video directly, otherwise the requested sub tab is shown
        targetType.nid?.toLong()?.takeIf { it != 0L }?.let { nid ->
            lifecycleScope.launch {
                // A null result opens nothing.
                mediaViewModel.getDynamicLinkVideo(nid)?.let { dynamicLinkVideo ->
                    if (dynamicLinkVideo.hasAuth || dynamicLinkVideo.price == 0.0)
                        startActivity(
                            VideoDetailActivity.createIntent(
                                context = requireContext(),
                                videoTitle = dynamicLinkVideo.title,
                                videoCoverImageUrl = dynamicLinkVideo.thumbnailUrl,
                                videoDetailModel = dynamicLinkVideo.videoDetail,
                                videoDetailStyle = CommunityVideoStyle().detailStyle,
                            )
                        )
                }
            }
        } ?: run {
            // Reached when nid is null or 0. A subTab outside 0..2 leaves the current page
            // unchanged.
            when (targetType.subTab) {
                0 -> binding.mediaViewPagerTwo.setCurrentItem(
                    0,
                    true
                )
                1 -> binding.mediaViewPagerTwo.setCurrentItem(
                    1,
                    true
                )
                2 -> binding.mediaViewPagerTwo.setCurrentItem(
                    2,
                    true
                )
            }
        }
    }
}
