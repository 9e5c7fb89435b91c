/*
 * Stores the signed-in user's profile, organisation data, token and per-module permission flags in
 * one private SharedPreferences file, "fs_config". The methods ending in 2 do the actual reads and
 * writes through getPrefs. The unsuffixed generic methods and every typed getter and setter
 * delegate to them with fixed keys. Missing values read as "", 0 or false. Writes use apply, so
 * they show in memory at once and reach disk asynchronously.
 */
package com.xy.commonlib.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.xy.commonlib.CommonLibApp;

/**
 * 用户SharedPreferences设置
 */
public class UserPrefs {

    private static String prefsName = "fs_config";
    /**
     * Keys for module permission flags. Each isXxxAuth getter reads its key with a false default,
     * and each setXxxAuth setter writes it.
     */
    private static final String fastcheckAuthKey = "fastcheckAuth";
    private static final String foodreleaseAuthKey = "foodreleaseAuth";
    private static final String inspectionAuthKey = "inspectionAuth";
    private static final String safetypenaltyAuthKey = "safetypenaltyAuth";
    private static final String selfcheckAuthKey = "selfcheckAuth";
    private static final String specialpenaltyAuthKey = "specialpenaltyAuth";
    private static final String xycheckAuthKey = "xycheckAuth";
    private static final String employeeAuthKey = "employeeAuth";
    private static final String qxhjsbAuthKey = "qxhjsbAuth";
    /**
     * Created when the class is first loaded, so CommonLibApp's context must already be available
     * at that point.
     */
    private static SharedPreferences prefs = CommonLibApp.getAppContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);

    /**
     * Public so callers can use the same keys with the generic accessors.
     */
    public static String loginMobileKey = "loginMobile";
    public static String userIdKey = "UserId";

    /**
     * The generic accessors take any key, so values under the fixed keys are reachable here too.
     * Reading a key with a type other than the one it was stored with throws ClassCastException.
     */
    public static int getInt2(String key, int defInt) {
        return getPrefs().getInt(key, defInt);
    }

    public static boolean getBoolean2(String key, boolean defInt) {
        return getPrefs().getBoolean(key, defInt);
    }

    public static void putBoolean2(String key, boolean value) {
        getPrefs().edit().putBoolean(key, value).apply();
    }

    public static void putInt2(String key, int value) {
        getPrefs().edit().putInt(key, value).apply();
    }

    public static String getString2(String key, String defString) {
        return getPrefs().getString(key, defString);
    }

    public static void putString2(String key, String value) {
        getPrefs().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getBoolean2(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        putBoolean2(key, value);
    }

    public static String getString(String key, String defString) {
        return getString2(key, defString);
    }

    public static void putString(String key, String value) {
        putString2(key, value);
    }

    //获取AccountId,用户id
    public static String getAccountId() {
        // account_id, token, userPic, userName, positionKey, positionName, orgName and account are
        // string keys; an unset one reads as "".
        return getString2("account_id", "");
    }

    public static void saveToken(String value) {
        putString2("token", value);
    }

    //登录返回token
    public static String getToken() {
        return getString2("token", "");
    }

    //获取SharePreferences
    public static SharedPreferences getPrefs() {
        // Re-creates the preferences if the static field is null; the field is normally filled at
        // class load.
        if (prefs == null) {
            prefs = CommonLibApp.getAppContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public static int getUserId() {
        // userId, userType, orgId and orgsize are int keys with a 0 default, so 0 also stands for
        // "not set".
        return getInt2(userIdKey, 0);
    }

    //用户图片地址
    public static String getUserPic() {
        return getString2("userPic", "");
    }

    public static int getUserType() {
        return getInt2("userType", 0);
    }

    public static boolean isXycheckAuth() {
        return getBoolean2(xycheckAuthKey, false);
    }

    public static boolean isEmployeeAuth() {
        return getBoolean2(employeeAuthKey, false);
    }

    public static boolean isFastcheckAuth() {
        return getBoolean2(fastcheckAuthKey, false);
    }

    public static boolean isFoodreleaseAuth() {
        return getBoolean2(foodreleaseAuthKey, false);
    }

    public static boolean isInspectionAuth() {
        return getBoolean2(inspectionAuthKey, false);
    }

    public static int getOrgId() {
        return getInt2("orgId", 0);
    }

    public static int getOrgSize() {
        return getInt2("orgsize", 0);
    }

    public static String getPositionKey() {
        return getString2("positionKey", "");
    }

    public static String getPositionName() {
        return getString2("positionName", "");
    }


    public static boolean isQxhjsbAuth() {
        return getBoolean2(qxhjsbAuthKey, false);
    }

    public static boolean isSafetypenaltyAuth() {
        return getBoolean2(safetypenaltyAuthKey, false);
    }

    public static boolean isSelfcheckAuth() {
        return getBoolean2(selfcheckAuthKey, false);
    }

    public static boolean isSpecialpenaltyAuth() {
        return getBoolean2(specialpenaltyAuthKey, false);
    }

    public static String getUserName() {
        return getString2("userName", "");
    }

    //按key获取字符串，默认为空串
    public static String getStringValue(String key) {
        // Same as getString2 with a fixed "" default.
        return getPrefs().getString(key, "");
    }

    public static void setOrgId(int value) {
        putInt2("orgId", value);
    }

    public static void setOrgSize(int value) {
        putInt2("orgsize", value);
    }

    public static void setPositionName(String value) {
        putString2("positionName", value);
    }

    public static void setSafetypenaltyAuth(boolean value) {
        putBoolean2(safetypenaltyAuthKey, value);
    }

    public static void setSelfcheckAuth(boolean value) {
        putBoolean2(selfcheckAuthKey, value);
    }

    public static void setSpecialpenaltyAuth(boolean value) {
        putBoolean2(specialpenaltyAuthKey, value);
    }

    //SharePreferences设置组织名称
    public static void setOrgName(String value) {
        putString2("orgName", value);
    }

    //SharePreferences获取组织名称
    public static String getOrgName() {
        return getString2("orgName", "");
    }

    public static void setQxhjsbAuth(boolean value) {
        putBoolean2(qxhjsbAuthKey, value);
    }

    //SharePreferences账号
    public static String getAccount() {
        return getString2("account", "");
    }

    public static void setEmployeeAuth(boolean value) {
        putBoolean2(employeeAuthKey, value);
    }

    public static void setFastcheckAuth(boolean value) {
        putBoolean2(fastcheckAuthKey, value);
    }

    public static void setPositionKey(String value) {
        putString2("positionKey", value);
    }

    //清除所有数据，保留登录手机号
    public static void clearKeepingMobile() {
        // The mobile number is read before the clear, since afterwards it would read as "".
        // clear() is written with commit, which is synchronous, and the number is then put back
        // with apply. After this call the file holds only loginMobile, stored as "" if it was
        // never set.
        String loginMobile = getString2(loginMobileKey, "");
        getPrefs().edit().clear().commit();
        putString2(loginMobileKey, loginMobile);
    }

    public static void setUserType(int value) {
        putInt2("userType", value);
    }

    public static void setFoodreleaseAuth(boolean value) {
        putBoolean2(foodreleaseAuthKey, value);
    }

    public static void setUserPic(String value) {
        putString2("userPic", value);
    }

    public static void setXycheckAuth(boolean value) {
        putBoolean2(xycheckAuthKey, value);
    }

    public static void setUserId(int value) {
        putInt2(userIdKey, value);
    }

    public static void setInspectionAuth(boolean value) {
        putBoolean2(inspectionAuthKey, value);
    }
}
