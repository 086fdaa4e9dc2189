/*
 * The whole screen works on one BigHeadBean, which holds the picked photo path, the badge drawable
 * id and the tag text. onCreate configures the image picker, wires the buttons and shows the bean
 * saved last time. A photo pick goes through ImageGridActivity and returns in onActivityResult,
 * and the icon buttons set the badge. save copies the tag text into the bean, composes the bitmap
 * and writes it out. Only after a successful write does it store the bean as JSON, so a failed
 * save keeps the previously stored bean.
 */
package com.garvarel.qo.bighead.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.garvarel.qo.R;
import com.garvarel.qo.ad.dialog.SaveDialog;
import com.garvarel.qo.bighead.bean.BigHeadBean;
import com.garvarel.qo.bighead.config.BHConstant;
import com.garvarel.qo.bighead.utils.BHSPUtils;
import com.garvarel.qo.bighead.utils.BitMapUtils;
import com.garvarel.qo.bighead.utils.GlideLoadPic;
import com.garvarel.qo.bighead.utils.ImagePickerUtils;
import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Avatar maker ("add V"): a photo from the image picker, a badge icon and a tag text are composed
 * by BitMapUtils.syntheticImg, saved to the pictures folder and remembered with BHSPUtils.
 */
public class BigHeaderActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView mIvPhoto;
    private ImageView mIvBadge;
    private EditText mEtTag;
    /**
     * Changed in place by every pick and icon tap, but persisted only by a successful save.
     */
    private BigHeadBean mBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_header);

        //图片选择器：单选，正方形裁剪，输出 900 与合成时照片的大小一致
        ImagePickerUtils.init();
        ImagePickerUtils.setOneSelected();
        ImagePickerUtils.setFocusLength(this, 280);
        ImagePickerUtils.setOutLength(900);

        mIvPhoto = findViewById(R.id.iv_bh_photo);
        mIvBadge = findViewById(R.id.iv_bh_badge);
        mEtTag = findViewById(R.id.et_bh_tag);
        findViewById(R.id.btn_bh_pick).setOnClickListener(this);
        findViewById(R.id.iv_bh_icon_1).setOnClickListener(this);
        findViewById(R.id.iv_bh_icon_2).setOnClickListener(this);
        findViewById(R.id.iv_bh_icon_3).setOnClickListener(this);
        findViewById(R.id.btn_bh_save).setOnClickListener(this);

        // 上次保存的 bean（JSON），没有时 "{}" 得到空 bean
        mBean = new Gson().fromJson(BHSPUtils.getBHBean(this, "{}"), BigHeadBean.class);
        GlideLoadPic.GlideToIV(mIvPhoto, mBean.getBHImgPath());
        GlideLoadPic.GlideToIV(mIvBadge, mBean.getBHIcon());
        mEtTag.setText(mBean.getBHTagTxt());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_bh_pick:
                // The result comes back to onActivityResult under this same request code.
                startActivityForResult(new Intent(this, ImageGridActivity.class), BHConstant.CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
                break;
            case R.id.iv_bh_icon_1:
                selectIcon(R.drawable.bh_icon_1);
                break;
            case R.id.iv_bh_icon_2:
                selectIcon(R.drawable.bh_icon_2);
                break;
            case R.id.iv_bh_icon_3:
                selectIcon(R.drawable.bh_icon_3);
                break;
            case R.id.btn_bh_save:
                save();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three checks are needed. Another request code, a cancel (any other result code) or a
        // missing intent all leave the bean untouched.
        if (requestCode == BHConstant.CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE
                && resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null) {
            //单选，取第一张
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            if (images != null && !images.isEmpty()) {
                mBean.setBHImgPath(images.get(0).path);
                GlideLoadPic.GlideToIV(mIvPhoto, mBean.getBHImgPath());
            }
        }
    }

    /**
     * 选择徽章
     *
     * @param iconId Drawable Id
     */
    private void selectIcon(int iconId) {
        mBean.setBHIcon(iconId);
        // The badge view shows the drawable at once. The bean keeps the id for composing and,
        // after a save, for the next launch.
        GlideLoadPic.GlideToIV(mIvBadge, iconId);
    }

    /**
     * Composes the picture and writes it as a PNG to the public pictures folder. A null picture
     * (no badge yet, or a photo that does not decode) is refused with a toast and nothing is kept.
     */
    private void save() {
        // The tag is read at save time, not on each edit, so the bean gets the text exactly as it
        // stands now.
        mBean.setBHTagTxt(mEtTag.getText().toString());
        Bitmap bitmap = BitMapUtils.syntheticImg(this, mBean);
        if (bitmap == null) {
            Toast.makeText(this, "请先选择照片和徽章", Toast.LENGTH_SHORT).show();
            return;
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The mkdirs result is ignored. If the folder cannot be made, opening the file below fails
        // and the IOException branch shows the error toast.
        dir.mkdirs();
        // The current milliseconds in the name give each save a new file instead of overwriting
        // the last one.
        File file = new File(dir, "bighead_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
            // Returning here skips storing the bean and showing the dialog.
            return;
        }
        Toast.makeText(this, "已保存到 " + file.getAbsolutePath(), Toast.LENGTH_LONG).show();
        //记住这次的 bean，下次打开时显示
        BHSPUtils.saveBHBean(this, new Gson().toJson(mBean));
        new SaveDialog(this, this).show();
    }
}
