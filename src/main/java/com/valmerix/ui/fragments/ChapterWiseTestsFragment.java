/*
 * Shows a course's chapter-wise test items as lines in a single TextView, which is the fragment's
 * whole view. onViewCreated passes courseId, the Serializable course and false to a
 * CourseDetailsObserver on a fresh LiveData, and CourseDetailsCallback writes its text straight
 * into itemsView from the same package.
 */
package com.valmerix.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import com.valmerix.datamodels.Course;
import com.valmerix.datamodels.CourseDetailsObject;
import com.valmerix.util.UserCacheManager;

/** The chapter-wise tests of the course in the arguments "courseId" and "course". */
public class ChapterWiseTestsFragment extends Fragment {
    public UserCacheManager sessionManager;
    MutableLiveData<CourseDetailsObject> courseDetailsLiveData;
    TextView itemsView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        sessionManager = UserCacheManager.getInstance(requireContext());
        itemsView = new TextView(requireContext());
        return itemsView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The constructor is given null rather than no value, and that counts as a set value, so
        // the observer runs once with null as soon as the view starts.
        courseDetailsLiveData = new MutableLiveData<>(null);
        courseDetailsLiveData.observe(getViewLifecycleOwner(), new CourseDetailsObserver(this,
                requireArguments().getString("courseId"), (Course) requireArguments().getSerializable("course"), false));
    }
}
