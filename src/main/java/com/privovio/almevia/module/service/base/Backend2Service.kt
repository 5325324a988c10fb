/*
 * Runs a subclass's suspend request off the main thread and delivers its kotlin.Result to a
 * listener on the main thread. Each start call launches a coroutine that awaits request on the IO
 * dispatcher. A success goes to onResponse, and a ServerException becomes an ErrorResponse built
 * from its code and message for onServerError. Any other failure, or any exception thrown along
 * the way, goes to onException. Each launched job is kept so cancelService can cancel those still
 * active.
 */
package com.privovio.almevia.module.service.base

import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.almevia.module.response.ErrorResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import java.security.NoSuchAlgorithmException

abstract class Backend2Service<Param, Result> : GetServiceContract<Param, Result>, KoinComponent {
    /**
     * The listener is read when a result arrives, so whichever one setResultEvent last set at that
     * moment is called.
     */
    private var resultListener: OnServiceResult<Result> = EmptyOnServiceResult()
    private val jobs = ArrayList<Job>()

    @Throws(NoSuchAlgorithmException::class)
    abstract suspend fun request(param: Param): kotlin.Result<Result>

    private fun launchRequest(param: Param) {
        // The request runs on Dispatchers.IO, while listener callbacks run on the main thread.
        val job = GlobalScope.launch(Dispatchers.Main) {
            try {
                val result = withContext(Dispatchers.IO) { request(param) }
                val exception = result.exceptionOrNull()

                // exceptionOrNull is non-null only on failure; a Throwable that is not an
                // Exception is wrapped with it as the cause, so the catch below still receives it.
                when (result.isSuccess) {
                    true -> resultListener.onResponse(result.getOrThrow())
                    // Failures other than ServerException are rethrown and reach onException below.
                    false -> when (exception) {
                        is ServerException -> resultListener.onServerError(
                            ErrorResponse(
                                error = ErrorResponse.Error(
                                    code = exception.code,
                                    message = exception.message
                                )
                            )
                        )
                        else -> throw (exception as? Exception) ?: Exception("Unknown exception", exception)
                    }
                }
            } catch (e: Exception) {
                // This also catches exceptions thrown from the listener's own onResponse or
                // onServerError and passes them to onException.
                resultListener.onException(e)
            }
        }
        job.start()
        // Jobs stay in this list after they finish; the isActive check in cancelService skips the
        // ones already done.
        jobs.add(element = job)
    }

    override fun cancelService() {
        for (job in jobs) {
            if (job.isActive) {
                job.cancel()
            }
        }
    }

    override fun setResultEvent(event: OnServiceResult<Result>) {
        resultListener = event
    }

    /**
     * The request is launched before this service is registered with the manager.
     */
    override fun startGetServiceBackgroundThread(param: Param, serviceManager: ServiceManager) {
        launchRequest(param)
        serviceManager.addService(this)
    }

    override fun startGetServiceBackgroundThread(param: Param) {
        launchRequest(param)
    }
}
