/*
 * Static helpers for storage paths, installed-app and network checks, Base64 object serialization,
 * screen measurements, image downsampling and saving, unit conversion, date comparison and
 * index/value mapping. In the image path, compressImgs calls compressImg for each file, and
 * compressImg sizes its decode with calculateInSampleSize. getCompressedImg instead uses getimage
 * and storeImage, caching results in the folder from getDCIMPath. The only field is the log tag,
 * so the helpers keep no state between calls.
 */
package com.chinamobile.iot.smartmeter.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {

    private static final String TAG = "ContentValues";

    /**
     * 获取压缩图片的存储路径：SD卡根目录下的 "SmartMeter/zipImg"，SD卡未挂载时返回null
     */
    public static String getDCIMPath() {
        String filePath;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File sdDir = Environment.getExternalStorageDirectory();// 获取跟目录
            File file = new File(sdDir, "SmartMeter/zipImg");
            // The folder is created here so that storeImage and getCompressedImg can write into
            // the returned path.
            if (!file.exists()) {
                file.mkdirs();// 如果该文件夹不存在，则创建之
            }
            filePath = file.getAbsolutePath();
        } else {
            return null;
        }
        return filePath;
    }

    public static File getDCIMFolder() {
        File dcimPath;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            dcimPath = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DCIM);
        } else {
            return null;
        }
        return dcimPath;
    }

    /**
     * 由包名检查app是否安装
     */
    public static boolean isAvilible(Context context, String packageName) {
        // 获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        // 获取所有已安装程序包的信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        // 用于存储所有已安装程序的包名
        List<String> packageNames = new ArrayList<String>();
        // 从pinfo中将包名字逐一取出，压入pName list中
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        // 判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
        return packageNames.contains(packageName);
    }

    /**
     * Number of pages needed to show count items, rounding up, with at least one page even when
     * there are no items. For count 25 and pageSize 10, 25 / 10 = 2 and the remainder 5 bumps it
     * to 3; count 0 returns 1.
     */
    public static int computePage(int count, int pageSize) {
        if (count == 0) {
            return 1;
        }

        int page = count / pageSize;

        if (count % pageSize > 0) {
            page++;
        }

        return page;
    }

    public static boolean isNetworkAvailable(Activity activity) {
        Context context = activity.getApplicationContext();
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        } else {
            // 获取当前活动网络的NetworkInfo对象
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null) {
                // A network that is still connecting already counts as available.
                return networkInfo.isConnectedOrConnecting();
            }
        }
        return false;
    }

    /**
     * Java-serializes the object and Base64-encodes the bytes so it can be stored as text;
     * string2Object reverses this. An IOException, such as from a non-serializable object, returns
     * null rather than the empty string.
     */
    public static String object2String(Object o) {
        String objStr = "";
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos;
        try {
            oos = new ObjectOutputStream(baos);
            oos.writeObject(o);
            objStr = new String(Base64.encode(baos.toByteArray(),
                    Base64.DEFAULT));
            oos.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return objStr;
    }

    /**
     * Expects text produced by object2String; a failure while reading the stream or resolving the
     * class yields null. Base64.decode runs before the try block, so an error there reaches the
     * caller.
     */
    public static Object string2Object(String objStr) {
        byte[] base64 = Base64.decode(objStr.getBytes(), Base64.DEFAULT);
        ByteArrayInputStream bais = new ByteArrayInputStream(base64);
        ObjectInputStream ois = null;
        Object object = null;
        try {
            ois = new ObjectInputStream(bais);
            object = ois.readObject();
            ois.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return object;
    }


    /**
     * 计算指定View下方到屏幕底部的可用高度，用于PopupMenu弹出。
     */
    public static int getPopupMenuHeigh(View view) {
        WindowManager wm = (WindowManager) view.getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        int allHeight = metrics.heightPixels;
        int[] location = new int[2];
        view.getLocationInWindow(location);
        // Screen height minus the view's top edge minus its own height leaves the space below it:
        // a 1920 px screen, a top at 600 and a 120 px view give 1200.
        return allHeight - location[1] - view.getHeight();
    }

    /**
     * 检查GPS定位是否开启。
     */
    public static boolean checkGpsUseful(Context context) {
        LocationManager alm = (LocationManager) (context.getSystemService(Context.LOCATION_SERVICE));
        if (alm.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)) {
            return true;
        }
        return false;
    }

    /**
     * 判断字符串是否合法，过滤特殊字符
     *
     * @param str 待检查的字符串
     */
    public static boolean isStringCorrecter(String str) {
        // The string is rejected if it contains any of these ASCII or full-width punctuation marks
        // anywhere; letters, digits, spaces and other symbols pass, and an empty string is
        // accepted.
        String regEx = "[-!@#$%^&*(),.，、|_。]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return !m.find();
    }

    /**
     * 获取手机屏幕高宽
     */
    public static int[] getWindowDimension(Activity activity) {
        int[] point = {0, 0};
        WindowManager wm = activity.getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        point[0] = outMetrics.widthPixels;
        point[1] = outMetrics.heightPixels;
        return point;
    }

    /**
     * 存储照片到sd
     * @param photo 图片
     * @param photoName 文件名
     * @return 存储路径
     * @throws FileNotFoundException
     */
    public static String storeImage(Bitmap photo, String photoName) throws FileNotFoundException {
        // The image is written as maximum-quality JPEG under getDCIMPath, keeping the given name
        // even if its extension differs.
        String imgPath = getDCIMPath() + "/" + photoName;
        FileOutputStream fos = new FileOutputStream(imgPath);
        photo.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        return imgPath;
    }


    /**
     * 根据原图path，压缩后获取图的path
     *
     * @param imgPaths 原图路径
     * @return 压缩图路径
     * @throws FileNotFoundException
     */
    public static ArrayList<String> getCompressedImg(ArrayList<String> imgPaths) throws FileNotFoundException {
        if (imgPaths == null || imgPaths.size() == 0) {
            return null;
        }

        ArrayList<String> pairImgPaths = new ArrayList<>();
        for (String path : imgPaths) {
            File imageFile = new File(path);
            String pairImgName = getDCIMPath() + "/" + imageFile.getName();
            File pairImg = new File(pairImgName);
            // A compressed copy is looked up by the original file's name alone, so an existing
            // file with that name is reused without being regenerated.
            if (pairImg.exists()) {
                pairImgPaths.add(pairImgName);
            } else {
                // 压缩文件不存在时重新生成
                Bitmap bitmap = (Bitmap) getimage(path);
                // storeImage writes to the same name built above, so the path added next is the
                // file just written.
                storeImage(bitmap, imageFile.getName());
                pairImgPaths.add(pairImgName);
            }
        }
        return pairImgPaths;
    }


    /**
     * 压缩图片，返回压缩后的path
     *
     * @param imgPaths 图的路径
     * @param dir      存储路径
     * @return 压缩后的路径
     */
    public static ArrayList<String> compressImgs(ArrayList<String> imgPaths, String dir) {
        if (imgPaths == null || imgPaths.size() == 0) {
            return null;
        }

        // Output goes to Android/data/<dir> under the external storage root, so storage must be
        // mounted and the folder creatable; otherwise the whole batch returns null.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Log.e(TAG, "sd no mounted");
            return null;
        }

        File sdcardDir = Environment.getExternalStorageDirectory();
        File targetFile = new File(sdcardDir, "Android/data/" + dir);

        if (!targetFile.exists()) {
            if (!targetFile.mkdirs()) {
                return null;
            }
        }

        ArrayList<String> paths = new ArrayList<>();
        for (String path : imgPaths) {
            // Produces one result per input, in input order; a photo that can't be compressed
            // goes as it is.
            String retPath = compressImg(path, targetFile);
            paths.add(retPath != null ? retPath : path);
        }
        return paths;
    }

    /**
     * Reads only the bounds first, decodes a downsampled bitmap when either side exceeds 1500 px,
     * and saves it as a JPEG in targetFile. Returns the new absolute path, or null if decoding or
     * opening the output fails.
     */
    public static String compressImg(String bmpPath, File targetFile) {
        Log.e(TAG, "bmpPath = " + bmpPath);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(bmpPath, options);

        float imgWidth = options.outWidth;
        float imgHeight = options.outHeight;
        // Example: a 4000 x 3000 photo gets sample size 4 from calculateInSampleSize, so the
        // decoded bitmap is about 1000 x 750.
        if (imgWidth > 1500 || imgHeight > 1500) {
            options.inSampleSize = calculateInSampleSize(options, 1500, 1500);
            options.outWidth = (int) imgWidth / options.inSampleSize;
            options.outHeight = (int) imgHeight / options.inSampleSize;
            Log.e(TAG, "file name = " + options.inSampleSize);
            Log.e(TAG, "file name = " + options.outHeight);
            Log.e(TAG, "file name = " + options.outWidth);
        }

        // Must be reset, otherwise the second decode would again return only bounds and no bitmap.
        options.inJustDecodeBounds = false;
        Bitmap compressImg = BitmapFactory.decodeFile(bmpPath, options);
        if (compressImg == null) {
            Log.e(TAG, "decode failed: " + bmpPath);
            return null;
        }

        File imgFile = new File(bmpPath);
        Log.e(TAG, "file name = " + imgFile.getName());

        String fileName = imgFile.getName();
        int pointIndex = fileName.lastIndexOf(".");
        // Only a dot after the first character counts as an extension, so 'a.b.png' becomes 'a.b'
        // while '.nomedia' keeps its whole name.
        if (pointIndex > 0) {
            fileName = fileName.substring(0, pointIndex);
        }

        // The current time in milliseconds is appended so repeated runs on the same photo create
        // new files instead of overwriting; 'IMG_1.png' becomes 'IMG_1' plus the millis plus
        // '.jpg'.
        long temp = System.currentTimeMillis();
        File compressedFile = new File(targetFile, fileName + temp + ".jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(compressedFile);
            compressImg.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return compressedFile.getAbsolutePath();
    }

    /**
     * 获取压缩后的图片
     */
    public static Bitmap getimage(String pathName) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);
        int width = options.outWidth;
        int height = options.outHeight;
        // Images larger than 800 px on either side aim for a quarter of each dimension; smaller
        // ones aim for their own size and so decode at full size. For example, 3200 x 2400 aims
        // for 800 x 600 and ends with sample size 8 after the pixel cap.
        if (width > 800 || height > 800) {
            width = width / 4;
            height = height / 4;
        }

        options.inSampleSize = calculateInSampleSize(options, width, height);

        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        return BitmapFactory.decodeFile(pathName, options);
    }

    /**
     * Doubles the sample size while both halved dimensions still exceed the request, then keeps
     * doubling while the estimated pixel count is above twice the requested area. Returns 1 when
     * the image already fits; options must already hold bounds from a bounds-only decode.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,
                                            int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;

        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;

            while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }

            // For 4000 x 3000 against 1500 x 1500, the first loop stops at 1 because 1500 is not
            // above 1500. The 12,000,000 pixels against a 4,500,000 cap then double the size
            // twice, through 6,000,000 and 3,000,000, giving 4.
            long totalPixels = width * height / inSampleSize;
            long totalReqPixelsCap = reqWidth * reqHeight * 2;
            while (totalPixels > totalReqPixelsCap) {
                inSampleSize *= 2;
                totalPixels /= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * 将dp转换为px
     *
     */
    public static int dp2px(Context ctx, float dp) {
        // Multiplies by screen density and adds 0.5 before truncating, which rounds positive
        // values to the nearest pixel: 10.3 dp at density 2.0 gives 21.1, so 21 px.
        float scale = ctx.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * 获取app版本号
     *
     * @return -1提取版本号失败
     */
    public static int getVerCode(Context context) {
        // Stays -1 if looking up this app's own package info throws; the exception is discarded.
        int verCode = -1;
        PackageManager packageManager = context.getPackageManager();
        try {
            verCode = packageManager.getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
        }
        return verCode;
    }

    /**
     * 比较日期大小
     *
     * @param queryYear 待查询日期
     * @param queryMonth
     * @param queryDay
     * @param baseYear 基准日期（一般是系统日期）
     * @param baseMonth
     * @param baseDay
     * @return 待查询日期大于基准日期 返回 1
     * 两日期相等返回 0
     * 待查询日期小于基准日期返回 -1
     */
    public static int compareDate(int queryYear, int queryMonth, int queryDay, int baseYear, int baseMonth, int baseDay) {

        if ((queryYear == baseYear) && (queryMonth == baseMonth) && (queryDay == baseDay)) {
            return 0;
        }

        // Packing as year*10000 + month*100 + day orders dates numerically while month and day
        // stay within two digits. Month 12, day 31 of year Y gives Y*10000+1231, below
        // (Y+1)*10000+101, so a change of year compares correctly.
        int queryDate = queryYear * 10000 + queryMonth * 100 + queryDay;
        int baseDate = baseYear * 10000 + baseMonth * 100 + baseDay;

        if (queryDate > baseDate) {
            return 1;
        } else {
            return -1;
        }
    }

    /**
     * Maps a selector position to an amount; index 1 and any unknown index fall to the default
     * 100, so position 1 means 100. transformValueToIndex is the inverse.
     */
    public static int transformIndexToValue(int index) {
        int value;
        switch (index) {
            case 0:
                value = 50;
                break;
            case 2:
                value = 200;
                break;
            case 3:
                value = 300;
                break;
            case 4:
                value = 400;
                break;
            case 5:
                value = 500;
                break;
            case 6:
                value = 600;
                break;
            case 7:
                value = 800;
                break;
            case 8:
                value = 1000;
                break;
            case 9:
                value = 2000;
                break;
            default:
                value = 100;
                break;
        }
        return value;
    }

    public static int transformValueToIndex(int value) {
        int index;
        switch (value) {
            case 50:
                index = 0;
                break;
            case 200:
                index = 2;
                break;
            case 300:
                index = 3;
                break;
            case 400:
                index = 4;
                break;
            case 500:
                index = 5;
                break;
            case 600:
                index = 6;
                break;
            case 800:
                index = 7;
                break;
            case 1000:
                index = 8;
                break;
            case 2000:
                index = 9;
                break;
            default:
                // Unrecognised values, including 100 itself, map to index 1, matching the default
                // of transformIndexToValue.
                index = 1;
        }
        return index;
    }
}
