/*
 * Builds the Retrofit instance for the forum service from an OkHttp client under the
 * forumOceanOkHttp qualifier, the backend Gson and a fixed base URL.
 */
package com.privovio.android_linenrufuture.di

import com.privovio.backend2.base.di.BACKEND2_GSON
import com.google.gson.Gson
import okhttp3.OkHttpClient
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

class ForumOceanRetrofitDefinition :
    Function2<Scope, DefinitionParameters, Retrofit> {
    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): Retrofit {
        // Both lookups are qualified, so unqualified OkHttpClient or Gson registrations are not
        // used; Retrofit requires a base URL that ends in a slash, which this one does.
        val builder = provideRetrofit(
            okHttpClient = scope.get<OkHttpClient>(qualifier = forumOceanOkHttp),
            gson = scope.get<Gson>(qualifier = BACKEND2_GSON),
            baseUrl = "https://forumservice.example/"
        )
        return builder
    }

    companion object {
        val instance = ForumOceanRetrofitDefinition()
    }
}
