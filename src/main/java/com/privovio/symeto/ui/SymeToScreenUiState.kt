package com.privovio.symeto.ui

/**
 * Ad notification dialog UI state.
 */
internal sealed interface SymeToScreenUiState {

    /**
     * UI state for showing the information.
     *
     * @param symeTo Ad information
     */
    data class Success(
        val symeTo: SymeToUiState
    ) : SymeToScreenUiState

    /**
     * UI state for showing error page.
     */
    object Error : SymeToScreenUiState

    /**
     * UI state for showing loading indicator.
     */
    object Loading : SymeToScreenUiState

    /**
     * UI state for hiding any content.
     */
    object Close : SymeToScreenUiState
}
