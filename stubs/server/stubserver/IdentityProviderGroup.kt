// Part of the stand-in backend server (stubs/server, test code; see README): not the real service.
package stubserver

import okhttp3.mockwebserver.MockResponse
import stubserver.Members.Member

/**
 * Identity provider: exchanges an account and its MD5 password, a third-party or guest token, or
 * a refresh token for new tokens; tells whether an access token is still the member's latest.
 */
object IdentityProviderGroup : ServiceGroup("mobile.service.example", "identity/") {
    /** Members signed up through a third-party or guest token, by that token. */
    private val linked = mutableMapOf<String, Member>()

    override fun reset() = linked.clear()

    override fun answer(call: Call): MockResponse? = when (call.path) {
        "identity/token" -> token(call)
        "identity/token/latest" ->
            if (Members.of(call) == null) unauthorized() else ok(mapOf("isLatest" to Members.isLatest(call)))
        else -> null
    }

    private fun token(call: Call): MockResponse {
        val form = call.form
        val token = form["token"].orEmpty()
        val member = when (form["grant_type"]) {
            "password" -> {
                val account = if (form["login_method"] == "phone") Members.phone(form["account"]) else form["account"]
                Members.find(account)?.takeIf { it.password == form["password"] }
                    ?: return error(400, 1, "Wrong account or password")
            }
            "refresh_token" -> Members.refresh(form["refresh_token"]) ?: return error(400, 1, "Invalid refresh token")
            "firebase_anonymous_token" -> {
                if (token.isBlank()) return error(400, 2, "Anonymous token not verified")
                linked.getOrPut(token) { Members.create(null, null, "", isGuest = true) }
            }
            "facebook_token", "google_token" -> {
                if (token.isBlank()) return error(400, 1, "Token not verified")
                linked.getOrPut(token) { Members.create(null, null, "") }
            }
            else -> return error(400, 1, "Unsupported grant type")
        }
        return ok(Members.issue(member))
    }

    /** Links a third-party token to a member (ProfileWeb.linkFacebook). */
    fun link(token: String, member: Member) {
        linked[token] = member
    }

    override fun admin(action: String, args: com.google.gson.JsonObject): Any? = when (action) {
        "expireTokens" -> Members.expireTokens(args.get("guid")?.asString).let { true }
        "verifyCode" -> Members.codes[args.get("target").asString]
        else -> null
    }
}
