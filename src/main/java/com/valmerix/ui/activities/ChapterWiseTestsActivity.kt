/*
 * Hosts ChapterWiseTestsFragment full-screen, with the intent's extras as its arguments; when the
 * activity is re-created, the restored fragment is kept and no second one is added.
 */
package com.valmerix.ui.activities

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.valmerix.ui.fragments.ChapterWiseTestsFragment

class ChapterWiseTestsActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .add(android.R.id.content, ChapterWiseTestsFragment::class.java, intent.extras).commit()
    }
}
