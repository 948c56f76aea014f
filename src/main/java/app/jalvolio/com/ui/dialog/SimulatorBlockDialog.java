/*
 * Full-window dialog telling the user the simulator is blocked, with a title built from a stored
 * prefix and a fixed amount. Closing it dismisses the dialog and then calls an optional listener,
 * which callers set through setOnClickCallbackListener after construction.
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
import app.jalvolio.com.databinding.DialogBlockSimulatorBinding;
import app.jalvolio.com.listener.OnSimulatorBlockItemClickListener;
import app.jalvolio.com.model.Translate;

import com.google.android.material.button.MaterialButton;

public class SimulatorBlockDialog extends Dialog {
    private OnSimulatorBlockItemClickListener onSimulatorBlockItemClickListener;

    public SimulatorBlockDialog(final Context mContext) {
        super(mContext, R.style.DialogTheme);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null) {
            // The window fills the screen with a transparent background, so only the layout's own
            // content is drawn.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        DialogBlockSimulatorBinding dialogBlockSimulatorBinding =
                DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_block_simulator, null, false);
        this.setContentView(dialogBlockSimulatorBinding.getRoot());
        View view = dialogBlockSimulatorBinding.getRoot();
        // The binding's Translate object supplies the localized texts used by the layout.
        dialogBlockSimulatorBinding.setTranslate(new Translate(mContext));
        setContentView(view);

        PreferencesHelper mPref = new PreferencesHelper(mContext);
        MaterialButton btn_close = view.findViewById(R.id.btn_close);
        TextView textTitle = view.findViewById(R.id.textTitle);

        // The title reads as the stored text, a space and then $2500.
        textTitle.setText(mPref.get_simulator_block_title1() + " " + "$" + "2500");

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismiss runs first, then the listener; with no listener set, the click only
                // closes the dialog.
                dismiss();
                if (onSimulatorBlockItemClickListener!=null){
                    onSimulatorBlockItemClickListener.onClick();
                }
            }
        });
    }

    public void setOnClickCallbackListener(final OnSimulatorBlockItemClickListener onSimulatorBlockItemClickListener) {
        this.onSimulatorBlockItemClickListener = onSimulatorBlockItemClickListener;
    }
}
