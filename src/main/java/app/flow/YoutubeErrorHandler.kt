/*
 * Collects a YoutubeViewData flow into a caller-supplied collector, passing each item through a
 * private wrapper, and routes failures into the view model's mutableMediaException rather than to
 * the caller.
 */
package app.flow

import com.privovio.android_linenrufuture.model.media.YoutubeViewData
import com.privovio.android_linenrufuture.viewmodels.MediaViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class YoutubeErrorHandler(private val flow: Flow<YoutubeViewData>, private val viewModel: MediaViewModel) {
    suspend fun collectWith(collector: FlowCollector<YoutubeViewData>) {
        // Failures from the flow or the downstream collector are stored in mutableMediaException
        // instead of being rethrown to the caller; cancellation is rethrown.
        try {
            flow.collect(YoutubeDataEmitter(collector))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            viewModel.mutableMediaException.value = e
        } catch (e: Throwable) {
            // Throwables that are not Exceptions, such as Errors, are wrapped in an Exception so
            // they fit mutableMediaException.
            viewModel.mutableMediaException.value = (Exception(e))
        }
    }

    private class YoutubeDataEmitter(private val collector: FlowCollector<YoutubeViewData>) :
        FlowCollector<YoutubeViewData> {
        override suspend fun emit(data: YoutubeViewData) {
            collector.emit(data)
        }
    }
}
