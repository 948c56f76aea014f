package app.jalvolio.com.model.scichart;

/**
 * A simple moving average over the last length values. The graphic fragment creates one for a
 * 50-bar average and does not feed it yet, so only the length is kept.
 */
public class MovingAverage {
    private final int mLength;

    public MovingAverage(int length) {
        mLength = length;
    }
}
