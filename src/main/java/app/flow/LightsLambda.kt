package app.flow

import com.privovio.android_linenrufuture.viewmodels.MainViewModel

/**
 * Collects market lights into the sign state through the exception-handling wrapper.
 */
suspend fun MainViewModel.lightsLambda() {
    handleException(
        upstream = marketLightsUseCase.getLightsFlow()
    ).collect(LightsCollector(this))
}
