// Stand-in for esafirm ImagePicker's camera-only picker (com.esafirm.imagepicker.features.cameraonly): takes one photo with the system camera.
package com.esafirm.imagepicker.features.cameraonly;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.esafirm.imagepicker.features.ImagePicker;

import java.io.File;

public class ImagePickerCameraOnly {
    private String imageDirectory = "Camera";

    public ImagePickerCameraOnly imageDirectory(String directory) {
        imageDirectory = directory;
        return this;
    }

    /** The photo goes to a new file under the app's Pictures folder; the picker's result reads it back. */
    public void start(Activity activity) {
        File pictures = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File dir = new File(pictures != null ? pictures : activity.getFilesDir(), imageDirectory);
        dir.mkdirs();
        File photo = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        ImagePicker.setPendingCameraFile(activity, photo);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
        activity.startActivityForResult(intent, ImagePicker.RC_IMAGE_PICKER);
    }
}
