/*
 * Exception that carries a numeric code alongside a message, both readable as properties.
 */
package com.privovio.community.source.remote.service.note.exception

class NoteException(val code: Int, override val message: String) : Exception()
