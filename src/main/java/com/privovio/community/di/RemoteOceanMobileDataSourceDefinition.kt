/*
 * Builds a RemoteOceanMobileDataSource from a Koin scope, handing it the Android context plus one
 * dependency resolved by type.
 */
package com.privovio.community.di

import com.privovio.community.source.remote.service.mobile.ocean.RemoteOceanMobileDataSource
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class RemoteOceanMobileDataSourceDefinition : Function2<Scope, DefinitionParameters, RemoteOceanMobileDataSource> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): RemoteOceanMobileDataSource {
		    // androidContext() only works if an Android context was given to Koin at startup; Koin
		    // throws otherwise.
		    return RemoteOceanMobileDataSource(scope.androidContext(),scope.get(),)
	    }

    companion object {
        
        
        val instance=  RemoteOceanMobileDataSourceDefinition()
    }
}
