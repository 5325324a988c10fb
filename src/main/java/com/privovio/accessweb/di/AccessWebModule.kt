/*
 * Builds a Koin module from the web access token definitions and exposes it publicly.
 */
package com.privovio.accessweb.di

import org.koin.core.module.Module
import org.koin.dsl.module

private val accessWebModule: Module = module(moduleDeclaration = WebAccessTokenDefinition)

val accessWebViewModule get() = accessWebModule
