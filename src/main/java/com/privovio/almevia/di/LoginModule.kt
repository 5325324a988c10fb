/*
 * Builds a Koin module that wires the login, sign-up and forgot-password screens to their view
 * models, and those view models to the use cases, repositories and data providers registered
 * below. Koin looks up a view model by its type plus an optional qualifier. That is why the shared
 * verify-code, password and flow-success types each appear once per flow qualifier and once bare.
 * Everything after the view models is a factory definition, so each injection builds a new object.
 */
package com.privovio.almevia.di

import com.privovio.almevia.module.provider.rule.AddAaidProvider
import com.privovio.almevia.module.provider.rule.AddMemberTokenProvider
import com.privovio.almevia.module.provider.rule.AuthProvider
import com.privovio.almevia.module.provider.rule.AutoLoginProvider
import com.privovio.almevia.module.provider.rule.LoginProvider
import com.privovio.almevia.module.provider.rule.MemberProfileProvider
import com.privovio.almevia.module.repository.forgotpassword.ForgotPasswordRepository
import com.privovio.almevia.module.repository.singup.SignUpRepository
import com.privovio.almevia.module.usecase.login.googlesignin.GoogleSignInUseCase
import com.privovio.almevia.view.flowsuccess.FlowSuccessViewModel
import com.privovio.almevia.view.password.PasswordViewModel
import com.privovio.almevia.view.verifycode.VerifyCodeViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The login screens' view models, each flow's verify-code, password and success view models
 * under the flow's qualifier (the unqualified ones do nothing), and the use cases, repositories
 * and providers behind them.
 */
val loginModule = module {

    // An untyped viewModel call registers the type its definition returns, so changing a factory's
    // return type moves the binding too.
    viewModel(definition = LoginViewModelFactory())

    viewModel(definition = RegistryCellphoneViewModelFactory())

    // The qualifier is part of the lookup key, so this entry and the other VerifyCodeViewModel
    // entries coexist. A screen that asks with RegistryQualifier.CELLPHONE gets this factory's
    // view model.
    viewModel<VerifyCodeViewModel>(RegistryQualifier.CELLPHONE, definition = CellphoneRegistryVerifyCodeViewModelFactory())

    viewModel<PasswordViewModel>(RegistryQualifier.CELLPHONE, definition = CellphoneRegistryPasswordViewModelFactory())

    viewModel<FlowSuccessViewModel>(RegistryQualifier.CELLPHONE, definition = CellphoneRegistryFlowSuccessViewModelFactory())

    // Unlike the factories constructed with (), this one passes the value held in instance.
    viewModel(definition = RegistryEmailViewModelFactory.instance)

    viewModel<VerifyCodeViewModel>(RegistryQualifier.EMAIL, definition = EmailRegistryVerifyCodeViewModelFactory.instance)

    viewModel<PasswordViewModel>(RegistryQualifier.EMAIL, definition = EmailRegistryPasswordViewModelFactory.instance)

    viewModel<FlowSuccessViewModel>(RegistryQualifier.EMAIL, definition = EmailRegistryFlowSuccessViewModelFactory.instance)

    viewModel<VerifyCodeViewModel>(
        ForgotPasswordQualifier.CELLPHONE,
        definition = CellphoneForgotPasswordVerifyCodeViewModelFactory.instance
    )

    viewModel<PasswordViewModel>(
        ForgotPasswordQualifier.CELLPHONE,
        definition = CellphoneForgotPasswordPasswordViewModelFactory.instance
    )

    // Passed as is, neither constructed nor read through instance.
    viewModel<FlowSuccessViewModel>(
        ForgotPasswordQualifier.CELLPHONE,
        definition = CellphoneForgotPasswordFlowSuccessViewModelFactory
    )

    viewModel<VerifyCodeViewModel>(ForgotPasswordQualifier.EMAIL, definition = EmailForgotPasswordVerifyCodeViewModelDefinition)

    viewModel<PasswordViewModel>(ForgotPasswordQualifier.EMAIL, definition = EmailForgotPasswordPasswordViewModelDefinition)

    viewModel<FlowSuccessViewModel>(ForgotPasswordQualifier.EMAIL, definition = EmailForgotPasswordFlowSuccessViewModelDefinition)

    // A screen opened without a flow's qualifier gets these, under the base types it asks for.
    viewModel<VerifyCodeViewModel>(definition = NoOperationVerifyCodeViewModelDefinition)

    // Two bare definitions of one type in a module share a key, so a new unqualified
    // PasswordViewModel could only replace this one.
    viewModel<PasswordViewModel>(definition = NoOperationPasswordViewModelDefinition)

    viewModel<FlowSuccessViewModel>(definition = NoOperationFlowSuccessViewModelDefinition)

    viewModel(definition = ForgotPasswordViewModelDefinition)

    viewModel(definition = MemberGalviLorInputViewModelDefinition)

    viewModel(definition = MemberGalviLorVerifyViewModelFactory())

    // The type argument binds the definition to the SignUpRepository interface, so a lookup by the
    // implementing class's own type does not find it here.
    factory<SignUpRepository>(definition = SignUpRepositoryImplFactory())

    factory<ForgotPasswordRepository>(definition = ForgotPasswordRepositoryFactory.instance)

    // Without a type argument, each use case is keyed by the type its definition returns, and a
    // fresh one is made on every injection.
    factory(definition = RequestCellphoneVerifyCodeUseCaseDefinition)

    factory(definition = GetCellphoneRegistrationCodeUseCaseFactory())

    factory(definition = FinishCellphoneSignUpUseCaseFactory())

    factory(definition = RequestEmailVerifyCodeUseCaseFactory())

    factory(definition = GetEmailRegistrationCodeUseCaseFactory())

    factory(definition = FinishEmailSignUpUseCaseFactory())

    factory(definition = RequestCellphoneVerifyCodeForgotPasswordUseCaseFactory())

    factory(definition = ResetCellphonePasswordUseCaseDefinition)

    factory(definition = VerifyCellphoneCodeForgotPasswordUseCaseDefinition)

    factory(definition = RequestEmailVerifyCodeForgotPasswordUseCaseDefinition)

    factory(definition = ResetEmailPasswordUseCaseDefinition)

    factory(definition = VerifyEmailCodeForgotPasswordUseCaseDefinition)

    // Providers are bound to their interfaces, so a replacement only has to implement that
    // interface to be injected wherever the provider is asked for.
    factory<AddAaidProvider>(definition = AddAaidDataProviderDefinition)

    factory<AddMemberTokenProvider>(definition = AddMemberTokenDataProviderDefinition)

    factory<LoginProvider>(definition = LoginDataProviderDefinition)

    factory<AutoLoginProvider>(definition = AutoLoginDataProviderDefinition)

    factory<MemberProfileProvider>(definition = MemberProfileDataProviderFactory())

    factory<AuthProvider>(definition = AuthDataProviderFactory())

    // Among the use cases, only this one is bound to an interface type rather than to the type its
    // definition returns.
    factory<GoogleSignInUseCase>(definition = GoogleSignInUseCaseImplFactory())
}
