/*
 * Shows a purchase screen with a plan list, a paged banner with dot indicators and an underlined
 * recover text. Nothing is wired until onViewCreated, because the binding exists only then. Every
 * coroutine runs in the view lifecycle scope, so it is cancelled when the view is destroyed, not
 * when the fragment is. Once the views are set up, onViewCreated starts collecting purchase UI
 * state through a collector that is given this fragment.
 */
package com.privovio.android_linenrufuture.view.purchase.cmoney

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.purchase.ui.PurchaseStatusToastLambda
import app.purchase.ui.PurchaseUiStateCollector
import com.privovio.android_linenrufuture.R
import com.privovio.android_linenrufuture.databinding.FragmentCmoneyPurchaseBinding
import com.privovio.android_linenrufuture.view.base.BaseViewBindingFragment
import com.privovio.android_linenrufuture.view.purchase.BannerViewPagerAdapter
import com.privovio.android_linenrufuture.view.purchase.PurchasePlanAdapter
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Web purchase: the plans of remote config CMPurchase, the chosen plan's purchase page, and a check
 * of the member's paid authorization after buying.
 */
class CmoneyPurchaseFragment : BaseViewBindingFragment<FragmentCmoneyPurchaseBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(): CmoneyPurchaseFragment = CmoneyPurchaseFragment()
    }

    /**
     * Resolved lazily through Koin on first access and scoped to this fragment.
     */
    internal val viewModel by viewModel<CmoneyPurchaseViewModel>()

    /**
     * Created when the fragment is constructed, before any view exists, so the same adapter is
     * attached again each time a view is created. PlanSelectHandler receives this fragment.
     */
    internal val planAdapter = PurchasePlanAdapter(PlanSelectHandler(this))

    override val viewBindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> FragmentCmoneyPurchaseBinding
        get() = FragmentCmoneyPurchaseBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            planRecyclerView.adapter = planAdapter
            // The bitwise OR adds the underline flag and keeps the paint flags already set.
            recoverTextView.paintFlags = recoverTextView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            recoverTextView.setOnClickListener {
                // Each click starts a new coroutine. It is cancelled along with the view.
                viewLifecycleOwner.lifecycleScope.launch { PurchaseStatusToastLambda(this@CmoneyPurchaseFragment).invoke() }
            }
            bannerViewPager2.adapter = BannerViewPagerAdapter(
                listOf(
                    ContextCompat.getDrawable(requireContext(), R.drawable.image_purchase_banner_0),
                    ContextCompat.getDrawable(requireContext(), R.drawable.image_purchase_banner_1),
                    ContextCompat.getDrawable(requireContext(), R.drawable.image_purchase_banner_2),
                    ContextCompat.getDrawable(requireContext(), R.drawable.image_purchase_banner_3)
                )
            )
            // The empty configure lambda leaves the tabs without text, so they act only as page
            // dots. attach keeps the selected dot in step with the pager.
            TabLayoutMediator(dotTabLayout, bannerViewPager2) { _, _ -> }.attach()
        }
        viewLifecycleOwner.lifecycleScope.launch { PurchaseUiStateCollector(this@CmoneyPurchaseFragment).collect() }
    }
}
