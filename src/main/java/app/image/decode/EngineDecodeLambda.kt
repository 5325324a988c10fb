/*
 * Defers one decode step of the image engine. It holds references to the fetch result, the
 * component registry and the options, reads their current contents only when invoke runs, and
 * passes them with the request, mapped data and listener to the interceptor's decode.
 */
package app.image.decode

import coil.ComponentRegistry
import coil.EventListener
import coil.fetch.FetchResult
import coil.fetch.SourceResult
import coil.intercept.EngineInterceptor
import coil.request.ImageRequest
import coil.request.Options
import kotlin.jvm.internal.Ref

internal class EngineDecodeLambda(
    private val interceptor: EngineInterceptor,
    private val fetchResult: Ref.ObjectRef<FetchResult>,
    private val components: Ref.ObjectRef<ComponentRegistry>,
    private val request: ImageRequest,
    private val mappedData: Any,
    private val options: Ref.ObjectRef<Options>,
    private val eventListener: EventListener,
) {
    suspend fun invoke(): Any {
        // The cast throws ClassCastException unless the fetch step has already stored a
        // SourceResult in the reference, so invoke must run after the fetch.
        val sourceResult = fetchResult.element as SourceResult
        return interceptor.decode(
            sourceResult,
            components.element,
            request,
            mappedData,
            options.element,
            eventListener
        )
    }
}
