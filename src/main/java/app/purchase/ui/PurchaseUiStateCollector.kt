/*
 * Binds the purchase fragment's views to its view model's UI state. Collection runs only while the
 * fragment's lifecycle is active. Each state refreshes the plan list, the button texts and click
 * target, and the declaration text.
 */
package app.purchase.ui

import androidx.lifecycle.flowWithLifecycle
import com.privovio.accessweb.view.AccessWebActivity
import com.privovio.android_linenrufuture.R
import com.privovio.android_linenrufuture.logevent.CombineAnalyticAdapter
import com.privovio.android_linenrufuture.view.purchase.cmoney.CmoneyPurchaseFragment
import kotlinx.coroutines.flow.collectLatest

internal class PurchaseUiStateCollector(
    private val fragment: CmoneyPurchaseFragment,
) {
    suspend fun collect() {
        fragment.viewModel.uiState
            .flowWithLifecycle(fragment.lifecycle)
            .collectLatest { state ->
                fragment.planAdapter.submitList(state.planViewDataList)
                fragment.binding.purchaseTextView.text = state.buttonText
                fragment.binding.purchaseTextView.setOnClickListener {
                    CombineAnalyticAdapter.logEvent("CMP_CmoneyPurchaseButton_064")
                    fragment.startActivity(AccessWebActivity.createIntent(fragment.requireContext(), state.webUrl, ""))
                }
                fragment.binding.purchaseAdditionalTextView.text = state.buttonTopText
                // The format arguments are positional, so their order must match the placeholders
                // in purchase_declaration. The period text fills three of them.
                fragment.binding.declarationTextView.text = fragment.getString(
                    R.string.purchase_declaration,
                    state.timePeriod.text,
                    state.timePeriod.text,
                    state.timePeriod.month,
                    state.timePeriod.text,
                    state.salePrice,
                )
            }
    }
}
