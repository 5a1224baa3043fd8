/*
 * Declares the backend's POST calls for Retrofit and builds a client for them. send names the
 * endpoint at run time and turns any exception into a JSON reply with status false and the
 * exception's message, so callers read one shape whether the call worked or failed.
 */
package com.valmerix.retrofit2

import android.os.Handler
import android.os.Looper
import com.google.gson.JsonObject
import com.valmerix.datamodels.CourseDetailsObject
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface ApiService {
    @FormUrlEncoded @POST("{call}")
    suspend fun post(@Path("call") call: String, @FieldMap map: Map<String, String>): JsonObject

    @FormUrlEncoded @POST("getUserSpecificCouponCode")
    fun getUserSpecificCouponCode(@FieldMap map: Map<String, String>): Call<JsonObject>

    @FormUrlEncoded @POST("getAllCourseDetails")
    fun getAllCourseDetails(@FieldMap map: Map<String, String>): Call<CourseDetailsObject>

    @FormUrlEncoded @POST("getCourseDetailsLogout")
    fun getCourseDetailsLogout(@FieldMap map: Map<String, String>): Call<CourseDetailsObject>

    @Multipart @POST("uploadProfileImage")
    fun uploadProfileImage(@Part file: MultipartBody.Part?, @Part apiKey: MultipartBody.Part, @Part token: MultipartBody.Part?): Call<JsonObject>
}

/** The reply to [call], or a refusal of the same shape when the call fails. */
suspend fun ApiService.send(call: String, map: Map<String, String>): JsonObject = try {
    post(call, map)
} catch (e: Exception) {
    JsonObject().apply { addProperty("status", false); addProperty("message", e.message) }
}

/**
 * getApiService builds a fresh Retrofit on every call and rereads the property each time, so a
 * base URL set after start-up, as each test sets, takes effect; the URL must end in a slash or
 * Retrofit throws.
 */
object RestClient {
    /** Replies come on the main thread from the server at the system property valmerix.baseUrl. */
    @JvmStatic
    fun getApiService(): ApiService = Retrofit.Builder()
        .baseUrl(System.getProperty("valmerix.baseUrl", "http://localhost:8080/"))
        .addConverterFactory(GsonConverterFactory.create())
        .callbackExecutor(Handler(Looper.getMainLooper())::post)
        .build().create(ApiService::class.java)

    @JvmStatic
    fun getUploadService() = getApiService()
}
