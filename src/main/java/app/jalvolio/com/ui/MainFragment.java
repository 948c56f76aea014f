/*
 * Renders the main screen: a list of courses, a simulator card in a locked or unlocked form, and a
 * broker card. onCreateView binds the views and click handlers. Each onResume refreshes the
 * simulator card and starts ParseTask, which hides the list and builds coursesArrayList from
 * lessons and database earnings on a background thread. It then shows the list and attaches a
 * fresh adapter. Which simulator card is visible follows the is_simulator_available_signal_show
 * preference: tapping the locked card clears it and grants 5000, and MainActivity can also clear
 * it and calls setUpSimulatorButton after granting a bonus. Tapping a course reports analytics and
 * opens the matching lesson-list screen with the course attached.
 */
package app.jalvolio.com.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.jalvolio.com.DBHelper;
import app.jalvolio.com.PreferencesHelper;
import app.jalvolio.com.R;
import app.jalvolio.com.adapter.CoursesAdapter;
import app.jalvolio.com.databinding.FragmentMainBinding;
import app.jalvolio.com.listener.OnCourseItemClickListener;
import app.jalvolio.com.listener.OnSimulatorBlockItemClickListener;
import app.jalvolio.com.model.Courses;
import app.jalvolio.com.model.Lessons;
import app.jalvolio.com.model.Translate;
import app.jalvolio.com.ui.dialog.SimulatorMainUnblockDialog;
import app.jalvolio.com.ui.simulatorv2.SimulatorActivity;
import app.jalvolio.com.util.BonusUtil;
import app.jalvolio.com.util.LanguageUtil;
import app.jalvolio.com.util.LessonsUtil;
import app.jalvolio.com.util.QuizUtil;

import com.yandex.metrica.YandexMetrica;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MainFragment extends Fragment implements OnCourseItemClickListener, OnSimulatorBlockItemClickListener {
    private RecyclerView recyclerView;
    private CoursesAdapter coursesAdapter;
    /**
     * One list instance serves every run: setUpList clears and refills it on the background
     * thread, and each new adapter from setUpAdapter is given this same list after the task
     * finishes.
     */
    private ArrayList<Courses> coursesArrayList = new ArrayList<>();
    /**
     * The four lesson lists are replaced by each run of setUpList and serve only to compute each
     * course's lesson count, percent and time.
     */
    private ArrayList<Lessons> forexLessonsArrayList = new ArrayList<>();
    private ArrayList<Lessons> cfdLessonsArrayList = new ArrayList<>();
    private ArrayList<Lessons> cryptoLessonsArrayList = new ArrayList<>();
    private ArrayList<Lessons> videoLessonsArrayList = new ArrayList<>();

    /**
     * Read in onCreateView; it decides between the three-course list and the single video course.
     */
    String language;
    PreferencesHelper mPref;
    private ProgressBar progress_content;


    private CardView card_simulator_block;
    private TextView text_simulator_balance_block;
    private CardView card_simulator_unblock;
    private TextView text_simulator_balance;
    private CardView card_broker;

    private DBHelper dbHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup viewGroup, Bundle savedInstanceState) {
        FragmentMainBinding fragmentMainBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_main, viewGroup, false);
        View rootView = fragmentMainBinding.getRoot();
        // The Translate object built from the activity supplies the layout's bound texts.
        fragmentMainBinding.setTranslate(new Translate(getActivity()));

        language = LanguageUtil.getLanguage(getActivity());
        mPref = new PreferencesHelper(getActivity());
        dbHelper = DBHelper.getInstance(getActivity());

        recyclerView = rootView.findViewById(R.id.recyclerView);

        card_simulator_block = rootView.findViewById(R.id.card_simulator_block);
        card_simulator_unblock = rootView.findViewById(R.id.card_simulator_unblock);
        card_broker = rootView.findViewById(R.id.card_broker);
        text_simulator_balance = rootView.findViewById(R.id.text_simulator_balance);
        text_simulator_balance_block = rootView.findViewById(R.id.text_simulator_balance_block);



        progress_content = rootView.findViewById(R.id.progress_content);

        // Order matters here. The preference flag is cleared before setUpSimulatorButton reads it,
        // so the refresh keeps the unlocked card shown. The bonus is stored before that refresh,
        // so the balance text includes it. The simulator opens only when the unlock dialog is
        // dismissed, not when it is shown.
        card_simulator_block.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> eventParameters = new HashMap<String, Object>();
                eventParameters.put("Simulator", "");
                YandexMetrica.reportEvent("Main_screen", eventParameters);

                mPref.set_is_simulator_available_signal_show(false);

                SimulatorMainUnblockDialog dialog = new SimulatorMainUnblockDialog(getActivity());
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        startActivity(new Intent(getActivity(), SimulatorActivity.class));
                    }
                });
                dialog.show();

                card_simulator_block.setVisibility(View.GONE);
                card_simulator_unblock.setVisibility(View.VISIBLE);

                // Once the flag is cleared, later refreshes hide this card, so this grant cannot
                // be triggered again from here while the flag stays false.
                BonusUtil.setBonus(5000, dbHelper);

                setUpSimulatorButton();
            }
        });

        card_simulator_unblock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> eventParameters = new HashMap<String, Object>();
                eventParameters.put("Simulator", "");
                YandexMetrica.reportEvent("Main_screen", eventParameters);

                startActivity(new Intent(getActivity(), SimulatorActivity.class));
            }
        });

        card_broker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> eventParameters = new HashMap<String, Object>();
                eventParameters.put("Broker", "");
                YandexMetrica.reportEvent("Main_screen", eventParameters);

                startActivity(new Intent(getActivity(), BrokerActivity.class));

            }
        });

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so returning from the simulator or a lesson screen updates the
        // balance and course progress.
        setUpSimulatorButton();
        // A new task is created each time because a given AsyncTask instance can be executed only
        // once.
        new ParseTask().execute();

    }

    /** Set up the recyclerview of courses */
    private void setUpAdapter() {
        // Both the adapter and the layout manager are created fresh on each run. Nested scrolling
        // is turned off, which matters when the list sits inside another scrolling view.
        coursesAdapter = new CoursesAdapter(getActivity(), coursesArrayList);
        coursesAdapter.setOnCourseItemClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(coursesAdapter);
    }

    /** Set up the list of courses to present to the user */
    private void setUpList() {
        // Cleared first so that repeated resumes do not append the courses a second time.
        coursesArrayList.clear();

        // Set up the courses based on the language
        if (language.equalsIgnoreCase("ru") || language.equalsIgnoreCase("en")){
            forexLessonsArrayList = LessonsUtil.getLessonsList(mPref, dbHelper, "forex");
            cfdLessonsArrayList = LessonsUtil.getLessonsList(mPref, dbHelper, "cfd");
            cryptoLessonsArrayList = LessonsUtil.getLessonsList(mPref, dbHelper, "crypto");
            videoLessonsArrayList = LessonsUtil.getVideoLessonsList(mPref, dbHelper, "video");

            Courses itemForex = new Courses();
            itemForex.setTitle(mPref.get_title_forex());
            // The type string is what onCourseItemClick later matches on to choose the analytics
            // event and the screen to open.
            itemForex.setType("forex");
            itemForex.setImage_id(R.drawable.icon_forex);
            // Earnings come from the database per type, while percent and reading time are derived
            // from the lesson list just loaded.
            itemForex.setEarn(dbHelper.getEarningForSpecificType("forex"));
            itemForex.setNumber_lessons(forexLessonsArrayList.size());
            itemForex.setPercent(QuizUtil.getPercentLessonsResult(forexLessonsArrayList));
            itemForex.setTime_reading(QuizUtil.getTimeReadingForCourse(forexLessonsArrayList));
            coursesArrayList.add(itemForex);

            Courses itemCfd = new Courses();
            itemCfd.setTitle(mPref.get_title_cfd());
            itemCfd.setType("cfd");
            itemCfd.setImage_id(R.drawable.icon_cfd);
            itemCfd.setEarn(dbHelper.getEarningForSpecificType("cfd"));
            itemCfd.setNumber_lessons(cfdLessonsArrayList.size());
            itemCfd.setPercent(QuizUtil.getPercentLessonsResult(cfdLessonsArrayList));
            itemCfd.setTime_reading(QuizUtil.getTimeReadingForCourse(cfdLessonsArrayList));
            coursesArrayList.add(itemCfd);

            Courses itemCrypto = new Courses();
            itemCrypto.setTitle(mPref.get_title_crypto());
            itemCrypto.setType("crypto");
            itemCrypto.setImage_id(R.drawable.icon_crypto);
            itemCrypto.setEarn(dbHelper.getEarningForSpecificType("crypto"));
            itemCrypto.setNumber_lessons(cryptoLessonsArrayList.size());
            itemCrypto.setPercent(QuizUtil.getPercentLessonsResult(cryptoLessonsArrayList));
            itemCrypto.setTime_reading(QuizUtil.getTimeReadingForCourse(cryptoLessonsArrayList));
            coursesArrayList.add(itemCrypto);

        }
        else{
            videoLessonsArrayList = LessonsUtil.getVideoLessonsList(mPref, dbHelper, "video");

            Courses itemVideo = new Courses();
            itemVideo.setTitle(mPref.get_title_video());
            itemVideo.setType("video");
            itemVideo.setImage_id(R.drawable.icon_video);
            itemVideo.setNumber_lessons(videoLessonsArrayList.size());
            // The video course sets no earnings or percent, and it uses watching time in place of
            // reading time.
            itemVideo.setTime_watching(QuizUtil.getTimeWatchingForCourse(videoLessonsArrayList));
            coursesArrayList.add(itemVideo);
        }
    }


    public void setUpSimulatorButton() {

        // The (int) cast drops any fractional part of the balance.
        int balance = (int) dbHelper.getBalance();
        dbHelper.getSumOfCurrentInvestedSum();
        dbHelper.getSumOfCurrentProfit();

        // Balances below 100000 show in full: 2500 shows "$2500", and a negative value such as -50
        // shows "$-50". From 100000 up to 999999 the text is "$> 100k", and from 1000000 upward it
        // is "$> 1m".
        if (balance < 100000)
        {
            text_simulator_balance.setText("$" + String.valueOf(balance));
            text_simulator_balance_block.setText("$" + String.valueOf(balance));
        }
        else if (balance >= 100000 && balance < 1000000)
        {
            text_simulator_balance.setText("$> 100k");
            text_simulator_balance_block.setText("$> 100k");
        }
        else
        {
            text_simulator_balance.setText("$> 1m");
            text_simulator_balance_block.setText("$> 1m");
        }

        // A true flag means the simulator still counts as locked, so the locked card is shown;
        // otherwise the unlocked card is shown.
        if(mPref.is_simulator_available_signal_show())
        {
            card_simulator_block.setVisibility(View.VISIBLE);
            card_simulator_unblock.setVisibility(View.GONE);
        }
        else
        {
            card_simulator_block.setVisibility(View.GONE);
            card_simulator_unblock.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onClick() {

    }

    @Override
    public void onCourseItemClick(Courses item) {

        // Only the forex, CFD and crypto courses report an analytics event; the video course
        // reports none.
        if (item.getType().equalsIgnoreCase("forex"))
        {
            Map<String, Object> eventParameters = new HashMap<String, Object>();
            eventParameters.put("Forex", "");
            YandexMetrica.reportEvent("Main_screen", eventParameters);
        }
        else if (item.getType().equalsIgnoreCase("cfd"))
        {
            Map<String, Object> eventParameters = new HashMap<String, Object>();
            eventParameters.put("CFD", "");
            YandexMetrica.reportEvent("Main_screen", eventParameters);
        }
        else if (item.getType().equalsIgnoreCase("crypto"))
        {
            Map<String, Object> eventParameters = new HashMap<String, Object>();
            eventParameters.put("Crypto", "");
            YandexMetrica.reportEvent("Main_screen", eventParameters);
        }


        // "video" opens the video list, and every other type opens the regular lesson list. The
        // Courses object travels as the "item" extra, which requires it to be Serializable or
        // Parcelable.
        if(item.getType().equalsIgnoreCase("video")){
            Intent intent = new Intent(getActivity(), VideoLessonsListActivity.class);
            intent.putExtra("item", item);
            startActivity(intent);
        }
        else{
            Intent intent = new Intent(getActivity(), LessonsListActivity.class);
            intent.putExtra("item", item);
            startActivity(intent);
        }
    }

    // Builds the course list in the background, then shows it
    private class ParseTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Runs on the main thread before the build starts, so the progress bar covers the list
            // while it is rebuilt.
            recyclerView.setVisibility(View.GONE);
            progress_content.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Runs off the main thread, so the preference and database reads in setUpList do not
            // block the UI.
            setUpList();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // Visibility is restored whether or not the fragment is still attached.
            recyclerView.setVisibility(View.VISIBLE);
            progress_content.setVisibility(View.GONE);

            // setUpAdapter needs getActivity() and getContext(), which return null once the
            // fragment is detached, so the adapter is attached only while the fragment is added.
            if (isAdded())
                setUpAdapter();
        }
    }
}
