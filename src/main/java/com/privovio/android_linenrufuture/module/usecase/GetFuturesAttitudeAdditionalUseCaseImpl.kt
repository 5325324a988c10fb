/*
 * Turns six-minute K bars into a futures attitude, made of a light and a flame or ice state, and
 * shares it through one replayed flow. invoke subscribes the K use case and then launches two
 * collectors on the private scope. One takes the last bar of each packed list, and the other takes
 * each non-null realtime bar. Both convert the bar with toFutureAttitude and emit into the same
 * shared flow, so callers see the packed and realtime results in arrival order. Each call to
 * invoke launches two more collectors.
 */
package com.privovio.android_linenrufuture.module.usecase

import androidx.compose.runtime.internal.StabilityInferred
import com.privovio.android_linenrufuture.model.additionalinformation.data.LinEnRuSixMinuteK
import com.privovio.android_linenrufuture.model.entity.FuturesAttitude
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * 台指期氣勢
 */
@StabilityInferred(parameters = 0)
class GetFuturesAttitudeAdditionalUseCaseImpl(
    private val sixMinuteKUseCase: LinEnRuKUseCase<LinEnRuSixMinuteK>,
    computeDispatcher: CoroutineDispatcher = Dispatchers.Default
) : GetFuturesAttitudeUseCase {

    /**
     * The SupervisorJob keeps a failure in one collector from cancelling the other.
     */
    private val scope = CoroutineScope(SupervisorJob() + computeDispatcher)
    /**
     * A replay of one hands the newest attitude to any collector that starts later.
     */
    private val attitudeFlow = MutableSharedFlow<FuturesAttitude>(1)

    /**
     * 單一六分K轉換成氣勢
     */
    private fun toFutureAttitude(data: LinEnRuSixMinuteK): FuturesAttitude {
        // 台指期氣勢 燈號
        val light = when (data.futureAttitude) {
            // Exact double match: 1.0 gives RED, -1.0 gives GREEN, and any other value, such as
            // 0.0, gives a null light.
            1.0 -> FuturesAttitude.Light.RED
            -1.0 -> FuturesAttitude.Light.GREEN
            else -> null
        }
        // 火山或冰點
        val flameIceState = when {
            // Both signs set is contradictory, so it is recorded and no state is shown; this case
            // must stay first or FLAME would win.
            data.fireSign == FIRE_ICE_SIGN && data.iceSign == FIRE_ICE_SIGN -> {
                FirebaseCrashlytics.getInstance().recordException(Throwable("Future attitude error both FIRE and ICE are 1"))
                null
            }
            data.fireSign == FIRE_ICE_SIGN -> FuturesAttitude.FlameIce.FLAME
            data.iceSign == FIRE_ICE_SIGN -> FuturesAttitude.FlameIce.ICE
            else -> null
        }

        // The light is kept even when the flame or ice state is null.
        return FuturesAttitude(light, flameIceState)
    }

    override suspend fun invoke(): Flow<FuturesAttitude> {
        sixMinuteKUseCase.subscribe()
        //監聽即時更新結果
        scope.launch {
            // Packed lists and realtime bars are collected in separate coroutines, so neither
            // blocks the other.
            sixMinuteKUseCase.onPacked().collect(SixMinuteListCollector(this@GetFuturesAttitudeAdditionalUseCaseImpl))
        }
        scope.launch {
            sixMinuteKUseCase.onRealtime().collect(RealtimeAttitudeCollector(this@GetFuturesAttitudeAdditionalUseCaseImpl))
        }
        // Returned at once; attitudes arrive only after the launched collectors receive data.
        return attitudeFlow
    }

    private class SixMinuteListCollector(
        private val impl: GetFuturesAttitudeAdditionalUseCaseImpl
    ) : FlowCollector<List<LinEnRuSixMinuteK>> {
        override suspend fun emit(value: List<LinEnRuSixMinuteK>) {
            // An empty list emits nothing; for three bars only the third is converted.
            value.lastOrNull()?.let {
                val attitude = impl.toFutureAttitude(it)
                impl.attitudeFlow.emit(attitude)
            }
        }
    }

    private class RealtimeAttitudeCollector(
        private val impl: GetFuturesAttitudeAdditionalUseCaseImpl
    ) : FlowCollector<LinEnRuSixMinuteK?> {
        override suspend fun emit(value: LinEnRuSixMinuteK?) {
            // A null realtime value is skipped, which leaves the last attitude in place.
            value?.let {
                val attitude = impl.toFutureAttitude(it)
                impl.attitudeFlow.emit(attitude)
            }
        }
    }

    companion object {
        private const val FIRE_ICE_SIGN = 1.0
    }
}
