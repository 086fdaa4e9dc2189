/*
 * Home screen. It shows the user and policy dialog until a first-start flag is stored, and fills a
 * two-column grid with six filter images. Its buttons open settings, the camera preview (after
 * camera and microphone permission), the big-head editor and the sticker album, and the banner
 * opens the news list. Back needs a second press within 2 seconds, which opens an exit
 * confirmation. onDestroy clears pending handler messages and tells both ad helpers to destroy
 * their ads.
 */
package com.garvarel.qo.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.analog.lib.baseui.activity.BaseActivity;
import com.camera.sticker.camera.ui.AlbumActivity;
import com.garvarel.qo.R;
import com.garvarel.qo.ad.dialog.ExitDialog;
import com.garvarel.qo.ad.dialog.UserPolicyDialog;
import com.garvarel.qo.ad.helper.BannerHelper;
import com.garvarel.qo.ad.helper.ScreenHelper;
import com.garvarel.qo.ad.util.Constants;
import com.garvarel.qo.ad.util.SharedPreUtils;
import com.garvarel.qo.bighead.activity.BigHeaderActivity;
import com.garvarel.qo.ui.adapter.BianmeiAdapter;
import com.martin.ads.omoshiroilib.ui.CameraPreviewActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class Main2Activity extends BaseActivity {
    private static int REQUEST_CAMERA = 1;
    private static int REQUEST_GALLERY = 2;
    private static final String TAG = "MainActivity";
    private List<Integer> mIvList = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private BianmeiAdapter mBianmeiAdapter;
    private Timer mBannerTimer;
    private ImageView mBanner;
    /**
     * Message 1 re-runs the policy-dialog check. It is the only case handled.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    showUserAndPolicyDialog();
                    break;


            }
        }
    };

    /**
     * Static launcher that starts this screen from the given activity with a plain intent.
     */
    public static void startActivity(BaseActivity activity) {
        Intent i = new Intent(activity, Main2Activity.class);
        activity.startActivity(i);
    }

    @Override
    protected void initView(View view) {
        //禁止滑动关闭
        setSwipeBackEnable(false);
        mBanner = (ImageView) findView(R.id.banner);
        showUserAndPolicyDialog();
        //设置按钮
        findView(R.id.iv_setting).setOnClickListener(v -> {
             startActivity(new Intent(mActivity,SettingActivity.class));
        });

        findView(R.id.ll_take_photo).setOnClickListener(v -> {
            requestPermissions();
        });

        findView(R.id.ll_add_v).setOnClickListener(v -> {
            startActivity(new Intent(mActivity, BigHeaderActivity.class));
        });

        findView(R.id.ll_paster).setOnClickListener(v->{
            startActivity(new Intent(mActivity, AlbumActivity.class));
        });

        // Banner clicks go to onClick below, while the other views use lambdas.
        mBanner.setOnClickListener(this);
        mRecyclerView = (RecyclerView) findView(R.id.recycler);
        initAdapter();
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first for every click, and the switch then adds the banner's action.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.banner:
                startActivity(new Intent(this, NewsActivity.class));
                break;
        }
    }

    /**
     * Six filter drawables fill a 2-column grid, so three rows. The item view cache size equals
     * the item count (6), so every item view can stay cached instead of being rebound. The list is
     * appended to, so this must run only once per activity.
     */
    private void initAdapter() {
        mIvList.add(R.drawable.filter_1);
        mIvList.add(R.drawable.filter_2);
        mIvList.add(R.drawable.filter_3);
        mIvList.add(R.drawable.filter_4);
        mIvList.add(R.drawable.filter_5);
        mIvList.add(R.drawable.filter_6);
        GridLayoutManager manager=new GridLayoutManager(this,2);
        mRecyclerView.setLayoutManager(manager);
        mBianmeiAdapter = new BianmeiAdapter(this, mIvList);
        mRecyclerView.setItemViewCacheSize(mIvList.size());
        mRecyclerView.setAdapter(mBianmeiAdapter);
    }

    //权限申请
    private void requestPermissions() {
        String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        // RxPermissions emits one Boolean that is true only when every listed permission is
        // granted.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(permissions)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            startActivity(new Intent(Main2Activity.this, CameraPreviewActivity.class));
                        } else {
                            showToast("权限获取失败，可能会导致程序运行异常！");
                            // Each denial shows the toast and asks again while the system still
                            // prompts; after "never ask again" it shows no rationale and asking stops.
                            if (ActivityCompat.shouldShowRequestPermissionRationale(Main2Activity.this, Manifest.permission.CAMERA)
                                    || ActivityCompat.shouldShowRequestPermissionRationale(Main2Activity.this, Manifest.permission.RECORD_AUDIO)) {
                                requestPermissions();
                            }
                        }
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main2;
    }

    /**
     * IS_FIRST_START is read with default false, so the dialog shows until true is stored under
     * that key. The dialog's callback posts message 1 after 2000 ms, and the dialog shows again
     * then if the flag is still false.
     */
    private void showUserAndPolicyDialog() {
        boolean isFirstStart = SharedPreUtils.getInstance().getBoolean(Constants.IS_FIRST_START, false);
        if (!isFirstStart) {
            new UserPolicyDialog(this, () -> {
                mHandler.sendEmptyMessageDelayed(1, 2000);
            }).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ScreenHelper.create(this).destroyAd();
        BannerHelper.create(this).destroyAd();
        // Removing all messages stops a pending dialog re-check from running after the activity is
        // destroyed.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        // Nulling after cancel keeps a later call from cancelling the timer twice.
        if (mBannerTimer != null) {
            mBannerTimer.cancel();
            mBannerTimer = null;
        }
    }

    /**
     * Time of the last back press that showed the toast. Starting at 0 makes the first press
     * always show the toast, since the current time is far above 2000.
     */
    private long firstTime = 0;

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Example: a press at 10,000 ms shows the toast and sets firstTime to 10,000. A press at
        // 11,500 is 1,500 apart, which is not over 2,000, so the exit dialog opens. firstTime is
        // not updated there, so another press before 12,000 opens it again. Both branches return
        // true, so the base class never sees these back presses.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            long secondTime = System.currentTimeMillis();
            if (secondTime - firstTime > 2000) {                                         //如果两次按键时间间隔大于2秒，则不退出
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                firstTime = secondTime;//更新firstTime
                return true;
            } else {                                                    //两次按键小于2秒时，弹出退出确认框
                new ExitDialog(this, new ExitDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        // The activity closes only when the user confirms in the exit dialog.
                        finish();
                    }
                }).show();
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);

    }
}
