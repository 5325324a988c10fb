package com.privovio.cunstomgroup.di

import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.cunstomgroup.model.search.ISearchProvider
import com.privovio.cunstomgroup.model.search.popular.usecase.PopularSearchUseCase
import com.privovio.cunstomgroup.model.search.room.SearchHistoryDataBase
import com.privovio.cunstomgroup.model.setting.CustomGroupSetting
import com.privovio.cunstomgroup.model.shared.SharedPreferencesManager
import com.privovio.cunstomgroup.view.addstock.AddStockViewModel
import com.privovio.cunstomgroup.viewmodel.CustomGroupOperationViewModel
import com.privovio.cunstomgroup.viewmodel.EditCustomGroupViewModel
import com.privovio.cunstomgroup.viewmodel.SearchViewModel
import com.google.gson.GsonBuilder
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val CUSTOM_GROUP_STOCK_KEY_NAME_REPOSITORY = named("custom_group_stokc_key_name_repository")

// Declared before the modules, which read it while they are built
private val customGroupGsonName = named("custom_group_gson_name")

val customGroupViewModelModules = module {

	// Callers pass all three parameters via parametersOf in this order and with these types, since
	// they are destructured by position.
	viewModel { (backendSetting: Setting,
				 customGroupDatabase: SearchHistoryDataBase,
				 sharedPreferencesManager: SharedPreferencesManager) ->
		CustomGroupOperationViewModel(this.androidContext(),backendSetting)
	}

	viewModel { (backendSetting: Setting,
				 customGroupDatabase: SearchHistoryDataBase,
	             sharedPreferencesManager: SharedPreferencesManager) ->
		SearchViewModel()
	}

	viewModel { (backendSetting: Setting,
				 customGroupDatabase: SearchHistoryDataBase,
				 sharedPreferencesManager: SharedPreferencesManager) ->
		AddStockViewModel()
	}

	viewModel { (backendSetting: Setting,
				 customGroupDatabase: SearchHistoryDataBase,
				 sharedPreferencesManager: SharedPreferencesManager) ->
		EditCustomGroupViewModel(backendSetting)
	}

}

val customGroupModelModule = module {
	factory { (_: String) ->
		PopularSearchUseCase()
	}
	// The first resolution creates the cached instance, so only that call's parameters take
	// effect.
	single(createdAtStart = false) { (_: CustomGroupSetting, _: String) ->
		SearchProvider() as ISearchProvider
	}
}

val customGroupBaseModule = module {
	single {
		SharedPreferencesManager(androidContext(),get(customGroupGsonName))
	}
	single(qualifier = customGroupGsonName) {
		// Lenient parsing tolerates malformed JSON, and serializeNulls writes null fields instead
		// of omitting them.
		GsonBuilder().setLenient().serializeNulls().create()
	}
}

val customGroupDatabaseModule = module {
	single(createdAtStart = false) {
		// Resolves the BACKEND2_SETTING Setting and CustomGroupSetting from other modules;
		// resolving this database fails unless both are loaded.
		SearchHistoryDataBase.create(androidContext(),get<Setting>(BACKEND2_SETTING),get<CustomGroupSetting>())
	}
}
