package com.privovio.backend2.virtualassets.service

/**
 * Virtual-assets API. No call of it is used by the app.
 */
interface VirtualAssetsWeb
