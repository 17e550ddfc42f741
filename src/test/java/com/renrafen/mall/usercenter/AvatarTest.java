package com.renrafen.mall.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.renrafen.mall.AppTestSupport;
import com.renrafen.mall.usercenter.activity.userprofile.CropPictureActivity;
import com.renrafen.mall.usercenter.activity.userprofile.SelectPictureActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The avatar: the choose-photo dialog, the picture picker, the crop screen, the upload and the
 * profile showing the stored picture. Real bitmaps (native graphics), so the crop writes a JPEG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AvatarTest {
    @Before
    public void setUp() {
        AppTestSupport.pointAppAtStubServer();
        AppTestSupport.logIn(Uc.PHONE, "pass1234");
    }

    /** One picture in the device's media store. */
    public static class Photos extends ContentProvider {
        static File file;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns._ID});
            cursor.addRow(new Object[]{7L});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void avatarIsPickedCroppedUploadedAndShown() throws Exception {
        Photos.file = File.createTempFile("photo", ".png");
        Bitmap photo = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(Photos.file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Robolectric.setupContentProvider(Photos.class, "media");
        Uri picture = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(picture, () -> {
            try {
                return new FileInputStream(Photos.file);
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        });
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        Activity profile = UserProfileTest.profile();
        ((View) AppTestSupport.withText(profile, "Avatar").getParent()).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.item2).performClick();
        AppTestSupport.waitFor("picker", () -> shadowOf(profile).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult pick = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(SelectPictureActivity.class.getName(), pick.intent.getComponent().getClassName());
        SelectPictureActivity select = Robolectric.buildActivity(SelectPictureActivity.class, pick.intent).setup().get();
        GridView grid = select.findViewById(R.id.grid_view);
        AppTestSupport.waitFor("pictures", () -> grid.getAdapter().getCount() == 1);
        grid.performItemClick(null, 0, 0);

        ShadowActivity.IntentForResult crop = shadowOf(select).getNextStartedActivityForResult();
        CropPictureActivity cropper = Robolectric.buildActivity(CropPictureActivity.class, crop.intent).setup().get();
        cropper.findViewById(R.id.right).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        shadowOf(select).receiveResult(crop.intent, Activity.RESULT_OK, null);
        assertTrue(select.isFinishing());
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, new Intent());

        ViewGroup content = profile.findViewById(android.R.id.content);
        AppTestSupport.waitFor("upload", () -> content.getChildAt(content.getChildCount() - 1).getVisibility() == View.GONE);
        String avatar = UserProfileTest.value(UserProfileTest.profile(), "Avatar");
        assertTrue(avatar, avatar.startsWith(AppTestSupport.server().baseUrl() + "img/avatar/"));
    }
}
