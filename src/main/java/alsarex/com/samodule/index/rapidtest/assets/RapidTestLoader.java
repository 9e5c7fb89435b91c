/*
 * Reads JSON files bundled in the app assets and parses them with Gson into rapid test DAOs. Each
 * method joins the file's lines into one string, dropping line breaks, which JSON treats as
 * whitespace anyway, and then parses it. If opening or reading throws IOException, the stack trace
 * is printed and whatever was read so far is parsed. For an empty string, Gson returns null.
 */
package alsarex.com.samodule.index.rapidtest.assets;

import android.content.Context;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import alsarex.com.samodule.index.tab.rapid_test.detail.dao.RapidTestDetailDao;
import alsarex.com.samodule.index.tab.rapid_test.list.dao.RapidTestDao;
import alsarex.com.samodule.index.tab.rapid_test.list.dao.RapidTestListDao;

public class RapidTestLoader {

    public static RapidTestDao loadRapidTestList(Context context) {
        StringBuilder builder = new StringBuilder();
        try {
            // The asset name must match the bundled file exactly, because a missing asset throws
            // IOException here.
            InputStream is = context.getAssets().open("rapiddentection_list.json");
            InputStreamReader reader = new InputStreamReader(is);
            BufferedReader bufferedReader = new BufferedReader(reader);
            String str = "";
            // readLine returns null at end of file, which ends the loop. Line terminators are
            // removed before each append.
            while ((str = bufferedReader.readLine()) != null) {
                builder.append(str);
            }
            bufferedReader.close();
            reader.close();
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        String json = builder.toString();
        Gson gson = new Gson();
        return gson.fromJson(json, RapidTestDao.class);
    }

    public static RapidTestDetailDao loadRapidTestDetail(Context context) {
        StringBuilder builder = new StringBuilder();
        try {
            // Same steps as loadRapidTestList, but for the detail file and parsed into a
            // RapidTestDetailDao.
            InputStream is = context.getAssets().open("rapidtest_detail.json");
            InputStreamReader reader = new InputStreamReader(is);
            BufferedReader bufferedReader = new BufferedReader(reader);
            String str = "";
            while ((str = bufferedReader.readLine()) != null) {
                builder.append(str);
            }
            bufferedReader.close();
            reader.close();
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        String json = builder.toString();
        Gson gson = new Gson();
        return gson.fromJson(json, RapidTestDetailDao.class);
    }

    /**
     * 读取 rapiddentection_list.json 并解析
     */
    public static ArrayList<RapidTestListDao> loadRapidTestListItems(Context context, int page) {
        StringBuilder builder = new StringBuilder();
        try {
            // Reads the same list file as loadRapidTestList and returns its entries instead of the
            // wrapper object.
            InputStream is = context.getAssets().open("rapiddentection_list.json");
            InputStreamReader reader = new InputStreamReader(is);
            BufferedReader bufferedReader = new BufferedReader(reader);
            String str = "";
            while ((str = bufferedReader.readLine()) != null) {
                builder.append(str);
            }
            bufferedReader.close();
            reader.close();
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        String json = builder.toString();
        Gson gson = new Gson();
        RapidTestDao rapidTestDao = gson.fromJson(json, RapidTestDao.class);
        // A new ArrayList holding the parsed entries in the same order. For a file with 5 entries,
        // the result has those 5 in order.
        ArrayList<RapidTestListDao> items = new ArrayList<>();
        // The size is read once before the loop.
        int size = rapidTestDao.getList().size();
        for (int i=0; i<size; i++){
            RapidTestListDao testDao = rapidTestDao.getList().get(i);
            items.add(testDao);
        }
        return items;
    }
}
