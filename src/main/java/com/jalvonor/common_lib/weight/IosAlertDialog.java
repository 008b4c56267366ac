/*
 * Wraps a Dialog built from the view_alert_dialog layout and offers chained setters. builder()
 * must run first, because it creates the dialog and looks up the title, message and both buttons
 * that every other method uses. The usual order is builder(), then setGone(), then the setters,
 * then show().
 */
package com.jalvonor.common_lib.weight;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalvonor.common_lib.R;

/**
 * A plain two-button alert. setGone hides the title, message and negative button until they are
 * set; a button runs its listener (if any) and dismisses.
 */
public class IosAlertDialog {
    private Context context;
    private Dialog dialog;
    private TextView tvTitle;
    private TextView tvMsg;
    private Button btnNeg;
    private Button btnPos;

    public IosAlertDialog(Context context) {
        this.context = context;
    }

    public IosAlertDialog builder() {
        // Each call makes a fresh dialog and new view references, so any dialog built earlier is
        // no longer reachable from this object.
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(R.layout.view_alert_dialog);
        tvTitle = (TextView) dialog.findViewById(R.id.tv_alert_title);
        tvMsg = (TextView) dialog.findViewById(R.id.tv_alert_msg);
        btnNeg = (Button) dialog.findViewById(R.id.btn_alert_neg);
        btnPos = (Button) dialog.findViewById(R.id.btn_alert_pos);
        return this;
    }

    public IosAlertDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    /**
     * The positive button is left as the layout declares it; only setPositiveButton makes it
     * visible for certain.
     */
    public IosAlertDialog setGone() {
        tvTitle.setVisibility(View.GONE);
        tvMsg.setVisibility(View.GONE);
        btnNeg.setVisibility(View.GONE);
        return this;
    }

    public IosAlertDialog setTitle(String title) {
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(title);
        return this;
    }

    public IosAlertDialog setMsg(String msg) {
        tvMsg.setVisibility(View.VISIBLE);
        tvMsg.setText(msg);
        return this;
    }

    public IosAlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        setButton(btnPos, text, listener);
        return this;
    }

    public IosAlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        setButton(btnNeg, text, listener);
        return this;
    }

    /**
     * Shared by both buttons. Each call replaces the button's earlier click handler. The caller's
     * listener runs before dismiss(), so it still sees the dialog showing, and a null listener
     * only closes the dialog.
     */
    private void setButton(Button button, String text, final View.OnClickListener listener) {
        button.setVisibility(View.VISIBLE);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
    }

    public void show() {
        dialog.show();
    }
}
