package com.privovio.purchase.extension

import com.android.billingclient.api.BillingFlowParams.ProductDetailsParams

/**
 * Sets the offer token only when it is not null.
 * @param offerToken the offerToken value
 * @return this builder
 */
fun ProductDetailsParams.Builder.safeSetOfferToken(offerToken: String?): ProductDetailsParams.Builder {
    // A null token leaves the builder unchanged, keeping any token set earlier.
    offerToken?.let {
        setOfferToken(it)
    }
    return this
}
