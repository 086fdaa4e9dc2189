/** Replaces the RxPermissions library: asks for runtime permissions through a headless fragment (stubs/, not the original library). */
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Asks for permissions on behalf of an activity. The answer comes through one headless fragment
 * per activity, so several requests may be in flight at once.
 */
public class RxPermissions {

    private static final String TAG = "RxPermissions";

    private final FragmentActivity mActivity;

    public RxPermissions(FragmentActivity activity) {
        mActivity = activity;
    }

    /**
     * Emits true at once when every permission is already granted. Otherwise asks the system and,
     * when it answers, emits whether all were granted and completes.
     */
    public Observable<Boolean> request(String... permissions) {
        // Unlike the RxPermissions library, which asks the system only when the returned
        // Observable is subscribed, this stub asks at once; the answer goes to a PublishSubject,
        // so it reaches only subscribers that are already there when the system replies.
        boolean allGranted = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
            }
        }
        if (allGranted) {
            return Observable.just(true);
        }
        return getFragment().request(permissions);
    }

    private PermissionsFragment getFragment() {
        FragmentManager fm = mActivity.getSupportFragmentManager();
        PermissionsFragment fragment = (PermissionsFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionsFragment();
            // Added at once, so that the fragment can ask the system straight away.
            fm.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    /**
     * Headless fragment that sends the requests and hands each answer to its own subject.
     */
    public static class PermissionsFragment extends Fragment {

        private final SparseArray<PublishSubject<Boolean>> mSubjects = new SparseArray<>();
        private int mNextRequestCode = 1;

        Observable<Boolean> request(String[] permissions) {
            // The support library only passes on request codes of 16 bits.
            int requestCode = mNextRequestCode;
            mNextRequestCode = mNextRequestCode % 0xffff + 1;
            PublishSubject<Boolean> subject = PublishSubject.create();
            mSubjects.put(requestCode, subject);
            requestPermissions(permissions, requestCode);
            return subject;
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            PublishSubject<Boolean> subject = mSubjects.get(requestCode);
            if (subject == null) {
                return;
            }
            mSubjects.remove(requestCode);
            // An empty answer means the request was cancelled.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            subject.onNext(granted);
            subject.onComplete();
        }
    }
}
