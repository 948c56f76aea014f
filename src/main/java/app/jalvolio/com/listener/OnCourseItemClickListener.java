/*
 * Callback that receives the Courses object of a clicked item.
 */
package app.jalvolio.com.listener;

import app.jalvolio.com.model.Courses;

public interface OnCourseItemClickListener {
    void onCourseItemClick(Courses course);
}
