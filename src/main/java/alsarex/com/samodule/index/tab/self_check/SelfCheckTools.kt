/*
 * Stateless static helpers that reshape check and penalty detail data. They flatten classified
 * item lists into one list and pull urls or ids out of file records. They also convert between
 * '#'-separated strings, maps and JSON arrays, build gallery MediaBeans from paths, format a date
 * message and measure a view's offset in a ScrollView. Each works only on its arguments, so they
 * can be called in any order.
 */
package alsarex.com.samodule.index.tab.self_check

import android.graphics.Rect
import android.view.View
import android.widget.ScrollView

import cn.finalteam.rxgalleryfinal.bean.MediaBean

import com.xy.commonlib.util.Tools

import org.json.JSONArray

import alsarex.com.samodule.R
import alsarex.com.samodule.index.tab.penalty.detail.dao.PenaltyXmItemDao
import alsarex.com.samodule.index.tab.self_check.detail.dao.ChangeFile
import alsarex.com.samodule.index.tab.self_check.detail.dao.Classify
import alsarex.com.samodule.index.tab.self_check.detail.dao.Item
import alsarex.com.samodule.index.tab.self_check.detail.dao.SubmitFile

class SelfCheckTools {
    companion object {
        /**
         * Each '#'-separated part becomes both key and value, so repeated parts collapse into one
         * entry; for example, "a#b#a" gives {a=a, b=b}.
         */
        fun splitToMap(str: String): HashMap<String, String> {
            var map: HashMap<String, String> = HashMap<String, String>()
            var parts: List<String> = str.split("#")
            var size = parts.size

            for (i in 0 until size) {
                map.put(parts.get(i), parts.get(i))
            }

            return map
        }

        fun getSubmitFileUrls(files: ArrayList<SubmitFile>): ArrayList<String> {
            var urls: ArrayList<String> = ArrayList<String>()
            var size: Int = files.size

            for (i in 0 until size) {
                // toString keeps the list the same length as files; if url is nullable, a null url
                // is added as the text "null".
                urls.add(files.get(i).url.toString())
            }

            return urls
        }

        /**
         * Concatenates every classify's itemList in classify order; the list and each itemList
         * must be non-null, because !! throws otherwise.
         */
        fun flattenItems(classifies: ArrayList<Classify>?): ArrayList<Item> {
            var result: ArrayList<Item> = ArrayList<Item>()
            var size: Int = classifies!!.size

            for (i in 0 until size) {
                var items: ArrayList<Item> = ArrayList<Item>()

                var itemList: ArrayList<Item>? = classifies.get(i).itemList
                var itemCount: Int = itemList!!.size
                for (j in 0 until itemCount) {
                    items.add(itemList.get(j))
                }
                result.addAll(items)
            }
            return result
        }

        /**
         * Same order and non-null requirements as flattenItems. Each item is also stamped with its
         * classify's id and name as pid and pname. The Item objects are modified in place, so the
         * source lists see the change too.
         */
        fun flattenItemsWithParent(classifies: ArrayList<Classify>?): ArrayList<Item> {
            var result: ArrayList<Item> = ArrayList<Item>()

            var size: Int = classifies!!.size

            for (i in 0 until size) {
                var items: ArrayList<Item> = ArrayList<Item>()
                var itemList: ArrayList<Item>? = classifies.get(i).itemList
                var itemCount: Int = itemList!!.size

                for (j in 0 until itemCount) {
                    var item = itemList.get(j)
                    item.pid = classifies.get(i).id
                    item.pname = classifies.get(i).name
                    items.add(item)
                }

                result.addAll(items)
            }
            return result

        }

        /**
         * Splits each string on '#' and returns false at the first non-empty segment. An empty
         * list, or strings such as "" or "##", give true, while ["#", "#a"] gives false at "a".
         */
        fun hasOnlyEmptySegments(list: ArrayList<String>): Boolean {
            for (str in list) {
                var str_list = str.split("#".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                for (s in str_list) {
                    if (s != "") {
                        return false
                    }
                }
            }

            return true
        }

        /**
         * Penalty counterpart of flattenItems, with the same ordering and non-null requirements.
         */
        fun flattenPenaltyItems(classifies: ArrayList<alsarex.com.samodule.index.tab.penalty.detail.dao.Classify>?): ArrayList<PenaltyXmItemDao> {
            var result: ArrayList<PenaltyXmItemDao> = ArrayList<PenaltyXmItemDao>()

            var size: Int = classifies!!.size

            for (i in 0 until size) {
                var items: ArrayList<PenaltyXmItemDao> = ArrayList<PenaltyXmItemDao>()
                var itemList: ArrayList<PenaltyXmItemDao>? = classifies[i].itemList
                var itemCount: Int = itemList!!.size

                for (j in 0 until itemCount) {
                    items.add(itemList[j])
                }

                result.addAll(items)
            }
            return result
        }

        /**
         * Only the original path is set on each bean, and the beans follow the order of paths.
         */
        fun toMediaBeans(paths: ArrayList<String>): ArrayList<MediaBean> {
            var beans: ArrayList<MediaBean> = ArrayList<MediaBean>()
            var size: Int = paths.size

            for (i in 0 until size) {
                var bean: MediaBean = MediaBean()
                bean.setOriginalPath(paths.get(i))
                beans.add(bean)
            }

            return beans
        }

        /**
         * Only the keys are put, in HashMap iteration order, which need not match insertion order.
         */
        fun keysToJsonArray(map: HashMap<String, String>): JSONArray {
            var array: JSONArray = JSONArray()

            for (element in map.entries) {
                array.put(element.key)
            }
            return array
        }

        fun getChangeFileUrls(files: ArrayList<ChangeFile>): ArrayList<String> {
            var urls: ArrayList<String> = ArrayList<String>()
            var size: Int = files.size

            for (i in 0 until size) {
                urls.add(files[i].url.toString())
            }
            return urls
        }

        /**
         * Collects the id of every SubmitFile value and ignores the keys; the order follows
         * HashMap iteration.
         */
        fun getSubmitFileIds(map: HashMap<String, SubmitFile>): JSONArray {
            var array: JSONArray = JSONArray()
            for (element in map.entries) {
                array.put(element.value.id)
            }
            return array
        }

        fun formatDataMessage(start: String?, end: String?): String {
            var result: String
            var format: String
            // Equal values, both null included, use the single-date string with end alone; for
            // example, "x" and "x" fill one placeholder, while "x" and "y" fill the range string's
            // two placeholders in start-then-end order.
            if (start == end) {
                format = Tools.getString(R.string.sa_cyzx_data1_str)
                result = String.format(format, end)
            } else {
                format = Tools.getString(R.string.sa_cyzx_data_str)
                result = String.format(format, start, end)
            }
            return result
        }

        /** The top of view in scrollView's content, however deeply the view is nested. */
        fun topIn(scrollView: ScrollView, view: View): Int {
            val rect = Rect()
            // The empty Rect starts at the view's own origin. The call shifts it through each
            // parent up to scrollView, so rect.top ends as the view's y in scrollView's
            // coordinates. The view must be a descendant of scrollView, or the call throws.
            scrollView.offsetDescendantRectToMyCoords(view, rect)
            return rect.top
        }

    }
}
