/** Stand-in for the Pangolin ad SDK's express ad behind TTNativeExpressAd: a placeholder "AD" view with a close mark (a multiplication sign) for dislike (stubs/, not the real SDK). */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * render() posts onRenderSuccess with the placeholder view; the view reports onAdShow once
 * attached to a window and onAdClicked when tapped. Tapping its close mark (a multiplication
 * sign) shows the custom dislike dialog if one was set, else tells the dislike callback the
 * first filter word.
 */
class PlaceholderExpressAd implements TTNativeExpressAd {

    private static final String TAG = "PlaceholderExpressAd";

    private final Handler handler;
    private final float width;
    private final float height;
    private final FrameLayout adView;
    private final List<FilterWord> filterWords = new ArrayList<>();
    private ExpressAdInteractionListener listener;
    private TTDislikeDialogAbstract dislikeDialog;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private boolean shown;
    private boolean destroyed;

    /**
     * width and height are the accepted size in dp; 0 means not given (full width, own height).
     */
    PlaceholderExpressAd(Context context, Handler handler, float width, float height) {
        this.handler = handler;
        this.width = width;
        this.height = height;
        filterWords.add(new FilterWord("1", "Not interested"));
        filterWords.add(new FilterWord("2", "Seen it too often"));

        float density = context.getResources().getDisplayMetrics().density;
        adView = new FrameLayout(context);
        adView.setLayoutParams(new ViewGroup.LayoutParams(
                width > 0 ? Math.round(width * density) : ViewGroup.LayoutParams.MATCH_PARENT,
                height > 0 ? Math.round(height * density) : ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView label = PlaceholderAdNative.adLabel(context, Color.rgb(0xFF, 0x98, 0x00));
        label.setOnClickListener(v -> {
            Log.i(TAG, "onAdClicked");
            if (listener != null) {
                listener.onAdClicked(adView, getInteractionType());
            }
        });
        adView.addView(label, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        TextView close = new TextView(context);
        close.setText("\u00D7");
        close.setTextColor(Color.WHITE);
        close.setTextSize(18);
        close.setPadding(16, 0, 16, 0);
        close.setOnClickListener(v -> onDislikeTapped());
        adView.addView(close, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END));

        adView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (shown) {
                    return;
                }
                shown = true;
                handler.post(() -> {
                    Log.i(TAG, "onAdShow");
                    if (listener != null) {
                        listener.onAdShow(adView, getInteractionType());
                    }
                });
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    private void onDislikeTapped() {
        if (dislikeDialog != null) {
            Log.i(TAG, "dislike: showing the custom dialog");
            dislikeDialog.show();
        } else if (dislikeCallback != null) {
            Log.i(TAG, "dislike: onSelected " + filterWords.get(0).getName());
            dislikeCallback.onSelected(0, filterWords.get(0).getName());
        }
    }

    @Override
    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void render() {
        // Rendering always succeeds here and passes the accepted size back unchanged, 0 included
        // when none was set; this stub never calls onRenderFail, which the SDK calls when
        // rendering fails.
        handler.post(() -> {
            if (destroyed) {
                return;
            }
            Log.i(TAG, "onRenderSuccess " + width + " x " + height);
            if (listener != null) {
                listener.onRenderSuccess(adView, width, height);
            }
        });
    }

    /**
     * Takes the view off its parent and drops the listeners; a pending render is not reported.
     */
    @Override
    public void destroy() {
        Log.i(TAG, "destroy");
        destroyed = true;
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        listener = null;
        dislikeDialog = null;
        dislikeCallback = null;
    }

    @Override
    public List<FilterWord> getFilterWords() {
        return filterWords;
    }

    @Override
    public void setDislikeDialog(TTDislikeDialogAbstract dialog) {
        dislikeDialog = dialog;
    }

    @Override
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        // The activity is dropped: with no custom dialog set, a tap on the close mark reports the
        // first filter word at once, while the SDK shows its own dislike dialog in that activity
        // and lets the user choose.
        dislikeCallback = callback;
    }

    @Override
    public int getInteractionType() {
        return PlaceholderAdNative.INTERACTION_TYPE_LANDING_PAGE;
    }

    /**
     * Kept for nothing: the placeholder is not a download ad.
     */
    @Override
    public void setDownloadListener(TTAppDownloadListener listener) {
    }
}
