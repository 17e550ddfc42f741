package com.renrafen.mall.usercenter.activity.userprofile;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrafen.mall.baselib.util.ToastUtils;
import com.renrafen.mall.uibase.activity.BaseActivity;
import com.renrafen.mall.uiwidget.dimen.DensityUtils;
import com.renrafen.mall.usercenter.R;
import com.renrafen.mall.usercenter.R2;
import com.renrafen.mall.usercenter.view.crop.ClipImageLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Crops the picture at "Pic_Uri" to the square under the frame and writes it as a JPEG to
 * "Upload_file_Path"/"Upload_file_Name", then returns RESULT_OK. The path arrives as a File or as a
 * String.
 */
public class CropPictureActivity extends BaseActivity {

    @BindView(R2.id.id_clipImageLayout)
    ClipImageLayout mClipImageLayout;

    private File outputFile;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uc_activity_crop_picture);
        ButterKnife.bind(this);
        setTitle(R.string.uc_crop_picture_title);

        String picUri = getIntent().getStringExtra("Pic_Uri");
        outputFile = new File(String.valueOf(getIntent().getSerializableExtra("Upload_file_Path")),
                String.valueOf(getIntent().getStringExtra("Upload_file_Name")));
        Bitmap bitmap = picUri == null ? null : decode(Uri.parse(picUri));
        if (bitmap == null) {
            ToastUtils.showShortResource(R.string.request_fail_try_latter);
            finish();
            return;
        }
        mClipImageLayout.setImageDrawable(new BitmapDrawable(getResources(), bitmap));

        setRightButton(getString(R.string.uc_confirm), 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveClip();
            }
        });
    }

    /**
     * Reads the picture at about screen size, so a camera photo does not fill the memory.
     */
    private Bitmap decode(Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            InputStream in = getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            int target = Math.max(1, DensityUtils.getScreenWidth());
            int sample = 1;
            while (Math.min(options.outWidth, options.outHeight) / (sample * 2) >= target) {
                sample *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            in = getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bitmap;
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    private void saveClip() {
        Bitmap clip = mClipImageLayout.getClipBitmap();
        if (clip == null) {
            return;
        }
        try {
            outputFile.getParentFile().mkdirs();
            OutputStream out = new FileOutputStream(outputFile);
            clip.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            setResult(Activity.RESULT_OK);
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.showShortResource(R.string.request_fail_try_latter);
            setResult(Activity.RESULT_CANCELED);
        }
        finish();
    }
}
