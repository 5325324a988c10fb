// Part of the stand-in backend server (stubs/server, test code; see README): not the real service.
package stubserver

import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

/**
 * Routes each request by host and path to the first service group that answers it.
 */
object Router : Dispatcher() {
    override fun dispatch(request: RecordedRequest): MockResponse {
        val call = Call(request)
        return synchronized(this) {
            ServiceGroups.all
                .filter { call.host == it.host && call.path.startsWith(it.prefix) }
                .firstNotNullOfOrNull { it.answer(call) }
        } ?: error(404, 404, "No stand-in for ${call.method} ${call.host}/${call.path}")
    }
}
