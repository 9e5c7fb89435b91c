/*
 * Static helpers that read resources, convert between pixel units, round and format numbers, check
 * connectivity and screen size, and relaunch the app after dropping the HTTP client and stored
 * user data. Most of them read from CommonLibApp's application context, so they need that context
 * to be set, and their results follow the app's theme rather than an activity's.
 */
package com.xy.commonlib.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.jakewharton.rxbinding2.view.RxView;

import com.xy.commonlib.CommonLibApp;
import com.xy.commonlib.http.core.client.ApiClient;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/*
 app全局内容提供
 */
public class CommonUtils {


    /**
     * Returns true for both null and a list with no elements, so callers need no separate null
     * check.
     */
    public static <T> boolean isEmpty(List<T> t) {
        if (t == null) {
            return true;
        }
        if (t.size() == 0) {
            return true;
        } else
            return false;
    }

    /**
     * Divides by screen density and adds 0.5 before truncating, which rounds positive values to
     * the nearest whole number: 75 px at density 2.0 gives 37.5 + 0.5 = 38 dp.
     */
    public static int pxToDp(float pxValue) {
        final float scale = CommonLibApp.getAppContext().getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Uses the same rounding as pxToDp but divides by scaledDensity, which also includes the
     * user's font size setting.
     */
    public static int pxToSp(float pxValue) {
        final float fontScale = CommonLibApp.getAppContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    // 判断版本先是否小 methodName:isVersionLess
    public static boolean isVersionLess(String methodName1, String methodName2) {
        // Dots are stripped and the shorter digit string is padded on the right with zeros, so
        // both compare at equal length: "1.2.3" vs "1.3" becomes 123 vs 130, giving true. Empty or
        // null input returns false, and any other non-digit character makes Integer.parseInt throw
        // NumberFormatException.
        if (TextUtils.isEmpty(methodName1) || TextUtils.isEmpty(methodName2)) return false;
        methodName1 = methodName1.replace(".", "");
        methodName2 = methodName2.replace(".", "");
        int offset = methodName1.length() - methodName2.length();
        if (offset > 0) {
            for (int i = 0; i < offset; i++) {
                methodName2 += "0";
            }
        } else {
            for (int i = 0; i < -offset; i++) {
                methodName1 += "0";
            }
        }
        if (Integer.parseInt(methodName1) < Integer.parseInt(methodName2)) {
            return true;
        }
        return false;
    }

    public static int getColor2(int resourceId) {
        int color = CommonLibApp.getAppContext().getResources().getColor(resourceId);
        return color;
    }

    public static View inflateLayout(int resId) {
        // With a null parent, the root's layout_ attributes are not applied until the view is
        // added to a parent, and inflation uses the application context's theme.
        View view = LayoutInflater.from(CommonLibApp.getAppContext()).inflate(resId, null);
        return view;
    }

    public static double roundToTwoDecimals(double num) {
        // new BigDecimal(double) keeps the exact binary value of the double before HALF_UP
        // rounding to two places: 3.14159 becomes "3.14" and is parsed back to 3.14.
        BigDecimal bigDecimal = new BigDecimal(num);
        bigDecimal = bigDecimal.setScale(2, RoundingMode.HALF_UP);
        String str = bigDecimal.toString();
        return Double.parseDouble(str);
    }

    /**
     * 手机网络是否连接可用
     *
     * @param context
     * @return
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
            // The device counts as connected only when an active network exists and reports itself
            // available. A null context or no active network gives false.
            if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {
                return true;
            }
        }
        return false;
    }

    public static int dpToPx(float value) {
        // Inverse of pxToDp: 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
        final float scale = CommonLibApp.getAppContext().getResources().getDisplayMetrics().density;
        return (int) (value * scale + 0.5f);
    }

    public static String getString3(int id) {
        return CommonLibApp.getAppContext().getResources().getString(id);
    }

    /**
     * getString and getString1 both delegate to getString3, as getColor and getColor1 delegate to
     * getColor2, so each lookup lives in one place.
     */
    public static String getString(int id) {
        return getString3(id);
    }

    public static String getString1(int id) {
        return getString3(id);
    }

    public static int getColor(int resourceId) {
        return getColor2(resourceId);
    }

    public static int getColor1(int resourceId) {
        return getColor2(resourceId);
    }

    public static Point getScreenSize(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();

        //兼容低版本
        if (Build.VERSION.SDK_INT < 13) {
            // Below API level 13 Display.getSize does not exist, so the older width and height
            // getters are used there.
            return new Point(display.getWidth(), display.getHeight());
        } else {
            Point point = new Point();
            display.getSize(point);
            return point;
        }
    }

    public static String formatOneDecimal(double num) {
        // The pattern prints at least one integer digit and exactly one fraction digit, using
        // DecimalFormat's default HALF_EVEN rounding and the default locale's separator: 3 gives
        // "3.0" and 12.36 gives "12.4".
        DecimalFormat df = new DecimalFormat("##0.0");
        return df.format(num);
    }

    public static void restartToLogin() {
        // The API client and user preferences are cleared before the relaunch, so the new screen
        // starts without the old session. The started activity can read the boolean "tologin"
        // extra, and FLAG_ACTIVITY_CLEAR_TASK asks for the existing task to be cleared.
        ApiClient.reset();
        UserPrefs.clearKeepingMobile();
        PackageManager packageManager = CommonLibApp.getAppContext().getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage("alsarex.com.foodsafetyapp");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("tologin", true);
        CommonLibApp.getAppContext().startActivity(intent);
    }

    public static void setThrottledClickListener(View view, final View.OnClickListener listener){
        // throttleFirst lets the first click through and drops further clicks for the next two
        // seconds, timed on the main-thread scheduler. The returned Disposable is not kept, so the
        // subscription cannot be cancelled from here.
        RxView.clicks(view)
                .throttleFirst(2, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    listener.onClick(view);
                });
    }

    public static String joinWithComma(ArrayList<String> itemList) {
        StringBuilder sb = new StringBuilder();
        // Null gives "", and every item, the last one included, is followed by a comma: ["a", "b"]
        // gives "a,b,".
        if( null == itemList ){
            return  "";
        }
        for (int i = 0; i < itemList.size(); ++i) {
            sb.append(itemList.get(i));
            sb.append(",");
        }
        return sb.toString();
    }
}
