package com.privovio.symeto.ui

import androidx.compose.ui.graphics.Color

/**
 * dialog's button setting
 *
 * @property textColor text color
 * @property background background setting
 * @property onClick click event
 */
data class DialogButtonSetting(
    val textColor: Color = Color.Unspecified,
    val background: TextBackground = TextBackground.BackgroundColor(),
    val onClick: (String) -> Unit = {}
)
