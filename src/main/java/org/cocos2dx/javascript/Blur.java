/*
 * Loads an image from a local path on the UI thread, takes its bitmap, and writes it back as a
 * quality-30 JPEG named after the source file plus a fixed suffix. The two blur entry points
 * shrink the bitmap and run a RenderScript blur of radius 25 before saving into the app's external
 * Download folder, then pass the saved path to the script engine on the GL thread. The shot entry
 * point saves the bitmap unblurred into a folder under DCIM, asks the media scanner to index it
 * and shows a short toast instead of calling the script side. The output name depends only on the
 * source's base name, so repeated calls for one source overwrite the same file.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class Blur {
    private String PATH_PREFIX = "file://";
    /**
     * Added after the base name of every saved image, in both output folders; getSuffix exposes it
     * to callers.
     */
    private String BLUR_SUFFIX = "_blur.jpg";
    
    
    /**
     * Loading, blurring and writing all run inside one UI-thread task; if the file cannot be read
     * or decoded, nothing is saved and the script side is not called.
     */
    public void blurImageToSave(final AppActivity appActivity, final String url) {
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String imagePath = PATH_PREFIX + url;
                // The view only holds the drawable; the cast below throws ClassCastException if
                // decoding yields anything other than a BitmapDrawable.
                ImageView imageView = new ImageView(appActivity);
                Drawable drawable = LoadImageFromWebOperations(imagePath);
                if(drawable != null) {
                    imageView.setImageDrawable(drawable);
                    Bitmap bitmap = ((BitmapDrawable)imageView.getDrawable()).getBitmap();
                    if(bitmap != null) {
                        bitmap = blurImage(appActivity, bitmap);
                        saveBitmap(appActivity, bitmap, url);
                    }
                }
            }
        });

    }
    
    /**
     * Same flow as blurImageToSave but uses blurImageHead, which keeps about 40% of each side
     * instead of 12.5%, so the saved image is larger and less coarse.
     */
    public void blurImageToSaveHead(final AppActivity appActivity, final String url) {
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String imagePath = PATH_PREFIX + url;
                ImageView imageView = new ImageView(appActivity);
                Drawable drawable = LoadImageFromWebOperations(imagePath);
                if(drawable != null) {
                    imageView.setImageDrawable(drawable);
                    Bitmap bitmap = ((BitmapDrawable)imageView.getDrawable()).getBitmap();
                    if(bitmap != null) {
                        bitmap = blurImageHead(appActivity, bitmap);
                        saveBitmap(appActivity, bitmap, url);
                    }
                }
            }
        });
    }
    
    
    
    /**
     * Saves the decoded bitmap as it is, through saveBitmap1, with no blur and no script callback.
     */
    public void blurImageToSaveShot(final AppActivity appActivity, final String url) {
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String imagePath = PATH_PREFIX + url;
                ImageView imageView = new ImageView(appActivity);
                Drawable drawable = LoadImageFromWebOperations(imagePath);
                if(drawable != null) {
                    imageView.setImageDrawable(drawable);
                    Bitmap bitmap = ((BitmapDrawable)imageView.getDrawable()).getBitmap();
                    if(bitmap != null) {
                        saveBitmap1(appActivity, bitmap, url);
                    }
                }
            }
        });
    }

    

    /**
     * Same pipeline as blurImage with a scale ratio of 1.0, so the bitmap keeps its size.
     */
    private Bitmap blurImageShot(Context context, Bitmap inputBitmap) {
        float blurRadius = 0.0f;
        float scaleRatio = 1.0f;
        System.out.println("origin size:" + inputBitmap.getWidth() + "*" + inputBitmap.getHeight());
        int width = Math.round(inputBitmap.getWidth() * scaleRatio);
        int height = Math.round(inputBitmap.getHeight() * scaleRatio);

        Bitmap inputBmp = Bitmap.createScaledBitmap(inputBitmap, width, height, false);
        RenderScript rs = RenderScript.create(context);
        System.out.println("scale size:" + inputBmp.getWidth() + "*" + inputBmp.getHeight());
        Allocation input = Allocation.createFromBitmap(rs,inputBmp);
        Allocation  output = Allocation.createTyped(rs,input.getType());

        ScriptIntrinsicBlur scriptIntrinsicBlur = ScriptIntrinsicBlur.create(rs,Element.U8_4(rs));
        scriptIntrinsicBlur.setInput(input);
        scriptIntrinsicBlur.setRadius(blurRadius); // 设置模糊度
        scriptIntrinsicBlur.forEach(output);
        output.copyTo(inputBmp);
        rs.destroy();
        return inputBmp;
    }
    
    /**
     * Shrinks by 0.405 and then blurs with radius 25; for a 400×300 input, round(162.0) and
     * round(121.5) give a 162×122 result, and that reduced size is what gets saved.
     */
    private Bitmap blurImageHead(Context context, Bitmap inputBitmap) {
        float blurRadius = 25.0f;
        float scaleRatio = 0.405f;
        System.out.println("origin size:" + inputBitmap.getWidth() + "*" + inputBitmap.getHeight());
        int width = Math.round(inputBitmap.getWidth() * scaleRatio);
        int height = Math.round(inputBitmap.getHeight() * scaleRatio);

        // With filter false the scaling picks the nearest pixels rather than interpolating; the
        // blur afterwards hides the blockiness.
        Bitmap inputBmp = Bitmap.createScaledBitmap(inputBitmap, width, height, false);
        RenderScript rs = RenderScript.create(context);
        System.out.println("scale size:" + inputBmp.getWidth() + "*" + inputBmp.getHeight());
        // The output allocation copies the input's type, so copyTo below writes back into a bitmap
        // of exactly the same size and format.
        Allocation input = Allocation.createFromBitmap(rs,inputBmp);
        Allocation  output = Allocation.createTyped(rs,input.getType());

        ScriptIntrinsicBlur scriptIntrinsicBlur = ScriptIntrinsicBlur.create(rs,Element.U8_4(rs));
        scriptIntrinsicBlur.setInput(input);
        scriptIntrinsicBlur.setRadius(blurRadius); // 设置模糊度
        scriptIntrinsicBlur.forEach(output);
        output.copyTo(inputBmp);
        // The context is destroyed only after copyTo, since the pixels must be out of the
        // allocation first.
        rs.destroy();
        return inputBmp;
    }

    /**
     * Shrinks to one eighth before blurring, so a fixed radius of 25 covers eight times as much of
     * the original picture; 1080×1920 becomes 135×240. A side under 4 pixels rounds to 0 (3 ×
     * 0.125 = 0.375), and createScaledBitmap rejects a zero size with IllegalArgumentException.
     */
    private Bitmap blurImage(Context context, Bitmap inputBitmap) {
        float blurRadius = 25.0f;
        float scaleRatio = 0.125f;
        System.out.println("origin size:" + inputBitmap.getWidth() + "*" + inputBitmap.getHeight());
        int width = Math.round(inputBitmap.getWidth() * scaleRatio);
        int height = Math.round(inputBitmap.getHeight() * scaleRatio);

        Bitmap inputBmp = Bitmap.createScaledBitmap(inputBitmap, width, height, false);
        RenderScript rs = RenderScript.create(context);
        System.out.println("scale size:" + inputBmp.getWidth() + "*" + inputBmp.getHeight());
        Allocation input = Allocation.createFromBitmap(rs,inputBmp);
        Allocation  output = Allocation.createTyped(rs,input.getType());

        ScriptIntrinsicBlur scriptIntrinsicBlur = ScriptIntrinsicBlur.create(rs,Element.U8_4(rs));
        scriptIntrinsicBlur.setInput(input);
        scriptIntrinsicBlur.setRadius(blurRadius); // 设置模糊度
        scriptIntrinsicBlur.forEach(output);
        output.copyTo(inputBmp);
        rs.destroy();
        return inputBmp;
    }

    /**
     * Any exception on opening or reading, such as a missing file, is printed and yields null; a
     * stream that cannot be decoded also yields null from createFromStream. The stream is closed
     * in every case.
     */
    private Drawable LoadImageFromWebOperations(String url) {
        Drawable d = null;
        InputStream is = null;
        try {
            is = new URL(url).openStream();
            d = Drawable.createFromStream(is, "srcname");
        }catch (Exception e) {
            System.out.println("Exc=" + e);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
        }
        return d;
    }

    /**
     * Writes to <external storage>/Android/data/<package>/files/Download/<base name>_blur.jpg; for
     * filePath /x/y/photo.png the file is photo_blur.jpg. The stream truncates any existing file,
     * and the script side gets the path only after the stream closes without an IOException.
     */
    private void saveBitmap(AppActivity appActivity, Bitmap mBitmap, String filePath) {
        String sdPath =  getSDCardPath(appActivity);
        String fileName = getFilePathArray(filePath);
        String path =  sdPath + fileName + BLUR_SUFFIX;
        System.out.println("path = " + path);
        try {
            File newFile = new File(path);
            File parent =  newFile.getParentFile();
            // mkdirs creates every missing folder in the chain, not only the last one.
            if(!parent.exists()){
                parent.mkdirs();
            }
            if(!newFile.exists()) {
                newFile.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(newFile);
            // The image is always written as JPEG whatever the source format, so any transparency
            // is lost.
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 30, fos);
            fos.flush();
            fos.close();
            loadBlurImageToJS(appActivity, path);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Same write steps as saveBitmap, but into a fixed folder under DCIM on primary external
     * storage, where gallery apps look.
     */
    private void saveBitmap1(AppActivity appActivity, Bitmap mBitmap, String filePath) {
        String sdPath = Environment.getExternalStorageDirectory().toString() + "/" + Environment.DIRECTORY_DCIM + "/jyqf/";
        String fileName = getFilePathArray(filePath);
        String path =  sdPath + fileName + BLUR_SUFFIX;
        System.out.println("path = " + path);
        try {
            File newFile = new File(path);
            File parent =  newFile.getParentFile();
            if(!parent.exists()){
                parent.mkdirs();
            }
            if(!newFile.exists()) {
                newFile.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(newFile);
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 30, fos);
            fos.flush();
            fos.close();
            
            // The scan broadcast makes the new file appear in the media store without waiting for
            // a rescan; it is sent only after the file is fully written.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            System.out.println("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~ aaaa = "+ newFile.getPath());
            Uri uri = Uri.fromFile(newFile);
            System.out.println("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~ imageUri = "+ uri);
            intent.setData(uri);
            appActivity.sendBroadcast(intent);
            Toast.makeText(appActivity, "保存成功", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The script engine is driven from the GL thread, so the call is queued there rather than run
     * on the caller's thread. The path is inserted between double quotes as it is, so it must
     * contain no double quote or backslash for the script to parse.
     */
    public void loadBlurImageToJS(AppActivity appActivity, final  String path) {
        appActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                String commond = String.format("GD.JNIHelper.loadBlurImage(\"%s\");", path);
                Cocos2dxJavascriptJavaBridge.evalString(commond);
            }
        });
    }

    /**
     * Builds the app-specific external Download folder by joining strings; the trailing slash lets
     * a file name be appended directly. DownLoader builds the same folder.
     */
    public String getSDCardPath(AppActivity appActivity) {
        String sdPath = Environment.getExternalStorageDirectory().toString();
        String package_path = appActivity.getApplicationContext().getPackageName();
        return sdPath + "/Android/data/" + package_path + "/files/Download/";
    }

    public String getSuffix() {
        return BLUR_SUFFIX;
    }

    /**
     * Takes the segment after the last slash, then the part before its first dot: a/b.c.png gives
     * b, /dir/name gives name, and .png gives an empty string, which yields a file named just
     * _blur.jpg.
     */
    private String getFilePathArray(String filePath) {
        String[] array = filePath.split("\\/");
        String fileName = array[array.length - 1].split("\\.")[0];
        return fileName;
    }
}
