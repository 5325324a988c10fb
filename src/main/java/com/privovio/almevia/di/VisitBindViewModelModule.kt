/*
 * Registers the visit-bind screens' view models with Koin: three through factory definitions,
 * SmsViewModel inline with no dependencies.
 */
package com.privovio.almevia.di

import com.privovio.almevia.view.visitbind.base.SmsViewModel
import com.privovio.almevia.view.visitbind.registery.RegisterCellphonePasswordViewModel
import com.privovio.almevia.view.visitbind.registery.RegisterCellphoneViewModel
import com.privovio.almevia.view.visitbind.verify.VerifyViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val visitBindViewModelModule = module {
    viewModel<RegisterCellphoneViewModel>(definition = RegisterCellphoneViewModelFactory.instance)
    viewModel<VerifyViewModel>(definition = VerifyViewModelFactory.instance)
    viewModel<RegisterCellphonePasswordViewModel>(definition = RegisterCellphonePasswordViewModelFactory.instance)
    // Koin keeps each view model in its owner's ViewModelStore, so it survives configuration
    // changes.
    viewModel {
        SmsViewModel()
    }
}
