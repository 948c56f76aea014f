/*
 * Callback that receives a clicked Lessons item together with its list position.
 */
package app.jalvolio.com.listener;

import app.jalvolio.com.model.Lessons;

public interface OnLessonItemClickListener {
    void onLessonItemClick(Lessons item, int position);
}
