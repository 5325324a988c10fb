package com.privovio.community.page.main

/**
 * A screen that wants the back press first; it returns true to let the host go on handling it.
 */
interface BackPressesHandler {
    fun onBackPressed(): Boolean
}
