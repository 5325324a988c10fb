/*
 * Exception carrying just an event code, without message or cause.
 */
package com.privovio.almevia.module.variable

import com.privovio.almevia.module.variable.loginlibraryenum.EventCode

class GalviLorException(val eventCode: EventCode) : Exception()
