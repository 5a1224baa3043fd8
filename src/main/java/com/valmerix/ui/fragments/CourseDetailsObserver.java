/*
 * Reacts to each course-details update by building request parameters from the session token and
 * the stored course id, then starting an asynchronous course-details call whose response goes to a
 * CourseDetailsCallback with the stored course and flag.
 */
package com.valmerix.ui.fragments;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.valmerix.datamodels.Course;
import com.valmerix.datamodels.CourseDetailsObject;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;

public final class CourseDetailsObserver implements Observer<CourseDetailsObject> {
    public final ChapterWiseTestsFragment fragment;
    public final String courseId;
    public final Course course;
    public final boolean flag;

    public CourseDetailsObserver(ChapterWiseTestsFragment chapterWiseTestsFragment, String courseId, Course course, boolean flag) {
        this.fragment = chapterWiseTestsFragment;
        this.courseId = courseId;
        this.course = course;
        this.flag = flag;
    }

    /**
     * The emitted value plays no part in the request, which depends only on the constructor fields
     * and the current session token.
     */
    @Override
    public final void onChanged(CourseDetailsObject courseDetailsObject) {
        CommonParams.Builder builder = new CommonParams.Builder();
        builder.add("YOUR_API_KEY", "apiKey");
        // The token is sent even when empty, and is read again below to choose the endpoint.
        builder.add(fragment.sessionManager.getToken(), "token");
        builder.add(this.courseId, "courseId");
        builder.add("", "lastUpdateDateTime");
        builder.add(Boolean.FALSE, "userTriggered");
        builder.add("", "sourceUrl");
        // One params object supplies both the map sent to the server and the string handed to the
        // callback.
        CommonParams params = new CommonParams(builder);
        // Logged-in users fetch the full course details, others use the logged-out endpoint
        (!TextUtils.isEmpty(fragment.sessionManager.getToken()) ? RestClient.getApiService().getAllCourseDetails(params.toMap())
                : RestClient.getApiService().getCourseDetailsLogout(params.toMap()))
                .enqueue(new CourseDetailsCallback(fragment, fragment.requireActivity(), params.toString(), this.course, this.flag));
        if (courseDetailsObject != null) {
            courseDetailsObject.getItems().size();
        }
    }
}
