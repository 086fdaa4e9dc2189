/*
 * One end-to-end Robolectric test of the badge editor. Saving with nothing chosen is refused. Then
 * a picked photo, a chosen badge and a typed tag must produce one PNG in the public Pictures
 * folder and a SaveDialog, and the tag must show again in a new activity. The photo pick is
 * answered by feeding ImagePicker's result intent straight back through receiveResult, so no
 * picker screen runs.
 */
package com.garvarel.qo;

import static android.os.Environment.DIRECTORY_PICTURES;
import static android.os.Environment.getExternalStoragePublicDirectory;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.widget.EditText;

import com.garvarel.qo.ad.dialog.SaveDialog;
import com.garvarel.qo.bighead.activity.BigHeaderActivity;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BigHeaderTest {

    @Test
    public void pickedPhotoBadgeAndTagAreSavedKeptAndShownAgain() throws Exception {
        BigHeaderActivity a = Robolectric.buildActivity(BigHeaderActivity.class).setup().get();
        File pics = getExternalStoragePublicDirectory(DIRECTORY_PICTURES);
        a.findViewById(R.id.btn_bh_save).performClick();
        // A refused save must write no file and show no dialog. pics.list() is null while the
        // folder does not yet exist.
        assertEquals("请先选择照片和徽章", ShadowToast.getTextOfLatestToast());
        assertTrue(pics.list() == null || pics.list().length == 0);
        assertNull(ShadowDialog.getLatestDialog());

        a.findViewById(R.id.btn_bh_pick).performClick();
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(ImageGridActivity.class.getName(), pick.getComponent().getClassName());
        File photo = new File(a.getCacheDir(), "photo.png");
        // A solid red 20×20 PNG in the cache dir serves as the picked photo, so its colour can be
        // found again in the output.
        Bitmap red = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageItem item = new ImageItem();
        item.path = photo.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        // RESULT_CODE_ITEMS with EXTRA_RESULT_ITEMS is the reply shape ImagePicker uses. Here it
        // carries the one item whose path points at that file.
        shadowOf(a).receiveResult(pick, ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        a.findViewById(R.id.iv_bh_icon_1).performClick();
        ((EditText) a.findViewById(R.id.et_bh_tag)).setText("大V");
        a.findViewById(R.id.btn_bh_save).performClick();

        File[] saved = pics.listFiles();
        assertEquals(1, saved.length);
        Bitmap png = BitmapFactory.decodeFile(saved[0].getPath());
        // The output is 1000×1000 although the photo has 20 pixels a side, so the photo was scaled
        // up. Its red covers the centre (500,500), while the point (20,20) near the corner is
        // white.
        assertEquals(1000, png.getWidth());
        assertEquals(1000, png.getHeight());
        assertEquals(Color.RED, png.getPixel(500, 500));
        assertEquals(Color.WHITE, png.getPixel(20, 20));
        // The band y 955–999, x 50–699 along the bottom must hold both pure white and near-black
        // pixels (each channel under 100), that is, dark marks drawn on white.
        int dark = 0, white = 0;
        for (int y = 955; y < 1000; y++) {
            for (int x = 50; x < 700; x++) {
                int p = png.getPixel(x, y);
                if (p == Color.WHITE) white++;
                else if (Color.red(p) < 100 && Color.green(p) < 100 && Color.blue(p) < 100) dark++;
            }
        }
        assertTrue(dark > 0 && white > 0);
        assertTrue(ShadowDialog.getLatestDialog() instanceof SaveDialog);
        // A fresh activity shows the tag typed earlier, so the tag is persisted and not only kept
        // in the old activity's view.
        a = Robolectric.buildActivity(BigHeaderActivity.class).setup().get();
        assertEquals("大V", ((EditText) a.findViewById(R.id.et_bh_tag)).getText().toString());
    }
}
