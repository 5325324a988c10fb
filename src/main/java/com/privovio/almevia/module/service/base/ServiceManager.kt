package com.privovio.almevia.module.service.base

/**
 * Keeps the services a screen started, so they can be cancelled when it leaves.
 */
interface ServiceManager {
    fun getServiceCollection(): MutableList<GetServiceContract<*, *>>

    fun addService(service: GetServiceContract<*, *>)

    fun cancelServices()
}
