/*
 * Binds CameraManager as a Koin singleton, built once on first request.
 */
package com.privovio.community.di

import com.privovio.community.utils.camara.CameraManager
import org.koin.dsl.module

val communityHelperModule = module {
    single<CameraManager> { CameraManagerDefinition.instance(this, it) }
}
