/*
 * Starts the app with its dependency graph, launches the main activity on a fixed-size screen, and
 * checks the market tab. The test first waits until the index and futures panels both show a
 * value, then waits for the futures price to change. The helper reads one inner TextView out of a
 * compound price view. tearDown stops the app after each test, so each test starts from scratch.
 */
package com.privovio.android_linenrufuture.view.indexandfuture

import android.view.View
import android.widget.TextView
import com.privovio.android_linenrufuture.MainActivity
import com.privovio.android_linenrufuture.MarketApp
import com.privovio.android_linenrufuture.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The main screen's market tab, under the real Application and its Koin graph. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class MainScreenMarketTest {
    @After
    fun tearDown() = MarketApp.stop()

    /**
     * Finds the compound price view by id, then the field inside it. If either id is missing, the
     * lookup throws instead of giving empty text.
     */
    private fun View.text(priceView: Int, field: Int) = findViewById<View>(priceView).findViewById<TextView>(field).text.toString()

    @Test
    fun theMarketTabShowsTheIndexAndFuturesPricesAsTheMarketMoves() {
        MarketApp.start()
        val board = MarketApp.launch(MainActivity::class.java).window.decorView
        // Waits for both panels before taking the futures snapshot, so the change check below
        // never compares against text that has not loaded yet.
        MarketApp.waitFor(20) { board.text(R.id.index_topRealtimePriceView, R.id.title_textView).isNotEmpty() &&
            board.text(R.id.future_topRealtimePriceView, R.id.realtime_price_textView).isNotEmpty() }
        val price = board.text(R.id.future_topRealtimePriceView, R.id.realtime_price_textView)
        // The text only differs from the snapshot once a new futures price arrives after the first
        // one.
        MarketApp.waitFor { board.text(R.id.future_topRealtimePriceView, R.id.realtime_price_textView) != price }
        assertTrue(board.text(R.id.index_topRealtimePriceView, R.id.realtime_price_textView).isNotEmpty())
    }
}
