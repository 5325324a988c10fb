/*
 * Koin definition that constructs an EmailForgotPasswordFlowSuccessViewModel with no arguments, so
 * nothing is resolved from the container.
 */
package com.privovio.almevia.di

import com.privovio.almevia.view.flowsuccess.email.EmailForgotPasswordFlowSuccessViewModel

import org.koin.core.definition.Definition

internal val EmailForgotPasswordFlowSuccessViewModelDefinition: Definition<EmailForgotPasswordFlowSuccessViewModel> =
    {
        EmailForgotPasswordFlowSuccessViewModel()
    }
