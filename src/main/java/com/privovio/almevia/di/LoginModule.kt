package com.privovio.almevia.di

import com.privovio.almevia.module.provider.rule.AddAaidProvider
import com.privovio.almevia.module.provider.rule.AddMemberTokenProvider
import com.privovio.almevia.module.provider.rule.AuthProvider
import com.privovio.almevia.module.provider.rule.AutoLoginProvider
import com.privovio.almevia.module.provider.rule.LoginProvider
import com.privovio.almevia.module.provider.rule.MemberProfileProvider
import com.privovio.almevia.module.repository.forgotpassword.ForgotPasswordRepository
import com.privovio.almevia.module.repository.singup.SignUpRepository
import com.privovio.almevia.module.usecase.cellphone.finishsignup.FinishCellphoneSignUpUseCase
import com.privovio.almevia.module.usecase.cellphone.getregistrationcode.GetCellphoneRegistrationCodeUseCase
import com.privovio.almevia.module.usecase.cellphone.requestverifycode.RequestCellphoneVerifyCodeUseCase
import com.privovio.almevia.module.usecase.cellphone.requestverifycodeforgotpassword.RequestCellphoneVerifyCodeForgotPasswordUseCase
import com.privovio.almevia.module.usecase.cellphone.resetpassword.ResetCellphonePasswordUseCase
import com.privovio.almevia.module.usecase.cellphone.verifycodeforgotpassword.VerifyCellphoneCodeForgotPasswordUseCase
import com.privovio.almevia.module.usecase.email.finishsignup.FinishEmailSignUpUseCase
import com.privovio.almevia.module.usecase.email.getregistrationcode.GetEmailRegistrationCodeUseCase
import com.privovio.almevia.module.usecase.email.requestverifycode.RequestEmailVerifyCodeUseCase
import com.privovio.almevia.module.usecase.email.requestverifycodeforgotpassword.RequestEmailVerifyCodeForgotPasswordUseCase
import com.privovio.almevia.module.usecase.email.resetpassword.ResetEmailPasswordUseCase
import com.privovio.almevia.module.usecase.email.verifycodeforgotpassword.VerifyEmailCodeForgotPasswordUseCase
import com.privovio.almevia.module.usecase.login.googlesignin.GoogleSignInUseCase
import com.privovio.almevia.view.bind.cellphone.input.MemberGalviLorInputViewModel
import com.privovio.almevia.view.bind.cellphone.verify.MemberGalviLorVerifyViewModel
import com.privovio.almevia.view.flowsuccess.FlowSuccessViewModel
import com.privovio.almevia.view.flowsuccess.NoOperationFlowSuccessViewModel
import com.privovio.almevia.view.forgotpassword.ForgotPasswordViewModel
import com.privovio.almevia.view.login.LoginViewModel
import com.privovio.almevia.view.password.NoOperationPasswordViewModel
import com.privovio.almevia.view.password.PasswordViewModel
import com.privovio.almevia.view.registery.cellphone.RegistryCellphoneViewModel
import com.privovio.almevia.view.registery.email.RegistryEmailViewModel
import com.privovio.almevia.view.verifycode.NoOperationVerifyCodeViewModel
import com.privovio.almevia.view.verifycode.VerifyCodeViewModel
import kotlinx.coroutines.Dispatchers
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val loginModule = module {

    viewModel {
        LoginViewModel(
            autoLoginProvider = get(),
            authProvider = get(),
            loginProvider = get(),
            addMemberTokenProvider = get(),
            addAaidProvider = get(),
            memberProfileProvider = get(),
            googleSignInUseCase = get(),
            loginLogger = get(),
        )
    }

    viewModel {
        RegistryCellphoneViewModel(
            requestCellphoneVerifyCodeUseCase = get(),
            registryLogger = get(),
        )
    }

    // Several VerifyCodeViewModel bindings share this type and differ only by qualifier, so
    // callers must pass the matching RegistryQualifier or ForgotPasswordQualifier to get this
    // flow's implementation. it.get(0) takes the first parametersOf value by position; the rest
    // are resolved from the remaining values, so the order and types the caller supplies must
    // match these arguments.
    viewModel<VerifyCodeViewModel>(RegistryQualifier.CELLPHONE) {
        CellphoneRegistryVerifyCodeViewModel(
            dispatcher = Dispatchers.IO,
            getCellphoneRegistrationCodeUseCase = get(),
            requestCellphoneVerifyCodeUseCase = get(),
            cellphoneNumber = it.get(0),
            cellphoneRegionCode = CellphoneRegionCode(it.get()),
            verifyCodeLogger = get(RegistryQualifier.CELLPHONE_VERIFY_CODE),
        )
    }

    // Eight of these nine arguments come from parametersOf; a caller that passes fewer or
    // reordered values fails when the view model is created.
    viewModel<PasswordViewModel>(RegistryQualifier.CELLPHONE) {
        CellphoneRegistryPasswordViewModel(
            inputCellphonePassword = it.get(),
            isCellphonePasswordValid = it.get(),
            inputCellphoneReTypePassword = it.get(),
            isCellphoneReTypePasswordValid = it.get(),
            isPasswordNotMatch = it.get(),
            finishCellphoneSignUpUseCase = get(),
            cellphoneRegionCode = CellphoneRegionCode(it.get()),
            cellphoneNumber = it.get(),
            verificationCode = it.get(),
        )
    }

    viewModel<FlowSuccessViewModel>(RegistryQualifier.CELLPHONE) {
        CellphoneRegistryFlowSuccessViewModel(
            loginResult = it.get()
        )
    }

    viewModel {
        RegistryEmailViewModel(
            inputEmail = it.get(),
            isEmailValid = it.get(),
            inputPassword = it.get(),
            isPasswordValid = it.get(),
            requestEmailVerifyCodeUseCase = get(),
            registryLogger = get(),
        )
    }

    viewModel<VerifyCodeViewModel>(RegistryQualifier.EMAIL) {
        EmailRegistryVerifyCodeViewModel(
            dispatcher = Dispatchers.IO,
            getEmailRegistrationCodeUseCase = get(),
            requestEmailVerifyCodeUseCase = get(),
            email = it.get(0),
            inputPassword = it.get(),
            verifyCodeLogger = get(RegistryQualifier.EMAIL_VERIFY_CODE)
        )
    }

    viewModel<PasswordViewModel>(RegistryQualifier.EMAIL) {
        EmailRegistryPasswordViewModel(
            email = it.get(),
            verificationCode = it.get(),
            finishEmailSignUpUseCase = get(),
        )
    }

    viewModel<FlowSuccessViewModel>(RegistryQualifier.EMAIL) {
        EmailRegistryFlowSuccessViewModel(
            loginResult = it.get()
        )
    }

    // This and the email forgot-password verify-code binding reuse the registry verify-code logger
    // qualifiers, so both flows resolve the same logger definitions.
    viewModel<VerifyCodeViewModel>(ForgotPasswordQualifier.CELLPHONE) {
        CellphoneForgotPasswordVerifyCodeViewModel(
            requestCellphoneVerifyCodeForgotPasswordUseCase = get(),
            cellphoneNumber = it.get(),
            cellphoneRegion = CellphoneRegionCode(it.get()),
            verifyCodeLogger = get(RegistryQualifier.CELLPHONE_VERIFY_CODE),
        )
    }

    viewModel<PasswordViewModel>(ForgotPasswordQualifier.CELLPHONE) {
        CellphoneForgotPasswordPasswordViewModel(
            verifyCode = it.get(),
            inputCellphonePassword = it.get(),
            isCellphonePasswordValid = it.get(),
            inputCellphoneReTypePassword = it.get(),
            isCellphoneReTypePasswordValid = it.get(),
            isPasswordNotMatch = it.get(),
            resetCellphonePasswordUseCase = get(),
            cellphoneNumber = it.get(),
            cellphoneRegionCode = CellphoneRegionCode(it.get())
        )
    }

    // The forgot-password success view models take no parameters, unlike the registry ones, which
    // need a loginResult.
    viewModel<FlowSuccessViewModel>(ForgotPasswordQualifier.CELLPHONE) {
        CellphoneForgotPasswordFlowSuccessViewModel()
    }

    viewModel<VerifyCodeViewModel>(ForgotPasswordQualifier.EMAIL) {
        EmailForgotPasswordVerifyCodeViewModel(
            emailInput = it.get(),
            requestEmailVerifyCodeForgotPasswordUseCase = get(),
            verifyCodeLogger = get(RegistryQualifier.EMAIL_VERIFY_CODE)
        )
    }

    viewModel<PasswordViewModel>(ForgotPasswordQualifier.EMAIL) {
        EmailForgotPasswordPasswordViewModel(
            email = it.get(),
            verificationCode = it.get(),
            resetEmailPasswordUseCase = get()
        )
    }

    viewModel<FlowSuccessViewModel>(ForgotPasswordQualifier.EMAIL) {
        EmailForgotPasswordFlowSuccessViewModel()
    }

    // The NoOperation view models are bound without a qualifier, separately from the qualified
    // VerifyCodeViewModel, PasswordViewModel and FlowSuccessViewModel bindings.
    viewModel {
        NoOperationVerifyCodeViewModel()
    }

    viewModel {
        NoOperationPasswordViewModel()
    }

    viewModel {
        NoOperationFlowSuccessViewModel()
    }

    viewModel {
        ForgotPasswordViewModel(
            forgotPasswordLogger = get()
        )
    }

    viewModel {
        MemberGalviLorInputViewModel()
    }

    viewModel {
        MemberGalviLorVerifyViewModel(
            loginResult = it.get(),
            logger = get()
        )
    }

    // The repository receives a lambda rather than an instance, and every call of it constructs a
    // new SignUpApi.
    factory<SignUpRepository> {
        SignUpRepositoryImpl(
            getSignUpApi = {
                SignUpApi()
            }
        )
    }

    // Declared as a factory, but every resolution returns ForgotPasswordRepository.instance
    // instead of constructing a repository.
    factory<ForgotPasswordRepository> {
        ForgotPasswordRepository.instance
    }

    factory<RequestCellphoneVerifyCodeUseCase> {
        RequestCellphoneVerifyCodeUseCase.definition(
            signUpRepository = get<SignUpRepository>()
        )
    }

    // The request lambda calls get<SignUpRepository>() each time it runs, so the repository is
    // resolved per request, not when the use case is built.
    factory<GetCellphoneRegistrationCodeUseCase> {
        GetCellphoneRegistrationCodeUseCaseImpl(
            timeCount = 30,
            getRegistrationCodeRequest = { regionCode: CellphoneRegionCode, number: String, _: VerifyCode ->
                get<SignUpRepository>().requestCellphoneRegistrationCode(
                    regionCode = regionCode,
                    cellphoneNumber = CellphoneNumber(number)
                )
            }
        )
    }

    factory<FinishCellphoneSignUpUseCase> {
        FinishCellphoneSignUpUseCaseImpl(
            finishSignUpRequest = { regionCode: CellphoneRegionCode, number: String, verifyCode: VerifyCode, inputPassword: Password ->
                get<SignUpRepository>().finishCellphoneSignUp(
                    cellphoneRegionCode = regionCode,
                    cellphoneNumber = CellphoneNumber(
                        number
                    ),
                    registrationCode = verifyCode,
                    password = inputPassword,
                )
            }
        )
    }

    factory<RequestEmailVerifyCodeUseCase> {
        RequestEmailVerifyCodeUseCaseImpl(
            sendEmailVerifyCodeRequest = { email ->
                get<SignUpRepository>().requestEmailVerifyCode(
                    email = Email(email)
                )
            }
        )
    }

    factory<GetEmailRegistrationCodeUseCase> {
        GetEmailRegistrationCodeUseCase.definition(
            timeCount = 30,
            signUpRepository = get()
        )
    }

    factory<FinishEmailSignUpUseCase> {
        FinishEmailSignUpUseCase.definition(
            signUpRepository = get()
        )
    }

    factory<RequestCellphoneVerifyCodeForgotPasswordUseCase> {
        RequestCellphoneVerifyCodeForgotPasswordUseCase.definition(
            forgotPasswordRepository = get()
        )
    }

    factory<ResetCellphonePasswordUseCase> {
        ResetCellphonePasswordUseCase.definition(
            forgotPasswordRepository = get()
        )
    }

    factory<VerifyCellphoneCodeForgotPasswordUseCase> {
        VerifyCellphoneCodeForgotPasswordUseCase.definition(
            forgotPasswordRepository = get()
        )
    }

    factory<RequestEmailVerifyCodeForgotPasswordUseCase> {
        RequestEmailVerifyCodeForgotPasswordUseCase.definition(
            forgotPasswordRepository = get()
        )
    }

    factory<ResetEmailPasswordUseCase> {
        ResetEmailPasswordUseCase.definition(
            forgotPasswordRepository = get()
        )
    }

    factory<VerifyEmailCodeForgotPasswordUseCase> {
        VerifyEmailCodeForgotPasswordUseCase.definition(
            forgotPasswordRepository = get()
        )
    }

    factory<AddAaidProvider> {
        AddAaidProvider.definition(
            loginWebsocket = get()
        )
    }

    factory<AddMemberTokenProvider> {
        AddMemberTokenProvider.definition()
    }

    // The login provider is always built against LoginApiDomain.prod here; no other domain can be
    // chosen through this module.
    factory<LoginProvider> {
        LoginProvider.definition(
            domainName = LoginApiDomain.prod,
            loginWebsocket = get()
        )
    }

    factory<AutoLoginProvider> {
        AutoLoginProvider.definition()
    }

    factory<MemberProfileProvider> {
        MemberProfileProvider.definition()
    }

    factory<AuthProvider> {
        AuthProvider.definition()
    }

    // The lambda's argument is the Google access token string, wrapped in GoogleSignInAccessToken
    // before it reaches the repository.
    factory<GoogleSignInUseCase> {
        GoogleSignInUseCaseImpl(
            signInRequest = {
                get<SignUpRepository>().googleSignInWithCocaToken(
                    googleAccessToken = GoogleSignInAccessToken(it)
                )
            }
        )
    }
}
