/*
 * Fetches the expiry time through the repository's authorization web client and wraps it in a
 * Date. A null expiredTime gives null, and failures pass through unchanged.
 */
package app.purchase

import com.privovio.android_linenrufuture.repositories.purchase.CmoneyPurchaseRepositoryImpl
import java.util.Date

/**
 * 抓取過期日
 */
class ExpiredDateLambda(
    private val repository: CmoneyPurchaseRepositoryImpl
) {
    suspend operator fun invoke(): Result<Date?> {
        val result = repository.authorizationWeb.getExpiredTime(repository.type, 53L)
        return result.map { info ->
            info.expiredTime?.let { Date(it) }
        }
    }
}
