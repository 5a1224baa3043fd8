/*
 * Handles two profile buttons, chosen by type: 0 only logs a comparison-click analytics event, and
 * any other value logs an invite event and then shares a referral link. The referral code is
 * cached in default shared preferences under user_coupon_code. When the cached code is empty, the
 * listener fetches it with getUserSpecificCouponCode and leaves the response to
 * CouponCodeCallback; otherwise it builds the share text at once.
 */
package com.valmerix.ui.activities

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.valmerix.R
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.google.firebase.analytics.FirebaseAnalytics

class CompProfileClickListener(
    private val activity: NewCompProfileActivity,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (type == 0) {
            val analytics = FirebaseAnalytics.getInstance(activity)
            analytics.logEvent("OtherProfile_Comparison_click", null)
        } else {
            val analytics = FirebaseAnalytics.getInstance(activity)
            analytics.logEvent("Otherprofile_invite_friend_click", null)
            // An empty or absent code means there is nothing to share yet, so this click only
            // starts the fetch and no share sheet opens.
            if (TextUtils.isEmpty(activity.defaultSharedPref.getString("user_coupon_code", ""))) {
                val builder = CommonParams.Builder()
                builder.add(activity.userCacheManager.getToken(), "token")
                builder.add("YOUR_API_KEY", "apiKey")
                val params = CommonParams(builder)
                params.map.let {
                    RestClient.getApiService().getUserSpecificCouponCode(it).enqueue(CouponCodeCallback(activity))
                }
            } else {
                if (!TextUtils.isEmpty(activity.defaultSharedPref.getString("user_coupon_code", ""))) {
                    // The cached code is appended as the store link's referrer value, so code AB12
                    // ends the text with referrer=AB12.
                    val shareText =
                        "Hey, I am using the StudyNest app for learning videos, tests & discussions. " +
                                "I am sure you would love it too! It will be fun together, just try it out: " +
                                "https://play.google.com/store/apps/details?id=com.studynest.app&referrer=" +
                                activity.defaultSharedPref.getString("user_coupon_code", "")
                    val sendIntent = Intent()
                    sendIntent.action = Intent.ACTION_SEND
                    sendIntent.type = "text/plain"
                    sendIntent.putExtra(Intent.EXTRA_TEXT, shareText)
                    // createChooser always shows the app picker, even when a default handler for
                    // text/plain exists.
                    activity.startActivity(Intent.createChooser(sendIntent, "Share using"))
                } else {
                    Toast.makeText(activity, R.string.something_went_wrong, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
