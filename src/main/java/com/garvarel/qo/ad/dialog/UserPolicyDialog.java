/*
 * Full-screen consent dialog with four actions: refusing ends the process, agreeing stores the
 * first-start flag and then calls the listener's displayAd, and two text links open the agreement
 * and privacy pages in WebActivity.
 */
package com.garvarel.qo.ad.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.garvarel.qo.R;
import com.garvarel.qo.ad.activity.WebActivity;
import com.garvarel.qo.ad.util.Constants;
import com.garvarel.qo.ad.util.SharedPreUtils;

public class UserPolicyDialog extends Dialog implements View.OnClickListener {

    private final Context context;
    private OnDialogDismissListener listener;

    public UserPolicyDialog(@NonNull Context context, OnDialogDismissListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_user_policy);
        setCanceledOnTouchOutside(true);
        // Set after setCanceledOnTouchOutside(true), this disables cancelling again, so the dialog
        // can only be left through its buttons.
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.transparent)));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        initView();
    }

    private void initView() {
        findViewById(R.id.tv_dialog_disagree).setOnClickListener(this);
        findViewById(R.id.tv_dialog_agree).setOnClickListener(this);
        findViewById(R.id.tv_yonghu).setOnClickListener(this);
        findViewById(R.id.tv_yinsi).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_dialog_disagree:
                // Ends the whole process with status 0 rather than just closing the dialog.
                System.exit(0);
                break;
            case R.id.tv_dialog_agree:
                dismiss();
                // The dialog is dismissed before IS_FIRST_START is stored and the listener runs,
                // so displayAd is called with the dialog already dismissed.
                SharedPreUtils.getInstance().putBoolean(Constants.IS_FIRST_START, true);
                // A null listener is allowed; agreement is then only recorded.
                if (listener != null)
                    listener.displayAd();

                break;
            case R.id.tv_yonghu:
                // The two links differ only in their title and the flg extra, 2 here and 1 for the
                // privacy link; no NEW_TASK flag is added, so context must be able to start
                // activities itself.
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("flg", 2);
                context.startActivity(intent);
                break;
            case R.id.tv_yinsi:
                Intent intent2 = new Intent(context, WebActivity.class);
                intent2.putExtra("title", "隐私声明");
                intent2.putExtra("flg", 1);
                context.startActivity(intent2);
                break;

        }
    }

    /**
     * Called once the user agrees, after the first-start flag has been stored.
     */
    public interface OnDialogDismissListener {
        void displayAd();
    }
}
