package com.privovio.android_linenrufuture.view.mediacontent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.privovio.android_linenrufuture.databinding.FragmentContentMainBinding
import com.privovio.android_linenrufuture.logevent.CombineAnalyticAdapter
import com.privovio.android_linenrufuture.model.dynamiclink.OnHandelTargetType
import com.privovio.android_linenrufuture.model.dynamiclink.TargetType
import com.privovio.android_linenrufuture.view.base.BaseViewBindingFragment
import com.privovio.android_linenrufuture.view.base.CommonViewPagerAdapter
import com.privovio.android_linenrufuture.view.mediacontent.data.ContentMainSubTabType
import com.privovio.android_linenrufuture.viewmodels.DynamicLinkTransferViewModel
import com.google.android.material.tabs.TabLayoutMediator
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class MediaContentFragment : BaseViewBindingFragment<FragmentContentMainBinding>(),
    OnHandelTargetType<TargetType> {

    private val viewModel: DynamicLinkTransferViewModel by sharedViewModel()

    override val viewBindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> FragmentContentMainBinding
        get() = FragmentContentMainBinding::inflate

    override fun jumpTargetType(targetType: TargetType) {
        // Indices must follow the tabTypes order in onViewCreated; any other target type falls
        // back to the first tab.
        val jumpIndex = when (targetType) {
            is TargetType.Video -> 0
            is TargetType.Lecture -> 1
            is TargetType.Article -> 2
            else -> 0
        }
        // Jumps without the smooth-scroll animation, once the activity's fragment manager is done:
        // the pager commits its pages there at once, and a target replayed in onResume or onStart
        // comes while that manager is still moving this fragment.
        with(binding.mainContentViewPagerTwo) { post { setCurrentItem(jumpIndex, false) } }
    }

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

    override fun onResume() {
        super.onResume()
        // Bound to the view lifecycle, so the observer is dropped when the view is destroyed. Added
        // on the view's first resume only: a new observer is handed the last target again, which
        // would move the pager back to it on every resume.
        if (!viewModel.liveTargetType.hasObservers()) viewModel.liveTargetType.observe(this.viewLifecycleOwner) { targetType ->
            jumpTargetType(targetType)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //內容分頁項目
        val tabTypes = listOf(
            ContentMainSubTabType.MediaSubPage,
            ContentMainSubTabType.LectureSubPage,
            ContentMainSubTabType.ArticleSubPage
        )
        // Titles are indexed by the same position as the adapter pages, so both lists must keep
        // one order.
        val tabTitles = tabTypes.map { getString(it.tabNameResource) }
        val adapter = CommonViewPagerAdapter(tabTypes, requireActivity())
        binding.mainContentViewPagerTwo.adapter = adapter
        // Swiping is off; pages change only through the tabs or jumpTargetType.
        binding.mainContentViewPagerTwo.isUserInputEnabled = false
        // The pager does not save its own state, so the current page is not restored from saved
        // state.
        binding.mainContentViewPagerTwo.isSaveEnabled = false
        TabLayoutMediator(
            binding.mainContentTabLayout,
            binding.mainContentViewPagerTwo
        ) { tab, position ->
            tab.text = tabTitles[position]
        }.attach()
        //  點擊「影片書籤」Tab →（報事件）VBM_ViedoBookMark_31
        //  點擊「講座書籤」Tab →（報事件）LBM_LectureBookmark_32
        //  點擊「文章書籤」Tab →（報事件）ABM_ArticleBookmark_33
        binding.mainContentViewPagerTwo.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Positions follow the tabTypes order; positions outside 0 to 2 log nothing.
                when(position) {
                    0 -> CombineAnalyticAdapter.logEvent("VBM_ViedoBookMark_31")
                    1 -> CombineAnalyticAdapter.logEvent("LBM_LectureBookmark_32")
                    2 -> CombineAnalyticAdapter.logEvent("ABM_ArticleBookmark_33")
                }
            }
        })
    }

    companion object {
        @JvmStatic
        fun newInstance() =
            MediaContentFragment().apply {
                // The Bundle is empty, so onCreate finds nothing to read.
                arguments = Bundle()
            }
    }


}
