package com.privovio.community.page.main

import androidx.fragment.app.Fragment

/**
 * A page of the community home that may take the back press; by default it lets the host handle it.
 */
abstract class BackPressFragment : Fragment(), BackPressesHandler {
    override fun onBackPressed(): Boolean = true
}
