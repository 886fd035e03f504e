/*
 * Static helpers for an Android app that read device and screen state, build HTTP request URLs,
 * configure the shared image loader, pick download paths for APK files and start their
 * installation. Persistence goes through DataFramework and Entity against the tables lbgl,
 * myfollow and appgamedown, with row filters written as raw condition strings or as Wheres
 * name/value pairs. The class holds no fields of its own. The only shared state is in the
 * singletons it configures: HttpRequestMy and ImageLoader. installApks ties the parts together: a
 * missing, empty or unusable package file deletes its appgamedown row and hands the item back to
 * DownloadService.
 */
package com.cyviren.perfecttools.jyzj.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.tortenex.gc.httprequesttest.HttpRequestMy;
import com.tortenex.gc.httprequesttest.HttpRequestParames;
import com.cyviren.perfecttools.jyzj.MyApplication;
import com.cyviren.perfecttools.jyzj.R;
import com.cyviren.perfecttools.jyzj.bean.ContentValue;
import com.cyviren.perfecttools.jyzj.bean.DownloadItem;
import com.cyviren.perfecttools.jyzj.bean.LbzxBean;
import com.cyviren.perfecttools.jyzj.bean.MyFollowBean;
import com.cyviren.perfecttools.jyzj.db.DataFramework;
import com.cyviren.perfecttools.jyzj.db.Entity;
import com.cyviren.perfecttools.jyzj.db.Wheres;
import com.cyviren.perfecttools.jyzj.service.DownloadService;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;

/**
 * All methods are static and no instance state is kept. Implementing ContentValue only brings that
 * interface's constants into scope.
 */
@SuppressLint({"NewApi", "ResourceAsColor"})
public class AppUtils implements ContentValue {

    /**
     * 判断是否运行在模拟器上
     **/
    public static boolean isEmulator(Context context) {
        // Any exception thrown here is swallowed, so the method falls through to false. Without
        // phone-state permission the device-id call can throw before the model check runs, and a
        // matching model then still reports false.
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm.getDeviceId();
            // The device id is compared with a fixed all-zero string. The null check matters
            // because devices without telephony can report no id.
            if (imei != null && imei.equals("000000000000000")) {
                return true;
            }
            return (Build.MODEL.equals("sdk")) || (Build.MODEL.equals("google_sdk"));
        } catch (Exception e) {

        }
        return false;
    }

    public static boolean isCanUseSim(Context context) {
        try {
            TelephonyManager mTelephonyManager = (TelephonyManager)
                    context.getSystemService(Context.TELEPHONY_SERVICE);
            // Only SIM_STATE_READY counts as usable. Absent, locked and unknown states all give
            // false, and so does a failure to reach the service.
            int simState = mTelephonyManager.getSimState();
            if (TelephonyManager.SIM_STATE_READY == simState) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String StringJieQu(String string) {
        String unhtml = string;
        // Only the two exact spellings of the break tag are stripped. Other spellings such as
        // "<br>" stay in the text, and the input must not be null.
        if (unhtml.contains("<br />")) {
            unhtml = unhtml.replace("<br />", "");
        }
        if (unhtml.contains("<br/>")) {
            unhtml = unhtml.replace("<br/>", "");
        }

        return unhtml;
    }

    // 请求地址 处理
    public static HttpRequestMy https(String url, List<NameValuePair> list) {
        // The returned object is a process-wide singleton. Each call replaces its parameters, so
        // two callers that interleave share whichever URL and pairs were set last.
        HttpRequestMy request = HttpRequestMy.getSingleInstance();
        HttpRequestParames parames = new HttpRequestParames();
        // A null or empty list leaves the pairs at whatever a new HttpRequestParames starts with.
        if (list != null && list.size() != 0) {
            parames.setNameValuePairs(list);
        }
        parames.setUrl(url);
        request.setParames(parames);
        return request;
    }

    // 判断是否没有网络
    public static boolean noNetwork(Context context) {
        int netType = GetSystemInfo.getNetWorkType(context);
        // Type 0 from GetSystemInfo is read as no connection. Every other value counts as
        // connected.
        if (netType == 0) {
            return true;
        } else {
            return false;
        }
    }

    public static String getTime() {
        // The pattern has no year and uses a 24-hour clock. A new formatter is made on each call
        // because SimpleDateFormat is not thread-safe.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "MM-dd HH:mm", Locale.CHINA);
        return simpleDateFormat.format(new Date());

    }

    /**
     * @param current   当前值
     * @param total     总数
     * @param fractions 保留几位小数
     * @return 百分比百分率
     */
    public static String percent(double current, double total, int fractions) {
        // Example: current 1, total 3 and fractions 2 give 0.3333. The percent format multiplies
        // by 100, and raising the minimum digits also raises the maximum, so the result is
        // "33.33%" with the locale's separators.
        double d = current / total;
        // 获得百分比格式
        NumberFormat numberFormat = NumberFormat.getPercentInstance();
        // 设置数字最少保留位数
        numberFormat.setMinimumFractionDigits(fractions);
        // 转化百分比
        return numberFormat.format(d);
    }

    /**
     * 清除后台application的函数
     *
     * @param context
     */
    @SuppressLint("NewApi")
    public static void clear(Context context) {
        if (context != null) {
            ActivityManager activityManger =
                    (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);//获得ActivityManager 服务的对象
            List<ActivityManager.RunningAppProcessInfo> list = activityManger.getRunningAppProcesses();//获得正在运行的进程列表

            // 杀死重要性低于服务进程的所有包（保留 com.tortenex.gc）
            if (list != null) {
                for (int i = 0; i < list.size(); ++i) {
                    ActivityManager.RunningAppProcessInfo apinfo = list.get(i);
                    String[] pkgList = apinfo.pkgList;
                    // 300 is the value of RunningAppProcessInfo.IMPORTANCE_SERVICE, and larger
                    // numbers mean less important. Foreground, visible and service processes are
                    // therefore skipped, and only cached or empty ones are killed.
                    if (apinfo.importance > 300) {
                        for (int j = 0; j < pkgList.length; ++j) {
                            // Every package in a qualifying process is killed except the one fixed
                            // package name. The call needs the KILL_BACKGROUND_PROCESSES
                            // permission.
                            if (!pkgList[j].equals("com.tortenex.gc")) {
                                // pelase notice the permission
                                activityManger.killBackgroundProcesses(pkgList[j]);
                            }
                        }
                    }
                }
            }
        }
    }


    public static ImageLoader getImageLoader(Context activity) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        // Disk-cached images go to a subdirectory under the app's own cache location, with no size
        // limit on the disk cache.
        File cache = StorageUtils.getOwnCacheDirectory(activity, "myApplication/Cachegcc1");
        ImageLoaderConfiguration.Builder config =
                new ImageLoaderConfiguration.Builder(activity);
        config.threadPoolSize(3);
        config.threadPriority(Thread.NORM_PRIORITY - 1);
        config.memoryCache(new UsingFreqLimitedMemoryCache(2 * 1024 * 1024)); // 2 Mb
        config.discCache(new UnlimitedDiscCache(cache));
        // With this setting, only one decoded size of each image is kept in memory at a time.
        config.denyCacheImageMultipleSizesInMemory();

        DisplayImageOptions.Builder displayImageOptionsBuilder = new DisplayImageOptions.Builder();
        // Display defaults skip the memory cache and keep files on disk. RGB_565 uses 2 bytes per
        // pixel against 4 for ARGB_8888, which halves decoded bitmap memory.
        displayImageOptionsBuilder.cacheInMemory(false);
        displayImageOptionsBuilder.cacheOnDisc(true);
        displayImageOptionsBuilder.imageScaleType(ImageScaleType.IN_SAMPLE_INT);
        // The Handler binds to the looper of the calling thread, so this method must run on a
        // thread with a Looper, normally the main thread.
        displayImageOptionsBuilder.handler(new Handler());
        displayImageOptionsBuilder.displayer(new SimpleBitmapDisplayer());
        displayImageOptionsBuilder.bitmapConfig(Bitmap.Config.RGB_565);
        config.defaultDisplayImageOptions(displayImageOptionsBuilder.build());
        config.memoryCache(new WeakMemoryCache());
        // The loader is the library's singleton, so the configuration it already holds decides
        // which cache setup is in effect.
        imageLoader.init(config.build());
        return imageLoader;
    }

    public static ImageLoader getImageLoadernocache(Context activity) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        ImageLoaderConfiguration.Builder config =
                new ImageLoaderConfiguration.Builder(activity);
        config.threadPoolSize(3);
        config.threadPriority(Thread.NORM_PRIORITY - 1);
        config.memoryCache(new UsingFreqLimitedMemoryCache(2 * 1024 * 1024)); // 2 Mb
        config.denyCacheImageMultipleSizesInMemory();

        DisplayImageOptions.Builder displayImageOptionsBuilder = new DisplayImageOptions.Builder();
        displayImageOptionsBuilder.imageScaleType(ImageScaleType.IN_SAMPLE_INT);
        // Disk caching is turned off here, so images come from memory or a fresh download.
        displayImageOptionsBuilder.cacheOnDisc(false);
        displayImageOptionsBuilder.bitmapConfig(Bitmap.Config.RGB_565);

        displayImageOptionsBuilder.displayer(new SimpleBitmapDisplayer());
        // 渐显的显示方式
        displayImageOptionsBuilder.displayer(new FadeInBitmapDisplayer(300));
        config.memoryCache(new WeakMemoryCache());
        config.defaultDisplayImageOptions(displayImageOptionsBuilder.build());
        imageLoader.init(config.build());
        return imageLoader;
    }


    public static NameValuePair[] getNamevaluepair(HttpRequestParames galurl) {
        // The array is sized from the current pair list and filled in order. The parameters must
        // already hold a list, as set by https or by the parameters object itself.
        NameValuePair[] params = new NameValuePair[galurl.getNameValuePairs().size()];
        for (int i = 0; i < galurl.getNameValuePairs().size(); ++i) {
            params[i] = galurl.getNameValuePairs().get(i);
        }

        return params;
    }

    public static String concatParams(HttpRequestParames galurl) {
        NameValuePair[] params = getNamevaluepair(galurl);
        if (params != null && params.length > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < params.length; ++i) {
                NameValuePair param = params[i];
                // The first pair opens the query with "?" and later ones are joined with "&".
                // Example: base "u", pairs q="a b" and n=2 give "u?q=a+b&n=2", because the
                // one-argument URLEncoder uses form encoding in the platform charset.
                if (i == 0) {
                    sb.append("?");
                    sb.append(URLEncoder.encode(param.getName()) + "="
                            + URLEncoder.encode(param.getValue()));
                } else {
                    sb.append("&");
                    sb.append(URLEncoder.encode(param.getName()) + "="
                            + URLEncoder.encode(param.getValue()));
                }
            }
            return galurl.getUrl() + sb.toString();
        }
        // With no pairs, the base URL is returned unchanged.
        return galurl.getUrl();
    }

    // 一维集合数据解析
    public static List<List<String>> getHot(String strs) {
        List<String> strslists = new ArrayList<String>();
        List<List<String>> strslistss = new ArrayList<List<String>>();
        int j = 0;
        // The input is split again on every pass, which is repeated work only; the result is the
        // same. Items are grouped in threes, and a leftover group is dropped. Example: "a,b,c,d"
        // gives [[a,b,c]], and "a,b" gives an empty list.
        for (int i = 0; i < strs.split(",").length; i++) {
            strslists.add(strs.split(",")[i] + "");
            j++;
            if (j == 3) {
                // Prints a fixed marker to standard output each time a triple is completed.
                System.out.println("12");
                strslistss.add(strslists);
                j = 0;
                strslists = new ArrayList<String>();
            }
        }
        return strslistss;
    }

    public static List<List<String>> getHot4(String strs, int s) {
        List<String> strslists = new ArrayList<String>();
        List<List<String>> strslistss = new ArrayList<List<String>>();
        int j = 0;
        // Same grouping with a size chosen by the caller. An s of 0 or less never matches, because
        // j is at least 1 when it is compared, so the result is empty.
        for (int i = 0; i < strs.split(",").length; i++) {
            strslists.add(strs.split(",")[i] + "");
            j++;
            if (j == s) {
                strslistss.add(strslists);
                j = 0;
                strslists = new ArrayList<String>();
            }
        }
        return strslistss;
    }

    public static boolean isPm(Context contect, String pkg) {
        PackageInfo packageinfos = null;
        try {
            // A missing package throws NameNotFoundException. It is swallowed here, and the null
            // result then reads as "not installed".
            packageinfos = contect.getPackageManager().getPackageInfo(pkg, 0);
        } catch (PackageManager.NameNotFoundException e) {

        }
        if (packageinfos == null) {
            return false;
        } else {
            return true;
        }
    }

    public static boolean packageall(Context contect, String Filpath) {
        // This parses an APK file on disk rather than an installed package. An unreadable or
        // invalid file gives null, and so false. Otherwise the result says whether that package
        // name is already installed.
        PackageInfo info = contect.getPackageManager().getPackageArchiveInfo(Filpath, PackageManager.GET_ACTIVITIES);
        if (info != null) {
            ApplicationInfo appInfo = info.applicationInfo;
            String packageName = appInfo.packageName; //得到安装包名称
            return isPm(contect, packageName);
        }
        return false;
    }

    public static String getpkg(Context contect, String Filpath) {
        // The result stays an empty string when the file cannot be parsed as an APK.
        String packageName = "";
        PackageInfo info = contect.getPackageManager().getPackageArchiveInfo(Filpath, PackageManager.GET_ACTIVITIES);
        if (info != null) {
            ApplicationInfo appInfo = info.applicationInfo;
            packageName = appInfo.packageName; //得到安装包名称
        }
        return packageName;
    }


    public static int getScWidth(Context mContext) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        // Metrics are for the default display, in raw pixels, and follow the current orientation.
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public static int getScHight(Context mContext) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);

        wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }


    public static boolean inspectSDcardIsAvailable() {
        // Only a fully mounted, writable state counts. A read-only mount reports a different state
        // and gives false.
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    public static String getTargetPath(Context context, String downloadUrl, String packageName) {
        // The extension keeps its dot, taken from the last "." anywhere in the URL. A URL with no
        // dot makes substring(-1) throw. Example: ".../game.apk" with package "p" gives
        // "<dir>p<millis>.apk", and the timestamp keeps repeated downloads apart.
        String extention = downloadUrl.substring(downloadUrl.lastIndexOf("."));
        return setLocalePath(context) + packageName + System.currentTimeMillis() + extention;

    }

    private static String setLocalePath(Context context) {
        String path;
        if (inspectSDcardIsAvailable()) {
            // On external storage the directory is made under a public directory if it is absent.
            // The returned path always ends with a separator, so callers can append a file name
            // directly.
            path = Environment.getExternalStoragePublicDirectory("fruits") + File.separator + "apks";
            File directory = new File(path);
            if (!directory.exists()) {
                directory.mkdirs();
            }
            path = directory.getAbsolutePath() + File.separator;
        } else {
            path = context.getCacheDir() + File.separator + "apks";
            File directory = new File(path);
            if (!directory.exists()) {
                directory.mkdirs();
            }
            // Octal 705 gives the owner full rights, the group none, and others read and search on
            // the cache subdirectory, which would otherwise be private to the app.
            String[] command = {"chmod", "705", directory.getAbsolutePath()};
            exec(command);
            path = directory.getAbsolutePath() + File.separator;
        }
        return path;
    }

    // Runs an external command and returns its error output, then a newline, then its standard
    // output. The bytes are decoded with the platform charset. On any exception it returns what
    // was set before, which is an empty string if nothing was decoded.
    public static String exec(String[] command) {
        String result = "";
        ProcessBuilder processBuilder = new ProcessBuilder(command);
        Process process = null;
        InputStream errIs = null;
        InputStream inIs = null;
        try {
            int read = -1;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            process = processBuilder.start();
            errIs = process.getErrorStream();
            // Error output is read to its end before standard output is touched. The streams are
            // closed and the process destroyed in the finally block, even after a failure.
            while ((read = errIs.read()) != -1) {
                baos.write(read);
            }
            baos.write('\n');
            inIs = process.getInputStream();
            while ((read = inIs.read()) != -1) {
                baos.write(read);
            }
            byte[] data = baos.toByteArray();
            result = new String(data);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (errIs != null) {
                    errIs.close();
                }
                if (inIs != null) {
                    inIs.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (process != null) {
                process.destroy();
            }
        }
        return result;
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel for positive values. Example:
        // 10 dp at density 1.5 gives 15.5, which truncates to 15. At density 2.75 it gives 28.
        return (int) (dpValue * scale + 0.5f);
    }


    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Inverse of dip2px with the same rounding. Example: 45 px at density 3 gives 15.5, which
        // truncates to 15.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * @param sv The scrollview
     * @param v  The View wrapped by scrollview
     */
    public static void scrollToBottom(final View sv, final View v) {
        // Posting defers the scroll until the queued layout pass has measured the child. The
        // Handler needs a Looper on the calling thread.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (sv == null || v == null) return;
                int offset = v.getMeasuredHeight() - sv.getHeight();
                // When the content is shorter than the container the offset would be negative, so
                // it is clamped to 0, which keeps the view at the top.
                if (offset < 0) offset = 0;
                sv.scrollTo(0, offset);
            }
        });
    }

    /**
     * 缩放图片至指定大小
     *
     * @param bitmap 要缩放的原图
     * @param screen 目标宽度
     * @return 返回缩放后的图片
     */
    @SuppressWarnings("deprecation")
    public static Bitmap zoomBitmap(Bitmap bitmap, int screen) {
        if (bitmap == null) return null;
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // The density is reset to the default of 160 dpi even when no scaling happens, so the
        // returned bitmap always carries that density.
        bitmap.setDensity(DisplayMetrics.DENSITY_DEFAULT);
        if (screen < w) {
            Matrix matrix = new Matrix();
            int nw = screen;
            // The target height keeps the aspect ratio, and both scales then take two-thirds of
            // it. Example: a 1000x500 bitmap with screen 600 gives nw 600, nh 300 and both scales
            // 0.4, so the result is 400x200.
            int nh = nw * h / w;
            float scaleWidht = ((float) nw * 2) / (w * 3);
            float scaleHeight = ((float) nh * 2) / (h * 3);
            matrix.postScale(scaleWidht, scaleHeight);// 产生缩放后的Bitmap对象
            Bitmap resizeBitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
            if (bitmap != null && !bitmap.isRecycled()) {
                // Once the scaled copy is made, the source bitmap is recycled, so callers must not
                // use the bitmap they passed in after scaling happens.
                bitmap.recycle(); //记得释放bitmap的内存空间
            }
            bitmap = resizeBitmap;
        }
        return bitmap;// 如果不缩放，那么就返回原图
    }


    public static void removeGift(LbzxBean data) {
        // The lbid value goes into the condition without quotes. The first matching row's lbid
        // becomes the delete key, so every row with that lbid is removed.
        ArrayList<Entity> ss = DataFramework.getInstance().getEntityList("lbgl",
                "lbid=" + data.getLbid());
        if (ss != null && ss.size() > 0) {
            Entity ents = new Entity("lbgl");
            Wheres wheres = new Wheres();
            wheres.setName("lbid");
            wheres.setValues(ss.get(0).getInt("lbid") + "");
            ents.setWheres(wheres);
            ents.deletenew();
        }
    }

    public static void nonetToast(Context activity) {
        Toast.makeText(activity.getApplicationContext(),
                R.string.no_net,
                Toast.LENGTH_SHORT).show();
    }

    public static void printUrl(HttpRequestParames galurl) {
        NameValuePair[] params = getNamevaluepair(galurl);
        if (params != null && params.length > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < params.length; ++i) {
                NameValuePair param = params[i];
                if (i == 0) {
                    sb.append("?");
                    sb.append(URLEncoder.encode(param.getName()) + "="
                            + URLEncoder.encode(param.getValue()));
                } else {
                    sb.append("&");
                    sb.append(URLEncoder.encode(param.getName()) + "="
                            + URLEncoder.encode(param.getValue()));
                }
            }
            System.out.println(galurl.getUrl() + sb.toString());
        } else {
            System.out.println(galurl.getUrl());
        }

    }

    /**
     * 方法名：existLb();
     * 参数：String lbid
     * 返回值：boolean
     * 描述：判断是不是存在此lbid
     */
    public static boolean existLb(String lbid) {
        ArrayList<Entity> ss = DataFramework.getInstance().getEntityList("lbgl",
                "lbid=" + lbid);
        // A null list from the query is treated as "not present".
        if (ss != null) {
            if (ss.size() == 0) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    public static String getExistLbId(String lbid) {
        ArrayList<Entity> ss = DataFramework.getInstance().getEntityList("lbgl",
                "lbid=" + lbid);
        // This expects at least one row and throws when there is none, so existLb should be
        // checked first. A null column value comes back as the text "null" because of the string
        // concatenation.
        return ss.get(0).getString("lbstring") + "";
    }

    /**
     * 方法名：savelb();
     * 参数：LbzxBean bean
     * 返回值：void
     * 描述：保存或更新礼包数据
     */
    public static void savelb(LbzxBean bean) {
        ArrayList<Entity> ss = DataFramework.getInstance().getEntityList("lbgl",
                "lbid=" + bean.getLbid());
        // Inserts when no row has this lbid and otherwise updates it. A null query result writes
        // nothing.
        if (ss != null) {
            if (ss.size() == 0) {
                Entity ents = new Entity("lbgl");
                ents.setValue("lbname", bean.getLbname());
                ents.setValue("lbdata", bean.getLbdata());
                ents.setValue("lbstring", bean.getLbstring());
                ents.setValue("lbid", bean.getLbid());
                ents.setValue("lbgamename", bean.getLbgameName());
                ents.setValue("lbgamepic", bean.getLbgamePic());
                ents.setValue("lbgameview", bean.getLbgameview());
                ents.save();

            } else {
                // The update keys on the stored lbid and rewrites every column except lbid itself.
                Entity ents = new Entity("lbgl");
                Wheres wheres = new Wheres();
                wheres.setName("lbid");
                wheres.setValues(ss.get(0).getInt("lbid") + "");
                ents.setWheres(wheres);
                ents.setValue("lbname", bean.getLbname());
                ents.setValue("lbdata", bean.getLbdata());
                ents.setValue("lbstring", bean.getLbstring());
                ents.setValue("lbgamename", bean.getLbgameName());
                ents.setValue("lbgamepic", bean.getLbgamePic());
                ents.setValue("lbgameview", bean.getLbgameview());
                ents.update();
            }
        }
    }

    /**
     * 方法名：isExist();
     * 参数：String tableName
     * 参数：String gameid
     * 返回值：boolean
     * 描述：判断表中是否存在此gameId
     */
    public static boolean isExist(String tableName, String gameid) {
        // Here the id is wrapped in single quotes, unlike the unquoted lbid conditions above. The
        // table name is taken from the caller.
        ArrayList<Entity> ss = DataFramework.getInstance().getEntityList(tableName,
                "gameId='" + gameid + "'");
        if (ss != null) {
            if (ss.size() == 0) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * 方法名：saveFollow(MyFollowBean beanss);
     * 参数：MyFollowBean beanss
     * 返回值：void
     * 描述：插入关注
     */
    public static void saveFollow(MyFollowBean beanss) {
        // This always inserts and never checks for an existing gameId, so calling it twice for one
        // game leaves duplicate rows. Use isExist and updateFollow for rows that are already
        // there. A null gameId or gameName is stored as the text "null".
        Entity ents = new Entity("myfollow");
        ents.setValue("flag", beanss.flag);
        ents.setValue("gameId", beanss.gameId + "");
        ents.setValue("gameName", beanss.gameName + "");
        ents.setValue("lbNum", beanss.lbNum);
        ents.setValue("pkg", beanss.pkg);
        ents.setValue("timeDesc", beanss.timeDes);
        ents.setValue("gamepic", beanss.gamePic);
        ents.save();
    }

    public static void updateFollow(MyFollowBean beanss) {
        Entity ents = new Entity("myfollow");
        Wheres wheres = new Wheres();
        wheres.setName("gameId");
        // The value carries its own quotes here, because gameId is compared as text.
        wheres.setValues("'" + beanss.gameId + "'");
        ents.setWheres(wheres);
        ents.setValue("flag", beanss.flag);
        ents.setValue("gameId", beanss.gameId + "");
        ents.setValue("gameName", beanss.gameName + "");
        ents.setValue("lbNum", beanss.lbNum);
        ents.setValue("pkg", beanss.pkg);
        ents.setValue("timeDesc", beanss.timeDes);
        ents.setValue("gamepic", beanss.gamePic);
        ents.update();
    }

    /**
     * 方法名：isFollow();
     * 参数：String gameid
     * 返回值：boolean
     * 描述：判断是否已经被关注过
     */
    public static boolean isFollow(String gameid) {
        boolean bool = true;
        ArrayList<Entity> ss = DataFramework.getInstance().getEntityList("myfollow",
                "gameId='" + gameid + "'");

        if (ss == null || ss.size() == 0) {
            bool = false;
        } else {
            // Only the first matching row is read. A flag of 1 means followed and any other number
            // means not. A flag that is null or not a number makes parseInt throw.
            if (Integer.parseInt(ss.get(0).getString("flag")) == 1) {
                bool = true;
            } else {
                bool = false;
            }
        }
        return bool;
    }

    /**
     * 方法名：installApk(String apkUrl)
     * 参数：String apkUrl
     * 返回值：void
     * 描述：安装apk
     */
    public static void installApk(Context context, String apkUrl) {
        if (apkUrl != null) {
            // A "file:" URI is turned into a plain path before the checks. The checks run in
            // order: missing file, then empty file, then the .apk suffix. An existing non-empty
            // file without that suffix is skipped with no message.
            File apk = new File(apkUrl.startsWith("file:") ? Uri.parse(apkUrl).getPath() : apkUrl);
            if (!apk.exists()) {
                Toast.makeText(context, "\u5b89\u88c5\u5305\u88ab\u5220\u9664", Toast.LENGTH_SHORT).show();
            } else if (apk.length() == 0) {
                Toast.makeText(context, "\u6570\u636e\u6709\u8bef", Toast.LENGTH_SHORT).show();
            } else if (apkUrl.endsWith(".apk")) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // NEW_TASK lets a non-activity context, such as the application or a service,
                // start the activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (apkUrl.startsWith("file:")) {
                    // A "file:" URI is passed through as it is, and a plain path is wrapped with
                    // Uri.fromFile. The package-archive MIME type routes the view intent to the
                    // system installer.
                    intent.setDataAndType(Uri.parse(apkUrl.toString()), "application/vnd.android.package-archive");
                } else {
                    intent.setDataAndType(Uri.fromFile(new File(apkUrl)), "application/vnd.android.package-archive");
                }
                context.startActivity(intent);
            }
        }
    }

    /**
     * 方法名：installApks(Context context, String apkUrl, MyApplication myApp, DownloadItem item)
     * 参数：String apkUrl
     * 返回值：boolean 是否已启动安装
     * 描述：安装apk，安装包无效时删除下载记录并重新下载
     */
    public static boolean installApks(Context context, String apkUrl, MyApplication myApp, DownloadItem item) {
        // Returns true only when the installer intent was started. Every other outcome deletes the
        // appgamedown row for this item's download URL, gives the item to the application object
        // and starts DownloadService with servicetype 16, so item and myApp must be non-null on
        // those paths.
        if (apkUrl == null) {
            Intent i = new Intent(context, DownloadService.class);
            // This path starts the service without showing any message, unlike the empty-file and
            // missing-file paths below.
            i.putExtra("servicetype", 16);
            Entity entity = new Entity("appgamedown");
            Wheres wheres = new Wheres();
            wheres.setName("downloadUrl");
            // The URL is quoted because downloadUrl is compared as text.
            wheres.setValues("'" + item.getDownloadUrl() + "'");
            entity.setWheres(wheres);
            entity.deletenew();
            myApp.setStopOrStartDownloadItem(item);
            context.startService(i);
        } else {
            File apk = new File(apkUrl.startsWith("file:") ? Uri.parse(apkUrl).getPath() : apkUrl);
            // An existing but zero-length file is checked before the missing-file case. Both show
            // a message and then take the same re-download path.
            if (apk.exists() && apk.length() == 0) {
                Toast.makeText(context, "\u6570\u636e\u6709\u8bef", Toast.LENGTH_SHORT).show();
                Intent i = new Intent(context, DownloadService.class);
                i.putExtra("servicetype", 16);
                Entity entity = new Entity("appgamedown");
                Wheres wheres = new Wheres();
                wheres.setName("downloadUrl");
                wheres.setValues("'" + item.getDownloadUrl() + "'");
                entity.setWheres(wheres);
                entity.deletenew();
                myApp.setStopOrStartDownloadItem(item);
                context.startService(i);
            } else if (!apk.exists()) {
                Toast.makeText(context, "\u5b89\u88c5\u5305\u88ab\u5220\u9664", Toast.LENGTH_SHORT).show();
                Intent i = new Intent(context, DownloadService.class);
                i.putExtra("servicetype", 16);
                Entity entity = new Entity("appgamedown");
                Wheres wheres = new Wheres();
                wheres.setName("downloadUrl");
                wheres.setValues("'" + item.getDownloadUrl() + "'");
                entity.setWheres(wheres);
                entity.deletenew();
                myApp.setStopOrStartDownloadItem(item);
                context.startService(i);
            } else if (apkUrl.endsWith(".apk")) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (apkUrl.startsWith("file:")) {
                    intent.setDataAndType(Uri.parse(apkUrl.toString()), "application/vnd.android.package-archive");
                } else {
                    intent.setDataAndType(Uri.fromFile(new File(apkUrl)), "application/vnd.android.package-archive");
                }
                context.startActivity(intent);
                return true;
            } else {
                // This path is reached for an existing non-empty file whose name does not end in
                // ".apk". No message is shown.
                Intent i = new Intent(context, DownloadService.class);
                i.putExtra("servicetype", 16);
                Entity entity = new Entity("appgamedown");
                Wheres wheres = new Wheres();
                wheres.setName("downloadUrl");
                wheres.setValues("'" + item.getDownloadUrl() + "'");
                entity.setWheres(wheres);
                entity.deletenew();
                myApp.setStopOrStartDownloadItem(item);
                context.startService(i);
            }
        }
        return false;
    }

}
