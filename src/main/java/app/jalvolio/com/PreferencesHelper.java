/*
 * Keeps the app's persisted settings, counters, flags and display texts in one encrypted key-value
 * store, with one setter and one getter per entry, each addressed by a String key constant. Every
 * setter opens a fresh editor, puts a single typed value and calls apply(). Every getter reads its
 * key and supplies a fallback: a string resource resolved through the held context, a literal, or,
 * for content and tests, a ContentUtil parse for the current language. The store and the context
 * are the only shared state, and both are set in the constructor, so accessors can run in any
 * order afterwards.
 */
package app.jalvolio.com;

import android.content.Context;

import app.jalvolio.com.injection.qualifier.ApplicationContext;
import app.jalvolio.com.util.ContentUtil;

import com.pddstudio.preferences.encrypted.EncryptedPreferences;

import javax.inject.Inject;

/**
 * One instance wraps one preferences file, and nothing here caches values, so each getter goes
 * back to the store and rebuilds its fallback on every call. The stored key strings, not the Java
 * field names, identify data on disk. Renaming a constant is therefore harmless, but editing its
 * text leaves whatever was written under the old text unreachable. No locking appears in the
 * class; each accessor is a single read or a single apply().
 */
public class PreferencesHelper {

    /**
     * Backing store for every accessor in the class. It is final and assigned once in the
     * constructor, so no method needs a null check, and all reads and writes share this one object
     * and therefore the one file named by PREF_FILE_NAME.
     */
    private final EncryptedPreferences mPref;

    /**
     * Name handed to the builder to select the underlying file. If this text changes, the helper
     * opens a different file, every getter falls back to its default until values are written
     * again, and clear() no longer affects the old file.
     */
    public static final String PREF_FILE_NAME = "android_jalvolio_pref";

    /**
     * Holds the same text as key_language further down, so both constants address one and the same
     * stored entry; a value written under either name is what get_language reads.
     */
    public static final String KEY_LANGUAGE = "key_language";

    /**
     * Key under which setContent stores the content text and getContent reads it back; while the
     * entry is absent, getContent builds its fallback through ContentUtil instead of a string
     * resource.
     */
    public static final String KEY_CONTENT = "key_content";

    /**
     * Key shared by setTests and getTests, mirroring KEY_CONTENT; while it is absent, getTests
     * derives its fallback from ContentUtil for the current language.
     */
    public static final String KEY_TESTS = "key_tests";

    /**
     * Context kept for fallbacks: most text getters resolve a string resource through it, and
     * getContent and getTests hand it to ContentUtil. It is assigned only in the constructor. If
     * it were null, each of those getters would throw a NullPointerException even for keys that
     * are stored, because the fallback argument is evaluated before the lookup runs.
     */
    private Context context;


    @Inject
    public PreferencesHelper(@ApplicationContext Context context) {
        // Builds the encrypted store from the file-name constant and a fixed password in one
        // builder chain. Every later read and write goes through this single instance, so all
        // entries share that file and password; changing either value here changes which
        // previously written entries the helper can reach.
        mPref = new EncryptedPreferences.Builder(context).withPreferenceName(PREF_FILE_NAME).withEncryptionPassword("ENCRYPTION_PASSWORD_PLACEHOLDER").build();

        // Assigned after the store is built; no accessor can run before the constructor returns,
        // so the order of these two assignments makes no difference to callers.
        this.context = context;
    }

    /**
     * Wipes the entries of this file in one editor transaction. Afterwards each getter returns its
     * fallback again: for example is_first_launch() gives true, get_count_visits() gives 0,
     * get_top_players_count() gives 30, and the text getters return their resource values.
     */
    public void clear() {
        mPref.edit().clear().apply();
    }


    /**
     * Every setter has this shape: a new editor per call, one put, one apply(). Writing five
     * values therefore uses five separate editors and five applies; the class offers no way to
     * group several puts into a single commit.
     */
    public void set_simulator_chart_button(String simulator_chart_button) {
        mPref.edit().putString(key_simulator_chart_button, simulator_chart_button).apply();
    }
    /**
     * Key constants sit between their setter and getter; Java lets method bodies refer to fields
     * declared later in the class, so this placement has no effect on initialization or lookup.
     */
    public static final String key_simulator_chart_button = "key_simulator_chart_button";
    /**
     * Falls back to an empty string rather than a resource, so until set_simulator_chart_button
     * runs, the caller receives empty text and has to decide for itself what to show.
     */
    public String get_simulator_chart_button() {
        return mPref.getString(key_simulator_chart_button, "");
    }


    public void set_content_button(String content_button) {
        mPref.edit().putString(key_content_button, content_button).apply();
    }
    public static final String key_content_button = "key_content_button";
    /**
     * Like get_simulator_chart_button, a missing entry yields an empty string; a stored empty
     * string and an absent entry therefore look identical to the caller.
     */
    public String get_content_button() {
        return mPref.getString(key_content_button, "");
    }


    public void set_simulator_success_button(String simulator_success_button) {
        mPref.edit().putString(key_simulator_success_button, simulator_success_button).apply();
    }
    public static final String key_simulator_success_button = "key_simulator_success_button";
    /**
     * Also an empty-string fallback, in contrast to the other simulator_success texts further
     * down, which fall back to string resources.
     */
    public String get_simulator_success_button() {
        return mPref.getString(key_simulator_success_button, "");
    }


    /**
     * The text is stored exactly as passed in; no trimming or validation happens here, so the
     * matching getter later returns precisely what the caller wrote.
     */
    public void set_rating_new_title1(String rating_new_title1) {
        mPref.edit().putString(key_rating_new_title1, rating_new_title1).apply();
    }
    public static final String key_rating_new_title1 = "key_rating_new_title1";
    public String get_rating_new_title1() {
        // Getters of this shape call context.getString before getString runs, because Java
        // evaluates arguments first, so the resource is loaded on every call even when a value is
        // stored. The resource surfaces only while the key is absent: before any write this
        // returns the localized rating_new_title1 text; after set_rating_new_title1("Hi") it
        // returns "Hi" in every locale until clear() runs.
        return mPref.getString(key_rating_new_title1, context.getString(R.string.rating_new_title1));
    }


    public void set_rating_new_title2(String rating_new_title2) {
        mPref.edit().putString(key_rating_new_title2, rating_new_title2).apply();
    }
    public static final String key_rating_new_title2 = "key_rating_new_title2";
    public String get_rating_new_title2() {
        // Same fallback scheme as get_rating_new_title1, keyed by rating_new_title2; once a value
        // is stored, a later change of the device language no longer affects this text.
        return mPref.getString(key_rating_new_title2, context.getString(R.string.rating_new_title2));
    }


    public void set_rating_new_description(String rating_new_description) {
        mPref.edit().putString(key_rating_new_description, rating_new_description).apply();
    }
    public static final String key_rating_new_description = "key_rating_new_description";
    public String get_rating_new_description() {
        // Reads the description text, falling back to the rating_new_description resource resolved
        // through the held context at call time, so the fallback follows that context's current
        // configuration.
        return mPref.getString(key_rating_new_description, context.getString(R.string.rating_new_description));
    }


    public void set_rating_new_ok(String rating_new_ok) {
        mPref.edit().putString(key_rating_new_ok, rating_new_ok).apply();
    }
    public static final String key_rating_new_ok = "key_rating_new_ok";
    public String get_rating_new_ok() {
        // Returns the stored confirm-button text or the rating_new_ok resource. The resource id is
        // a generated constant, so a missing resource would fail the build rather than this call.
        return mPref.getString(key_rating_new_ok, context.getString(R.string.rating_new_ok));
    }


    public void set_rating_new_cancel(String rating_new_cancel) {
        mPref.edit().putString(key_rating_new_cancel, rating_new_cancel).apply();
    }
    public static final String key_rating_new_cancel = "key_rating_new_cancel";
    public String get_rating_new_cancel() {
        // Falls back to the rating_new_cancel resource. A stored value persists until it is
        // overwritten or clear() runs, because this class has no method that removes a single key.
        return mPref.getString(key_rating_new_cancel, context.getString(R.string.rating_new_cancel));
    }


    public void set_title_forex(String title_forex) {
        mPref.edit().putString(key_title_forex, title_forex).apply();
    }
    public static final String key_title_forex = "key_title_forex";
    public String get_title_forex() {
        // Title getters use a resource named like the key's suffix. The code does not derive one
        // name from the other, so adding a new entry means writing the key constant, the resource
        // id and both accessors by hand.
        return mPref.getString(key_title_forex, context.getString(R.string.title_forex));
    }


    public void set_title_crypto(String title_crypto) {
        mPref.edit().putString(key_title_crypto, title_crypto).apply();
    }
    public static final String key_title_crypto = "key_title_crypto";
    public String get_title_crypto() {
        // Same pattern as get_title_forex, keyed by title_crypto; the returned text is whatever
        // was last stored, otherwise the title_crypto resource.
        return mPref.getString(key_title_crypto, context.getString(R.string.title_crypto));
    }


    public void set_title_cfd(String title_cfd) {
        mPref.edit().putString(key_title_cfd, title_cfd).apply();
    }
    public static final String key_title_cfd = "key_title_cfd";
    public String get_title_cfd() {
        // Returns the stored CFD title or the title_cfd resource; each call resolves that resource
        // again, even when the stored value is used.
        return mPref.getString(key_title_cfd, context.getString(R.string.title_cfd));
    }


    public void set_title_video(String title_video) {
        mPref.edit().putString(key_title_video, title_video).apply();
    }
    public static final String key_title_video = "key_title_video";
    public String get_title_video() {
        // Video title with a title_video resource fallback; a stored value replaces the resource
        // for every locale.
        return mPref.getString(key_title_video, context.getString(R.string.title_video));
    }


    public void set_courses_time_watching(String courses_time_watching) {
        // Overwrites any earlier value for this key; a second set call replaces the first, and the
        // store keeps only the latest text.
        mPref.edit().putString(key_courses_time_watching, courses_time_watching).apply();
    }
    public static final String key_courses_time_watching = "key_courses_time_watching";
    public String get_courses_time_watching() {
        // Returns the stored text or the courses_time_watching resource; the value is a String
        // even though its name mentions time, so any number inside it is just text to this class.
        return mPref.getString(key_courses_time_watching, context.getString(R.string.courses_time_watching));
    }


    public void set_menu_language(String menu_language) {
        mPref.edit().putString(key_menu_language, menu_language).apply();
    }
    public static final String key_menu_language = "key_menu_language";
    public String get_menu_language() {
        // Menu label for language selection, stored verbatim or resolved from menu_language. This
        // entry is separate from key_language, which holds the selected language itself.
        return mPref.getString(key_menu_language, context.getString(R.string.menu_language));
    }


    public void set_notification_language_title(String notification_language_title) {
        mPref.edit().putString(key_notification_language_title, notification_language_title).apply();
    }
    public static final String key_notification_language_title = "key_notification_language_title";
    public String get_notification_language_title() {
        // Notification language title with a resource fallback; like every text here, it is read
        // back without formatting or placeholder substitution.
        return mPref.getString(key_notification_language_title, context.getString(R.string.notification_language_title));
    }


    public void set_notification_language_summary(String notification_language_summary) {
        mPref.edit().putString(key_notification_language_summary, notification_language_summary).apply();
    }
    public static final String key_notification_language_summary = "key_notification_language_summary";
    public String get_notification_language_summary() {
        // Summary text for the same notification group; the stored value takes precedence over the
        // notification_language_summary resource.
        return mPref.getString(key_notification_language_summary, context.getString(R.string.notification_language_summary));
    }


    public void set_notification_language_dialog(String notification_language_dialog) {
        mPref.edit().putString(key_notification_language_dialog, notification_language_dialog).apply();
    }
    public static final String key_notification_language_dialog = "key_notification_language_dialog";
    public String get_notification_language_dialog() {
        // Dialog text for the notification language setting, falling back to the
        // notification_language_dialog resource.
        return mPref.getString(key_notification_language_dialog, context.getString(R.string.notification_language_dialog));
    }


    public void set_nav_settings(String nav_settings) {
        mPref.edit().putString(key_nav_settings, nav_settings).apply();
    }
    public static final String key_nav_settings = "key_nav_settings";
    public String get_nav_settings() {
        // Navigation label read from the store or from nav_settings; because the resource is
        // resolved at read time, a configuration change is picked up only while nothing is stored.
        return mPref.getString(key_nav_settings, context.getString(R.string.nav_settings));
    }


    public void set_beginner_bonus_title(String beginner_bonus_title) {
        mPref.edit().putString(key_beginner_bonus_title, beginner_bonus_title).apply();
    }
    public static final String key_beginner_bonus_title = "key_beginner_bonus_title";
    public String get_beginner_bonus_title() {
        // Title text with a beginner_bonus_title fallback; stored and read independently of the
        // other bonus_title entries further down, which use different keys.
        return mPref.getString(key_beginner_bonus_title, context.getString(R.string.beginner_bonus_title));
    }


    public void set_beginner_bonus_subtitle(String beginner_bonus_subtitle) {
        mPref.edit().putString(key_beginner_bonus_subtitle, beginner_bonus_subtitle).apply();
    }
    public static final String key_beginner_bonus_subtitle = "key_beginner_bonus_subtitle";
    public String get_beginner_bonus_subtitle() {
        // Subtitle counterpart of get_beginner_bonus_title, using the beginner_bonus_subtitle
        // resource when nothing is stored.
        return mPref.getString(key_beginner_bonus_subtitle, context.getString(R.string.beginner_bonus_subtitle));
    }


    public void set_courses_min(String courses_min) {
        mPref.edit().putString(key_courses_min, courses_min).apply();
    }
    public static final String key_courses_min = "key_courses_min";
    public String get_courses_min() {
        // Returns text, not a number: the stored String or the courses_min resource. A caller that
        // needs arithmetic must parse it itself.
        return mPref.getString(key_courses_min, context.getString(R.string.courses_min));
    }


    public void set_nav_main(String nav_main) {
        mPref.edit().putString(key_nav_main, nav_main).apply();
    }
    public static final String key_nav_main = "key_nav_main";
    public String get_nav_main() {
        // Main navigation label, falling back to nav_main.
        return mPref.getString(key_nav_main, context.getString(R.string.nav_main));
    }


    public void set_nav_review(String nav_review) {
        mPref.edit().putString(key_nav_review, nav_review).apply();
    }
    public static final String key_nav_review = "key_nav_review";
    public String get_nav_review() {
        // Review navigation label, falling back to nav_review.
        return mPref.getString(key_nav_review, context.getString(R.string.nav_review));
    }


    public void set_simulator_success_deal_subtitle(String simulator_success_deal_subtitle) {
        mPref.edit().putString(key_simulator_success_deal_subtitle, simulator_success_deal_subtitle).apply();
    }
    public static final String key_simulator_success_deal_subtitle = "key_simulator_success_deal_subtitle";
    public String get_simulator_success_deal_subtitle() {
        // Subtitle text keyed by simulator_success_deal_subtitle; unlike
        // get_simulator_success_button, its fallback is a resource rather than empty text.
        return mPref.getString(key_simulator_success_deal_subtitle, context.getString(R.string.simulator_success_deal_subtitle));
    }


    public void set_simulator_success_deal_description(String simulator_success_deal_description) {
        mPref.edit().putString(key_simulator_success_deal_description, simulator_success_deal_description).apply();
    }
    public static final String key_simulator_success_deal_description = "key_simulator_success_deal_description";
    public String get_simulator_success_deal_description() {
        // Description text for the same group, using the simulator_success_deal_description
        // resource as fallback.
        return mPref.getString(key_simulator_success_deal_description, context.getString(R.string.simulator_success_deal_description));
    }


    public void set_simulator_success_btn_open_demo(String simulator_success_btn_open_demo) {
        mPref.edit().putString(key_simulator_success_btn_open_demo, simulator_success_btn_open_demo).apply();
    }
    public static final String key_simulator_success_btn_open_demo = "key_simulator_success_btn_open_demo";
    public String get_simulator_success_btn_open_demo() {
        // Button text with a simulator_success_btn_open_demo fallback; it shares no key with the
        // similarly named simulator_dialog_success_deal_button_open_demo entry further down.
        return mPref.getString(key_simulator_success_btn_open_demo, context.getString(R.string.simulator_success_btn_open_demo));
    }


    public void set_simulator_success_btn_ok(String simulator_success_btn_ok) {
        mPref.edit().putString(key_simulator_success_btn_ok, simulator_success_btn_ok).apply();
    }
    public static final String key_simulator_success_btn_ok = "key_simulator_success_btn_ok";
    public String get_simulator_success_btn_ok() {
        // Confirm-button text for the success group, falling back to simulator_success_btn_ok.
        return mPref.getString(key_simulator_success_btn_ok, context.getString(R.string.simulator_success_btn_ok));
    }


    public void set_timeframe(String timeframe) {
        mPref.edit().putString(key_timeframe, timeframe).apply();
    }
    public static final String key_timeframe = "key_timeframe";
    public String get_timeframe() {
        // Despite its name, this value is a String label: it is stored and read as text with the
        // timeframe resource as fallback, with no parsing to a duration here.
        return mPref.getString(key_timeframe, context.getString(R.string.timeframe));
    }


    public void set_correct(String correct) {
        mPref.edit().putString(key_correct, correct).apply();
    }
    public static final String key_correct = "key_correct";
    public String get_correct() {
        // Text shown for a correct answer, with the correct resource as fallback.
        return mPref.getString(key_correct, context.getString(R.string.correct));
    }


    public void set_incorrect(String incorrect) {
        mPref.edit().putString(key_incorrect, incorrect).apply();
    }
    public static final String key_incorrect = "key_incorrect";
    public String get_incorrect() {
        // Counterpart of get_correct, falling back to the incorrect resource.
        return mPref.getString(key_incorrect, context.getString(R.string.incorrect));
    }


    public void set_next_lesson(String next_lesson) {
        mPref.edit().putString(key_next_lesson, next_lesson).apply();
    }
    public static final String key_next_lesson = "key_next_lesson";
    public String get_next_lesson() {
        // Label with a next_lesson fallback; note that get_next further down is a separate entry
        // under key_next.
        return mPref.getString(key_next_lesson, context.getString(R.string.next_lesson));
    }


    public void set_next_question(String next_question) {
        mPref.edit().putString(key_next_question, next_question).apply();
    }
    public static final String key_next_question = "key_next_question";
    public String get_next_question() {
        // Label with a next_question fallback, stored under its own key.
        return mPref.getString(key_next_question, context.getString(R.string.next_question));
    }


    public void set_back_to_lessons(String back_to_lessons) {
        mPref.edit().putString(key_back_to_lessons, back_to_lessons).apply();
    }
    public static final String key_back_to_lessons = "key_back_to_lessons";
    public String get_back_to_lessons() {
        // Label with a back_to_lessons fallback.
        return mPref.getString(key_back_to_lessons, context.getString(R.string.back_to_lessons));
    }


    public void set_quiz_questions(String quiz_questions) {
        mPref.edit().putString(key_quiz_questions, quiz_questions).apply();
    }
    public static final String key_quiz_questions = "key_quiz_questions";
    public String get_quiz_questions() {
        // Text for the quiz_questions label; the returned String is not a count of questions, just
        // the stored or resource text.
        return mPref.getString(key_quiz_questions, context.getString(R.string.quiz_questions));
    }


    public void set_lesson_get_earn(String lesson_get_earn) {
        mPref.edit().putString(key_lesson_get_earn, lesson_get_earn).apply();
    }
    public static final String key_lesson_get_earn = "key_lesson_get_earn";
    public String get_lesson_get_earn() {
        // Text with a lesson_get_earn fallback; independent of lesson_earn and courses_earn, which
        // each have their own key.
        return mPref.getString(key_lesson_get_earn, context.getString(R.string.lesson_get_earn));
    }


    public void set_lesson_earn(String lesson_earn) {
        mPref.edit().putString(key_lesson_earn, lesson_earn).apply();
    }
    public static final String key_lesson_earn = "key_lesson_earn";
    public String get_lesson_earn() {
        // Text with a lesson_earn fallback.
        return mPref.getString(key_lesson_earn, context.getString(R.string.lesson_earn));
    }


    public void set_next(String next) {
        mPref.edit().putString(key_next, next).apply();
    }
    public static final String key_next = "key_next";
    public String get_next() {
        // Short label under key_next, falling back to the next resource.
        return mPref.getString(key_next, context.getString(R.string.next));
    }


    public void set_start_trading(String start_trading) {
        mPref.edit().putString(key_start_trading, start_trading).apply();
    }
    public static final String key_start_trading = "key_start_trading";
    public String get_start_trading() {
        // Button text with a start_trading fallback; the similarly named start_trade entry further
        // down is a different key.
        return mPref.getString(key_start_trading, context.getString(R.string.start_trading));
    }


    public void set_simulator_block_title1(String simulator_block_title1) {
        mPref.edit().putString(key_simulator_block_title1, simulator_block_title1).apply();
    }
    /**
     * Unlike most keys here, this is a private instance field rather than a public static
     * constant, so only this class can refer to it and each instance holds its own copy of the
     * same text. Field initializers run before the constructor body, so the key is set before any
     * accessor can use it.
     */
    private String key_simulator_block_title1 = "key_simulator_block_title1";
    public String get_simulator_block_title1() {
        return mPref.getString(key_simulator_block_title1, context.getString(R.string.simulator_block_title1));
    }


    public void set_simulator_block_title2(String simulator_block_title2) {
        mPref.edit().putString(key_simulator_block_title2, simulator_block_title2).apply();
    }
    /**
     * Another private instance key; callers outside the class must go through
     * set_simulator_block_title2 and get_simulator_block_title2 to reach this entry.
     */
    private String key_simulator_block_title2 = "key_simulator_block_title2";
    public String get_simulator_block_title2() {
        return mPref.getString(key_simulator_block_title2, context.getString(R.string.simulator_block_title2));
    }


    public void set_simulator_block_description(String simulator_block_description) {
        mPref.edit().putString(key_simulator_block_description, simulator_block_description).apply();
    }
    /**
     * Private instance key for the block description; the stored string is what matters on disk,
     * so its visibility has no effect on stored data.
     */
    private String key_simulator_block_description = "key_simulator_block_description";
    public String get_simulator_block_description() {
        return mPref.getString(key_simulator_block_description, context.getString(R.string.simulator_block_description));
    }


    public void set_simulator_block_ok(String simulator_block_ok) {
        mPref.edit().putString(key_simulator_block_ok, simulator_block_ok).apply();
    }
    /**
     * Private instance key for the block confirm text, read by get_simulator_block_ok with the
     * simulator_block_ok resource as fallback.
     */
    private String key_simulator_block_ok = "key_simulator_block_ok";
    public String get_simulator_block_ok() {
        return mPref.getString(key_simulator_block_ok, context.getString(R.string.simulator_block_ok));
    }


    public void set_lessons_questions(String lessons_questions) {
        mPref.edit().putString(key_lessons_questions, lessons_questions).apply();
    }
    public static final String key_lessons_questions = "key_lessons_questions";
    public String get_lessons_questions() {
        // Text with a lessons_questions fallback; distinct from quiz_questions above.
        return mPref.getString(key_lessons_questions, context.getString(R.string.lessons_questions));
    }


    public void set_courses_end(String courses_end) {
        mPref.edit().putString(key_courses_end, courses_end).apply();
    }
    public static final String key_courses_end = "key_courses_end";
    public String get_courses_end() {
        // Text with a courses_end fallback.
        return mPref.getString(key_courses_end, context.getString(R.string.courses_end));
    }


    public void set_courses_lessons(String courses_lessons) {
        mPref.edit().putString(key_courses_lessons, courses_lessons).apply();
    }
    public static final String key_courses_lessons = "key_courses_lessons";
    public String get_courses_lessons() {
        // Text with a courses_lessons fallback.
        return mPref.getString(key_courses_lessons, context.getString(R.string.courses_lessons));
    }


    public void set_courses_time_reading(String courses_time_reading) {
        mPref.edit().putString(key_courses_time_reading, courses_time_reading).apply();
    }
    public static final String key_courses_time_reading = "key_courses_time_reading";
    public String get_courses_time_reading() {
        // Reading-time text with a courses_time_reading fallback, a separate entry from
        // courses_time_watching.
        return mPref.getString(key_courses_time_reading, context.getString(R.string.courses_time_reading));
    }


    public void set_courses_earn(String courses_earn) {
        mPref.edit().putString(key_courses_earn, courses_earn).apply();
    }
    public static final String key_courses_earn = "key_courses_earn";
    public String get_courses_earn() {
        // Text with a courses_earn fallback.
        return mPref.getString(key_courses_earn, context.getString(R.string.courses_earn));
    }


    public void set_simulator_trade(String simulator_trade) {
        mPref.edit().putString(key_simulator_trade, simulator_trade).apply();
    }
    public static final String key_simulator_trade = "key_simulator_trade";
    public String get_simulator_trade() {
        // Text with a simulator_trade fallback.
        return mPref.getString(key_simulator_trade, context.getString(R.string.simulator_trade));
    }


    public void set_unlock(String unlock) {
        mPref.edit().putString(key_unlock, unlock).apply();
    }
    public static final String key_unlock = "key_unlock";
    public String get_unlock() {
        // Button text with an unlock fallback.
        return mPref.getString(key_unlock, context.getString(R.string.unlock));
    }


    public void set_simulator_balance(String simulator_balance) {
        mPref.edit().putString(key_simulator_balance, simulator_balance).apply();
    }
    public static final String key_simulator_balance = "key_simulator_balance";
    public String get_simulator_balance() {
        // Label text for the balance; this entry holds wording, not the balance amount itself, and
        // it falls back to the simulator_balance resource.
        return mPref.getString(key_simulator_balance, context.getString(R.string.simulator_balance));
    }


    public void set_study_title(String study_title) {
        mPref.edit().putString(key_study_title, study_title).apply();
    }
    public static final String key_study_title = "key_study_title";
    public String get_study_title() {
        // Title text with a study_title fallback.
        return mPref.getString(key_study_title, context.getString(R.string.study_title));
    }


    public void set_broker_overview(String broker_overview) {
        mPref.edit().putString(key_broker_overview, broker_overview).apply();
    }
    public static final String key_broker_overview = "key_broker_overview";
    public String get_broker_overview() {
        // Text with a broker_overview fallback; get_overview_broker_webview below is a separate
        // entry with an empty fallback.
        return mPref.getString(key_broker_overview, context.getString(R.string.broker_overview));
    }


    public void set_recommend(String recommend) {
        mPref.edit().putString(key_recommend, recommend).apply();
    }
    public static final String key_recommend = "key_recommend";
    public String get_recommend() {
        // Text with a recommend fallback.
        return mPref.getString(key_recommend, context.getString(R.string.recommend));
    }


    public void set_top_trader_bonus_title(String top_trader_bonus_title) {
        mPref.edit().putString(key_top_trader_bonus_title, top_trader_bonus_title).apply();
    }
    public static final String key_top_trader_bonus_title = "key_top_trader_bonus_title";
    public String get_top_trader_bonus_title() {
        // Title with a top_trader_bonus_title fallback.
        return mPref.getString(key_top_trader_bonus_title, context.getString(R.string.top_trader_bonus_title));
    }


    public void set_overview_broker_webview(String overview_broker_webview) {
        mPref.edit().putString(key_overview_broker_webview, overview_broker_webview).apply();
    }
    public static final String key_overview_broker_webview = "key_overview_broker_webview";
    public String get_overview_broker_webview() {
        // Falls back to empty text rather than a resource, so a caller gets an empty string until
        // set_overview_broker_webview stores a value.
        return mPref.getString(key_overview_broker_webview, "");
    }


    public void set_simulator_broker_webview(String simulator_broker_webview) {
        mPref.edit().putString(key_simulator_broker_webview, simulator_broker_webview).apply();
    }
    public static final String key_simulator_broker_webview = "key_simulator_broker_webview";
    public String get_simulator_broker_webview() {
        // Same empty-text fallback as get_overview_broker_webview, under its own key.
        return mPref.getString(key_simulator_broker_webview, "");
    }


    /**
     * Boolean setters store with putBoolean, so the entry must be read back with getBoolean; the
     * matching getter uses that type.
     */
    public void set_is_mark_app_bonus_get(boolean is_mark_app_bonus_get) {
        mPref.edit().putBoolean(key_is_mark_app_bonus_get, is_mark_app_bonus_get).apply();
    }
    public static final String key_is_mark_app_bonus_get = "key_is_mark_app_bonus_get";
    public boolean is_mark_app_bonus_get() {
        // Defaults to false, so the flag reads as unset until set_is_mark_app_bonus_get(true)
        // runs; writing false later is indistinguishable from never having written anything.
        return mPref.getBoolean(key_is_mark_app_bonus_get, false);
    }


    public void set_bonus_title(String bonus_title) {
        mPref.edit().putString(key_bonus_title, bonus_title).apply();
    }
    public static final String key_bonus_title = "key_bonus_title";
    public String get_bonus_title() {
        // Title text with a bonus_title fallback, separate from the beginner and top-trader bonus
        // titles above.
        return mPref.getString(key_bonus_title, context.getString(R.string.bonus_title));
    }


    public void set_bonus_subtitle(String bonus_subtitle) {
        mPref.edit().putString(key_bonus_subtitle, bonus_subtitle).apply();
    }
    public static final String key_bonus_subtitle = "key_bonus_subtitle";
    public String get_bonus_subtitle() {
        // Subtitle text with a bonus_subtitle fallback.
        return mPref.getString(key_bonus_subtitle, context.getString(R.string.bonus_subtitle));
    }


    public void set_bonus_description(String bonus_description) {
        mPref.edit().putString(key_bonus_description, bonus_description).apply();
    }
    public static final String key_bonus_description = "key_bonus_description";
    public String get_bonus_description() {
        // Description text with a bonus_description fallback.
        return mPref.getString(key_bonus_description, context.getString(R.string.bonus_description));
    }


    public void set_bonus_button(String bonus_button) {
        mPref.edit().putString(key_bonus_button, bonus_button).apply();
    }
    public static final String key_bonus_button = "key_bonus_button";
    public String get_bonus_button() {
        // Button text with a bonus_button fallback.
        return mPref.getString(key_bonus_button, context.getString(R.string.bonus_button));
    }


    public void set_simulator_unblock_title1(String simulator_unblock_title1) {
        mPref.edit().putString(key_simulator_unblock_title1, simulator_unblock_title1).apply();
    }
    public static final String key_simulator_unblock_title1 = "key_simulator_unblock_title1";
    public String get_simulator_unblock_title1() {
        // Title text with a simulator_unblock_title1 fallback; its second title is declared
        // further down, near get_start_trade.
        return mPref.getString(key_simulator_unblock_title1, context.getString(R.string.simulator_unblock_title1));
    }


    public void set_simulator_unblock_description(String simulator_unblock_description) {
        mPref.edit().putString(key_simulator_unblock_description, simulator_unblock_description).apply();
    }
    public static final String key_simulator_unblock_description = "key_simulator_unblock_description";
    public String get_simulator_unblock_description() {
        // Description text with a simulator_unblock_description fallback.
        return mPref.getString(key_simulator_unblock_description, context.getString(R.string.simulator_unblock_description));
    }


    public void set_simulator_unblock_ok(String simulator_unblock_ok) {
        mPref.edit().putString(key_simulator_unblock_ok, simulator_unblock_ok).apply();
    }
    public static final String key_simulator_unblock_ok = "key_simulator_unblock_ok";
    public String get_simulator_unblock_ok() {
        // Confirm text with a simulator_unblock_ok fallback.
        return mPref.getString(key_simulator_unblock_ok, context.getString(R.string.simulator_unblock_ok));
    }


    public void set_is_simulator_top_first_login(boolean is_simulator_top_first_login) {
        mPref.edit().putBoolean(key_is_simulator_top_first_login, is_simulator_top_first_login).apply();
    }
    public static final String key_is_simulator_top_first_login = "key_is_simulator_top_first_login";
    public boolean is_simulator_top_first_login() {
        // Defaults to true: a fresh file or one cleared by clear() reports true, and only an
        // explicit set_is_simulator_top_first_login(false) turns it off.
        return mPref.getBoolean(key_is_simulator_top_first_login, true);
    }


    public void set_simulator_all_deals(String simulator_all_deals) {
        mPref.edit().putString(key_simulator_all_deals, simulator_all_deals).apply();
    }
    public static final String key_simulator_all_deals = "key_simulator_all_deals";
    public String get_simulator_all_deals() {
        // Label with a simulator_all_deals fallback.
        return mPref.getString(key_simulator_all_deals, context.getString(R.string.simulator_all_deals));
    }


    public void set_simulator_profit_deals(String simulator_profit_deals) {
        mPref.edit().putString(key_simulator_profit_deals, simulator_profit_deals).apply();
    }
    public static final String key_simulator_profit_deals = "key_simulator_profit_deals";
    public String get_simulator_profit_deals() {
        // Label with a simulator_profit_deals fallback.
        return mPref.getString(key_simulator_profit_deals, context.getString(R.string.simulator_profit_deals));
    }


    public void set_logout_top(String logout_top) {
        mPref.edit().putString(key_logout_top, logout_top).apply();
    }
    public static final String key_logout_top = "key_logout_top";
    public String get_logout_top() {
        // Label with a logout_top fallback.
        return mPref.getString(key_logout_top, context.getString(R.string.logout_top));
    }


    public void set_login_with_fb(String login_with_fb) {
        mPref.edit().putString(key_login_with_fb, login_with_fb).apply();
    }
    public static final String key_login_with_fb = "key_login_with_fb";
    public String get_login_with_fb() {
        // Button text with a login_with_fb fallback.
        return mPref.getString(key_login_with_fb, context.getString(R.string.login_with_fb));
    }


    public void set_simulator_best_traders(String simulator_best_traders) {
        mPref.edit().putString(key_simulator_best_traders, simulator_best_traders).apply();
    }
    public static final String key_simulator_best_traders = "key_simulator_best_traders";
    public String get_simulator_best_traders() {
        // Label with a simulator_best_traders fallback.
        return mPref.getString(key_simulator_best_traders, context.getString(R.string.simulator_best_traders));
    }


    /**
     * Integers are stored exactly as given, including zero and negative values; this class applies
     * no range check, so a caller must validate before writing.
     */
    public void set_top_players_count(int top_players_count) {
        mPref.edit().putInt(key_top_players_count, top_players_count).apply();
    }
    public static final String key_top_players_count = "key_top_players_count";
    public int get_top_players_count() {
        // Returns 30 while nothing is stored. After set_top_players_count(10) it returns 10, and
        // after clear() it returns 30 again.
        return mPref.getInt(key_top_players_count, 30);
    }


    public void set_top_players_days(int top_players_days) {
        mPref.edit().putInt(key_top_players_days, top_players_days).apply();
    }
    public static final String key_top_players_days = "key_top_players_days";
    public int get_top_players_days() {
        // Same scheme with a fallback of 90. A stored value always wins over the literal, even
        // when it is 0 or negative.
        return mPref.getInt(key_top_players_days, 90);
    }


    public void set_is_simulator_available_signal_show(boolean is_simulator_available_signal_show) {
        mPref.edit().putBoolean(key_is_simulator_available_signal_show, is_simulator_available_signal_show).apply();
    }
    /**
     * The stored key text puts "is" after "simulator", while the field name puts it before. Data
     * on disk lives under the text, so changing that text to match the field name would make
     * earlier values unreachable.
     */
    public static final String key_is_simulator_available_signal_show = "key_simulator_is_available_signal_show";
    public boolean is_simulator_available_signal_show() {
        // Defaults to true until false is stored.
        return mPref.getBoolean(key_is_simulator_available_signal_show, true);
    }


    public void set_simulator_unblock_title2(String simulator_unblock_title2) {
        mPref.edit().putString(key_simulator_unblock_title2, simulator_unblock_title2).apply();
    }
    public static final String key_simulator_unblock_title2 = "key_simulator_unblock_title2";
    public String get_simulator_unblock_title2() {
        // Second unblock title with a simulator_unblock_title2 fallback, the pair of
        // get_simulator_unblock_title1 above.
        return mPref.getString(key_simulator_unblock_title2, context.getString(R.string.simulator_unblock_title2));
    }


    public void set_start_trade(String start_trade) {
        mPref.edit().putString(key_start_trade, start_trade).apply();
    }
    public static final String key_start_trade = "key_start_trade";
    public String get_start_trade() {
        // Text with a start_trade fallback, a separate entry from start_trading.
        return mPref.getString(key_start_trade, context.getString(R.string.start_trade));
    }


    public void set_is_show_tab_broker(boolean is_show_tab_broker) {
        mPref.edit().putBoolean(key_is_show_tab_broker, is_show_tab_broker).apply();
    }
    public static final String key_is_show_tab_broker = "key_is_show_tab_broker";
    public boolean is_show_tab_broker() {
        // Defaults to false, so this flag reads as off until set_is_show_tab_broker(true) is
        // stored.
        return mPref.getBoolean(key_is_show_tab_broker, false);
    }


    public void set_simulator_ads_click_current_count(int simulator_ads_click_current_count) {
        mPref.edit().putInt(key_simulator_ads_click_current_count, simulator_ads_click_current_count).apply();
    }
    public static final String key_simulator_ads_click_current_count = "key_simulator_ads_click_current_count";
    public int get_simulator_ads_click_current_count() {
        // Falls back to 1, not 0, so a caller that starts counting from this getter begins at 1;
        // after set_simulator_ads_click_current_count(4) it returns 4.
        return mPref.getInt(key_simulator_ads_click_current_count, 1);
    }


    public void set_link_start_trade_under_chart(String link_start_trade_under_chart) {
        mPref.edit().putString(key_link_start_trade_under_chart, link_start_trade_under_chart).apply();
    }
    public static final String key_link_start_trade_under_chart = "key_link_start_trade_under_chart";
    public String get_link_start_trade_under_chart() {
        // The fallback is a fixed literal containing a braced language placeholder, and the getter
        // returns it unchanged; any substitution of that token has to happen in the caller.
        return mPref.getString(key_link_start_trade_under_chart, "http://link.example/start/?lang={language}");
    }


    public void set_is_show_link_start_trade_under_chart(boolean is_show_link_start_trade_under_chart) {
        mPref.edit().putBoolean(key_is_show_link_start_trade_under_chart, is_show_link_start_trade_under_chart).apply();
    }
    public static final String key_is_show_link_start_trade_under_chart = "key_is_show_link_start_trade_under_chart";
    public boolean is_show_link_start_trade_under_chart() {
        // Defaults to true, so the link counts as shown until false is stored.
        return mPref.getBoolean(key_is_show_link_start_trade_under_chart, true);
    }


    public void set_is_sound_enabled(boolean is_sound_enabled) {
        mPref.edit().putBoolean(key_is_sound_enabled, is_sound_enabled).apply();
    }
    public static final String key_is_sound_enabled = "key_is_sound_enabled";
    public boolean is_sound_enabled() {
        // Defaults to true: sound counts as enabled on a fresh or cleared file.
        return mPref.getBoolean(key_is_sound_enabled, true);
    }


    public void set_is_visited_chart(boolean is_visited_chart) {
        mPref.edit().putBoolean(key_is_visited_chart, is_visited_chart).apply();
    }
    public static final String key_is_visited_chart = "key_is_visited_chart";
    public boolean is_visited_chart() {
        // Defaults to false until set_is_visited_chart(true) is stored.
        return mPref.getBoolean(key_is_visited_chart, false);
    }


    public void set_is_simulator_first_launch_or_not(boolean is_simulator_first_launch_or_not) {
        mPref.edit().putBoolean(key_is_simulator_first_launch_or_not, is_simulator_first_launch_or_not).apply();
    }
    public static final String key_is_simulator_first_launch_or_not = "key_is_simulator_first_launch_or_not";
    public boolean is_simulator_first_launch_or_not() {
        // Defaults to true, so a missing entry reads as the first launch of the simulator.
        return mPref.getBoolean(key_is_simulator_first_launch_or_not, true);
    }


    public void set_is_show_ads_first_launch_or_not(boolean is_show_ads_first_launch_or_not) {
        mPref.edit().putBoolean(key_is_show_ads_first_launch_or_not, is_show_ads_first_launch_or_not).apply();
    }
    public static final String key_is_show_ads_first_launch_or_not = "key_is_show_ads_first_launch_or_not";
    public boolean is_show_ads_first_launch_or_not() {
        // Defaults to false, the opposite of the simulator first-launch flag above, though both
        // are plain booleans under their own keys.
        return mPref.getBoolean(key_is_show_ads_first_launch_or_not, false);
    }


    public void set_is_first_launch(boolean is_first_launch) {
        mPref.edit().putBoolean(key_is_first_launch, is_first_launch).apply();
    }
    public static final String key_is_first_launch = "key_is_first_launch";
    public boolean is_first_launch() {
        // Defaults to true; once false is stored, a later clear() makes it report true again.
        return mPref.getBoolean(key_is_first_launch, true);
    }


    public void set_count_visits(int count_visits) {
        mPref.edit().putInt(key_count_visits, count_visits).apply();
    }
    public static final String key_count_visits = "key_count_visits";
    public int get_count_visits() {
        // Defaults to 0. This key differs from key_count_visit further down, whose getter falls
        // back to 1; the two counters are separate entries.
        return mPref.getInt(key_count_visits, 0);
    }


    public void set_rate_app_status(String rate_app_status) {
        mPref.edit().putString(key_rate_app_status, rate_app_status).apply();
    }
    public static final String key_rate_app_status = "key_rate_app_status";
    public String get_rate_app_status() {
        // The fallback resource is pref_rate_app_status_default, whose name does not follow the
        // key suffix the way most text getters do; the status is handled as a String, not a
        // number.
        return mPref.getString(key_rate_app_status, context.getString(R.string.pref_rate_app_status_default));
    }


    public void set_rate_app_dialog_message(String rate_app_dialog_message) {
        mPref.edit().putString(key_rate_app_dialog_message, rate_app_dialog_message).apply();
    }
    public static final String key_rate_app_dialog_message = "key_rate_app_dialog_message";
    public String get_rate_app_dialog_message() {
        // Message text with a rate_app_dialog_message fallback.
        return mPref.getString(key_rate_app_dialog_message, context.getString(R.string.rate_app_dialog_message));
    }


    public void set_rate_app_cancel(String rate_app_cancel) {
        mPref.edit().putString(key_rate_app_cancel, rate_app_cancel).apply();
    }
    public static final String key_rate_app_cancel = "key_rate_app_cancel";
    public String get_rate_app_cancel() {
        // Cancel text with a rate_app_cancel fallback.
        return mPref.getString(key_rate_app_cancel, context.getString(R.string.rate_app_cancel));
    }


    public void set_rate_app_later(String rate_app_later) {
        mPref.edit().putString(key_rate_app_later, rate_app_later).apply();
    }
    public static final String key_rate_app_later = "key_rate_app_later";
    public String get_rate_app_later() {
        // Postpone text with a rate_app_later fallback.
        return mPref.getString(key_rate_app_later, context.getString(R.string.rate_app_later));
    }


    public void set_rate_app_rate(String rate_app_rate) {
        mPref.edit().putString(key_rate_app_rate, rate_app_rate).apply();
    }
    public static final String key_rate_app_rate = "key_rate_app_rate";
    public String get_rate_app_rate() {
        // Confirm text with a rate_app_rate fallback.
        return mPref.getString(key_rate_app_rate, context.getString(R.string.rate_app_rate));
    }


    public void set_rate_app_dialog_message_on_google_play(String rate_app_dialog_message_on_google_play) {
        mPref.edit().putString(key_rate_app_dialog_message_on_google_play, rate_app_dialog_message_on_google_play).apply();
    }
    public static final String key_rate_app_dialog_message_on_google_play = "key_rate_app_dialog_message_on_google_play";
    public String get_rate_app_dialog_message_on_google_play() {
        // Message text with a rate_app_dialog_message_on_google_play fallback, separate from the
        // plain dialog message above.
        return mPref.getString(key_rate_app_dialog_message_on_google_play, context.getString(R.string.rate_app_dialog_message_on_google_play));
    }


    public void set_rate_app_on_google_play(String rate_app_on_google_play) {
        mPref.edit().putString(key_rate_app_on_google_play, rate_app_on_google_play).apply();
    }
    public static final String key_rate_app_on_google_play = "key_rate_app_on_google_play";
    public String get_rate_app_on_google_play() {
        // Button text with a rate_app_on_google_play fallback.
        return mPref.getString(key_rate_app_on_google_play, context.getString(R.string.rate_app_on_google_play));
    }


    /**
     * The method name drops the "is_" prefix, but the key and the getter keep it; the setter
     * writes to key_is_allow_show_rate_app_dialog_at_this_session.
     */
    public void set_allow_show_rate_app_dialog_at_this_session(boolean is_allow_show_rate_app_dialog_at_this_session) {
        mPref.edit().putBoolean(key_is_allow_show_rate_app_dialog_at_this_session, is_allow_show_rate_app_dialog_at_this_session).apply();
    }
    public static final String key_is_allow_show_rate_app_dialog_at_this_session = "key_is_allow_show_rate_app_dialog_at_this_session";
    public boolean is_allow_show_rate_app_dialog_at_this_session() {
        // Defaults to true. The value is persisted like any other entry, so it stays stored beyond
        // a single run unless a caller writes it again.
        return mPref.getBoolean(key_is_allow_show_rate_app_dialog_at_this_session, true);
    }


    public void set_simulator_count_clicks(int simulator_count_clicks) {
        mPref.edit().putInt(key_simulator_count_clicks, simulator_count_clicks).apply();
    }
    public static final String key_simulator_count_clicks = "key_simulator_count_clicks";
    public int get_simulator_count_clicks() {
        // Defaults to 0. This class offers no increment method; a caller adds to the count by
        // reading and then writing, and nothing here makes that pair atomic.
        return mPref.getInt(key_simulator_count_clicks, 0);
    }


    public void set_rate_app_is_already_marked(boolean is_rate_app_is_already_marked) {
        mPref.edit().putBoolean(key_rate_app_is_already_marked, is_rate_app_is_already_marked).apply();
    }
    public static final String key_rate_app_is_already_marked = "key_rate_app_is_already_marked";
    public boolean is_rate_app_is_already_marked() {
        // Defaults to false until true is stored.
        return mPref.getBoolean(key_rate_app_is_already_marked, false);
    }


    public void set_simulator_count_clicks_for_ads(int simulator_count_clicks_for_ads) {
        mPref.edit().putInt(key_simulator_count_clicks_for_ads, simulator_count_clicks_for_ads).apply();
    }
    public static final String key_simulator_count_clicks_for_ads = "key_simulator_count_clicks_for_ads";
    public int get_simulator_count_clicks_for_ads() {
        // Defaults to 0, a separate counter from get_simulator_count_clicks under its own key.
        return mPref.getInt(key_simulator_count_clicks_for_ads, 0);
    }


    public void set_count_visit(int count_visit) {
        mPref.edit().putInt(key_count_visit, count_visit).apply();
    }
    public static final String key_count_visit = "key_count_visit";
    public int get_count_visit() {
        // Falls back to 1, unlike get_count_visits, which falls back to 0; the keys differ by one
        // letter, so mixing up the accessors reads a different entry.
        return mPref.getInt(key_count_visit, 1);
    }


    public void set_added_tab_content(String added_tab_content) {
        mPref.edit().putString(key_added_tab_content, added_tab_content).apply();
    }
    public static final String key_added_tab_content = "key_added_tab_content";
    public String get_added_tab_content() {
        // Empty-text fallback, so nothing is available until set_added_tab_content stores a value.
        return mPref.getString(key_added_tab_content, "");
    }


    public void set_simulator_banner(String simulator_banner) {
        mPref.edit().putString(key_simulator_banner, simulator_banner).apply();
    }
    public static final String key_simulator_banner = "key_simulator_banner";
    public String get_simulator_banner() {
        // Empty-text fallback under key_simulator_banner.
        return mPref.getString(key_simulator_banner, "");
    }


    public void set_is_added_tab_show(boolean is_added_tab_show) {
        mPref.edit().putBoolean(key_is_added_tab_show, is_added_tab_show).apply();
    }
    public static final String key_is_added_tab_show = "key_is_added_tab_show";
    public boolean is_added_tab_show() {
        // Defaults to false until true is stored.
        return mPref.getBoolean(key_is_added_tab_show, false);
    }


    public void set_is_simulator_banner_show(boolean is_simulator_banner_show) {
        mPref.edit().putBoolean(key_is_simulator_banner_show, is_simulator_banner_show).apply();
    }
    public static final String key_is_simulator_banner_show = "key_is_simulator_banner_show";
    public boolean is_simulator_banner_show() {
        // Defaults to false until true is stored.
        return mPref.getBoolean(key_is_simulator_banner_show, false);
    }


    public void set_is_rate_app_show(boolean is_rate_app_show) {
        mPref.edit().putBoolean(key_is_rate_app_show, is_rate_app_show).apply();
    }
    public static final String key_is_rate_app_show = "key_is_rate_app_show";
    public boolean is_rate_app_show() {
        // Defaults to true, so this flag reads as on for a fresh or cleared file.
        return mPref.getBoolean(key_is_rate_app_show, true);
    }


    public void set_rate_app_step(int rate_app_step) {
        mPref.edit().putInt(key_rate_app_step, rate_app_step).apply();
    }
    public static final String key_rate_app_step = "key_rate_app_step";
    public int get_rate_app_step() {
        // Defaults to 0; after set_rate_app_step(2) it returns 2. Values outside any range a
        // caller expects are not rejected here.
        return mPref.getInt(key_rate_app_step, 0);
    }


    public void set_type_ads(int type_ads) {
        mPref.edit().putInt(key_type_ads, type_ads).apply();
    }
    public static final String key_type_ads = "key_type_ads";
    public int get_type_ads() {
        // Defaults to 1. The meaning of each number is decided by the callers; this class stores
        // and returns it unchanged.
        return mPref.getInt(key_type_ads, 1);
    }


    public void set_count_step_ads(int count_step_ads) {
        mPref.edit().putInt(key_count_step_ads, count_step_ads).apply();
    }
    public static final String key_count_step_ads = "key_count_step_ads";
    public int get_count_step_ads() {
        // Defaults to 1.
        return mPref.getInt(key_count_step_ads, 1);
    }


    public void set_simulator_ads_number_click(int simulator_ads_number_click) {
        mPref.edit().putInt(key_simulator_ads_number_click, simulator_ads_number_click).apply();
    }
    public static final String key_simulator_ads_number_click = "key_simulator_ads_number_click";
    public int get_simulator_ads_number_click() {
        // Defaults to 0.
        return mPref.getInt(key_simulator_ads_number_click, 0);
    }


    /**
     * The key omits the "is_" used by the getter name; the stored text
     * key_notification_bonus_enabled is what the entry lives under.
     */
    public void set_notification_bonus_enabled(boolean notification_bonus_enabled) {
        mPref.edit().putBoolean(key_notification_bonus_enabled, notification_bonus_enabled).apply();
    }
    public static final String key_notification_bonus_enabled = "key_notification_bonus_enabled";
    public boolean is_notification_bonus_enabled() {
        // Defaults to true, so bonus notifications count as enabled until false is stored.
        return mPref.getBoolean(key_notification_bonus_enabled, true);
    }


    public void set_notification_closed_deal_enabled(boolean notification_closed_deal_enabled) {
        mPref.edit().putBoolean(key_notification_closed_deal_enabled, notification_closed_deal_enabled).apply();
    }
    public static final String key_notification_closed_deal_enabled = "key_notification_closed_deal_enabled";
    public boolean is_notification_closed_deal_enabled() {
        // Defaults to true until false is stored.
        return mPref.getBoolean(key_notification_closed_deal_enabled, true);
    }


    public void set_ads_banner(String ads_banner) {
        mPref.edit().putString(key_ads_banner, ads_banner).apply();
    }
    public static final String key_ads_banner = "key_ads_banner";
    public String get_ads_banner() {
        // Empty-text fallback until set_ads_banner stores a value.
        return mPref.getString(key_ads_banner, "");
    }


    public void set_simulator_tab_content(String simulator_tab_content) {
        mPref.edit().putString(key_simulator_tab_content, simulator_tab_content).apply();
    }
    public static final String key_simulator_tab_content = "key_simulator_tab_content";
    public String get_simulator_tab_content() {
        // Empty-text fallback under key_simulator_tab_content.
        return mPref.getString(key_simulator_tab_content, "");
    }


    /**
     * Stored with putLong, so the full 64-bit value is kept rather than being narrowed to an int.
     */
    public void set_simulator_timestamp_last_bonus(long simulator_timestamp_last_bonus) {
        mPref.edit().putLong(key_simulator_timestamp_last_bonus, simulator_timestamp_last_bonus).apply();
    }
    public static final String key_simulator_timestamp_last_bonus = "key_simulator_timestamp_last_bonus";
    public long get_simulator_timestamp_last_bonus() {
        // Returns 0L while nothing is stored, so a caller cannot tell a stored 0 from a missing
        // entry.
        return mPref.getLong(key_simulator_timestamp_last_bonus, 0L);
    }


    public void set_selected_pair_currency_index(int selected_pair_currency_index) {
        mPref.edit().putInt(key_selected_pair_currency_index, selected_pair_currency_index).apply();
    }
    public static final String key_selected_pair_currency_index = "key_selected_pair_currency_index";
    public int get_selected_pair_currency_index() {
        // Defaults to 0. The index is not checked against any list here, so a caller must confirm
        // it is in range before using it to index into one.
        return mPref.getInt(key_selected_pair_currency_index, 0);
    }


    public void set_current_time_chart(int current_time_chart) {
        mPref.edit().putInt(key_current_time_chart, current_time_chart).apply();
    }
    public static final String key_current_time_chart = "key_current_time_chart";
    public int get_current_time_chart() {
        // Defaults to 0.
        return mPref.getInt(key_current_time_chart, 0);
    }


    public void set_current_type_chart(int current_type_chart) {
        mPref.edit().putInt(key_current_type_chart, current_type_chart).apply();
    }
    public static final String key_current_type_chart = "key_current_type_chart";
    public int get_current_type_chart() {
        // Defaults to 1, unlike get_current_time_chart, which falls back to 0.
        return mPref.getInt(key_current_type_chart, 1);
    }


    public void set_language(String language) {
        mPref.edit().putString(key_language, language).apply();
    }
    public static final String key_language = "key_language";

    public String get_language() {
        // Returns the stored language or the default_language resource. getContent and getTests
        // call this to pick their fallback, so changing the language here changes their defaults
        // only while their own keys are absent.
        return mPref.getString(key_language, context.getString(R.string.default_language));
    }


    public void set_notification_category(String notification_category) {
        mPref.edit().putString(key_notification_category, notification_category).apply();
    }
    public static final String key_notification_category = "key_notification_category";
    public String get_notification_category() {
        // Text with a notification_category fallback.
        return mPref.getString(key_notification_category, context.getString(R.string.notification_category));
    }


    public void set_notification_bonus_title(String notification_bonus_title) {
        mPref.edit().putString(key_notification_bonus_title, notification_bonus_title).apply();
    }
    public static final String key_notification_bonus_title = "key_notification_bonus_title";
    public String get_notification_bonus_title() {
        // Title text with a notification_bonus_title fallback.
        return mPref.getString(key_notification_bonus_title, context.getString(R.string.notification_bonus_title));
    }


    public void set_notification_bonus_summary(String notification_bonus_summary) {
        mPref.edit().putString(key_notification_bonus_summary, notification_bonus_summary).apply();
    }
    public static final String key_notification_bonus_summary = "key_notification_bonus_summary";
    public String get_notification_bonus_summary() {
        // Summary text with a notification_bonus_summary fallback.
        return mPref.getString(key_notification_bonus_summary, context.getString(R.string.notification_bonus_summary));
    }


    public void set_notification_deal_title(String notification_deal_title) {
        mPref.edit().putString(key_notification_deal_title, notification_deal_title).apply();
    }
    public static final String key_notification_deal_title = "key_notification_deal_title";
    public String get_notification_deal_title() {
        // Title text with a notification_deal_title fallback.
        return mPref.getString(key_notification_deal_title, context.getString(R.string.notification_deal_title));
    }


    public void set_notification_deal_summary(String notification_deal_summary) {
        mPref.edit().putString(key_notification_deal_summary, notification_deal_summary).apply();
    }
    public static final String key_notification_deal_summary = "key_notification_deal_summary";
    public String get_notification_deal_summary() {
        // Summary text with a notification_deal_summary fallback.
        return mPref.getString(key_notification_deal_summary, context.getString(R.string.notification_deal_summary));
    }


    public void set_notification_bonus_text(String notification_bonus_text) {
        mPref.edit().putString(key_notification_bonus_text, notification_bonus_text).apply();
    }
    public static final String key_notification_bonus_text = "key_notification_bonus_text";
    public String get_notification_bonus_text() {
        // Body text with a notification_bonus_text fallback.
        return mPref.getString(key_notification_bonus_text, context.getString(R.string.notification_bonus_text));
    }


    public void set_notification_bonus_close_deal_text_start(String notification_bonus_close_deal_text_start) {
        mPref.edit().putString(key_notification_bonus_close_deal_text_start, notification_bonus_close_deal_text_start).apply();
    }
    public static final String key_notification_bonus_close_deal_text_start = "key_notification_bonus_close_deal_text_start";
    public String get_notification_bonus_close_deal_text_start() {
        // Text with a notification_bonus_close_deal_text_start fallback; the success and fail
        // texts that follow are separate entries.
        return mPref.getString(key_notification_bonus_close_deal_text_start, context.getString(R.string.notification_bonus_close_deal_text_start));
    }


    public void set_notification_bonus_close_deal_success(String notification_bonus_close_deal_success) {
        mPref.edit().putString(key_notification_bonus_close_deal_success, notification_bonus_close_deal_success).apply();
    }
    public static final String key_notification_bonus_close_deal_success = "key_notification_bonus_close_deal_success";
    public String get_notification_bonus_close_deal_success() {
        // Text with a notification_bonus_close_deal_success fallback.
        return mPref.getString(key_notification_bonus_close_deal_success, context.getString(R.string.notification_bonus_close_deal_success));
    }


    public void set_notification_bonus_close_deal_fail(String notification_bonus_close_deal_fail) {
        mPref.edit().putString(key_notification_bonus_close_deal_fail, notification_bonus_close_deal_fail).apply();
    }
    public static final String key_notification_bonus_close_deal_fail = "key_notification_bonus_close_deal_fail";
    public String get_notification_bonus_close_deal_fail() {
        // Text with a notification_bonus_close_deal_fail fallback.
        return mPref.getString(key_notification_bonus_close_deal_fail, context.getString(R.string.notification_bonus_close_deal_fail));
    }


    public void set_unable_to_set_stop_loss_when_open_deal(String unable_to_set_stop_loss_when_open_deal) {
        mPref.edit().putString(key_unable_to_set_stop_loss_when_open_deal, unable_to_set_stop_loss_when_open_deal).apply();
    }
    public static final String key_unable_to_set_stop_loss_when_open_deal = "key_unable_to_set_stop_loss_when_open_deal";
    public String get_unable_to_set_stop_loss_when_open_deal() {
        // Message text with an unable_to_set_stop_loss_when_open_deal fallback.
        return mPref.getString(key_unable_to_set_stop_loss_when_open_deal, context.getString(R.string.unable_to_set_stop_loss_when_open_deal));
    }


    public void set_unable_to_set_stop_loss_when_edit_deal(String unable_to_set_stop_loss_when_edit_deal) {
        mPref.edit().putString(key_unable_to_set_stop_loss_when_edit_deal, unable_to_set_stop_loss_when_edit_deal).apply();
    }
    public static final String key_unable_to_set_stop_loss_when_edit_deal = "key_unable_to_set_stop_loss_when_edit_deal";
    public String get_unable_to_set_stop_loss_when_edit_deal() {
        // Message text for the edit case, separate from the open-deal message above.
        return mPref.getString(key_unable_to_set_stop_loss_when_edit_deal, context.getString(R.string.unable_to_set_stop_loss_when_edit_deal));
    }


    public void set_unable_to_set_take_profit_when_edit_deal(String unable_to_set_take_profit_when_edit_deal) {
        mPref.edit().putString(key_unable_to_set_take_profit_when_edit_deal, unable_to_set_take_profit_when_edit_deal).apply();
    }
    public static final String key_unable_to_set_take_profit_when_edit_deal = "key_unable_to_set_take_profit_when_edit_deal";
    public String get_unable_to_set_take_profit_when_edit_deal() {
        // Take-profit message for the edit case, with its own resource fallback.
        return mPref.getString(key_unable_to_set_take_profit_when_edit_deal, context.getString(R.string.unable_to_set_take_profit_when_edit_deal));
    }


    public void set_chart_type_candlestick(String chart_type_candlestick) {
        mPref.edit().putString(key_chart_type_candlestick, chart_type_candlestick).apply();
    }
    public static final String key_chart_type_candlestick = "key_chart_type_candlestick";
    public String get_chart_type_candlestick() {
        // Label text for the candlestick option; it is separate from the integer
        // get_current_type_chart, which holds the selected type.
        return mPref.getString(key_chart_type_candlestick, context.getString(R.string.chart_type_candlestick));
    }


    public void set_chart_type_line(String chart_type_line) {
        mPref.edit().putString(key_chart_type_line, chart_type_line).apply();
    }
    public static final String key_chart_type_line = "key_chart_type_line";
    public String get_chart_type_line() {
        // Label text for the line option.
        return mPref.getString(key_chart_type_line, context.getString(R.string.chart_type_line));
    }


    public void set_simulator_bottom_market(String simulator_bottom_market) {
        mPref.edit().putString(key_simulator_bottom_market, simulator_bottom_market).apply();
    }
    public static final String key_simulator_bottom_market = "key_simulator_bottom_market";
    public String get_simulator_bottom_market() {
        // Bottom-bar label with a simulator_bottom_market fallback.
        return mPref.getString(key_simulator_bottom_market, context.getString(R.string.simulator_bottom_market));
    }


    public void set_simulator_bottom_deal(String simulator_bottom_deal) {
        mPref.edit().putString(key_simulator_bottom_deal, simulator_bottom_deal).apply();
    }
    public static final String key_simulator_bottom_deal = "key_simulator_bottom_deal";
    public String get_simulator_bottom_deal() {
        // Bottom-bar label with a simulator_bottom_deal fallback.
        return mPref.getString(key_simulator_bottom_deal, context.getString(R.string.simulator_bottom_deal));
    }


    public void set_simulator_bottom_broker(String simulator_bottom_broker) {
        mPref.edit().putString(key_simulator_bottom_broker, simulator_bottom_broker).apply();
    }
    public static final String key_simulator_bottom_broker = "key_simulator_bottom_broker";
    public String get_simulator_bottom_broker() {
        // Bottom-bar label with a simulator_bottom_broker fallback.
        return mPref.getString(key_simulator_bottom_broker, context.getString(R.string.simulator_bottom_broker));
    }


    public void set_simulator_bottom_purse(String simulator_bottom_purse) {
        mPref.edit().putString(key_simulator_bottom_purse, simulator_bottom_purse).apply();
    }
    public static final String key_simulator_bottom_purse = "key_simulator_bottom_purse";
    public String get_simulator_bottom_purse() {
        // Bottom-bar label with a simulator_bottom_purse fallback.
        return mPref.getString(key_simulator_bottom_purse, context.getString(R.string.simulator_bottom_purse));
    }


    public void set_simulator_bottom_top_traders(String simulator_bottom_top_traders) {
        mPref.edit().putString(key_simulator_bottom_top_traders, simulator_bottom_top_traders).apply();
    }
    public static final String key_simulator_bottom_top_traders = "key_simulator_bottom_top_traders";
    public String get_simulator_bottom_top_traders() {
        // Bottom-bar label with a simulator_bottom_top_traders fallback.
        return mPref.getString(key_simulator_bottom_top_traders, context.getString(R.string.simulator_bottom_top_traders));
    }


    public void set_simulator_operations(String simulator_operations) {
        mPref.edit().putString(key_simulator_operations, simulator_operations).apply();
    }
    public static final String key_simulator_operations = "key_simulator_operations";
    public String get_simulator_operations() {
        // Label with a simulator_operations fallback, separate from simulator_wallet_operations
        // further down.
        return mPref.getString(key_simulator_operations, context.getString(R.string.simulator_operations));
    }


    public void set_simulator_active_deals(String simulator_active_deals) {
        mPref.edit().putString(key_simulator_active_deals, simulator_active_deals).apply();
    }
    public static final String key_simulator_active_deals = "key_simulator_active_deals";
    public String get_simulator_active_deals() {
        // Label with a simulator_active_deals fallback.
        return mPref.getString(key_simulator_active_deals, context.getString(R.string.simulator_active_deals));
    }


    public void set_simulator_inactive_deals(String simulator_inactive_deals) {
        mPref.edit().putString(key_simulator_inactive_deals, simulator_inactive_deals).apply();
    }
    public static final String key_simulator_inactive_deals = "key_simulator_inactive_deals";
    public String get_simulator_inactive_deals() {
        // Label with a simulator_inactive_deals fallback.
        return mPref.getString(key_simulator_inactive_deals, context.getString(R.string.simulator_inactive_deals));
    }


    public void set_simulator_closed_deal_info(String simulator_closed_deal_info) {
        mPref.edit().putString(key_simulator_closed_deal_info, simulator_closed_deal_info).apply();
    }
    public static final String key_simulator_closed_deal_info = "key_simulator_closed_deal_info";
    public String get_simulator_closed_deal_info() {
        // Label with a simulator_closed_deal_info fallback.
        return mPref.getString(key_simulator_closed_deal_info, context.getString(R.string.simulator_closed_deal_info));
    }


    public void set_simulator_closed_deal_chart(String simulator_closed_deal_chart) {
        mPref.edit().putString(key_simulator_closed_deal_chart, simulator_closed_deal_chart).apply();
    }
    public static final String key_simulator_closed_deal_chart = "key_simulator_closed_deal_chart";
    public String get_simulator_closed_deal_chart() {
        return mPref.getString(key_simulator_closed_deal_chart, context.getString(R.string.simulator_closed_deal_chart));
    }


    public void set_simulator_closed_deal_open_price(String simulator_closed_deal_open_price) {
        mPref.edit().putString(key_simulator_closed_deal_open_price, simulator_closed_deal_open_price).apply();
    }
    public static final String key_simulator_closed_deal_open_price = "key_simulator_closed_deal_open_price";
    public String get_simulator_closed_deal_open_price() {
        // Label for the open price with its own resource fallback.
        return mPref.getString(key_simulator_closed_deal_open_price, context.getString(R.string.simulator_closed_deal_open_price));
    }


    public void set_simulator_closed_deal_close_price(String simulator_closed_deal_close_price) {
        mPref.edit().putString(key_simulator_closed_deal_close_price, simulator_closed_deal_close_price).apply();
    }
    public static final String key_simulator_closed_deal_close_price = "key_simulator_closed_deal_close_price";
    public String get_simulator_closed_deal_close_price() {
        // Label for the close price with its own resource fallback.
        return mPref.getString(key_simulator_closed_deal_close_price, context.getString(R.string.simulator_closed_deal_close_price));
    }


    public void set_simulator_closed_deal_info_number(String simulator_closed_deal_info_number) {
        mPref.edit().putString(key_simulator_closed_deal_info_number, simulator_closed_deal_info_number).apply();
    }
    public static final String key_simulator_closed_deal_info_number = "key_simulator_closed_deal_info_number";
    public String get_simulator_closed_deal_info_number() {
        return mPref.getString(key_simulator_closed_deal_info_number, context.getString(R.string.simulator_closed_deal_info_number));
    }


    public void set_simulator_closed_deal_info_volume(String simulator_closed_deal_info_volume) {
        mPref.edit().putString(key_simulator_closed_deal_info_volume, simulator_closed_deal_info_volume).apply();
    }
    public static final String key_simulator_closed_deal_info_volume = "key_simulator_closed_deal_info_volume";
    public String get_simulator_closed_deal_info_volume() {
        return mPref.getString(key_simulator_closed_deal_info_volume, context.getString(R.string.simulator_closed_deal_info_volume));
    }


    public void set_simulator_deal_has_closed_with_result(String simulator_deal_has_closed_with_result) {
        mPref.edit().putString(key_simulator_deal_has_closed_with_result, simulator_deal_has_closed_with_result).apply();
    }
    public static final String key_simulator_deal_has_closed_with_result = "key_simulator_deal_has_closed_with_result";
    public String get_simulator_deal_has_closed_with_result() {
        // Message text with a simulator_deal_has_closed_with_result fallback, returned
        // unformatted.
        return mPref.getString(key_simulator_deal_has_closed_with_result, context.getString(R.string.simulator_deal_has_closed_with_result));
    }


    public void set_simulator_dialog_close_deal_cancel(String simulator_dialog_close_deal_cancel) {
        mPref.edit().putString(key_simulator_dialog_close_deal_cancel, simulator_dialog_close_deal_cancel).apply();
    }
    public static final String key_simulator_dialog_close_deal_cancel = "key_simulator_dialog_close_deal_cancel";
    public String get_simulator_dialog_close_deal_cancel() {
        // Cancel text for the close-deal dialog.
        return mPref.getString(key_simulator_dialog_close_deal_cancel, context.getString(R.string.simulator_dialog_close_deal_cancel));
    }


    public void set_simulator_dialog_close_deal_done(String simulator_dialog_close_deal_done) {
        mPref.edit().putString(key_simulator_dialog_close_deal_done, simulator_dialog_close_deal_done).apply();
    }
    public static final String key_simulator_dialog_close_deal_done = "key_simulator_dialog_close_deal_done";
    public String get_simulator_dialog_close_deal_done() {
        // Confirm text for the close-deal dialog.
        return mPref.getString(key_simulator_dialog_close_deal_done, context.getString(R.string.simulator_dialog_close_deal_done));
    }


    public void set_simulator_dialog_success_deal_title(String simulator_dialog_success_deal_title) {
        mPref.edit().putString(key_simulator_dialog_success_deal_title, simulator_dialog_success_deal_title).apply();
    }
    public static final String key_simulator_dialog_success_deal_title = "key_simulator_dialog_success_deal_title";
    public String get_simulator_dialog_success_deal_title() {
        // Title text for the success dialog.
        return mPref.getString(key_simulator_dialog_success_deal_title, context.getString(R.string.simulator_dialog_success_deal_title));
    }


    public void set_simulator_dialog_success_deal_profit(String simulator_dialog_success_deal_profit) {
        mPref.edit().putString(key_simulator_dialog_success_deal_profit, simulator_dialog_success_deal_profit).apply();
    }
    public static final String key_simulator_dialog_success_deal_profit = "key_simulator_dialog_success_deal_profit";
    public String get_simulator_dialog_success_deal_profit() {
        return mPref.getString(key_simulator_dialog_success_deal_profit, context.getString(R.string.simulator_dialog_success_deal_profit));
    }


    public void set_simulator_dialog_success_deal_description(String simulator_dialog_success_deal_description) {
        mPref.edit().putString(key_simulator_dialog_success_deal_description, simulator_dialog_success_deal_description).apply();
    }
    public static final String key_simulator_dialog_success_deal_description = "key_simulator_dialog_success_deal_description";
    public String get_simulator_dialog_success_deal_description() {
        return mPref.getString(key_simulator_dialog_success_deal_description, context.getString(R.string.simulator_dialog_success_deal_description));
    }


    public void set_simulator_dialog_success_deal_button_open_demo(String simulator_dialog_success_deal_button_open_demo) {
        mPref.edit().putString(key_simulator_dialog_success_deal_button_open_demo, simulator_dialog_success_deal_button_open_demo).apply();
    }
    public static final String key_simulator_dialog_success_deal_button_open_demo = "key_simulator_dialog_success_deal_button_open_demo";
    public String get_simulator_dialog_success_deal_button_open_demo() {
        // Button text with its own key, distinct from key_simulator_success_btn_open_demo above.
        return mPref.getString(key_simulator_dialog_success_deal_button_open_demo, context.getString(R.string.simulator_dialog_success_deal_button_open_demo));
    }


    public void set_simulator_dialog_success_deal_button_close(String simulator_dialog_success_deal_button_close) {
        mPref.edit().putString(key_simulator_dialog_success_deal_button_close, simulator_dialog_success_deal_button_close).apply();
    }
    public static final String key_simulator_dialog_success_deal_button_close = "key_simulator_dialog_success_deal_button_close";
    public String get_simulator_dialog_success_deal_button_close() {
        return mPref.getString(key_simulator_dialog_success_deal_button_close, context.getString(R.string.simulator_dialog_success_deal_button_close));
    }


    public void set_simulator_dialog_close_deal_confirmation(String simulator_dialog_close_deal_confirmation) {
        mPref.edit().putString(key_simulator_dialog_close_deal_confirmation, simulator_dialog_close_deal_confirmation).apply();
    }
    public static final String key_simulator_dialog_close_deal_confirmation = "key_simulator_dialog_close_deal_confirmation";
    public String get_simulator_dialog_close_deal_confirmation() {
        // Confirmation text for the close-deal dialog.
        return mPref.getString(key_simulator_dialog_close_deal_confirmation, context.getString(R.string.simulator_dialog_close_deal_confirmation));
    }


    public void set_simulator_dialog_close_deal_hint(String simulator_dialog_close_deal_hint) {
        mPref.edit().putString(key_simulator_dialog_close_deal_hint, simulator_dialog_close_deal_hint).apply();
    }
    public static final String key_simulator_dialog_close_deal_hint = "key_simulator_dialog_close_deal_hint";
    public String get_simulator_dialog_close_deal_hint() {
        return mPref.getString(key_simulator_dialog_close_deal_hint, context.getString(R.string.simulator_dialog_close_deal_hint));
    }


    public void set_simulator_open_deal_wrong_open_price(String simulator_open_deal_wrong_open_price) {
        mPref.edit().putString(key_simulator_open_deal_wrong_open_price, simulator_open_deal_wrong_open_price).apply();
    }
    public static final String key_simulator_open_deal_wrong_open_price = "key_simulator_open_deal_wrong_open_price";
    public String get_simulator_open_deal_wrong_open_price() {
        // Message text with a simulator_open_deal_wrong_open_price fallback.
        return mPref.getString(key_simulator_open_deal_wrong_open_price, context.getString(R.string.simulator_open_deal_wrong_open_price));
    }


    public void set_simulator_open_deal_enter_sum(String simulator_open_deal_enter_sum) {
        mPref.edit().putString(key_simulator_open_deal_enter_sum, simulator_open_deal_enter_sum).apply();
    }
    public static final String key_simulator_open_deal_enter_sum = "key_simulator_open_deal_enter_sum";
    public String get_simulator_open_deal_enter_sum() {
        return mPref.getString(key_simulator_open_deal_enter_sum, context.getString(R.string.simulator_open_deal_enter_sum));
    }


    public void set_simulator_open_deal_enter_multiplier(String simulator_open_deal_enter_multiplier) {
        mPref.edit().putString(key_simulator_open_deal_enter_multiplier, simulator_open_deal_enter_multiplier).apply();
    }
    public static final String key_simulator_open_deal_enter_multiplier = "key_simulator_open_deal_enter_multiplier";
    public String get_simulator_open_deal_enter_multiplier() {
        return mPref.getString(key_simulator_open_deal_enter_multiplier, context.getString(R.string.simulator_open_deal_enter_multiplier));
    }


    public void set_simulator_open_deal_sum_higher_than_balance(String simulator_open_deal_sum_higher_than_balance) {
        mPref.edit().putString(key_simulator_open_deal_sum_higher_than_balance, simulator_open_deal_sum_higher_than_balance).apply();
    }
    public static final String key_simulator_open_deal_sum_higher_than_balance = "key_simulator_open_deal_sum_higher_than_balance";
    public String get_simulator_open_deal_sum_higher_than_balance() {
        // Message text with a simulator_open_deal_sum_higher_than_balance fallback; this class
        // performs no balance comparison itself.
        return mPref.getString(key_simulator_open_deal_sum_higher_than_balance, context.getString(R.string.simulator_open_deal_sum_higher_than_balance));
    }


    public void set_simulator_open_deal_hint(String simulator_open_deal_hint) {
        mPref.edit().putString(key_simulator_open_deal_hint, simulator_open_deal_hint).apply();
    }
    public static final String key_simulator_open_deal_hint = "key_simulator_open_deal_hint";
    public String get_simulator_open_deal_hint() {
        return mPref.getString(key_simulator_open_deal_hint, context.getString(R.string.simulator_open_deal_hint));
    }


    public void set_simulator_open_deal_edit(String simulator_open_deal_edit) {
        mPref.edit().putString(key_simulator_open_deal_edit, simulator_open_deal_edit).apply();
    }
    public static final String key_simulator_open_deal_edit = "key_simulator_open_deal_edit";
    public String get_simulator_open_deal_edit() {
        return mPref.getString(key_simulator_open_deal_edit, context.getString(R.string.simulator_open_deal_edit));
    }


    public void set_simulator_open_deal_close(String simulator_open_deal_close) {
        mPref.edit().putString(key_simulator_open_deal_close, simulator_open_deal_close).apply();
    }
    public static final String key_simulator_open_deal_close = "key_simulator_open_deal_close";
    public String get_simulator_open_deal_close() {
        return mPref.getString(key_simulator_open_deal_close, context.getString(R.string.simulator_open_deal_close));
    }


    public void set_simulator_wallet_bonus_hint1(String simulator_wallet_bonus_hint1) {
        mPref.edit().putString(key_simulator_wallet_bonus_hint1, simulator_wallet_bonus_hint1).apply();
    }
    public static final String key_simulator_wallet_bonus_hint1 = "key_simulator_wallet_bonus_hint1";
    public String get_simulator_wallet_bonus_hint1() {
        // Hint text with a simulator_wallet_bonus_hint1 fallback.
        return mPref.getString(key_simulator_wallet_bonus_hint1, context.getString(R.string.simulator_wallet_bonus_hint1));
    }


    public void set_simulator_wallet_bonus_hint2(String simulator_wallet_bonus_hint2) {
        mPref.edit().putString(key_simulator_wallet_bonus_hint2, simulator_wallet_bonus_hint2).apply();
    }
    public static final String key_simulator_wallet_bonus_hint2 = "key_simulator_wallet_bonus_hint2";
    public String get_simulator_wallet_bonus_hint2() {
        return mPref.getString(key_simulator_wallet_bonus_hint2, context.getString(R.string.simulator_wallet_bonus_hint2));
    }


    public void set_simulator_wallet_bonus_action(String simulator_wallet_bonus_action) {
        mPref.edit().putString(key_simulator_wallet_bonus_action, simulator_wallet_bonus_action).apply();
    }
    public static final String key_simulator_wallet_bonus_action = "key_simulator_wallet_bonus_action";
    public String get_simulator_wallet_bonus_action() {
        return mPref.getString(key_simulator_wallet_bonus_action, context.getString(R.string.simulator_wallet_bonus_action));
    }


    public void set_simulator_dialog_take_profit_stop_loss_title(String simulator_dialog_take_profit_stop_loss_title) {
        mPref.edit().putString(key_simulator_dialog_take_profit_stop_loss_title, simulator_dialog_take_profit_stop_loss_title).apply();
    }
    public static final String key_simulator_dialog_take_profit_stop_loss_title = "key_simulator_dialog_take_profit_stop_loss_title";
    public String get_simulator_dialog_take_profit_stop_loss_title() {
        // Title text for the take-profit and stop-loss dialog.
        return mPref.getString(key_simulator_dialog_take_profit_stop_loss_title, context.getString(R.string.simulator_dialog_take_profit_stop_loss_title));
    }


    public void set_simulator_dialog_take_profit_stop_loss_cancel(String simulator_dialog_take_profit_stop_loss_cancel) {
        mPref.edit().putString(key_simulator_dialog_take_profit_stop_loss_cancel, simulator_dialog_take_profit_stop_loss_cancel).apply();
    }
    public static final String key_simulator_dialog_take_profit_stop_loss_cancel = "key_simulator_dialog_take_profit_stop_loss_cancel";
    public String get_simulator_dialog_take_profit_stop_loss_cancel() {
        return mPref.getString(key_simulator_dialog_take_profit_stop_loss_cancel, context.getString(R.string.simulator_dialog_take_profit_stop_loss_cancel));
    }


    public void set_simulator_dialog_take_profit_stop_loss_set(String simulator_dialog_take_profit_stop_loss_set) {
        mPref.edit().putString(key_simulator_dialog_take_profit_stop_loss_set, simulator_dialog_take_profit_stop_loss_set).apply();
    }
    public static final String key_simulator_dialog_take_profit_stop_loss_set = "key_simulator_dialog_take_profit_stop_loss_set";
    public String get_simulator_dialog_take_profit_stop_loss_set() {
        return mPref.getString(key_simulator_dialog_take_profit_stop_loss_set, context.getString(R.string.simulator_dialog_take_profit_stop_loss_set));
    }


    public void set_simulator_tooltip1(String simulator_tooltip1) {
        mPref.edit().putString(key_simulator_tooltip1, simulator_tooltip1).apply();
    }
    public static final String key_simulator_tooltip1 = "key_simulator_tooltip1";
    public String get_simulator_tooltip1() {
        // Tooltip texts each have their own key and their own resource fallback.
        return mPref.getString(key_simulator_tooltip1, context.getString(R.string.simulator_tooltip1));
    }


    public void set_simulator_tooltip2(String simulator_tooltip2) {
        mPref.edit().putString(key_simulator_tooltip2, simulator_tooltip2).apply();
    }
    public static final String key_simulator_tooltip2 = "key_simulator_tooltip2";
    public String get_simulator_tooltip2() {
        return mPref.getString(key_simulator_tooltip2, context.getString(R.string.simulator_tooltip2));
    }


    public static final String key_simulator_tooltip3 = "key_simulator_tooltip3";


    public void set_simulator_tooltip4(String simulator_tooltip4) {
        mPref.edit().putString(key_simulator_tooltip4, simulator_tooltip4).apply();
    }
    public static final String key_simulator_tooltip4 = "key_simulator_tooltip4";
    public String get_simulator_tooltip4() {
        return mPref.getString(key_simulator_tooltip4, context.getString(R.string.simulator_tooltip4));
    }


    public void set_simulator_tooltip5(String simulator_tooltip5) {
        mPref.edit().putString(key_simulator_tooltip5, simulator_tooltip5).apply();
    }
    public static final String key_simulator_tooltip5 = "key_simulator_tooltip5";
    public String get_simulator_tooltip5() {
        return mPref.getString(key_simulator_tooltip5, context.getString(R.string.simulator_tooltip5));
    }


    public void set_simulator_tooltip6(String simulator_tooltip6) {
        mPref.edit().putString(key_simulator_tooltip6, simulator_tooltip6).apply();
    }
    public static final String key_simulator_tooltip6 = "key_simulator_tooltip6";
    public String get_simulator_tooltip6() {
        return mPref.getString(key_simulator_tooltip6, context.getString(R.string.simulator_tooltip6));
    }


    public void set_simulator_tooltip7(String simulator_tooltip7) {
        mPref.edit().putString(key_simulator_tooltip7, simulator_tooltip7).apply();
    }
    public static final String key_simulator_tooltip7 = "key_simulator_tooltip7";
    public String get_simulator_tooltip7() {
        return mPref.getString(key_simulator_tooltip7, context.getString(R.string.simulator_tooltip7));
    }


    public void set_simulator_tooltip8(String simulator_tooltip8) {
        mPref.edit().putString(key_simulator_tooltip8, simulator_tooltip8).apply();
    }
    public static final String key_simulator_tooltip8 = "key_simulator_tooltip8";
    public String get_simulator_tooltip8() {
        return mPref.getString(key_simulator_tooltip8, context.getString(R.string.simulator_tooltip8));
    }


    public void set_simulator_market_weekend(String simulator_market_weekend) {
        mPref.edit().putString(key_simulator_market_weekend, simulator_market_weekend).apply();
    }
    /**
     * From here on, the stored key texts drop the "key_" prefix used above. The texts are what
     * identify entries on disk, so adding the prefix now would make earlier values unreachable.
     */
    public static final String key_simulator_market_weekend = "simulator_market_weekend";
    public String get_simulator_market_weekend() {
        return mPref.getString(key_simulator_market_weekend, context.getString(R.string.simulator_market_weekend));
    }


    public void set_simulator_difference_by_day(String simulator_difference_by_day) {
        mPref.edit().putString(key_simulator_difference_by_day, simulator_difference_by_day).apply();
    }
    public static final String key_simulator_difference_by_day = "simulator_difference_by_day";
    public String get_simulator_difference_by_day() {
        // Label with a simulator_difference_by_day fallback, stored under the unprefixed key.
        return mPref.getString(key_simulator_difference_by_day, context.getString(R.string.simulator_difference_by_day));
    }


    public void set_simulator_no_data(String simulator_no_data) {
        mPref.edit().putString(key_simulator_no_data, simulator_no_data).apply();
    }
    public static final String key_simulator_no_data = "simulator_no_data";
    public String get_simulator_no_data() {
        // Text with a simulator_no_data fallback.
        return mPref.getString(key_simulator_no_data, context.getString(R.string.simulator_no_data));
    }


    public void set_simulator_date_and_time(String simulator_date_and_time) {
        mPref.edit().putString(key_simulator_date_and_time, simulator_date_and_time).apply();
    }
    public static final String key_simulator_date_and_time = "simulator_date_and_time";
    public String get_simulator_date_and_time() {
        return mPref.getString(key_simulator_date_and_time, context.getString(R.string.simulator_date_and_time));
    }


    public void set_simulator_summa(String simulator_summa) {
        mPref.edit().putString(key_simulator_summa, simulator_summa).apply();
    }
    public static final String key_simulator_summa = "simulator_summa";
    public String get_simulator_summa() {
        // Label with a simulator_summa fallback, separate from simulator_open_deal_summa further
        // down.
        return mPref.getString(key_simulator_summa, context.getString(R.string.simulator_summa));
    }


    public void set_simulator_total_balance(String simulator_total_balance) {
        mPref.edit().putString(key_simulator_total_balance, simulator_total_balance).apply();
    }
    public static final String key_simulator_total_balance = "simulator_total_balance";
    public String get_simulator_total_balance() {
        // Label with a simulator_total_balance fallback.
        return mPref.getString(key_simulator_total_balance, context.getString(R.string.simulator_total_balance));
    }


    public void set_simulator_tool(String simulator_tool) {
        mPref.edit().putString(key_simulator_tool, simulator_tool).apply();
    }
    public static final String key_simulator_tool = "simulator_tool";
    public String get_simulator_tool() {
        return mPref.getString(key_simulator_tool, context.getString(R.string.simulator_tool));
    }


    public void set_simulator_profit_and_info_about_deal(String simulator_profit_and_info_about_deal) {
        mPref.edit().putString(key_simulator_profit_and_info_about_deal, simulator_profit_and_info_about_deal).apply();
    }
    public static final String key_simulator_profit_and_info_about_deal = "simulator_profit_and_info_about_deal";
    public String get_simulator_profit_and_info_about_deal() {
        // Text with a simulator_profit_and_info_about_deal fallback.
        return mPref.getString(key_simulator_profit_and_info_about_deal, context.getString(R.string.simulator_profit_and_info_about_deal));
    }


    public void set_simulator_not_open_deal(String simulator_not_open_deal) {
        mPref.edit().putString(key_simulator_not_open_deal, simulator_not_open_deal).apply();
    }
    public static final String key_simulator_not_open_deal = "simulator_not_open_deal";
    public String get_simulator_not_open_deal() {
        return mPref.getString(key_simulator_not_open_deal, context.getString(R.string.simulator_not_open_deal));
    }


    public void set_simulator_info_about_deal(String simulator_info_about_deal) {
        mPref.edit().putString(key_simulator_info_about_deal, simulator_info_about_deal).apply();
    }
    public static final String key_simulator_info_about_deal = "simulator_info_about_deal";
    public String get_simulator_info_about_deal() {
        return mPref.getString(key_simulator_info_about_deal, context.getString(R.string.simulator_info_about_deal));
    }


    public void set_simulator_not_close_deal(String simulator_not_close_deal) {
        mPref.edit().putString(key_simulator_not_close_deal, simulator_not_close_deal).apply();
    }
    public static final String key_simulator_not_close_deal = "simulator_not_close_deal";
    public String get_simulator_not_close_deal() {
        // Message text with a simulator_not_close_deal fallback.
        return mPref.getString(key_simulator_not_close_deal, context.getString(R.string.simulator_not_close_deal));
    }


    public void set_simulator_closed_deal_info_direction(String simulator_closed_deal_info_direction) {
        mPref.edit().putString(key_simulator_closed_deal_info_direction, simulator_closed_deal_info_direction).apply();
    }
    public static final String key_simulator_closed_deal_info_direction = "simulator_closed_deal_info_direction";
    public String get_simulator_closed_deal_info_direction() {
        // Label with a simulator_closed_deal_info_direction fallback, stored under an unprefixed
        // key.
        return mPref.getString(key_simulator_closed_deal_info_direction, context.getString(R.string.simulator_closed_deal_info_direction));
    }


    public void set_simulator_closed_deal_info_date_opened(String simulator_closed_deal_info_date_opened) {
        mPref.edit().putString(key_simulator_closed_deal_info_date_opened, simulator_closed_deal_info_date_opened).apply();
    }
    public static final String key_simulator_closed_deal_info_date_opened = "simulator_closed_deal_info_date_opened";
    public String get_simulator_closed_deal_info_date_opened() {
        return mPref.getString(key_simulator_closed_deal_info_date_opened, context.getString(R.string.simulator_closed_deal_info_date_opened));
    }


    public void set_simulator_closed_deal_info_date_closed(String simulator_closed_deal_info_date_closed) {
        mPref.edit().putString(key_simulator_closed_deal_info_date_closed, simulator_closed_deal_info_date_closed).apply();
    }
    public static final String key_simulator_closed_deal_info_date_closed = "simulator_closed_deal_info_date_closed";
    public String get_simulator_closed_deal_info_date_closed() {
        return mPref.getString(key_simulator_closed_deal_info_date_closed, context.getString(R.string.simulator_closed_deal_info_date_closed));
    }


    public void set_simulator_closed_deal_info_price_opened(String simulator_closed_deal_info_price_opened) {
        mPref.edit().putString(key_simulator_closed_deal_info_price_opened, simulator_closed_deal_info_price_opened).apply();
    }
    public static final String key_simulator_closed_deal_info_price_opened = "simulator_closed_deal_info_price_opened";
    public String get_simulator_closed_deal_info_price_opened() {
        return mPref.getString(key_simulator_closed_deal_info_price_opened, context.getString(R.string.simulator_closed_deal_info_price_opened));
    }


    public void set_simulator_closed_deal_info_price_closed(String simulator_closed_deal_info_price_closed) {
        mPref.edit().putString(key_simulator_closed_deal_info_price_closed, simulator_closed_deal_info_price_closed).apply();
    }
    public static final String key_simulator_closed_deal_info_price_closed = "simulator_closed_deal_info_price_closed";
    public String get_simulator_closed_deal_info_price_closed() {
        return mPref.getString(key_simulator_closed_deal_info_price_closed, context.getString(R.string.simulator_closed_deal_info_price_closed));
    }


    public void set_simulator_closed_deal_info_getting_profit(String simulator_closed_deal_info_getting_profit) {
        mPref.edit().putString(key_simulator_closed_deal_info_getting_profit, simulator_closed_deal_info_getting_profit).apply();
    }
    public static final String key_simulator_closed_deal_info_getting_profit = "simulator_closed_deal_info_getting_profit";
    public String get_simulator_closed_deal_info_getting_profit() {
        return mPref.getString(key_simulator_closed_deal_info_getting_profit, context.getString(R.string.simulator_closed_deal_info_getting_profit));
    }


    public void set_simulator_closed_deal_info_commission(String simulator_closed_deal_info_commission) {
        mPref.edit().putString(key_simulator_closed_deal_info_commission, simulator_closed_deal_info_commission).apply();
    }
    public static final String key_simulator_closed_deal_info_commission = "simulator_closed_deal_info_commission";
    public String get_simulator_closed_deal_info_commission() {
        return mPref.getString(key_simulator_closed_deal_info_commission, context.getString(R.string.simulator_closed_deal_info_commission));
    }


    public void set_simulator_closed_deal_info_commission_for_perform_deal(String simulator_closed_deal_info_commission_for_perform_deal) {
        mPref.edit().putString(key_simulator_closed_deal_info_commission_for_perform_deal, simulator_closed_deal_info_commission_for_perform_deal).apply();
    }
    public static final String key_simulator_closed_deal_info_commission_for_perform_deal = "simulator_closed_deal_info_commission_for_perform_deal";
    public String get_simulator_closed_deal_info_commission_for_perform_deal() {
        // Label with a simulator_closed_deal_info_commission_for_perform_deal fallback, separate
        // from the plain commission label above.
        return mPref.getString(key_simulator_closed_deal_info_commission_for_perform_deal, context.getString(R.string.simulator_closed_deal_info_commission_for_perform_deal));
    }


    public void set_simulator_take_profit_and_stop_loss(String simulator_take_profit_and_stop_loss) {
        mPref.edit().putString(key_simulator_take_profit_and_stop_loss, simulator_take_profit_and_stop_loss).apply();
    }
    public static final String key_simulator_take_profit_and_stop_loss = "simulator_take_profit_and_stop_loss";
    public String get_simulator_take_profit_and_stop_loss() {
        return mPref.getString(key_simulator_take_profit_and_stop_loss, context.getString(R.string.simulator_take_profit_and_stop_loss));
    }


    public void set_simulator_close_deal(String simulator_close_deal) {
        mPref.edit().putString(key_simulator_close_deal, simulator_close_deal).apply();
    }
    public static final String key_simulator_close_deal = "simulator_close_deal";
    public String get_simulator_close_deal() {
        return mPref.getString(key_simulator_close_deal, context.getString(R.string.simulator_close_deal));
    }


    public void set_simulator_open_deal_direction(String simulator_open_deal_direction) {
        mPref.edit().putString(key_simulator_open_deal_direction, simulator_open_deal_direction).apply();
    }
    public static final String key_simulator_open_deal_direction = "simulator_open_deal_direction";
    public String get_simulator_open_deal_direction() {
        // Label with a simulator_open_deal_direction fallback.
        return mPref.getString(key_simulator_open_deal_direction, context.getString(R.string.simulator_open_deal_direction));
    }


    public void set_simulator_open_deal_summa(String simulator_open_deal_summa) {
        mPref.edit().putString(key_simulator_open_deal_summa, simulator_open_deal_summa).apply();
    }
    public static final String key_simulator_open_deal_summa = "simulator_open_deal_summa";
    public String get_simulator_open_deal_summa() {
        return mPref.getString(key_simulator_open_deal_summa, context.getString(R.string.simulator_open_deal_summa));
    }


    public void set_simulator_open_deal_multiplier(String simulator_open_deal_multiplier) {
        mPref.edit().putString(key_simulator_open_deal_multiplier, simulator_open_deal_multiplier).apply();
    }
    public static final String key_simulator_open_deal_multiplier = "simulator_open_deal_multiplier";
    public String get_simulator_open_deal_multiplier() {
        return mPref.getString(key_simulator_open_deal_multiplier, context.getString(R.string.simulator_open_deal_multiplier));
    }


    public void set_simulator_open_deal_commission(String simulator_open_deal_commission) {
        mPref.edit().putString(key_simulator_open_deal_commission, simulator_open_deal_commission).apply();
    }
    public static final String key_simulator_open_deal_commission = "simulator_open_deal_commission";
    public String get_simulator_open_deal_commission() {
        // Label with a simulator_open_deal_commission fallback.
        return mPref.getString(key_simulator_open_deal_commission, context.getString(R.string.simulator_open_deal_commission));
    }


    public void set_simulator_wallet_balance(String simulator_wallet_balance) {
        mPref.edit().putString(key_simulator_wallet_balance, simulator_wallet_balance).apply();
    }
    public static final String key_simulator_wallet_balance = "simulator_wallet_balance";
    public String get_simulator_wallet_balance() {
        // Wallet label texts; these hold wording, not amounts.
        return mPref.getString(key_simulator_wallet_balance, context.getString(R.string.simulator_wallet_balance));
    }


    public void set_simulator_wallet_score(String simulator_wallet_score) {
        mPref.edit().putString(key_simulator_wallet_score, simulator_wallet_score).apply();
    }
    public static final String key_simulator_wallet_score = "simulator_wallet_score";
    public String get_simulator_wallet_score() {
        return mPref.getString(key_simulator_wallet_score, context.getString(R.string.simulator_wallet_score));
    }


    public void set_simulator_wallet_profit(String simulator_wallet_profit) {
        mPref.edit().putString(key_simulator_wallet_profit, simulator_wallet_profit).apply();
    }
    public static final String key_simulator_wallet_profit = "simulator_wallet_profit";
    public String get_simulator_wallet_profit() {
        return mPref.getString(key_simulator_wallet_profit, context.getString(R.string.simulator_wallet_profit));
    }


    public void set_simulator_wallet_invested(String simulator_wallet_invested) {
        mPref.edit().putString(key_simulator_wallet_invested, simulator_wallet_invested).apply();
    }
    public static final String key_simulator_wallet_invested = "simulator_wallet_invested";
    public String get_simulator_wallet_invested() {
        return mPref.getString(key_simulator_wallet_invested, context.getString(R.string.simulator_wallet_invested));
    }


    public void set_simulator_wallet_free(String simulator_wallet_free) {
        mPref.edit().putString(key_simulator_wallet_free, simulator_wallet_free).apply();
    }
    public static final String key_simulator_wallet_free = "simulator_wallet_free";
    public String get_simulator_wallet_free() {
        return mPref.getString(key_simulator_wallet_free, context.getString(R.string.simulator_wallet_free));
    }


    public void set_simulator_wallet_total(String simulator_wallet_total) {
        mPref.edit().putString(key_simulator_wallet_total, simulator_wallet_total).apply();
    }
    public static final String key_simulator_wallet_total = "simulator_wallet_total";
    public String get_simulator_wallet_total() {
        // Label with a simulator_wallet_total fallback.
        return mPref.getString(key_simulator_wallet_total, context.getString(R.string.simulator_wallet_total));
    }


    public void set_simulator_wallet_operations(String simulator_wallet_operations) {
        mPref.edit().putString(key_simulator_wallet_operations, simulator_wallet_operations).apply();
    }
    public static final String key_simulator_wallet_operations = "simulator_wallet_operations";
    public String get_simulator_wallet_operations() {
        return mPref.getString(key_simulator_wallet_operations, context.getString(R.string.simulator_wallet_operations));
    }


    public void set_simulator_wallet_button(String simulator_wallet_button) {
        mPref.edit().putString(key_simulator_wallet_button, simulator_wallet_button).apply();
    }
    public static final String key_simulator_wallet_button = "simulator_wallet_button";
    public String get_simulator_wallet_button() {
        // Button text with a simulator_wallet_button fallback.
        return mPref.getString(key_simulator_wallet_button, context.getString(R.string.simulator_wallet_button));
    }


    public void set_simulator_current_price_new(String simulator_current_price_new) {
        mPref.edit().putString(key_simulator_current_price_new, simulator_current_price_new).apply();
    }
    public static final String key_simulator_current_price_new = "simulator_current_price_new";
    public String get_simulator_current_price_new() {
        // Label with a simulator_current_price_new fallback.
        return mPref.getString(key_simulator_current_price_new, context.getString(R.string.simulator_current_price_new));
    }


    public void set_simulator_open_down_new(String simulator_open_down_new) {
        mPref.edit().putString(key_simulator_open_down_new, simulator_open_down_new).apply();
    }
    public static final String key_simulator_open_down_new = "simulator_open_down_new";
    public String get_simulator_open_down_new() {
        // Button text with a simulator_open_down_new fallback.
        return mPref.getString(key_simulator_open_down_new, context.getString(R.string.simulator_open_down_new));
    }


    public void set_simulator_open_up_new(String simulator_open_up_new) {
        mPref.edit().putString(key_simulator_open_up_new, simulator_open_up_new).apply();
    }
    public static final String key_simulator_open_up_new = "simulator_open_up_new";
    public String get_simulator_open_up_new() {
        // Button text with a simulator_open_up_new fallback.
        return mPref.getString(key_simulator_open_up_new, context.getString(R.string.simulator_open_up_new));
    }


    /**
     * Stores the content text under KEY_CONTENT. Once a value is present, getContent returns it
     * and no longer depends on the language.
     */
    public void setContent(String content) {
        mPref.edit().putString(KEY_CONTENT, content).apply();
    }

    public String getContent() {
        // The fallback argument is evaluated first, so ContentUtil.parseContent runs on every
        // call, even when content is stored, and that parse result is then discarded. While the
        // key is absent, the result depends on get_language(): after set_language("xx") with no
        // stored content, this returns parseContent(context, "xx").
        return mPref.getString(KEY_CONTENT, ContentUtil.parseContent(context, get_language()));
    }

    /**
     * Stores the tests text under KEY_TESTS; from then on getTests returns it regardless of the
     * language.
     */
    public void setTests(String tests) {
        mPref.edit().putString(KEY_TESTS, tests).apply();
    }

    public String getTests() {
        // As with getContent, ContentUtil.parseTests runs on every call because Java evaluates the
        // fallback argument first, and its result is used only while KEY_TESTS is absent; the
        // language passed in comes from get_language().
        return mPref.getString(KEY_TESTS, ContentUtil.parseTests(context, get_language()));
    }

    public void set_chart_type(String chart_type) {
        mPref.edit().putString(key_chart_type, chart_type).apply();
    }
    public static final String key_chart_type = "key_chart_type";
    public String get_chart_type() {
        // Label text with a chart_type fallback, distinct from the integer chart-type index
        // returned by get_current_type_chart.
        return mPref.getString(key_chart_type, context.getString(R.string.chart_type));
    }


    public void set_currency_type_crypto(String currency_type_crypto) {
        mPref.edit().putString(key_currency_type_crypto, currency_type_crypto).apply();
    }
    public static final String key_currency_type_crypto = "key_currency_type_crypto";
    public String get_currency_type_crypto() {
        // Label text with a currency_type_crypto fallback.
        return mPref.getString(key_currency_type_crypto, context.getString(R.string.currency_type_crypto));
    }


    public void set_currency_type_cfd(String currency_type_cfd) {
        mPref.edit().putString(key_currency_type_cfd, currency_type_cfd).apply();
    }
    public static final String key_currency_type_cfd = "key_currency_type_cfd";
    public String get_currency_type_cfd() {
        // Label text with a currency_type_cfd fallback.
        return mPref.getString(key_currency_type_cfd, context.getString(R.string.currency_type_cfd));
    }


    public void set_currency_type_forex(String currency_type_forex) {
        mPref.edit().putString(key_currency_type_forex, currency_type_forex).apply();
    }
    public static final String key_currency_type_forex = "key_currency_type_forex";
    public String get_currency_type_forex() {
        // Label text with a currency_type_forex fallback, the last of the currency-type labels.
        return mPref.getString(key_currency_type_forex, context.getString(R.string.currency_type_forex));
    }


}
