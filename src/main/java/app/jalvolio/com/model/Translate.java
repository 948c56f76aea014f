/*
 * Holds a snapshot of display strings taken from PreferencesHelper, one String field per stored
 * key, and hands them out through plain getter and setter pairs. The Context constructor builds a
 * PreferencesHelper and copies every value into its field in a single pass. After that the object
 * never reads preferences again, so a stored value that changes later is not seen until a new
 * instance is built. Setters change only this in-memory copy and write nothing back. The
 * no-argument constructor skips loading, so every field stays null until a setter fills it.
 */
package app.jalvolio.com.model;

import android.content.Context;

import app.jalvolio.com.PreferencesHelper;

/**
 * Instances share no state. Two objects built from the same Context each hold their own field
 * references, so calling a setter on one leaves the other's getter results unchanged. There is no
 * equals, hashCode or toString override, so comparing or printing an instance uses Object's
 * identity-based versions.
 */
public class Translate {
    /**
     * Assigned only by the Context constructor and null under the no-argument one. Only the
     * constructor reads it, so it is never consulted again once the fields are loaded.
     */
    private PreferencesHelper mPref;
    /**
     * Holds the Context given to the loading constructor; it stays null when the no-argument
     * constructor is used.
     */
    private Context context;

    /**
     * Each String field from here down is filled by the PreferencesHelper getter that has the
     * field's name with a get_ prefix. For example, simulator_market_weekend comes from
     * get_simulator_market_weekend(). Fields are read in the same order they are declared.
     */
    private String simulator_market_weekend;
    private String simulator_difference_by_day;
    private String simulator_no_data;
    private String simulator_date_and_time;
    private String simulator_summa;
    private String simulator_total_balance;
    private String simulator_tool;
    private String simulator_profit_and_info_about_deal;
    private String simulator_not_open_deal;
    /**
     * This field is separate from simulator_profit_and_info_about_deal just above. Each has its
     * own key and its own accessor pair, so replacing one leaves the other as it was loaded.
     */
    private String simulator_info_about_deal;
    private String simulator_not_close_deal;
    private String simulator_closed_deal_info_direction;
    private String simulator_closed_deal_info_date_opened;
    private String simulator_closed_deal_info_date_closed;
    private String simulator_closed_deal_info_price_opened;
    private String simulator_closed_deal_info_price_closed;
    private String simulator_closed_deal_info_getting_profit;
    private String simulator_closed_deal_info_commission;
    private String simulator_closed_deal_info_commission_for_perform_deal;
    private String simulator_take_profit_and_stop_loss;
    private String simulator_close_deal;
    private String simulator_open_deal_direction;
    private String simulator_open_deal_summa;
    private String simulator_open_deal_multiplier;
    private String simulator_open_deal_commission;
    /**
     * Balance text is kept in three independent fields: simulator_total_balance above, this one,
     * and simulator_balance further down. Each is loaded from its own key, so changing one
     * getter's source does not affect the other two.
     */
    private String simulator_wallet_balance;
    private String simulator_wallet_score;
    private String simulator_wallet_profit;
    private String simulator_wallet_invested;
    private String simulator_wallet_free;
    private String simulator_wallet_total;
    private String simulator_wallet_operations;
    private String simulator_wallet_button;
    private String simulator_current_price_new;
    private String simulator_open_down_new;
    private String simulator_open_up_new;
    /**
     * start_trade and start_trading, declared further down, are different fields read from
     * different keys (get_start_trade and get_start_trading). They can hold different text, and a
     * caller must pick the accessor that matches the key it expects.
     */
    private String start_trade;
    private String simulator_best_traders;
    private String login_with_fb;
    private String logout_top;
    private String simulator_all_deals;
    private String simulator_profit_deals;
    /**
     * The four simulator_unblock_ fields and the four simulator_block_ fields declared later are
     * disjoint sets with different keys. Editing or setting a value in one group has no effect on
     * callers that read the other.
     */
    private String simulator_unblock_title1;
    private String simulator_unblock_title2;
    private String simulator_unblock_description;
    private String simulator_unblock_ok;
    /**
     * The bonus_ group here is independent of beginner_bonus_title and beginner_bonus_subtitle
     * near the end of the list. Each of the six values is loaded from its own key.
     */
    private String bonus_title;
    private String bonus_subtitle;
    private String bonus_description;
    private String bonus_button;
    private String simulator_trade;
    private String unlock;
    private String simulator_balance;
    private String study_title;
    private String broker_overview;
    private String recommend;
    private String courses_end;
    private String courses_lessons;
    private String courses_time_reading;
    private String courses_earn;
    private String lessons_questions;
    private String simulator_block_title1;
    private String simulator_block_title2;
    private String simulator_block_description;
    private String simulator_block_ok;
    private String start_trading;
    private String lesson_get_earn;
    private String lesson_earn;
    /**
     * next, next_lesson and next_question are three unrelated fields, each backed by its own key.
     * Setting one does not fill in the others.
     */
    private String next;
    private String back_to_lessons;
    private String quiz_questions;
    private String correct;
    private String incorrect;
    private String next_lesson;
    private String next_question;
    private String timeframe;
    private String simulator_success_deal_subtitle;
    private String simulator_success_deal_description;
    private String simulator_success_btn_open_demo;
    private String simulator_success_btn_ok;
    private String beginner_bonus_title;
    private String beginner_bonus_subtitle;

    /**
     * The rating_new_ fields follow the same load rule as the rest and are the last five values
     * read in the constructor.
     */
    private String rating_new_title1;
    private String rating_new_title2;
    private String rating_new_description;
    private String rating_new_ok;
    private String rating_new_cancel;


    /**
     * Builds an empty instance. No PreferencesHelper is created, mPref and context stay null, and
     * every string field keeps Java's default of null. Any getter therefore returns null until the
     * matching setter has been called.
     */
    public Translate() {
    }

    /**
     * Creates one PreferencesHelper from the given Context and reads all 87 keys exactly once,
     * storing each returned string as-is. There is no defaulting or null check here, so whatever
     * the helper returns for a missing key is what the getter will later return. Building an
     * instance costs one helper construction plus 87 reads.
     */
    public Translate(Context context) {
        this.context = context;
        // The helper must exist before any of the reads below. It is kept in mPref, but nothing
        // uses it once this constructor returns.
        mPref = new PreferencesHelper(context);


        // Each line touches exactly one field and one key, so the order of these reads does not
        // change the result. Adding a new string takes four things: a field, a read line here, and
        // a getter and setter pair.
        simulator_market_weekend = mPref.get_simulator_market_weekend();
        simulator_difference_by_day = mPref.get_simulator_difference_by_day();
        simulator_no_data = mPref.get_simulator_no_data();
        simulator_date_and_time = mPref.get_simulator_date_and_time();
        simulator_summa = mPref.get_simulator_summa();
        simulator_total_balance = mPref.get_simulator_total_balance();
        simulator_tool = mPref.get_simulator_tool();
        simulator_profit_and_info_about_deal = mPref.get_simulator_profit_and_info_about_deal();
        simulator_not_open_deal = mPref.get_simulator_not_open_deal();
        simulator_info_about_deal = mPref.get_simulator_info_about_deal();
        simulator_not_close_deal = mPref.get_simulator_not_close_deal();
        simulator_closed_deal_info_direction = mPref.get_simulator_closed_deal_info_direction();
        simulator_closed_deal_info_date_opened = mPref.get_simulator_closed_deal_info_date_opened();
        simulator_closed_deal_info_date_closed = mPref.get_simulator_closed_deal_info_date_closed();
        simulator_closed_deal_info_price_opened = mPref.get_simulator_closed_deal_info_price_opened();
        simulator_closed_deal_info_price_closed = mPref.get_simulator_closed_deal_info_price_closed();
        simulator_closed_deal_info_getting_profit = mPref.get_simulator_closed_deal_info_getting_profit();
        simulator_closed_deal_info_commission = mPref.get_simulator_closed_deal_info_commission();
        simulator_closed_deal_info_commission_for_perform_deal = mPref.get_simulator_closed_deal_info_commission_for_perform_deal();
        simulator_take_profit_and_stop_loss = mPref.get_simulator_take_profit_and_stop_loss();
        simulator_close_deal = mPref.get_simulator_close_deal();
        simulator_open_deal_direction = mPref.get_simulator_open_deal_direction();
        simulator_open_deal_summa = mPref.get_simulator_open_deal_summa();
        simulator_open_deal_multiplier = mPref.get_simulator_open_deal_multiplier();
        simulator_open_deal_commission = mPref.get_simulator_open_deal_commission();
        simulator_wallet_balance = mPref.get_simulator_wallet_balance();
        simulator_wallet_score = mPref.get_simulator_wallet_score();
        simulator_wallet_profit = mPref.get_simulator_wallet_profit();
        simulator_wallet_invested = mPref.get_simulator_wallet_invested();
        simulator_wallet_free = mPref.get_simulator_wallet_free();
        simulator_wallet_total = mPref.get_simulator_wallet_total();
        simulator_wallet_operations = mPref.get_simulator_wallet_operations();
        simulator_wallet_button = mPref.get_simulator_wallet_button();
        simulator_current_price_new = mPref.get_simulator_current_price_new();
        simulator_open_down_new = mPref.get_simulator_open_down_new();
        simulator_open_up_new = mPref.get_simulator_open_up_new();
        start_trade = mPref.get_start_trade();
        simulator_best_traders = mPref.get_simulator_best_traders();
        login_with_fb = mPref.get_login_with_fb();
        logout_top = mPref.get_logout_top();
        simulator_all_deals = mPref.get_simulator_all_deals();
        simulator_profit_deals = mPref.get_simulator_profit_deals();
        simulator_unblock_title1 = mPref.get_simulator_unblock_title1();
        simulator_unblock_title2 = mPref.get_simulator_unblock_title2();
        simulator_unblock_description = mPref.get_simulator_unblock_description();
        simulator_unblock_ok = mPref.get_simulator_unblock_ok();
        bonus_title = mPref.get_bonus_title();
        bonus_subtitle = mPref.get_bonus_subtitle();
        bonus_description = mPref.get_bonus_description();
        bonus_button = mPref.get_bonus_button();
        simulator_trade = mPref.get_simulator_trade();
        unlock = mPref.get_unlock();
        simulator_balance = mPref.get_simulator_balance();
        study_title = mPref.get_study_title();
        broker_overview = mPref.get_broker_overview();
        recommend = mPref.get_recommend();
        courses_end = mPref.get_courses_end();
        courses_lessons = mPref.get_courses_lessons();
        courses_time_reading = mPref.get_courses_time_reading();
        courses_earn = mPref.get_courses_earn();
        lessons_questions = mPref.get_lessons_questions();
        simulator_block_title1 = mPref.get_simulator_block_title1();
        simulator_block_title2 = mPref.get_simulator_block_title2();
        simulator_block_description = mPref.get_simulator_block_description();
        simulator_block_ok = mPref.get_simulator_block_ok();
        start_trading = mPref.get_start_trading();
        lesson_get_earn = mPref.get_lesson_get_earn();
        lesson_earn = mPref.get_lesson_earn();
        next = mPref.get_next();
        back_to_lessons = mPref.get_back_to_lessons();
        quiz_questions = mPref.get_quiz_questions();
        correct = mPref.get_correct();
        incorrect = mPref.get_incorrect();
        next_lesson = mPref.get_next_lesson();
        next_question = mPref.get_next_question();
        timeframe = mPref.get_timeframe();
        simulator_success_deal_subtitle = mPref.get_simulator_success_deal_subtitle();
        simulator_success_deal_description = mPref.get_simulator_success_deal_description();
        simulator_success_btn_open_demo = mPref.get_simulator_success_btn_open_demo();
        simulator_success_btn_ok = mPref.get_simulator_success_btn_ok();
        beginner_bonus_title = mPref.get_beginner_bonus_title();
        beginner_bonus_subtitle = mPref.get_beginner_bonus_subtitle();
        rating_new_title1 = mPref.get_rating_new_title1();
        rating_new_title2 = mPref.get_rating_new_title2();
        rating_new_description = mPref.get_rating_new_description();
        rating_new_ok = mPref.get_rating_new_ok();
        rating_new_cancel = mPref.get_rating_new_cancel();
    }

    /**
     * Returns whichever is later: the value captured at construction or the last value passed to
     * the matching setter. Under the no-argument constructor it returns null until set. Every
     * getter in this class works the same way and never re-reads preferences.
     */
    public String getSimulator_market_weekend() {
        return simulator_market_weekend;
    }

    /**
     * Replaces only this instance's field and writes nothing to the stored preference. A fresh
     * Translate built from the same Context will still read the old stored value. Like every
     * setter here, it accepts null or an empty string without any check.
     */
    public void setSimulator_market_weekend(String simulator_market_weekend) {
        this.simulator_market_weekend = simulator_market_weekend;
    }

    public String getSimulator_difference_by_day() {
        return simulator_difference_by_day;
    }

    public void setSimulator_difference_by_day(String simulator_difference_by_day) {
        this.simulator_difference_by_day = simulator_difference_by_day;
    }

    public String getSimulator_no_data() {
        return simulator_no_data;
    }

    public void setSimulator_no_data(String simulator_no_data) {
        this.simulator_no_data = simulator_no_data;
    }

    public String getSimulator_date_and_time() {
        return simulator_date_and_time;
    }

    public void setSimulator_date_and_time(String simulator_date_and_time) {
        this.simulator_date_and_time = simulator_date_and_time;
    }

    /**
     * Returns simulator_summa, which is separate from getSimulator_open_deal_summa() further down.
     * The two come from different keys and may differ.
     */
    public String getSimulator_summa() {
        return simulator_summa;
    }

    public void setSimulator_summa(String simulator_summa) {
        this.simulator_summa = simulator_summa;
    }

    /**
     * Returns one of the three balance strings; getSimulator_wallet_balance() and
     * getSimulator_balance() return the other two, each from its own key.
     */
    public String getSimulator_total_balance() {
        return simulator_total_balance;
    }

    public void setSimulator_total_balance(String simulator_total_balance) {
        this.simulator_total_balance = simulator_total_balance;
    }

    public String getSimulator_tool() {
        return simulator_tool;
    }

    public void setSimulator_tool(String simulator_tool) {
        this.simulator_tool = simulator_tool;
    }

    public String getSimulator_profit_and_info_about_deal() {
        return simulator_profit_and_info_about_deal;
    }

    public void setSimulator_profit_and_info_about_deal(String simulator_profit_and_info_about_deal) {
        this.simulator_profit_and_info_about_deal = simulator_profit_and_info_about_deal;
    }

    public String getSimulator_not_open_deal() {
        return simulator_not_open_deal;
    }

    public void setSimulator_not_open_deal(String simulator_not_open_deal) {
        this.simulator_not_open_deal = simulator_not_open_deal;
    }

    public String getSimulator_info_about_deal() {
        return simulator_info_about_deal;
    }

    public void setSimulator_info_about_deal(String simulator_info_about_deal) {
        this.simulator_info_about_deal = simulator_info_about_deal;
    }

    public String getSimulator_not_close_deal() {
        return simulator_not_close_deal;
    }

    public void setSimulator_not_close_deal(String simulator_not_close_deal) {
        this.simulator_not_close_deal = simulator_not_close_deal;
    }

    /**
     * The eight closed_deal_info getters, from this one through
     * getSimulator_closed_deal_info_commission_for_perform_deal(), return eight independent
     * values. These are loaded by eight consecutive reads in the constructor.
     */
    public String getSimulator_closed_deal_info_direction() {
        return simulator_closed_deal_info_direction;
    }

    public void setSimulator_closed_deal_info_direction(String simulator_closed_deal_info_direction) {
        this.simulator_closed_deal_info_direction = simulator_closed_deal_info_direction;
    }

    public String getSimulator_closed_deal_info_date_opened() {
        return simulator_closed_deal_info_date_opened;
    }

    public void setSimulator_closed_deal_info_date_opened(String simulator_closed_deal_info_date_opened) {
        this.simulator_closed_deal_info_date_opened = simulator_closed_deal_info_date_opened;
    }

    public String getSimulator_closed_deal_info_date_closed() {
        return simulator_closed_deal_info_date_closed;
    }

    public void setSimulator_closed_deal_info_date_closed(String simulator_closed_deal_info_date_closed) {
        this.simulator_closed_deal_info_date_closed = simulator_closed_deal_info_date_closed;
    }

    public String getSimulator_closed_deal_info_price_opened() {
        return simulator_closed_deal_info_price_opened;
    }

    public void setSimulator_closed_deal_info_price_opened(String simulator_closed_deal_info_price_opened) {
        this.simulator_closed_deal_info_price_opened = simulator_closed_deal_info_price_opened;
    }

    public String getSimulator_closed_deal_info_price_closed() {
        return simulator_closed_deal_info_price_closed;
    }

    public void setSimulator_closed_deal_info_price_closed(String simulator_closed_deal_info_price_closed) {
        this.simulator_closed_deal_info_price_closed = simulator_closed_deal_info_price_closed;
    }

    public String getSimulator_closed_deal_info_getting_profit() {
        return simulator_closed_deal_info_getting_profit;
    }

    public void setSimulator_closed_deal_info_getting_profit(String simulator_closed_deal_info_getting_profit) {
        this.simulator_closed_deal_info_getting_profit = simulator_closed_deal_info_getting_profit;
    }

    /**
     * Three commission strings exist: this one,
     * getSimulator_closed_deal_info_commission_for_perform_deal(), and
     * getSimulator_open_deal_commission(). Each is loaded from its own key, and none is derived
     * from another.
     */
    public String getSimulator_closed_deal_info_commission() {
        return simulator_closed_deal_info_commission;
    }

    public void setSimulator_closed_deal_info_commission(String simulator_closed_deal_info_commission) {
        this.simulator_closed_deal_info_commission = simulator_closed_deal_info_commission;
    }

    public String getSimulator_closed_deal_info_commission_for_perform_deal() {
        return simulator_closed_deal_info_commission_for_perform_deal;
    }

    public void setSimulator_closed_deal_info_commission_for_perform_deal(String simulator_closed_deal_info_commission_for_perform_deal) {
        this.simulator_closed_deal_info_commission_for_perform_deal = simulator_closed_deal_info_commission_for_perform_deal;
    }

    public String getSimulator_take_profit_and_stop_loss() {
        return simulator_take_profit_and_stop_loss;
    }

    public void setSimulator_take_profit_and_stop_loss(String simulator_take_profit_and_stop_loss) {
        this.simulator_take_profit_and_stop_loss = simulator_take_profit_and_stop_loss;
    }

    public String getSimulator_close_deal() {
        return simulator_close_deal;
    }

    public void setSimulator_close_deal(String simulator_close_deal) {
        this.simulator_close_deal = simulator_close_deal;
    }

    public String getSimulator_open_deal_direction() {
        return simulator_open_deal_direction;
    }

    public void setSimulator_open_deal_direction(String simulator_open_deal_direction) {
        this.simulator_open_deal_direction = simulator_open_deal_direction;
    }

    /**
     * Independent of getSimulator_summa(). Setting simulator_summa leaves this value as loaded.
     */
    public String getSimulator_open_deal_summa() {
        return simulator_open_deal_summa;
    }

    public void setSimulator_open_deal_summa(String simulator_open_deal_summa) {
        this.simulator_open_deal_summa = simulator_open_deal_summa;
    }

    public String getSimulator_open_deal_multiplier() {
        return simulator_open_deal_multiplier;
    }

    public void setSimulator_open_deal_multiplier(String simulator_open_deal_multiplier) {
        this.simulator_open_deal_multiplier = simulator_open_deal_multiplier;
    }

    public String getSimulator_open_deal_commission() {
        return simulator_open_deal_commission;
    }

    public void setSimulator_open_deal_commission(String simulator_open_deal_commission) {
        this.simulator_open_deal_commission = simulator_open_deal_commission;
    }

    /**
     * The simulator_wallet_ accessors, from this one through getSimulator_wallet_button(), cover
     * eight fields loaded by eight consecutive reads. Each value is stored and returned on its
     * own.
     */
    public String getSimulator_wallet_balance() {
        return simulator_wallet_balance;
    }

    public void setSimulator_wallet_balance(String simulator_wallet_balance) {
        this.simulator_wallet_balance = simulator_wallet_balance;
    }

    public String getSimulator_wallet_score() {
        return simulator_wallet_score;
    }

    public void setSimulator_wallet_score(String simulator_wallet_score) {
        this.simulator_wallet_score = simulator_wallet_score;
    }

    public String getSimulator_wallet_profit() {
        return simulator_wallet_profit;
    }

    public void setSimulator_wallet_profit(String simulator_wallet_profit) {
        this.simulator_wallet_profit = simulator_wallet_profit;
    }

    public String getSimulator_wallet_invested() {
        return simulator_wallet_invested;
    }

    public void setSimulator_wallet_invested(String simulator_wallet_invested) {
        this.simulator_wallet_invested = simulator_wallet_invested;
    }

    public String getSimulator_wallet_free() {
        return simulator_wallet_free;
    }

    public void setSimulator_wallet_free(String simulator_wallet_free) {
        this.simulator_wallet_free = simulator_wallet_free;
    }

    public String getSimulator_wallet_total() {
        return simulator_wallet_total;
    }

    public void setSimulator_wallet_total(String simulator_wallet_total) {
        this.simulator_wallet_total = simulator_wallet_total;
    }

    public String getSimulator_wallet_operations() {
        return simulator_wallet_operations;
    }

    public void setSimulator_wallet_operations(String simulator_wallet_operations) {
        this.simulator_wallet_operations = simulator_wallet_operations;
    }

    public String getSimulator_wallet_button() {
        return simulator_wallet_button;
    }

    public void setSimulator_wallet_button(String simulator_wallet_button) {
        this.simulator_wallet_button = simulator_wallet_button;
    }

    public String getSimulator_current_price_new() {
        return simulator_current_price_new;
    }

    public void setSimulator_current_price_new(String simulator_current_price_new) {
        this.simulator_current_price_new = simulator_current_price_new;
    }

    public String getSimulator_open_down_new() {
        return simulator_open_down_new;
    }

    public void setSimulator_open_down_new(String simulator_open_down_new) {
        this.simulator_open_down_new = simulator_open_down_new;
    }

    public String getSimulator_open_up_new() {
        return simulator_open_up_new;
    }

    public void setSimulator_open_up_new(String simulator_open_up_new) {
        this.simulator_open_up_new = simulator_open_up_new;
    }

    /**
     * Reads the start_trade field, not start_trading. For example, after setStart_trade("A") this
     * returns A, while getStart_trading() still returns its loaded value.
     */
    public String getStart_trade() {
        return start_trade;
    }

    public void setStart_trade(String start_trade) {
        this.start_trade = start_trade;
    }

    public String getSimulator_best_traders() {
        return simulator_best_traders;
    }

    public void setSimulator_best_traders(String simulator_best_traders) {
        this.simulator_best_traders = simulator_best_traders;
    }

    public String getLogin_with_fb() {
        return login_with_fb;
    }

    public void setLogin_with_fb(String login_with_fb) {
        this.login_with_fb = login_with_fb;
    }

    public String getLogout_top() {
        return logout_top;
    }

    public void setLogout_top(String logout_top) {
        this.logout_top = logout_top;
    }

    public String getSimulator_all_deals() {
        return simulator_all_deals;
    }

    public void setSimulator_all_deals(String simulator_all_deals) {
        this.simulator_all_deals = simulator_all_deals;
    }

    public String getSimulator_profit_deals() {
        return simulator_profit_deals;
    }

    public void setSimulator_profit_deals(String simulator_profit_deals) {
        this.simulator_profit_deals = simulator_profit_deals;
    }

    /**
     * Returns the first of two separate unblock titles; getSimulator_unblock_title2() returns the
     * second from its own key. The class never combines them, so joining the two is left to the
     * caller.
     */
    public String getSimulator_unblock_title1() {
        return simulator_unblock_title1;
    }

    public void setSimulator_unblock_title1(String simulator_unblock_title1) {
        this.simulator_unblock_title1 = simulator_unblock_title1;
    }

    public String getSimulator_unblock_title2() {
        return simulator_unblock_title2;
    }

    public void setSimulator_unblock_title2(String simulator_unblock_title2) {
        this.simulator_unblock_title2 = simulator_unblock_title2;
    }

    public String getSimulator_unblock_description() {
        return simulator_unblock_description;
    }

    public void setSimulator_unblock_description(String simulator_unblock_description) {
        this.simulator_unblock_description = simulator_unblock_description;
    }

    public String getSimulator_unblock_ok() {
        return simulator_unblock_ok;
    }

    public void setSimulator_unblock_ok(String simulator_unblock_ok) {
        this.simulator_unblock_ok = simulator_unblock_ok;
    }

    /**
     * Part of the four-string bonus_ group, separate from the beginner_bonus_ pair returned by
     * getBeginner_bonus_title() and getBeginner_bonus_subtitle().
     */
    public String getBonus_title() {
        return bonus_title;
    }

    public void setBonus_title(String bonus_title) {
        this.bonus_title = bonus_title;
    }

    public String getBonus_subtitle() {
        return bonus_subtitle;
    }

    public void setBonus_subtitle(String bonus_subtitle) {
        this.bonus_subtitle = bonus_subtitle;
    }

    public String getBonus_description() {
        return bonus_description;
    }

    public void setBonus_description(String bonus_description) {
        this.bonus_description = bonus_description;
    }

    public String getBonus_button() {
        return bonus_button;
    }

    public void setBonus_button(String bonus_button) {
        this.bonus_button = bonus_button;
    }

    public String getSimulator_trade() {
        return simulator_trade;
    }

    public void setSimulator_trade(String simulator_trade) {
        this.simulator_trade = simulator_trade;
    }

    /**
     * Returns the value stored under the unlock key. It is a different field from
     * simulator_unblock_ok, and neither is filled from the other.
     */
    public String getUnlock() {
        return unlock;
    }

    public void setUnlock(String unlock) {
        this.unlock = unlock;
    }

    public String getSimulator_balance() {
        return simulator_balance;
    }

    public void setSimulator_balance(String simulator_balance) {
        this.simulator_balance = simulator_balance;
    }

    public String getStudy_title() {
        return study_title;
    }

    public void setStudy_title(String study_title) {
        this.study_title = study_title;
    }

    public String getBroker_overview() {
        return broker_overview;
    }

    public void setBroker_overview(String broker_overview) {
        this.broker_overview = broker_overview;
    }

    public String getRecommend() {
        return recommend;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    public String getCourses_end() {
        return courses_end;
    }

    public void setCourses_end(String courses_end) {
        this.courses_end = courses_end;
    }

    public String getCourses_lessons() {
        return courses_lessons;
    }

    public void setCourses_lessons(String courses_lessons) {
        this.courses_lessons = courses_lessons;
    }

    public String getCourses_time_reading() {
        return courses_time_reading;
    }

    public void setCourses_time_reading(String courses_time_reading) {
        this.courses_time_reading = courses_time_reading;
    }

    public String getCourses_earn() {
        return courses_earn;
    }

    public void setCourses_earn(String courses_earn) {
        this.courses_earn = courses_earn;
    }

    /**
     * lessons_questions and quiz_questions are two separate fields with separate keys. Setting one
     * does not change the other.
     */
    public String getLessons_questions() {
        return lessons_questions;
    }

    public void setLessons_questions(String lessons_questions) {
        this.lessons_questions = lessons_questions;
    }

    /**
     * Returns the first of the simulator_block_ strings. This group does not overlap the
     * simulator_unblock_ group, so a value set there is not seen here.
     */
    public String getSimulator_block_title1() {
        return simulator_block_title1;
    }

    public void setSimulator_block_title1(String simulator_block_title1) {
        this.simulator_block_title1 = simulator_block_title1;
    }

    public String getSimulator_block_title2() {
        return simulator_block_title2;
    }

    public void setSimulator_block_title2(String simulator_block_title2) {
        this.simulator_block_title2 = simulator_block_title2;
    }

    public String getSimulator_block_description() {
        return simulator_block_description;
    }

    public void setSimulator_block_description(String simulator_block_description) {
        this.simulator_block_description = simulator_block_description;
    }

    public String getSimulator_block_ok() {
        return simulator_block_ok;
    }

    public void setSimulator_block_ok(String simulator_block_ok) {
        this.simulator_block_ok = simulator_block_ok;
    }

    /**
     * Counterpart of getStart_trade(), read from the get_start_trading key. The two getters return
     * whatever each key held, even when the texts match.
     */
    public String getStart_trading() {
        return start_trading;
    }

    public void setStart_trading(String start_trading) {
        this.start_trading = start_trading;
    }

    public String getLesson_get_earn() {
        return lesson_get_earn;
    }

    public void setLesson_get_earn(String lesson_get_earn) {
        this.lesson_get_earn = lesson_get_earn;
    }

    public String getLesson_earn() {
        return lesson_earn;
    }

    public void setLesson_earn(String lesson_earn) {
        this.lesson_earn = lesson_earn;
    }

    /**
     * Returns the next field alone; getNext_lesson() and getNext_question() have their own fields
     * and keys.
     */
    public String getNext() {
        return next;
    }

    /**
     * Changes only this object's copy. For example, after t.setNext("X"), t.getNext() returns X,
     * while new Translate(context).getNext() returns the stored value again because nothing here
     * writes to preferences.
     */
    public void setNext(String next) {
        this.next = next;
    }

    public String getBack_to_lessons() {
        return back_to_lessons;
    }

    public void setBack_to_lessons(String back_to_lessons) {
        this.back_to_lessons = back_to_lessons;
    }

    public String getQuiz_questions() {
        return quiz_questions;
    }

    public void setQuiz_questions(String quiz_questions) {
        this.quiz_questions = quiz_questions;
    }

    /**
     * correct and incorrect are loaded and set independently. Nothing links the two, so each must
     * be loaded or set before its getter returns text.
     */
    public String getCorrect() {
        return correct;
    }

    public void setCorrect(String correct) {
        this.correct = correct;
    }

    public String getIncorrect() {
        return incorrect;
    }

    public void setIncorrect(String incorrect) {
        this.incorrect = incorrect;
    }

    public String getNext_lesson() {
        return next_lesson;
    }

    public void setNext_lesson(String next_lesson) {
        this.next_lesson = next_lesson;
    }

    public String getNext_question() {
        return next_question;
    }

    public void setNext_question(String next_question) {
        this.next_question = next_question;
    }

    public String getTimeframe() {
        return timeframe;
    }

    public void setTimeframe(String timeframe) {
        this.timeframe = timeframe;
    }

    /**
     * The four simulator_success_ accessors, from this one through getSimulator_success_btn_ok(),
     * return four values read consecutively in the constructor. Each can be replaced on its own.
     */
    public String getSimulator_success_deal_subtitle() {
        return simulator_success_deal_subtitle;
    }

    public void setSimulator_success_deal_subtitle(String simulator_success_deal_subtitle) {
        this.simulator_success_deal_subtitle = simulator_success_deal_subtitle;
    }

    public String getSimulator_success_deal_description() {
        return simulator_success_deal_description;
    }

    public void setSimulator_success_deal_description(String simulator_success_deal_description) {
        this.simulator_success_deal_description = simulator_success_deal_description;
    }

    public String getSimulator_success_btn_open_demo() {
        return simulator_success_btn_open_demo;
    }

    public void setSimulator_success_btn_open_demo(String simulator_success_btn_open_demo) {
        this.simulator_success_btn_open_demo = simulator_success_btn_open_demo;
    }

    public String getSimulator_success_btn_ok() {
        return simulator_success_btn_ok;
    }

    public void setSimulator_success_btn_ok(String simulator_success_btn_ok) {
        this.simulator_success_btn_ok = simulator_success_btn_ok;
    }

    /**
     * Returns one of the two beginner_bonus_ strings, which are kept apart from the four bonus_
     * fields and loaded from different keys.
     */
    public String getBeginner_bonus_title() {
        return beginner_bonus_title;
    }

    public void setBeginner_bonus_title(String beginner_bonus_title) {
        this.beginner_bonus_title = beginner_bonus_title;
    }

    public String getBeginner_bonus_subtitle() {
        return beginner_bonus_subtitle;
    }

    public void setBeginner_bonus_subtitle(String beginner_bonus_subtitle) {
        this.beginner_bonus_subtitle = beginner_bonus_subtitle;
    }

    /**
     * Title text for the rating_new_ group is held as two fields, title1 and title2, each from its
     * own key. Callers that show both must read both getters.
     */
    public String getRating_new_title1() {
        return rating_new_title1;
    }

    public void setRating_new_title1(String rating_new_title1) {
        this.rating_new_title1 = rating_new_title1;
    }

    public String getRating_new_title2() {
        return rating_new_title2;
    }

    public void setRating_new_title2(String rating_new_title2) {
        this.rating_new_title2 = rating_new_title2;
    }

    public String getRating_new_description() {
        return rating_new_description;
    }

    public void setRating_new_description(String rating_new_description) {
        this.rating_new_description = rating_new_description;
    }

    /**
     * The ok and cancel strings of the rating_new_ group are separate fields; setting one leaves
     * the other unchanged.
     */
    public String getRating_new_ok() {
        return rating_new_ok;
    }

    public void setRating_new_ok(String rating_new_ok) {
        this.rating_new_ok = rating_new_ok;
    }

    /**
     * Returns the last of the 87 stored values. Like the others, it is null under the no-argument
     * constructor until setRating_new_cancel is called.
     */
    public String getRating_new_cancel() {
        return rating_new_cancel;
    }

    /**
     * The final setter keeps the same rule as every other setter: it changes only this instance
     * and does not touch the stored preference.
     */
    public void setRating_new_cancel(String rating_new_cancel) {
        this.rating_new_cancel = rating_new_cancel;
    }
}
