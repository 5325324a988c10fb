package com.privovio.backend2.chat.service

import com.privovio.backend2.base.extension.checkIsSuccessful
import com.privovio.backend2.base.extension.requireBody

import java.io.File

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody

/**
 * Upload the image and return the response body.
 *
 * @param photoFile Image file to upload.
 */
suspend fun ChatRoomWebImpl.uploadPhoto(photoFile: File): Result<ResponseBody> {
    return runCatching {
        val mediaType = "multipart/form-data".toMediaType()

        // The file is read when the request is written, so a missing or unreadable file fails
        // then, as a failed Result.
        val requestFile = photoFile.asRequestBody(mediaType)
        val body =
            MultipartBody.Part.createFormData(
                "formFile",
                photoFile.name,
                requestFile
            )

        // The status is checked before the body is required.
        roomApi.uploadImage(body).checkIsSuccessful().requireBody()
    }
}
