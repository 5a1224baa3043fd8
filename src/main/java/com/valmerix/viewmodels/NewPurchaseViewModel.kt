/*
 * Holds the buy-together-package reply. buyTogetherPackage suspends until send returns and then
 * sets the reply directly, so it must run on the main thread.
 */
package com.valmerix.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.JsonObject
import com.valmerix.retrofit2.RestClient
import com.valmerix.retrofit2.send

class NewPurchaseViewModel : ViewModel() {
    val buyTogetherPackageReply = MutableLiveData<JsonObject>()

    suspend fun buyTogetherPackage(map: Map<String, String>) {
        buyTogetherPackageReply.value = RestClient.getApiService().send("buyTogetherPackage", map)
    }
}
