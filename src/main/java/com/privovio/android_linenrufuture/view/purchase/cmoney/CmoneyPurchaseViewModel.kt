/*
 * Builds the purchase screen's state by combining a single load of plan configurations with the
 * period the user has chosen. Each selectPlan call re-runs the combine, which yields a new
 * CmoneyPurchaseViewData whose details and plan list follow that period. The authorization call is
 * delegated separately and does not change the state.
 */
package com.privovio.android_linenrufuture.view.purchase.cmoney

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.privovio.android_linenrufuture.module.usecase.purchase.cmoney.GetCmoneyPurchaseConfigsUseCase
import com.privovio.android_linenrufuture.module.usecase.purchase.cmoney.UpdateAndGetAuthUseCase
import com.privovio.android_linenrufuture.module.usecase.purchase.cmoney.entity.CmoneyPurchaseConfig
import com.privovio.android_linenrufuture.module.usecase.purchase.cmoney.entity.TimePeriod

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

class CmoneyPurchaseViewModel(
    private val getCmoneyPurchaseConfigs: GetCmoneyPurchaseConfigsUseCase,
    private val updateAndGetAuth: UpdateAndGetAuthUseCase
) : ViewModel() {
    /**
     * Null means nothing has been chosen yet, so the first config counts as selected.
     * MutableStateFlow skips equal values, so choosing the same period again emits nothing.
     */
    private val selectedPeriod: MutableStateFlow<TimePeriod?> = MutableStateFlow(null)

    /**
     * Cold flow that calls the use case once when sharing starts; combine emits nothing until this
     * flow has emitted.
     */
    private val purchaseConfigs = flow {
        emit(getCmoneyPurchaseConfigs())
    }

    val uiState = combine(
        purchaseConfigs,
        selectedPeriod
    ) { purchaseConfigs: List<CmoneyPurchaseConfig>,
        selectedPeriod: TimePeriod? ->
        val config = if (selectedPeriod != null) {
            // If no config matches the chosen period, this is null and the fields below fall back
            // to YEAR and empty strings.
            purchaseConfigs.firstOrNull { it.timePeriod == selectedPeriod }
        } else {
            // Example: configs [MONTH, YEAR] with no selection show MONTH details; an empty list
            // gives null.
            purchaseConfigs.getOrNull(0)
        }
        CmoneyPurchaseViewData(
            timePeriod = config?.timePeriod ?: TimePeriod.YEAR,
            salePrice = config?.sale ?: "",
            buttonText = config?.buttonText ?: "",
            buttonTopText = config?.buttonTopText ?: "",
            webUrl = config?.webUrl ?: "",
            planViewDataList = mapPlanViewData(purchaseConfigs, selectedPeriod)
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        initialValue = CmoneyPurchaseViewData()
    )

    /**
     * A plan is selected when its period equals the chosen one, or, with no choice, when it sits
     * at index 0; configs with duplicate periods would all be marked.
     */
    private fun mapPlanViewData(
        purchaseConfigs: List<CmoneyPurchaseConfig>,
        selectedPeriod: TimePeriod?
    ): List<PlanViewData> {
        return purchaseConfigs.mapIndexed { idx, config ->
            selectedPeriod?.let {
                PlanViewData(
                    timePeriod = config.timePeriod,
                    origin = config.origin,
                    sale = config.sale,
                    salePerMonth = config.salePerMonth,
                    discount = config.discount,
                    isSelected = it == config.timePeriod
                )
            } ?: kotlin.run {
                // Without a chosen period the first plan counts as selected
                PlanViewData(
                    timePeriod = config.timePeriod,
                    origin = config.origin,
                    sale = config.sale,
                    salePerMonth = config.salePerMonth,
                    discount = config.discount,
                    isSelected = 0 == idx
                )
            }
        }
    }

    fun selectPlan(timePeriod: TimePeriod) {
        selectedPeriod.update {
            timePeriod
        }
    }

    /**
     * Delegates to the use case and must be called from a coroutine.
     */
    suspend fun updateAndGetAuth(): Result<Boolean> {
        return updateAndGetAuth.invoke()
    }
}
