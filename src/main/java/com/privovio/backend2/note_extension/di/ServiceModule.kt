/*
 * Koin module for the note-extension network layer: a Retrofit-generated NoteExtensionService
 * wrapped by NoteExtensionWebImpl, which also gets the backend setting and Gson.
 */
package com.privovio.backend2.note_extension.di

import com.privovio.backend2.base.di.BACKEND2_GSON
import com.privovio.backend2.base.di.BACKEND2_RETROFIT
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.note_extension.service.NoteExtensionService
import com.privovio.backend2.note_extension.service.NoteExtensionWeb
import com.privovio.backend2.note_extension.service.NoteExtensionWebImpl
import org.koin.dsl.module
import retrofit2.Retrofit

val noteExtensionServiceModule = module {
    // Koin builds one proxy on first request, from the Retrofit bound to BACKEND2_RETROFIT.
    single<NoteExtensionService> {
        get<Retrofit>(BACKEND2_RETROFIT).create(NoteExtensionService::class.java)
    }
    // service = get() resolves the NoteExtensionService single above by type.
    single<NoteExtensionWeb> {
        NoteExtensionWebImpl(
            service = get(),
            setting = get(BACKEND2_SETTING),
            gson = get(BACKEND2_GSON)
        )
    }
}
