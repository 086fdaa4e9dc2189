/** Stand-in for the Tencent ad SDK's NativeExpressADView: one native express ad, a placeholder "AD" (stubs/, not the real SDK). */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * render() puts the placeholder in and posts onRenderSuccess(this); the view reports
 * onADExposure once attached to a window and onADClicked when tapped.
 */
public class NativeExpressADView extends FrameLayout {

    private static final String TAG = "NativeExpressADView";
    /** Height in dp used for AUTO_HEIGHT. */
    private static final int AUTO_HEIGHT_DP = 120;

    private final ADSize adSize;
    private final NativeExpressAD.NativeExpressADListener listener;
    private final Handler handler;
    private boolean exposed;

    NativeExpressADView(Context context, ADSize adSize, NativeExpressAD.NativeExpressADListener listener, Handler handler) {
        super(context);
        this.adSize = adSize;
        this.listener = listener;
        this.handler = handler;
    }

    public void render() {
        float density = getResources().getDisplayMetrics().density;
        TextView label = new TextView(getContext());
        label.setText("AD");
        label.setTextColor(Color.WHITE);
        label.setTextSize(24);
        label.setGravity(Gravity.CENTER);
        label.setBackgroundColor(Color.rgb(0x9C, 0x27, 0xB0));
        label.setOnClickListener(v -> {
            Log.i(TAG, "onADClicked");
            listener.onADClicked(this);
        });
        removeAllViews();
        // AUTO_HEIGHT gets a fixed height of AUTO_HEIGHT_DP in this stub, where the SDK sizes the
        // ad's height to its content.
        addView(label, new LayoutParams(
                adSize.getWidth() > 0 ? Math.round(adSize.getWidth() * density) : ViewGroup.LayoutParams.MATCH_PARENT,
                Math.round((adSize.getHeight() > 0 ? adSize.getHeight() : AUTO_HEIGHT_DP) * density)));
        handler.post(() -> {
            Log.i(TAG, "onRenderSuccess");
            listener.onRenderSuccess(this);
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (exposed) {
            return;
        }
        exposed = true;
        handler.post(() -> {
            Log.i(TAG, "onADExposure");
            listener.onADExposure(this);
        });
    }
}
