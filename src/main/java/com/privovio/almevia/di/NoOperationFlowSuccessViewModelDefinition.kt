/*
 * Koin definition that constructs a NoOperationFlowSuccessViewModel with no dependencies resolved
 * from the container.
 */
package com.privovio.almevia.di

import com.privovio.almevia.view.flowsuccess.NoOperationFlowSuccessViewModel

import org.koin.core.definition.Definition

val NoOperationFlowSuccessViewModelDefinition: Definition<NoOperationFlowSuccessViewModel> = {
    NoOperationFlowSuccessViewModel()
}
