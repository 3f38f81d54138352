/*
 * Static helpers with no shared mutable state: a short device identifier, a random int, the
 * installed version name, minute-precision date comparison, two yes/no gates read from a UserInfo
 * built per call, and a package-name check that shows a blocking dialog on mismatch. isTimeOverEx
 * formats the current time and passes it with the fixed cutoff to compare_date, and isShenheOver
 * combines that result with the stored level.
 */
package util;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.sytetor.dao.UserInfo;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class ComUtil {

    //获得成语迷的总数量
    public static final int CHENGYU_MAX_NUM = 840;
    //每个级别成语的总数量
    public static final int CHENGYU_SUB_LEVEL_MAX = 120;
    //游戏允许的最大等级
    public static final int LEVEL_MAX_STS = 15;

    //依次取设备ID、SIM序列号、ANDROID_ID,返回前6位(不足6位返回全部,都没有返回空串)
    public static String getMyUUID(Context context) {
        final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        String tmDevice;
        tmDevice = tm.getDeviceId();
        if (tmDevice == null || "".equals(tmDevice) || "000000000000000".equals(tmDevice) || "null".equals(tmDevice)) {
            tmDevice = tm.getSimSerialNumber();
        }
        // The same test is repeated so that a SIM serial which is empty or one of the rejected
        // values also falls through to ANDROID_ID.
        if (tmDevice == null || "".equals(tmDevice) || "000000000000000".equals(tmDevice) || "null".equals(tmDevice)) {
            tmDevice = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        if (tmDevice == null) {
            tmDevice = "";
        }

        return tmDevice.length() > 6 ? tmDevice.substring(0, 6) : tmDevice;
    }

    public static int getIntRandom(int endNum) {
        // Returns 0 to endNum - 1; Random.nextInt throws IllegalArgumentException when endNum is
        // zero or negative.
        return new Random().nextInt(endNum);
    }

    public static String getVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        // getPackageName()是你当前类的包名，0代表是获取版本信息       
        PackageInfo packInfo = null;
        // Returned unchanged when the package lookup throws, since the catch block swallows the
        // exception.
        String version = "1.0";
        try {
            packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            version = packInfo.versionName;
        } catch (Exception e) {
        }
        return version;
    }

    //判断时间先后,DATE1比DATE2大返回1,小返回-1,相等或无法解析返回0
    @SuppressWarnings("deprecation")
    public static int compare_date(String DATE1, String DATE2) {

        //可处理的日期格式为 yyyy-MM-dd HH:mm

        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            // A string not matching the pattern, or a null argument, throws here and ends in the
            // catch, which yields 0.
            Date dt1 = df.parse(DATE1);
            Date dt2 = df.parse(DATE2);
            if (dt1.getTime() > dt2.getTime()) {
                return 1;
            } else if (dt1.getTime() < dt2.getTime()) {
                return -1;
            } else {
                return 0;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            return 0;
        }

    }

    /**
     * Cutoff for isTimeOverEx; it must match the "yyyy-MM-dd HH:mm" pattern, otherwise
     * compare_date returns 0 and the check reads as not past.
     */
    protected static final String time = "2013-05-17 20:30";

    @SuppressLint("SimpleDateFormat")
    private static boolean isTimeOverEx() {
        Date date = new Date();
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Both sides are cut to whole minutes, so during the cutoff minute itself the result is 0
        // and this returns false.
        int intData = compare_date(df.format(date), time);
        if (intData == 1) {
            return true;
        } else {
            return false;
        }
    }

    //是否审核成功
    public static boolean isShenheOver(Context context) {
        boolean isShenhe = true;
        // Selects the rule: 1 passes outright, 2 fails only while before the cutoff and below
        // level 10, any other value fails below level 8.
        int sheHeLevel = 1;
        UserInfo user = new UserInfo(context);
        int cur_max_level = user.getAllLevel();
        if (sheHeLevel == 1) {
            return isShenhe;
        } else if (sheHeLevel == 2) {
            if (!isTimeOverEx() && cur_max_level < 10) {
                return false;
            }
            return true;
        } else {
            if (cur_max_level < 8) {
                return false;
            }
            return true;
        }
    }

    @SuppressWarnings("deprecation")
    public static boolean ifShowAd(Context context) {
        boolean isShowAd = true;
        UserInfo user = new UserInfo(context);
        // Ads are shown unless the stored ad status is true.
        boolean adSts = user.getAdSts();
        if (adSts) {
            isShowAd = false;
        }
        return isShowAd;
    }

    private static Boolean getAppInfo(Context context) {
        // Exact, case-sensitive comparison with the package name the app runs under.
        if (context.getPackageName().equals("com.sytetor.guess")) {
            return true;
        }
        return false;
    }

    /* 包名不符时提示下载正版 */
    public static void checkVerDialog(final Context context) {
        boolean isContentMatched = getAppInfo(context);
        if (!isContentMatched) {
            AlertDialog.Builder ABuilder = new AlertDialog.Builder(context);
            ABuilder.setMessage("您下载的是盗版,无法进行游戏");
            ABuilder.setTitle("被盗版啦~~");
            // Not cancelable, so back or an outside tap cannot dismiss it; the only button starts
            // an ACTION_VIEW for the download page.
            ABuilder.setCancelable(false);
            ABuilder.setPositiveButton("下载正版", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int arg1) {
                    Uri uri = Uri
                            .parse("http://apk.91.com/Soft/Android/com.chengyu.guess-170-1.7.0.html");
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    context.startActivity(it);
                }
            });
            Dialog dialog = ABuilder.create();
            dialog.show();
        }

    }
}
