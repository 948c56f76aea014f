/*
 * Shows whether the chosen answer was right, records a right one and lets the user move on.
 * onCreateView reads the question and answer indexes from the arguments and renders the verdict.
 * It then asks the hosting QuizActivity for the next open question, and that answer decides which
 * of the two buttons appears. A right answer stores a result row and adds the answer's money to
 * the balance once, then may show a dialog a single time when the balance reaches a threshold.
 * Both buttons call back into the activity and may show an interstitial.
 */
package app.jalvolio.com.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.jalvolio.com.DBHelper;
import app.jalvolio.com.PreferencesHelper;
import app.jalvolio.com.R;
import app.jalvolio.com.databinding.FragmentQuizResultBinding;
import app.jalvolio.com.model.Answer;
import app.jalvolio.com.model.Lessons;
import app.jalvolio.com.model.Question;
import app.jalvolio.com.model.Translate;
import app.jalvolio.com.ui.dialog.SimulatorUnblockDialog;
import app.jalvolio.com.util.Util;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.Calendar;

public class QuizResultFragment extends Fragment {

    private View view;
    private TextView text_title, text_bonus, text_result1, text_result2;
    private LinearLayout lin_true_answer, lin_false_answer;
    private MaterialButton btn_next_question, btn_next_lesson;
    private PreferencesHelper mPref;

    private DBHelper dbHelper;


    private ArrayList<Answer> answerArrayList = new ArrayList<>();

    private int position_question, position_answer;
    private Lessons item;

    public static QuizResultFragment newInstance(int position_question, int position_answer, Lessons item) {
        QuizResultFragment frag = new QuizResultFragment();
        Bundle args = new Bundle();
        args.putInt("position_question", position_question);
        args.putInt("position_answer", position_answer);
        args.putParcelable("item", item);
        frag.setArguments(args);
        return frag;

    }

    /**
     * Set by the activity on attach; both button listeners call through it.
     */
    OnHeadlineSelectedListener mCallback;


    public interface OnHeadlineSelectedListener {
        public void onNextQuestion();

        public void onNextLesson();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentQuizResultBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_quiz_result, container, false);
        view = binding.getRoot();
        binding.setTranslate(new Translate(getActivity()));
        mPref = new PreferencesHelper(getActivity());

        dbHelper = DBHelper.getInstance(getActivity());

        position_question = getArguments().getInt("position_question");
        position_answer = getArguments().getInt("position_answer");
        item = getArguments().getParcelable("item");

        text_title = view.findViewById(R.id.text_title);
        text_bonus = view.findViewById(R.id.text_bonus);
        text_result1 = view.findViewById(R.id.text_result1);
        text_result2 = view.findViewById(R.id.text_result2);
        lin_true_answer = view.findViewById(R.id.lin_true_answer);
        lin_false_answer = view.findViewById(R.id.lin_false_answer);
        btn_next_question = view.findViewById(R.id.btn_next_question);
        btn_next_lesson = view.findViewById(R.id.btn_next_lesson);


        // setUpAnswer must run before the recalculation that follows, so a result just stored
        // counts as answered and the same question is not offered again.
        setUpTitle();
        setUpAnswer();

        ((QuizActivity) getActivity()).calculateNextPositionQuestion(false);
        // -1 means no question is left without a result: only the next-lesson button can appear,
        // and not on the last lesson. Otherwise only next-question shows, and the activity already
        // holds the index it will open.
        if (((QuizActivity) getActivity()).getQuestionPosition() == -1) {
            btn_next_question.setVisibility(View.GONE);
            if (((QuizActivity) getActivity()).isCurrentLessonLast()) {
                btn_next_lesson.setVisibility(View.GONE);
            } else {
                btn_next_lesson.setVisibility(View.VISIBLE);
            }
        } else {
            btn_next_question.setVisibility(View.VISIBLE);
            btn_next_lesson.setVisibility(View.GONE);
        }


        btn_next_question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallback.onNextQuestion();
                Util.showInterstitial(getActivity(), mPref);
            }
        });

        btn_next_lesson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallback.onNextLesson();
                Util.showInterstitial(getActivity(), mPref);
            }
        });

        return view;
    }


    private void setUpTitle() {
        // Relies on a valid index, which goToResult passes because an answer was just chosen on
        // that question.
        text_title.setText(item.getQuestionArrayList().get(position_question).getTitle());
    }

    /**
     * Only a right answer writes anything. A wrong one shows the explanation and stores no result,
     * so calculateNextPositionQuestion keeps that question open.
     */
    private void setUpAnswer() {
        answerArrayList = item.getQuestionArrayList().get(position_question).getAnswerArrayList();
        Question question = item.getQuestionArrayList().get(position_question);
        Answer answer = answerArrayList.get(position_answer);


        if (answer.isIs_answer_true()) {

            Calendar cal = Calendar.getInstance();
            // A view created again for the same answer (after a rotation, say) finds its result
            // stored already, and neither stores it nor credits its money a second time.
            boolean isNewResult = !dbHelper.isResultExistsByTestIdAndQuestionId(item.getId(), position_question, item.getType());
            if (isNewResult) {
                dbHelper.insertResult(item.getId(), item.getType(), position_question, position_answer, item.getQuestionArrayList().get(position_question).getAnswerArrayList().get(position_answer).getMoney());
            }

            lin_false_answer.setVisibility(View.GONE);
            lin_true_answer.setVisibility(View.VISIBLE);
            int earn = answer.getMoney();
            text_bonus.setText("+ $" + earn);
            text_result1.setText(question.getResult());

            // The new balance is the stored one plus this answer's money, e.g. 2400 with earn 100
            // gives 2500, passed with the amount and the current time.
            double current_balance = dbHelper.getBalance();
            if (isNewResult) {
                dbHelper.setBalance(earn, (current_balance + earn), "", cal.getTimeInMillis());
            }



            // Runs even when the result already existed; the preference flag, not the insert,
            // keeps the dialog to one showing.
            showSimulatorUnblockDialog();

        } else {
            lin_false_answer.setVisibility(View.VISIBLE);
            lin_true_answer.setVisibility(View.GONE);
            text_result2.setText(question.getResult());
        }
        ((QuizActivity) getActivity()).setUpEarning();
    }


    public void setOnHeadlineSelectedListener(Activity context) {
        // The cast throws ClassCastException if the host does not implement this fragment's
        // OnHeadlineSelectedListener.
        mCallback = (OnHeadlineSelectedListener) context;
    }


    /**
     * Shows the dialog only while the preference flag is set and the balance is at least 2500,
     * then clears the flag so it never shows again. A balance going from 2400 to 2500 triggers it;
     * 2499 does not.
     */
    private void showSimulatorUnblockDialog() {
        if (mPref.is_simulator_available_signal_show()) {
            double current_balance = dbHelper.getBalance();
            if (current_balance >= 2500.0) {
                SimulatorUnblockDialog simulatorUnblockDialog = new SimulatorUnblockDialog(getActivity());
                simulatorUnblockDialog.show();
                mPref.set_is_simulator_available_signal_show(false);
            }
        }
    }


}
