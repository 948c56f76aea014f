/*
 * Shows one question as a title and a list of answers and reports the tapped answer's index to the
 * hosting activity. The question index and the lesson come in through the arguments built by
 * newInstance and are read when the view is created. An index of -1 leaves the title and the list
 * empty. Each view creation also sends an analytics event keyed by question number and named after
 * the lesson type.
 */
package app.jalvolio.com.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.jalvolio.com.PreferencesHelper;
import app.jalvolio.com.R;
import app.jalvolio.com.adapter.AnswersAdapter;
import app.jalvolio.com.listener.OnAnswerItemClickListener;
import app.jalvolio.com.model.Answer;
import app.jalvolio.com.model.Lessons;
import app.jalvolio.com.util.Util;

import com.yandex.metrica.YandexMetrica;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class QuizQuestionFragment extends Fragment implements OnAnswerItemClickListener {


    private View view;
    private TextView text_title;
    private RecyclerView recycler_view;
    private AnswersAdapter answersAdapter;
    PreferencesHelper mPref;

    private ArrayList<Answer> answerArrayList = new ArrayList<>();

    private int position_question;
    private Lessons item;

    public static QuizQuestionFragment newInstance(int position_question, Lessons item) {
        QuizQuestionFragment frag = new QuizQuestionFragment();
        Bundle args = new Bundle();
        args.putInt("position", position_question);
        args.putParcelable("item", item);
        frag.setArguments(args);
        return frag;

    }

    /**
     * Set by the activity through setOnHeadlineSelectedListener when the fragment attaches; it
     * stays null until then.
     */
    OnHeadlineSelectedListener mCallback;

    public interface OnHeadlineSelectedListener {
        public void onAnswerSelected(int position);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_quiz_question, container, false);

        mPref = new PreferencesHelper(getActivity());
        position_question = getArguments().getInt("position");
        item = getArguments().getParcelable("item");

        // The key is 1-based, so index 0 reports "quiz_1". Types are matched ignoring case, and a
        // type other than the three below sends no event.
        String quiz = "quiz_" + (position_question + 1);

        if (item.getType().equalsIgnoreCase("forex")) {
            Map<String, Object> attributes = new HashMap<>();
            attributes.put(quiz, "");
            YandexMetrica.reportEvent("Quizz_forex", attributes);
        } else if (item.getType().equalsIgnoreCase("cfd")) {
            Map<String, Object> attributes = new HashMap<>();
            attributes.put(quiz, "");
            YandexMetrica.reportEvent("Quizz_CFD", attributes);
        } else if (item.getType().equalsIgnoreCase("crypto")) {
            Map<String, Object> attributes = new HashMap<>();
            attributes.put(quiz, "");
            YandexMetrica.reportEvent("Quizz_Crypt", attributes);
        }


        text_title = view.findViewById(R.id.text_title);
        recycler_view = view.findViewById(R.id.recycler_view);


        setUpTitle();
        setUpAdapter();


        return view;
    }


    private void setUpTitle() {
        // Skipped for -1, when no question is left; get would throw on a negative index.
        if(position_question>=0){
            text_title.setText(item.getQuestionArrayList().get(position_question).getTitle());
        }

    }

    private void setUpAdapter() {
        if(position_question>=0){
            // The adapter shows this question's own answer list, so a tapped position indexes into
            // it.
            answerArrayList = item.getQuestionArrayList().get(position_question).getAnswerArrayList();
            answersAdapter = new AnswersAdapter(getActivity(), answerArrayList);
            answersAdapter.setOnAnswerItemClickListener(this);
            recycler_view.setLayoutManager(new LinearLayoutManager(getActivity()));
            recycler_view.setNestedScrollingEnabled(false);
            recycler_view.setAdapter(answersAdapter);
        }
    }


    /**
     * The cast throws ClassCastException if the host does not implement
     * OnHeadlineSelectedListener.
     */
    public void setOnHeadlineSelectedListener(Activity context) {
        mCallback = (OnHeadlineSelectedListener) context;

    }

    @Override
    public void onAnswerItemClick(int position) {

        // The index is the answer's position in this question's list; the activity turns it into a
        // result fragment before an interstitial may show.
        mCallback.onAnswerSelected(position);
        Util.showInterstitial(getActivity(), mPref);
    }
}
