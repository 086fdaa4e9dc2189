/*
 * Builds the ad SDK's dislike dialog from the filter words given at construction. onCreate sets a
 * full-width layout, and initView adds one clickable row per word. A tap hands the word to the
 * listener set through setOnDislikeItemClick, if there is one, and then always dismisses. The
 * dialog therefore closes even when no listener is set.
 */
package com.garvarel.qo.ad.view;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.garvarel.qo.R;

import java.util.List;

/**
 * Custom dislike dialog: lists the ad's filter words, and tapping one reports it and closes.
 */
public class DislikeDialog extends TTDislikeDialogAbstract {

    /**
     * Kept as given. Rows are built from it once, when the dialog is first created, so later
     * changes to the list do not show.
     */
    private final List<FilterWord> mList;
    private OnDislikeItemClick mOnDislikeItemClick;

    public DislikeDialog(Context context, List<FilterWord> list) {
        super(context);
        this.mList = list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_dislike);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        initView();
    }

    /**
     * One TextView per filter word, in list order.
     */
    private void initView() {
        LinearLayout wordsLayout = findViewById(R.id.ll_dislike_words);
        // 12 dp in px, truncated: at density 2.75 this is 33.
        int padding = (int) (12 * getContext().getResources().getDisplayMetrics().density);
        for (FilterWord filterWord : mList) {
            TextView tvWord = new TextView(getContext());
            tvWord.setText(filterWord.getName());
            // With one argument, setTextSize is in sp.
            tvWord.setTextSize(15);
            tvWord.setPadding(padding, padding, padding, padding);
            tvWord.setOnClickListener(v -> {
                // Read at tap time, so the listener can be set even after the dialog is shown.
                if (mOnDislikeItemClick != null) {
                    mOnDislikeItemClick.onItemClick(filterWord);
                }
                dismiss();
            });
            wordsLayout.addView(tvWord, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public void setOnDislikeItemClick(OnDislikeItemClick onDislikeItemClick) {
        mOnDislikeItemClick = onDislikeItemClick;
    }

    /**
     * Gets the filter word the user tapped.
     */
    public interface OnDislikeItemClick {
        void onItemClick(FilterWord filterWord);
    }
}
