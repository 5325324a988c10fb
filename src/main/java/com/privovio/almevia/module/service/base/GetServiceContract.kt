package com.privovio.almevia.module.service.base

/**
 * A backend call run in the background, its result handed to the listener set with setResultEvent.
 */
interface GetServiceContract<Param, Result> {
    fun cancelService()

    fun setResultEvent(event: OnServiceResult<Result>)

    fun startGetServiceBackgroundThread(param: Param, serviceManager: ServiceManager)

    fun startGetServiceBackgroundThread(param: Param)
}
