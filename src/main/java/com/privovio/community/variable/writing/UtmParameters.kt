package com.privovio.community.variable.writing

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * @property utmTerm A search term added to the URL.
 */
@Parcelize
data class UtmParameters(
    val utmTerm: String
) : Parcelable
