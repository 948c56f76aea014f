/*
 * Launches the app under Robolectric with the course language set to de, then walks from the main
 * list's video card to the lesson list and through three video lessons. The CourseSteps helpers
 * find screens and list rows, tap views and read texts and visibility. assertVideo checks each
 * lesson's title, the HTML loaded into its WebView, and which of back and next show: the first
 * lesson has no back and the last no next.
 */
package app.jalvolio.com;

import static app.jalvolio.com.CourseSteps.row;
import static app.jalvolio.com.CourseSteps.screen;
import static app.jalvolio.com.CourseSteps.shown;
import static app.jalvolio.com.CourseSteps.tap;
import static app.jalvolio.com.CourseSteps.text;
import static app.jalvolio.com.CourseSteps.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import app.jalvolio.com.ui.MainActivity;
import app.jalvolio.com.ui.VideoLessonItemActivity;
import app.jalvolio.com.ui.VideoLessonsListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The video course of a language other than ru and en (here de), from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class VideoCourseTest {

    @Before
    public void setUp() {
        Host.begin();
    }

    @After
    public void tearDown() throws Exception {
        Host.end();
    }

    /** The video card, the list of video lessons, and a video lesson with back and next. */
    @Test
    public void videoCourseListAndLessons() {
        // Set before the launch, so the app starts in de.
        CourseSteps.setLanguage("de");
        Host host = new Host();
        host.launch(Host.launcherIntent(), 0);
        MainActivity main = screen(host, MainActivity.class);
        PreferencesHelper pref = new PreferencesHelper(Host.app());

        View card = row(host, main, R.id.recyclerView, 1, 0);
        // The de course list holds only the video card.
        assertEquals(1, ((RecyclerView) main.findViewById(R.id.recyclerView)).getChildCount());
        assertEquals(pref.get_title_video(), text(card, R.id.textTitle));
        // Three lessons, with a total time of 12.0 followed by the fetched minutes label.
        assertEquals("3", text(card, R.id.textNumberLessons));
        assertEquals("12.0 " + pref.get_courses_min(), text(card, R.id.textTimeReading));
        assertEquals(pref.get_courses_time_watching(), text(card, R.id.courseTime));
        // The video card shows neither earnings nor progress.
        assertFalse(shown(card, R.id.linEarn) || shown(card, R.id.linProgress));

        tap(host, card.findViewById(R.id.c));
        VideoLessonsListActivity list = screen(host, VideoLessonsListActivity.class);
        assertEquals(pref.get_title_video(), title(list));
        // The first and third lesson titles come in German.
        assertEquals("Was ist Forex?", text(row(host, list, R.id.recycler_view, 3, 0), R.id.textTitle));
        assertEquals("Risiko begrenzen mit Stop-Loss", text(row(host, list, R.id.recycler_view, 3, 2), R.id.textTitle));

        tap(host, row(host, list, R.id.recycler_view, 3, 1).findViewById(R.id.itemCourseCard));
        VideoLessonItemActivity second = screen(host, VideoLessonItemActivity.class);
        // The middle lesson shows both back and next.
        assertVideo(second, "Währungspaare richtig lesen", "lesson_2.mp4", true, true);

        tap(host, second, R.id.btn_next);
        VideoLessonItemActivity third = screen(host, VideoLessonItemActivity.class);
        // Next opens a new activity rather than reusing the current one.
        assertTrue(third != second);
        assertVideo(third, "Risiko begrenzen mit Stop-Loss", "lesson_3.mp4", true, false);

        host.back();
        // Back returns to the second lesson, so next left it on the stack.
        assertTrue(host.top() == second);
        tap(host, second, R.id.btn_back);
        VideoLessonItemActivity first = screen(host, VideoLessonItemActivity.class);
        assertTrue(first != second);
        // The first lesson shows next but no back.
        assertVideo(first, "Was ist Forex?", "lesson_1.mp4", false, true);
    }

    private static void assertVideo(Activity lesson, String title, String video, boolean back, boolean next) {
        assertEquals(title, title(lesson));
        // Reads the HTML last given to loadDataWithBaseURL, through the Robolectric shadow.
        String page = shadowOf((WebView) lesson.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
        // The page must carry the title as an h2 and name the video file.
        assertTrue(page, page.contains("<h2>" + title + "</h2>") && page.contains(video));
        // The title is the assert message, so a failure says which lesson broke.
        assertEquals(title, back, shown(lesson.getWindow().getDecorView(), R.id.btn_back));
        assertEquals(title, next, shown(lesson.getWindow().getDecorView(), R.id.btn_next));
    }
}
