/*
 * Builds the lesson lists for one category by parsing two JSON strings held in preferences, the
 * lesson content and the tests, and joining them with progress read from the database. Text
 * lessons get their questions and answers from the tests JSON, matched by lesson id, and each
 * question is flagged as answered from stored results. Video lessons carry no questions. Both
 * methods attach the earnings recorded for each lesson and return whatever was built before a
 * parse error.
 */
package app.jalvolio.com.util;

import app.jalvolio.com.DBHelper;
import app.jalvolio.com.PreferencesHelper;
import app.jalvolio.com.model.Answer;
import app.jalvolio.com.model.Lessons;
import app.jalvolio.com.model.Question;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LessonsUtil {

    /**
     * Expects content shaped as info → type → item array, and tests shaped as type → lesson id
     * string → question array, with each question holding an answer array. If the tests category
     * is missing, this throws before any item is read and returns an empty list.
     */
    public static ArrayList<Lessons> getLessonsList(PreferencesHelper mPref, DBHelper mDB, String type){
        ArrayList<Lessons> lessonsArrayList = new ArrayList<>();
        String content = mPref.getContent();
        String tests = mPref.getTests();
        try {
            JSONObject jsonObject = new JSONObject(content);
            JSONObject jsonObjectTests = new JSONObject(tests);
            JSONObject jsonObjectCategory = jsonObject.getJSONObject("info").getJSONObject(type);
            JSONObject jsonObjectTestsCategory = jsonObjectTests.getJSONObject(type);
            JSONArray jsonArray = jsonObjectCategory.getJSONArray("item");
            for(int i=0; i<jsonArray.length(); i++){
                JSONObject jsonObjectItem = jsonArray.getJSONObject(i);
                int id = jsonObjectItem.getInt("id");
                String title = jsonObjectItem.getString("title");
                int time = jsonObjectItem.getInt("time_reading_minutes");
                String img = jsonObjectItem.getString("image_url");
                String description = jsonObjectItem.getString("description");
                String jsonContent = jsonObjectItem.getString("content");

                ArrayList<Question> questionArrayList = new ArrayList<>();
                // A lesson with no tests entry keeps an empty question list. For example, lesson
                // id 7 looks up the key "7", and if that key is absent the lesson has no quiz.
                if(jsonObjectTestsCategory.has(String.valueOf(id))) {
                    JSONObject jsonObjectTestId = jsonObjectTestsCategory.getJSONObject(String.valueOf(id));
                    JSONArray jsonArrayQuestions = jsonObjectTestId.getJSONArray("question");
                    for (int j = 0; j < jsonArrayQuestions.length(); j++) {
                        JSONObject jsonObjectQuestion = jsonArrayQuestions.getJSONObject(j);
                        String question = jsonObjectQuestion.getString("question_title");
                        String questionAnswer = jsonObjectQuestion.getString("question_answer");
                        JSONArray jsonArrayAnswer = jsonObjectQuestion.getJSONArray("answer");

                        Question mQuestion = new Question();
                        mQuestion.setType(type);
                        mQuestion.setTitle(question);
                        mQuestion.setResult(questionAnswer);
                        // The question's position j in the JSON array serves as its question id,
                        // so reordering the questions changes which stored results match.
                        mQuestion.setIs_already_answered(mDB.isResultExistsByTestIdAndQuestionId(id, j, type));

                        ArrayList<Answer> answerArrayList = new ArrayList<>();
                        for (int k = 0; k < jsonArrayAnswer.length(); k++) {
                            JSONObject jsonObjectAnswer = jsonArrayAnswer.getJSONObject(k);
                            String answerTitle = jsonObjectAnswer.getString("answer_title");
                            int money = jsonObjectAnswer.getInt("money");
                            boolean isAnswer = jsonObjectAnswer.getBoolean("is_answer");

                            Answer mAnswer = new Answer();
                            mAnswer.setTitle(answerTitle);
                            mAnswer.setIs_answer_true(isAnswer);
                            mAnswer.setType(type);
                            mAnswer.setMoney(money);
                            // image_url is optional on answers; when it is absent, the setter is
                            // not called.
                            if(jsonObjectAnswer.has("image_url")) {
                                String image_url = jsonObjectAnswer.getString("image_url");
                                mAnswer.setImage_url(image_url);
                            }
                            answerArrayList.add(mAnswer);
                        }
                        mQuestion.setAnswerArrayList(answerArrayList);
                        questionArrayList.add(mQuestion);
                    }
                }

                Lessons mLessons = new Lessons();
                mLessons.setId(id);
                mLessons.setType(type);
                mLessons.setTitle(title);
                mLessons.setTime_reading(time);
                mLessons.setImage_url(img);
                mLessons.setDescription(description);
                mLessons.setContent(jsonContent);
                mLessons.setQuestionArrayList(questionArrayList);
                // Earnings are read from the database for each lesson id and type.
                int earn = mDB.getEarningForSpecificTest(id, type);
                mLessons.setEarn(earn);
                lessonsArrayList.add(mLessons);
            }

        } catch (JSONException e) {
            // Any missing key or wrong type ends the whole parse. Lessons already added stay in
            // the returned list, so callers may receive a partial list instead of an exception.
            e.printStackTrace();
        }
        return lessonsArrayList;
    }





    /**
     * Reads only the content JSON. Items here have no description, and the reading-minutes field
     * is stored as watching time. Each lesson gets an empty question list, so
     * getPercentLessonsResult leaves these lessons out of its counts.
     */
    public static ArrayList<Lessons> getVideoLessonsList(PreferencesHelper mPref, DBHelper mDB, String type){
        ArrayList<Lessons> lessonsArrayList = new ArrayList<>();
        String content = mPref.getContent();
        mPref.getTests();
        try {
            JSONObject jsonObject = new JSONObject(content);
            JSONObject jsonObjectCategory = jsonObject.getJSONObject("info").getJSONObject(type);
            JSONArray jsonArray = jsonObjectCategory.getJSONArray("item");
            for(int i=0; i<jsonArray.length(); i++){
                JSONObject jsonObjectItem = jsonArray.getJSONObject(i);
                int id = jsonObjectItem.getInt("id");
                String title = jsonObjectItem.getString("title");
                // The int minutes widen to double to match setTime_watching, whose values
                // getTimeWatchingForCourse sums.
                double time = jsonObjectItem.getInt("time_reading_minutes");
                String img = jsonObjectItem.getString("image_url");
                String jsonContent = jsonObjectItem.getString("content");

                ArrayList<Question> questionArrayList = new ArrayList<>();

                Lessons mLessons = new Lessons();
                mLessons.setId(id);
                mLessons.setType(type);
                mLessons.setTitle(title);
                mLessons.setTime_watching(time);
                mLessons.setImage_url(img);
                mLessons.setContent(jsonContent);
                mLessons.setQuestionArrayList(questionArrayList);
                int earn = mDB.getEarningForSpecificTest(id, type);
                mLessons.setEarn(earn);
                lessonsArrayList.add(mLessons);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return lessonsArrayList;
    }


}
