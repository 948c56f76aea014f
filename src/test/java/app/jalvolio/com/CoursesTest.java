/*
 * Drives the course screens through Host and CourseSteps, and calls LessonsUtil, QuizUtil and
 * ContentUtil directly. Results are seeded with DBHelper.insertResult before the app starts, and
 * the cards and lesson rows are checked against figures derived from the documents and those
 * results. One test points the jalvolio.server property at a closed port, so the bundled documents
 * are used instead of downloads. Another writes its own content and tests documents through
 * PreferencesHelper. Host.begin and Host.end bracket every test.
 */
package app.jalvolio.com;

import static app.jalvolio.com.CourseSteps.answer;
import static app.jalvolio.com.CourseSteps.forexLessons;
import static app.jalvolio.com.CourseSteps.row;
import static app.jalvolio.com.CourseSteps.screen;
import static app.jalvolio.com.CourseSteps.shown;
import static app.jalvolio.com.CourseSteps.tap;
import static app.jalvolio.com.CourseSteps.text;
import static app.jalvolio.com.CourseSteps.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import app.jalvolio.com.model.Lessons;
import app.jalvolio.com.ui.LessonItemActivity;
import app.jalvolio.com.ui.LessonsListActivity;
import app.jalvolio.com.ui.MainActivity;
import app.jalvolio.com.ui.QuizActivity;
import app.jalvolio.com.util.ContentUtil;
import app.jalvolio.com.util.LessonsUtil;
import app.jalvolio.com.util.QuizUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;

/**
 * Course cards and a course's lessons, from the launcher; then the parsing of the content
 * and tests documents into lessons and quizzes, and the bundled documents' language fallback.
 */
@RunWith(RobolectricTestRunner.class)
public class CoursesTest {

    private DBHelper db;
    /**
     * Used both to store documents and language and to read the translated titles and minute word
     * the cards are compared with.
     */
    private PreferencesHelper pref;

    @Before
    public void setUp() {
        Host.begin();
        db = DBHelper.getInstance(Host.app());
        pref = new PreferencesHelper(Host.app());
    }

    @After
    public void tearDown() throws Exception {
        Host.end();
    }

    /** In English on the served documents: three cards with count, minutes, earnings, percent. */
    @Test
    public void courseCardsFromServedDocuments() {
        // The last argument is the money a result earns. The two forex results give $300, and the
        // forex card shows 33% with one of its three lessons done. The cfd result earns $150 but
        // leaves its lesson unfinished, so that card shows 0%.
        db.insertResult(1, "forex", 0, 2, 150); // both questions of the first forex lesson answered
        db.insertResult(1, "forex", 1, 0, 150);
        db.insertResult(2, "cfd", 0, 0, 150); // one of two in the second cfd lesson
        Host host = new Host();
        host.launch(Host.launcherIntent(), 0);
        MainActivity main = screen(host, MainActivity.class);

        // The minutes text is the number, then a space, then the translated minute word.
        String min = " " + pref.get_courses_min();
        assertCard(row(host, main, R.id.recyclerView, 3, 0), pref.get_title_forex(), "15" + min, "3", "$300", 33);
        assertCard(row(host, main, R.id.recyclerView, 3, 1), pref.get_title_cfd(), "15" + min, "3", "$150", 0);
        assertCard(row(host, main, R.id.recyclerView, 3, 2), pref.get_title_crypto(), "14" + min, "3", "$0", 0);
    }

    /**
     * In Russian before any download: the server can't be reached, so the cards come from
     * the bundled Russian documents.
     */
    @Test
    public void courseCardsBeforeAnyDownloadInRussian() throws IOException {
        CourseSteps.setLanguage("ru");
        // Port 0 asks the system for a free port. The socket closes when the block ends, so
        // nothing listens at that address and the download fails.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("jalvolio.server", "http://127.0.0.1:" + closed.getLocalPort());
        }
        // One result is enough for the crypto course here: its card shows $150 and 100%, its only
        // bundled Russian lesson being done.
        db.insertResult(1, "crypto", 0, 1, 150);
        Host host = new Host();
        host.launch(Host.launcherIntent(), 0);
        MainActivity main = screen(host, MainActivity.class);

        String min = " " + pref.get_courses_min();
        // Each card shows one lesson, so each minutes figure is that one lesson's time.
        assertCard(row(host, main, R.id.recyclerView, 3, 0), pref.get_title_forex(), "4" + min, "1", "$0", 0);
        assertCard(row(host, main, R.id.recyclerView, 3, 1), pref.get_title_cfd(), "3" + min, "1", "$0", 0);
        assertCard(row(host, main, R.id.recyclerView, 3, 2), pref.get_title_crypto(), "5" + min, "1", "$150", 100);
    }

    /**
     * The title is the message of every assertion, so a failure names the card. The percent must
     * agree as text and as progress bar value, and both the earnings and progress blocks must be
     * shown.
     */
    private static void assertCard(View card, String title, String minutes, String lessons, String earned, int percent) {
        assertEquals(title, text(card, R.id.textTitle));
        assertEquals(title, minutes, text(card, R.id.textTimeReading));
        assertEquals(title, lessons, text(card, R.id.textNumberLessons));
        assertEquals(title, earned, text(card, R.id.textEarn));
        assertEquals(title, percent + "%", text(card, R.id.textPercent));
        assertEquals(title, percent, ((ProgressBar) card.findViewById(R.id.progressBar)).getProgress());
        assertTrue(shown(card, R.id.linEarn) && shown(card, R.id.linProgress));
    }

    /**
     * The forex course's lessons with percent, earnings and status icons; after the first
     * lesson's quiz is done, the list shows it on return.
     */
    @Test
    public void lessonListShowsProgressAndReloadsOnReturn() {
        Host host = new Host();
        LessonsListActivity list = forexLessons(host);

        assertEquals(pref.get_title_forex(), title(list));
        View first = row(host, list, R.id.recycler_view, 3, 0);
        // The course percent sits outside the rows, so it is looked up from the whole window.
        assertEquals("0%", text(list.getWindow().getDecorView(), R.id.text_percent));
        assertEquals("What is Forex?", text(first, R.id.textTitle));
        assertEquals("4 " + pref.get_courses_min(), text(first, R.id.textTimeReading));
        assertEquals("2", text(first, R.id.textNumberQuestion));
        assertEquals("$0", text(first, R.id.textEarn));
        // ic_fail marks a lesson whose quiz is not yet done.
        assertEquals(R.drawable.ic_fail, icon(first));

        // The first lesson's quiz, both answers right, then back to the lessons.
        tap(host, first.findViewById(R.id.itemCourseCard));
        tap(host, screen(host, LessonItemActivity.class), R.id.btn_get_earn);
        QuizActivity quiz = screen(host, QuizActivity.class);
        // Answers 2 and then 0 are the right ones for the first served lesson's two questions.
        answer(host, quiz, 2);
        tap(host, quiz, R.id.btn_next_question);
        answer(host, quiz, 0);
        tap(host, quiz, R.id.btn_get_lesson);

        // The same list instance comes back, so its figures change only by reloading on return,
        // which the wait below gives time for; 33% is one of three lessons.
        assertTrue(list == screen(host, LessonsListActivity.class));
        CourseSteps.until(host, "percent reloaded", () -> "33%".equals(text(list.getWindow().getDecorView(), R.id.text_percent)));
        first = row(host, list, R.id.recycler_view, 3, 0);
        // $300 is what the two right answers earn; the second lesson is untouched and keeps
        // ic_fail.
        assertEquals("$300", text(first, R.id.textEarn));
        assertEquals(R.drawable.ic_success, icon(first));
        View second = row(host, list, R.id.recycler_view, 3, 1);
        assertEquals("$0", text(second, R.id.textEarn));
        assertEquals(R.drawable.ic_fail, icon(second));
    }

    private static int icon(View row) {
        ImageView status = row.findViewById(R.id.imageStatus);
        assertTrue(status.isShown());
        // Robolectric records which resource a drawable was created from, so the icon is compared
        // by resource id.
        return shadowOf(status.getDrawable()).getCreatedFromResId();
    }

    /**
     * Three forex lessons of 4, 5 and 6 minutes, hence the 15 minutes checked below.
     */
    private static final String CONTENT = "{\"info\":{\"forex\":{\"item\":["
            + lesson(1, 4) + "," + lesson(2, 5) + "," + lesson(3, 6) + "]}}}";

    private static String lesson(int id, int minutes) {
        return "{\"id\":" + id + ",\"title\":\"L" + id + "\",\"time_reading_minutes\":" + minutes
                + ",\"image_url\":\"u\",\"description\":\"d\",\"content\":\"<p>" + id + "</p>\"}";
    }

    /**
     * Answer 0 is wrong, worth nothing and has an image_url. Answer 1 is right, worth money and
     * has none, which reads back as null. question_answer comes back as the question's result.
     */
    private static String question(String title, int money) {
        return "{\"question_title\":\"" + title + "\",\"question_answer\":\"why " + title + "\",\"answer\":["
                + "{\"answer_title\":\"no\",\"money\":0,\"is_answer\":false,\"image_url\":\"img\"},"
                + "{\"answer_title\":\"yes\",\"money\":" + money + ",\"is_answer\":true}]}";
    }

    /**
     * LessonsUtil and QuizUtil: questions and answers from the tests document, answered flags and
     * earnings from the stored results, a lesson without questions, the percent and the minutes.
     */
    @Test
    public void lessonsAndQuizzesFromDocumentsAndResults() {
        pref.setContent(CONTENT);
        // Lesson 1 has questions a (100) and b (50) and lesson 2 only c (150). Lesson 3 has no
        // entry at all, so it parses with no questions.
        pref.setTests("{\"forex\":{\"1\":{\"question\":[" + question("a", 100) + "," + question("b", 50) + "]},"
                + "\"2\":{\"question\":[" + question("c", 150) + "]}}}");
        // Both questions of lesson 1 get a result, so it is done and earns 100 + 50 = 150.
        db.insertResult(1, "forex", 0, 1, 100);
        db.insertResult(1, "forex", 1, 1, 50);
        db.insertResult(2, "cfd", 0, 1, 150); // another course's result counts nowhere here

        ArrayList<Lessons> lessons = LessonsUtil.getLessonsList(pref, db, "forex");
        assertEquals(3, lessons.size());
        Lessons first = lessons.get(0);
        assertEquals("L1", first.getTitle());
        assertEquals("<p>1</p>", first.getContent());
        assertEquals(2, first.getQuestionArrayList().size());
        assertEquals("why b", first.getQuestionArrayList().get(1).getResult());
        assertTrue(first.getQuestionArrayList().get(1).getAnswerArrayList().get(1).isIs_answer_true());
        assertEquals(50, first.getQuestionArrayList().get(1).getAnswerArrayList().get(1).getMoney());
        assertEquals("img", first.getQuestionArrayList().get(0).getAnswerArrayList().get(0).getImage_url());
        assertNull(first.getQuestionArrayList().get(0).getAnswerArrayList().get(1).getImage_url());
        assertEquals(150, first.getEarn());
        assertTrue(QuizUtil.is_quiz_already_done(first));

        Lessons second = lessons.get(1);
        // Lesson 2's only result is stored under cfd, so its forex question stays unanswered.
        assertFalse(second.getQuestionArrayList().get(0).isIs_already_answered());
        assertFalse(QuizUtil.is_quiz_already_done(second));
        assertEquals(0, second.getEarn());

        Lessons noQuestions = lessons.get(2);
        assertEquals(0, noQuestions.getQuestionArrayList().size());
        // A lesson without questions counts as done.
        assertTrue(QuizUtil.is_quiz_already_done(noQuestions));

        // One of the two lessons with questions is done; the one without counts in neither.
        assertEquals(50, QuizUtil.getPercentLessonsResult(lessons));
        // Minutes add up over all three lessons: 4 + 5 + 6 = 15.
        assertEquals(15, QuizUtil.getTimeReadingForCourse(lessons));
        // With no lessons the percent is 0.
        assertEquals(0, QuizUtil.getPercentLessonsResult(new ArrayList<>()));

        // Two of three done truncates to 66.
        pref.setTests("{\"forex\":{\"1\":{\"question\":[" + question("a", 100) + "]},\"2\":{\"question\":["
                + question("c", 150) + "]},\"3\":{\"question\":[" + question("d", 1) + "]}}}");
        // Lesson 1's earlier result for question 0 still counts, and lesson 3 gets one now. Lesson
        // 2 has only the cfd result, so 2 × 100 / 3 = 66.67, kept as 66.
        db.insertResult(3, "forex", 0, 1, 1);
        assertEquals(66, QuizUtil.getPercentLessonsResult(LessonsUtil.getLessonsList(pref, db, "forex")));
    }

    /**
     * ContentUtil: a language without bundled documents gets the default language's; one with
     * them gets its own. Before any download getContent()/getTests() give these.
     */
    @Test
    public void bundledDocumentsFallBackToTheDefaultLanguage() {
        // English is bundled and holds the forex course. fr has no bundled files, so both of its
        // documents fall back to the default language's, which here equal English's.
        String en = ContentUtil.parseContent(Host.app(), "en");
        assertTrue(en.contains("\"forex\""));
        assertEquals(en, ContentUtil.parseContent(Host.app(), "fr"));
        assertEquals(ContentUtil.parseTests(Host.app(), "en"), ContentUtil.parseTests(Host.app(), "fr"));
        // German has a content document with a video section, and Russian's documents differ from
        // English's.
        assertTrue(ContentUtil.parseContent(Host.app(), "de").contains("\"video\""));
        assertNotEquals(en, ContentUtil.parseContent(Host.app(), "ru"));
        assertNotEquals(ContentUtil.parseTests(Host.app(), "en"), ContentUtil.parseTests(Host.app(), "ru"));

        // Nothing is downloaded in this test, so getContent and getTests return the bundled
        // documents for the stored language.
        pref.set_language("fr");
        assertEquals(en, pref.getContent());
        pref.set_language("ru");
        assertEquals(ContentUtil.parseTests(Host.app(), "ru"), pref.getTests());
    }
}
