/*
 * Creates an EditCustomGroupViewModel from scope dependencies and ignores call-site parameters.
 * CustomGroup2Web is wrapped in a CustomGroupApi, and that is combined with a CustomGroupSetting
 * in a fresh CustomGroupProvider. The provider, a setting and the named stock KeyNameRepository
 * are then passed to the view model by name.
 */
package com.privovio.cunstomgroup.di

import com.privovio.backend2.customgroup2.service.CustomGroup2Web
import com.privovio.cunstomgroup.model.group.CustomGroupApi
import com.privovio.cunstomgroup.model.group.CustomGroupProvider
import com.privovio.cunstomgroup.model.setting.CustomGroupSetting
import com.privovio.cunstomgroup.model.stockkeyanme.KeyNameRepository
import com.privovio.cunstomgroup.viewmodel.EditCustomGroupViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object EditCustomGroupViewModelDefinition : (Scope, DefinitionParameters) -> EditCustomGroupViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): EditCustomGroupViewModel {
        val customGroupSetting = scope.get<CustomGroupSetting>()
        // This is a separate lookup of the same type, so it yields the same instance only if the
        // binding is shared.
        val providerSetting = scope.get<CustomGroupSetting>()
        // The provider is constructed here on every call and is not shared with other view models.
        val customGroupProvider = CustomGroupProvider(
            iCustomGroupApi = CustomGroupApi(scope.get<CustomGroup2Web>()),
            customGroupSetting = providerSetting
        )
        val stockNameRepository =
            scope.get<KeyNameRepository>(CUSTOM_GROUP_STOCK_KEY_NAME_REPOSITORY)
        return EditCustomGroupViewModel(
            customGroupSetting = customGroupSetting,
            operationProvider = customGroupProvider,
            keyNameRepository = stockNameRepository
        )
    }
}
