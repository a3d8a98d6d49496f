/*
 * Runs a transparent screen with no content of its own that lets the user pick an avatar image by
 * camera or album and then uploads it. render shows the choice dialog. Each choice goes through
 * the permission check, which either opens the source at once or requests permissions;
 * onRequestPermissionsResult then resumes the same choice by its request code. The picked image
 * returns in onActivityResult and is cropped through PictureSelectUtils when the crop fields read
 * in initView allow it. It is then uploaded, and success stores the new photo URL on the user and
 * returns the local path to the caller.
 */
package com.shopping.core.mediaselector;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.talbelia.apemancore.net.callback.HttpRequestCallback;
import com.talbelia.fastdev.utils.BarModeColorUtils;
import com.talbelia.fastdev.widget.toast.ToastHelper;
import com.shopping.core.R;
import com.shopping.core.base.BaseCoreActivity;
import com.shopping.core.dialogFactory.UpdateAvatorDialog;
import com.shopping.core.permission.AppPermissions;
import com.shopping.core.serviceApi.ServiceApiManager;
import com.shopping.serviceApi.UploadPhotoBean;
import com.shopping.serviceApi.UserInfo;


public class MediaSelectorActivity extends BaseCoreActivity {
    /**
     * Intent extra keys read in initView, letting a caller control cropping, the crop output size
     * and the crop aspect ratio.
     */
    public static final String ENABLE_CROP = "enable_crop";
    public static final String CROP_HEIGHT = "crop_Height";
    public static final String CROP_WIDTH = "crop_width";
    public static final String RATIO_WIDTH = "ratio_Width";
    public static final String RATIO_HEIGHT = "ratio_Height";
    /**
     * The request code also records the pending action, because the same code passed to
     * requestPermissions picks camera or album when the result arrives.
     */
    private static final int REQUEST_CAMERA_PERMISSION_CODE = 103;
    private static final int REQUEST_OPEN_ALUMB_PERMISSIONS_CODE = 104;
    /**
     * Defaults from initView are crop on, 200 by 200 output and a 1:1 ratio. They are passed
     * unchanged to PictureSelectUtils.onActivityResult.
     */
    private boolean mCropEnabled;
    private int mCropWidth;
    private int mCropHeight;
    private int mRatioWidth;
    private int mRatioHeight;

    @Override
    protected void beforeSetContent() {
        // Only KitKat and later get the layout flags that let content draw behind the status bar,
        // while every version still gets setTransparentForWindow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        setTransparentForWindow(this);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        // An empty layout, so the only visible UI is the dialog from render over the transparent
        // window.
        return R.layout.activity_empty;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mCropEnabled = getIntent().getBooleanExtra(ENABLE_CROP, true);
        mCropWidth = getIntent().getIntExtra(CROP_WIDTH, 200);
        mCropHeight = getIntent().getIntExtra(CROP_HEIGHT, 200);
        mRatioWidth = getIntent().getIntExtra(RATIO_WIDTH, 1);
        mRatioHeight = getIntent().getIntExtra(RATIO_HEIGHT, 1);
    }

    @Override
    protected void renderTheme() {
        BarModeColorUtils.setStatusTextColor(themeFactory.getStatuBarUseDart(), activity);
    }

    @Override
    public void render() {
        UpdateAvatorDialog dialog = new UpdateAvatorDialog();
        dialog.show(this, getSupportFragmentManager(), new UpdateAvatorDialog.OnClickListenerCallback() {
            @Override
            public void onTakePhoto() {
                checkOpenAlbumCameraPremission(REQUEST_CAMERA_PERMISSION_CODE);
            }

            @Override
            public void onChooseAlbum() {
                checkOpenAlbumCameraPremission(REQUEST_OPEN_ALUMB_PERMISSIONS_CODE);

            }

            @Override
            public void onCancel() {
                // Cancelling closes the screen without setting a result, with no enter animation
                // and activity_out as the exit animation.
                finish();
                overridePendingTransition(0, R.anim.activity_out);
            }
        });

    }

    private void openAlbum() {
        PictureSelectUtils.getByAlbum(this);
    }

    private void checkOpenAlbumCameraPremission(int requestPermissionCode) {
        // When the album permissions are already held, the request code only selects the action
        // and nothing is requested.
        if (AppPermissions.haveOpenAlbumPerm(context)) {
            if (requestPermissionCode == REQUEST_CAMERA_PERMISSION_CODE) {
                openCamera();
            } else if (requestPermissionCode == REQUEST_OPEN_ALUMB_PERMISSIONS_CODE) {
                openAlbum();
            }
            return;
        }
        // Each permission that is denied and for which the system suggests a rationale, meaning
        // the user refused it earlier, shows a toast and sets shouldTip.
        boolean shouldTip = false;

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                shouldTip = true;
                ToastHelper.showLong(context, "you have cutdown the permission");
            }
        }

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
                    Manifest.permission.READ_EXTERNAL_STORAGE)) {
                shouldTip = true;
                ToastHelper.showLong(context, "you have cutdown the permission");
            }
        }

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
                    Manifest.permission.CAMERA)) {
                shouldTip = true;
                ToastHelper.showLong(context, "you have cutdown the permission");
            }
        }

        // If any rationale case was hit, the permissions are not requested again and the screen
        // stays open. Otherwise the system request runs and is answered in
        // onRequestPermissionsResult with the same code.
        if (shouldTip) {
            ToastHelper.showLong(context, "you have cutdown the permission");
            return;
        }
        ActivityCompat.requestPermissions(activity, AppPermissions.OPEN_ALUMB_PERMISSIONS, requestPermissionCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        int length = grantResults.length;
        switch (requestCode) {
            case REQUEST_CAMERA_PERMISSION_CODE: {
                // Only the count and the last grant result are tested, and the count is compared
                // first, so grantResults[length - 1] is read only when the counts match. For
                // example, an array as long as OPEN_ALUMB_PERMISSIONS whose final entry is
                // PERMISSION_GRANTED opens the camera, while a shorter or empty array finishes the
                // screen with a toast.
                if (length == AppPermissions.OPEN_ALUMB_PERMISSIONS.length && grantResults[length - 1] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                    return;
                }
                deniedTofinish("You have denied the Lumora app permission to open camera. To use it again, please open it in the system-related settings.");
                break;
            }
            case REQUEST_OPEN_ALUMB_PERMISSIONS_CODE:
                if (length == AppPermissions.OPEN_ALUMB_PERMISSIONS.length && grantResults[length - 1] == PackageManager.PERMISSION_GRANTED) {
                    openAlbum();
                    return;
                }
                deniedTofinish("You have denied the Lumora app permission to get storage permissions. To use it again, please open it in the system-related settings.");
                break;
            // Other request codes are handled only by the base class call above.
            default:
                return;
        }
    }

    /**
     * Shows the reason as a long toast and closes the screen without setting a result.
     */
    private void deniedTofinish(String tip) {
        ToastHelper.showLong(context, tip);
        finish();
    }


    public void openCamera() {
        PictureSelectUtils.getByCamera(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick or crop calls finish, but finish only schedules the close, so execution
        // still continues into PictureSelectUtils.onActivityResult below.
        if (resultCode == RESULT_CANCELED) {
            if (requestCode == PictureSelectUtils.GET_BY_ALBUM || requestCode == PictureSelectUtils.GET_BY_CAMERA || requestCode == PictureSelectUtils.CROP) {
                finish();
            }
        }
        // Returns the final image path, cropping first when mCropEnabled is set, and a null or
        // empty path ends the method without uploading.
        final String picturePath = PictureSelectUtils.onActivityResult(
                this,
                requestCode,
                resultCode,
                data,
                mCropEnabled,
                mCropWidth,
                mCropHeight,
                mRatioWidth,
                mRatioHeight
        );

        if (TextUtils.isEmpty(picturePath)) {
            return;
        }
        // requesting shows the loading view, and both success and error dismiss it and finish the
        // screen.
        ServiceApiManager.getInstance().uploadPhoto(picturePath, new HttpRequestCallback<UploadPhotoBean>() {
            @Override
            public void requesting() {
                showLoading("");
            }

            @Override
            public void requestSuccess(UploadPhotoBean bean) {
                ToastHelper.showShort(context, "上传头像成功");

                // The user record is read, given the server's photo URL and stored back before
                // listeners are told, so they get the new URL together with the local path.
                UserInfo userInfo = userManager.getUser();

                String photoUrl = bean.getPhotoUrl();

                userInfo.setPhoto(photoUrl);
                userManager.setUser(userInfo);

                userManager.callbackUserPhotoUpdated(photoUrl, picturePath);

                dismissLoading();

                // The caller receives the local file path under image_Path, not the uploaded URL.
                setResult(RESULT_OK, new Intent().putExtra("image_Path", picturePath));
                MediaSelectorActivity.this.finish();
            }

            @Override
            public void requestError(int errorCode, String errorMsg) {
                // No result is set on failure, so the caller gets the Activity default of
                // RESULT_CANCELED.
                dismissLoading();
                ToastHelper.showShort(context, "上传头像失败\n" + "code: " + errorCode + "\n" + "errorMsg: " + errorMsg);

                MediaSelectorActivity.this.finish();
            }
        });
    }

    /**
     * Network and event hooks are empty, so this screen ignores them.
     */
    @Override
    public void netDisConnected() {

    }

    @Override
    public void netReConnected(int netType, String netName) {

    }

    @Override
    public void recvRxEvents(Object event) {

    }

    @Override
    public Object initPresenter() {
        // This screen uses no presenter.
        return null;
    }
}
