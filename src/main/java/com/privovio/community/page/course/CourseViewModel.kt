/*
 * Reads the course URL from shared preferences once, at creation, and returns that same value
 * afterward.
 */
package com.privovio.community.page.course

import androidx.lifecycle.ViewModel
import com.privovio.community.utils.CommunitySharedPreferences

class CourseViewModel(
    sharedPreferences: CommunitySharedPreferences
) : ViewModel() {

    private val _course: String = sharedPreferences.course

    fun getCourseUrl(): String = _course
}
