/*
 * Koin definition that constructs a NoOperationPasswordViewModel with no arguments, resolving
 * nothing from the container.
 */
package com.privovio.almevia.di

import com.privovio.almevia.view.password.NoOperationPasswordViewModel

import org.koin.core.definition.Definition

val NoOperationPasswordViewModelDefinition: Definition<NoOperationPasswordViewModel> = {
    NoOperationPasswordViewModel()
}
