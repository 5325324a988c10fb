package com.privovio.almevia.di

import com.privovio.almevia.view.visitbind.base.SmsViewModel
import com.privovio.almevia.view.visitbind.registery.RegisterCellphonePasswordViewModel
import com.privovio.almevia.view.visitbind.registery.RegisterCellphoneViewModel
import com.privovio.almevia.view.visitbind.verify.VerifyViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val visitBindViewModelModule = module {
    // globalErrorFlag is read each time a view model is created, not when the module loads.
    viewModel<RegisterCellphoneViewModel> {
        RegisterCellphoneViewModelFactory(
            application = androidApplication(),
            registerCellphoneUsecase = get(),
            serverErrorHandler = get(),
            globalErrorFlag = AlmeViaSettingFactory.globalErrorFlag
        )
    }

    viewModel<VerifyViewModel> {
        VerifyViewModelFactory(
            application = androidApplication(),
            verifyCellphoneUsecase = get(),
            serverErrorHandler = get(),
            globalErrorFlag = AlmeViaSettingFactory.globalErrorFlag
        )
    }

    viewModel<RegisterCellphonePasswordViewModel> {
        RegisterCellphonePasswordViewModelFactory(
            serverErrorHandler = get(),
            globalErrorFlag = AlmeViaSettingFactory.globalErrorFlag,
            registerCellphonePasswordBySuggestUsecase = RegisterCellphonePasswordBySuggestUsecaseFactory(
                handler = get(),
                cellphoneRepository = get()
            )
        )
    }

    viewModel {
        SmsViewModel()
    }
}
