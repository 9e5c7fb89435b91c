package alsarex.com.samodule.index.inspection.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.xy.commonlib.CommonLibApp;
import com.xy.commonlib.log.LogUtils;
import com.xy.commonlib.util.UserPrefs;

public class InspectionPrefs {

    /**
     * The name joins user id and org id, so user 7 in org 3 gets "inspection_data7_3" and each
     * user and org pair keeps its own data. The ids are read again on each use, so a new login or
     * org switch gets its own file.
     */
    private static String fileName = "inspection_data" + UserPrefs.getUserId() + "_" +
            UserPrefs.getOrgId();
    private static SharedPreferences prefs = CommonLibApp.getAppContext().getSharedPreferences(fileName,
            Context.MODE_PRIVATE);

    public static void saveString(String key, String value) {
        // apply writes in the background. clearAll uses commit, so the clear has finished when it
        // returns.
        getPrefs().edit().putString(key, value).apply();
    }

    public static SharedPreferences getPrefs() {
        String name = "inspection_data" + UserPrefs.getUserId() + "_" + UserPrefs.getOrgId();
        if (prefs == null || !name.equals(fileName)) {
            fileName = name;
            prefs = CommonLibApp.getAppContext().getSharedPreferences(fileName,
                    Context.MODE_PRIVATE);
        }
        LogUtils.e("filename", fileName);
        return prefs;
    }

    public static String getString (String key){
        // A missing key reads as an empty string.
        return getPrefs().getString(key, "");
    }

    public static int getInt(String key, int defaultInt){
        return getPrefs().getInt(key, defaultInt);
    }

    public static void clearAll(){
        getPrefs().edit().clear().commit();
    }

    public static void saveInt(String key, int intValue){
        getPrefs().edit().putInt(key, intValue).apply();
    }
}
