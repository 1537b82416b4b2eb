/*
 * Provides static helpers that measure, format, copy, delete, download and read files, plus one
 * routine that turns sticker, fingerprint-group and drawn-path data into an XML property list.
 * Size queries go from getFileOrFilesSize or getAutoFileOrFilesSize through the recursive
 * getFileSizes and getFileSize, then into one of the two FormetFileSize overloads. getQPFilePath
 * prunes and counts the caller's sticker map and groups its type-6 items with dealFinger and
 * dealFinger1. It then fills a pre-sized NSArray in several passes and writes it to qp.plist. A
 * lazily created shared instance holds a main-thread Handler that relays SUCCESS or FAILED
 * messages to a FileOperateCallback, and the private recursive asset copier records its outcome in
 * isSuccess and errorStr.
 */
package com.dormetra.app.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.dd.plist.NSArray;
import com.dd.plist.NSDictionary;
import com.dd.plist.PropertyListParser;

import com.dormetra.app.R;
import com.dormetra.app.base.JYQFApplication;
import com.dormetra.app.ui.view.qianpiview.StickerItem;
import com.dormetra.app.ui.view.qianpiview.StickerView;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 文件操作类
 */

public class FileUtils {
    /**
     * Unit selectors for the two-argument FormetFileSize; any other value falls through its
     * switch, and that method returns 0.
     */
    public static final int SIZETYPE_B = 1;//获取文件大小单位为B的double值
    public static final int SIZETYPE_KB = 2;//获取文件大小单位为KB的double值
    public static final int SIZETYPE_MB = 3;//获取文件大小单位为MB的double值
    public static final int SIZETYPE_GB = 4;//获取文件大小单位为GB的double值

    /**
     * Message what codes that the handler maps to onSuccess and onFailed; a FAILED message must
     * carry a non-null obj, because its toString becomes the error text.
     */
    public static final int SUCCESS = 1;
    public static final int FAILED = 0;

    /**
     * Shared instance, created by the first getInstance call and then reused, so it keeps the
     * Context from that first call.
     */
    public static FileUtils instance;
    /**
     * Receiver for handler messages; messages that arrive while it is null are dropped.
     */
    public FileOperateCallback callback;
    /**
     * Message of the last exception caught by the private copyAssetsToDst; it is not cleared when
     * a later copy succeeds.
     */
    public String errorStr;

    public Context context;
    /**
     * Written by each call of the private copyAssetsToDst: true when the call finishes its work,
     * false when it catches an exception; volatile so other threads see the latest write.
     */
    public volatile boolean isSuccess;

    /**
     * Root for getFile, computed once when the class loads from the external storage directory.
     */
    public static final String FILE_ROOT = Environment
        .getExternalStorageDirectory() + "/RCB";//文件保存路径

    /**
     * Bound to the main looper, so callback methods run on the UI thread whichever thread sends
     * the message.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (callback != null) {
                if (msg.what == SUCCESS) callback.onSuccess();
                if (msg.what == FAILED) callback.onFailed(msg.obj.toString());
            }
        }
    };

    public FileUtils(Context context) {
        this.context = context;
    }

    /**
     * 转换文件大小,指定转换的类型
     *
     * @param fileS
     * @param sizeType
     * @return
     */
    public static double FormetFileSize(long fileS, int sizeType) {
        // Locale.US fixes the decimal separator as a dot, so Double.valueOf can parse the
        // formatted text back; "#.00" rounds to two decimals, e.g. 1536 bytes as KB gives 1.5,
        // which formats to "1.50" and parses back to 1.5.
        DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        double fileSizeLong = 0;
        double temp = 0;
        switch (sizeType) {
            case SIZETYPE_B:
                temp = fileS;
                fileSizeLong = Double.valueOf(df.format(temp));
                break;
            case SIZETYPE_KB:
                // The divisors are 1024, 1024² = 1048576 and 1024³ = 1073741824.
                temp = (double) fileS / 1024;
                fileSizeLong = Double.valueOf(df.format(temp));
                break;
            case SIZETYPE_MB:
                temp = (double) fileS / 1048576;
                fileSizeLong = Double.valueOf(df.format(temp));
                break;
            case SIZETYPE_GB:
                temp = (double) fileS / 1073741824;
                fileSizeLong = Double.valueOf(df.format(temp));
                break;
        }
        return fileSizeLong;
    }

    /**
     * 转换文件大小
     *
     * @param fileS
     * @return
     */
    public static String FormetFileSize(long fileS) {
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        // "#.00" would render zero as ".00", so zero is answered directly; each other branch
        // yields at least 1.00 in its unit, e.g. 1536 gives "1.50KB". This overload uses the
        // default locale, so the separator follows the device.
        if (fileS == 0) {
            return "0B";
        } else if (fileS < 1024) {
            fileSizeString = df.format((double) fileS) + "B";
        } else if (fileS < 1048576) {
            fileSizeString = df.format((double) fileS / 1024) + "KB";
        } else if (fileS < 1073741824) {
            fileSizeString = df.format((double) fileS / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) fileS / 1073741824) + "GB";
        }
        return fileSizeString;
    }

    /**
     * 获取指定文件大小，文件不存在时创建该文件
     *
     * @param f
     * @return
     * @throws Exception
     */
    public static long getFileSize(File f) throws Exception {
        long size = 0;
        // The size is taken from an open stream's available(); a missing file is created empty and
        // reports 0.
        if (f.exists()) {
            FileInputStream fis = null;
            fis = new FileInputStream(f);
            try {
                size = fis.available();
            } finally {
                // Closes the stream even when available() throws.
                fis.close();
            }
        } else {
            // A size query for a missing path leaves an empty file there; the boolean result is
            // ignored, and an IOException, for example from a missing parent directory, reaches
            // the caller.
            f.createNewFile();
        }
        return size;
    }

    /**
     * Builds "#rrggbb" from the red, green and blue channels and drops alpha, e.g. red 10, green
     * 255, blue 0 gives "#0aff00" in lowercase.
     */
    public static String colorToHex(int color) {
        StringBuffer buffer = new StringBuffer();

        String r = Integer.toHexString(Color.red(color));

        String g = Integer.toHexString(Color.green(color));

        String b = Integer.toHexString(Color.blue(color));

        // Pads single-digit channels so each one always takes two hex digits.
        r = r.length() == 1 ? "0" + r : r;

        g = g.length() == 1 ? "0" + g : g;

        b = b.length() == 1 ? "0" + b : b;

        buffer.append("#").append(r).append(g).append(b);

        return buffer.toString();
    }
    /**
     * 获取指定文件夹大小
     *
     * @param f
     * @return
     * @throws Exception
     */
    public static long getFileSizes(File f) throws Exception {
        // Sums a directory tree depth-first: subdirectories recurse, and files go through
        // getFileSize, which also creates no-longer-existing entries as empty files.
        long size = 0;
        File flist[] = f.listFiles();
        for (int i = 0; i < flist.length; i++) {
            if (flist[i].isDirectory()) {
                size = size + getFileSizes(flist[i]);
            } else {
                size = size + getFileSize(flist[i]);
            }
        }
        return size;
    }

    public static void deleteDir(File dir) {
        if (!dir.exists())
            return;
        // Children are deleted before their directory, so the directory is empty when its own
        // delete runs; the results of delete are ignored.
        if (dir.isDirectory()) {
            File[] files = dir.listFiles();
            //判断是否是空文件夹
            if (files == null || files.length == 0) {
                dir.delete();
                return;
            }
            for (int i = 0; i < files.length; i++) {
                // 递归删除目录中的子目录下
                deleteDir(files[i]);
            }
        }
        // Reached for plain files and for directories whose children have been handled.
        dir.delete();
    }


    /**
     * 复制文件，复制成功后删除源文件
     *
     * @param fromFile
     * @param toFile
     * @return
     */
    public static boolean copyFile(String fromFile, String toFile) {
        // Copies in 1 KB chunks and then deletes the source, so a success acts as a move; on any
        // IOException it returns false and the source is kept.
        File fromfile = new File(fromFile);
        File tofile = new File(toFile);
        try (InputStream fosfrom = new FileInputStream(fromfile);
             FileOutputStream fosto = new FileOutputStream(tofile)) {
            byte bt[] = new byte[1024];
            int c;
            while ((c = fosfrom.read(bt)) != -1) {
                fosto.write(bt, 0, c);
            }
            fosto.flush();
            // Closes both streams before the source is deleted; the later close by
            // try-with-resources has no further effect on these streams.
            fosfrom.close();
            fosto.close();
            // Runs only after the whole copy has been written and flushed.
            deleteDir(new File(fromFile));
            return true;
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return false;
    }


    /**
     * 将贴纸、指纹和画笔数据写入qp.plist文件
     *
     * @param context
     * @param map
     * @param actions
     * @return 写入失败时返回null
     */
    public static File getQPFilePath(Context context, LinkedHashMap<Integer, StickerItem> map, List<StickerView.DrawAction> actions) {
        // First pass: removes type-9 items with empty alternateText and type-8 items with empty
        // hint, the fields later written as mediaUrl; this edits the caller's map.
        Iterator<Map.Entry<Integer, StickerItem>> entryIterator = map.entrySet().iterator();
        StickerItem stickerItem;
        // 移除没有媒体地址的条目
        while (entryIterator.hasNext()) {
            stickerItem = entryIterator.next().getValue();
            if (stickerItem.type == 9) {
                if (TextUtils.isEmpty(stickerItem.alternateText)) {
                    entryIterator.remove();
                }

            } else if (stickerItem.type == 8) {
                if (TextUtils.isEmpty(stickerItem.hint)) {
                    entryIterator.remove();
                }
            }
        }

        // Second pass: collects type-6 items into fingerList and counts all others in size, which
        // becomes the length of the output array.
        List<StickerItem> fingerList = null;

        int size = 0;

        for (Integer key : map.keySet()) {
            StickerItem item = map.get(key);
            if (item.type == 6) {
                if (fingerList == null) {
                    fingerList = new ArrayList<>();
                }
                fingerList.add(item);
            } else {
                size++;
            }
        }

        LinkedHashMap<String, List<StickerItem>> linkedHashMap = null;

        if (fingerList != null) {
            // Each distinct pivotY-pivotX group adds one entry, e.g. five type-6 items in groups
            // "1-0" and "2-0" add 2.
            linkedHashMap = dealFinger(fingerList);
            size = size + linkedHashMap.size();
        }

        if (actions != null && actions.size() > 0) {
            // All drawn paths share a single entry.
            size = size + 1;
        }

        // Length = non-type-6 items + groups + one for drawings if any; i is the next free slot
        // across the passes below.
        NSArray array = new NSArray(size);


        int i = 0;

        for (Integer key : map.keySet()) {
            StickerItem item = map.get(key);

            if (item.type == 6) {
                continue;
            }

            // Each non-type-6 item becomes one dictionary: keys for types 5, 2, 3, 9 and 8 first,
            // then the keys common to all types.
            NSDictionary dict = new NSDictionary();


            if (item.type == 5) {
                dict.put("markType", item.iconType);
                dict.put("markImageName", item.tag);
            } else if (item.type == 2) {
                dict.put("text", item.content);
                dict.put("textColor", item.colorValue);
                dict.put("textSize", item.sizeDp);
            } else if (item.type == 3) {
                dict.put("imageName", item.label);
            } else if (item.type == 9) {
                dict.put("mediaUrl", item.alternateText);
            } else if (item.type == 8) {
                dict.put("mediaUrl", item.hint);
            }

            dict.put("type", item.type);

            // deviceHeight is a fixed constant, while deviceWidth is the current screen width.
            dict.put("deviceHeight", 1536);

            dict.put("deviceWidth", ScreenUtils.getScreenWidth(context));

            dict.put("isEnableEdit", item.visible);

            dict.put("lineColor", item.colorValue);

            dict.put("lineWidth", item.sizeDp);

            // The rect is written as "{{x,y}, {w,h}}" with the bounds grown by a 9.2 dp offset on
            // every side, e.g. offset 23, left 100 and width 200 give x 77 and width 246.
            int offset = ScreenUtils.dip2px(9.2f);

            String rect = "{{" + (item.bounds.left - offset) + ",";
            rect = rect + (item.bounds.top - offset) + "}, {";
            rect = rect + (item.bounds.width() + offset * 2) + ",";
            rect = rect + (item.bounds.height() + offset * 2) + "}}";

            dict.put("rect", rect);

            array.setValue(i++, dict);

        }



        // Third pass: one dictionary per group, with channel from pivotX, number from pivotY and
        // editing disabled.
        if (fingerList != null && linkedHashMap != null && linkedHashMap.size() > 0) {
            for (String string : linkedHashMap.keySet()) {
                List<StickerItem> stickerItemList = linkedHashMap.get(string);

                if (stickerItemList == null || stickerItemList.size() == 0) {
                    continue;
                }

                StickerItem stickerItem1 = stickerItemList.get(0);
                // The outer fingers array length comes from the group's first item's groupCount;
                // slot j is filled from the dealFinger1 subgroup whose hitTarget equals j, or gets
                // an empty NSArray.
                int length = stickerItem1.groupCount;
                NSDictionary dict = new NSDictionary();
                dict.put("type", stickerItem1.type);
                dict.put("channel", stickerItem1.pivotX);
                dict.put("number", stickerItem1.pivotY);

                dict.put("deviceHeight", 1536);

                dict.put("deviceWidth", ScreenUtils.getScreenWidth(context));

                dict.put("isEnableEdit", Boolean.FALSE);

                // Subgroups by hitTarget so each outer slot can find its items by key.
                LinkedHashMap<Integer, List<StickerItem>> map1 = dealFinger1(stickerItemList);

                NSArray fingersArray = new NSArray(length);

                for (int j = 0; j < length; j++) {
                    NSArray fingerArray = null;
                    // Scans the keys for the one equal to j; the break after filling stops at that
                    // match.
                    for (Integer key : map1.keySet()) {
                        if (key == j) {
                            List<StickerItem> items = map1.get(key);

                            // The inner slot count comes from the first item's unusedY. Each slot
                            // k takes the first item whose msgIndex is k, or stays an empty
                            // dict if none matches.
                            int length1 = items.get(0).unusedY;

                            fingerArray = new NSArray(length1);

                            for (int k = 0; k < length1; k++) {
                                NSDictionary fingerDict = new NSDictionary();

                                for (StickerItem item : items) {
                                    if (item.msgIndex == k) {
                                        fingerDict.put("finger", item.content);

                                        StringBuilder builder = new StringBuilder("{{");
                                        // x is moved left and y is moved down by amounts that
                                        // depend on isTabletDevice, with dimension resources on
                                        // tablets and dip2px values otherwise.
                                        if (ScreenUtils.isTabletDevice(context)) {
                                            builder.append((item.bounds.left - context.getResources().getDimension(R.dimen.dp_7)) + ",");
                                            builder.append((item.bounds.top + context.getResources().getDimension(R.dimen.dp_9)) + "}, {");
                                        } else {
                                            builder.append((item.bounds.left - ScreenUtils.dip2px(5)) + ",");
                                            builder.append((item.bounds.top + ScreenUtils.dip2px(7)) + "}, {");
                                        }
                                        // Width and height are written unchanged.
                                        builder.append(item.bounds.width() + ",").append(item.bounds.height() + "}}");

                                        fingerDict.put("rect", builder.toString());

                                        break;
                                    }
                                }

                                fingerArray.setValue(k, fingerDict);

                            }
                            break;
                        }
                    }

                    if (fingerArray == null) {
                        fingerArray = new NSArray();
                    }
                    fingersArray.setValue(j, fingerArray);
                }

                dict.put("fingers", fingersArray);

                array.setValue(i++, dict);
            }
        }

        // Final pass: one TYPE_OTHER entry that holds every non-empty path under "lines".
        if (actions != null && actions.size() > 0) {
            NSDictionary dict = new NSDictionary();
            dict.put("type", StickerView.TYPE_OTHER);

            dict.put("deviceHeight", 1536);

            dict.put("deviceWidth", ScreenUtils.getScreenWidth(context));

            // Counts the actions that have points so array1 has exactly that many slots; every
            // element must be a StickerView.PathAction, since each one is cast.
            int lineCount = 0;
            for (StickerView.DrawAction action : actions) {
                List<Point> actionPoints = ((StickerView.PathAction) action).points;
                if (actionPoints != null && actionPoints.size() > 0) {
                    lineCount++;
                }
            }
            NSArray array1 = new NSArray(lineCount);
            int lineIndex = 0;

            LogUtils.i("mBufferBitmap", "=" + actions.size());

            StickerView.PathAction pathAction;
            Paint paint;
            String color;
            float width;

            List<Point> points;

            for (int j = 0; j < actions.size(); j++) {
                pathAction = (StickerView.PathAction) actions.get(j);
                paint = pathAction.paint;
                width = paint.getStrokeWidth();
                color = colorToHex(paint.getColor());

                points = pathAction.points;

                // A pointless action is skipped. array1 was sized for the actions that have
                // points.
                if (points == null || points.size() == 0) {
                    continue;
                }

                NSDictionary dict1 = new NSDictionary();
                dict1.put("color", color);
                dict1.put("width", width);
                // type is 0 when the paint has no Xfermode and 1 when it has one.
                dict1.put("type", paint.getXfermode() == null ? 0 : 1);
                dict1.put("device_width",ScreenUtils.getScreenWidth(JYQFApplication.getAppContext()));

                NSArray array2 = new NSArray(points.size());

                // Each point becomes an x,y dictionary; is_start is true only at index 0 and
                // is_end only at the last index, so a single-point path has both true.
                for (int k = 0; k < points.size(); k++) {
                    Point point = points.get(k);

                    NSDictionary dict2 = new NSDictionary();
                    dict2.put("is_end", k == points.size() - 1);
                    dict2.put("is_start", k == 0);
                    dict2.put("x", point.x);
                    dict2.put("y", point.y);
                    array2.setValue(k, dict2);
                }

                dict1.put("points", array2);

                array1.setValue(lineIndex++, dict1);
            }

            dict.put("lines", array1);

            // Uses i without advancing it, because this is the last entry written.
            array.setValue(i, dict);
        }

        try {
            // Each call overwrites qp.plist in the app's external files directory; the file is
            // returned on success, and null if saving throws IOException.
            File file = new File(context.getExternalFilesDir("").getAbsolutePath() + "/qp.plist");
            PropertyListParser.saveAsXML(array, file);
            LogUtils.i("PropertyListParser", array.toXMLPropertyList());
            return file;
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        return null;
    }

    /**
     * 按分组序号归类
     *
     * @param itemList
     * @return
     */
    public static LinkedHashMap<Integer, List<StickerItem>> dealFinger1(List<StickerItem> itemList) {
        // Groups by hitTarget, keeping keys in first-seen order and items in list order, e.g.
        // hitTargets 0, 1, 0 for a, b, c give {0:[a,c], 1:[b]}.
        LinkedHashMap<Integer, List<StickerItem>> linkedHashMap = new LinkedHashMap<>();
        List<StickerItem> itemListTemp;

        for (StickerItem item : itemList) {

            itemListTemp = linkedHashMap.get(item.hitTarget);
            if (itemListTemp == null) {
                itemListTemp = new ArrayList<>();
                itemListTemp.add(item);
                linkedHashMap.put(item.hitTarget, itemListTemp);
            } else {
                itemListTemp.add(item);
            }
        }

        return linkedHashMap;
    }




    /**
     * 按"编号-通道"归类
     *
     * @param itemList
     * @return
     */
    public static LinkedHashMap<String, List<StickerItem>> dealFinger(List<StickerItem> itemList) {

        // Groups by a "pivotY-pivotX" key, e.g. pivotY 3 and pivotX 1 give "3-1"; insertion order
        // decides the order of group entries in the plist.
        LinkedHashMap
                <String, List<StickerItem>> linkedHashMap = new LinkedHashMap
                <String, List<StickerItem>>();
        List<StickerItem> itemListTemp;
        for (StickerItem item : itemList) {

            // Items sharing the same two values land in one list, whatever their other fields.
            itemListTemp = linkedHashMap.get(item.pivotY + "-" + item.pivotX);
            if (itemListTemp == null) {
                itemListTemp = new ArrayList<StickerItem>();
                itemListTemp.add(item);
                linkedHashMap.put(item.pivotY + "-" + item.pivotX, itemListTemp);
            } else {
                itemListTemp.add(item);
            }
        }

        return linkedHashMap;
    }

    /**
     * 根据URL读取文本内容，返回第一行
     */
    public static String readTxt(String url) {
        // Returns only the first line of the resource, or null if it is empty or anything throws;
        // the reader uses the platform default charset.
        try {
            URL urlPath = new URL(url);
            BufferedReader in = new BufferedReader(new InputStreamReader(urlPath.openStream()));
            String inputLine;
            // The reader is closed on both branches before returning.
            if ((inputLine = in.readLine()) != null) {
                in.close();
                return inputLine;
            } else {
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads the asset as UTF-8 and only logs each line; nothing is returned or stored.
     */
    public static void outAssets(Context context, String fileName) {
        AssetManager mAssetManager = context.getAssets();
        try (InputStream is = mAssetManager.open(fileName)) {
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"))) {
                String len;
                while ((len = reader.readLine()) != null) {
                    LogUtils.i("读到的内容：", len);

                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 从URL下载文件并保存到指定目录
     *
     * @param url          str of url
     * @param outFileName
     * @param fileSavePath
     * @return
     */
    public static boolean downLoadFromUrl(String url, String outFileName, String fileSavePath) {
        // Buffers the whole response in memory before it opens the target file, so a failed
        // download creates no file; returns true only after the write.
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            URL urlPath = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) urlPath.openConnection();
            // The 3-second limit covers connecting only; reading has no timeout set here.
            conn.setConnectTimeout(3 * 1000);
            conn.setRequestProperty("User-Agent",
                    "Mozilla/4.0 (compatible; MSIE 5.0; Windows NT; DigExt)");
            inputStream = conn.getInputStream();
            byte[] getData = readInputStream(inputStream);
            File dir = new File(fileSavePath);
            if (!dir.exists()) {
                // mkdir creates only the last path element; if the parent is missing,
                // FileOutputStream throws and false is returned.
                dir.mkdir();
            }
            File txtFile = new File(dir + File.separator + outFileName);
            fileOutputStream = new FileOutputStream(txtFile);
            fileOutputStream.write(getData);
            fileOutputStream.close();
            if (inputStream != null) {
                inputStream.close();
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {

            }
        }
        return false;
    }

    /**
     * Reads to end of stream in 1 KB chunks into memory; the input stream is left open for the
     * caller to close.
     */
    public static byte[] readInputStream(InputStream inputStream) throws IOException {
        byte[] buffer = new byte[1024];
        int len = 0;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        while ((len = inputStream.read(buffer)) != -1) {
            bos.write(buffer, 0, len);
        }
        // Closing a ByteArrayOutputStream has no effect, so toByteArray still returns the
        // collected bytes.
        bos.close();
        return bos.toByteArray();
    }

    /**
     * 根据路径获取文件大小
     *
     * @param filePath
     * @return
     */
    public static double getFileOrFilesSize(String filePath, int sizeType) {
        // Any exception is logged and the size counts as 0; a missing path is created as an empty
        // file by getFileSize.
        File file = new File(filePath);
        long blockSize = 0;
        try {
            if (file.isDirectory()) {
                blockSize = getFileSizes(file);
            } else {
                blockSize = getFileSize(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return FormetFileSize(blockSize, sizeType);

    }

    /**
     * 保存Json_str到本地txt
     *
     * @param jsonStr        文本内容
     * @param saveJsonTxtUrl 保存路径
     * @return
     */
    public static boolean saveJsonToTxtSuccess(String jsonStr, String saveJsonTxtUrl) {
        // Returns false for an empty path or text, and also when the path is already a regular
        // file, which is left unchanged.
        boolean result = false;
        if (TextUtils.isEmpty(saveJsonTxtUrl) || TextUtils.isEmpty(jsonStr)) {
            return false;
        }

        File file = new File(saveJsonTxtUrl);
        // Writes only when no regular file exists yet; true is set only after the stream has
        // closed without error.
        if (!file.isFile()) {
            try {
                file.createNewFile();
                try (DataOutputStream fos = new DataOutputStream(new FileOutputStream(file))) {
                    // Written as UTF-8, the charset readTxt reads it back in (Android's default).
                    fos.write(jsonStr.getBytes("UTF-8"));
                }
                result = true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * @param context     上下文
     * @param fileName    assents文件夹下的文件名
     * @return 保存到应用files目录下的路径
     */
    public static String copyAssetsToDst(Context context, String fileName) {

        // Copies the asset into the app's internal files directory under the same name; the path
        // is returned even if the copy failed.
        String savePathStr = context.getFilesDir() + File.separator + fileName;
        try (InputStream is = context.getAssets().open(fileName);
             FileOutputStream fos = new FileOutputStream(savePathStr)) {
            byte[] buffer = new byte[1024];
            int byteCount = 0;
            while ((byteCount = is.read(buffer)) != -1) {
                fos.write(buffer, 0, byteCount);
            }
            fos.flush();
            is.close();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return savePathStr;
    }

    /**
     * 读取数据
     *
     * @param FilePath 文件路径
     */
    public static String readFile(String FilePath) {
        // Joins lines with no separator, e.g. "a\nb" becomes "ab", and prints each line to
        // standard output; returns "" or the text read so far on failure.
        File file = new File(FilePath);
        BufferedReader bfreader = null;
        String data = "";
        try {
            bfreader = new BufferedReader(new FileReader(file));
            int i = 1;
            String line;
            while ((line = bfreader.readLine()) != null) {
                System.out.println("line " + i + ": " + line);
                // String concatenation in a loop copies the text each time, which grows
                // quadratically for large files.
                data += line;
                i++;
            }
            bfreader.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bfreader != null) {
                try {
                    bfreader.close();
                } catch (IOException e) {

                }
            }
        }

        return data;
    }


    /**
     * Same as getFileOrFilesSize, except that the unit is picked automatically by the one-argument
     * FormetFileSize.
     */
    public static String getAutoFileOrFilesSize(String filePath) {
        File file = new File(filePath);
        long blockSize = 0;
        try {
            if (file.isDirectory()) {
                blockSize = getFileSizes(file);
            } else {
                blockSize = getFileSize(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return FormetFileSize(blockSize);

    }

    /**
     * Copies an asset path into external storage recursively; an empty listing means srcPath is a
     * file, otherwise a directory is created and each child handled in turn.
     */
    private void copyAssetsToDst(Context context, String srcPath, String destPath) {
        try {
            String[] fileNames = context.getAssets().list(srcPath);//获取assets目录下的所有文件及目录名
            // An empty list marks a file, and also an empty asset directory, which is then opened
            // as a file.
            if (fileNames.length <= 0) {
                File file = new File(Environment.getExternalStorageDirectory(), destPath);
                InputStream is = context.getAssets().open(srcPath);
                FileOutputStream fos = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                int byteCount = 0;
                while ((byteCount = is.read(buffer)) != -1) {//循环从输入流读取 buffer字节
                    fos.write(buffer, 0, byteCount);//将读取的输入流写入到输出流
                }
                fos.flush();//刷新缓冲区
                is.close();
                fos.close();
            } else {//如果是目录
                File file = new File(Environment.getExternalStorageDirectory(), destPath);
                if (!file.exists()) {
                    file.mkdirs();
                }
                for (String fileName : fileNames) {
                    // An empty srcPath is the assets root, so children are joined without a
                    // leading separator.
                    if (!srcPath.equals("")) {//如果源路径不为空
                        copyAssetsToDst(context, srcPath + File.separator + fileName, destPath + File.separator + fileName);//递归调用赋值
                    } else {//如果源路径为空
                        copyAssetsToDst(context, fileName, destPath + File.separator + fileName);
                    }
                }
            }
            // Each recursive call sets this, and the outer call writes it after its children, so
            // the outer result is what remains.
            isSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
            errorStr = e.getMessage();
            isSuccess = false;
        }

    }

    /**
     * 用来获取文件
     *
     * @param filePath 文件名，可以包含相对路径
     * @return
     */
    public static File getFile(String filePath) {
        // Resolves the path under FILE_ROOT and creates any missing parent directories; the file
        // itself is not created.
        File file = new File(FILE_ROOT, filePath);
        file.getParentFile().mkdirs(); // 第一次需要建立目录
        return file;
    }


    /**
     * Later calls ignore their context and return the first instance.
     */
    public static FileUtils getInstance(Context context) {
        if (instance == null) {
            instance = new FileUtils(context);
        }
        return instance;
    }

    /**
     * Receives the outcomes relayed by handler on the main thread.
     */
    public interface FileOperateCallback {
        void onSuccess();

        void onFailed(String error);
    }

}
