/*
 * Loads the notice for a member and publishes it as screen state: the view model's use case runs
 * inside the state flow's update, and its result becomes either Error or Success with an image, a
 * web link and up to two buttons.
 */
package app.symeto

import com.privovio.symeto.ui.SymeToScreenUiState
import com.privovio.symeto.ui.SymeToUiState
import com.privovio.symeto.ui.SymeToViewModel
import kotlinx.coroutines.flow.update

/**
 * 載入廣告通知資料
 *
 * @param viewModel 廣告通知 ViewModel
 * @param memberId 會員 ID
 * @param isPro 是否為 Pro
 */
suspend fun loadSymeTo(
    viewModel: SymeToViewModel,
    memberId: String,
    isPro: Boolean
) {
    val uiStateFlow = viewModel.uiState
    // update retries its block when another writer changes the value in between, so one load can
    // call the use case more than once.
    uiStateFlow.update {
        val symeTo = viewModel.getSymeToUseCase(memberId, isPro)
        // A null from the use case replaces the current state with Error, whatever was shown
        // before.
        if (symeTo == null) {
            SymeToScreenUiState.Error
        } else {
            val uiState = SymeToUiState(
                imageUrl = symeTo.imageUrl,
                webUrl = symeTo.webUrl,
                leftButton = symeTo.buttonLeft?.let { button ->
                    SymeToUiState.Button(
                        title = button.title,
                        url = button.url
                    )
                },
                rightButton = symeTo.buttonRight?.let { button ->
                    SymeToUiState.Button(
                        title = button.title,
                        url = button.url
                    )
                }
            )
            SymeToScreenUiState.Success(uiState)
        }
    }
}
