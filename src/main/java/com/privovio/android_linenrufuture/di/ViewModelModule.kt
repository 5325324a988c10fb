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
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Each get() takes its type from the constructor parameter, so every such type must be registered
 * in a loaded module, or creation fails when the ViewModel is first requested.
 */
val viewModelModule = module {
    viewModel {
        // Needs androidContext set at Koin start, or androidApplication() throws.
        LaunchViewModel(androidApplication())
    }

    viewModel {
        BaseViewModel(get())
    }

    viewModel {
        MainViewModelDefinition(this, it)
    }

    viewModel { MediaViewModel(get()) }

    viewModel {
        LectureViewModel(get())
    }

    // No dependencies resolved.
    viewModel { ArticlesViewModel() }

    viewModel { MoreViewModel(get()) }

    viewModel { CrmContentViewModel(get()) }

    viewModel { MonitorMainViewModelDefinition.instance(this, it) }

    viewModel { AddOrModifySelnoVanViewModelDefinition(this, it) }

    viewModel { MonitorNotificationViewModelDefinition(this, it) }

    viewModel { PurchaseViewModel(get()) }

    // iap付費資訊管理
    viewModel { IapViewModel(get(), get()) }

    // Four dependencies; all must resolve for purchase screens to open.
    viewModel { CmoneyPurchaseViewModel(get(), get(), get(), get()) }

    viewModel { TrialViewModel(get()) }

    viewModel { TutorViewModel(get()) }

    viewModel { SixMinuteKViewModelDefinition(this, it) }

    viewModel { SixtyMinuteKViewModelFactory.instance(this, it) }

    viewModel { DayKViewModelFactory.instance(this, it) }

    viewModel { DynamicLinkTransferViewModel(get()) }

    viewModel { ForumViewModel(get(), get()) }
}
