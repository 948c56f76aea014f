/*
 * Checks each layout row in LAYOUTS two ways: the generated binding class must be the one for that
 * layout, and its labels must show exactly the listed Translate texts. A Translate is filled by
 * reflection so that every String property holds its own name in brackets. The BR id of the
 * "translate" variable is found through DataBinderMapperImpl. Each layout is then inflated, bound
 * and flushed, and the bracketed texts in its view tree are compared as sorted lists with the
 * expected names.
 */
package app.jalvolio.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.jalvolio.com.model.Translate;

/**
 * Each of the 27 binding layouts inflated through DataBindingUtil (the app's mapper),
 * with a Translate set, shows its labels' Translate texts.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    /** Each layout, then the Translate texts its labels show (one entry per label). */
    private static final Object[][] LAYOUTS = {
            {R.layout.activity_course_study, "courses_end", "start_trading"},
            {R.layout.activity_item_lessons, "lesson_get_earn", "lesson_earn", "next", "start_trading"},
            {R.layout.activity_quiz, "back_to_lessons", "quiz_questions", "lesson_earn"},
            {R.layout.activity_video_item_lessons, "next", "start_trading"},
            {R.layout.activity_video_lessons, "start_trading"},
            {R.layout.dialog_block_simulator, "simulator_block_title2", "simulator_block_description", "simulator_block_ok"},
            {R.layout.dialog_bonus, "bonus_title", "bonus_subtitle", "bonus_description", "bonus_button"},
            {R.layout.dialog_main_unblock_simulator, "beginner_bonus_title", "simulator_unblock_description", "simulator_unblock_ok"},
            {R.layout.dialog_success_deal_simulator, "simulator_success_deal_subtitle", "simulator_success_deal_description",
                    "simulator_success_btn_open_demo", "simulator_success_btn_ok"},
            {R.layout.dialog_unblock_simulator, "simulator_unblock_title1", "simulator_unblock_description", "simulator_unblock_ok"},
            {R.layout.fragment_currency_type, "simulator_market_weekend"},
            {R.layout.fragment_main, "simulator_trade", "simulator_trade", "unlock", "simulator_balance", "broker_overview",
                    "recommend", "study_title"},
            {R.layout.fragment_quiz_result, "correct", "incorrect", "next_lesson", "next_question"},
            {R.layout.fragment_simulator_all_close_deals_v2, "simulator_tool", "simulator_profit_and_info_about_deal",
                    "simulator_not_close_deal"},
            {R.layout.fragment_simulator_all_deals_v2, "simulator_all_deals", "simulator_profit_deals"},
            {R.layout.fragment_simulator_all_open_deals_v2, "simulator_tool", "simulator_info_about_deal", "simulator_not_open_deal"},
            {R.layout.fragment_simulator_already_closed_deal_info_v2, "simulator_closed_deal_info_direction",
                    "simulator_closed_deal_info_date_opened", "simulator_closed_deal_info_price_opened",
                    "simulator_closed_deal_info_date_closed", "simulator_closed_deal_info_price_closed",
                    "simulator_closed_deal_info_getting_profit"},
            {R.layout.fragment_simulator_close_deal_v2, "simulator_market_weekend", "simulator_close_deal"},
            {R.layout.fragment_simulator_graphic_v2, "simulator_market_weekend", "start_trade", "simulator_current_price_new",
                    "simulator_difference_by_day", "simulator_open_down_new", "simulator_open_up_new"},
            {R.layout.fragment_simulator_history_balance_v2, "simulator_no_data", "simulator_date_and_time", "simulator_summa",
                    "simulator_total_balance"},
            {R.layout.fragment_simulator_open_deal_v2, "simulator_market_weekend", "simulator_open_deal_direction",
                    "simulator_open_deal_summa", "simulator_open_deal_multiplier"},
            {R.layout.fragment_simulator_open_deal_v2_test, "simulator_market_weekend", "simulator_open_deal_direction",
                    "simulator_open_deal_summa", "simulator_open_deal_multiplier"},
            {R.layout.fragment_simulator_v2_top_traders, "simulator_best_traders", "login_with_fb", "logout_top"},
            {R.layout.fragment_simulator_wallet_v2, "simulator_wallet_balance", "simulator_wallet_score", "simulator_wallet_profit",
                    "simulator_wallet_invested", "simulator_wallet_free", "simulator_wallet_total", "simulator_wallet_operations",
                    "simulator_wallet_button"},
            {R.layout.item_course, "courses_lessons", "courses_earn"},
            {R.layout.item_lesson, "courses_time_reading", "lessons_questions", "courses_earn"},
            {R.layout.item_video_lesson},
    };

    /**
     * Paired with Host.end in tearDown, so the test runs between the two calls.
     */
    @Before
    public void setUp() {
        Host.begin();
    }

    @After
    public void tearDown() throws Exception {
        Host.end();
    }

    @Test
    public void eachBindingLayoutShowsItsTranslateTexts() throws Exception {
        // A Translate whose every text is its own name in brackets, e.g. "[next]".
        Translate translate = new Translate();
        // Only public methods named set... that take exactly one String are used. Setters of other
        // types leave their fields as a new Translate has them, so labels bound to those show no
        // bracketed text.
        for (Method setter : Translate.class.getMethods()) {
            if (setter.getName().startsWith("set") && Arrays.equals(setter.getParameterTypes(), new Class<?>[] {String.class})) {
                // For setNext the suffix is "Next", lowered at its first letter to "next", so the
                // value set is "[next]", the same form the expected list is built in below.
                String name = setter.getName().substring(3);
                setter.invoke(translate, "[" + Character.toLowerCase(name.charAt(0)) + name.substring(1) + "]");
            }
        }
        // The inflater gets the app's AppTheme, as an activity's would, so attributes the layouts
        // take from the theme can resolve.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(Host.app(), R.style.AppTheme));
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        // BR ids are generated numbers, so the one named "translate" is found by asking the mapper
        // for each id from 1 upward rather than written down; that one id is then used for every
        // layout.
        int translateId = 1;
        while (!"translate".equals(mapper.convertBrIdToString(translateId))) {
            translateId++;
        }
        // Pins the row count, so adding or dropping a layout in LAYOUTS means changing this number
        // too.
        assertEquals(27, LAYOUTS.length);
        for (Object[] layout : LAYOUTS) {
            int id = (Integer) layout[0];
            // The entry name, e.g. "activity_course_study", is the message of each assertion, so a
            // failure names its layout.
            String name = Host.app().getResources().getResourceEntryName(id);
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, id, null, false);
            // DataBindingUtil must hand back the generated Impl for this very layout, e.g.
            // ActivityCourseStudyBindingImpl, with the name built by camel.
            assertEquals(name, camel(name) + "BindingImpl", binding.getClass().getSimpleName());
            // setVariable returns false when the binding has no variable with this id, so a layout
            // without a translate variable fails here.
            assertTrue(name, binding.setVariable(translateId, translate));
            // Applies the bindings now; until then the bound texts are not yet on the views that
            // collect reads.
            binding.executePendingBindings();

            // Each listed name goes in brackets, matching what the reflection loop set.
            // fragment_main lists simulator_trade twice because two of its labels show it.
            // item_video_lesson lists none, so its tree must show no bracketed text at all.
            List<String> expected = new ArrayList<>();
            for (int i = 1; i < layout.length; i++) {
                expected.add("[" + layout[i] + "]");
            }
            List<String> shown = new ArrayList<>();
            collect(binding.getRoot(), shown);
            // Sorting both sides makes the check independent of the order views are visited in
            // while still counting duplicates, so a missing, extra or repeated label fails.
            Collections.sort(expected);
            Collections.sort(shown);
            assertEquals(name, expected, shown);
        }
    }

    /** The Translate texts (in brackets) that the view's labels show. */
    private static void collect(View view, List<String> out) {
        // Buttons and other TextView subclasses count too; only texts that start with [ and end
        // with ] are taken, so fixed layout texts and empty labels are left out.
        if (view instanceof TextView) {
            String text = String.valueOf(((TextView) view).getText());
            if (text.startsWith("[") && text.endsWith("]")) {
                out.add(text);
            }
        }
        // Goes depth first through every child, so labels nested in any container are found.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** activity_course_study: ActivityCourseStudy. */
    private static String camel(String name) {
        // Splits on underscores and capitalizes each part: fragment_simulator_all_deals_v2 gives
        // FragmentSimulatorAllDealsV2.
        StringBuilder out = new StringBuilder();
        for (String part : name.split("_")) {
            out.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        return out.toString();
    }
}
