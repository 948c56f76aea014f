/*
 * Shows one lesson from a list supplied by the caller, along with its recorded quiz earning. From
 * here the user can step to the neighbouring lessons, open the quiz, or open a trading page in a
 * browser. The list and the lesson's index arrive as intent extras, and each step starts this
 * activity again with the same list and a shifted index. The earning and the quiz button are
 * refreshed in onResume, so they update when the user returns to this screen. Each creation calls
 * Util.showInterstitial and reports an analytics event named after the lesson type.
 */
package app.jalvolio.com.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import app.jalvolio.com.DBHelper;
import app.jalvolio.com.PreferencesHelper;
import app.jalvolio.com.R;
import app.jalvolio.com.databinding.ActivityItemLessonsBinding;
import app.jalvolio.com.model.Lessons;
import app.jalvolio.com.model.Translate;
import app.jalvolio.com.util.LanguageUtil;
import app.jalvolio.com.util.QuizUtil;
import app.jalvolio.com.util.Util;

import com.google.android.material.button.MaterialButton;
import com.yandex.metrica.YandexMetrica;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LessonItemActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private MaterialButton btn_get_earn, btn_back, btn_next;
    private LinearLayout start_trading;
    private WebView webView;
    private TextView text_earn;

    /**
     * The lesson at position in lessonsArrayList. It is set once in onCreate and read by every
     * setup method.
     */
    Lessons item;

    private DBHelper dbHelper;
    private PreferencesHelper mPref;

    private ArrayList<Lessons> lessonsArrayList = new ArrayList<>();
    /**
     * Zero-based index into lessonsArrayList; it is 0 when the extra is absent.
     */
    private int position = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityItemLessonsBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_item_lessons);
        binding.setTranslate(new Translate(this));

        //init Session Manager
        mPref = new PreferencesHelper(this);

        //init db
        dbHelper = DBHelper.getInstance(this);

        //show ads interstitial ads
        Util.showInterstitial(this, mPref);

        // get parcelable
        Intent intent = getIntent();
        // The caller must supply the "list" extra with position inside its bounds, because get()
        // throws otherwise.
        lessonsArrayList = intent.getParcelableArrayListExtra("list");
        position = intent.getIntExtra("position", 0);
        item = lessonsArrayList.get(position);

        //analytics event per lesson type
        Map<String, Object> eventParameters = new HashMap<>();
        // The parameter key is one-based, so position 0 reports "article_1". A type other than
        // forex, cfd or crypto, compared ignoring case, reports no event.
        String articleId = "article_" + (position + 1);
        if (item.getType().equalsIgnoreCase("forex")) {
            eventParameters.put(articleId, "");
            YandexMetrica.reportEvent("Edu_forex", eventParameters);
        } else if (item.getType().equalsIgnoreCase("cfd")) {
            eventParameters.put(articleId, "");
            YandexMetrica.reportEvent("Edu_CFD", eventParameters);
        } else if (item.getType().equalsIgnoreCase("crypto")) {
            eventParameters.put(articleId, "");
            YandexMetrica.reportEvent("Edu_Crypt", eventParameters);
        }

        //set up toolbar
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(item.getTitle());
        }

        //find id
        webView = findViewById(R.id.webView);
        btn_get_earn = findViewById(R.id.btn_get_earn);
        btn_back = findViewById(R.id.btn_back);
        btn_next = findViewById(R.id.btn_next);
        text_earn = findViewById(R.id.text_earn);
        start_trading = findViewById(R.id.start_trading);


        // Back is hidden on the first lesson and Next on the last, so a list with one lesson hides
        // both.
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

        //setup web view
        setUpWebView();

        //when button take quiz or test your self click
        btn_get_earn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the whole list and the current index to the quiz, then finishes this
                // screen, so going back from the quiz skips this lesson.
                Intent intent = new Intent(LessonItemActivity.this, QuizActivity.class);
                intent.putParcelableArrayListExtra("list", lessonsArrayList);
                intent.putExtra("position", position);
                startActivity(intent);
                finish();
            }
        });

        //When Back Button Click
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This repeats the visibility rule as a guard. This activity is not finished here,
                // so each step puts a new lesson screen on top of the back stack.
                if (position > 0) {
                    Intent intent = new Intent(LessonItemActivity.this, LessonItemActivity.class);
                    intent.putParcelableArrayListExtra("list", lessonsArrayList);
                    intent.putExtra("position", position - 1);
                    startActivity(intent);
                }
            }
        });

        //When Next Button Click
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position < lessonsArrayList.size() - 1) {
                    Intent intent = new Intent(LessonItemActivity.this, LessonItemActivity.class);
                    intent.putParcelableArrayListExtra("list", lessonsArrayList);
                    intent.putExtra("position", position + 1);
                    startActivity(intent);
                }
            }
        });

        //When Start Trading Button Click
        start_trading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The preference URL is adjusted for the current language and then handed to
                // whichever app handles ACTION_VIEW.
                String page_url = mPref.get_content_button();

                String url = Util.convertUrlWithLanguage(page_url, LanguageUtil.getLanguage(LessonItemActivity.this));

                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));//user want to use any web browser
                startActivity(browserIntent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        //set up earn
        setUpEarning();

        //check list have data or not
        setUpQuizAvailable();
    }

    //Setup Web View
    private void setUpWebView() {
        String content = item.getContent();
        String mimeTypes = "text/html";
        // The lesson content becomes the HTML body. The header links a web font and a stylesheet,
        // so the styling depends on those loading over the network.
        String header = "<HTML><HEAD>\n<link href='http://fonts.googleapis.com/css?family=Roboto' rel='stylesheet' type='text/css'>"
                + "\n<link rel=\"stylesheet\" type=\"text/css\" href=\"https://app-assets.example/css/style.css\" /></HEAD><body>";
        webView.loadDataWithBaseURL("", header + content + "</body></HTML>", mimeTypes, "UTF-8", "");
    }

    //Setup Button Quiz Available
    private void setUpQuizAvailable() {
        // The button is visible only when the lesson has at least one question and QuizUtil does
        // not report the quiz as done; a null or empty question list hides it.
        if (item.getQuestionArrayList() != null && item.getQuestionArrayList().size() > 0) {
            //check the quiz already done /pass /not pass
            btn_get_earn.setVisibility(View.VISIBLE);
            if (QuizUtil.is_quiz_already_done(item)) {
                btn_get_earn.setVisibility(View.GONE);
            } else {
                btn_get_earn.setVisibility(View.VISIBLE);
            }
        } else {
            btn_get_earn.setVisibility(View.GONE);
        }
    }

    //earning for this lesson's test
    private void setUpEarning() {
        // Looked up by lesson id and type. The text shows as "$0" in white, or for example "$25"
        // in green when the value is not zero.
        int earn = dbHelper.getEarningForSpecificTest(item.getId(), item.getType());
        String str_earn = "$" + earn;
        text_earn.setText(str_earn);
        if (earn == 0) {
            text_earn.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
        } else {
            text_earn.setTextColor(ContextCompat.getColor(this, R.color.colorCoursesGreen));
        }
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
        // CLEAR_TOP removes activities above an existing MainActivity in the task and brings it
        // forward; this screen is then finished as well.
        if (id == R.id.item_home) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
            return true;
        } else if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
