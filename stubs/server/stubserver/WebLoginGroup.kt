// Part of the stand-in backend server (stubs/server, test code; see README): not the real service.
package stubserver

import okhttp3.mockwebserver.MockResponse

/**
 * The web sign-in page: a web access token (from the common getaccesstoken call) signs the member
 * in once and redirects to the page asked for.
 */
object WebLoginGroup : ServiceGroup("mobile.service.example", "datasite/Ashx/AccessTokenLogin/AccessTokenLogin.ashx") {
    override fun answer(call: Call): MockResponse {
        val guid = CommonGroup.webTokens.remove(call.query("accesstoken"))
        if (call.query("action") != "login" || guid == null) return unauthorized()
        return MockResponse().setResponseCode(302)
            .setHeader("Location", call.query("redirect").orEmpty())
            .setHeader("Set-Cookie", "member=$guid; Path=/")
    }
}
