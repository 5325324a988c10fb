/*
 * Declares DonateInfo as an empty class that holds no values.
 */
package com.privovio.backend2.forumocean.service.api.relationship.getdonate

class DonateInfo
