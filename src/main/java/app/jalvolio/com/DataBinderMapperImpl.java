/*
 * Selects and builds the ViewDataBinding for a given layout resource and a tagged root view, for
 * the androidx data binding framework. A static SparseIntArray turns each R.layout id into a small
 * internal code. getDataBinder switches on that code, checks that the root view's tag is the
 * expected "layout/<name>_0" string and constructs the matching binding class. getLayoutId goes
 * the other way, turning such a tag string back into an R.layout id through InnerLayoutIdLookup,
 * and convertBrIdToString names binding variable ids through InnerBrLookup. The tables are filled
 * once in static initializers and only read afterwards, and collectDependencies hands the
 * framework one further mapper to consult.
 */
package app.jalvolio.com;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.jalvolio.com.databinding.ActivityCourseStudyBindingImpl;
import app.jalvolio.com.databinding.ActivityItemLessonsBindingImpl;
import app.jalvolio.com.databinding.ActivityQuizBindingImpl;
import app.jalvolio.com.databinding.ActivityVideoItemLessonsBindingImpl;
import app.jalvolio.com.databinding.ActivityVideoLessonsBindingImpl;
import app.jalvolio.com.databinding.DialogBlockSimulatorBindingImpl;
import app.jalvolio.com.databinding.DialogBonusBindingImpl;
import app.jalvolio.com.databinding.DialogMainUnblockSimulatorBindingImpl;
import app.jalvolio.com.databinding.DialogSuccessDealSimulatorBindingImpl;
import app.jalvolio.com.databinding.DialogUnblockSimulatorBindingImpl;
import app.jalvolio.com.databinding.FragmentCurrencyTypeBindingImpl;
import app.jalvolio.com.databinding.FragmentMainBindingImpl;
import app.jalvolio.com.databinding.FragmentQuizResultBindingImpl;
import app.jalvolio.com.databinding.FragmentSimulatorAllCloseDealsV2BindingImpl;
import app.jalvolio.com.databinding.FragmentSimulatorAllDealsV2BindingImpl;
import app.jalvolio.com.databinding.FragmentSimulatorAllOpenDealsV2BindingImpl;
import app.jalvolio.com.databinding.FragmentSimulatorAlreadyClosedDealInfoV2BindingImpl;
import app.jalvolio.com.databinding.FragmentSimulatorCloseDealV2BindingImpl;
import app.jalvolio.com.databinding.FragmentSimulatorGraphicV2BindingImpl;
import app.jalvolio.com.databinding.FragmentSimulatorHistoryBalanceV2BindingImpl;
import app.jalvolio.com.databinding.FragmentSimulatorOpenDealV2BindingImpl;
import app.jalvolio.com.databinding.FragmentSimulatorOpenDealV2TestBindingImpl;
import app.jalvolio.com.databinding.FragmentSimulatorV2TopTradersBindingImpl;
import app.jalvolio.com.databinding.FragmentSimulatorWalletV2BindingImpl;
import app.jalvolio.com.databinding.ItemCourseBindingImpl;
import app.jalvolio.com.databinding.ItemLessonBindingImpl;
import app.jalvolio.com.databinding.ItemVideoLessonBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends DataBinderMapper so the framework can ask it, per layout id, for a binding; every answer
 * comes from static tables, so instances carry no state of their own.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal codes run from 1 to 27 in declaration order and 0 is left unused, because
   * SparseIntArray.get returns 0 for an absent key and getDataBinder reads 0 as "layout not
   * handled here".
   */
  private static final int LAYOUT_ACTIVITYCOURSESTUDY = 1;

  private static final int LAYOUT_ACTIVITYITEMLESSONS = 2;

  private static final int LAYOUT_ACTIVITYQUIZ = 3;

  private static final int LAYOUT_ACTIVITYVIDEOITEMLESSONS = 4;

  private static final int LAYOUT_ACTIVITYVIDEOLESSONS = 5;

  private static final int LAYOUT_DIALOGBLOCKSIMULATOR = 6;

  private static final int LAYOUT_DIALOGBONUS = 7;

  private static final int LAYOUT_DIALOGMAINUNBLOCKSIMULATOR = 8;

  private static final int LAYOUT_DIALOGSUCCESSDEALSIMULATOR = 9;

  private static final int LAYOUT_DIALOGUNBLOCKSIMULATOR = 10;

  private static final int LAYOUT_FRAGMENTCURRENCYTYPE = 11;

  private static final int LAYOUT_FRAGMENTMAIN = 12;

  private static final int LAYOUT_FRAGMENTQUIZRESULT = 13;

  private static final int LAYOUT_FRAGMENTSIMULATORALLCLOSEDEALSV2 = 14;

  private static final int LAYOUT_FRAGMENTSIMULATORALLDEALSV2 = 15;

  private static final int LAYOUT_FRAGMENTSIMULATORALLOPENDEALSV2 = 16;

  private static final int LAYOUT_FRAGMENTSIMULATORALREADYCLOSEDDEALINFOV2 = 17;

  private static final int LAYOUT_FRAGMENTSIMULATORCLOSEDEALV2 = 18;

  private static final int LAYOUT_FRAGMENTSIMULATORGRAPHICV2 = 19;

  private static final int LAYOUT_FRAGMENTSIMULATORHISTORYBALANCEV2 = 20;

  private static final int LAYOUT_FRAGMENTSIMULATOROPENDEALV2 = 21;

  private static final int LAYOUT_FRAGMENTSIMULATOROPENDEALV2TEST = 22;

  private static final int LAYOUT_FRAGMENTSIMULATORV2TOPTRADERS = 23;

  private static final int LAYOUT_FRAGMENTSIMULATORWALLETV2 = 24;

  private static final int LAYOUT_ITEMCOURSE = 25;

  private static final int LAYOUT_ITEMLESSON = 26;

  private static final int LAYOUT_ITEMVIDEOLESSON = 27;

  /**
   * Maps R.layout resource ids to the LAYOUT_ codes above; the initial capacity 27 equals the
   * number of entries the static block adds, one per code.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(27);

  static {
    // Each put pairs a resource id with its code; a layout left out of this block is never bound
    // here even if a case for its code exists in getDataBinder, since looking up its id yields 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.jalvolio.com.R.layout.activity_course_study, LAYOUT_ACTIVITYCOURSESTUDY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.jalvolio.com.R.layout.activity_item_lessons, LAYOUT_ACTIVITYITEMLESSONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.jalvolio.com.R.layout.activity_quiz, LAYOUT_ACTIVITYQUIZ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.jalvolio.com.R.layout.activity_video_item_lessons, LAYOUT_ACTIVITYVIDEOITEMLESSONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.jalvolio.com.R.layout.activity_video_lessons, LAYOUT_ACTIVITYVIDEOLESSONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.jalvolio.com.R.layout.dialog_block_simulator, LAYOUT_DIALOGBLOCKSIMULATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.jalvolio.com.R.layout.dialog_bonus, LAYOUT_DIALOGBONUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.jalvolio.com.R.layout.dialog_main_unblock_simulator, LAYOUT_DIALOGMAINUNBLOCKSIMULATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.jalvolio.com.R.layout.dialog_success_deal_simulator, LAYOUT_DIALOGSUCCESSDEALSIMULATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.jalvolio.com.R.layout.dialog_unblock_simulator, LAYOUT_DIALOGUNBLOCKSIMULATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.jalvolio.com.R.layout.fragment_currency_type, LAYOUT_FRAGMENTCURRENCYTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.jalvolio.com.R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.jalvolio.com.R.layout.fragment_quiz_result, LAYOUT_FRAGMENTQUIZRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.jalvolio.com.R.layout.fragment_simulator_all_close_deals_v2, LAYOUT_FRAGMENTSIMULATORALLCLOSEDEALSV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.jalvolio.com.R.layout.fragment_simulator_all_deals_v2, LAYOUT_FRAGMENTSIMULATORALLDEALSV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.jalvolio.com.R.layout.fragment_simulator_all_open_deals_v2, LAYOUT_FRAGMENTSIMULATORALLOPENDEALSV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.jalvolio.com.R.layout.fragment_simulator_already_closed_deal_info_v2, LAYOUT_FRAGMENTSIMULATORALREADYCLOSEDDEALINFOV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.jalvolio.com.R.layout.fragment_simulator_close_deal_v2, LAYOUT_FRAGMENTSIMULATORCLOSEDEALV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.jalvolio.com.R.layout.fragment_simulator_graphic_v2, LAYOUT_FRAGMENTSIMULATORGRAPHICV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.jalvolio.com.R.layout.fragment_simulator_history_balance_v2, LAYOUT_FRAGMENTSIMULATORHISTORYBALANCEV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.jalvolio.com.R.layout.fragment_simulator_open_deal_v2, LAYOUT_FRAGMENTSIMULATOROPENDEALV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.jalvolio.com.R.layout.fragment_simulator_open_deal_v2_test, LAYOUT_FRAGMENTSIMULATOROPENDEALV2TEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.jalvolio.com.R.layout.fragment_simulator_v2_top_traders, LAYOUT_FRAGMENTSIMULATORV2TOPTRADERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.jalvolio.com.R.layout.fragment_simulator_wallet_v2, LAYOUT_FRAGMENTSIMULATORWALLETV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.jalvolio.com.R.layout.item_course, LAYOUT_ITEMCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.jalvolio.com.R.layout.item_lesson, LAYOUT_ITEMLESSON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.jalvolio.com.R.layout.item_video_lesson, LAYOUT_ITEMVIDEOLESSON);
  }

  /**
   * Returns the binding for a single root view: resolves layoutId to an internal code, requires a
   * non-null tag on the view, then constructs the binding class whose expected tag matches.
   * Returns null when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP, so the caller can move on to
   * other mappers.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, so an untagged view passed with an unknown layout
      // id still gets null back rather than an exception.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case follows the same pattern: the tag must equal "layout/" plus the layout name plus
      // "_0", otherwise an IllegalArgumentException naming the layout and the received tag is
      // thrown. For example, a view inflated from fragment_main reaches case 12 and must carry the
      // tag "layout/fragment_main_0" to get a FragmentMainBindingImpl.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCOURSESTUDY: {
          // equals is called on the string literal, so a tag of any non-String type simply fails
          // the comparison instead of causing a cast error.
          if ("layout/activity_course_study_0".equals(tag)) {
            return new ActivityCourseStudyBindingImpl(component, view);
          }
          // A tag that is present but different, such as one for another layout or with another
          // suffix, ends here rather than returning null, so a view paired with the wrong layout
          // id fails at once.
          throw new IllegalArgumentException("The tag for activity_course_study is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYITEMLESSONS: {
          if ("layout/activity_item_lessons_0".equals(tag)) {
            return new ActivityItemLessonsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_item_lessons is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQUIZ: {
          if ("layout/activity_quiz_0".equals(tag)) {
            return new ActivityQuizBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_quiz is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOITEMLESSONS: {
          if ("layout/activity_video_item_lessons_0".equals(tag)) {
            return new ActivityVideoItemLessonsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_item_lessons is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOLESSONS: {
          if ("layout/activity_video_lessons_0".equals(tag)) {
            return new ActivityVideoLessonsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_lessons is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBLOCKSIMULATOR: {
          if ("layout/dialog_block_simulator_0".equals(tag)) {
            return new DialogBlockSimulatorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_block_simulator is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBONUS: {
          if ("layout/dialog_bonus_0".equals(tag)) {
            return new DialogBonusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_bonus is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMAINUNBLOCKSIMULATOR: {
          if ("layout/dialog_main_unblock_simulator_0".equals(tag)) {
            return new DialogMainUnblockSimulatorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_main_unblock_simulator is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSUCCESSDEALSIMULATOR: {
          if ("layout/dialog_success_deal_simulator_0".equals(tag)) {
            return new DialogSuccessDealSimulatorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_success_deal_simulator is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUNBLOCKSIMULATOR: {
          if ("layout/dialog_unblock_simulator_0".equals(tag)) {
            return new DialogUnblockSimulatorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_unblock_simulator is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCURRENCYTYPE: {
          if ("layout/fragment_currency_type_0".equals(tag)) {
            return new FragmentCurrencyTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_currency_type is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAIN: {
          if ("layout/fragment_main_0".equals(tag)) {
            return new FragmentMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTQUIZRESULT: {
          if ("layout/fragment_quiz_result_0".equals(tag)) {
            return new FragmentQuizResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_quiz_result is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIMULATORALLCLOSEDEALSV2: {
          if ("layout/fragment_simulator_all_close_deals_v2_0".equals(tag)) {
            return new FragmentSimulatorAllCloseDealsV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_simulator_all_close_deals_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIMULATORALLDEALSV2: {
          if ("layout/fragment_simulator_all_deals_v2_0".equals(tag)) {
            return new FragmentSimulatorAllDealsV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_simulator_all_deals_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIMULATORALLOPENDEALSV2: {
          if ("layout/fragment_simulator_all_open_deals_v2_0".equals(tag)) {
            return new FragmentSimulatorAllOpenDealsV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_simulator_all_open_deals_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIMULATORALREADYCLOSEDDEALINFOV2: {
          if ("layout/fragment_simulator_already_closed_deal_info_v2_0".equals(tag)) {
            return new FragmentSimulatorAlreadyClosedDealInfoV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_simulator_already_closed_deal_info_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIMULATORCLOSEDEALV2: {
          if ("layout/fragment_simulator_close_deal_v2_0".equals(tag)) {
            return new FragmentSimulatorCloseDealV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_simulator_close_deal_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIMULATORGRAPHICV2: {
          if ("layout/fragment_simulator_graphic_v2_0".equals(tag)) {
            return new FragmentSimulatorGraphicV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_simulator_graphic_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIMULATORHISTORYBALANCEV2: {
          if ("layout/fragment_simulator_history_balance_v2_0".equals(tag)) {
            return new FragmentSimulatorHistoryBalanceV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_simulator_history_balance_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIMULATOROPENDEALV2: {
          if ("layout/fragment_simulator_open_deal_v2_0".equals(tag)) {
            return new FragmentSimulatorOpenDealV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_simulator_open_deal_v2 is invalid. Received: " + tag);
        }
        // The _test layout is a separate resource with its own code, 22, and its own tag string,
        // so it is never matched by the fragment_simulator_open_deal_v2 case above.
        case  LAYOUT_FRAGMENTSIMULATOROPENDEALV2TEST: {
          if ("layout/fragment_simulator_open_deal_v2_test_0".equals(tag)) {
            return new FragmentSimulatorOpenDealV2TestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_simulator_open_deal_v2_test is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIMULATORV2TOPTRADERS: {
          if ("layout/fragment_simulator_v2_top_traders_0".equals(tag)) {
            return new FragmentSimulatorV2TopTradersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_simulator_v2_top_traders is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIMULATORWALLETV2: {
          if ("layout/fragment_simulator_wallet_v2_0".equals(tag)) {
            return new FragmentSimulatorWalletV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_simulator_wallet_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOURSE: {
          if ("layout/item_course_0".equals(tag)) {
            return new ItemCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_course is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLESSON: {
          if ("layout/item_lesson_0".equals(tag)) {
            return new ItemLessonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_lesson is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIDEOLESSON: {
          if ("layout/item_video_lesson_0".equals(tag)) {
            return new ItemVideoLessonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_video_lesson is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when localizedLayoutId is 0; all 27 codes have a case that either returns or
    // throws, so a known code never falls out of the switch.
    return null;
  }

  /**
   * Variant for a layout whose root is several views. Returns null for a null or empty array; for
   * a known layout it requires views[0] to carry a tag, throwing RuntimeException if not, and then
   * returns null as well, since no layout is bound through this path.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected; the other array elements are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: turns a tag string into an R.layout id. A null tag
   * or one absent from InnerLayoutIdLookup gives 0; for example "layout/item_course_0" yields
   * R.layout.item_course, while "layout/item_course_1" yields 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The boxed result is tested for null before it is returned as int, since auto-unboxing a
    // missing entry would throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Names a binding variable id: 0 gives "_all", 1 gives "translate", and any other id gives null
   * because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists one further mapper, from the data binding base adapters library, for the framework to
   * consult alongside this one; a new list and a new mapper instance are created on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class whose table is built on the first read of InnerBrLookup.sKeys, since Java
   * initializes a class when one of its static fields is first accessed, so nothing is filled
   * until convertBrIdToString runs.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 2 matches the two ids put in the static block below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "translate");
    }
  }

  /**
   * Tag-to-resource table used by getLayoutId, initialized on first use like InnerBrLookup. Its
   * keys must match the literals in getDataBinder's switch, or a tag accepted there could not be
   * mapped back here.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(27);

    static {
      // Every key ends in "_0" and every value is an R.layout id also registered in
      // INTERNAL_LAYOUT_ID_LOOKUP, so for any tag t accepted by getDataBinder, getLayoutId(t)
      // returns the layoutId that was passed there.
      sKeys.put("layout/activity_course_study_0", app.jalvolio.com.R.layout.activity_course_study);
      sKeys.put("layout/activity_item_lessons_0", app.jalvolio.com.R.layout.activity_item_lessons);
      sKeys.put("layout/activity_quiz_0", app.jalvolio.com.R.layout.activity_quiz);
      sKeys.put("layout/activity_video_item_lessons_0", app.jalvolio.com.R.layout.activity_video_item_lessons);
      sKeys.put("layout/activity_video_lessons_0", app.jalvolio.com.R.layout.activity_video_lessons);
      sKeys.put("layout/dialog_block_simulator_0", app.jalvolio.com.R.layout.dialog_block_simulator);
      sKeys.put("layout/dialog_bonus_0", app.jalvolio.com.R.layout.dialog_bonus);
      sKeys.put("layout/dialog_main_unblock_simulator_0", app.jalvolio.com.R.layout.dialog_main_unblock_simulator);
      sKeys.put("layout/dialog_success_deal_simulator_0", app.jalvolio.com.R.layout.dialog_success_deal_simulator);
      sKeys.put("layout/dialog_unblock_simulator_0", app.jalvolio.com.R.layout.dialog_unblock_simulator);
      sKeys.put("layout/fragment_currency_type_0", app.jalvolio.com.R.layout.fragment_currency_type);
      sKeys.put("layout/fragment_main_0", app.jalvolio.com.R.layout.fragment_main);
      sKeys.put("layout/fragment_quiz_result_0", app.jalvolio.com.R.layout.fragment_quiz_result);
      sKeys.put("layout/fragment_simulator_all_close_deals_v2_0", app.jalvolio.com.R.layout.fragment_simulator_all_close_deals_v2);
      sKeys.put("layout/fragment_simulator_all_deals_v2_0", app.jalvolio.com.R.layout.fragment_simulator_all_deals_v2);
      sKeys.put("layout/fragment_simulator_all_open_deals_v2_0", app.jalvolio.com.R.layout.fragment_simulator_all_open_deals_v2);
      sKeys.put("layout/fragment_simulator_already_closed_deal_info_v2_0", app.jalvolio.com.R.layout.fragment_simulator_already_closed_deal_info_v2);
      sKeys.put("layout/fragment_simulator_close_deal_v2_0", app.jalvolio.com.R.layout.fragment_simulator_close_deal_v2);
      sKeys.put("layout/fragment_simulator_graphic_v2_0", app.jalvolio.com.R.layout.fragment_simulator_graphic_v2);
      sKeys.put("layout/fragment_simulator_history_balance_v2_0", app.jalvolio.com.R.layout.fragment_simulator_history_balance_v2);
      sKeys.put("layout/fragment_simulator_open_deal_v2_0", app.jalvolio.com.R.layout.fragment_simulator_open_deal_v2);
      sKeys.put("layout/fragment_simulator_open_deal_v2_test_0", app.jalvolio.com.R.layout.fragment_simulator_open_deal_v2_test);
      sKeys.put("layout/fragment_simulator_v2_top_traders_0", app.jalvolio.com.R.layout.fragment_simulator_v2_top_traders);
      sKeys.put("layout/fragment_simulator_wallet_v2_0", app.jalvolio.com.R.layout.fragment_simulator_wallet_v2);
      sKeys.put("layout/item_course_0", app.jalvolio.com.R.layout.item_course);
      sKeys.put("layout/item_lesson_0", app.jalvolio.com.R.layout.item_lesson);
      sKeys.put("layout/item_video_lesson_0", app.jalvolio.com.R.layout.item_video_lesson);
    }
  }
}
