/*
 * Tags a user action on one condition with that condition's view data.
 */
package com.privovio.android_linenrufuture.model.monitor.data

import androidx.compose.runtime.internal.StabilityInferred

/**
 * Because the class is sealed, a when over the three subclasses below needs no else branch.
 */
@StabilityInferred(parameters = 0)
sealed class SelnoVanContentClickState(
    val viewData: SelnoVanConditionViewData
) {
    class OnNotificationClick(viewData: SelnoVanConditionViewData) : SelnoVanContentClickState(viewData)
    class OnModifyClick(viewData: SelnoVanConditionViewData) : SelnoVanContentClickState(viewData)
    class OnDeleteClick(viewData: SelnoVanConditionViewData) : SelnoVanContentClickState(viewData)
}
