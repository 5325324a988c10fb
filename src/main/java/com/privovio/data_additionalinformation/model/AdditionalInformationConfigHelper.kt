package com.privovio.data_additionalinformation.model

import androidx.annotation.CallSuper
import com.privovio.data_additionalinformation.data.AdditionalInformationConfig
import kotlin.reflect.KClass

/**
 * The helper to build the all configs of additionalInformation.
 *
 * @see init
 */
abstract class AdditionalInformationConfigHelper {

    companion object

    /**
     * Builder class to build [AdditionalInformationConfigHelper].
     *
     * @param helperClass the helper class whose generated implementation is built.
     */
    class Builder<T : AdditionalInformationConfigHelper>(private val helperClass: Class<T>) {
        /**
         * To do the initial works of configHelper.
         */
        fun build(): T {
            // Loads the generated class named after helperClass plus "_Impl". Throws
            // RuntimeException if that class is missing or cannot be instantiated.
            val helper = AdditionalInformationSupport.getGeneratedImplementation<T, T>(
                helperClass,
                "_Impl"
            )
            // init runs before the helper is returned, so build always hands back an initialised
            // instance.
            helper.init()
            return helper
        }
    }

    abstract val allConfigs: List<AdditionalInformationConfig>

    /**
     * This method will lookup the implementation of specific [typeKClass].
     *
     * @return the implementation of specific [typeKClass].
     */
    abstract fun getConfig(typeKClass: KClass<*>): AdditionalInformationConfig

    /**
     * Initial works.
     */
    @CallSuper
    open fun init() {}
}
