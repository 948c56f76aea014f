/*
 * Exercises the settings screen's switches and language change, the daily-bonus reminder planned
 * with AlarmManager and posted through NotificationManager, and the interstitial ad dialog with
 * its cadence. Each test builds a Host after Host.begin and reaches screens through the
 * MainScreenTest helpers, so startMain comes first. Alarms and notifications are read from
 * Robolectric's shadows of the system services. fireReminder gives the planned alarm to its
 * receiver and runs the host, so that a notification can be posted.
 */
package app.jalvolio.com;

import static app.jalvolio.com.MainScreenTest.drawer;
import static app.jalvolio.com.MainScreenTest.find;
import static app.jalvolio.com.MainScreenTest.shownDialog;
import static app.jalvolio.com.MainScreenTest.startMain;
import static app.jalvolio.com.MainScreenTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import app.jalvolio.com.receiver.AlarmNotificationEveryDayBonusReceiver;
import app.jalvolio.com.ui.LanguagesSettingsActivity;
import app.jalvolio.com.ui.LessonItemActivity;
import app.jalvolio.com.ui.LessonsListActivity;
import app.jalvolio.com.ui.MainActivity;
import app.jalvolio.com.ui.QuizActivity;
import app.jalvolio.com.ui.SplashScreen;
import app.jalvolio.com.util.ContentUtil;
import app.jalvolio.com.util.LanguageUtil;
import app.jalvolio.com.util.Util;

/** The settings, the daily bonus reminder and the interstitial dialog. */
@RunWith(RobolectricTestRunner.class)
public class ShellTest {

    private Host host;

    @Before
    public void setUp() {
        Host.begin();
        host = new Host();
    }

    @After
    public void tearDown() throws Exception {
        Host.end();
    }

    /**
     * The shadow of the app's alarm service, where the splash's reminder is planned.
     */
    private static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) Host.app().getSystemService(Context.ALARM_SERVICE));
    }

    /**
     * Holds every notification posted in the test so far, so the counts add up from one check to
     * the next.
     */
    private static List<Notification> notifications() {
        return shadowOf((NotificationManager) Host.app().getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
    }

    /** The time comes: the system fires the planned reminder alarm. */
    private void fireReminder() {
        // Takes the next planned alarm, fires it as the system would at its time, and runs the
        // host so the receiver can finish.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        assertNotNull("a reminder is planned", alarm);
        alarms().fireAlarm(alarm);
        host.run(100);
    }

    @Test
    public void settings() {
        MainActivity main = startMain(host);
        PreferencesHelper pref = new PreferencesHelper(main);
        drawer(host, main, pref.get_nav_settings());
        LanguagesSettingsActivity settings = host.runUntil(LanguagesSettingsActivity.class, 5000);
        assertEquals(pref.get_menu_language(), settings.getSupportActionBar().getTitle().toString());
        View root = settings.getWindow().getDecorView();
        // The switch rows fill in after the screen opens, so the test waits for the bonus row's
        // title.
        host.waitFor(() -> find(root, pref.get_notification_bonus_title()) != null, 3000);

        // The daily-bonus switch off: the reminder comes with no notification; on again: it does.
        tap(root, pref.get_notification_bonus_title());
        assertFalse(pref.is_notification_bonus_enabled());
        // With the bonus switch off, the reminder fires but posts nothing.
        fireReminder();
        assertEquals(0, notifications().size());
        tap(root, pref.get_notification_bonus_title());
        assertTrue(pref.is_notification_bonus_enabled());
        fireReminder();
        // The count is cumulative, so 1 means only the reminder fired with the switch on posted a
        // notification.
        assertEquals(1, notifications().size());

        // The closed-deal switch: the flag the price service reads when a deal closes.
        tap(root, pref.get_notification_deal_title());
        // Each tap flips the stored flag, so two taps bring it back to enabled.
        assertFalse(pref.is_notification_closed_deal_enabled());
        tap(root, pref.get_notification_deal_title());
        assertTrue(pref.is_notification_closed_deal_enabled());

        // Another language: the app starts again with it.
        tap(root, pref.get_notification_language_title());
        // The language row opens a dialog listing the languages by name.
        Dialog languages = shownDialog();
        assertNotNull(languages);
        host.waitFor(() -> find(languages.getWindow().getDecorView(), "Deutsch") != null, 3000);
        tap(languages.getWindow().getDecorView(), "Deutsch");
        // The restart takes the app through its start again, so the wait ends only when a
        // MainActivity other than the first is on top.
        host.waitFor(() -> host.top() instanceof MainActivity && host.top() != main, 30000);
        MainActivity restarted = (MainActivity) host.top();
        // A new start in a new task, the earlier screens gone.
        assertEquals(1, host.activities.size());
        // The stored language of the new main screen is "de".
        assertEquals("de", LanguageUtil.getLanguage(restarted));
        // The downloads took the language's documents,
        host.waitFor(() -> find(restarted.getWindow().getDecorView(), pref.get_title_video()) != null, 10000);
        // The content and tests in the preferences equal the parse of the "de" documents.
        assertEquals(ContentUtil.parseContent(restarted, "de"), pref.getContent());
        assertEquals(ContentUtil.parseTests(restarted, "de"), pref.getTests());
        // the bundled fallback reads it too,
        assertEquals("de", pref.get_language());
        // and the main screen offers its one course, the video course.
        assertNull(find(restarted.getWindow().getDecorView(), pref.get_title_forex()));
    }

    @Test
    public void dailyBonusReminder() {
        MainActivity main = startMain(host);
        PreferencesHelper pref = new PreferencesHelper(main);
        // The splash planned it: tomorrow at a whole hour from 14 to 18, to the bonus receiver.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        assertNotNull(alarm);
        // RTC_WAKEUP fires at wall-clock time even while the device sleeps.
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        // Both dates are compared by day of year, which also holds across New Year, since both
        // calendars give day 1 there.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(tomorrow.get(Calendar.DAY_OF_YEAR), at.get(Calendar.DAY_OF_YEAR));
        // Any whole hour from 14 to 18 is accepted, both ends included.
        assertTrue(at.get(Calendar.HOUR_OF_DAY) >= 14 && at.get(Calendar.HOUR_OF_DAY) <= 18);
        assertEquals(0, at.get(Calendar.MINUTE));
        // The pending intent must target the bonus receiver, which posts the notification when the
        // alarm fires.
        assertEquals(AlarmNotificationEveryDayBonusReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        fireReminder();
        assertEquals(1, notifications().size());
        // Title and text come from the same preference strings the settings screen shows.
        Notification notification = notifications().get(0);
        assertEquals(pref.get_notification_bonus_title(),
                notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(pref.get_notification_bonus_text(),
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The next day's reminder is planned again.
        assertNotNull(alarms().peekNextScheduledAlarm());

        // Its tap starts the app with loader_type everyday_bonus.
        try {
            // A cancelled pending intent fails the test instead of passing silently.
            notification.contentIntent.send();
        } catch (PendingIntent.CanceledException e) {
            throw new AssertionError(e);
        }
        // A peek leaves the start queued; it must be the splash screen with the everyday_bonus
        // loader type.
        Intent start = shadowOf(Host.app()).peekNextStartedActivity();
        assertEquals(SplashScreen.class.getName(), start.getComponent().getClassName());
        assertEquals("everyday_bonus", start.getStringExtra("loader_type"));
    }

    /** With a step of 2: the lesson list shows the shipped ad, the lesson does not, the quiz does. */
    @Test
    public void interstitial() throws Exception {
        MainActivity main = startMain(host);
        PreferencesHelper pref = new PreferencesHelper(main);
        // With a step of 2, the three screens opened here are the list, the lesson and the quiz,
        // and the ad shows on the first and third.
        pref.set_count_step_ads(2);
        tap(main.getWindow().getDecorView(), pref.get_title_forex());
        LessonsListActivity lessons = host.runUntil(LessonsListActivity.class, 5000);
        Dialog ad = shownDialog();
        assertNotNull(ad);
        // The ad cannot be cancelled with back or by tapping outside; only its close button
        // dismisses it.
        assertFalse(shadowOf(ad).isCancelable());
        WebView web = ad.findViewById(R.id.webView);
        String banner = shadowOf(web).getLastLoadDataWithBaseURL().data;
        // The banner is loaded as HTML data from the remote-config default.
        assertEquals(Host.remoteDefault("ads_banner"), banner);
        assertTrue(banner, banner.contains("<h1>"));
        ad.findViewById(R.id.btnClose).performClick();
        assertFalse(ad.isShowing());

        RecyclerView list = lessons.findViewById(R.id.recycler_view);
        // The rows are bound after the list opens, so the test waits for the first one.
        host.waitFor(() -> list.getChildCount() > 0, 5000);
        list.getChildAt(0).findViewById(R.id.itemCourseCard).performClick();
        LessonItemActivity lesson = host.runUntil(LessonItemActivity.class, 5000);
        assertNotNull(lesson);
        // The lesson screen is the one between the two ads.
        assertNull(shownDialog());

        lesson.findViewById(R.id.btn_get_earn).performClick();
        assertNotNull(host.runUntil(QuizActivity.class, 5000));
        Dialog quizAd = shownDialog();
        assertNotNull(quizAd);
        // The quiz shows a new dialog, not the list's one again.
        assertNotSame(ad, quizAd);
    }

    /** The cadence: every step_ads-th lesson or quiz screen while type_ads is 1 (a step of 0: none), never otherwise. */
    @Test
    public void interstitialCadence() {
        MainActivity main = startMain(host);
        PreferencesHelper pref = new PreferencesHelper(main);
        // Rows: type 1 with step 3 over seven screens shows ads on the third and sixth, two in
        // all; a step of 0 shows none; type 0 shows none with any step. Every row still counts all
        // of its screens.
        int[][] cases = {
                // type_ads, step_ads, screens, ads shown
                {1, 3, 7, 2},
                {1, 0, 3, 0},
                {0, 1, 3, 0},
        };
        for (int[] c : cases) {
            String label = Arrays.toString(c);
            pref.set_type_ads(c[0]);
            pref.set_count_step_ads(c[1]);
            // The visit count is reset, so each row counts from zero.
            pref.set_count_visit(0);
            // The shown-dialog list keeps growing, so each row counts only what it added.
            int before = ShadowDialog.getShownDialogs().size();
            for (int i = 0; i < c[2]; i++) {
                Util.showInterstitial(main, pref);
                Dialog dialog = shownDialog();
                if (dialog != null) {
                    // Each dialog is closed, so shownDialog on the next call sees nothing left
                    // over.
                    dialog.findViewById(R.id.btnClose).performClick();
                }
            }
            assertEquals(label, c[3], ShadowDialog.getShownDialogs().size() - before);
            assertEquals(label, c[2], pref.get_count_visit());
        }
        // A banner given as an address is loaded as a page.
        pref.set_type_ads(1);
        // The step is still 1 from the last row and type is back to 1, so this call shows the
        // dialog and loads the address as a page.
        pref.set_ads_banner("https://ads.example/banner?lang=en");
        Util.showInterstitial(main, pref);
        WebView web = shownDialog().findViewById(R.id.webView);
        assertEquals("https://ads.example/banner?lang=en", shadowOf(web).getLastLoadedUrl());
    }
}
