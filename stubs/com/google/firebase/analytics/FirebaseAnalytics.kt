/* Stand-in for Firebase Analytics, which no registry here serves: each event goes to the log. */
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

class FirebaseAnalytics {
    fun logEvent(name: String, params: Bundle?) {
        // Writes the event to the log, unlike Firebase Analytics, which records it for Analytics
        // reporting.
        Log.i("FirebaseAnalytics", "$name $params")
    }

    companion object {
        fun getInstance(context: Context) = FirebaseAnalytics()
    }
}
