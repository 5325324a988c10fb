/*
 * Binds GalviLorRepository as a Koin singleton built by its factory's definition.
 */
package com.privovio.almevia.di

import com.privovio.almevia.module.repository.GalviLorRepository
import org.koin.dsl.module

val visitBindRepositoryModule = module {
    single<GalviLorRepository>(definition = GalviLorRepositoryFactory.instance)
}
