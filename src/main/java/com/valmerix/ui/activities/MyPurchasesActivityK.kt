/*
 * A purchases screen that runs BuyTogetherPackageCoroutine as soon as it is created and exposes
 * the fields it reads. catId comes from the intent on each access and is null when the extra is
 * absent.
 */
package com.valmerix.ui.activities

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.analytics.FirebaseAnalytics
import com.valmerix.util.UserCacheManager
import com.valmerix.viewmodels.NewPurchaseViewModel

class MyPurchasesActivityK : FragmentActivity() {
    val userCacheManager: UserCacheManager? by lazy { UserCacheManager.getInstance(this) }
    val catId: String? get() = intent.getStringExtra("catId")
    val firebaseAnalytics by lazy { FirebaseAnalytics.getInstance(this) }
    /**
     * Kept as a Lazy rather than a delegate, so callers read .value; the model is scoped to this
     * activity and outlives its configuration changes.
     */
    val newPurchaseViewModelLazy = lazy { ViewModelProvider(this)[NewPurchaseViewModel::class.java] }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BuyTogetherPackageCoroutine(this)()
    }
}
