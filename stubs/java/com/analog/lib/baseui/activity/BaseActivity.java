/** Replaces the base UI library's BaseActivity: layout, view lookup and lifecycle reports to the proxy (stubs/, not the original library). */
package com.analog.lib.baseui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.analog.lib.baseui.helper.UiCoreHelper;
import com.analog.lib.baseui.proxy.IUiCoreProxy;

/**
 * Subclasses supply a layout id and set up its views in initView(). Resume, pause and results are
 * reported to UiCoreHelper's proxy when one is set.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    protected Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        setContentView(getLayoutId());
        ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
        initView(content.getChildAt(0));
    }

    public abstract int getLayoutId();

    protected abstract void initView(View view);

    public View findView(int id) {
        return findViewById(id);
    }

    /**
     * Swipe-back closing is not offered here, so there is nothing to switch.
     */
    public void setSwipeBackEnable(boolean enable) {
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        IUiCoreProxy proxy = UiCoreHelper.getProxy();
        if (proxy != null) {
            proxy.onActivityResume(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        IUiCoreProxy proxy = UiCoreHelper.getProxy();
        if (proxy != null) {
            proxy.onActivityPause(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        IUiCoreProxy proxy = UiCoreHelper.getProxy();
        if (proxy != null) {
            proxy.onActivityResult(this, requestCode, resultCode, data);
        }
    }
}
