/*
 * Koin definitions for the custom-group feature: view models, search and key-name model objects, a
 * preferences manager with its own Gson, and the search-history database. The modules resolve each
 * other's beans with get(), so they must be loaded into the same Koin graph. That graph also needs
 * an Android context, a Setting under BACKEND2_SETTING and a CustomGroupSetting.
 */
package com.privovio.cunstomgroup.di

import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.cunstomgroup.model.search.ISearchProvider
import com.privovio.cunstomgroup.model.search.popular.usecase.PopularSearchUseCase
import com.privovio.cunstomgroup.model.search.room.SearchHistoryDataBase
import com.privovio.cunstomgroup.model.setting.CustomGroupSetting
import com.privovio.cunstomgroup.model.shared.SharedPreferencesManager
import com.privovio.cunstomgroup.model.stockkeyanme.KeyNameRepository
import com.privovio.cunstomgroup.model.stockkeyanme.KeyNameRepositoryImpl
import com.privovio.cunstomgroup.view.addstock.AddStockViewModel
import com.privovio.cunstomgroup.viewmodel.CustomGroupOperationViewModel
import com.privovio.cunstomgroup.viewmodel.EditCustomGroupViewModel
import com.privovio.cunstomgroup.viewmodel.SearchViewModel
import com.google.gson.GsonBuilder
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Callers must resolve KeyNameRepository with this qualifier, because an unqualified get() does
 * not match the qualified factory below.
 */
val CUSTOM_GROUP_STOCK_KEY_NAME_REPOSITORY = named("custom_group_stokc_key_name_repository")

// Declared before the modules, which read it while they are built
private val customGroupGsonName = named("custom_group_gson_name")

val customGroupViewModelModules = module {
	viewModel(definition = CustomGroupOperationViewModelDefinition)
	viewModel(definition = SearchViewModelDefinition)
	viewModel(definition = AddStockViewModelDefinition)
	viewModel(definition = EditCustomGroupViewModelDefinition)
}

val customGroupModelModule = module {
	factory<PopularSearchUseCase>(definition = PopularSearchUseCaseFactory)
	// The first resolution creates the cached instance, with the member of that moment.
	single<ISearchProvider>(createdAtStart = false, definition = SearchProviderDefinition)
	// factory builds a new KeyNameRepositoryImpl on every lookup, and its constructor argument is
	// resolved by type.
	factory<KeyNameRepository>(CUSTOM_GROUP_STOCK_KEY_NAME_REPOSITORY) { KeyNameRepositoryImpl(get()) }
}

val customGroupBaseModule = module {
	single {
		// Gson is fetched by qualifier, so this gets the lenient, null-serializing instance
		// defined below and not any other Gson.
		SharedPreferencesManager(androidContext(),get(customGroupGsonName))
	}
	single(qualifier = customGroupGsonName) {
		// setLenient relaxes JSON parsing, and serializeNulls writes null fields instead of
		// omitting them.
		GsonBuilder().setLenient().serializeNulls().create()
	}
}

val customGroupDatabaseModule = module {
	// The database is built on its first injection, not when Koin starts.
	single(createdAtStart = false) {
		SearchHistoryDataBase.create(androidContext(),get<Setting>(BACKEND2_SETTING),get<CustomGroupSetting>())
	}
}
