// Part of the stand-in backend server (stubs/server, test code; see README): not the real service.
package stubserver

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import kotlin.math.round

/**
 * Stand-in market (test code): commodities, their ticks for the previous and the current trading
 * day, day bars before that, signals and chip data, seeded from the files in [dir]. Times in the
 * files are times of day; they are laid on the last trading day up to today (Asia/Taipei), so the
 * market looks live whenever the tests run. Bars, calculations and K indicators are computed from the ticks.
 * Every [move] adds a tick to each commodity's current day (the realtime feed moves it); [reset] drops them.
 */
class MarketState(dir: File, val today: LocalDate = LocalDate.now(ZONE)) {
    class Commodity(
        val key: String, val name: String, val nameEn: String, val kind: String, val area: String,
        val market: Int?, val type: Int?, val tradeUnit: Long, val refPrice: Double,
        val open: String, val close: String, val afterOpen: String?, val afterClose: String?,
        val contract: String?, val category: String?, val channel: String?,
        val listed: Int?, val expire: Int?, val members: List<String>?
    )

    data class Tick(val key: String, val time: Long, val price: Double, val volume: Long)

    data class Bar(
        val key: String, val start: Long, val minutes: Int,
        val open: Double, val high: Double, val low: Double, val close: Double,
        val volume: Long, val amount: Double
    )

    val commodities: List<Commodity> = Gson().fromJson(
        File(dir, "commodities.json").readText(),
        object : TypeToken<List<Commodity>>() {}.type
    )

    /** (key, day) to ticks in time order; day 0 is today, -1 the previous trading day. */
    private val ticks: Map<Pair<String, Int>, List<Tick>> = csv(File(dir, "ticks.csv")).groupBy(
        { it[0] to it[1].toInt() },
        { Tick(it[0], at(it[1].toInt(), it[2]), it[3].toDouble(), it[4].toLong()) }
    ).mapValues { (_, list) -> list.sortedBy { it.time } }

    /** Day bars before the previous trading day, keyed by commodity, oldest first. */
    private val history: Map<String, List<Bar>> = csv(File(dir, "daily.csv")).groupBy({ it[0] }) {
        val close = it[5].toDouble()
        Bar(it[0], at(-it[1].toInt(), "00:00"), DAY, it[2].toDouble(), it[3].toDouble(), it[4].toDouble(), close, it[6].toLong(), close * it[6].toLong())
    }.mapValues { (_, list) -> list.sortedBy { it.start } }

    /** channel to the times it fired. */
    val signals: List<Pair<String, Long>> = csv(File(dir, "signals.csv")).map { it[0] to at(it[1].toInt(), it[2]) }

    /** Chip rows: fundId, key, date, then the table's numbers. */
    val chips: List<List<String>> = csv(File(dir, "chip.csv"))

    /** Ticks added today by [move], by commodity. */
    private val moves = mutableMapOf<String, MutableList<Tick>>()
    private var step = 0L

    fun commodity(key: String): Commodity? = commodities.find { it.key == key }

    /** The trading day [offset] trading days from the last trading day up to today (weekends skipped). */
    fun day(offset: Int): LocalDate {
        var date = today
        while (date.dayOfWeek == DayOfWeek.SATURDAY || date.dayOfWeek == DayOfWeek.SUNDAY) date = date.minusDays(1)
        var left = offset
        while (left != 0) {
            date = if (left < 0) date.minusDays(1) else date.plusDays(1)
            if (date.dayOfWeek != DayOfWeek.SATURDAY && date.dayOfWeek != DayOfWeek.SUNDAY) {
                left += if (left < 0) 1 else -1
            }
        }
        return date
    }

    /** Epoch millis of [time] ("HH:mm") on the trading day [offset]. */
    fun at(offset: Int, time: String): Long =
        day(offset).atTime(LocalTime.parse(time)).atZone(ZONE).toInstant().toEpochMilli()

    @Synchronized
    fun ticks(key: String, day: Int = 0): List<Tick> =
        ticks[key to day].orEmpty() + if (day == 0) moves[key].orEmpty() else emptyList()

    /**
     * Moves the market a step: each commodity trading today gets a tick one second after its last,
     * its price moved by a small deterministic step (a slow wave).
     */
    @Synchronized
    fun move() {
        step++
        commodities.forEachIndexed { index, c ->
            val last = lastTick(c.key) ?: return@forEachIndexed
            val price = round(last.price * (1 + ((step + index) % 7 - 3) / 10_000.0) * 100) / 100
            moves.getOrPut(c.key) { mutableListOf() }.add(Tick(c.key, last.time + 1000, price, (step + index) % 5 + 1))
        }
    }

    /** Back to the seeded market. */
    @Synchronized
    fun reset() {
        moves.clear()
        step = 0
    }

    fun lastTick(key: String, day: Int = 0): Tick? = ticks(key, day).lastOrNull()

    /**
     * Bars of [minutes] length from the day's ticks, each starting on a multiple of [minutes]
     * from the session open; [DAY] gives the day bars of the history plus the two tick days.
     */
    fun bars(key: String, minutes: Int, day: Int = 0): List<Bar> {
        if (minutes >= DAY) {
            return history[key].orEmpty() + listOf(-1, 0).filter { it <= day }.mapNotNull { d ->
                ticks(key, d).takeIf { it.isNotEmpty() }?.let { bar(key, at(d, "00:00"), DAY, it) }
            }
        }
        val dayTicks = ticks(key, day)
        if (dayTicks.isEmpty()) return emptyList()
        val open = commodity(key)?.let { at(day, it.open) } ?: dayTicks.first().time
        val length = minutes * 60_000L
        return dayTicks.groupBy { open + (it.time - open) / length * length }
            .map { (start, list) -> bar(key, start, minutes, list) }
    }

    /**
     * The K-line bars of [minutes] length up to trading day [day], the last [K_BARS] of them: the
     * history's day bars split into session bars, then the bars of the tick days.
     */
    fun kBars(key: String, minutes: Int, day: Int = 0): List<Bar> {
        if (minutes >= DAY) return bars(key, DAY, day).takeLast(K_BARS)
        val c = commodity(key) ?: return emptyList()
        val session = (LocalTime.parse(c.close).toSecondOfDay() - LocalTime.parse(c.open).toSecondOfDay()) / 60
        val count = (session + minutes - 1) / minutes
        val older = history[key].orEmpty().flatMap { split(it, count, minutes, LocalTime.parse(c.open).toSecondOfDay() * 1000L) }
        return (older + (-1..day).flatMap { bars(key, minutes, it) }).takeLast(K_BARS)
    }

    /**
     * [count] session bars of a day bar, from [openMillis] after its midnight, whose prices follow
     * open, then low and high in the day's direction, then close.
     */
    private fun split(d: Bar, count: Int, minutes: Int, openMillis: Long): List<Bar> {
        val path = if (d.close >= d.open) listOf(d.open, d.low, d.high, d.close) else listOf(d.open, d.high, d.low, d.close)
        fun price(t: Double): Double {
            val i = minOf((t * 3).toInt(), 2)
            return round((path[i] + (path[i + 1] - path[i]) * (t * 3 - i)) * 100) / 100
        }
        return (0 until count).map { k ->
            val from = k.toDouble() / count
            val to = (k + 1.0) / count
            val prices = listOf(from, to) + listOf(1 / 3.0, 2 / 3.0).filter { it > from && it < to }
            Bar(
                d.key, d.start + openMillis + k * minutes * 60_000L, minutes, price(from), prices.maxOf(::price),
                prices.minOf(::price), price(to), d.volume / count, d.amount / count
            )
        }
    }

    private fun bar(key: String, start: Long, minutes: Int, list: List<Tick>) = Bar(
        key, start, minutes,
        list.first().price, list.maxOf { it.price }, list.minOf { it.price }, list.last().price,
        list.sumOf { it.volume }, list.sumOf { it.price * it.volume }
    )

    private fun csv(file: File): List<List<String>> =
        file.readLines().drop(1).filter { it.isNotBlank() }.map { it.split(",") }

    companion object {
        val ZONE: ZoneId = ZoneId.of("Asia/Taipei")
        const val DAY = 1440

        /** How many K-line bars the typed-data service answers at most. */
        const val K_BARS = 500
    }
}

/**
 * The stand-in's market, seeded once from data/market. The Robolectric sandbox loads its own copy of these classes:
 * every copy lays the market on the day the JVM's first copy took, so a test reads the server's days across midnight too.
 */
val market: MarketState by lazy {
    val today = System.getProperties().computeIfAbsent("stubserver.market.today") { LocalDate.now(MarketState.ZONE).toString() }
    MarketState(File(StandInServer.dir, "data/market"), LocalDate.parse(today as String))
}
