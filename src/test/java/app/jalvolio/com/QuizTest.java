/*
 * Runs a forex lesson's quiz under Robolectric, reached from the lesson list, and checks the
 * result panels, the per-lesson earnings in DBHelper and the simulator balance they add to. A
 * further test drives QuizActivity.calculateNextPositionQuestion directly against result rows
 * written to the database. setUp fetches the DBHelper singleton after Host.begin, so tests can
 * seed balances and results before any screen opens. Navigation and view reads come from the
 * CourseSteps helpers.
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
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import app.jalvolio.com.model.Answer;
import app.jalvolio.com.model.Lessons;
import app.jalvolio.com.model.Question;
import app.jalvolio.com.ui.LessonItemActivity;
import app.jalvolio.com.ui.LessonsListActivity;
import app.jalvolio.com.ui.QuizActivity;
import app.jalvolio.com.ui.dialog.SimulatorUnblockDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** A lesson's quiz, from the launcher; then the choice of the next question. */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    /**
     * The same database singleton the screens use, so seeded rows are what the quiz reads.
     */
    private DBHelper db;

    @Before
    public void setUp() {
        Host.begin();
        db = DBHelper.getInstance(Host.app());
    }

    @After
    public void tearDown() throws Exception {
        Host.end();
    }

    /**
     * A wrong answer shows the explanation and its question comes back; right answers are
     * recorded once and credited to the simulator balance; at 2500 the unblock dialog shows;
     * then the next lesson, and back to the lessons.
     */
    @Test
    public void answerTheQuizEarnAndMoveOn() {
        // A start of 2200 places the unlock threshold between the two right answers of 150 each:
        // 2350 after the first must not show the unblock dialog, and exactly 2500 after the second
        // must.
        db.setBalance(2200, 2200, "", 1L); // the simulator balance before the quiz
        Host host = new Host();
        LessonsListActivity list = forexLessons(host);
        // The first row's card opens the first forex lesson, and its earn button opens the quiz.
        tap(host, row(host, list, R.id.recycler_view, 3, 0).findViewById(R.id.itemCourseCard));
        tap(host, screen(host, LessonItemActivity.class), R.id.btn_get_earn);
        QuizActivity quiz = screen(host, QuizActivity.class);
        View screen = quiz.getWindow().getDecorView();
        assertEquals("What is Forex?", title(quiz));
        assertQuestion(host, quiz, "1", "What is traded on the Forex market?");
        assertEquals("$0", text(screen, R.id.text_earn));

        // Answer 0 is wrong for question 1: the false panel shows the explanation, and neither the
        // lesson's earnings nor the balance change.
        answer(host, quiz, 0); // wrong
        assertTrue(shown(screen, R.id.lin_false_answer));
        assertFalse(shown(screen, R.id.lin_true_answer));
        assertEquals("Forex is the market for exchanging one currency for another.", text(screen, R.id.text_result2));
        assertEquals(0, db.getEarningForSpecificTest(1, "forex"));
        assertEquals(2200, db.getBalance(), 0);

        // Next skips the question answered wrongly and moves on to question 2, the next unanswered
        // one.
        tap(host, quiz, R.id.btn_next_question);
        assertQuestion(host, quiz, "2", "When is the Forex market open?");
        answer(host, quiz, 0); // right
        assertTrue(shown(screen, R.id.lin_true_answer));
        // A right answer adds 150 to the lesson's total and to the simulator balance: 2200 + 150 =
        // 2350.
        assertEquals("+ $150", text(screen, R.id.text_bonus));
        assertEquals("$150", text(screen, R.id.text_earn));
        assertEquals(2350, db.getBalance(), 0);
        assertFalse(unblockDialogShown());

        // Question 1 returns, because it is the only one left unanswered.
        tap(host, quiz, R.id.btn_next_question); // the wrongly answered question comes back
        assertQuestion(host, quiz, "1", "What is traded on the Forex market?");
        answer(host, quiz, 2); // right
        assertEquals("$300", text(screen, R.id.text_earn));
        // Both right answers are recorded against lesson 1 of forex: 150 + 150 = 300, and the
        // balance reaches 2200 + 300 = 2500.
        assertEquals(300, db.getEarningForSpecificTest(1, "forex"));
        assertEquals(2500, db.getBalance(), 0);
        assertTrue(unblockDialogShown());
        // Once the unblock dialog has shown, the available-signal preference reads false.
        assertFalse(new PreferencesHelper(Host.app()).is_simulator_available_signal_show());
        // With every question answered right, only the next-lesson way on is left.
        assertFalse(shown(screen, R.id.btn_next_question));

        tap(host, quiz, R.id.btn_next_lesson);
        LessonItemActivity next = screen(host, LessonItemActivity.class);
        assertEquals("Currency pairs and quotes", title(next));
        // Moving to the next lesson finishes the quiz, so back does not return to it.
        assertTrue(quiz.isFinishing());

        tap(host, next, R.id.btn_get_earn);
        QuizActivity secondQuiz = screen(host, QuizActivity.class);
        // The lessons button goes back to the same list instance, which then refreshes its percent
        // from the recorded results.
        tap(host, secondQuiz, R.id.btn_get_lesson);
        assertTrue(screen(host, LessonsListActivity.class) == list);
        CourseSteps.until(host, "list reloaded", () -> "33%".equals(text(list.getWindow().getDecorView(), R.id.text_percent)));
        // The per-type sum counts only the first lesson's 300, since nothing was answered in the
        // second quiz.
        assertEquals(300, db.getEarningForSpecificType("forex"));
    }

    /** A right answer's result screen recreated (a rotation) credits its money once. */
    @Test
    public void resultRecreatedCreditsOnce() {
        Host host = new Host();
        LessonsListActivity list = forexLessons(host);
        tap(host, row(host, list, R.id.recycler_view, 3, 0).findViewById(R.id.itemCourseCard));
        tap(host, screen(host, LessonItemActivity.class), R.id.btn_get_earn);
        QuizActivity quiz = screen(host, QuizActivity.class);
        // Waits for the answer rows before answering, so the tap finds them.
        row(host, quiz, R.id.recycler_view, 3, 0);
        double before = db.getBalance();
        answer(host, quiz, 2); // right
        assertEquals(before + 150, db.getBalance(), 0);

        // Recreating the top activity stands for a rotation; after the rebuild the balance and the
        // recorded 150 are unchanged, so restoring the result does not credit again.
        host.activities.get(host.activities.size() - 1).recreate();
        host.run(500);
        assertEquals(before + 150, db.getBalance(), 0);
        assertEquals(150, db.getEarningForSpecificTest(1, "forex"));
    }

    private static void assertQuestion(Host host, Activity quiz, String number, String question) {
        // Waits for the answer rows first, so the header texts belong to the question being asked.
        row(host, quiz, R.id.recycler_view, 3, 0);
        View screen = quiz.getWindow().getDecorView();
        assertEquals(number, text(screen, R.id.text_current_question_position));
        // Every quiz in this flow has two questions, so the total is fixed.
        assertEquals("2", text(screen, R.id.text_questions_size));
        assertEquals(question, text(screen, R.id.text_title));
    }

    private static boolean unblockDialogShown() {
        // Looks through every dialog shown so far, not just the latest, and counts one only while
        // it is still showing.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof SimulatorUnblockDialog && dialog.isShowing()) {
                return true;
            }
        }
        return false;
    }

    /**
     * QuizActivity.calculateNextPositionQuestion: the first unanswered question first; then the
     * next unanswered one after the current, else the last one before it; from the last question
     * the first unanswered; the current one when it alone is left; -1 when all are answered.
     */
    @Test
    public void nextQuestionChoice() {
        // One lesson, id 7, with five questions, each with a single true answer worth 10.
        ArrayList<Lessons> lessons = new ArrayList<>();
        lessons.add(lessonWithQuestions(7, 5));
        Intent intent = new Intent(Host.app(), QuizActivity.class)
                .putParcelableArrayListExtra("list", lessons).putExtra("position", 0);
        // Going by the expected positions below, the third argument is the question's position:
        // question 2 is answered for forex, while the cfd row for question 0 must be ignored.
        db.insertResult(7, "forex", 2, 0, 10);
        db.insertResult(7, "cfd", 0, 0, 10); // another course's lesson 7
        QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class, intent).setup().get();
        // Question 0 is chosen in onCreate, which shows that the other course's row does not
        // count.
        assertEquals(0, quiz.getQuestionPosition()); // the first calculation, in onCreate

        // Answered {2}: from 3 the next unanswered after it is 4; from 4, the last question, it is
        // the first unanswered, 0.
        assertEquals(4, next(quiz, 3));
        assertEquals(0, next(quiz, 4));
        db.insertResult(7, "forex", 4, 0, 10);
        // Answered {2, 4}: nothing after 3 is open, so the last unanswered before it, 1, is chosen
        // over 0.
        assertEquals(1, next(quiz, 3)); // the last unanswered one before
        db.insertResult(7, "forex", 0, 0, 10);
        db.insertResult(7, "forex", 1, 0, 10);
        // Answered {0, 1, 2, 4}: from 3 the current one is kept as the only one left, and from 4
        // that same 3 is the first unanswered.
        assertEquals(3, next(quiz, 3));
        assertEquals(3, next(quiz, 4));
        db.insertResult(7, "forex", 3, 0, 10);
        // With all five answered, the result is -1.
        assertEquals(-1, next(quiz, 3));
    }

    /**
     * Sets the current position and then reruns the calculation, so each call starts from the
     * given question.
     */
    private static int next(QuizActivity quiz, int current) {
        quiz.setQuestionPosition(current);
        quiz.calculateNextPositionQuestion(false);
        return quiz.getQuestionPosition();
    }

    /**
     * Builds a forex lesson in memory with count questions, each with one right answer worth 10,
     * ready to pass to QuizActivity in its intent.
     */
    private static Lessons lessonWithQuestions(int id, int count) {
        ArrayList<Question> questions = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            Answer answer = new Answer();
            answer.setTitle("a" + i);
            answer.setIs_answer_true(true);
            answer.setMoney(10);
            ArrayList<Answer> answers = new ArrayList<>();
            answers.add(answer);
            Question question = new Question();
            question.setTitle("q" + i);
            question.setResult("r" + i);
            question.setAnswerArrayList(answers);
            questions.add(question);
        }
        Lessons lesson = new Lessons();
        lesson.setId(id);
        lesson.setType("forex");
        lesson.setTitle("L" + id);
        lesson.setContent("<p></p>");
        lesson.setQuestionArrayList(questions);
        return lesson;
    }
}
