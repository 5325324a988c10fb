package app.ui2

import androidx.lifecycle.flowWithLifecycle
import com.privovio.android_linenrufuture.R
import com.privovio.android_linenrufuture.view.purchase.iap.IapFragment
import kotlinx.coroutines.flow.collectLatest

/**
 * 管理 [IapFragment] UIState 後續動作
 */
suspend fun IapUiStateCollector(target: IapFragment) {
    // collectLatest drops an unfinished update when a newer state arrives, and flowWithLifecycle
    // collects only while the lifecycle is at least STARTED.
    target.viewModel
        .uiState
        .flowWithLifecycle(target.lifecycle)
        .collectLatest { uiState ->
            target.binding.originPriceTextView.text = uiState.originPrice
            // For example, salePrice "300" and period text "Month" show "300/Month".
            target.binding.salePriceTextView.text = uiState.salePrice + "/" + uiState.timePeriod.text
            target.binding.purchaseTextView.text = uiState.buttonText
            target.binding.purchaseAdditionalTextView.text = uiState.buttonTopText
            // The argument order must match purchase_declaration's placeholders: text, text,
            // month, text, sale price.
            target.binding.declarationTextView.text = target.getString(
                R.string.purchase_declaration,
                uiState.timePeriod.text,
                uiState.timePeriod.text,
                uiState.timePeriod.month,
                uiState.timePeriod.text,
                uiState.salePrice
            )
        }
}
