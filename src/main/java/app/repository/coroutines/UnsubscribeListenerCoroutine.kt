package app.repository.coroutines

import com.privovio.android_linenrufuture.repositories.IndexCalculationRepositoryImpl

suspend fun IndexCalculationRepositoryImpl.UnsubscribeListenerCoroutine(
    listener: IndexCalculationRepositoryImpl.CalculationGetTargetListener
) {
    // The data type always comes from the listener itself, never from the caller.
    unsubscribeCalculationUseCase(
        listener,
        listener.dataType
    )
}
