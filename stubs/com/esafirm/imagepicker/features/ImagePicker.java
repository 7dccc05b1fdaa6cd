// Stand-in for esafirm ImagePicker (com.esafirm.imagepicker.features): opens the system image chooser or camera and reads back the picked image.
package com.esafirm.imagepicker.features;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.esafirm.imagepicker.features.cameraonly.ImagePickerCameraOnly;
import com.esafirm.imagepicker.model.Image;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class ImagePicker {
    public static final int RC_IMAGE_PICKER = 553;
    private static Context appContext;
    private static File pendingCameraFile;
    private final Activity activity;
    private boolean single;

    private ImagePicker(Activity activity) {
        this.activity = activity;
    }

    public static ImagePicker create(Activity activity) {
        return new ImagePicker(activity);
    }

    public static ImagePickerCameraOnly cameraOnly() {
        return new ImagePickerCameraOnly();
    }

    public static void setPendingCameraFile(Context context, File file) {
        appContext = context.getApplicationContext();
        pendingCameraFile = file;
    }

    /** The system chooser always returns right after the pick, so every mode behaves as GALLERY_ONLY. */
    public ImagePicker returnMode(ReturnMode returnMode) {
        return this;
    }

    public ImagePicker single() {
        single = true;
        return this;
    }

    /**
     * Unlike the library, which opens its own gallery screen, this stub launches the system
     * ACTION_GET_CONTENT chooser and clears any pending camera file.
     */
    public void start() {
        appContext = activity.getApplicationContext();
        pendingCameraFile = null;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE).putExtra(Intent.EXTRA_ALLOW_MULTIPLE, !single);
        activity.startActivityForResult(intent, RC_IMAGE_PICKER);
    }

    public static boolean shouldHandle(int requestCode, int resultCode, Intent data) {
        return requestCode == RC_IMAGE_PICKER && resultCode == Activity.RESULT_OK
                && (data != null || pendingCameraFile != null);
    }

    /** The picked images as files: a camera photo as taken, a chosen content: image copied into the cache. */
    public static List<Image> getImages(Intent data) {
        List<Image> images = new ArrayList<>();
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data == null ? null : data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            String path = toFile(uri);
            if (path != null) images.add(new Image(path));
        }
        if (images.isEmpty() && pendingCameraFile != null && pendingCameraFile.exists()) {
            images.add(new Image(pendingCameraFile.getPath()));
        }
        return images;
    }

    public static Image getFirstImageOrNull(Intent data) {
        List<Image> images = getImages(data);
        return images.isEmpty() ? null : images.get(0);
    }

    private static String toFile(Uri uri) {
        if ("file".equals(uri.getScheme())) return uri.getPath();
        if (appContext == null) return null;
        File copy = new File(appContext.getCacheDir(), "picked_" + System.currentTimeMillis() + "_" + uri.getLastPathSegment());
        try (InputStream in = appContext.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            if (in == null) return null;
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return copy.getPath();
        } catch (IOException e) {
            return null;
        }
    }
}
