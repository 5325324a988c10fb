/*
 * Join answer; isJoin stays null when the server omits it.
 */
package com.privovio.backend2.ocean.service.api.checkHasJoinedClub

data class HasJoinedClubComplete(val isJoin: Boolean?)
