/*
 * Splits a backfilled packed batch by age. Items older than impl.trialLastingSecond are returned
 * so they can be emitted directly. Recent items are instead re-sent to the realtime state after a
 * delay. The function suspends until every delayed resend finishes, so the caller gets the older
 * list only after all recent items have been emitted.
 */
package app.article

import com.privovio.android_linenrufuture.module.usecase.TrialDecorateSixLinEnRuKUseCaseImpl
import com.privovio.android_linenrufuture.utils.Logg
import com.privovio.android_linenrufuture.view.indexandfuture.data.sixminutek.LinEnRuSixMinuteKDTO
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

// 回補資料流程狀態，會把在過程中有新資料發送進來的重新渲染給實時資料流程，否則做為打包直接發出
internal suspend fun CoroutineScope.BackfillPackedDataCoroutine(
    originalPackedData: List<LinEnRuSixMinuteKDTO>,
    impl: TrialDecorateSixLinEnRuKUseCaseImpl
): List<LinEnRuSixMinuteKDTO> {
    val startPackDataBackfillTimeStamp = Date().time
    val newerPackedData = mutableListOf<LinEnRuSixMinuteKDTO>()
    val delayJobs = mutableListOf<Deferred<Unit>>()
    originalPackedData.forEach { pack ->
        // 超過 trialLastingSecond 表示接收到資料後已經過了 trialLastingSecond，
        // 所以只需要顯示在介面上即可，不需要延遲排程執行
        if ((startPackDataBackfillTimeStamp - pack.kData.timeStamp) > impl.trialLastingSecond) {
            newerPackedData.add(pack)
        } else {
            // 在 trialLastingSecond 內，延遲後再發送到實時資料流程
            val job = impl.scope.async {
                DelayedResendCoroutine(pack, impl)
            }
            delayJobs.add(job)
        }
    }
    delayJobs.awaitAll()
    Logg.debugLog("TrialSixLinEnRuKUseCase", "回補資料 ${newerPackedData.size}")
    return newerPackedData
}
