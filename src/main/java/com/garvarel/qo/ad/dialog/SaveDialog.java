/*
 * Dialog that shows one information-flow ad above a button that closes it and opens the reward
 * video screen; the ad is requested in onCreate through the shared InformationFlowHelper.
 */
package com.garvarel.qo.ad.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.garvarel.qo.R;
import com.garvarel.qo.ad.activity.RewardVideoActivity;
import com.garvarel.qo.ad.helper.InformationFlowHelper;
import com.garvarel.qo.ad.util.Tool;

public class SaveDialog extends Dialog implements View.OnClickListener {


    private final Context context;
    private Activity activity;
    private FrameLayout mADLayout;

    public SaveDialog(@NonNull Context context, Activity activity) {
        super(context);
        this.context = context;
        this.activity = activity;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ad);
        setCanceledOnTouchOutside(true);
        // Coming after setCanceledOnTouchOutside(true), this turns cancelling off again, so
        // neither back nor an outside touch closes the dialog; swapping the two calls would make
        // it cancelable.
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.transparent)));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        initView();

        // Width is the screen width in dp less 60, e.g. 1080 px at density 3 gives 360 − 60 = 300;
        // the height passed is 0.
        InformationFlowHelper.create(context).showInfoAd(mADLayout, Tool.px2dip(context, Tool.getScreenWidth(context)) - 60, 0, activity);
    }

    private void initView() {
        mADLayout = findViewById(R.id.ll_ad_layout);
        findViewById(R.id.tv_dialog_know).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the know button is registered, so any click dismisses and then starts
        // RewardVideoActivity; NEW_TASK lets the start work when context is not an Activity.
        dismiss();

        Intent intent = new Intent(context, RewardVideoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}
