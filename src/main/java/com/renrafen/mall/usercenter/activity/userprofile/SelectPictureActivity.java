package com.renrafen.mall.usercenter.activity.userprofile;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrafen.mall.uibase.activity.BaseActivity;
import com.renrafen.mall.uiwidget.dimen.DensityUtils;
import com.renrafen.mall.usercenter.R;
import com.renrafen.mall.usercenter.R2;
import com.renrafen.mall.usercenter.adapter.SelectImageAdapter;
import com.renrafen.mall.usercenter.support.RecentImageTask;

import java.util.ArrayList;

/**
 * Grid of the device's recent pictures. The picked one goes through CropPictureActivity to
 * "Upload_file_Path"/"Upload_file_Name", and the crop's RESULT_OK is handed back to the caller.
 */
public class SelectPictureActivity extends BaseActivity {
    private static final int COLUMNS = 3;
    private static final int REQUEST_CROP = 1;

    @BindView(R2.id.grid_view)
    GridView gridView;

    private RecentImageTask imageTask;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uc_activity_select_picture);
        ButterKnife.bind(this);
        setTitle(R.string.uc_select_picture_title);

        final SelectImageAdapter adapter = new SelectImageAdapter(this, DensityUtils.getScreenWidth() / COLUMNS);
        gridView.setNumColumns(COLUMNS);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Uri uri = (Uri) adapter.getItem(position);
                Intent intent = new Intent(SelectPictureActivity.this, CropPictureActivity.class);
                intent.putExtra("Pic_Uri", uri.toString());
                intent.putExtra("Upload_file_Path", getIntent().getStringExtra("Upload_file_Path"));
                intent.putExtra("Upload_file_Name", getIntent().getStringExtra("Upload_file_Name"));
                startActivityForResult(intent, REQUEST_CROP);
            }
        });

        imageTask = new RecentImageTask(this);
        imageTask.setListener(new RecentImageTask.ResultListener() {
            @Override
            public void onImagesLoaded(ArrayList<Uri> imageUris) {
                adapter.setUris(imageUris).notifyDataSetChanged();
            }
        });
        imageTask.execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CROP && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (imageTask != null) {
            imageTask.setCancelled(true);
        }
    }
}
