/*
 * Base for screens built from a single layout. onCreate sets the layout that getContentId names,
 * binds views and then calls the init hooks. A subclass only declares its layout and overrides the
 * hooks it needs.
 */
package com.garvarel.qo.ad.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Subclasses supply a layout id and may override the four init hooks, which all default to doing
 * nothing, as in BaseFragment.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * ButterKnife binds before any hook runs, so bound views are usable inside them. The hooks
     * always run in this order: data, widgets, clicks, logic.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before setContentView. savedInstanceState is later passed on to initData unchanged.
        super.onCreate(savedInstanceState);
        //加载布局
        setContentView(getContentId());
        //绑定butterknife
        ButterKnife.bind(this);
        //初始化数据
        initData(savedInstanceState);
        //初始化控件
        initWidget();
        //设置监听事件
        initClick();
        //关联数据
        processLogic();
    }

    /**
     * 初始化布局
     */
    public abstract int getContentId();

    /**
     * 初始化数据
     * @param savedInstanceState
     */
    protected void initData(Bundle savedInstanceState) {
    }

    /**
     * 初始化控件
     */
    protected void initWidget() {
    }

    /**
     * 设置监听事件
     */
    protected void initClick() {
    }

    /**
     * 关联数据
     */
    protected void processLogic() {
    }
}
