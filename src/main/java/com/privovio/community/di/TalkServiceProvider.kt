/*
 * Creates the Retrofit implementation of TalkService, using the OkHttpClient and the
 * community-named Gson taken from the Koin scope.
 */
package com.privovio.community.di

import com.privovio.community.source.remote.service.talk.TalkService
import com.google.gson.Gson
import okhttp3.OkHttpClient
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object TalkServiceProvider: (Scope, DefinitionParameters) -> TalkService {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): TalkService {
        val client: OkHttpClient = scope.get()
        val gson: Gson = scope.get(qualifier = COMMUNITY_GSON_NAME)
        // Retrofit requires the base URL to end with a slash; relative endpoint paths in
        // TalkService are resolved against it, and responses are parsed with the supplied Gson.
        return Retrofit.Builder()
            .baseUrl("https://www.forum-service.example/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(TalkService::class.java)
    }
}
