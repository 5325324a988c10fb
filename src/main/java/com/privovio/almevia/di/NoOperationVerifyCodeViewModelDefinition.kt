/*
 * Koin definition that constructs a NoOperationVerifyCodeViewModel with no arguments, resolving
 * nothing from the container.
 */
package com.privovio.almevia.di

import com.privovio.almevia.view.verifycode.NoOperationVerifyCodeViewModel

import org.koin.core.definition.Definition

val NoOperationVerifyCodeViewModelDefinition: Definition<NoOperationVerifyCodeViewModel> =
    {
        NoOperationVerifyCodeViewModel()
    }
