package com.privovio.android_linenrufuture.view.purchase.iap

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.text.MultiModeStrategy
import app.ui.FragmentClickDispatcher
import app.ui2.FragmentClickListener
import app.ui2.IapUiStateCollector
import com.privovio.android_linenrufuture.R
import com.privovio.android_linenrufuture.databinding.FragmentIapBinding
import com.privovio.android_linenrufuture.view.purchase.BannerViewPagerAdapter
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class IapFragment : Fragment() {

    companion object {
        @JvmStatic
        fun newInstance(): IapFragment = IapFragment()
    }

    private var binding: FragmentIapBinding? = null
    private val viewModel by viewModel<IapViewModel>()
    /**
     * Lazy because requireContext() needs the fragment attached.
     */
    private val bannerAdapter by lazy {
        BannerViewPagerAdapter(
            listOf(
                ContextCompat.getDrawable(requireContext(), R.drawable.image_purchase_banner_0),
                ContextCompat.getDrawable(requireContext(), R.drawable.image_purchase_banner_1),
                ContextCompat.getDrawable(requireContext(), R.drawable.image_purchase_banner_2),
                ContextCompat.getDrawable(requireContext(), R.drawable.image_purchase_banner_3)
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentIapBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        // Pairs with startConnection() in onViewCreated(), so the connection lives only as long as
        // the view.
        viewModel.endConnection()
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.startConnection(requireContext())

        binding!!.run {
            //view
            purchaseTextView.setOnClickListener(FragmentClickListener(this@IapFragment))
            // OR keeps the existing paint flags and only adds underline.
            recoverTextView.paintFlags = recoverTextView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            recoverTextView.setOnClickListener(FragmentClickDispatcher(this@IapFragment))
            //banner
            bannerViewPager2.adapter = bannerAdapter
            // Sizes the pager to the tallest banner so no page is clipped; null drawables count as
            // height 0.
            bannerAdapter
                .drawables
                .maxByOrNull { it?.intrinsicHeight ?: 0 }
                ?.let { maxDrawable ->
                    bannerViewPager2.layoutParams.height = maxDrawable.intrinsicHeight
                }
            TabLayoutMediator(
                dotTabLayout,
                bannerViewPager2,
                MultiModeStrategy.INSTANCE
            ).attach()
            // Each settled page change, including the one this job makes, reaches
            // SCROLL_STATE_IDLE and starts a new job, so one launch here keeps the banner cycling.
            var pageJobRef : Job = startAutoScroll()
            bannerViewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    when (state) {
                        ViewPager2.SCROLL_STATE_DRAGGING -> {
                            // Stops auto-scroll while the user drags, so a pending page change
                            // cannot cut into the gesture.
                            pageJobRef.cancel()
                        }
                        ViewPager2.SCROLL_STATE_IDLE -> {
                            // Cancels any pending job first, so only one timer is ever running.
                            pageJobRef.cancel()
                            pageJobRef = startAutoScroll()
                        }
                        else -> {
                            //do nothing
                        }
                    }
                }
            })
            //flow
            @Suppress("UNCHECKED_CAST")
            lifecycleScope.launch(
                block = IapUiStateCollector(this@IapFragment, null) as suspend CoroutineScope.() -> Unit
            )
        }
    }

    private fun startAutoScroll(): Job {
        return lifecycleScope.launch {
            delay(2000)
            // The view may already be destroyed when the delay ends
            binding?.bannerViewPager2?.apply {
                // Wraps from the last page to the first; with four banners, item 3 goes to 0.
                if (currentItem == bannerAdapter.itemCount - 1) {
                    setCurrentItem(0)
                } else {
                    setCurrentItem(currentItem + 1)
                }
            }
        }
    }
}
