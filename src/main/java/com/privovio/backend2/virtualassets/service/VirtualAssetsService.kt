package com.privovio.backend2.virtualassets.service

/**
 * Retrofit service of the virtual-assets API. No call of it is used by the app.
 */
interface VirtualAssetsService
