/*
 * Receives news results: the item list on success, or an error code and message on failure.
 */
package com.garvarel.qo.ui.listener;

import com.garvarel.qo.ui.entity.News;

import java.util.List;

public interface OnNewsListener {
    void onNewsSuccess(List<News.ResultBean.Data> list);
    void onNewsFail(int code, String msg);
}
