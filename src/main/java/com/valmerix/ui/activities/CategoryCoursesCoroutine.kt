/*
 * Requests the courses of one category: the id given at construction is sent as CategoryIds beside
 * token and apiKey, and CommonViewModel.categoryCourses runs in viewModelScope, so it stops if the
 * view model is cleared.
 */
package com.valmerix.ui.activities

import androidx.lifecycle.viewModelScope
import com.valmerix.retrofit2.CommonParams
import com.valmerix.viewholderk.CommonViewModel
import kotlinx.coroutines.launch

class CategoryCoursesCoroutine(
    private val activity: NewCompProfileActivity,
    private val categoryId: Int
) {
    operator fun invoke() {
        val builder = CommonParams.Builder()
        builder.add(activity.userCacheManager.getToken(), "token")
        builder.add("YOUR_API_KEY", "apiKey")
        builder.add(categoryId, "CategoryIds")
        val params = CommonParams(builder)
        val model: CommonViewModel = activity.commonViewModel
        val map = params.map
        model.viewModelScope.launch { model.categoryCourses(map) }
    }
}
