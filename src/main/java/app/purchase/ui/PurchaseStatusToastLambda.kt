/*
 * Asks the view model to refresh and return the purchase authorization, then shows a short toast.
 * It confirms the upgrade only when the call succeeds and returns true, and shows the
 * no-permission message otherwise.
 */
package app.purchase.ui

import android.widget.Toast
import com.privovio.android_linenrufuture.view.purchase.cmoney.CmoneyPurchaseFragment

internal class PurchaseStatusToastLambda(
    private val fragment: CmoneyPurchaseFragment,
) {
    suspend fun invoke() {
        val result = fragment.viewModel.updateAndGetAuth()
        val message = if (result.exceptionOrNull() == null && result.getOrThrow()) {
            "已更新為專業版"
        } else {
            "無專業版權限，請確認是否購買成功或聯繫客服"
        }
        Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()
    }
}
