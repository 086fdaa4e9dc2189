/*
 * Settings screen. Four clickable views share one click handler that opens the privacy statement
 * or user agreement in WebActivity, opens the issue help screen, or closes the screen. It also
 * shows a version label and places an information-flow ad in a frame, which onDestroy tells the
 * helper to destroy.
 */
package com.garvarel.qo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garvarel.qo.R;
import com.garvarel.qo.ad.activity.IssueHelpActivity;
import com.garvarel.qo.ad.activity.WebActivity;
import com.garvarel.qo.ad.helper.InformationFlowHelper;
import com.garvarel.qo.ad.util.Tool;

public class SettingActivity extends AppCompatActivity implements View.OnClickListener{
    private FrameLayout mInfoFlowLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        mInfoFlowLayout = findViewById(R.id.fl_infoFlow_layout);

        // Method references send all four clicks through the switch in onClick.
        findViewById(R.id.rl_yinsi).setOnClickListener(this::onClick);
        findViewById(R.id.rl_user).setOnClickListener(this::onClick);
        findViewById(R.id.iv_onBack).setOnClickListener(this::onClick);
        findViewById(R.id.ll_issue).setOnClickListener(this::onClick);
        TextView tvCode = findViewById(R.id.tv_version_code);
        // The label is "V" followed by Tool.getVersionCode's result.
        tvCode.setText("V"+Tool.getVersionCode(this));
        int screenWidth = Tool.getScreenWidth(this);
        // The ad width is passed in dp: the screen width in px converted by Tool.px2dip, less 20.
        InformationFlowHelper.create(this).showInfoAd(mInfoFlowLayout, Tool.px2dip(this,screenWidth) - 20,0,this);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_yinsi:
                // The extra keys "title" and "flg" must match what WebActivity reads. flg 1 goes
                // with the privacy-statement title here, and 2 with the user-agreement title
                // below.
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("title", "隐私声明");
                intent.putExtra("flg", 1);
                startActivity(intent);
                break;
            case R.id.rl_user:
                Intent intent1 = new Intent(this, WebActivity.class);
                intent1.putExtra("title", "用户协议");
                intent1.putExtra("flg", 2);
                startActivity(intent1);
                break;
            case R.id.iv_onBack:
                finish();
                break;
            case R.id.ll_issue:
                startActivity(new Intent(this, IssueHelpActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and asks the information-flow helper to release the ad placed
        // in onCreate.
        InformationFlowHelper.create(this).destroy();
    }
}
