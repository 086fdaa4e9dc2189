/*
 * News screen with ten category tabs over a ViewPager of ten fragments. initData builds the
 * fragment list, initWidget adds one custom-view tab per title, and processLogic attaches the
 * adapter, styles tab 0, then registers listeners. Tab taps and page swipes keep each other in
 * sync. A swipe selects the matching tab in onPageSelected, and onTabSelected moves the pager and
 * restyles through selectTab. onTabUnselected restores the default style. A per-tab indicator view
 * marks the selection instead of the TabLayout's own indicator.
 */
package com.garvarel.qo.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garvarel.qo.R;
import com.garvarel.qo.ad.activity.BaseActivity;
import com.garvarel.qo.ad.application.App;
import com.garvarel.qo.ui.adapter.ViewPagerAdapter;
import com.garvarel.qo.ui.newsfragment.CaijingFragment;
import com.garvarel.qo.ui.newsfragment.GuojiFragment;
import com.garvarel.qo.ui.newsfragment.GuoneiFragment;
import com.garvarel.qo.ui.newsfragment.JunshiFragment;
import com.garvarel.qo.ui.newsfragment.KejiFragment;
import com.garvarel.qo.ui.newsfragment.ShehuiFragment;
import com.garvarel.qo.ui.newsfragment.TiyuFragment;
import com.garvarel.qo.ui.newsfragment.ToutiaoFragment;
import com.garvarel.qo.ui.newsfragment.YuleFragment;
import com.garvarel.qo.ui.newsfragment.shishangFragment;

import java.util.ArrayList;

public class NewsActivity extends BaseActivity {
    private ViewPager mViewPager;
    private TabLayout mTabLayout;
    /**
     * Tab labels in page order. mTabTitles[i] must name the fragment added i-th to mFragmentList.
     */
    private String[] mTabTitles = new String[]{"时尚", "娱乐", "头条", "军事", "财经", "国际", "国内", "科技", "社会", "体育"};
    private final ArrayList<Fragment> mFragmentList = new ArrayList<Fragment>();



    /**
     * Creates the fragments and fixes their page order. The offscreen limit of 10 set at the end
     * exceeds the 9 neighbours any page has, so all ten fragments stay alive once created.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mViewPager = findViewById(R.id.viewPager);
        mTabLayout = findViewById(R.id.tab_tl_indicator);
        //添加页卡视图
        CaijingFragment caijingFragment=new CaijingFragment();
        JunshiFragment junshiFragment=new JunshiFragment();
        ToutiaoFragment toutiaoFragment=new ToutiaoFragment();
        GuojiFragment guojiFragment=new GuojiFragment();
        GuoneiFragment guoneiFragment=new GuoneiFragment();
        KejiFragment kejiFragment=new KejiFragment();
        ShehuiFragment shehuiFragment=new ShehuiFragment();
        shishangFragment shishangFragment=new shishangFragment();
        TiyuFragment tiyuFragment=new TiyuFragment();
        YuleFragment yuleFragment=new YuleFragment();
        // Add order sets the page positions that tab indexes and mTabTitles refer to.
        mFragmentList.add(shishangFragment);
        mFragmentList.add(yuleFragment);
        mFragmentList.add(toutiaoFragment);
        mFragmentList.add(junshiFragment);
        mFragmentList.add(caijingFragment);
        mFragmentList.add(guojiFragment);
        mFragmentList.add(guoneiFragment);
        mFragmentList.add(kejiFragment);
        mFragmentList.add(shehuiFragment);
        mFragmentList.add(tiyuFragment);


        //设置viewpager预加载页面
        mViewPager.setOffscreenPageLimit(10);
    }

    @Override
    protected void initWidget() {
        // This 10 must equal mTabTitles.length and the fragment count, or mTabTitles[i] and
        // getTabAt(position) go out of range.
        for (int i = 0; i < 10; i++) {
            TabLayout.Tab tab = mTabLayout.newTab();
            // Inflated with no parent, so layout params on tab_text_item's root are not applied
            // and the tab view takes the TabLayout's own.
            View layoutItem = LayoutInflater.from(this).inflate(R.layout.tab_text_item, null);

            TextView text1 = layoutItem.findViewById(R.id.text1);
            text1.setText(mTabTitles[i]);
            tab.setCustomView(layoutItem);

            // TabLayout auto-selects the first tab added, before any listener is attached.
            mTabLayout.addTab(tab);
        }
        super.initWidget();
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        // initAdapter must run before initTabListener. Its selectTab(0) styles tab 0 directly,
        // because tab 0 is already selected by addTab and gets no select event.
        initAdapter();
        initTabListener();
        initViewPagerListener();
    }

    /**
     * Selects and styles the tab at position and shows its page without scroll animation. When
     * reached from onTabSelected the tab is already selected, so select() fires only the empty
     * onTabReselected and the call goes no deeper. It needs the tabs added in initWidget.
     */
    private void selectTab(int position) {
        mTabLayout.getTabAt(position).select();
        // Hides the TabLayout's built-in indicator on every selection; the indicator view inside
        // the tab marks the selection instead.
        mTabLayout.setSelectedTabIndicatorHeight(0);

        mViewPager.setCurrentItem(mTabLayout.getSelectedTabPosition(), false);
        TabLayout.Tab tab = mTabLayout.getTabAt(position);
        View layoutItem = tab.getCustomView();
        TextView text1 = tab.getCustomView().findViewById(R.id.text1);
        TextView indicator = layoutItem.findViewById(R.id.indicator);
        // The selected tab gets TabLayoutTextSize; onTabUnselected switches back to
        // TabLayoutTextSizeDefault.
        text1.setTextAppearance(App.getContext(),
                R.style.TabLayoutTextSize);
        indicator.setVisibility(View.VISIBLE);
    }

    private void initTabListener() {
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //选中位置改变需要viewpager做相应改变
                mViewPager.setCurrentItem(tab.getPosition(), false);
                // setCurrentItem in selectTab repeats the same page here, which leaves the pager
                // where it is.
                selectTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Restores the unselected look: the default text style and a hidden indicator,
                // kept invisible so the tab's layout size does not change.
                View layoutItem = tab.getCustomView();
                if (layoutItem == null) {
                    tab.setCustomView(R.layout.tab_text_item);
                }
                TextView text1 = tab.getCustomView().findViewById(R.id.text1);
                TextView indicator = layoutItem.findViewById(R.id.indicator);
                text1.setTextAppearance(App.getContext(),
                        R.style.TabLayoutTextSizeDefault);
                indicator.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    private void initAdapter() {
        // The adapter's pages are mFragmentList in add order, which is what tab positions index.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.setFragmentList(mFragmentList);
        mViewPager.setAdapter(adapter);
        selectTab(0);
    }

    private void initViewPagerListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //正在滑动
            }

            // Swipes reach tab selection here. select() then fires onTabSelected, whose
            // setCurrentItem targets the page already shown.
            @Override
            public void onPageSelected(int position) {
                //选择状态发生改变
                mTabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                //滑动状态改变
            }
        });
    }


    @Override
    public int getContentId() {
        // The layout must contain the viewPager and tab_tl_indicator ids that initData looks up.
        return R.layout.activity_news;
    }
}
