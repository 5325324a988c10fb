/*
 * Bundles three unrelated callbacks in one class that keeps a single target, and the constructor
 * used decides which callback can work: apply casts the target to CctBackend, onCancel to
 * LocationManagerCompat.f_2 and onRefresh to LiveStreamFragment, so calling any other one throws
 * ClassCastException. apply sends one BackendRequest as a gzip-compressed JSON POST. It turns
 * connect and encode failures into synthetic 500 and 400 responses, and turns the HTTP reply into
 * a BackendResponse that carries either a redirect URL or the server's requested wait. onCancel
 * returns early if the target's e flag is already set, checking and setting it under the target's
 * lock.
 */
package app.dispatch

import androidx.core.location.LocationManagerCompat
import androidx.core.os.CancellationSignal
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.privovio.community.page.livestream.LiveStreamFragment
import com.google.android.datatransport.cct.internal.LogResponse
import com.google.android.datatransport.runtime.logging.Logging
import com.google.android.datatransport.runtime.retries.Function
import com.google.firebase.encoders.EncodingException
import transport.CctBackend
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

class CctUploadFunction : Any, CancellationSignal.OnCancelListener,
    SwipeRefreshLayout.OnRefreshListener, Function<Any, Any, IOException> {
    /**
     * Holds the object given to the constructor; nothing records which constructor ran, so each
     * callback assumes its own target type.
     */
    @JvmField
    val target: Any
    constructor(target: LocationManagerCompat.f_2) {
        this.target = target
    }

    constructor(target: LiveStreamFragment) {
        this.target = target
    }

    constructor(target: CctBackend) {
        this.target = target
    }

    // Posts the gzip-compressed request body and maps the HTTP result to a response.
    override fun apply(`object`: Any): Any {
        // Both casts throw ClassCastException unless this instance was built with a CctBackend and
        // is handed a BackendRequest.
        val backend = target as CctBackend
        val request = `object` as CctBackend.BackendRequest
        Logging.i("CctTransportBackend", "Making request to: %s", request.url)
        val connection = request.url.openConnection() as HttpURLConnection
        // Connecting may take up to a fixed 30000 ms, while the read timeout comes from the
        // backend.
        connection.connectTimeout = 30000
        connection.readTimeout = backend.readTimeout
        connection.doOutput = true
        // Redirects are not followed automatically, so a 301, 302 or 307 comes back as its own
        // status and reaches the Location branch at the end.
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.4"))
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")
        val apiKey = request.apiKey
        // The key header is sent only when the request carries a key; a null key just leaves it
        // out.
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        try {
            // Closing the GZIP stream at the end of the use blocks writes its trailer, so the
            // whole compressed body is sent before responseCode is read.
            connection.outputStream.use { outputStream ->
                GZIPOutputStream(outputStream).use { stream ->
                    backend.dataEncoder.encode(
                        request.requestBody, BufferedWriter(OutputStreamWriter(stream)))
                }
            }
        } catch (e: ConnectException) {
            // ConnectException and UnknownHostException are subclasses of IOException and must be
            // caught before it; otherwise an unreachable host would be reported as 400 instead of
            // 500.
            Logging.e("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return CctBackend.BackendResponse(500, null, 0L)
        } catch (e: UnknownHostException) {
            Logging.e("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return CctBackend.BackendResponse(500, null, 0L)
        } catch (e: EncodingException) {
            Logging.e("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return CctBackend.BackendResponse(400, null, 0L)
        } catch (e: IOException) {
            // Any other I/O failure while writing is treated like an encoding failure: status 400,
            // no redirect URL, wait 0.
            Logging.e("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return CctBackend.BackendResponse(400, null, 0L)
        }
        val responseCode = connection.responseCode
        Logging.i("CctTransportBackend", "Status Code: %d", responseCode)
        Logging.d("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"))
        Logging.d("CctTransportBackend", "Content-Encoding: %s",
            connection.getHeaderField("Content-Encoding"))
        // Three outcomes: 200 parses the body; another non-redirect code such as 503 returns
        // BackendResponse(503, null, 0); and 301, 302 or 307 fall through to the redirect return.
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if (responseCode != 200) {
                return CctBackend.BackendResponse(responseCode, null, 0L)
            }
            return connection.inputStream.use { inputStream ->
                val stream: InputStream = if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                    GZIPInputStream(inputStream)
                } else {
                    inputStream
                }
                stream.use {
                    // Only nextRequestWaitMillis is taken from the parsed LogResponse; the rest of
                    // the reply is dropped.
                    val nextRequestWaitMillis = LogResponse.fromJson(BufferedReader(InputStreamReader(it)))
                        .nextRequestWaitMillis
                    CctBackend.BackendResponse(responseCode, null, nextRequestWaitMillis)
                }
            }
        }
        val location = connection.getHeaderField("Location")
        return CctBackend.BackendResponse(responseCode, URL(location), 0L)
    }

    /**
     * The check and set of e happen under the target's lock, so of two cancellations only the
     * first goes on to the cleanup after the block; the cleanup itself runs outside the lock.
     */
    override fun onCancel() {
        val castedTarget = target as LocationManagerCompat.f_2
        synchronized(castedTarget, {
                if (castedTarget.e) {
                    return
                }
                castedTarget.e = true
            })
        castedTarget.d = null
        // The target itself is the object passed to removeUpdates.
        castedTarget.a.removeUpdates(castedTarget)
        val pendingRunnable = castedTarget.f
        if (pendingRunnable != null) {
            // A pending runnable stored in f is removed through c.removeCallbacks, and the field
            // is cleared.
            castedTarget.c.removeCallbacks(pendingRunnable)
            castedTarget.f = null
        }
    }

    /**
     * A swipe-to-refresh gesture asks the fragment's view model to fetch the live stream list with
     * arguments 0 and true.
     */
    override fun onRefresh() {
        (target as LiveStreamFragment).liveStreamViewModel.fetchLiveStreamList(0, true)
    }
}
