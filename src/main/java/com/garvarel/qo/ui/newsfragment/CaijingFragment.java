/*
 * Lists news of the "caijing" category vertically. onCreateView inflates the shared layout through
 * BaseFragment, finds the RecyclerView and asks RequestManager for that category, passing this
 * fragment as the listener. onNewsSuccess then builds a new layout manager and NewsAdapter over
 * the returned list. A null list leaves the view unchanged.
 */
package com.garvarel.qo.ui.newsfragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvarel.qo.R;
import com.garvarel.qo.ui.adapter.NewsAdapter;
import com.garvarel.qo.ui.entity.News;
import com.garvarel.qo.ui.https.RequestManager;
import com.garvarel.qo.ui.listener.OnNewsListener;

import java.util.List;

public class CaijingFragment extends BaseFragment implements OnNewsListener {

    private RecyclerView mRecyclerView;
    private NewsAdapter newsAdapter;
    @Override
    public int getContentId() {
        return R.layout.fragment_news_child;
    }
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View  root = super.onCreateView(inflater, container, savedInstanceState);
        // The RecyclerView is looked up before the request is sent, because onNewsSuccess
        // dereferences mRecyclerView and would hit null if the answer arrived before this
        // assignment.
        mRecyclerView = root.findViewById(R.id.recyclerView);
        RequestManager.getInstance().requestNewsForType("caijing",CaijingFragment.this);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onNewsSuccess(List<News.ResultBean.Data> list) {
        if (list != null) {


            LinearLayoutManager  linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            newsAdapter = new NewsAdapter(getContext(), list);
            // Caches as many off-screen item views as there are items, so with 20 items up to 20
            // scrolled-away rows are kept without rebinding.
            mRecyclerView.setItemViewCacheSize(list.size());
            mRecyclerView.setAdapter(newsAdapter);

        }
    }

    @Override
    public void onNewsFail(int code,String msg) {
     
    }




}
