package app.jalvolio.com;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.jalvolio.com.ui.LessonsListActivity;
import app.jalvolio.com.ui.MainActivity;

import java.util.function.BooleanSupplier;

/**
 * Steps a person takes through the course screens, for the course, lesson, quiz and video tests:
 * waiting for a screen or a list, tapping a view, reading a text.
 */
final class CourseSteps {

    static final long WAIT = 30_000;

    private CourseSteps() {
    }

    /** Sets the language as the settings screen does: LanguageUtil's store and PreferencesHelper's. */
    static void setLanguage(String language) {
        PreferenceManager.getDefaultSharedPreferences(Host.app()).edit()
                .putString(Host.app().getString(R.string.pref_language_settings), language).commit();
        new PreferencesHelper(Host.app()).set_language(language);
    }

    /** Runs the host until the condition holds; fails with the message when the time is up. */
    static void until(Host host, String message, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + WAIT;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            host.run(50);
        }
        assertTrue(message, condition.getAsBoolean());
    }

    /** Runs until an activity of the type is on top and returns it. */
    static <T extends Activity> T screen(Host host, Class<T> type) {
        T activity = host.runUntil(type, WAIT);
        assertTrue("expected " + type.getSimpleName() + " on top, have " + host.top(), activity != null);
        return activity;
    }

    /** From the launcher to the main screen, and its first course card (forex) to the lesson list. */
    static LessonsListActivity forexLessons(Host host) {
        host.launch(Host.launcherIntent(), 0);
        MainActivity main = screen(host, MainActivity.class);
        tap(host, row(host, main, R.id.recyclerView, 3, 0).findViewById(R.id.c));
        return screen(host, LessonsListActivity.class);
    }

    /** The row at index of the list, once the list holds at least count rows; scrolled into view. */
    static View row(Host host, Activity activity, int listId, int count, int index) {
        until(host, "list with " + count + " rows", () -> {
            RecyclerView list = activity.findViewById(listId);
            return list != null && list.isShown() && list.getAdapter() != null
                    && list.getAdapter().getItemCount() >= count;
        });
        RecyclerView list = activity.findViewById(listId);
        list.scrollToPosition(index);
        until(host, "row " + index + " laid out", () -> list.findViewHolderForAdapterPosition(index) != null);
        return list.findViewHolderForAdapterPosition(index).itemView;
    }

    /** Taps the view and lets the app react. */
    static void tap(Host host, View view) {
        assertTrue("tapped view must be shown", view.isShown());
        view.performClick();
        host.run(100);
    }

    static void tap(Host host, Activity activity, int id) {
        tap(host, activity.findViewById(id));
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static boolean shown(View root, int id) {
        return root.findViewById(id).isShown();
    }

    static String title(Activity activity) {
        return String.valueOf(((AppCompatActivity) activity).getSupportActionBar().getTitle());
    }

    /** Taps the answer at the index in the quiz's list. */
    static void answer(Host host, Activity quiz, int index) {
        tap(host, row(host, quiz, R.id.recycler_view, index + 1, index).findViewById(R.id.item_answer_card));
    }
}
