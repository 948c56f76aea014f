/*
 * Full-screen dialog announcing the simulator unblock with a fixed beginner bonus; on close it
 * notifies an optional listener. The constructor sets up a title-less transparent window, inflates
 * the layout through data binding with a Translate, fills the subtitle and wires the close button.
 * setOnClickCallbackListener can be called any time before the button is pressed, because the
 * handler reads the field on each click.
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
import app.jalvolio.com.databinding.DialogMainUnblockSimulatorBinding;
import app.jalvolio.com.listener.OnSimulatorUnblockItemClickListener;
import app.jalvolio.com.model.Translate;

import com.google.android.material.button.MaterialButton;

public class SimulatorMainUnblockDialog extends Dialog {

    private OnSimulatorUnblockItemClickListener onSimulatorUnblockItemClickListener;

    public SimulatorMainUnblockDialog(Context mContext) {
        super(mContext, R.style.DialogTheme);

        // Must come before setContentView, which is why it is the first step after the super call.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (getWindow() != null) {
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        }


        DialogMainUnblockSimulatorBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.dialog_main_unblock_simulator, null, false);


        setContentView(binding.getRoot());
        View root = binding.getRoot();
        binding.setTranslate(new Translate(mContext));


        setContentView(root);

        PreferencesHelper preferencesHelper= new PreferencesHelper(mContext);

        MaterialButton btn_close = root.findViewById(R.id.btn_close);

        TextView simulator_unblock_title2 = root.findViewById(R.id.simulator_unblock_title2);
        // The "{money}" placeholder in the subtitle template is replaced with 5000, so "Bonus
        // {money}" becomes "Bonus 5000". A template without the placeholder is shown unchanged.
        simulator_unblock_title2.setText(preferencesHelper.get_beginner_bonus_subtitle().replace("{money}", String.valueOf(5000)));

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed first, so the listener runs after the close has been
                // requested.
                dismiss();
                if(onSimulatorUnblockItemClickListener != null){
                    onSimulatorUnblockItemClickListener.onClick();
                }
            }
        });



    }


    /**
     * Replaces any earlier listener. With null, the button only closes the dialog.
     */
    public void setOnClickCallbackListener(final OnSimulatorUnblockItemClickListener onSimulatorUnblockItemClickListener) {
        this.onSimulatorUnblockItemClickListener = onSimulatorUnblockItemClickListener;
    }

}
