package com.privovio.android_linenrufuture.di

import org.koin.core.qualifier.named

/**
 * 盤中 6 分 k 線
 */
const val LINENRU_SIX_MINUTE_K_NAME = "AnalystSixMinuteK"

/**
 * 60 分 k 線
 */
const val LINENRU_SIXTY_MINUTE_K_NAME = "AnalystSixtyMinuteK"

/**
 * 日 k 線
 */
const val LINENRU_DAY_K_NAME = "AnalystDayK"

/**
 * Each qualifier is built from its name constant, so the string is the lookup key. Renaming a
 * constant changes the key every lookup must use. Since named() with the same string gives an
 * equal qualifier, callers may resolve with either the constant or the qualifier.
 */
val LINENRU_SIX_MINUTE_K_QUALIFIER = named(LINENRU_SIX_MINUTE_K_NAME)

val LINENRU_SIXTY_MINUTE_K_QUALIFIER = named(LINENRU_SIXTY_MINUTE_K_NAME)

val LINENRU_DAY_K_QUALIFIER = named(LINENRU_DAY_K_NAME)
