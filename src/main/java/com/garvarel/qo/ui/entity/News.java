/*
 * Mirrors the news JSON for Gson. Field names match the JSON keys exactly, underscores included,
 * because Gson maps them by field name here with no annotations. Only getters are exposed.
 */
package com.garvarel.qo.ui.entity;

import java.util.List;

/**
 * The news answer, {"reason": ..., "result": {"data": [items]}, "error_code": 0}, as parsed by Gson.
 */
public class News {

    private String reason;
    private ResultBean result;
    /**
     * 0 when the JSON has no error_code, because Gson leaves a missing primitive at its default.
     */
    private int error_code;

    public String getReason() {
        return reason;
    }

    public ResultBean getResult() {
        return result;
    }

    public int getError_code() {
        return error_code;
    }

    /**
     * The "result" object, holding the items of the asked category.
     */
    public static class ResultBean {

        /**
         * Null when the answer has no data array, so callers must check before iterating.
         */
        private List<Data> data;

        public List<Data> getData() {
            return data;
        }

        /**
         * One news item as a row of NewsAdapter shows it.
         */
        public static class Data {

            private String title;
            private String author_name;
            private String date;
            private String thumbnail_pic_s;

            public String getTitle() {
                return title;
            }

            public String getAuthor_name() {
                return author_name;
            }

            public String getDate() {
                return date;
            }

            public String getThumbnail_pic_s() {
                return thumbnail_pic_s;
            }
        }
    }
}
