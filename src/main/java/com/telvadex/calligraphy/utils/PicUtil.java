/*
 * Gets images from the gallery or the camera and turns the activity result into a file path.
 * openPhoto and openCamera start the system screens with PHOTO_CODE and CAMERA_CODE. The activity
 * passes its onActivityResult arguments here; a gallery pick is copied to photo.jpg, a capture is
 * already in camera.jpg, both under OverallData.penDataDir, and either can be downscaled into a
 * new jpg through BitmapUtil. myPhoto separately lists gallery images, newest first.
 */
package com.telvadex.calligraphy.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.telvadex.calligraphy.entity.PhotoEntity;
import com.telvadex.calligraphy.overall.OverallData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 相册与拍照
 */
public class PicUtil {

    public static final int PHOTO_CODE = 201;
    public static final int CAMERA_CODE = 202;

    private static File getCameraFile() {
        return new File(OverallData.penDataDir, "camera.jpg");
    }

    /**
     * 手机相册中的图片,新的在前
     */
    public static List<PhotoEntity> myPhoto(Context context) {
        List<PhotoEntity> photoEntities = new ArrayList<>();
        // Only _ID and DATA are queried, so column 0 is the id and column 1 the file path in the
        // loop below.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) return photoEntities;
        while (cursor.moveToNext()) {
            PhotoEntity photoEntity = new PhotoEntity();
            photoEntity.setId(cursor.getString(0));
            photoEntity.setPath(cursor.getString(1));
            photoEntities.add(photoEntity);
        }
        cursor.close();
        return photoEntities;
    }

    public static void openPhoto(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, PHOTO_CODE);
    }

    public static void openCamera(Activity activity) {
        File file = getCameraFile();
        file.getParentFile().mkdirs();
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, CAMERA_CODE);
    }

    /**
     * 返回选择或拍摄的图片路径,不是图片结果时返回null;isCompress为true时缩小到800像素以内另存为jpg
     */
    public static String onActivityResult(Activity activity, int requestCode, int resultCode, Intent data, boolean isCompress) {
        // Cancelled results and unknown request codes return null, so callers can pass every
        // activity result here without filtering.
        if (resultCode != Activity.RESULT_OK) return null;
        File file;
        try {
            if (requestCode == CAMERA_CODE) {
                // The camera has already written to camera.jpg through EXTRA_OUTPUT, so no copy is
                // needed; each new capture overwrites the previous one.
                file = getCameraFile();
            } else if (requestCode == PHOTO_CODE && data != null && data.getData() != null) {
                // The picked content Uri need not be a readable file path, so its bytes are copied
                // to photo.jpg, replacing the previous pick.
                file = new File(OverallData.penDataDir, "photo.jpg");
                file.getParentFile().mkdirs();
                InputStream in = activity.getContentResolver().openInputStream(data.getData());
                FileOutputStream out = new FileOutputStream(file);
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                out.close();
                in.close();
            } else {
                return null;
            }
        } catch (Exception e) {
            LogUtils.i("选择图片", "报错" + e.getMessage());
            return null;
        }
        // Without compression, the path of camera.jpg or photo.jpg itself is returned, so the next
        // pick or capture overwrites that file.
        if (!isCompress) return file.getAbsolutePath();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode only reads the dimensions into options and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int sampleSize = 1;
        // sampleSize doubles until the longer side divided by it is at most 800. For a 4000x3000
        // photo, 4000, 2000 and 1000 are all too large and 500 is not, so sampleSize becomes 8 and
        // the bitmap is about 500x375. A file that cannot be decoded leaves the sizes at -1, so
        // the loop never runs and the next decode returns null.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > 800) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) return null;
        // A timestamped name keeps earlier compressed copies from being overwritten; an empty path
        // from BitmapUtil.saveBitmap becomes null.
        String path = BitmapUtil.saveBitmap(bitmap, OverallData.penDataDir, "head_" + System.currentTimeMillis() + ".jpg", 80);
        return TextUtils.isEmpty(path) ? null : path;
    }
}
