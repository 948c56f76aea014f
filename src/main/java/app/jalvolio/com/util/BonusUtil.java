/*
 * Credits a bonus by reading the balance and storing balance plus bonus with the current time.
 */
package app.jalvolio.com.util;

import app.jalvolio.com.DBHelper;

import java.util.Calendar;

public class BonusUtil {

    public static void setBonus(int bonus, DBHelper mDB){
        Calendar mCalendar = Calendar.getInstance();
        double before = mDB.getBalance();
        mDB.setBalance(bonus, before+bonus, "", mCalendar.getTimeInMillis());
    }

}
