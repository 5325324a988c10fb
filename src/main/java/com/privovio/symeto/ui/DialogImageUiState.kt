package com.privovio.symeto.ui

/**
 * dialog's image UI state
 *
 * @property url image url
 * @property onClick click event
 */
data class DialogImageUiState(
    val url: String = "",
    val onClick: () -> Unit = {}
)
