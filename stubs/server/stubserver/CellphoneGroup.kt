// Part of the stand-in backend server (stubs/server, test code; see README): not the real service.
package stubserver

import okhttp3.mockwebserver.MockResponse

/**
 * Cellphone accounts: verify codes for registration and binding, registration with an MD5
 * password, password reset by cellphone, binding and account info. Errors come in the 200 body
 * (the binding calls with the codes the white list reads: 2 wrong code, 3 bound elsewhere).
 */
object CellphoneGroup : ServiceGroup("mobile.service.example", "mobile/cellphone/") {
    /** Cellphones whose registration code was checked. */
    private val verified = mutableSetOf<String>()

    override fun reset() = verified.clear()

    private fun success() = ok(mapOf("IsSuccess" to true))

    override fun answer(call: Call): MockResponse? {
        val form = call.form
        val phone = Members.phone(form["cellphone"], form["countryCode"])
        return when (call.path.removePrefix(prefix)) {
            "verifycode" -> when {
                phone == null -> okWithError(101, "Wrong cellphone")
                Members.find(phone) != null -> okWithError(102, "Cellphone already registered")
                else -> Members.sendCode(phone).let { success() }
            }
            "checkverifycode" ->
                if (Members.checkCode(phone, form["verifyCode"])) verified.add(phone!!).let { success() }
                else okWithError(103, "Wrong verify code")
            "register" -> when {
                phone == null || phone !in verified -> okWithError(103, "Cellphone not verified")
                Members.find(phone) != null -> okWithError(102, "Cellphone already registered")
                else -> Members.create(null, phone, form["password"].orEmpty()).let { verified.remove(phone); success() }
            }
            "forgotpassword" ->
                if (Members.find(phone) == null) okWithError(104, "No such account")
                else Members.sendCode(phone!!).let { success() }
            else -> member(call, phone)
        }
    }

    /** The calls of a signed-in member. */
    private fun member(call: Call, phone: String?): MockResponse? {
        val member = Members.of(call) ?: return unauthorized()
        val form = call.form
        return when (call.path.removePrefix(prefix)) {
            "galvilor" -> when {
                phone == null -> okWithError(101, "Wrong cellphone")
                Members.find(phone).let { it != null && it != member } -> okWithError(3, "Cellphone bound to another member")
                else -> Members.sendCode(phone).let { success() }
            }
            "checkbindingverifycode" ->
                if (Members.checkCode(phone, form["verifyCode"])) { member.phone = phone; success() }
                else okWithError(2, "Wrong verify code")
            "accountinfo" -> ok(mapOf(
                "ContactEmail" to member.email.orEmpty(), "HasBindingAccount" to (member.email != null),
                "HasUnverifiedContactEmail" to false, "FbMail" to "", "FbUrl" to "",
                "Cellphone" to member.phone.orEmpty(), "RegisterTime" to 0L
            ))
            "unbind" -> { member.phone = null; success() }
            "updatepassword" ->
                if (member.password != form["oldPassword"]) okWithError(105, "Wrong password")
                else { member.password = form["newPassword"].orEmpty(); success() }
            else -> null
        }
    }
}
