/*
 * Writes a course-details reply's items into the fragment's text view, one item per line, so
 * [Equations, Quadratics] becomes "Equations\nQuadratics". A missing body or missing items shows
 * the generic error toast on activity, while an empty list leaves the text empty.
 */
package com.valmerix.ui.fragments

import android.app.Activity
import android.widget.Toast
import com.valmerix.R
import com.valmerix.datamodels.Course
import com.valmerix.datamodels.CourseDetailsObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CourseDetailsCallback(
    private val fragment: ChapterWiseTestsFragment,
    private val activity: Activity,
    requestDescription: String,
    course: Course?,
    flag: Boolean
) : Callback<CourseDetailsObject> {
    override fun onResponse(call: Call<CourseDetailsObject>, response: Response<CourseDetailsObject>) {
        val items = response.body()?.items ?: return onFailure(call, null)
        fragment.itemsView.text = items.joinToString("\n")
    }

    override fun onFailure(call: Call<CourseDetailsObject>, t: Throwable?) {
        Toast.makeText(activity, R.string.something_went_wrong, Toast.LENGTH_SHORT).show()
    }
}
