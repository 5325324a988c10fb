/*
 * Suspends while the forum view model runs its push-setting use case.
 */
package app.flow

import com.privovio.android_linenrufuture.viewmodels.ForumViewModel

suspend fun ForumViewModel.enableAllPushLambda() {
    pushSettingUseCase()
}
