/*
 * Lists the video lessons of one course and opens a chosen lesson in VideoLessonItemActivity. The
 * course comes from the launching intent; onCreate sets up only the toolbar, the list view and an
 * external-link button. onResume rebuilds the lesson list, updates the course's progress percent
 * and attaches a new adapter, so returning from a lesson shows fresh data. Taps in the adapter
 * arrive through onLessonItemClick, which forwards the whole list and the tapped index.
 */
package app.jalvolio.com.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.jalvolio.com.DBHelper;
import app.jalvolio.com.PreferencesHelper;
import app.jalvolio.com.R;
import app.jalvolio.com.adapter.VideoLessonsAdapter;
import app.jalvolio.com.databinding.ActivityVideoLessonsBinding;
import app.jalvolio.com.listener.OnLessonItemClickListener;
import app.jalvolio.com.model.Courses;
import app.jalvolio.com.model.Lessons;
import app.jalvolio.com.model.Translate;
import app.jalvolio.com.util.LanguageUtil;
import app.jalvolio.com.util.LessonsUtil;
import app.jalvolio.com.util.QuizUtil;
import app.jalvolio.com.util.Util;

import java.util.ArrayList;

public class VideoLessonsListActivity extends AppCompatActivity
        implements OnLessonItemClickListener {

    private Toolbar toolbar;
    private Courses item;
    private String type;
    /**
     * Empty until the first onResume fills it; the adapter and the click handler both use
     * whichever list is current.
     */
    private ArrayList<Lessons> lessonsArrayList = new ArrayList<>();

    private VideoLessonsAdapter lessonsAdapter;
    private RecyclerView recycler_view;
    private PreferencesHelper mPref;
    private DBHelper dbHelper;
    private LinearLayout start_trading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityVideoLessonsBinding binding =
                DataBindingUtil.setContentView(this, R.layout.activity_video_lessons);
        binding.setTranslate(new Translate(this));

        mPref = new PreferencesHelper(this);
        dbHelper = DBHelper.getInstance(this);
        Util.showInterstitial(this, mPref);

        // The intent must carry a Courses parcelable under item; its title fills the toolbar and
        // its type selects which lessons are loaded.
        item = getIntent().getParcelableExtra("item");
        type = item.getType();

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(item.getTitle());
        }

        recycler_view = findViewById(R.id.recycler_view);
        start_trading = findViewById(R.id.start_trading);

        start_trading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = mPref.get_content_button();
                url = Util.convertUrlWithLanguage(url, LanguageUtil.getLanguage(VideoLessonsListActivity.this));
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(browserIntent);
            }
        });
    }

    /**
     * Builds a new adapter over the current list on each call and replaces the old one; nested
     * scrolling on the RecyclerView is turned off.
     */
    private void setUpAdapter() {
        lessonsAdapter = new VideoLessonsAdapter(this, lessonsArrayList);
        lessonsAdapter.setOnLessonItemClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(layoutManager);
        recycler_view.setNestedScrollingEnabled(false);
        recycler_view.setAdapter(lessonsAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;
            // Unlike the lesson screen, the home item here simply goes back.
            case R.id.item_home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onLessonItemClick(Lessons item, int position) {
        Intent intent = new Intent(VideoLessonsListActivity.this, VideoLessonItemActivity.class);
        intent.putParcelableArrayListExtra("list", lessonsArrayList);
        intent.putExtra("position", position);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loaded here rather than in onCreate so progress made inside a lesson shows on return;
        // setUpAdapter must follow so the view uses the new list.
        lessonsArrayList = LessonsUtil.getVideoLessonsList(mPref, dbHelper, item.getType());
        // The course's percent is recomputed from the freshly loaded lessons.
        item.setPercent(QuizUtil.getPercentLessonsResult(lessonsArrayList));
        setUpAdapter();
    }
}
