/*
 * Runs the profile screen's calls through send and stores each reply, or its status-false refusal,
 * in a LiveData keyed by call name. reply creates that LiveData on first request, so an observer
 * can attach before the call is made. The Request methods launch in viewModelScope and return at
 * once. The other methods suspend until the value is set, and they must be called from a
 * main-thread coroutine, because setting value off the main thread throws.
 */
package com.valmerix.viewholderk

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.valmerix.retrofit2.RestClient
import com.valmerix.retrofit2.send
import kotlinx.coroutines.launch

/** The profile screen's calls; each one's reply, or its failure, lands in its LiveData. */
class CommonViewModel : ViewModel() {
    private val replies = HashMap<String, MutableLiveData<JsonObject>>()

    fun reply(call: String) = replies.getOrPut(call) { MutableLiveData() }

    private suspend fun post(call: String, map: Map<String, String>) {
        reply(call).value = RestClient.getApiService().send(call, map)
    }

    fun userInfoRequest(map: Map<String, String>) { viewModelScope.launch { post("userInfo", map) } }
    fun commonCountsRequest(map: Map<String, String>) { viewModelScope.launch { post("commonCounts", map) } }
    fun followUnFollowRequest(map: Map<String, String>) { viewModelScope.launch { post("followUnFollow", map) } }
    fun teacherUploadedDataRequest(map: Map<String, String>) { viewModelScope.launch { post("teacherUploadedData", map) } }
    suspend fun userTimeline(map: Map<String, String>) = post("userTimeline", map)
    suspend fun createdCourses(map: Map<String, String>) = post("createdCourses", map)
    suspend fun categoryCourses(map: Map<String, String>) = post("categoryCourses", map)
    suspend fun otherProfileTopResult(map: Map<String, String>) = post("otherProfileTopResult", map)
    suspend fun blockUser(map: Map<String, String>) = post("blockUser", map)
    suspend fun unblockUser(map: Map<String, String>) = post("unblockUser", map)
}
