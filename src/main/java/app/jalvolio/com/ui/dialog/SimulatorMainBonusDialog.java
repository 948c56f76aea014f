/*
 * Full-screen, title-less dialog that shows a bonus amount and closes on its button. The
 * constructor does all the work in order: window setup, data-bound inflation of the bonus layout
 * with a Translate for its texts, then the amount text and the close handler.
 */
package app.jalvolio.com.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import app.jalvolio.com.PreferencesHelper;
import app.jalvolio.com.R;
import app.jalvolio.com.databinding.DialogBonusBinding;
import app.jalvolio.com.model.Translate;

import com.google.android.material.button.MaterialButton;

public class SimulatorMainBonusDialog extends Dialog {

    public SimulatorMainBonusDialog(Context mContext, int bonus) {
        super(mContext, R.style.DialogTheme);

        // Requested in the constructor before any content view is set, as the platform requires
        // for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (getWindow() != null) {
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        }


        // With a null parent and attach set to false, the root's size comes from the dialog
        // window, which was set to MATCH_PARENT above.
        DialogBonusBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.dialog_bonus, null, false);


        setContentView(binding.getRoot());
        View root = binding.getRoot();
        binding.setTranslate(new Translate(mContext));


        setContentView(root);

        PreferencesHelper preferencesHelper= new PreferencesHelper(mContext);

        MaterialButton btn_close = root.findViewById(R.id.btn_close);


        TextView text_bonus = root.findViewById(R.id.text_bonus);

        // The amount is shown unformatted with a leading space, so a bonus of 250 reads " +$250".
        text_bonus.setText(" +$" + bonus);

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }


}
