/** Stand-in for the Tencent ad SDK's NativeExpressAD: loads placeholder native express ads (stubs/, not the real SDK). */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * loadAD(count) posts onNoAD for an empty posId, else onADLoaded with count placeholder views.
 */
public class NativeExpressAD {

    private static final String TAG = "NativeExpressAD";
    /** Error code given for an empty posId. */
    private static final int ERROR_NO_POS_ID = 5004;

    private final Context context;
    private final ADSize adSize;
    private final String posId;
    private final NativeExpressADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public NativeExpressAD(Context context, ADSize adSize, String appId, String posId, NativeExpressADListener listener) {
        this.context = context;
        this.adSize = adSize;
        this.posId = posId;
        this.listener = listener;
        Log.i(TAG, "created appId = " + appId + " posId = " + posId);
    }

    /**
     * The placeholder plays no video; the option is accepted and not kept.
     */
    public void setVideoOption(VideoOption videoOption) {
    }

    public void loadAD(int count) {
        Log.i(TAG, "loadAD " + count);
        handler.post(() -> {
            if (TextUtils.isEmpty(posId)) {
                Log.i(TAG, "onNoAD: no posId");
                listener.onNoAD(new AdError(ERROR_NO_POS_ID, "no posId"));
                return;
            }
            List<NativeExpressADView> views = new ArrayList<>();
            // This stub always hands back exactly count views, where the SDK's answer from its
            // server may hold fewer ads than asked for.
            for (int i = 0; i < count; i++) {
                views.add(new NativeExpressADView(context, adSize, listener, handler));
            }
            Log.i(TAG, "onADLoaded " + views.size());
            listener.onADLoaded(views);
        });
    }

    public interface NativeExpressADListener {
        void onNoAD(AdError adError);

        void onADLoaded(List<NativeExpressADView> list);

        void onRenderFail(NativeExpressADView view);

        void onRenderSuccess(NativeExpressADView view);

        void onADExposure(NativeExpressADView view);

        void onADClicked(NativeExpressADView view);

        void onADClosed(NativeExpressADView view);

        void onADLeftApplication(NativeExpressADView view);

        void onADOpenOverlay(NativeExpressADView view);

        void onADCloseOverlay(NativeExpressADView view);
    }
}
