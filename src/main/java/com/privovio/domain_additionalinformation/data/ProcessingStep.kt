package com.privovio.domain_additionalinformation.data

/**
 * The processing step of the object
 *
 * @property json This contains the info for loading the object
 */
data class ProcessingStep(
    val type: String,
    val json: String,
)
