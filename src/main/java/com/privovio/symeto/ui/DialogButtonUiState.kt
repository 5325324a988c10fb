package com.privovio.symeto.ui

import androidx.compose.ui.graphics.Color

/**
 * dialog button ui state
 *
 * @property text text
 * @property textColor text color
 * @property background background ui state
 * @property onClick click event
 */
data class DialogButtonUiState(
    val text: String = "",
    val textColor: Color = Color.Unspecified,
    val background: TextBackground = TextBackground.BackgroundColor(),
    val onClick: () -> Unit = {}
)
