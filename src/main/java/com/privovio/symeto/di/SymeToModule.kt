/*
 * Wires the SymeTo feature into Koin: a DataStore-backed repository, three use cases built on it,
 * and a view model that receives memberId and isPro when it is created. Each factory builds a new
 * object per lookup. Every repository still shares the one DataStore held by the Context delegate,
 * so GetSymeTo reads and writes accessed times through the same file.
 */
package com.privovio.symeto.di

import android.content.Context
import androidx.datastore.dataStore
import com.privovio.symeto.data.SymeToRepositoryImpl
import com.privovio.symeto.data.datastore.SymeToPreferencesSerializer
import com.privovio.symeto.domain.SymeToRepository
import com.privovio.symeto.domain.GetSymeTo
import com.privovio.symeto.domain.GetSymeToAccessedTimeMap
import com.privovio.symeto.domain.GetSymeToAccessedTimeMapUseCase
import com.privovio.symeto.domain.GetSymeToUseCase
import com.privovio.symeto.domain.SetSymeToAccessedTime
import com.privovio.symeto.domain.SetSymeToAccessedTimeUseCase
import com.privovio.symeto.ui.SymeToViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The delegate keeps a single DataStore per process for this file, because DataStore requires that
 * no two instances have the same file open at once.
 */
private val Context.symeToPreferencesDataStore by dataStore(
    fileName = "ad_notify_info_preferences.pb",
    serializer = SymeToPreferencesSerializer
)

val symeToModule = module {

    factory<SymeToRepository> {
        SymeToRepositoryImpl(
            symeToDataStore = androidContext().symeToPreferencesDataStore
        )
    }

    factory<GetSymeToAccessedTimeMapUseCase> {
        GetSymeToAccessedTimeMap(
            repository = get()
        )
    }

    factory<SetSymeToAccessedTimeUseCase> {
        SetSymeToAccessedTime(
            repository = get()
        )
    }

    factory<GetSymeToUseCase> {
        GetSymeTo(
            repository = get(),
            setSymeToAccessedTime = get(),
            getSymeToAccessedTimeMap = get()
        )
    }

    // Parameters are destructured by position: callers must pass memberId, then isPro.
    viewModel { (memberId: String, isPro: Boolean) ->
        SymeToViewModel(
            memberId = memberId,
            isPro = isPro,
            getSymeTo = get()
        )
    }
}
