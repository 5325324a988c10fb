/*
 * Builds a Retrofit instance for the Google APIs host that uses the backend Gson for JSON
 * conversion.
 */
package com.privovio.android_linenrufuture.di

import com.privovio.backend2.base.di.BACKEND2_GSON
import com.google.gson.Gson
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class GoogleRetrofitDefinition :
    Function2<Scope, DefinitionParameters, Retrofit> {
    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): Retrofit {
        return Retrofit
            .Builder()
            .baseUrl("https://www.googleapis.com/")
            .client(createOkHttpClient())
            .addConverterFactory(GsonConverterFactory.create(scope.get<Gson>(qualifier = BACKEND2_GSON)))
            .build()
    }

    companion object {
        val instance = GoogleRetrofitDefinition()
    }
}
