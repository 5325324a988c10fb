// Part of the stand-in backend server (stubs/server, test code; see README): not the real service.
package stubserver

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import okhttp3.mockwebserver.MockResponse

/**
 * Stand-in of the crawl-setting service at datateamapi.example (test code): the CA certificate
 * status of a user key at each bank (cathaycastatus, taishincastatus) for a signed-in member, from
 * data/market/ca-status.json; a key with no certificate is "NotApplied".
 */
object CrawlSettingGroup : ServiceGroup("datateamapi.example", "CrawlSettingService/") {
    private val status: Map<String, Map<String, String>> by lazy {
        Gson().fromJson(
            File(StandInServer.dir, "data/market/ca-status.json").readText(),
            object : TypeToken<Map<String, Map<String, String>>>() {}.type
        )
    }

    override fun answer(call: Call): MockResponse? {
        val bank = status[call.path.removePrefix(prefix)] ?: return null
        Members.of(call) ?: return unauthorized()
        return ok(bank[call.param("userInfoKey")] ?: "NotApplied")
    }
}
