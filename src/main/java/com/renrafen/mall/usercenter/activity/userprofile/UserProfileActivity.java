/*
 * Profile screen that lists the user's profile entries. It reloads them from the presenter on
 * every resume and after any update result. showUserProfile rebuilds the list as an avatar row
 * plus rows with a title and a value; only editable rows get an arrow and a click listener. A
 * click dispatches on the row's key to a nickname, email or gender route, a birth date picker, or
 * a dialog to take or pick a photo. The photo steps all use one cache file: a camera capture
 * (request 2) goes to cropping, while picture selection goes straight on, and both end in request
 * 3, which shows and uploads that file.
 */
package com.renrafen.mall.usercenter.activity.userprofile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrafen.mall.ambersdk.common.Logger;
import com.renrafen.mall.baselib.router.AmberRouteBuilder;
import com.renrafen.mall.baselib.util.PermissionGuide;
import com.renrafen.mall.uibase.activity.BaseActivity;
import com.renrafen.mall.uiwidget.dimen.DensityUtils;
import com.renrafen.mall.uiwidget.dimen.ResourceUtils;
import com.renrafen.mall.usercenter.R;
import com.renrafen.mall.usercenter.bean.userprofile.UserProfile;
import com.renrafen.mall.usercenter.bean.userprofile.UserProfileUpdateResult;
import com.renrafen.mall.usercenter.presenter.UserProfilePresenter;
import com.renrafen.mall.usercenter.view.UserProfileView;
import com.bumptech.glide.Glide;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import java.io.File;
import java.util.List;

/**
 * 用户资料
 */
@NBSInstrumented
public class UserProfileActivity extends BaseActivity<UserProfilePresenter> implements UserProfileView,
        View.OnClickListener {

    @BindView(R.id.list)
    LinearLayout mListLayout;

    /**
     * Set when showUserProfile builds the avatar row. The list must have held an avatar row before
     * loadAvatar runs.
     */
    private ImageView avatarView;
    /**
     * Empty until onCreate sets it. Every photo step builds its File from getCacheDir() and this
     * name.
     */
    private String photoFileName = "";

    private void loadAvatar(String url) {
        // The image is requested at 58dp square, the same height as each list row, and cropped to
        // a circle; the placeholder shows while it loads.
        Glide.with(this).load(url).circleCrop().override(DensityUtils.dp2px(58.0f), DensityUtils.dp2px(58.0f))
                .placeholder(R.drawable.uc_mine_portrait_icon).into(avatarView);
    }

    /**
     * The listener is shared by the dialog's three entries and dismisses the dialog before
     * branching, so the cancel entry needs no branch of its own.
     */
    public void initProgressView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.uc_choose_profile_photo_dialog, null);
        final Dialog dialog = new Dialog(getContext());
        dialog.setContentView(view);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
                dialog.dismiss();
                int viewId = v.getId();
                if (viewId == R.id.item1) {
                    final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // Deletes any earlier file with the same name before the camera writes the new
                    // photo to the URI in EXTRA_OUTPUT.
                    presenter.deleteFile(getCacheDir().getAbsolutePath(), photoFileName);
                    final File localTempImgFile = new File(getCacheDir(), photoFileName);
                    // The camera app gets a URI for the cache file rather than a path and writes
                    // the image there, which is why onActivityResult never reads the result
                    // intent's data.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, AndPermission.getFileUri(getContext(), localTempImgFile));
                    // The first callback starts the capture with request code 2. The second either
                    // shows the permission guide or only logs, depending on hasAlwaysDeniedPermission.
                    AndPermission.with(getContext()).runtime()
                            .permission(Permission.Group.CAMERA, Permission.Group.STORAGE)
                            .onGranted(new Action<List<String>>() {
                                @Override
                                public void onAction(List<String> permissions) {
                                    startActivityForResult(intent, 2);
                                }
                            })
                            .onDenied(new Action<List<String>>() {
                                @Override
                                public void onAction(List<String> permissions) {
                                    if (AndPermission.hasAlwaysDeniedPermission(UserProfileActivity.this, permissions)) {
                                        PermissionGuide.INSTANCE.showDeniedDialog(UserProfileActivity.this, permissions);
                                    } else {
                                        Logger.error("###", ResourceUtils.getString(R.string.camera_rights_denied));
                                    }
                                }
                            })
                            .start();
                } else if (viewId == R.id.item2) {
                    Bundle bundles = new Bundle();
                    // The picker receives the same cache directory and file name that the request
                    // 3 branch of onActivityResult later reads and uploads.
                    bundles.putString("Upload_file_Path", getCacheDir().getAbsolutePath());
                    bundles.putString("Upload_file_Name", photoFileName);

                    AmberRouteBuilder builder = AmberRouteBuilder.open("ambermall://page/select_picture_activity");
                    builder.putExtras(bundles);
                    // The crop screen also returns with request code 3, so a picked picture skips
                    // cropping and goes straight to display and upload.
                    builder.setRequestCode(3);
                    builder.start(UserProfileActivity.this);
                }
            NBSActionInstrumentation.onClickEventExit();
            }
        };

        view.findViewById(R.id.item1).setOnClickListener(listener);
        view.findViewById(R.id.item2).setOnClickListener(listener);
        view.findViewById(R.id.cancel).setOnClickListener(listener);
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled or failed results are ignored, which leaves the current avatar in place.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 2:
                {
                    // Request 2 is the camera result. The captured file goes to the crop screen as
                    // a file URI, together with the same directory and name, and that screen's
                    // result comes back as request 3.
                    Uri uri = Uri.fromFile(new File(getCacheDir(), photoFileName));
                    Intent intent = new Intent(this, CropPictureActivity.class);
                    intent.putExtra("Pic_Uri", uri.toString());
                    intent.putExtra("Upload_file_Path", getCacheDir());
                    intent.putExtra("Upload_file_Name", photoFileName);
                    startActivityForResult(intent, 3);
                    break;
                }

                case 3: {
                    // Request 3 serves both the crop screen and the picture-selection route. It
                    // reads the shared file, for example cacheDir/uploadImage.jpg, shows it at
                    // once, and then uploads it.
                    String uri = new File(getCacheDir(), photoFileName).getAbsolutePath();
                    Logger.info("UserProfile", ResourceUtils.getString(R.string.the_local_picture_upload_address) + uri);
                    loadAvatar(uri);
                    presenter.uploadAvatar(uri);
                    break;
                }

                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
    NBSActionInstrumentation.onClickEventEnter(v, this);
        // The tag is the profile item stored in showUserProfile. Only editable rows carry this
        // listener, and a view without a tag does nothing.
        UserProfile.UserProfileItem userProfileItem = (UserProfile.UserProfileItem) v.getTag();
        if (userProfileItem != null) {
            switch (userProfileItem.getKey()) {
                case "nick_name":
                    Bundle bundles = new Bundle();
                    // The current value travels as the "nickname" extra, the key the nickname
                    // screen reads in its onCreate.
                    bundles.putString("nickname", userProfileItem.getValue());
                    AmberRouteBuilder builder = AmberRouteBuilder.open("ambermall://page/userinfo/username");
                    builder.putExtras(bundles);
                    builder.start(this);
                    break;
                case "avatar":
                    initProgressView();
                    break;
                case "email":
                    Bundle emailBundles = new Bundle();
                    emailBundles.putString("email", userProfileItem.getValue());
                    // Like the nickname route, this one starts with no request code, so changes
                    // show up here only through the reload in onResume.
                    AmberRouteBuilder emailBuilder = AmberRouteBuilder.open("ambermall://action/userinfo/email");
                    emailBuilder.putExtras(emailBundles);
                    emailBuilder.start(this);

                    break;
                case "birth_day": {
                    // Hands the current value to the presenter's birth date picker instead of
                    // opening another screen.
                    presenter.showBirthDatePicker(userProfileItem.getValue());
                    break;
                }
                case "gender":
                    Bundle bundleSex = new Bundle();
                    bundleSex.putString("gender", userProfileItem.getValue());
                    AmberRouteBuilder builderSex = AmberRouteBuilder.open("ambermall://page/userinfo/gender");
                    builderSex.putExtras(bundleSex);
                    // Request code 100 matches no case in onActivityResult, so an OK result falls
                    // into the default branch and the list refreshes through onResume.
                    builderSex.setRequestCode(100);
                    builderSex.start(this);
                    break;
                default:
                    break;
            }
        }
    NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(UserProfileActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uc_activity_user_profile);
        setTitle(R.string.uc_title_user_center);
        ButterKnife.bind(this);
        photoFileName = "uploadImage.jpg";

        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(UserProfileActivity.class.getName());
        super.onResume();
        // Reloading on every resume refreshes the list after returning from any screen started in
        // onClick.
        presenter.loadProfile();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public UserProfilePresenter createPresenter() {
        return new UserProfilePresenter(this);
    }

    @Override
    public void showProfileUpdateResult(UserProfileUpdateResult userProfileUpdateResult) {
        // The result's content is ignored; success or failure, the list is reloaded.
        presenter.loadProfile();
    }

    @Override
    public void showUserProfile(UserProfile userProfile) {
        // The rebuild is skipped once the screen is finishing or destroyed, since the profile can
        // arrive after the user has left.
        if (!isFinishing() && !isDestroyed()) {
            // The list is rebuilt from scratch each time, so rows never duplicate across reloads;
            // a null user_detail leaves the list empty.
            mListLayout.removeAllViews();
            if (userProfile.getUser_detail() != null) {
                for (UserProfile.UserProfileItem userProfileItem : userProfile.getUser_detail()) {
                    View item;
                    switch (userProfileItem.getKey()) {
                        case "avatar":
                            // The avatar row is kept in avatarView so that later photo results can
                            // redraw it.
                            item = getLayoutInflater().inflate(R.layout.uc_activity_profile_portrait_item, null);
                            avatarView = (ImageView) item.findViewById(R.id.image);
                            loadAvatar(userProfileItem.getValue());
                            break;
                        default:
                            item = getLayoutInflater().inflate(R.layout.uc_activity_profile_item, null);
                            TextView content = (TextView) item.findViewById(R.id.content);
                            // An empty value shows the not-set string in a different text color
                            // from a real value.
                            content.setTextColor(Color.parseColor(TextUtils.isEmpty(userProfileItem.getValue()) ? "#999999" : "#444444"));
                            content.setText(TextUtils.isEmpty(userProfileItem.getValue()) ? getString(R.string.uc_message_not_set) : userProfileItem.getValue());
                            // A read-only row has its arrow set to GONE below, so its value is
                            // pinned to the right edge in place of the arrow.
                            if (userProfileItem.getEditable() == 0) {
                                RelativeLayout.LayoutParams contentLayoutParams = (RelativeLayout.LayoutParams) content.getLayoutParams();
                                contentLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                            }
                            break;
                    }
                    TextView title = (TextView) item.findViewById(R.id.title);
                    title.setText(userProfileItem.getTitle());
                    View right = item.findViewById(R.id.right);
                    // Editable is tested against 1 for the arrow and listener but against 0 for
                    // alignment, so any other value gives a row that is neither clickable nor
                    // right-aligned.
                    right.setVisibility(userProfileItem.getEditable() == 1 ? View.VISIBLE : View.GONE);
                    item.setTag(userProfileItem);
                    if (userProfileItem.getEditable() == 1) {
                        item.setOnClickListener(this);
                    }
                    // Every row, the avatar row included, is 58dp tall, the same size requested
                    // for the avatar image.
                    LinearLayout.LayoutParams profileItemLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(58.0f));
                    mListLayout.addView(item, profileItemLayoutParams);
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key press before normal handling; the superclass decides the return value.
        NBSActionInstrumentation.onKeyDownAction(keyCode,UserProfileActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // The tracing calls bracket the superclass call, the same pattern as in onResume and
        // onStart.
        NBSAppInstrumentation.activityRestartBeginIns(UserProfileActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(UserProfileActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(UserProfileActivity.class.getName());
        super.onStop();
    }
}
