package com.valmerix.ui.activities

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.valmerix.retrofit2.CommonParams
import kotlinx.coroutines.launch

class BuyTogetherPackageCoroutine(private val activity: MyPurchasesActivityK) {
    operator fun invoke() {
        val builder = CommonParams.Builder()
        builder.add("YOUR_API_KEY", "apiKey")
        builder.add(activity.userCacheManager?.getToken(), "token")
        builder.add(activity.catId, "catId")
        val params = CommonParams(builder)
        val bundle = Bundle()
        bundle.putString("apiName", "apiCallForBuyTogetherPackageNew")
        bundle.putString("params", (params.map - "token").toString())
        // The param map, less the token, is logged to Firebase Analytics before the request
        // starts.
        activity.firebaseAnalytics.logEvent("MyPurchaseActivityK", bundle)
        // Reading value forces the lazy view model.
        val viewModel = activity.newPurchaseViewModelLazy.value
        val map = params.map
        viewModel.viewModelScope.launch { viewModel.buyTogetherPackage(map) }
    }
}
