/*
 * Shows the lessons of one course with a completion percentage, and opens a tapped lesson in
 * LessonItemActivity. The course comes in as a Parcelable "item" extra, and its type selects the
 * lessons. On every resume a ParseTask rebuilds the lesson list in the background through
 * LessonsUtil and works out the course percent from quiz results. It then refreshes the progress
 * views and binds a new adapter, so results from a finished quiz appear when the user comes back.
 * A start-trading button opens a language-adjusted URL in a browser.
 */
package app.jalvolio.com.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.jalvolio.com.DBHelper;
import app.jalvolio.com.PreferencesHelper;
import app.jalvolio.com.R;
import app.jalvolio.com.adapter.LessonsAdapter;
import app.jalvolio.com.databinding.ActivityCourseStudyBinding;
import app.jalvolio.com.listener.OnLessonItemClickListener;
import app.jalvolio.com.model.Courses;
import app.jalvolio.com.model.Lessons;
import app.jalvolio.com.model.Translate;
import app.jalvolio.com.util.LanguageUtil;
import app.jalvolio.com.util.LessonsUtil;
import app.jalvolio.com.util.QuizUtil;
import app.jalvolio.com.util.Util;

import java.util.ArrayList;

public class LessonsListActivity extends AppCompatActivity implements OnLessonItemClickListener {
    private Toolbar toolbar;
    private TextView text_percent;
    private ProgressBar progress_bar, progress_content;
    private RecyclerView recycler_view;
    private LinearLayout start_trading;

    private LessonsAdapter lessonsAdapter;

    private DBHelper dbHelper;
    private PreferencesHelper mPref;

    /**
     * Replaced on each ParseTask run; the adapter and the click handler both use whichever list
     * the latest run produced.
     */
    private ArrayList<Lessons> lessonsArrayList = new ArrayList<>();

    private String type;
    private Courses item;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCourseStudyBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_course_study);
        binding.setTranslate(new Translate(this));

        //init Session Manager
        mPref = new PreferencesHelper(this);

        //init db
        dbHelper = DBHelper.getInstance(this);

        //show ads interstitial ads
        Util.showInterstitial(this, mPref);

        // get parcelable
        Intent intent = getIntent();
        // The "item" extra is required, since getType() is called on it straight away.
        item = intent.getParcelableExtra("item");
        type = item.getType(); //eg.forex,cfd,crypto

        //set up toolbar
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(item.getTitle());
        }

        //find id
        text_percent = findViewById(R.id.text_percent);
        progress_bar = findViewById(R.id.progress_bar);
        progress_content = findViewById(R.id.progress_content);
        recycler_view = findViewById(R.id.recycler_view);
        start_trading = findViewById(R.id.start_trading);

        //when starting trading button click
        start_trading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String page_url = mPref.get_content_button();

                String url = Util.convertUrlWithLanguage(page_url, LanguageUtil.getLanguage(LessonsListActivity.this));

                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));//user want to use any web browser
                startActivity(browserIntent);
            }
        });

    }

    //progress bar with percent
    private void setUpProgress() {
        // Reads the percent that ParseTask stored on item, so it must run after doInBackground.
        // For example, 40 shows "40%" and sets the bar's progress to 40.
        String str = item.getPercent() + "%";
        text_percent.setText(str);
        progress_bar.setProgress(item.getPercent());
    }

    //Setup Recycler View
    private void setUpAdapter() {
        // A new adapter is built over the freshly loaded list on every resume instead of updating
        // the old one.
        lessonsAdapter = new LessonsAdapter(this, lessonsArrayList);
        lessonsAdapter.setOnLessonItemClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(linearLayoutManager);
        recycler_view.setNestedScrollingEnabled(false);
        recycler_view.setAdapter(lessonsAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return true;
    }

    //Setup Toolbar's Back arrow (Navigate UP)
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Here the home item only goes back, unlike in LessonItemActivity, where it starts
        // MainActivity.
        if (id == R.id.item_home) {
            onBackPressed();
            return true;
        } else if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // When item click and open the item menu
    @Override
    public void onLessonItemClick(Lessons item, int adapterPosition) {
        Intent intent = new Intent(LessonsListActivity.this, LessonItemActivity.class);
        // Passes the whole list plus the tapped index, so LessonItemActivity can page between
        // lessons without loading them again.
        intent.putParcelableArrayListExtra("list", lessonsArrayList);
        intent.putExtra("position", adapterPosition);
        startActivity(intent);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate. A new task is created each
        // time because an AsyncTask instance can be executed only once.
        new ParseTask().execute();
    }

    private class ParseTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The list stays hidden behind the spinner until loading finishes.
            recycler_view.setVisibility(View.GONE);
            progress_content.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Runs off the main thread and only assigns fields without touching views; the view
            // updates wait for onPostExecute.
            lessonsArrayList = LessonsUtil.getLessonsList(mPref, dbHelper, item.getType());
            // The percent is stored on the course object itself, where setUpProgress later reads
            // it.
            item.setPercent(QuizUtil.getPercentLessonsResult(lessonsArrayList));
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Back on the main thread, the views are swapped and the progress is set before the
            // new adapter is attached.
            recycler_view.setVisibility(View.VISIBLE);
            progress_content.setVisibility(View.GONE);

            //set up progress
            setUpProgress();

            //Setup Recycler
            setUpAdapter();
        }
    }
}
