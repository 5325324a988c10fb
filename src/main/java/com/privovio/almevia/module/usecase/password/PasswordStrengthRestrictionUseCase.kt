package com.privovio.almevia.module.usecase.password

/**
 * A password the library accepts: 6 to 20 letters and digits, with at least one of each.
 */
class PasswordStrengthRestrictionUseCase {
    operator fun invoke(password: String): Boolean =
        Regex("[A-Za-z0-9]{6,20}").matches(password) && password.any(Char::isLetter) && password.any(Char::isDigit)
}
