package app.jalvolio.com.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Plays an animated GIF resource in a loop, scaled to the view's size. It redraws itself only
 * while it is drawn, so a hidden view stops asking for frames.
 */
public class PlayGifView extends View {

    private Movie mMovie;
    private long mMovieStart;

    public PlayGifView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Movie draws only on a software canvas.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * The resource is read as a raw stream, so it has to be a .gif file in res/drawable.
     */
    public void setImageResource(int resId) {
        mMovie = Movie.decodeStream(getResources().openRawResource(resId));
        mMovieStart = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // decodeStream returns null for a stream it cannot read.
        if (mMovie == null) {
            return;
        }

        long now = SystemClock.uptimeMillis();
        if (mMovieStart == 0) {
            mMovieStart = now;
        }
        int duration = mMovie.duration();
        mMovie.setTime(duration > 0 ? (int) ((now - mMovieStart) % duration) : 0);

        canvas.save();
        canvas.scale((float) getWidth() / mMovie.width(), (float) getHeight() / mMovie.height());
        mMovie.draw(canvas, 0, 0);
        canvas.restore();

        invalidate();
    }
}
