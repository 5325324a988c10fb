/*
 * Three callbacks. One refetches sub-articles on pull-to-refresh. Two groups cursor rows into a
 * map of metadata sets keyed by backend id. Three writes a speed chosen in SwitchSpeedDialog back
 * to the player's owner.
 */
package app.listeners

import android.database.Cursor
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.privovio.android_linenrufuture.view.mediacontent.SubArticlesFragment
import com.privovio.community.page.livestream.privobex.widget.PrivobexPlayerView.PrivobexSpeedController
import com.privovio.community.page.livestream.privobex.widget.ui.SwitchSpeedDialog
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore

class SpeedAndRefreshCallback {
    object Listener {
        class One(val target: SubArticlesFragment) : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                target.viewModel.fetchAndCollectArticles()
            }
        }

        class Two(val target: MutableMap<Long, MutableSet<SQLiteEventStore.Metadata>>) : SQLiteEventStore.Function<Cursor, Void> {
            override fun apply(input: Cursor): Void? {
                while (input.moveToNext()) {
                    val backendId = input.getLong(0)
                    // A set is created and stored the first time a backend id is seen. Rows with
                    // ids 1, 1, 2 give key 1 two adds and key 2 one add, into the same set objects
                    // the caller's map holds.
                    var backendEvents = target[backendId]
                    if (backendEvents == null) {
                        backendEvents = HashSet()
                        target[backendId] = backendEvents
                    }
                    val event =
                        SQLiteEventStore.Metadata(input.getString(1), input.getString(2))
                    backendEvents.add(event)
                }
                // Void admits only null, and the result is the filled map.
                return null
            }
        }

        class Three(val target: PrivobexSpeedController) : SwitchSpeedDialog.Callback {
            override fun onSpeedSelected(speed: Float) {
                // This only stores the speed on the owner. Applying it to playback is left to the
                // owner's playbackSpeed property.
                target.owner.playbackSpeed = speed
            }
        }
    }
}
