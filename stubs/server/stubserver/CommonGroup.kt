// Part of the stand-in backend server (stubs/server, test code; see README): not the real service.
package stubserver

import java.util.UUID
import okhttp3.mockwebserver.MockResponse

/**
 * The members' common calls: email registration (MD5 password) and password reset mail, profile,
 * nickname and head photo, web access token, login reward, trial timing, push switch.
 */
object CommonGroup : ServiceGroup("mobile.service.example", "mobile/common/") {
    private val rewarded = mutableSetOf<String>()
    private val pushOff = mutableSetOf<String>()
    /** Web access tokens given out and not yet used, with their member's guid. */
    val webTokens = mutableMapOf<String, String>()

    override fun reset() {
        rewarded.clear()
        pushOff.clear()
        webTokens.clear()
    }

    private fun result(code: Int, message: String = "") = ok(mapOf("ResponseCode" to code, "ResponseMsg" to message))

    override fun answer(call: Call): MockResponse? {
        val form = call.form
        when (call.path.removePrefix(prefix)) {
            "registeraccount" -> {
                val account = form["account"].orEmpty()
                if (!account.contains('@')) return result(2, "Wrong email")
                if (Members.find(account) != null) return result(3, "Account already registered")
                Members.create(account, null, form["password"].orEmpty())
                return result(1)
            }
            "forgotpasswordemail" -> {
                val account = form["account"].orEmpty()
                if (Members.find(account) == null) return result(4, "No such account")
                Members.sendCode(account)
                return result(1)
            }
            "getconfig" -> return ok(mapOf("ResponseCode" to 1, "NeedUpdate" to false, "SuggestUpdate" to false))
        }
        val member = Members.of(call) ?: return unauthorized()
        val flag = { name: String, value: Boolean -> ok(mapOf(name to value)) }
        return when (call.path.removePrefix(prefix)) {
            "adddeviceidentification" -> flag("IsSuccess", true)
            "updateisneedpush" -> {
                if (form["isNeedPush"] == "false") pushOff += member.guid else pushOff -= member.guid
                flag("IsSuccess", true)
            }
            "addrssarticleclickcount" -> MockResponse().setResponseCode(200)
            "changenickname" -> {
                val nickname = form["nickname"].orEmpty().trim()
                if (nickname.isEmpty()) return okWithError(201, "Nickname is empty")
                member.nickname = nickname
                ok(mapOf("Nickname" to nickname))
            }
            "changeuserimage" -> {
                if (!call.body.contains("name=\"image\"")) return okWithError(202, "No image")
                member.image = "https://mobile.service.example/images/${member.guid}-${UUID.randomUUID()}.jpg"
                ok(mapOf("ImagePath" to member.image))
            }
            "getaccesstoken" -> ok(mapOf("AccessToken" to ("web-" + UUID.randomUUID()).also { webTokens[it] = member.guid }))
            "getmemberprofile" -> ok(mapOf(
                "ChannelId" to OceanGroup.state.channelOf(member.id), "NickName" to member.nickname, "Email" to member.email.orEmpty(),
                "ImagePath" to member.image.orEmpty(), "HasBindedFb" to false, "IsUseFbImage" to false,
                "FbImage" to "", "ChannelImage" to ""
            ))
            "getdailyheadline" -> ok(mapOf("NewsList" to emptyList<Any>()))
            "getstockrssarticleswithfiltertype" -> ok(mapOf("StockNewsList" to emptyList<Any>()))
            "getmemberbonus" -> ok(mapOf("Bonus" to 0))
            "hasreceivedcellphonebindreward" -> flag("HasReceived", false)
            "hassentloginrewardtoday" -> flag("HasSent", member.guid in rewarded)
            "loginreward" -> flag("IsSuccess", rewarded.add(member.guid))
            "invocationserial" -> flag("IsSuccess", false)
            "starttrial", "pausetrial" -> flag("IsSuccess", TrialGroup.hasTrial(member.guid))
            else -> null
        }
    }
}
