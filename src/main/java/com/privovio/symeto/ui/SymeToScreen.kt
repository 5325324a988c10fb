/*
 * Shows a popup with a tappable image, up to two buttons and a close icon, driven by the state
 * flow of a SymeToViewModel. SymeToRoute collects that state and hands it to SymeToScreen.
 * SymeToScreen turns each state into either nothing, a dismissal, or a SymeToDialog built from the
 * loaded data plus caller-supplied button settings. Every dismissal path runs the caller's
 * callback first and then viewModel.closeDialog(). DialogButton draws each button as clickable
 * centred text over a colour or brush background.
 */
package com.privovio.symeto.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.AsyncImage
import com.privovio.symeto.R

//
// ================= UI =================
//
@Composable
fun SymeToDialog(
    leftButton: DialogButtonUiState?,
    rightButton: DialogButtonUiState?,
    image: DialogImageUiState,
    onDismissRequest: () -> Unit,
) {
    // The Compose Dialog calls onDismissRequest on a back press or a tap outside the window, which
    // is the same callback the close icon uses.
    Dialog(
        onDismissRequest = onDismissRequest
    ) {

        // The Box lets the close icon be drawn on top of the column, pinned to the top-end corner.
        Box(
            modifier = Modifier.wrapContentSize()
        ) {
            // Padding is set on the start, top and end sides only, so the button row sits directly
            // on the bottom edge.
            Column(
                modifier = Modifier
                    .wrapContentSize()
                    .padding(start = 12.dp, top = 12.dp, end = 12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A tap on the image calls image.onClick. SymeToScreen wires that to the web URL,
                // not to the image URL that is loaded here.
                AsyncImage(
                    model = image.url,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(
                            /* 沒有這一行，自動使用 ripple 效果 */
                            interactionSource = MutableInteractionSource(),
                            /* 自訂水波紋的大小、顏色 */
                            indication = ripple(), // default
                            onClick = image.onClick
                        )
                )

                // This leaves a 7dp gap between the image and the button row.
                Spacer(Modifier.height(7.dp))

                // Both buttons get weight 1f, so when both are present they split the row width
                // equally around the 8dp gap.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // A null button state draws nothing and takes no slot, so a dialog may show
                    // one button or none.
                    leftButton?.let { state ->
                        DialogButton(
                            modifier = Modifier.weight(1f),
                            text = state.text,
                            textColor = state.textColor,
                            background = state.background,
                            onClick = state.onClick
                        )
                    }
                    rightButton?.let { state ->
                        DialogButton(
                            modifier = Modifier.weight(1f),
                            text = state.text,
                            textColor = state.textColor,
                            background = state.background,
                            onClick = state.onClick
                        )
                    }
                }
            }
            // draw close button
            Icon(
                painter = painterResource(id = R.drawable.symeto_close),
                contentDescription = null,
                modifier = Modifier
                    .align(alignment = Alignment.TopEnd)
                    .clickable(
                        /* 沒有這一行，自動使用 ripple 效果 */
                        interactionSource = MutableInteractionSource(),
                        /* 自訂水波紋的大小、顏色 */
                        indication = ripple(), // default
                        onClick = onDismissRequest
                    ),
                tint = Color.Unspecified
            )
        }
    }
}



@Composable
internal fun SymeToRoute(
    viewModel: SymeToViewModel,
    leftButtonSetting: DialogButtonSetting = DialogButtonSetting(),
    rightButtonSetting: DialogButtonSetting = DialogButtonSetting(),
    onImageClick: (String) -> Unit = {},
    onDismissRequest: () -> Unit = {}
) {
    // collectAsStateWithLifecycle only collects while the lifecycle is active. Each new state
    // recomposes the screen.
    val uiState = viewModel.uiState.collectAsStateWithLifecycle().value

    // The wrapped dismiss callback runs the caller's onDismissRequest before
    // viewModel.closeDialog(). Every dismissal from the screen, the dialog or a button goes
    // through this order.
    SymeToScreen(
        uiState = uiState,
        leftButtonSetting = leftButtonSetting,
        rightButtonSetting = rightButtonSetting,
        onImageClick = onImageClick,
        onDismissRequest = {
            onDismissRequest()
            viewModel.closeDialog()
        },
    )
}



@Composable
internal fun SymeToScreen(
    uiState: SymeToScreenUiState,
    leftButtonSetting: DialogButtonSetting,
    rightButtonSetting: DialogButtonSetting,
    onImageClick: (String) -> Unit,
    onDismissRequest: () -> Unit
) {
    when (uiState) {
        // Close and Loading render nothing, so no dialog is visible until a Success state arrives.
        SymeToScreenUiState.Close -> {

        }

        // Error shows nothing and dismisses at once. Through SymeToRoute, this notifies the caller
        // and then closes the dialog in the view model.
        SymeToScreenUiState.Error -> {
            onDismissRequest()
        }

        SymeToScreenUiState.Loading -> {

        }

        is SymeToScreenUiState.Success -> {
            // The left button exists only when buttonLeft is non-null. Its title comes from the
            // data, while its colour and background come from leftButtonSetting. A click passes
            // button.url to the setting's onClick.
            val left = uiState.symeTo.buttonLeft?.let { button ->
                DialogButtonUiState(
                    text = button.title,
                    textColor = leftButtonSetting.textColor,
                    background = leftButtonSetting.background,
                    onClick = {
                        leftButtonSetting.onClick(button.url)
                        if (button.canDismiss) {
                            // The dialog dismisses only when canDismiss is true, and only after
                            // the button's own click handler has run. Otherwise it stays open.
                            onDismissRequest()
                        }
                    }
                )
            }

            // The right button mirrors the left one, but uses buttonRight and rightButtonSetting.
            val right = uiState.symeTo.buttonRight?.let { button ->
                DialogButtonUiState(
                    text = button.title,
                    textColor = rightButtonSetting.textColor,
                    background = rightButtonSetting.background,
                    onClick = {
                        rightButtonSetting.onClick(button.url)
                        if (button.canDismiss) {
                            onDismissRequest()
                        }
                    }
                )
            }
            // The same onDismissRequest serves the close icon and outside taps, so all of them end
            // in closeDialog when routed through SymeToRoute.
            SymeToDialog(
                leftButton = left,
                rightButton = right,
                image = DialogImageUiState(
                    url = uiState.symeTo.imageUrl,
                    onClick = { onImageClick(uiState.symeTo.webUrl) }
                ),
                onDismissRequest = onDismissRequest
            )
        }
    }
}

/**
 * The background is applied before clickable and padding. The coloured area and the ripple
 * therefore both cover the 12dp vertical padding around the text.
 */
@Composable
fun DialogButton(
    modifier: Modifier = Modifier,
    text: String = "",
    textColor: Color = Color.Unspecified,
    background: TextBackground = TextBackground.BackgroundColor(),
    onClick: () -> Unit = {}
) {
    // Both branches call Modifier.background with the same shape argument, but they pick different
    // overloads: one paints with a brush and the other with a solid colour.
    val newModifier = when (background) {
        is TextBackground.BackgroundBrush -> {
            modifier.background(background.value, background.shape)
        }

        is TextBackground.BackgroundColor -> {
            modifier.background(background.value, background.shape)
        }
    }

    // Text is 16sp, semi-bold and centred. Its colour defaults to Unspecified, which falls back to
    // the theme's content colour.
    Text(
        text = text,
        modifier = newModifier
            .clickable(
                /* 沒有這一行，自動使用 ripple 效果 */
                interactionSource = MutableInteractionSource(),
                /* 自訂水波紋的大小、顏色 */
                indication = ripple(), // default
                onClick = onClick
            )
            .padding(horizontal = 0.dp, vertical = 12.dp),
        color = textColor,
        fontSize = 16.sp,
        fontWeight = FontWeight.SemiBold,
        textAlign = TextAlign.Center
    )
}
