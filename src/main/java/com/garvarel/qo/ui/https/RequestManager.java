/*
 * A lazily created single instance serves every caller. Each request runs on its own new thread,
 * which sends one GET, parses the whole JSON body into News with Gson and posts the listener
 * callback to the main looper. Only the Handler and the Gson instance are shared between requests.
 * Concurrent calls therefore run independently and may answer in any order.
 */
package com.garvarel.qo.ui.https;

import android.os.Handler;
import android.os.Looper;

import com.garvarel.qo.R;
import com.garvarel.qo.ad.application.App;
import com.garvarel.qo.ui.entity.News;
import com.garvarel.qo.ui.listener.OnNewsListener;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Fetches news from the server named by the news_url string, off the main thread, and answers the
 * listener on the main thread.
 */
public class RequestManager {

    private static RequestManager instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();

    private RequestManager() {
    }

    /**
     * synchronized makes sure two threads calling at once cannot each create an instance.
     */
    public static synchronized RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    /**
     * Asks for the items of one category, e.g. "top". error_code 0 gives onNewsSuccess(result.data),
     * any other code gives onNewsFail(error_code, reason); a connection or parse failure gives
     * onNewsFail(-1, its message).
     */
    public void requestNewsForType(String type, OnNewsListener listener) {
        // The URL is read on the calling thread, before the worker starts, so App's context must
        // already be available when this is called.
        String newsUrl = App.getContext().getString(R.string.news_url);
        new Thread(() -> {
            HttpURLConnection connection = null;
            try {
                // The category is UTF-8 encoded and appended as the only query parameter, e.g.
                // type "top" gives news_url + "?type=top".
                URL url = new URL(newsUrl + "?type=" + URLEncoder.encode(type, "UTF-8"));
                connection = (HttpURLConnection) url.openConnection();
                News news;
                // try-with-resources closes the stream before any callback is posted.
                // HttpURLConnection.getInputStream throws IOException on an HTTP error status,
                // which lands in the -1 branch below.
                try (Reader reader = new InputStreamReader(connection.getInputStream(), "UTF-8")) {
                    news = gson.fromJson(reader, News.class);
                }
                if (news.getError_code() == 0) {
                    // news is effectively final, so the posted lambdas can capture it.
                    mainHandler.post(() -> listener.onNewsSuccess(news.getResult().getData()));
                } else {
                    mainHandler.post(() -> listener.onNewsFail(news.getError_code(), news.getReason()));
                }
            } catch (IOException | JsonParseException e) {
                mainHandler.post(() -> listener.onNewsFail(-1, e.getMessage()));
            } finally {
                if (connection != null) {
                    // This runs on success and failure alike. connection is still null only if
                    // building the URL or opening the connection threw.
                    connection.disconnect();
                }
            }
        }).start();
    }
}
