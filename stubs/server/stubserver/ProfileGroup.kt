// Part of the stand-in backend server (stubs/server, test code; see README): not the real service.
package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.UUID
import okhttp3.mockwebserver.MockResponse
import stubserver.Members.Member

/**
 * Profiles: sign-up by cellphone or email with a verify code and a registration code, password
 * reset and change, linking a cellphone, email or Facebook, turning a guest into a member, and the
 * GraphQL-style profile fields (id, nickname, image, email, cellphoneNumber).
 */
object ProfileGroup : ServiceGroup("mobile.service.example", "profile/") {
    /** Registration codes given for a right verify code, by cellphone or email. */
    private val registrations = mutableMapOf<String, String>()

    override fun reset() = registrations.clear()

    private val wrongCode get() = error(400, 1002, "Wrong verify code")

    override fun answer(call: Call): MockResponse? {
        val json = call.json
        val email = json.get("email")?.asString
        val phone = Members.phone(json.get("cellphoneNumber")?.asString)
        val target = phone ?: email
        val code = json.get("code")?.asString
        val password = json.get("password")?.asString.orEmpty()
        when (call.path.removePrefix(prefix)) {
            "signup/phone", "signup/email" -> {
                if (target == null) return error(400, 1000, "Wrong account")
                if (Members.find(target) != null) return error(400, 1001, "Account already registered")
                Members.sendCode(target)
                return noContent()
            }
            "signup/phone/code", "signup/email/code" -> {
                if (!Members.checkCode(target, code)) return wrongCode
                return ok(mapOf("registrationCode" to registrations.getOrPut(target!!) { "reg-" + UUID.randomUUID() }))
            }
            "signup/phone/complete", "signup/email/complete" -> {
                if (target == null || registrations[target] != code) return error(400, 1003, "Wrong registration code")
                registrations.remove(target)
                return ok(mapOf("memberId" to Members.create(email, phone, password).id))
            }
            "phone/code", "email/code" -> {
                if (target == null) return error(400, 1000, "Wrong account")
                Members.sendCode(target)
                return noContent()
            }
            "password/forgot/email" -> {
                if (Members.find(email) == null) return error(400, 1004, "No such account")
                Members.sendCode(email!!)
                return noContent()
            }
            // The app reads a wrong code at the cellphone check as code 3 (the visitor bind's verify step).
            "phone/code/check", "email/code/check" -> return if (Members.checkCode(target, code)) noContent()
                else if (phone != null) error(400, 3, "Wrong verify code") else wrongCode
            "password/reset/phone", "password/reset/email" -> {
                val member = Members.find(target) ?: return error(400, 1004, "No such account")
                if (!Members.checkCode(target, code)) return wrongCode
                member.password = password
                return noContent()
            }
        }
        val member = Members.of(call) ?: return unauthorized()
        return when (call.path.removePrefix(prefix)) {
            "account" -> ok(mapOf("email" to member.email, "cellphoneNumber" to member.phone, "isGuest" to member.isGuest))
            "password" ->
                if (member.password != json.get("oldPassword")?.asString) error(400, 1005, "Wrong password")
                else { member.password = json.get("newPassword").asString; noContent() }
            "link/phone", "link/email", "link/contactemail" -> {
                if (!Members.checkCode(target, code)) return wrongCode
                if (phone != null) member.phone = phone else member.email = email
                noContent()
            }
            "link/facebook" -> {
                val token = json.get("token")?.asString.orEmpty()
                if (token.isBlank()) return error(400, 1006, "Token not verified")
                IdentityProviderGroup.link(token, member)
                noContent()
            }
            "guest/convert/phone", "guest/convert/email" -> {
                if (!member.isGuest) return error(400, 1007, "Not a guest")
                if (!Members.checkCode(target, code)) return wrongCode
                if (Members.find(target) != null) return error(400, 1001, "Account already registered")
                member.phone = phone ?: member.phone
                member.email = email ?: member.email
                member.password = password
                member.isGuest = false
                noContent()
            }
            "graphql/me" -> ok(fields(member, json.get("fields")?.asString))
            "graphql/users" -> ok(JsonArray().apply {
                json.getAsJsonArray("ids")?.mapNotNull { id -> Members.members.firstOrNull { it.id == id.asLong } }
                    ?.forEach { add(fields(it, json.get("fields")?.asString)) }
            })
            "graphql/me/mutation" -> {
                val values = json.getAsJsonObject("variables") ?: JsonObject()
                values.get("nickname")?.let { member.nickname = it.asString }
                values.get("image")?.let { member.image = it.asString }
                ok(fields(member, json.get("fields")?.asString))
            }
            else -> null
        }
    }

    /** The asked fields ("{ id nickname }") of a member. */
    private fun fields(member: Member, asked: String?) = JsonObject().apply {
        asked.orEmpty().removeSurrounding("{", "}").trim().split(Regex("\\s+")).forEach {
            when (it) {
                "id" -> addProperty(it, member.id)
                "nickname" -> addProperty(it, member.nickname)
                "image" -> addProperty(it, member.image)
                "email" -> addProperty(it, member.email)
                "cellphoneNumber" -> addProperty(it, member.phone)
            }
        }
    }
}
