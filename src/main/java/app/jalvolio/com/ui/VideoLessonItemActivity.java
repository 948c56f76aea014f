/*
 * Shows one lesson from a list given by the launcher, rendering its HTML content in a WebView and
 * letting the user step to the lessons on either side. onCreate reads the list and index from the
 * intent, reports a view event by lesson type, sets up the toolbar, shows or hides the back and
 * next buttons by index, and then loads the page. Back and next each start a fresh instance of
 * this activity with the same list and a shifted index, so earlier lessons stay on the back stack.
 * A separate button opens a stored external link adjusted to the device language.
 */
package app.jalvolio.com.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import app.jalvolio.com.DBHelper;
import app.jalvolio.com.PreferencesHelper;
import app.jalvolio.com.R;
import app.jalvolio.com.databinding.ActivityVideoItemLessonsBinding;
import app.jalvolio.com.model.Lessons;
import app.jalvolio.com.model.Translate;
import app.jalvolio.com.util.LanguageUtil;
import app.jalvolio.com.util.Util;

import com.google.android.material.button.MaterialButton;
import com.yandex.metrica.YandexMetrica;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class VideoLessonItemActivity extends AppCompatActivity {

    /**
     * The lesson on screen, taken from lessonsArrayList at position in onCreate; setUpWebView
     * reads its content and the toolbar shows its title.
     */
    Lessons item;
    private Toolbar toolbar;
    private WebView webView;
    private LinearLayout start_trading;
    private MaterialButton btn_back, btn_next;
    private PreferencesHelper mPref;
    private DBHelper dbHelper;
    /**
     * Replaced in onCreate by the list from the intent, then passed on to the next and previous
     * instances so the whole sequence travels with each step.
     */
    private ArrayList<Lessons> lessonsArrayList = new ArrayList<>();
    /**
     * Zero-based index into lessonsArrayList; it decides which navigation buttons show and what
     * index the next and previous screens receive.
     */
    private int position = 0;

    private LinearLayout linLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityVideoItemLessonsBinding binding =
                DataBindingUtil.setContentView(this, R.layout.activity_video_item_lessons);
        binding.setTranslate(new Translate(this));

        mPref = new PreferencesHelper(this);
        dbHelper = DBHelper.getInstance(this);
        Util.showInterstitial(this, mPref);

        Intent intent = getIntent();
        // The launching intent must carry both the list and a position inside it; ArrayList.get
        // throws if the index is outside the list.
        lessonsArrayList = intent.getParcelableArrayListExtra("list");
        position = intent.getIntExtra("position", 0);
        item = lessonsArrayList.get(position);

        // The analytics key is one-based: position 2 gives article_3, sent with an empty value
        // under an event name chosen by the lesson type.
        String articleId = "article_" + (position + 1);
        // Type is matched ignoring case; a type other than these four sends no event.
        if (item.getType().equalsIgnoreCase("forex")){
            Map<String, Object> articleParams = new HashMap<>();
            articleParams.put(articleId, "");
            YandexMetrica.reportEvent("Edu_forex", articleParams);
        } else if (item.getType().equalsIgnoreCase("cfd")){
            Map<String, Object> articleParams = new HashMap<>();
            articleParams.put(articleId, "");
            YandexMetrica.reportEvent("Edu_CFD",articleParams);
        } else if (item.getType().equalsIgnoreCase("crypto")){
            Map<String, Object> articleParams = new HashMap<>();
            articleParams.put(articleId, "");
            YandexMetrica.reportEvent("Edu_Crypt",articleParams);
        } else if (item.getType().equalsIgnoreCase("video")){
            Map<String, Object> articleParams = new HashMap<>();
            articleParams.put(articleId, "");
            YandexMetrica.reportEvent("Edu_Video",articleParams);
        }


        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(item.getTitle());
        }

        webView = findViewById(R.id.webView);
        btn_back = findViewById(R.id.btn_back);
        btn_next = findViewById(R.id.btn_next);
        start_trading = findViewById(R.id.start_trading);

        linLoader = findViewById(R.id.linLoader);
        // The loader stays visible and the WebView hidden until the page finishes loading, so a
        // half-drawn page is not shown.
        linLoader.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
        // The client is installed before setUpWebView starts the load, so onPageFinished is in
        // place to swap the loader for the page.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                webView.setVisibility(View.VISIBLE);
                linLoader.setVisibility(View.GONE);
            }
        });

        // The first lesson has nothing before it, so back is hidden, and the check below hides
        // next on the last lesson; with a one-item list both are hidden.
        if (position == 0) {
            btn_back.setVisibility(View.GONE);
        } else {
            btn_back.setVisibility(View.VISIBLE);
        }

        if (position == lessonsArrayList.size() - 1) {
            btn_next.setVisibility(View.GONE);
        } else {
            btn_next.setVisibility(View.VISIBLE);
        }

        setUpWebView();

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The guard repeats the visibility rule so a click can never ask for index -1; the
                // current screen is not finished, so system back returns to it.
                if (position > 0) {
                    Intent intent = new Intent(VideoLessonItemActivity.this, VideoLessonItemActivity.class);
                    intent.putParcelableArrayListExtra("list", lessonsArrayList);
                    intent.putExtra("position", position - 1);
                    startActivity(intent);
                }
            }
        });

        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (position < lessonsArrayList.size() - 1) {
                    Intent intent = new Intent(VideoLessonItemActivity.this, VideoLessonItemActivity.class);
                    intent.putParcelableArrayListExtra("list", lessonsArrayList);
                    intent.putExtra("position", position + 1);
                    startActivity(intent);
                }
            }
        });

        start_trading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The stored link is rewritten for the current language and then opened by
                // whatever app handles ACTION_VIEW.
                String url = mPref.get_content_button();
                url = Util.convertUrlWithLanguage(url, LanguageUtil.getLanguage(VideoLessonItemActivity.this));
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(browserIntent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void setUpWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        // Media may start without a user tap, so embedded video can play on load.
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.setWebChromeClient(new WebChromeClient());

        String content = item.getContent();
        // The lesson body is wrapped in a small HTML page that pulls in a web font and a remote
        // stylesheet, so its look depends on those links loading.
        webView.loadDataWithBaseURL("",
                "<HTML><HEAD>\n" +
                        "<link href='http://fonts.googleapis.com/css?family=Roboto' rel='stylesheet' type='text/css'>\n" +
                        "<link rel=\"stylesheet\" type=\"text/css\" href=\"https://lessons-host.example/css/style.css\" />" +
                        "</HEAD><body>" +
                        content +
                        "</body></HTML>", "text/html", "UTF-8", "");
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
            // Up acts like back, returning to the previous lesson or to the list.
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.item_home:
                // Home clears the activities above MainActivity in the task, including stacked
                // lesson screens, and finishes this one as well.
                Intent intent = new Intent(VideoLessonItemActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();

                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
