/** Stand-in for omoshiroilib's CameraPreviewActivity, the camera device with its renderer: a plain screen (stubs/, not the real library). */
package com.martin.ads.omoshiroilib.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * Opens no camera; it only says that it is the camera preview.
 */
public class CameraPreviewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView label = new TextView(this);
        label.setText("Camera preview (stand-in: no camera is opened)");
        setContentView(label);
    }
}
