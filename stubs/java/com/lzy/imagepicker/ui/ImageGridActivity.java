/** Replaces lzy's imagepicker library: ImageGridActivity, the picker screen (stubs/, not the real library). */
package com.lzy.imagepicker.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.view.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Lists the device's pictures, newest first, in a three-column grid, and finishes with
 * ImagePicker.RESULT_CODE_ITEMS and EXTRA_RESULT_ITEMS: the picture tapped (cropped when crop is on),
 * or in multi mode the ones ticked when "完成" is tapped.
 */
public class ImageGridActivity extends AppCompatActivity {

    private static final int REQUEST_STORAGE = 1;
    private static final int REQUEST_CAMERA = 2;

    private final ImagePicker imagePicker = ImagePicker.getInstance();
    private final ArrayList<ImageItem> images = new ArrayList<>();
    private final ArrayList<ImageItem> selected = new ArrayList<>();
    private GridAdapter adapter;
    private Button btnDone;
    private File cameraFile;
    private int cellSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        if (imagePicker.isMultiMode()) {
            btnDone = new Button(this);
            btnDone.setOnClickListener(v -> finishWith(selected));
            root.addView(btnDone);
            updateDone();
        }
        cellSize = getResources().getDisplayMetrics().widthPixels / 3;
        adapter = new GridAdapter();
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> {
            ImageItem item = adapter.getItem(position);
            if (item == null)
                takePicture();
            else
                onImageTap(item);
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
            loadImages();
        else
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_STORAGE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_STORAGE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            loadImages();
    }

    /**
     * 查询设备图片，最新的在前
     */
    private void loadImages() {
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                ImageItem item = new ImageItem();
                item.path = cursor.getString(0);
                images.add(item);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 拍照，照片写入cameraFile
     */
    private void takePicture() {
        cameraFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "camera_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
            // The new photo goes first in the grid and counts as tapped.
            ImageItem item = new ImageItem();
            item.path = cameraFile.getAbsolutePath();
            images.add(0, item);
            onImageTap(item);
        }
    }

    /**
     * 单选：返回该图片（开启裁剪时返回裁剪后的图片）；多选：切换选中
     */
    private void onImageTap(ImageItem item) {
        if (!imagePicker.isMultiMode()) {
            ArrayList<ImageItem> result = new ArrayList<>();
            // Unlike the picker library, which opens its own crop screen where the frame can be
            // moved, this stub crops the middle of the picture straight away and shows no screen.
            result.add(imagePicker.isCrop() ? crop(item) : item);
            finishWith(result);
            return;
        }
        if (!selected.remove(item)) {
            if (selected.size() < imagePicker.getSelectLimit())
                selected.add(item);
            else
                Toast.makeText(this, "最多选择" + imagePicker.getSelectLimit() + "张图片", Toast.LENGTH_SHORT).show();
        }
        updateDone();
        adapter.notifyDataSetChanged();
    }

    private void updateDone() {
        btnDone.setText("完成(" + selected.size() + "/" + imagePicker.getSelectLimit() + ")");
        btnDone.setEnabled(!selected.isEmpty());
    }

    private void finishWith(ArrayList<ImageItem> items) {
        Intent data = new Intent();
        data.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items);
        setResult(ImagePicker.RESULT_CODE_ITEMS, data);
        finish();
    }

    /**
     * Crops the middle of the picture at focusWidth:focusHeight, scales it to outPutX x outPutY and
     * writes it to the cache dir (CIRCLE: transparent outside the circle, PNG). A picture that does
     * not decode comes back as it was.
     */
    private ImageItem crop(ImageItem item) {
        int outX = imagePicker.getOutPutX();
        int outY = imagePicker.getOutPutY();
        int focusWidth = imagePicker.getFocusWidth();
        int focusHeight = imagePicker.getFocusHeight();
        // Decode only as large as the output needs.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(item.path, options);
        options.inSampleSize = Math.max(1, Math.min(options.outWidth / outX, options.outHeight / outY));
        options.inJustDecodeBounds = false;
        Bitmap source = BitmapFactory.decodeFile(item.path, options);
        if (source == null)
            return item;

        // The largest focusWidth:focusHeight rectangle in the middle of the picture.
        int w = source.getWidth();
        int h = source.getHeight();
        int cropW = Math.min(w, h * focusWidth / focusHeight);
        int cropH = cropW * focusHeight / focusWidth;
        Rect src = new Rect((w - cropW) / 2, (h - cropH) / 2, (w + cropW) / 2, (h + cropH) / 2);

        boolean circle = imagePicker.getStyle() == CropImageView.Style.CIRCLE;
        Bitmap out = Bitmap.createBitmap(outX, outY, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        if (circle) {
            canvas.drawOval(new RectF(0, 0, outX, outY), paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        }
        canvas.drawBitmap(source, src, new Rect(0, 0, outX, outY), paint);
        source.recycle();

        File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + (circle ? ".png" : ".jpg"));
        try (FileOutputStream os = new FileOutputStream(file)) {
            out.compress(circle ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, os);
        } catch (IOException e) {
            return item;
        } finally {
            out.recycle();
        }
        ImageItem cropped = new ImageItem();
        cropped.path = file.getAbsolutePath();
        return cropped;
    }

    /**
     * 图片网格，拍照开启时第一格为"拍照"
     */
    private class GridAdapter extends BaseAdapter {

        private int cameraCells() {
            return imagePicker.isShowCamera() ? 1 : 0;
        }

        @Override
        public int getCount() {
            return cameraCells() + images.size();
        }

        /** The picture at position, or null for the camera cell. */
        @Override
        public ImageItem getItem(int position) {
            return position < cameraCells() ? null : images.get(position - cameraCells());
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageItem item = getItem(position);
            if (item == null) {
                TextView camera = new TextView(ImageGridActivity.this);
                camera.setLayoutParams(new AbsListView.LayoutParams(cellSize, cellSize));
                camera.setGravity(Gravity.CENTER);
                camera.setBackgroundColor(Color.DKGRAY);
                camera.setTextColor(Color.WHITE);
                camera.setText("拍照");
                return camera;
            }
            ImageView imageView;
            if (convertView instanceof ImageView) {
                imageView = (ImageView) convertView;
            } else {
                imageView = new ImageView(ImageGridActivity.this);
                imageView.setLayoutParams(new AbsListView.LayoutParams(cellSize, cellSize));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            imagePicker.getImageLoader().displayImage(ImageGridActivity.this, item.path, imageView, cellSize, cellSize);
            // Ticked pictures show faded.
            imageView.setAlpha(selected.contains(item) ? 0.4f : 1f);
            return imageView;
        }
    }
}
