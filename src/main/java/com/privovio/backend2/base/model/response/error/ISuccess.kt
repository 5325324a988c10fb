package com.privovio.backend2.base.model.response.error

/**
 * Common shape for a backend result. Check isResponseSuccess before relying on errorCode or
 * errorMessage.
 */
interface ISuccess {

    /**
     * result code
     */
    val errorCode : Int

    /**
     * result message
     */
    val errorMessage : String

    /**
     * whether backend api response is a success or not
     */
    val isResponseSuccess : Boolean

    companion object {
        /**
         * These are shared defaults that implementers can use for errorCode and errorMessage.
         */
        const val DEFAULT_ERROR_CODE = -1
        const val DEFAULT_ERROR_MESSAGE = "Default Message"
    }
}
