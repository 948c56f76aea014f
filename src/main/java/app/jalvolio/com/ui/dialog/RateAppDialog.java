/*
 * Asks the user to rate the app with a star bar and two buttons whose texts come from stored
 * preferences. A yes answer is saved whatever the stars; only four stars or more opens the store
 * page. The first time that happens it also grants a one-off 2000 bonus through BonusUtil and
 * shows SimulatorBonusDialog. A no answer saves the refusal and closes.
 */
package app.jalvolio.com.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.jalvolio.com.DBHelper;
import app.jalvolio.com.PreferencesHelper;
import app.jalvolio.com.R;
import app.jalvolio.com.util.BonusUtil;

import com.google.android.material.button.MaterialButton;

public class RateAppDialog extends AlertDialog {
    private Context context;
    private DBHelper dbHelper;

    public RateAppDialog(Context context) {
        super(context);
        this.context = context;
        dbHelper = DBHelper.getInstance(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A transparent window background lets the layout's own background show, and gravity keeps
        // the dialog centered.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_rate_app);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        PreferencesHelper mPref = new PreferencesHelper(context);

        String rateAppMessage = mPref.get_rate_app_dialog_message();
        String rateAppCancel = mPref.get_rate_app_cancel();
        String rateAppRate = mPref.get_rate_app_rate();

        String title1 = mPref.get_rating_new_title1();
        String title2 = mPref.get_rating_new_title2();
        String desc = mPref.get_rating_new_description();
        String yes = mPref.get_rating_new_ok();
        String no = mPref.get_rating_new_cancel();

        RatingBar ratingBar = findViewById(R.id.ratingBar);
        TextView textTitle1 = findViewById(R.id.textTitle1);
        TextView textTitle2 = findViewById(R.id.textTitle2);
        TextView textDescription = findViewById(R.id.textDescription);
        MaterialButton btnYes = findViewById(R.id.btnYes);
        MaterialButton btnNo = findViewById(R.id.btnNo);

        textTitle1.setText(title1);
        textTitle2.setText(title2);
        textDescription.setText(desc);

        btnYes.setText(yes);
        btnNo.setText(no);

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPref.set_rate_app_status(context.getString(R.string.rate_app_status_yes));
                mPref.set_rate_app_is_already_marked(true);
                // Ratings of 4 or more, such as 4.5, go to the store; a rating of 3.5 just closes,
                // after the yes status is already saved.
                if (ratingBar.getRating() >= 4) {
                    String packageName = context.getPackageName();
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
                    // The flag is set before the bonus is paid, so the 2000 is granted only once
                    // even if the dialog appears again.
                    if (!mPref.is_mark_app_bonus_get()) {
                        mPref.set_is_mark_app_bonus_get(true);
                        BonusUtil.setBonus(2000, dbHelper);
                        new SimulatorBonusDialog(context, 2000).show();
                    }
                    dismiss();
                } else {
                    dismiss();
                }
            }
        });
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No saves only the refusal; the already-marked flag is left as it was.
                mPref.set_rate_app_status(context.getString(R.string.rate_app_status_no));
                dismiss();
            }
        });
    }
}
