/*
 * Runs one lesson's quiz by swapping a question fragment and a result fragment in one container as
 * the user answers. The activity owns the current question index, which
 * calculateNextPositionQuestion derives from stored results and both fragments read through
 * getQuestionPosition. An answer goes from the question fragment through onAnswerSelected to
 * goToResult. The result fragment then recomputes the index and calls back onNextQuestion or
 * onNextLesson.
 */
package app.jalvolio.com.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.jalvolio.com.DBHelper;
import app.jalvolio.com.PreferencesHelper;
import app.jalvolio.com.R;
import app.jalvolio.com.databinding.ActivityQuizBinding;
import app.jalvolio.com.model.Lessons;
import app.jalvolio.com.model.Translate;
import app.jalvolio.com.util.Util;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;

public class QuizActivity extends AppCompatActivity
        implements QuizQuestionFragment.OnHeadlineSelectedListener, QuizResultFragment.OnHeadlineSelectedListener {

    private Toolbar toolbar;
    private MaterialButton btn_get_lesson;
    private TextView text_current_question_position, text_questions_size, text_earn;
    private FrameLayout containerView;
    private DBHelper dbHelper;
    private ArrayList<Lessons> lessonsArrayList = new ArrayList<>();
    private Lessons item;
    private PreferencesHelper mPref;
    private int position_lesson=0;



    /**
     * Index of the question on screen; -1 means no question is left without a stored result.
     * Starting at -1 means the first calculation treats no question as current.
     */
    private int position_question = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityQuizBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_quiz);
        binding.setTranslate(new Translate(this));
        mPref = new PreferencesHelper(this);
        Util.showInterstitial(this, mPref);
        Intent intent = getIntent();
        dbHelper = DBHelper.getInstance(this);
        // Both extras are required: without the list the get below throws, and the index must lie
        // within the list.
        lessonsArrayList = intent.getParcelableArrayListExtra("list");
        position_lesson = intent.getIntExtra("position", 0);
        item = lessonsArrayList.get(position_lesson);


        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(item.getTitle());
        }


        btn_get_lesson = findViewById(R.id.btn_get_lesson);
        text_current_question_position = findViewById(R.id.text_current_question_position);
        text_questions_size = findViewById(R.id.text_questions_size);
        text_earn = findViewById(R.id.text_earn);
        containerView = findViewById(R.id.containerView);


        // The next position must be computed before goToQuestion reads it for the counter and the
        // new fragment.
        setUpEarning();
        calculateNextPositionQuestion(true);
        goToQuestion();


        btn_get_lesson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Every question or result fragment attached here, whether added by goToQuestion and
     * goToResult or recreated by the framework, gets this activity as its callback.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        if (fragment instanceof QuizQuestionFragment) {
            QuizQuestionFragment myFragment = (QuizQuestionFragment) fragment;
            myFragment.setOnHeadlineSelectedListener(this);
        } else if (fragment instanceof QuizResultFragment) {
            QuizResultFragment myFragment = (QuizResultFragment) fragment;
            myFragment.setOnHeadlineSelectedListener(this);
        }

    }

    /**
     * Updates the counter, then replaces whatever fills the container with the question at the
     * current index. With no open question the index is -1, so the counter reads 0 and the
     * fragment gets -1, which it draws without a title or answers.
     */
    public void goToQuestion() {
        setUpQuestionPosition();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        QuizQuestionFragment questionFragment = QuizQuestionFragment.newInstance(getQuestionPosition(), item);
        fragmentTransaction.replace(R.id.containerView, questionFragment);
        fragmentTransaction.commit();
    }


    /**
     * Shows the stored earnings for this test and type as "$N", white when zero and green
     * otherwise. The result fragment calls it after each answer so the label picks up new rows.
     */
    public void setUpEarning() {
        int earning = dbHelper.getEarningForSpecificTest(item.getId(), item.getType());
        text_earn.setText("$" + earning);
        if (earning == 0) {
            text_earn.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
        } else {
            text_earn.setTextColor(ContextCompat.getColor(this, R.color.colorCoursesGreen));
        }
    }


    public void goToResult(int position_answer) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Reads the index of the question just answered; the result fragment recomputes the
        // position only later, in its own onCreateView.
        QuizResultFragment resultFragment = QuizResultFragment.newInstance(getQuestionPosition(), position_answer, item);
        fragmentTransaction.replace(R.id.containerView, resultFragment);
        fragmentTransaction.commit();

    }

    public void setQuestionPosition(int position_question) {
        this.position_question = position_question;
    }

    public int getQuestionPosition() {
        return position_question;
    }

    /**
     * Picks the next question without a stored result; only right answers are stored, so wrong
     * ones stay open. On the first call, or when the current question is last, it takes the lowest
     * open index other than the current one. Otherwise it takes the first open index after the
     * current one, else the last open one before it. Example with five questions, current 3 and
     * open {0, 3}: 0 is kept, 3 is skipped, so the result is 0. With only 3 open the loop finds
     * nothing and the fallback keeps 3; with none open the result is -1.
     */
    public void calculateNextPositionQuestion(boolean is_first_calculate) {

        int mycurrent = -1;

        for (int i = 0; i < item.getQuestionArrayList().size(); i++) {
            // Copies the stored state onto each question so the fallback below can check the
            // current one.
            boolean isExistDB = dbHelper.isResultExistsByTestIdAndQuestionId(item.getId(), i, item.getType());
            item.getQuestionArrayList().get(i).setIs_already_answered(isExistDB);
        }



        for (int i = 0; i < item.getQuestionArrayList().size(); i++) {

            boolean isExistDB = dbHelper.isResultExistsByTestIdAndQuestionId(item.getId(), i, item.getType());

            if(position_question == item.getQuestionArrayList().size()-1){
                if (!isExistDB && position_question != i) {
                    mycurrent = i;
                    break;
                }
            } else {
                if (is_first_calculate) {
                    if (!isExistDB && position_question != i) {
                        mycurrent = i;
                        break;
                    }
                } else {
                    if (!isExistDB && position_question != i) {

                        if (i > position_question) {
                            mycurrent = i;
                            break;
                        } else {
                            mycurrent = i;
                        }
                    }
                }
            }
        }

        // Nothing else is open: stay on the current question only if it still lacks a result, as
        // after a wrong answer. The >= 0 test keeps get from being called with -1.
        if (mycurrent==-1 && position_question>=0 && !item.getQuestionArrayList().get(position_question).isIs_already_answered()) {
            mycurrent = position_question;
        }


        setQuestionPosition(mycurrent);
    }


    /**
     * The result fragment hides its next-lesson button when this is true.
     */
    public boolean isCurrentLessonLast(){
        if(lessonsArrayList.size()-1 == position_lesson){
            return true;
        } else {
            return false;
        }
    }

    private void setUpQuestionPosition() {
        // Shown 1-based, so index 0 reads as question 1.
        text_current_question_position.setText(String.valueOf(getQuestionPosition()+1));
        text_questions_size.setText(String.valueOf(item.getQuestionArrayList().size()));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.item_home:
                // Returns to an existing MainActivity, clearing the activities above it, and
                // closes this one.
                Intent intent = new Intent(this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
                return true;
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onAnswerSelected(int position) {
        goToResult(position);
    }

    @Override
    public void onNextQuestion() {
        goToQuestion();
    }

    @Override
    public void onNextLesson() {
        // The result fragment offers this only when the lesson is not the last, so the new index
        // stays inside the list passed on.
        position_lesson++;
        Intent intent = new Intent(QuizActivity.this, LessonItemActivity.class);
        intent.putParcelableArrayListExtra("list", lessonsArrayList);
        intent.putExtra("position", position_lesson);
        startActivity(intent);
        finish();
    }
}
