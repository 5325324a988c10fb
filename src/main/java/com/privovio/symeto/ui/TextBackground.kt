package com.privovio.symeto.ui

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * text background ui state
 *
 */
sealed interface TextBackground {

    /**
     * background color
     *
     * @property value bg color
     * @property shape bg shape
     */
    data class BackgroundColor(
        val value: Color = Color.Unspecified,
        val shape: Shape = RoundedCornerShape(4.dp)
    ) : TextBackground

    /**
     * background brush
     *
     * @property value bg brush
     * @property shape bg shape
     */
    data class BackgroundBrush(
        val value: Brush,
        val shape: Shape = RoundedCornerShape(4.dp)
    ) : TextBackground
}
