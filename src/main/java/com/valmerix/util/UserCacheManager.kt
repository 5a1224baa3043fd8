/*
 * Reads the session token from the user_cache preferences. getToken gives an empty string, never
 * null, when no token is stored, and every getInstance wraps the same preferences.
 */
package com.valmerix.util

import android.content.Context
import android.content.SharedPreferences

/** The signed-in user's session, kept by the login screen under "token" in "user_cache". */
class UserCacheManager private constructor(private val prefs: SharedPreferences) {
    fun getToken(): String = prefs.getString("token", null) ?: ""

    companion object {
        @JvmStatic
        fun getInstance(context: Context) =
            UserCacheManager(context.getSharedPreferences("user_cache", Context.MODE_PRIVATE))
    }
}
