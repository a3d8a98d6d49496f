/*
 * Exercises UserInfoActivity and what it starts: MediaSelectorActivity for the avatar,
 * ModifyNicknameActivity, ModifyPasswdActivity and the logout confirmation. Profile tests sign in
 * first and open the profile with a small PNG as its "avator" extra. Screens started for a result
 * are built by hand from the captured intent. The test plays the outside apps itself: it answers
 * the album pick with a file URI, writes the cropped file where the crop intent points, and feeds
 * the results back with receiveResult. Saved changes are read back from UserManager's stored user.
 */
package com.talbelia.shopping.ui.user;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import com.shopping.core.mediaselector.MediaSelectorActivity;
import com.shopping.core.permission.AppPermissions;
import com.shopping.core.user.UserManager;
import com.shopping.serviceApi.UserInfo;
import com.talbelia.apemancore.utils.FileUtils;
import com.talbelia.shopping.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile and what it leads to: avatar, nickname, password, logout. */
public class UserInfoActivityTest extends UserScreenHarness {

    /**
     * An 8x8 ARGB bitmap compressed to PNG bytes: small but decodable, used as the avatar and as
     * the picked and cropped images.
     */
    private static byte[] png() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * Signs in, then opens the profile with the avatar bytes that the Mine tab passes the same
     * way.
     */
    private static UserInfoActivity openProfile(String phone, String password) {
        signIn(phone, password);
        return start(UserInfoActivity.class, new Intent(app(), UserInfoActivity.class).putExtra("avator", png()));
    }

    @Test
    public void profileShowsAccountNicknameAndAvatar() {
        UserInfoActivity profile = openProfile("13850000051", "secret1");
        assertEquals("13850000051", profile.st_account.getRightString());
        assertEquals("用户0051", profile.st_nikename.getRightString());
        assertNotNull(profile.st_avatar.getRightIconIV().getDrawable());
    }

    @Test
    public void albumPictureBecomesTheAvatar() throws Exception {
        UserInfoActivity profile = openProfile("13850000052", "secret1");
        List<String> told = new ArrayList<>();
        // Records the avatar URLs reported to listeners, so the upload's notification can be
        // compared with the stored URL.
        UserManager.getDefault().addUserInfoUpdateCallbackListener(new UserManager.UserInfoUpdateCallbackListener() {
            @Override public void avatorUpdate(String url, String path) { told.add(url); }
            @Override public void nickUpdate(String nickname) { }
        });
        // Granted up front so no permission answer is needed, unlike the denied test below.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);

        profile.st_avatar.performClick();
        ShadowActivity.IntentForResult selector = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(MediaSelectorActivity.class.getName(), selector.intent.getComponent().getClassName());
        // The for-result start is only recorded, so the selector is built from the captured intent
        // and set up here.
        MediaSelectorActivity media = Robolectric.buildActivity(MediaSelectorActivity.class, selector.intent).setup().get();
        click("从相册选择");
        Intent album = shadowOf(media).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, album.getAction());
        File picture = new File(app().getFilesDir(), "picked.png");
        try (OutputStream out = new FileOutputStream(picture)) {
            out.write(png());
        }
        // Plays the gallery: the picked picture is written to a real file and returned as its file
        // URI.
        shadowOf(media).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        Intent crop = shadowOf(media).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // the crop app writes the picture to the file behind the output URI, in the app's picture folder
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Only the output URI's last path segment is used, joined to FileUtils.getRootPath().
        try (OutputStream out = new FileOutputStream(new File(FileUtils.getRootPath(), output.getLastPathSegment()))) {
            out.write(png());
        }
        // The crop answers with no data, so the selector has to find the image at the output
        // location.
        shadowOf(media).receiveResult(crop, Activity.RESULT_OK, null);
        // The selector's close marks the end of the upload.
        waitFor("the upload", media::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(media).getResultCode());
        String path = shadowOf(media).getResultIntent().getStringExtra("image_Path");
        assertTrue(new File(path).exists());
        String url = ((UserInfo) UserManager.getDefault().getUser()).getPhoto();
        // The stored URL must lie under the test server's photo path, and the listener must have
        // been given the same URL first.
        assertTrue(url, url.startsWith("http://localhost:8765/photo/"));
        assertEquals(url, told.get(0));
        freshSession();
        // The URL must survive freshSession.
        assertEquals("kept for the next start", url, ((UserInfo) UserManager.getDefault().getUser()).getPhoto());

        Drawable before = profile.st_avatar.getRightIconIV().getDrawable();
        // The selector's result is handed back to the profile, which keeps the path in
        // userPhotopath and shows the new picture; the picture is detected by drawable identity.
        shadowOf(profile).receiveResult(selector.intent, Activity.RESULT_OK, shadowOf(media).getResultIntent());
        assertEquals(path, profile.userPhotopath);
        waitFor("the new avatar shown", () -> profile.st_avatar.getRightIconIV().getDrawable() != before);
    }

    @Test
    public void deniedAlbumPermissionSaysSoAndCloses() {
        MediaSelectorActivity media = start(MediaSelectorActivity.class);
        click("从相册选择");
        // One denial per entry, answered under request code 104 as if the system had replied.
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        media.onRequestPermissionsResult(104, AppPermissions.OPEN_ALUMB_PERMISSIONS, denied);
        // The refusal is explained in a toast that mentions storage permissions, and the selector
        // closes.
        assertTrue(toast().contains("storage permissions"));
        assertTrue(media.isFinishing());
    }

    @Test
    public void nicknameIsSavedAndTheScreenCloses() throws Exception {
        UserInfoActivity profile = openProfile("13850000053", "secret1");
        profile.st_nikename.performClick();
        ModifyNicknameActivity nick = (ModifyNicknameActivity) follow(nextStarted());
        EditText edit = nick.findViewById(R.id.edit);
        assertEquals("用户0053", edit.getText().toString());
        // Spaces around the name are trimmed before saving, so the stored nickname has none.
        edit.setText(" 小红 ");
        click("保存");
        waitFor("the nickname saved", nick::isFinishing);
        assertEquals("小红", ((UserInfo) UserManager.getDefault().getUser()).getNick());
    }

    @Test
    public void passwordIsChanged() throws Exception {
        UserInfoActivity profile = openProfile("13850000054", "secret1");
        profile.st_passwd.performClick();
        ModifyPasswdActivity passwd = (ModifyPasswdActivity) follow(nextStarted());
        passwd.ex_old_extend.setText("secret1");
        passwd.ex_new_extend.setText("secret2");
        click("确认修改");
        waitFor("the password changed", passwd::isFinishing);
        // The stored user's password is updated to the new one.
        assertEquals("secret2", ((UserInfo) UserManager.getDefault().getUser()).getPasswd());
    }

    @Test
    public void wrongOldPasswordShowsTheServersMessage() {
        signIn("13850000055", "secret1");
        ModifyPasswdActivity passwd = start(ModifyPasswdActivity.class);
        passwd.ex_old_extend.setText("wrong1");
        passwd.ex_new_extend.setText("secret2");
        click("确认修改");
        waitFor("the answer", () -> "原密码错误".equals(toast()));
        assertFalse(passwd.isFinishing());
        // The server's message appears, the screen stays open, and the stored password remains
        // secret1.
        assertEquals("secret1", ((UserInfo) UserManager.getDefault().getUser()).getPasswd());
    }

    @Test
    public void logoutAsksThenClearsTheSession() {
        UserInfoActivity profile = openProfile("13850000056", "secret1");
        // The first click opens a confirmation with the same label; the second click, on the
        // dialog's button, performs the logout.
        click("退出登录");
        assertTrue(shows("确定要退出登录吗？"));
        click("退出登录");
        waitFor("the logout", profile::isFinishing);
        assertNull(UserManager.getDefault().getUser());
        // After the logout the profile closes and LoginActivity is started.
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }
}
