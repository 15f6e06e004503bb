/*
 * Loads cover bitmaps from the app's assets and saves a drawable resource as a JPEG in the
 * external DCIM folder. saveImage requests the storage permission group through XXPermissions with
 * a PermissionCallback. Once every requested permission is granted, it decodes the resource and
 * hands the bitmap to a worker thread. That thread writes the file through saveImageToGallery,
 * which picks its folder with getDCIM, and then shows a toast with the outcome. One shared
 * instance is reached through getInstance, and the asset manager is held statically.
 */
package com.rentavio.meowword.other;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.util.Log;

import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.rentavio.meowword.App;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class FileUtils {

    private static String TAG = "FileUtils";
    /**
     * Read once, when the class is first loaded, so App.mApplication must already be set by then.
     */
    private static final AssetManager mAsset = App.mApplication.getAssets();
    private FileUtils(){}
    /**
     * Holder idiom: INSTANCE is built on the first call to getInstance, and JVM class
     * initialisation makes sure it is built exactly once.
     */
    private static class SingletonHolder {
        private final static FileUtils INSTANCE = new FileUtils();
    }

    public static final FileUtils getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Decodes assets/cover/<fileSign>.png. Returns null when the asset cannot be opened, and also
     * when BitmapFactory cannot decode the stream.
     */
    public Bitmap getAssetsCover(String fileSign){
        Bitmap image = null;
        try {

            InputStream istr = mAsset.open("cover/"+fileSign+".png");
            BitmapFactory.Options options = new BitmapFactory.Options();
            image = BitmapFactory.decodeStream(istr,null,options);
            istr.close();

        } catch (IOException e) {
            Log.e(TAG, "getImageFromAssetsFile: Could not get assets ",e );
        }
        return image;
    }

    /**
     * res is a drawable resource id. Nothing is saved unless every requested storage permission is
     * granted; denials go to PermissionCallback.onDenied.
     */
    public void saveImage(Activity activity,int res) {
        XXPermissions.with(activity).permission(Permission.Group.STORAGE)
                .request(new PermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all){
                            // Decoding runs on the callback's thread; only the file write and the
                            // toast move to the worker thread.
                            final Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(),res);
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    if (saveImageToGallery(bitmap,activity)){
                                        // This worker thread has no Looper, so one is prepared
                                        // before the toast. It is told to quit first, so loop()
                                        // runs only what is already queued and the thread ends.
                                        Looper.prepare();
                                        ToastUtils.show("保存成功");
                                        Looper.myLooper().quitSafely();
                                        Looper.loop();
                                    }else {
                                        Looper.prepare();
                                        ToastUtils.show("保存失败");
                                        Looper.myLooper().quitSafely();
                                        Looper.loop();
                                    }
                                }
                            }).start();

                        }
                    }
                });
    }

    /**
     * Returns false when opening or writing the file throws, otherwise the result of compress. The
     * name is the current millisecond time, e.g. <millis>.jpg.
     */
    private boolean saveImageToGallery(Bitmap bmp,Context context) {
        // 首先保存图片
        File appDir = new File(getDCIM());
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        boolean bool = true;
        try {
            // The compress result becomes the return value; flush and close come before the scan
            // request so the bytes are on disk when the scanner reads the file.
            FileOutputStream fos = new FileOutputStream(file);
            bool = bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();

            Uri uri = Uri.fromFile(file);
            // Asks the media scanner to index the new file so gallery apps can list it.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return bool;
    }

    /**
     * Uses an existing lowercase /dcim folder under external storage if there is one; otherwise it
     * uses /DCIM and creates it when absent. Returns an empty string when external storage is not
     * mounted or when the mkdir fails, e.g. a mounted card with no DCIM folder and a failed mkdir
     * gives "".
     */
    private String getDCIM() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) return "";
        String path = "";
        path=Environment.getExternalStorageDirectory().getPath() + "/dcim";
        File parentFile = new File(path);
        if (parentFile.exists()) {
            return path;
        }
        parentFile = new File(path=Environment.getExternalStorageDirectory().getPath() + "/DCIM");
        if (!parentFile.exists()) {
            boolean mkdir = parentFile.mkdir();
            if (!mkdir) return "";
        }
        return path;
    }
}
