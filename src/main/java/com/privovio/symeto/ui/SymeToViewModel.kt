package com.privovio.symeto.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.symeto.domain.GetSymeToUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class SymeToViewModel(memberId: String, isPro: Boolean, private val getSymeTo: GetSymeToUseCase) : ViewModel() {
    private val mutableUiState = MutableStateFlow<SymeToScreenUiState>(SymeToScreenUiState.Loading)

    val uiState = mutableUiState
        .onStart {
            // Runs once, when the first collector comes: the sharing then lasts as long as the view
            // model, so a collector that comes back (after the tutor) keeps the state it has.
            getSymeTo(memberId, isPro)
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = mutableUiState.value,
        )

    // Loads the information in the background and publishes the result as UI state.
    private fun getSymeTo(memberId: String, isPro: Boolean) {
        // Launched in viewModelScope so the fetch outlives subscribers and is cancelled only when
        // the ViewModel is cleared.
        viewModelScope.launch {
            val symeTo = getSymeTo.invoke(memberId, isPro)
            mutableUiState.update {
                // Replaces whatever state is current, including Close. No pop-up to show is an
                // Error; a missing left or right button stays null.
                if (symeTo == null) {
                    SymeToScreenUiState.Error
                } else {
                    SymeToScreenUiState.Success(
                        SymeToUiState(
                            imageUrl = symeTo.imageUrl,
                            webUrl = symeTo.webUrl,
                            buttonLeft = symeTo.buttonLeft?.let { SymeToUiState.Button(it.title, it.url) },
                            buttonRight = symeTo.buttonRight?.let { SymeToUiState.Button(it.title, it.url) }
                        )
                    )
                }
            }
        }
    }

    fun closeDialog() {
        mutableUiState.update { SymeToScreenUiState.Close }
    }
}
