// Part of the stand-in backend server (stubs/server, test code; see README): not the real service.
package stubserver

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import java.util.Base64
import java.util.UUID

/**
 * The stand-in's members (seeded from data/members.json; passwords are kept as the MD5 the app
 * sends), the tokens it issued and the verify codes it sent.
 */
object Members {
    class Member(
        val id: Long,
        val guid: String,
        var email: String?,
        var phone: String?,
        var password: String,
        var nickname: String,
        var image: String? = null,
        var isGuest: Boolean = false,
        var isNewUser: Boolean = false,
    )

    class Token(val member: Member, var expired: Boolean = false)

    val members = mutableListOf<Member>()
    private val accessTokens = mutableMapOf<String, Token>()
    private val refreshTokens = mutableMapOf<String, Member>()
    /** Verify codes sent, by cellphone or email. */
    val codes = mutableMapOf<String, String>()
    private var nextId = 2000L
    private var nextCode = 100000

    fun reset() {
        val type = object : TypeToken<List<Member>>() {}.type
        members.clear()
        members += Gson().fromJson<List<Member>>(File(StandInServer.dir, "data/members.json").readText(), type)
        accessTokens.clear()
        refreshTokens.clear()
        codes.clear()
    }

    fun find(account: String?): Member? = members.firstOrNull { account != null && (it.email == account || it.phone == account) }

    fun create(email: String?, phone: String?, password: String, isGuest: Boolean = false) = Member(
        id = nextId++, guid = UUID.randomUUID().toString(), email = email, phone = phone,
        password = password, nickname = email?.substringBefore('@') ?: phone ?: "guest", isGuest = isGuest, isNewUser = true
    ).also { members += it }

    /** The member of a call's bearer token, or null when it has none or it expired. */
    fun of(call: Call): Member? = accessTokens[call.bearer]?.takeUnless { it.expired }?.member

    fun isLatest(call: Call): Boolean = accessTokens[call.bearer]?.let { !it.expired && latest(it.member) == call.bearer } ?: false

    private fun latest(member: Member) = accessTokens.entries.lastOrNull { it.value.member == member }?.key

    /** A new access, refresh and identity token for the member. */
    fun issue(member: Member): Map<String, String> {
        val access = jwt(mapOf("memberId" to member.id.toString(), "jti" to UUID.randomUUID().toString()))
        val refresh = "rt-" + UUID.randomUUID()
        accessTokens[access] = Token(member)
        refreshTokens[refresh] = member
        val idToken = jwt(mapOf("memberId" to member.id.toString(), "memberGuid" to member.guid, "isNewUser" to member.isNewUser))
        member.isNewUser = false
        return mapOf("id_token" to idToken, "access_token" to access, "refresh_token" to refresh)
    }

    /** An unsigned JWT with these claims. */
    private fun jwt(claims: Map<String, Any>): String {
        val encoder = Base64.getUrlEncoder().withoutPadding()
        return encoder.encodeToString("{}".toByteArray()) + "." + encoder.encodeToString(Gson().toJson(claims).toByteArray()) + ".stand-in"
    }

    fun refresh(token: String?): Member? = refreshTokens.remove(token)

    fun expireTokens(guid: String?) = accessTokens.values.filter { it.member.guid == guid }.forEach { it.expired = true }

    /** Sends (keeps) a new verify code for a cellphone or email. */
    fun sendCode(target: String): String = (nextCode++).toString().also { codes[target] = it }

    fun checkCode(target: String?, code: String?): Boolean = target != null && code != null && codes[target] == code

    /** A cellphone as the stand-in keys it: country code and number without its leading 0 (886912345678). */
    fun phone(number: String?, countryCode: String? = null): String? {
        val digits = number?.filter(Char::isDigit)?.takeIf { it.isNotEmpty() } ?: return null
        return when {
            countryCode != null -> countryCode.filter(Char::isDigit) + digits.trimStart('0')
            digits.startsWith("0") -> "886" + digits.trimStart('0')
            else -> digits
        }
    }

}
