// Part of the stand-in backend server (stubs/server, test code; see README): not the real service.
package stubserver

import com.google.gson.JsonParser
import java.io.File
import okhttp3.mockwebserver.MockResponse

/**
 * Billing: products and purchase checks; the member's authorization comes from
 * [AuthorizationGroup], so it answers unpaid unless a test's own call set it paid. Store receipts
 * cannot be verified here, so every receipt is refused.
 */
object BillingGroup : ServiceGroup("mobile.service.example", "billing/") {
    private var payloads = 0L

    override fun reset() {
        payloads = 0
    }

    private fun products() = JsonParser.parseString(File(StandInServer.dir, "data/billing.json").readText())
        .asJsonObject.getAsJsonArray("products").map { mapOf("productId" to it.asString) }

    override fun answer(call: Call): MockResponse? {
        val member = Members.of(call) ?: return unauthorized()
        val auth = { appId: Long ->
            val expiredTime = AuthorizationGroup.expiredTime(member.guid, "mobilepaid", appId)
            val paid = expiredTime > System.currentTimeMillis()
            ok(mapOf("authType" to if (paid) 1 else 0, "authExpTime" to expiredTime, "errorCode" to 0, "errorMessage" to ""))
        }
        val path = call.path.removePrefix(prefix)
        return when {
            path == "authbycmoney" ->
                ok(mapOf("isAuth" to AuthorizationGroup.isPaid(member.guid, "mobilepaid", call.query("appId")?.toLong() ?: 0)))
            path == "auth" -> auth(call.query("familyId")?.toLong() ?: 0)
            path == "appauth" -> auth(call.query("queryAppId")?.toLong() ?: 0)
            path == "developerpayload" -> ok(mapOf("id" to ++payloads))
            path == "historycount" -> ok(mapOf(call.query("functionId").orEmpty() to 0))
            path.startsWith("products/") -> ok(products())
            path.startsWith("purchasable/") -> ok(mapOf("isPurchasable" to true))
            path.startsWith("verify/") || path.startsWith("recovery/") -> error(400, 3001, "Receipt not verified")
            else -> null
        }
    }
}
