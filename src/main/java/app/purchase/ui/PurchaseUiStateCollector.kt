package app.purchase.ui

import androidx.lifecycle.flowWithLifecycle
import app.ui.click.MultiTypeClickListener
import com.privovio.android_linenrufuture.R
import com.privovio.android_linenrufuture.view.purchase.cmoney.CmoneyPurchaseFragment
import kotlinx.coroutines.flow.collectLatest

internal class PurchaseUiStateCollector(
    private val fragment: CmoneyPurchaseFragment,
) {
    suspend fun collect() {
        // Collection stops below STARTED and restarts on return; collectLatest cancels an
        // unfinished update when a newer state arrives.
        fragment.viewModel.uiState
            .flowWithLifecycle(fragment.lifecycle)
            .collectLatest { state ->
                fragment.planAdapter.submitList(state.planViewDataList)
                fragment.binding.purchaseTextView.text = state.buttonText
                // Replaced on every state so a click always acts on the latest state.
                fragment.binding.purchaseTextView.setOnClickListener(MultiTypeClickListener(fragment, state))
                fragment.binding.purchaseAdditionalTextView.text = state.buttonTopText
                // Argument order must match the string's placeholders; the period text fills three
                // of them.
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
