/*
 * Drains the actor's channel one message at a time and turns each command into an emission on one
 * of impl's flows. Packed lists and realtime items pass through impl.convertT, which can drop an
 * entry by returning null. Exceptions are forwarded unchanged, and the loop ends only when the
 * channel closes.
 */
package app.article

import com.privovio.android_linenrufuture.module.usecase.LinEnRuKUseCaseImpl
import com.privovio.domain_additionalinformation.data.AdditionalInformation
import kotlinx.coroutines.channels.ActorScope

// 接收外部執行命令
internal suspend fun ActorScope<LinEnRuKUseCaseImpl.Action>.ActionCollectorCoroutine(impl: LinEnRuKUseCaseImpl<AdditionalInformation>) {
    for (msg in channel) {
        when (msg) {
            is LinEnRuKUseCaseImpl.Action.OnPackedEnRuK -> {
                // Entries for which convertT returns null are dropped, so the emitted list can be
                // shorter than msg.list.
                val convert = msg.list.mapNotNull(impl::convertT)
                LinEnRuKUseCaseImpl.logg("OnPackedEnRuK ${convert.size} last tick")

                impl.packedFlow.emit(convert)
            }
            is LinEnRuKUseCaseImpl.Action.OnRealtimeEnRuK -> {
                impl.convertT(msg.data)?.let {
                    LinEnRuKUseCaseImpl.logg("OnRealtimeEnRuK $it")
                    impl.realtimeFlow.emit(it)
                }
                // This runs even when convertT returned null and nothing was emitted.
                impl.accumulateRealtimeKUseCase.interruptAccumulateK()
            }
            is LinEnRuKUseCaseImpl.Action.OnException -> {
                impl.exceptionFlow.emit(msg.exception)
            }
        }
    }
}
