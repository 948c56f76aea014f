/*
 * Full-window dialog that announces a bonus amount given by the caller, such as the 2000 passed
 * from RateAppDialog. The close button is its only action.
 */
package app.jalvolio.com.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import app.jalvolio.com.PreferencesHelper;
import app.jalvolio.com.R;
import app.jalvolio.com.databinding.DialogBonusBinding;
import app.jalvolio.com.model.Translate;

import com.google.android.material.button.MaterialButton;

public class SimulatorBonusDialog extends Dialog {
    public SimulatorBonusDialog(final Context mContext, final int bonus) {
        super(mContext, R.style.DialogTheme);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null) {
            // Same window setup as SimulatorBlockDialog: full size and a transparent background.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        DialogBonusBinding dialogBonusBinding =
                DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_bonus, null, false);
        this.setContentView(dialogBonusBinding.getRoot());
        View view = dialogBonusBinding.getRoot();
        dialogBonusBinding.setTranslate(new Translate(mContext));
        setContentView(view);

        PreferencesHelper mPref = new PreferencesHelper(mContext);
        MaterialButton btn_close = view.findViewById(R.id.btn_close);
        TextView text_bonus = view.findViewById(R.id.text_bonus);

        // With bonus 2000 the text reads +$2000 after a leading space; no number formatting is
        // applied, so 10000 appears without separators.
        text_bonus.setText(" " + "+$" + bonus);

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }


}
