/*
 * Derives course figures from parsed lessons: whether a lesson's quiz is complete, the total
 * reading and watching minutes, and the percentage of quiz lessons that are fully answered.
 */
package app.jalvolio.com.util;

import app.jalvolio.com.model.Lessons;

import java.util.ArrayList;

public class QuizUtil {

    /**
     * Returns true only when every question is flagged as answered, so a lesson with no questions
     * counts as done.
     */
    public static boolean is_quiz_already_done(Lessons item){
        boolean is_quiz_already_done = true;
        for(int i=0; i<item.getQuestionArrayList().size(); i++){
            if(!item.getQuestionArrayList().get(i).isIs_already_answered())
                is_quiz_already_done = false;
        }
        return is_quiz_already_done;
    }

    public static int getTimeReadingForCourse(ArrayList<Lessons> lessonsArraylist){
        int timeReadingForCourse = 0;
        for(int i=0; i<lessonsArraylist.size();i++){
            timeReadingForCourse += lessonsArraylist.get(i).getTime_reading();
        }
        return timeReadingForCourse;
    }

    public static double getTimeWatchingForCourse(ArrayList<Lessons> lessonsArraylist){
        double timeWatchingForCourse = 0;
        for(int i=0; i<lessonsArraylist.size();i++){
            timeWatchingForCourse += lessonsArraylist.get(i).getTime_watching();
        }
        return timeWatchingForCourse;
    }

    /**
     * Lessons without questions are left out of both counts. For example, 3 quiz lessons with 2
     * done give 2 * 100 / 3 = 66 after integer division truncates, and having no quiz lessons
     * gives 0.
     */
    public static int getPercentLessonsResult(ArrayList<Lessons> lessonsArraylist){
        int percentLessonsResult = 0;
        int countCourses = 0;
        int countCompletedCourses = 0;
        for(int i=0; i<lessonsArraylist.size();i++){
            Lessons lessons = lessonsArraylist.get(i);
            if(lessons.getQuestionArrayList()!=null && lessons.getQuestionArrayList().size()>0){
                countCourses++;
                if(is_quiz_already_done(lessons)){
                    countCompletedCourses++;
                }
            }
        }
        if(countCourses>0)
            percentLessonsResult = countCompletedCourses * 100 / countCourses;
        return percentLessonsResult;
    }

}
