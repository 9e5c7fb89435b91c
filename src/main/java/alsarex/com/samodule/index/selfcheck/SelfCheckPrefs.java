/*
 * Keeps self-check data in a SharedPreferences file whose name is built from the current user id
 * and organization id. Every read and write goes through getPrefs. getPrefs rebuilds the name on
 * each call and reopens the file when the name has changed, so after a user or organization switch
 * all access moves to the new file. Missing strings read as empty, and ints fall back to the
 * caller's default.
 */
package alsarex.com.samodule.index.selfcheck;

import android.content.Context;
import android.content.SharedPreferences;

import com.xy.commonlib.CommonLibApp;
import com.xy.commonlib.log.LogUtils2;
import com.xy.commonlib.util.UserPrefs;

public class SelfCheckPrefs {

    private static String prefName = "selfcheck_data" + UserPrefs.getUserId()
            + "_" + UserPrefs.getOrgId();
    private static SharedPreferences prefs = CommonLibApp.getAppContext()
            .getSharedPreferences(prefName, Context.MODE_PRIVATE);

    public static SharedPreferences getPrefs() {
        String name = "selfcheck_data" + UserPrefs.getUserId() + "_" + UserPrefs.getOrgId();
        // For example, user 7 in org 3 gives selfcheck_data7_3. Once the user becomes 8, the names
        // differ, and both prefName and prefs are replaced before returning.
        if (prefs == null || !name.equals(prefName)) {
            prefName = name;
            prefs = CommonLibApp.getAppContext().getSharedPreferences(
                    SelfCheckPrefs.prefName, Context.MODE_PRIVATE);
        }
        LogUtils2.e("filename", SelfCheckPrefs.prefName);
        return prefs;
    }

    public static String getString(String key) {
        return getPrefs().getString(key, "");
    }

    public static int getInt(String key, int defaultInt) {
        return getPrefs().getInt(key, defaultInt);
    }

    public static void saveString(String key, String value) {
        getPrefs().edit().putString(key, value).apply();
    }

    public static void saveInt(String key, int value) {
        getPrefs().edit().putInt(key, value).apply();
    }
    public static void clearAll() {
        // commit writes synchronously, unlike apply in the save methods, so the file is already
        // cleared when this returns.
        getPrefs().edit().clear().commit();
    }

}
