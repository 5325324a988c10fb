/*
 * Builds and caches a single Retrofit with a fixed base URL, the supplied OkHttpClient and a Gson
 * converter for request and response bodies.
 */
package com.privovio.data_logdatarecorder.datasource.remote

import com.google.gson.Gson
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal class RetrofitSingleton private constructor() {
    companion object {
        /**
         * Only the arguments of the first call are used; later calls get the cached instance even
         * if they pass a different client or Gson.
         */
        fun getInstance(okHttpClient: OkHttpClient, gson: Gson): Retrofit {
            return retrofit ?: synchronized(this) {
                retrofit ?: run {
                    val instance = Retrofit.Builder()
                        .baseUrl("https://logdata.example")
                        .client(okHttpClient)
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .build()

                    // The field is set inside the lock, so a thread that was waiting on the lock
                    // finds it non-null and doesn't build a second one.
                    retrofit = instance
                    instance
                }
            }
        }

        /**
         * Volatile lets the unlocked read outside synchronized see a reference that another thread
         * has published.
         */
        @Volatile
        private var retrofit: Retrofit? = null
    }
}
