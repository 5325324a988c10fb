/*
 * Plain-text MIME type, named for form-data text fields.
 */
package com.privovio.community.source

const val FORM_DATA_TEXT = "text/plain"
