/*
 * Prints whole doubles without decimals, so 5.0 becomes "5", while 2.5 becomes "2.50".
 */
package app.jalvolio.com.util;

public class StringFormat {

    public static String fmt(double d)
    {
        if(d == (long) d)
            return String.format("%d",(long)d);
        else
            return String.format("%.2f",d);
    }

}
