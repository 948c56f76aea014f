/*
 * Keeps a chart-visited flag in preferences. The check returns the previous value and then sets
 * the flag, so only its first call after a reset returns false.
 */
package app.jalvolio.com.util;

import app.jalvolio.com.PreferencesHelper;

public class EventsChartSimulatorUtil {

    public static void resetIsVisitedChartFirstOnThisSessionSimulator(PreferencesHelper mPref) {
        mPref.set_is_visited_chart(false);
    }

    public static boolean isVisitedChartAlreadyOnThisSessionSimulator(PreferencesHelper mPref){
        boolean isVisitedChart = mPref.is_visited_chart();
        if(!isVisitedChart){
            mPref.set_is_visited_chart(true);
        }
        return isVisitedChart;
    }

}
