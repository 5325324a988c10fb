/*
 * Carries the image, web page and optional buttons that the pop-up screen shows.
 */
package com.privovio.symeto.ui

/**
 * Ad notification UI model.
 */
internal data class SymeToUiState(
    val imageUrl: String,
    val webUrl: String,
    val buttonLeft: Button?,
    val buttonRight: Button?
) {
    /**
     * By default, canDismiss is true only when url is empty.
     */
    data class Button(
        val title: String,
        val url: String,
        val canDismiss: Boolean = url.isEmpty()
    )
}
