/*
 * Runs the picture flow in two or three activity round trips. getByAlbum or getByCamera starts the
 * source, and the caller forwards every onActivityResult here with the same crop parameters. With
 * crop enabled, that first forward starts the crop and returns null, and the path arrives only on
 * the CROP result. All three working files sit in one directory under fixed names, so each pick
 * overwrites the previous one.
 */
package com.shopping.core.mediaselector;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.talbelia.apemancore.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Takes a picture from the album (request 17) or the camera (request 18) and, when asked, hands it
 * to the system crop (request 19). onActivityResult turns those results into a local file path.
 * Files are shared with the other apps through the FileProvider "<package>.fileprovider".
 */
public class PictureSelectUtils {
    /**
     * The caller must pass the result's request code unchanged, since the switch in
     * onActivityResult dispatches on these values.
     */
    public static final int GET_BY_ALBUM = 17;
    public static final int GET_BY_CAMERA = 18;
    public static final int CROP = 19;

    /** The crop output; its name is the one UserInfoActivity looks for under the crop storage path. */
    private static final String CROP_FILE = "ApemanCrop_croptemp.jpg";
    /**
     * The camera writes its full-size image into this file, and the album copy goes to the next
     * one.
     */
    private static final String CAMERA_FILE = "ApemanCamera_temp.jpg";
    private static final String ALBUM_FILE = "ApemanAlbum_temp.jpg";

    /**
     * The directory is created if missing; the returned File is only a location and need not exist
     * yet.
     */
    private static File file(String name) {
        File dir = new File(FileUtils.getRootPath());
        dir.mkdirs();
        return new File(dir, name);
    }

    private static Uri uriOf(Activity activity, File file) {
        // FileProvider throws IllegalArgumentException if this authority is not declared, or if
        // the file lies outside the provider's configured paths.
        return FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
    }

    public static void getByAlbum(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, GET_BY_ALBUM);
    }

    public static void getByCamera(Activity activity) {
        Uri uri = uriOf(activity, file(CAMERA_FILE));
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The uri is also put in ClipData so that the read/write grant flags reach the camera app
        // for the EXTRA_OUTPUT target.
        intent.setClipData(ClipData.newRawUri("", uri));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, GET_BY_CAMERA);
    }

    /**
     * @return the path of the picture ready for use, or null when nothing came back or the picture
     * went on to the crop (its result then arrives under CROP)
     */
    public static String onActivityResult(Activity activity, int requestCode, int resultCode, Intent data,
                                          boolean cropEnabled, int w, int h, int aspectX, int aspectY) {
        // A cancel from any of the three steps, the crop included, ends here with null.
        if (resultCode != Activity.RESULT_OK) return null;
        switch (requestCode) {
            case GET_BY_ALBUM: {
                if (data == null || data.getData() == null) return null;
                Uri uri = data.getData();
                if (cropEnabled) {
                    crop(activity, uri, w, h, aspectX, aspectY);
                    return null;
                }
                // The picked content uri is not a file path, so its bytes are copied into a file
                // this class controls.
                File out = file(ALBUM_FILE);
                return copy(activity, uri, out) ? out.getAbsolutePath() : null;
            }
            case GET_BY_CAMERA: {
                File photo = file(CAMERA_FILE);
                // With EXTRA_OUTPUT set, the camera returns no image data; the written file is the
                // only evidence of a capture.
                if (!photo.exists()) return null;
                if (cropEnabled) {
                    // The camera file is handed to the crop as a FileProvider uri, so the grants
                    // in crop can cover it.
                    crop(activity, uriOf(activity, photo), w, h, aspectX, aspectY);
                    return null;
                }
                return photo.getAbsolutePath();
            }
            case CROP: {
                File out = file(CROP_FILE);
                // crop deletes this file before starting, so its presence means the crop activity
                // wrote it.
                return out.exists() ? out.getAbsolutePath() : null;
            }
            default:
                return null;
        }
    }

    private static void crop(Activity activity, Uri source, int w, int h, int aspectX, int aspectY) {
        File out = file(CROP_FILE);
        // The old output is removed so that a stale crop cannot pass the existence check under
        // CROP.
        out.delete();
        Uri outUri = uriOf(activity, out);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        ClipData clip = ClipData.newRawUri("", source);
        // Both the source and the output uri go into ClipData so that the grant flags cover
        // reading one and writing the other.
        clip.addItem(new ClipData.Item(outUri));
        intent.setClipData(clip);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        intent.putExtra("outputX", w);
        intent.putExtra("outputY", h);
        intent.putExtra("scale", true);
        // The cropped image goes to outUri rather than back as a bitmap extra.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        activity.startActivityForResult(intent, CROP);
    }

    private static boolean copy(Activity activity, Uri uri, File out) {
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            // openInputStream may return null; nothing is copied then, though the empty output
            // file has already been created.
            if (in == null) return false;
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) os.write(buf, 0, n);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
