/*
 * Shows an in-app purchase screen with a price panel, a purchase button, a recover link and an
 * auto-scrolling banner carousel, and forwards button taps to IapViewModel. The view model's
 * billing connection is opened in onViewCreated and closed in onDestroyView, so the two calls
 * bracket each view's lifetime. The purchase result only picks which analytics event to log, and
 * failures also go to Crashlytics. The price texts are filled from the view model's uiState flow.
 * The banner advances through a chain of one-shot delayed jobs that the page-change callback
 * cancels and restarts.
 */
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
import androidx.lifecycle.flowWithLifecycle
import app.ui2.IapRecoverPurchaseLambda
import com.privovio.android_linenrufuture.R
import com.privovio.android_linenrufuture.databinding.FragmentIapBinding
import com.privovio.android_linenrufuture.logevent.CombineAnalyticAdapter
import com.privovio.android_linenrufuture.model.userauthorization.data.EnRuFutureAuthorizationType
import com.privovio.android_linenrufuture.view.purchase.BannerViewPagerAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Every observer and job is set up in onViewCreated, so recreating the view sets them up again
 * against the new binding.
 */
class IapFragment : Fragment() {

    companion object {
        @JvmStatic
        fun newInstance(): IapFragment = IapFragment()
    }

    /**
     * Holds a value only between onCreateView and onDestroyView, so code that can run after the
     * view is gone must read it with ?. instead of !!.
     */
    private var binding: FragmentIapBinding? = null
    internal val viewModel by viewModel<IapViewModel>()
    /**
     * Lazy because requireContext() fails before the fragment is attached; the first read happens
     * in onViewCreated, where a context exists.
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
        // Called before the binding is cleared, matching the startConnection call in
        // onViewCreated.
        viewModel.endConnection()
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before any purchase tap, since purchase() goes through the connection opened
        // here.
        viewModel.startConnection(requireContext())

        binding!!.run {
            //view
            purchaseTextView.setOnClickListener {
                CombineAnalyticAdapter.logEvent("IAP_InAppPurchaseButton_063")
                lifecycleScope.launch {
                    val result = viewModel.purchase(requireActivity())
                    val error = result.exceptionOrNull()
                    // Success is logged only for MOBILE or COMPUTER; any other type, including a
                    // null value, is logged as a failure even though no exception occurred.
                    if (error == null) {
                        when (result.getOrNull()) {
                            EnRuFutureAuthorizationType.MOBILE,
                            EnRuFutureAuthorizationType.COMPUTER -> CombineAnalyticAdapter.logEvent("IAP_InAppPurchaseSuccess_063")

                            else -> CombineAnalyticAdapter.logEvent("IAP_InAppPurchaseFail_063")
                        }
                    } else {
                        CombineAnalyticAdapter.logEvent("IAP_InAppPurchaseFail_063")
                        // Only exceptions carried in the Result reach Crashlytics; a non-exception
                        // failure is only logged as an event.
                        FirebaseCrashlytics.getInstance().recordException(error)
                    }
                }
            }
            // OR-ing the flag adds an underline while keeping any paint flags the layout already
            // set.
            recoverTextView.paintFlags = recoverTextView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            recoverTextView.setOnClickListener {
                CombineAnalyticAdapter.logEvent("IAP_InAppPurchaseQA_063")
                lifecycleScope.launch { IapRecoverPurchaseLambda(this@IapFragment) }
            }
            //banner
            bannerViewPager2.adapter = bannerAdapter
            // Sizes the pager to the tallest banner so pages don't jump in height; for heights
            // 300, 450, 400 and 350 the pager becomes 450 px tall. A missing drawable counts as 0,
            // and if the tallest element is null the height is left unchanged.
            bannerAdapter
                .drawables
                .maxByOrNull { it?.intrinsicHeight ?: 0 }
                ?.let { maxDrawable ->
                    bannerViewPager2.layoutParams.height = maxDrawable.intrinsicHeight
                }
            // The empty tab configurator leaves the tabs without text, so the layout shows only
            // one indicator per page.
            TabLayoutMediator(
                dotTabLayout,
                bannerViewPager2
            ) { _, _ -> }.attach()
            // Declared as var because the callback below replaces it with each new job, which
            // keeps at most one pending auto-scroll.
            var pageJobRef : Job = startAutoScroll()
            bannerViewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    when (state) {
                        ViewPager2.SCROLL_STATE_DRAGGING -> {
                            // Stops the pending advance so it can't move the page while the user
                            // drags.
                            pageJobRef.cancel()
                        }
                        ViewPager2.SCROLL_STATE_IDLE -> {
                            // A page change made by startAutoScroll also ends in IDLE, so this
                            // restart is what makes the carousel keep advancing every two seconds.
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
            // collectLatest drops an unfinished update when a newer state arrives, and
            // flowWithLifecycle collects only while the lifecycle is at least STARTED.
            lifecycleScope.launch {
                viewModel
                    .uiState
                    .flowWithLifecycle(lifecycle)
                    .collectLatest { uiState ->
                        originPriceTextView.text = uiState.originPrice
                        // Joins the price and the period text with a slash, so "9.99" and a period
                        // text "X" display as "9.99/X".
                        salePriceTextView.text = uiState.salePrice + "/" + uiState.timePeriod.text
                        purchaseTextView.text = uiState.buttonText
                        purchaseAdditionalTextView.text = uiState.buttonTopText
                        // Fills the declaration format string with the period text three times,
                        // the period's month value and the sale price, in that order.
                        declarationTextView.text = getString(
                            R.string.purchase_declaration,
                            uiState.timePeriod.text,
                            uiState.timePeriod.text,
                            uiState.timePeriod.month,
                            uiState.timePeriod.text,
                            uiState.salePrice
                        )
                    }
            }
        }
    }

    /**
     * Each job advances only one page and then ends; further advances depend on the IDLE branch of
     * the page callback starting a new job.
     */
    private fun startAutoScroll(): Job {
        return lifecycleScope.launch {
            delay(2000)
            // The view may already be destroyed when the delay ends
            binding?.bannerViewPager2?.apply {
                // Wraps around at the end: with 4 banners, index 3 goes back to 0 and any other
                // index moves forward by one.
                if (currentItem == bannerAdapter.itemCount - 1) {
                    setCurrentItem(0)
                } else {
                    setCurrentItem(currentItem + 1)
                }
            }
        }
    }
}
