/*
 * The single test seeds quiz results for the first lesson, launches from the launcher and opens
 * the second lesson of the first course through the main and course-list screens. It then steps to
 * the neighbouring lessons with next and back, and uses the system's Back, which Host answers by
 * restarting the lesson below. The CourseSteps helpers do the taps and read titles, texts and
 * visibility.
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
import android.content.Intent;
import android.webkit.WebView;

import app.jalvolio.com.ui.LessonItemActivity;
import app.jalvolio.com.ui.LessonsListActivity;
import app.jalvolio.com.ui.MainActivity;
import app.jalvolio.com.ui.QuizActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Reading a lesson, from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class LessonTest {

    @Before
    public void setUp() {
        // The Host is built inside the test, after the database is seeded.
        Host.begin();
    }

    @After
    public void tearDown() throws Exception {
        Host.end();
    }

    /**
     * A lesson's HTML, earnings and buttons; next and back open the neighbours, and after the
     * system's Back the earlier screen still acts on its own lesson; the quiz button only while
     * questions are unanswered; the start-trading link with the language filled in.
     */
    @Test
    public void readLessonsStepAndOpenTheQuiz() {
        // After begin dropped the earlier instance, this is a fresh database, filled before any
        // activity starts.
        DBHelper db = DBHelper.getInstance(Host.app());
        db.insertResult(1, "forex", 0, 2, 150); // the first lesson's quiz is done
        db.insertResult(1, "forex", 1, 0, 150);
        Host host = new Host();
        // With 0 ms, run makes a single looper pass before the helpers take over.
        host.launch(Host.launcherIntent(), 0);
        MainActivity main = screen(host, MainActivity.class);
        tap(host, row(host, main, R.id.recyclerView, 3, 0).findViewById(R.id.c));
        LessonsListActivity list = screen(host, LessonsListActivity.class);
        tap(host, row(host, list, R.id.recycler_view, 3, 1).findViewById(R.id.itemCourseCard));

        LessonItemActivity second = screen(host, LessonItemActivity.class);
        // The second lesson shows both neighbour buttons and the quiz button, with nothing earned.
        assertLesson(second, "Currency pairs and quotes", "$0", true, true, true);
        // The WebView's shadow keeps the data of its last loadDataWithBaseURL call, which is the
        // page's full HTML.
        String page = shadowOf((WebView) second.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("<h2>Currency pairs and quotes</h2><p>The first currency of a pair"));
        assertTrue(page, page.startsWith("<HTML><HEAD>") && page.endsWith("</body></HTML>"));

        tap(host, second, R.id.btn_next);
        Activity third = screen(host, LessonItemActivity.class);
        // Next starts a new lesson activity rather than reusing the current one.
        assertTrue(third != second);
        assertLesson(third, "Pips, lots and leverage", "$0", true, false, true);

        host.back();
        assertTrue(host.top() == second);
        tap(host, second, R.id.btn_back);
        Activity first = screen(host, LessonItemActivity.class);
        assertTrue(first != second);
        // The first lesson shows 300 earned, no back button and no quiz button; its quiz results
        // were seeded above.
        assertLesson(first, "What is Forex?", "$300", false, true, false);

        host.back();
        assertTrue(host.top() == second);
        // The link the remote config gives (the stand-in's fetch brings none, so it is set here).
        new PreferencesHelper(Host.app()).set_content_button("https://trade.example/{language}/start?lang={language}");
        second.findViewById(R.id.start_trading).performClick();
        // peek leaves the intent queued. The run below lets follow() discard it, because it
        // resolves to no activity of this app.
        Intent link = shadowOf(Host.app()).peekNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        // Both language placeholders are filled in.
        assertEquals("https://trade.example/en/start?lang=en", link.getDataString());
        host.run(100);

        tap(host, second, R.id.btn_get_earn);
        QuizActivity quiz = screen(host, QuizActivity.class);
        assertEquals("Currency pairs and quotes", title(quiz));
        // Opening the quiz finishes the lesson that opened it.
        assertTrue(second.isFinishing());
    }

    /**
     * The title serves as the message of the visibility checks, so a failure names the lesson.
     */
    private static void assertLesson(Activity lesson, String title, String earned, boolean back, boolean next, boolean quiz) {
        assertEquals(title, title(lesson));
        assertEquals(earned, text(lesson.getWindow().getDecorView(), R.id.text_earn));
        assertEquals(title, back, shown(lesson.getWindow().getDecorView(), R.id.btn_back));
        assertEquals(title, next, shown(lesson.getWindow().getDecorView(), R.id.btn_next));
        assertEquals(title, quiz, shown(lesson.getWindow().getDecorView(), R.id.btn_get_earn));
        assertFalse(lesson.isFinishing());
    }
}
