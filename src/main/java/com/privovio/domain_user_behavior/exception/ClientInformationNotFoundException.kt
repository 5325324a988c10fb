package com.privovio.domain_user_behavior.exception

/**
 * A exception represents the ClientInformation is not found.
 * @param message The error message.
 */
class ClientInformationNotFoundException(
    override val message: String = "ClientInformation not found."
): Exception()
