/*
 * Base for fragments whose view comes from a layout id. onCreateView inflates getContentId() into
 * root without attaching it to the container. onViewCreated then binds ButterKnife to that root
 * and runs the hooks initData, initWidget, initClick and processLogic, in that order. Subclasses
 * supply the layout and override only the hooks they need.
 */
package com.garvarel.qo.ui.newsfragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends Fragment {
    /**
     * 根布局
     */
    private View root = null;

    private Unbinder unbinder;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //加载布局
        root = inflater.inflate(getContentId(), container, false);
        return root;

    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //绑定butterknife
         unbinder = ButterKnife.bind(this, root);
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

    /**
     * 初始化数据
     * @param bundle
     */
    protected void initData(Bundle bundle) {
    }

}
