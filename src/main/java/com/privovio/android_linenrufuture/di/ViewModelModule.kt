/*
 * Declares the Koin module that ties each screen's ViewModel type to the definition that builds
 * it. Some definitions are reached through a companion instance property, and others are passed as
 * the object itself; both serve as the same definition function. Unlike single, the viewModel DSL
 * scopes each instance to the requesting owner's ViewModelStore. Each owner therefore gets its own
 * instance, which survives configuration changes.
 */
package com.privovio.android_linenrufuture.di

import com.privovio.android_linenrufuture.view.monitor.selnovan.AddOrModifySelnoVanViewModel
import com.privovio.android_linenrufuture.view.purchase.PurchaseViewModel
import com.privovio.android_linenrufuture.view.purchase.cmoney.CmoneyPurchaseViewModel
import com.privovio.android_linenrufuture.view.purchase.iap.IapViewModel
import com.privovio.android_linenrufuture.viewmodels.ArticlesViewModel
import com.privovio.android_linenrufuture.viewmodels.BaseViewModel
import com.privovio.android_linenrufuture.viewmodels.CrmContentViewModel
import com.privovio.android_linenrufuture.viewmodels.DayKViewModel
import com.privovio.android_linenrufuture.viewmodels.DynamicLinkTransferViewModel
import com.privovio.android_linenrufuture.viewmodels.ForumViewModel
import com.privovio.android_linenrufuture.viewmodels.LaunchViewModel
import com.privovio.android_linenrufuture.viewmodels.LectureViewModel
import com.privovio.android_linenrufuture.viewmodels.MainViewModel
import com.privovio.android_linenrufuture.viewmodels.MediaViewModel
import com.privovio.android_linenrufuture.viewmodels.MonitorMainViewModel
import com.privovio.android_linenrufuture.viewmodels.MonitorNotificationViewModel
import com.privovio.android_linenrufuture.viewmodels.MoreViewModel
import com.privovio.android_linenrufuture.viewmodels.SixMinuteKViewModel
import com.privovio.android_linenrufuture.viewmodels.SixtyMinuteKViewModel
import com.privovio.android_linenrufuture.viewmodels.TrialViewModel
import com.privovio.android_linenrufuture.viewmodels.TutorViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Each view model is made by its definition, which resolves its constructor's dependencies; every
 * such type must be registered in a loaded module, or creation fails when the ViewModel is first
 * requested.
 */
val viewModelModule = module {
    // Objects named Factory here fill the same role as those named Definition; only the naming
    // differs, as with SixtyMinuteKViewModelFactory and DayKViewModelFactory below.
    viewModel<LaunchViewModel>(definition = LaunchViewModelFactory.instance)

    // Keyed by the exact type BaseViewModel, so the entries for its subclasses below are separate
    // and are not returned when BaseViewModel is requested.
    viewModel<BaseViewModel>(definition = BaseViewModelDefinition.instance)

    // Passed as the object itself, which works only because that object already has the definition
    // function type the viewModel DSL expects.
    viewModel<MainViewModel>(definition = MainViewModelDefinition)

    viewModel<MediaViewModel>(definition = MediaViewModelDefinition)

    viewModel<LectureViewModel>(definition = LectureViewModelDefinition.instance)

    viewModel<ArticlesViewModel>(definition = ArticlesViewModelDefinition.instance)

    viewModel<MoreViewModel>(definition = MoreViewModelDefinition.instance)

    viewModel<CrmContentViewModel>(definition = CrmContentViewModelDefinition.instance)

    viewModel<MonitorMainViewModel>(definition = MonitorMainViewModelDefinition.instance)

    viewModel<AddOrModifySelnoVanViewModel>(definition = AddOrModifySelnoVanViewModelDefinition)

    viewModel<MonitorNotificationViewModel>(definition = MonitorNotificationViewModelDefinition)

    // PurchaseViewModel, IapViewModel and CmoneyPurchaseViewModel are separate entries, so one
    // owner can hold all three, each with its own state.
    viewModel<PurchaseViewModel>(definition = PurchaseViewModelDefinition)

    // iap付費資訊管理
    viewModel<IapViewModel>(definition = IapViewModelDefinition)

    viewModel<CmoneyPurchaseViewModel>(definition = CmoneyPurchaseViewModelDefinition)

    viewModel<TrialViewModel>(definition = TrialViewModelDefinition)

    viewModel<TutorViewModel>(definition = TutorViewModelDefinition)

    viewModel<SixMinuteKViewModel>(definition = SixMinuteKViewModelDefinition)

    viewModel<SixtyMinuteKViewModel>(definition = SixtyMinuteKViewModelFactory.instance)

    viewModel<DayKViewModel>(definition = DayKViewModelFactory.instance)

    viewModel<DynamicLinkTransferViewModel>(definition = DynamicLinkTransferViewModelDefinition.instance)

    viewModel<ForumViewModel>(definition = ForumViewModelDefinition.instance)
}
