// Part of the stand-in backend server (stubs/server, test code; see README): not the real service.
package stubserver

import com.google.gson.JsonObject
import com.privovio.backend2.portal.service.api.ForecastValue
import com.privovio.backend2.portal.service.api.askallmemberlastforecastinfo.AskAllMemberLastForecastInfo
import com.privovio.backend2.portal.service.api.askmemberforecaststatus.AskMemberForecastStatus
import com.privovio.backend2.portal.service.api.askmemberlastforecastinfo.AskMemberLastForecastInfo
import com.privovio.backend2.portal.service.api.getactivitiesbaseinfo.GetActivitiesBaseInfo
import com.privovio.backend2.portal.service.api.getactivitynowinfo.GetActivityNowInfo
import com.privovio.backend2.portal.service.api.getadditionalinfo.CmPortalAddition
import com.privovio.backend2.portal.service.api.getmemberperformance.GetMemberPerformance
import com.privovio.backend2.portal.service.api.getpersonactivityhistory.GetPersonActivityHistory
import com.privovio.backend2.portal.service.api.getranking.GetRanking
import com.privovio.backend2.portal.service.api.getsignals.CmPortalSignal
import com.privovio.backend2.portal.service.api.gettarget.CmPortalTarget
import com.privovio.backend2.portal.service.api.joinactivity.JoinActivity
import okhttp3.mockwebserver.MockResponse

/**
 * Stand-in of the forecast activity (portal) service: each commodity's activity has a current
 * period; members forecast rise or fall once a period; settled periods have an outcome. Seeded
 * from portal.json.
 */
class PortalState(seed: Seed) {

    class Seed(val activities: List<Activity>, val forecasts: List<Forecast>, val additions: Map<String, String>)
    class Activity(val commKey: String, val currentPeriod: Long, val outcomes: Map<String, ForecastValue>)
    class Forecast(val memberGuid: String, val commKey: String, val periodId: Long, val value: ForecastValue)

    private val activities = seed.activities.associateBy { it.commKey }
    private val forecasts = seed.forecasts.toMutableList()
    private val additions = seed.additions

    private fun outcome(forecast: Forecast) = activities[forecast.commKey]?.outcomes?.get(forecast.periodId.toString())

    private fun settled(guid: String, commKey: String) =
        forecasts.filter { it.memberGuid == guid && it.commKey == commKey && outcome(it) != null }.sortedByDescending { it.periodId }

    private fun last(guid: String, commKey: String) = settled(guid, commKey).firstOrNull().let {
        AskMemberLastForecastInfo(commKey, it?.value, it?.let { f -> outcome(f) == f.value })
    }

    private fun current(guid: String, activity: Activity) =
        forecasts.firstOrNull { it.memberGuid == guid && it.commKey == activity.commKey && it.periodId == activity.currentPeriod }

    fun answer(call: Call): MockResponse? {
        val seg = call.path.split("/")
        if (seg.size != 3 || seg[0] != "portal") return null
        Members.of(call)?.id ?: return error(401, 401, "unauthorized")
        val body = contentGson.fromJson(call.body, JsonObject::class.java)
        val guid = body.get("memberGuid")?.asString ?: body.get("queryGuid")?.asString.orEmpty()
        val commKey = body.get("commKey")?.asString
        val activity = commKey?.let { activities[it] }
        if (commKey != null && activity == null) return ok(mapOf("detail" to mapOf("code" to 404, "message" to "no activity for $commKey")))
        val skip = body.get("skipCount")?.asInt ?: 0
        val fetch = body.get("fetchCount")?.asInt ?: 0
        return ok(when (seg[2]) {
            "GetActivitiesBaseInfo" -> GetActivitiesBaseInfo(activities.keys.toList())
            "GetActivityNowInfo" -> forecasts.filter { it.commKey == commKey && it.periodId == activity!!.currentPeriod }.let { now ->
                GetActivityNowInfo(commKey, activity!!.currentPeriod, now.count { it.value == ForecastValue.Rise }, now.count { it.value == ForecastValue.Fall })
            }
            "JoinActivity" -> {
                if (current(guid, activity!!) != null) {
                    mapOf("isSuccess" to false, "detail" to mapOf("code" to 409, "message" to "already forecast this period"))
                } else {
                    forecasts.add(Forecast(guid, commKey!!, activity.currentPeriod, ForecastValue.valueOf(body.get("forecastValue").asString)))
                    JoinActivity(true)
                }
            }
            "AskMemberForecastStatus" -> AskMemberForecastStatus(current(guid, activity!!) != null, current(guid, activity)?.value)
            "AskMemberLastForecastInfo" -> last(guid, commKey!!)
            "AskAllMemberLastForecastInfo" -> AskAllMemberLastForecastInfo(activities.keys.map { last(guid, it) })
            "GetMemberPerformance" -> settled(guid, commKey!!).let { list ->
                GetMemberPerformance(commKey, list.size, list.count { outcome(it) == it.value })
            }
            "GetPersonActivityHistory" -> forecasts.filter { it.memberGuid == guid && it.commKey == commKey }.sortedByDescending { it.periodId }
                .drop(skip).take(fetch).map { GetPersonActivityHistory(it.periodId, it.value, outcome(it)?.let { o -> o == it.value }) }
            "GetRanking" -> forecasts.filter { it.commKey == commKey && outcome(it) == it.value }.groupingBy { it.memberGuid }.eachCount()
                .entries.sortedByDescending { it.value }.mapIndexed { index, entry -> GetRanking(index + 1, entry.key, entry.value) }
                .drop(skip).take(fetch)
            "GetSignals" -> CmPortalSignal(activities.values.mapNotNull { a ->
                val now = forecasts.filter { it.commKey == a.commKey && it.periodId == a.currentPeriod }
                now.groupingBy { it.value }.eachCount().maxByOrNull { it.value }?.let { a.commKey to it.key }
            }.toMap())
            "GetTarget" -> CmPortalTarget(forecasts.filter { it.memberGuid == guid }.map { it.commKey }.distinct())
            "GetAdditionalInfo" -> body.get("settingId").asInt.let { CmPortalAddition(it, additions[it.toString()]) }
            else -> return null
        })
    }
}
