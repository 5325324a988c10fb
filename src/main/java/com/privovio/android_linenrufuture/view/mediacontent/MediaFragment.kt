/*
 * Hosts three media sub tabs in a ViewPager2 tied to a TabLayout, logs one analytics event per
 * selected page, and turns click states from a MediaViewModel into favorite dialogs, a video
 * detail launch or a return to the first tab. Both view models come from Koin's sharedViewModel,
 * so they are shared with the host activity. Video deep link targets arrive through
 * DynamicLinkTransferViewModel, whose observer is attached in onResume once onViewCreated has
 * built the pager. Each handled target is then cleared. jumpTargetType either loads a video by nid
 * and opens its detail screen, or selects a sub tab.
 */
package com.privovio.android_linenrufuture.view.mediacontent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.privovio.android_linenrufuture.databinding.FragmentMediaBinding
import com.privovio.android_linenrufuture.logevent.CombineAnalyticAdapter
import com.privovio.android_linenrufuture.model.dynamiclink.OnHandelTargetType
import com.privovio.android_linenrufuture.model.dynamiclink.TargetType
import com.privovio.android_linenrufuture.view.base.BaseViewBindingFragment
import com.privovio.android_linenrufuture.view.base.CommonViewPagerAdapter
import com.privovio.android_linenrufuture.view.dilaog.MessageDialogFragment
import com.privovio.android_linenrufuture.view.mediacontent.data.MediaClickState
import com.privovio.android_linenrufuture.view.mediacontent.data.MediaSubTabType
import com.privovio.android_linenrufuture.viewmodels.DynamicLinkTransferViewModel
import com.privovio.android_linenrufuture.viewmodels.MediaViewModel
import com.privovio.community.page.videodetail.VideoDetail
import com.privovio.community.page.videodetail.VideoDetailActivity
import com.privovio.community.style.video.CommunityVideoStyle
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Implements OnHandelTargetType for TargetType.Video, so deep link handling reaches this screen
 * through jumpTargetType.
 */
class MediaFragment : BaseViewBindingFragment<FragmentMediaBinding>(), OnHandelTargetType<TargetType.Video> {

    private val mediaViewModel: MediaViewModel by sharedViewModel()

    private val dynamicLinkViewModel: DynamicLinkTransferViewModel by sharedViewModel()

    /**
     * Assigned in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pagerAdapter: CommonViewPagerAdapter

    /**
     * FragmentMediaBinding::inflate fits the (inflater, parent, attachToParent) shape that the
     * base type asks for.
     */
    override val viewBindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> FragmentMediaBinding
        get() = FragmentMediaBinding::inflate

    companion object {
        @JvmStatic
        fun newInstance(): MediaFragment {
            // The bundle stays empty, and nothing reads from it later.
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
        // The super call's return value is dropped; the fragment's view is the binding root.
        super.onCreateView(inflater, container, savedInstanceState)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // This is registered on the view's first resume, after onViewCreated has set up the pager
        // that a target may select; only then, since a new observer is handed the last target again.
        // A null value or any other TargetType throws here.
        if (!dynamicLinkViewModel.liveTargetTypeVideo.hasObservers()) dynamicLinkViewModel.liveTargetTypeVideo.observe(viewLifecycleOwner) { value ->
            jumpTargetType(value as TargetType.Video)
            // Clearing the handled target stops it from being handled a second time when the
            // observer is handed the last value again, for example after the view is rebuilt.
            dynamicLinkViewModel.clearTargetType()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The list order fixes the page positions: LiveSchool is 0, WeekReport is 1 and MyFavorite
        // is 2. The analytics switch below and subTab in jumpTargetType both depend on this order.
        val seminarTypes = listOf(
            MediaSubTabType.LiveSchool,
            MediaSubTabType.WeekReport,
            MediaSubTabType.MyFavorite
        )

        val titles = seminarTypes.map {
            getString(it.tabNameResource)
        }

        pagerAdapter = CommonViewPagerAdapter(
            fragmentList = seminarTypes,
            fragmentActivity = requireActivity()
        )

        binding.mediaViewPagerTwo.apply {
            adapter = pagerAdapter
            // Swiping is off, so pages change only through tab taps or setCurrentItem.
            isUserInputEnabled = false
            // With saving turned off, the pager does not restore its current page when the view is
            // recreated, so it opens again on position 0.
            isSaveEnabled = false
        }

        TabLayoutMediator(
            binding.mediaTabLayout,
            binding.mediaViewPagerTwo
        ) { tab, position ->
            tab.text = titles[position]
            // The tag keeps the MediaSubTabType for each tab next to its title.
            tab.tag = seminarTypes[position]
        }.attach()

        binding.mediaViewPagerTwo.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // A position outside 0..2 logs nothing.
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

        mediaViewModel.liveMediaClickState.observe(viewLifecycleOwner) { data ->
            when (data) {
                is MediaClickState.AddFavorite -> {
                    data.viewData?.let {
                        // If viewData is null, nothing is shown. Confirming adds the video to
                        // favorites by its videoId; cancelling only shows a toast.
                        MessageDialogFragment.newInstance(
                            title = "加入我的最愛",
                            message = it.title,
                            confirmOnClick = {
                                mediaViewModel.addFavorite(it.videoId)
                            },
                            cancelOnClick = {
                                Toast.makeText(
                                    requireContext(),
                                    "取消加入",
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        ).show(parentFragmentManager, "")
                    }
                }
                is MediaClickState.RemoveFavorite -> {
                    data.viewData?.let {
                        // Mirrors the add flow, but confirming calls removeFavorite with the same
                        // videoId.
                        MessageDialogFragment.newInstance(
                            title = "移除我的最愛",
                            message = it.title,
                            confirmOnClick = {
                                mediaViewModel.removeFavorite(it.videoId)
                            },
                            cancelOnClick = {
                                Toast.makeText(
                                    requireContext(),
                                    "取消",
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        ).show(parentFragmentManager, "")
                    }
                }
                is MediaClickState.EnterDetail -> {
                    // Every video opened from a click is treated as a YouTube video and is keyed
                    // by videoId.
                    data.viewData?.let {
                        startActivity(
                            VideoDetailActivity.createIntent(
                                context = requireContext(),
                                title = it.title,
                                previewUrl = it.imageUrl,
                                videoDetail = VideoDetail.YoutubeVideo(id = it.videoId),
                                style = CommunityVideoStyle().detailStyle
                            )
                        )
                    }
                }
                is MediaClickState.EmptyFavorite -> {
                    // Selecting the first tab makes the mediator switch the pager to page 0
                    // (LiveSchool).
                    binding.mediaTabLayout.getTabAt(0)?.select()
                }
            }
        }

        // The exception is never read. Any emission shows the same fixed toast.
        mediaViewModel.liveMediaException.observe(viewLifecycleOwner) {
            Toast.makeText(requireContext(), "讀取資料錯誤 請稍後再試", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Example: a nid of 0 or null skips the video lookup, and a subTab of 2 then shows MyFavorite.
     */
    override fun jumpTargetType(targetType: TargetType.Video) {
        // A non-zero nid opens the video directly, otherwise the requested sub tab is shown
        targetType.nid?.toLong()?.takeIf { it != 0L }?.let { nid ->
            lifecycleScope.launch {
                // The lookup runs in lifecycleScope, so it is cancelled when the fragment is
                // destroyed. A null result opens nothing.
                mediaViewModel.getDynamicLinkVideo(nid)?.let { dynamicLinkVideo ->
                    if (dynamicLinkVideo.hasAuth || dynamicLinkVideo.price == 0.0)
                        startActivity(
                            VideoDetailActivity.createIntent(
                                context = requireContext(),
                                title = dynamicLinkVideo.title,
                                previewUrl = dynamicLinkVideo.thumbnailUrl,
                                videoDetail = dynamicLinkVideo.videoDetail,
                                style = CommunityVideoStyle().detailStyle,
                            )
                        )
                }
            }
        } ?: run {
            // A subTab outside 0..2, or a null one, leaves the current page as it is. The true
            // argument makes the change scroll smoothly.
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
