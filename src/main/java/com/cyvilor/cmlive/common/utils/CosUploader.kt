/*
 * Sends a local image as a multipart part named "file" and hands the answer's img to the callback.
 * No error handler is registered.
 */
package com.cyvilor.cmlive.common.utils

import android.content.Context
import com.cyvilor.cmlive.bus.ResultObserver
import com.cyvilor.cmlive.common.ext.mapData
import com.cyvilor.cmlive.net.RetrofitClient
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

/**
 * Uploads a picked image to the backend and hands back the URL it is served at.
 */
class CosUploader {

    fun uploadFile(context: Context?, localPath: String, successCallback: (String) -> Unit) {
        val file = File(localPath)
        // The type comes from the extension alone: ".png" in any case gives image/png, and
        // everything else is sent as image/jpeg.
        val type = MediaType.parse(if (file.name.endsWith(".png", true)) "image/png" else "image/jpeg")
        val part = MultipartBody.Part.createFormData("file", file.name, RequestBody.create(type, file))
        RetrofitClient.getApiService().uploadImage(part)
            .mapData()
            .subscribe(ResultObserver {
                onSuccess { successCallback(it.img) }
            })
    }
}
