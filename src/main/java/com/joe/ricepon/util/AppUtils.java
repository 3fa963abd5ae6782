package com.joe.ricepon.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtilLight;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.ArmsUtils;
import com.joe.ricepon.SApplication;
import com.joe.ricepon.entity.MyAppInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AppUtils {
    protected final String TAG = this.getClass().getSimpleName();
    public static final String newGooglePlayStore = "com.android.vending";
    public static final String oldGooglePlayStore = "com.google.market";
    public static final String faceBook = "com.facebook.katana";
    public static final String wechat = "com.tencent.mm";

    /**
     * 退出应用程序
     */
    public static void appExit(Context context) {
        try {
            // The x-- after each removal puts the index back to 0, so every pass finishes and
            // removes the list's first activity until the list is empty; only after that is the
            // process killed. Any exception is swallowed silently.
            for (int x = 0; x < SApplication.getInstance().getAllActivity().size(); x++) {
                SApplication.getInstance().getAllActivity().get(x).finish();
                SApplication.getInstance().getAllActivity().remove(x--);
            }

            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        } catch (Exception e) {
        }
    }

    /**
     * 获取应用名称
     *
     * @return
     */
    public static String getAppName(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            // labelRes is a string resource ID, and ArmsUtils resolves it to text; if the package
            // cannot be found, null is returned.
            int labelRes = packageInfo.applicationInfo.labelRes;
            return ArmsUtils.getString(context, labelRes);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取本机机器码
     * @param mContext
     * @return
     */
    public static String getLocalMacAddress(Context mContext) {
        WifiManager wifi = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        return info.getMacAddress();
    }

    /**
     * 获得当前版本号
     */
    public static int getVerCode(Context context) {
        // -1 marks the lookup failure, so a caller can tell it apart from any real version code.
        int verCode = -1;
        try {
            verCode = context
                    .getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("getVerCode", e.getMessage());
        }
        return verCode;
    }

    /**
     * 获得当前版本名称
     */
    public static String getVerName(Context context) {
        // On failure the result stays "", not null.
        String verName = "";
        try {
            verName = context
                    .getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("getVerCode", e.getMessage());
        }
        return verName;
    }

    /**
    * @Description:  判斷手機上是否安裝了PlayStore(老版本 或 新版本)
    * @Param:        * @param context
    * @return:
    */
    public static boolean hasGooglePlayStore(Context context) {
        // Either the old or the new store package name counts as having the store.
        return isPackageInstalled(context, oldGooglePlayStore) || isPackageInstalled(context, newGooglePlayStore);
    }

    /**
     * 判断应用是否已经安装
     *
     * @param context     上下文
     * @param packageName 应用包名
     * @return 是否安装
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        // getPackageInfo throws NameNotFoundException for an absent package, and that exception is
        // the only "not installed" signal here.
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
    * @Description:  判断是否安装微信
    * @Param:        * @param context
    * @return:
    */
    public static boolean isWechatInstalled(Context context) {
        return isPackageInstalled(context, wechat);
    }

    /**
     * 杀死activity
     *
     * @param className
     */
    public static void killActivity(Class<?> className) {
        // The null check guards against an activity list that has not been created yet.
        if (SApplication.getInstance().getAllActivity() == null) {
            return;
        }
        // Iterator.remove takes the entry out while walking the list without a
        // ConcurrentModificationException; only the exact class matches, so subclasses are kept.
        synchronized (AppManager.class) {
            Iterator<Activity> iterator = SApplication.getInstance().getAllActivity().iterator();
            while (iterator.hasNext()) {
                Activity activity = iterator.next();
                if (activity.getClass().equals(className)) {
                    iterator.remove();
                    activity.finish();
                }
            }
        }
    }


    /**
    * @Description:  跳转google play market
    * @Param:        * @param context
     * @param packageName
     * @param preferredPackage 优先打开市场的app
     * @param backupUrl
    * @return:
    */
    public static void launchAppDetail(Context context, String packageName, String preferredPackage, String backupUrl) {

        // A null or empty package name does nothing, and no fallback page is opened either.
        if(TextUtils.isEmpty(packageName)){
            return;
        }

        try {
            // Both availability checks throw on purpose to jump into the catch block, so the same
            // browser fallback covers no Play services, no store, and a failed store launch.
            if (GooglePlayServicesUtilLight.isGooglePlayServicesAvailable(SApplication.getAppContext()) != ConnectionResult.SUCCESS) {
                throw new Exception("Your phone has no google play service.");
            }

            if (!hasGooglePlayStore(context)) {
                throw new Exception("Your phone has no google play store.");
            }
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent storeIntent = new Intent(Intent.ACTION_VIEW, uri);
            // setPackage limits the intent to that app, for example the Play Store package,
            // instead of showing a chooser.
            if (!TextUtils.isEmpty(preferredPackage)) {
                storeIntent.setPackage(preferredPackage);
            }
            // NEW_TASK is required when the context is not an Activity, such as the application
            // context.
            storeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(storeIntent);
        } catch (Exception e) {
            Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(backupUrl));
            context.startActivity(webIntent);
        }
    }

    /**
     * recreateAllOtherActivity
     *
     * @param activity
     */
    public static void recreateAllOtherActivity(Activity activity) {
        // The size is read once and the list is accessed by index; each non-null entry other than
        // the given activity is recreated.
        int size = SApplication.getInstance().getAllActivity().size();

        for (int i = 0; i < size; i++) {
            if (SApplication.getInstance().getAllActivity().get(i) != null && SApplication.getInstance().getAllActivity().get(i) != activity) {
                SApplication.getInstance().getAllActivity().get(i).recreate();
            }
        }
    }

    /**
     * With filterSystem true, apps carrying FLAG_SYSTEM are skipped. A non-empty filterList keeps
     * only the listed packages and uses each package's position in that list as its sort key, so
     * with ["a", "b"] package "b" gets sort 1; without a filter the sort key is the position in
     * getInstalledPackages. Apps with no icon are left out, and an exception returns whatever had
     * been collected so far.
     */
    public static List<MyAppInfo> scanLocalInstallAppList(boolean filterSystem, PackageManager packageManager, ArrayList<String> filterList) {
        List<MyAppInfo> myAppInfos = new ArrayList<>();
        try {
            List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
            for (int i = 0; i < packageInfos.size(); i++) {
                PackageInfo packageInfo = packageInfos.get(i);
                //过滤掉系统app
                if (!filterSystem || (ApplicationInfo.FLAG_SYSTEM & packageInfo.applicationInfo.flags) == 0) {
                    int index = i;

                    String packageName = packageInfo.packageName;
                    if (filterList != null && filterList.size() > 0) {
                        //在这里过滤出自己想要的app
                        int findInNodes = filterList.indexOf(packageName);
                        if (findInNodes != -1) {
                            index = findInNodes;
                            Log.e("joe", "------------------------" + packageName);
                        } else {
                            continue;
                        }
                    }

                    MyAppInfo tmpInfo = new MyAppInfo();
                    tmpInfo.setSort(index);
                    tmpInfo.setPackageName(packageName);
                    tmpInfo.setAppName(packageInfo.applicationInfo.loadLabel(packageManager).toString());
                    if (packageInfo.applicationInfo.loadIcon(packageManager) != null) {
                        tmpInfo.setImage(packageInfo.applicationInfo.loadIcon(packageManager));
                        myAppInfos.add(tmpInfo);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return myAppInfos;
    }
}
