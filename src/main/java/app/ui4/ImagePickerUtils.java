/*
 * Two static helpers for picked images. The first resolves an image's content Uri to a file path
 * by querying its _data column. The second requests the camera permission and, once it is granted,
 * starts either the camera screen or the image picker through the launcher's registered result
 * launcher. If permission is denied or a rationale is requested, nothing is launched and no
 * callback is made.
 */
package app.ui4;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.nguyenhoanglam.imagepicker.ui.camera.CameraActivity;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePickerActivity;

import java.util.Objects;

import com.nguyenhoanglam.imagepicker.model.Image;
import com.nguyenhoanglam.imagepicker.model.ImagePickerConfig;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePickerLauncher;
import kotlin.jvm.internal.Intrinsics;

public final class ImagePickerUtils {
    /**
     * loadInBackground runs the query synchronously on the calling thread. Any of these ends in an
     * exception rather than a null result: the provider returns no cursor, the cursor lacks the
     * _data column, or the value is null.
     */
    public static final String getRealPathFromUri(Image image, Context context) {
        Uri uri = image.getUri();
        Intrinsics.checkNotNullParameter(uri, "uri");
        String[] proj = {"_data"};

        androidx.loader.content.CursorLoader loader = new androidx.loader.content.CursorLoader(context);
        loader.setUri(uri);
        loader.setProjection(proj);
        Cursor cursor = loader.loadInBackground();
        Intrinsics.checkNotNull(cursor);
        try {
            int column_index = cursor.getColumnIndexOrThrow("_data");
            cursor.moveToFirst();
            String path = cursor.getString(column_index);
            Intrinsics.checkNotNullExpressionValue(path, "cursor.getString(columnIndex)");
            return path;
        } finally {
            cursor.close();
        }

    }

    /**
     * launcher is the receiver. config is passed unchanged to the started activity as the
     * ImagePickerConfig extra and also decides which screen opens.
     */
    public static final void launchCameraOrPicker(ImagePickerLauncher launcher, Context context, ImagePickerConfig config) {
        Intrinsics.checkNotNullParameter(launcher, "<this>");
        Dexter.withContext(context)
                .withPermission("android.permission.CAMERA")
                .withListener(new PermissionListener() {
                                  @Override
                                  public void onPermissionGranted(PermissionGrantedResponse response) {
                                      ImagePickerLauncher pickerLauncher = launcher;
                                      ImagePickerConfig pickerConfig = config;
                                      Objects.requireNonNull(pickerLauncher);
                                      Intrinsics.checkNotNullParameter(pickerConfig, "config");
                                      // The intent uses the launcher's own context, not the
                                      // context given for the permission check.
                                      Context launchContext = pickerLauncher.getContext().invoke();
                                      Intent intent;
                                      if (pickerConfig.isCameraOnly()) {
                                          intent = new Intent(launchContext, CameraActivity.class);
                                          // This flag is added only to the camera-only intent; the
                                          // picker intent is started without extra flags.
                                          intent.addFlags(65536);
                                      } else {
                                          intent = new Intent(launchContext, ImagePickerActivity.class);
                                      }

                                      intent.putExtra("ImagePickerConfig", pickerConfig);
                                      // The result is delivered to whatever callback was
                                      // registered with the launcher's result launcher.
                                      pickerLauncher.getResultLauncher().launch(intent);
                                  }

                                  // Denial is ignored, so nothing opens and the caller is not
                                  // told.
                                  @Override
                                  public void onPermissionDenied(
                                          PermissionDeniedResponse response) {
                                  }

                                  // The token is left untouched, so no rationale is shown and the
                                  // picker does not open from this path.
                                  @Override
                                  public void onPermissionRationaleShouldBeShown(
                                          PermissionRequest permission,
                                          PermissionToken token) {
                                  }
                              }
                ).check();
    }

}
