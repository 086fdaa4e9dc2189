/*
 * Shows a confirm/cancel dialog over the given context. The dialog handles both buttons itself and
 * passes only a confirm on to the caller, through its own OnClickListener, so the caller decides
 * what leaving means.
 */
package com.garvarel.qo.ad.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.garvarel.qo.R;

/**
 * Asks whether to leave the app. Confirm dismisses and calls the listener; cancel only dismisses.
 */
public class ExitDialog extends Dialog implements View.OnClickListener {

    /**
     * Must be non-null: a confirm calls it without checking.
     */
    private OnClickListener listener;

    public ExitDialog(@NonNull Context context, OnClickListener listener) {
        super(context);
        this.listener = listener;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exit);
        setCanceledOnTouchOutside(true);
        // A transparent window background lets the layout's own background show in place of the
        // default dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.transparent)));
        // Full screen width, with the height following the content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        initView();
    }

    private void initView() {
        findViewById(R.id.tv_exit_confirm).setOnClickListener(this);
        findViewById(R.id.tv_exit_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_exit_confirm:
                // Dismissed before the listener runs, so the dialog is already closing if the
                // listener finishes the activity.
                dismiss();
                listener.onClick();
                break;
            case R.id.tv_exit_cancel:
                dismiss();
                break;
        }
    }

    /**
     * Called when the user confirms leaving.
     */
    public interface OnClickListener {
        void onClick();
    }
}
