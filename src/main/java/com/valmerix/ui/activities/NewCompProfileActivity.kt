/*
 * Another user's profile screen. onCreate wires the follow, block, unblock, compare and invite
 * buttons and starts seven loaders at once, each handed this activity so it can read the
 * activity's fields. The replies to the follow, block and loader calls are read by call name from
 * commonViewModel.reply, and the invite's coupon code is saved in defaultSharedPref.
 */
package com.valmerix.ui.activities

import android.content.SharedPreferences
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.valmerix.R
import com.valmerix.util.UserCacheManager
import com.valmerix.viewholderk.CommonViewModel

class NewCompProfileActivity : FragmentActivity() {
    val userCacheManager by lazy { UserCacheManager.getInstance(this) }
    val defaultSharedPref: SharedPreferences by lazy { PreferenceManager.getDefaultSharedPreferences(this) }
    val commonViewModel by lazy { ViewModelProvider(this)[CommonViewModel::class.java] }
    /**
     * Both are read from the intent on each access, so each is null when its extra is missing.
     */
    val userId: String? get() = intent.getStringExtra("user_id")
    val sourceUrl: String? get() = intent.getStringExtra("sourceUrl")
    var endDate = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_comp_profile)
        // Each click builds a fresh helper and invokes it, so no state carries over from one click
        // to the next.
        requireViewById<View>(R.id.follow).setOnClickListener { FollowUnFollowApiCall(this)() }
        requireViewById<View>(R.id.block).setOnClickListener { BlockUserCoroutine(this)() }
        requireViewById<View>(R.id.unblock).setOnClickListener { UnblockUserCoroutine(this)() }
        requireViewById<View>(R.id.compare).setOnClickListener(CompProfileClickListener(this, 0))
        requireViewById<View>(R.id.invite).setOnClickListener(CompProfileClickListener(this, 1))
        UserInfoApiCall(this)()
        CommonCountsApiCall(this)()
        TeacherUploadedDataApiCall(this)()
        UserTimelineCoroutine(this)()
        CreatedCoursesCoroutine(this)()
        OtherProfileTopResultCoroutine(this)()
        // A missing category_id gives 0.
        CategoryCoursesCoroutine(this, intent.getIntExtra("category_id", 0))()
    }
}
