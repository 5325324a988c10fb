package com.privovio.community.model.postdetail

/**
 * Default exception class.
 */
class DetailDefaultException(override val message: String? = "PosDetail is default.") : Exception()
