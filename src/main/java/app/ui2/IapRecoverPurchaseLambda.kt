/*
 * Restores a purchase through the view model, reports any exception to Crashlytics, then toasts
 * one message for MOBILE or COMPUTER and a fallback for any other value or a failure.
 */
package app.ui2

import android.widget.Toast
import com.privovio.android_linenrufuture.model.userauthorization.data.EnRuFutureAuthorizationType
import com.privovio.android_linenrufuture.view.purchase.iap.IapFragment
import com.google.firebase.crashlytics.FirebaseCrashlytics

suspend fun IapRecoverPurchaseLambda(target: IapFragment) {
    val result = target.viewModel.recoverPurchase()

    result.exceptionOrNull()?.let {
        FirebaseCrashlytics.getInstance().recordException(it)
    }

    val tip = if(result.isSuccess) {
        when (result.getOrNull()) {
            EnRuFutureAuthorizationType.MOBILE,
            EnRuFutureAuthorizationType.COMPUTER -> "已更新為專業版"

            else ->  "無專業版權限，請確認是否購買成功或聯繫客服"
        }
    }else "無專業版權限，請確認是否購買成功或聯繫客服"

    // requireContext throws if the fragment is detached by the time the restore returns.
    Toast.makeText(target.requireContext(),tip,Toast.LENGTH_SHORT).show()
}
