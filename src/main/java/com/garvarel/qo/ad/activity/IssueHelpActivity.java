/*
 * Shows a feedback text box with back and submit buttons, both handled by this activity. onClick
 * routes by view id: back closes the screen, and submit goes through submit(), which checks the
 * text and hands it to a mail app.
 */
package com.garvarel.qo.ad.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.garvarel.qo.R;

/**
 * Feedback screen. The typed text is handed to the user's mail app, addressed to the feedback
 * address in the string resources.
 */
public class IssueHelpActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Bound once in onCreate. It is read only when submit is tapped.
     */
    private EditText mEtIssue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_issue_help);

        mEtIssue = findViewById(R.id.et_issue);
        findViewById(R.id.iv_onBack).setOnClickListener(this);
        findViewById(R.id.btn_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_onBack:
                finish();
                break;
            case R.id.btn_submit:
                submit();
                break;
            default:
                break;
        }
    }

    /**
     * Blank text (after trim) is refused with a toast; otherwise a mail with the app name as
     * subject and the text as body is started and the screen closes.
     */
    private void submit() {
        String content = mEtIssue.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, "请输入您的反馈内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // ACTION_SENDTO with a mailto: uri targets apps that handle mail, unlike ACTION_SEND,
        // which offers any sharing app.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.feedback_email)));
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, content);
        startActivity(intent);
        // Finishing right after the mail app starts means returning from it does not land back on
        // this screen.
        finish();
    }
}
