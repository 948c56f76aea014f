/*
 * Full-screen dialog shown after a profitable simulated deal: it displays the profit and offers
 * two buttons. One opens a localised web link and closes the dialog; the other only closes it. The
 * link is built once in the constructor from a PreferencesHelper value and the current language
 * via Util.convertUrlWithLanguage, and the click handler captures it.
 */
package app.jalvolio.com.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import app.jalvolio.com.PreferencesHelper;
import app.jalvolio.com.R;
import app.jalvolio.com.databinding.DialogSuccessDealSimulatorBinding;
import app.jalvolio.com.model.Translate;
import app.jalvolio.com.util.LanguageUtil;
import app.jalvolio.com.util.StringFormat;
import app.jalvolio.com.util.Util;

import com.google.android.material.button.MaterialButton;

public class SimulatorSuccessDealDialog  extends Dialog {


    /**
     * mContext is final because the anonymous click handler uses it to start the link activity.
     */
    public SimulatorSuccessDealDialog(final Context mContext, double profit_money) {
        super(mContext, R.style.DialogTheme);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (getWindow() != null) {
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        }

        PreferencesHelper preferencesHelper= new PreferencesHelper(getContext());




        DialogSuccessDealSimulatorBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.dialog_success_deal_simulator, null, false);


        setContentView(binding.getRoot());
        View root = binding.getRoot();
        binding.setTranslate(new Translate(mContext));


        setContentView(root);

        MaterialButton btn_open_demo = root.findViewById(R.id.btn_open_demo);
        MaterialButton btn_ok = root.findViewById(R.id.btn_ok);


        TextView text_title = root.findViewById(R.id.text_title);

        // The currency sign is fixed to dollars whatever the locale. StringFormat.fmt shapes the
        // number, so the title reads "+ $ " followed by the formatted profit.
        String monetary_unit = "$";

        text_title.setText("+ "+monetary_unit + " " + StringFormat.fmt(profit_money));

        // Computed when the dialog is built, not on click, so a language change while the dialog
        // is open does not alter the link.
        String url = Util.convertUrlWithLanguage(preferencesHelper.get_simulator_success_button(), LanguageUtil.getLanguage(getContext()));

        btn_open_demo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // ACTION_VIEW lets the system choose an app for the URL. If no app can handle it,
                // startActivity throws before dismiss runs.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                mContext.startActivity(intent);

                dismiss();

            }
        });

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
