/*
 * Holds constants and lookup helpers for list, filter and review screens: string list codes and
 * event names, integer severity levels, functions that turn numeric status codes into Chinese
 * display labels, builders for filter option lists, and converters from URL lists to MediaBean
 * lists. Everything lives in a stateless companion object, and each helper that returns a list or
 * map builds a new one on every call. Label functions and option lists share code schemes. For
 * example, auditFilterOptions sends "0,1" for pending because reviewStateText labels both 0 and 1
 * as pending.
 */
package alsarex.com.samodule.index.config

import cn.finalteam.rxgalleryfinal.bean.MediaBean
import com.xy.commonlib.model.TypeItem
import com.xy.commonlib.util.DateFormatUtils
import com.xy.commonlib.util.Tools
import alsarex.com.samodule.R
import alsarex.com.samodule.index.tab.self_check.detail.dao.ChangeFile
import alsarex.com.samodule.index.tab.self_check.detail.dao.SubmitFile
import java.util.Date
import java.util.HashMap

/**
 * Never instantiated for its data; all members sit in the companion, so callers reach them as
 * OptionConfig.NAME.
 */
class OptionConfig {

    /**
     * Naming the companion OPTIONS also allows the qualified form OptionConfig.OPTIONS.NAME; there
     * is no mutable state here.
     */
    companion object OPTIONS {

        const val VERSION = 1


        //第三方检测 列表code
        const val CODE_THIRD_CHECK_LIST = "1001"
        //第三方检测详情完成事件
        const val EVENT_FINISH_THIRD_CHECK_DETAIL = "FINISH_THIRD_CHECK_DETAIL"
        //处罚 列表
        const val CODE_1003 = "1003"
        //奖励 列表
        const val CODE_1004 = "1004"
        //快检详情完成事件
        const val EVENT_FINISH_RAPID_TEST_DETAIL = "FINISH_RAPID_TEST_DETAIL"
        //食品学制 列表code
        const val CODE_1006 = "1006"
        //委托检测 列表code
        const val CODE_1007 = "1007"
        //委托检测委托检测完成事件
        const val CODE_1008 = "1008"
        //委托检测受托检测完成事件
        const val CODE_1009 = "1009"
        //企业上报情况 列表code
        const val CODE_1010 = "1010"


        //第三方检测列表刷新事件
        const val EVENT_THIRD_CHECK_LIST_REFRESH = "THIRD_CHECK_LIST_REFRESH"

        //处罚 刷新事件
        const val EVENT_PENALTY_LIST_REFRESH = "PENALTY_LIST_REFRESH"

        //奖励刷新事件
        const val EVENT_SPECIAL_INCENTIVE_LIST_REFRESH = "SPECIAL_INCENTIVE_LIST_REFRESH"

        //新增学制 快检刷新列表
        const val EVENT_FAST_LIST_REFRESH = "FAST_LIST_REFRESH"
        //风险 相关刷新列表
        const val EVENT_FOOD_RELEASE_LIST_REFRESH = "FOOD_RELEASE_LIST_REFRESH"


        //关闭搜索页面销毁处罚界面
        const val EVENT_SEARCH_RESULT_CLOSE_PENALTY_PAGE = "SEARCH_RESULT_CLOSE_PENALTY_XM_PAGE"
        //关闭搜索页面销毁奖励界面
        const val EVENT_SEARCH_RESULT_CLOSE_INCENTIVE_PAGE = "SEARCH_RESULT_CLOSE_INCENTIVE_XM_PAGE"

        /**
         * Declared const, so it is fixed at build time and cannot be switched while the app runs.
         */
        const val DEBUG_ENABLED: Boolean = false


        //一般不合格
        const val GENERAL_LEVEL = 0
        /**
         * Pairs with GENERAL_LEVEL as the label for level 0.
         */
        const val GENERAL_LABEL = "一般"

        //严重
        const val MAJOR_LEVEL = 1
        /**
         * Label for MAJOR_LEVEL; the label constant and the level constant have different names.
         */
        const val SEVERE_LABEL = "严重"

        //非严重不合格
        const val LEVEL_NONE = 0



        //过期
        const val LEVEL_ONE = 1
        /**
         * LEVEL_TWO_ALIAS below carries the same value, so a level of 2 cannot tell the two apart;
         * likewise GENERAL_LEVEL and LEVEL_NONE are both 0.
         */
        const val LEVEL_TWO = 2
        const val LEVEL_TWO_ALIAS = 2


        /**
         * Codes 0–2 match the codes in auditStatusOptions; any other value gives an empty string,
         * not null.
         */
        fun auditResultText(state: Int): String {
            when (state) {
                0 -> return "提交待审核"
                1 -> return "审核通过"
                2 -> return "审核拒绝"
                else -> return ""
            }
        }

        /**
         * Builds a new map on each call and looks the status up by its decimal string. For
         * example, 3 gives "自动提交", and an unmapped value such as 4 returns null.
         */
        fun submitStatusText(status:Int):String?{
            val map = HashMap<String,String>()
            /*提交状态
            0待审核 1审核通过 2审核未通过 3自动提交
                */
            map["0"] = "待审核"
            map["1"] = "审核通过"
            map["2"] = "审核未通过"
            map["3"] = "自动提交"
            return map[status.toString()]
        }


        /**
         * Chooses the label source by submitStatus. 0 and 2 use the submit label, 1 (approved)
         * switches to the rectification label for state, and any other value, including 3
         * (auto-submitted), yields an empty string.
         */
        fun reviewResultText(submitStatus:Int,state: Int): String {
            if(submitStatus==0 || submitStatus==2){
                return submitStatusText(submitStatus).toString()
            }else if(submitStatus==1){
              return  auditStatusText(state).toString()
            }else{
                return ""
            }


        }

        /**
         * Codes 0 and 1 both read "待审核", which is why auditFilterOptions filters pending with
         * "0,1". Codes outside 0–3 return null.
         */
        fun reviewStateText(reviewState:Int):String?{
            val map = java.util.HashMap<String,String>()
            map["0"]="待审核"
            map["1"]="待审核"
            map["2"]="审核通过"
            map["3"]="审核未通过"
            return map[reviewState.toString()]

        }

        /**
         * Rectification states run from 1 to 5, and 0 has no entry, so it returns null.
         * rectifyFilterOptions offers the same five codes and labels.
         */
        fun auditStatusText(state:Int):String?{
            val map = HashMap<String,String>()
            /*
            * 1审核通过未整改
            * 2整改待审核
            * 3审核通过部分整改
            * 4审核通过已整改
            * 5整改审核未通过
            * */
            map["1"] = "审核通过未整改"
            map["2"] = "整改待审核"
            map["3"] = "审核通过部分整改"
            map["4"]="审核通过已整改"
            map["5"]="整改审核未通过"
            return  map[state.toString()]

        }
        /**
         * Gives a fresh mutable list each time, so callers can add to it without affecting others.
         */
        fun emptyMediaList(): ArrayList<MediaBean> {
            return ArrayList<MediaBean>()
        }
        /**
         * Preserves input order. Each MediaBean gets only originalPath set from the string, and an
         * empty input gives an empty list.
         */
        fun urlsToMedia(list: ArrayList<String>): ArrayList<MediaBean> {
            val mediaList = ArrayList<MediaBean>()
            (0 until list.size).forEach {
                val media = MediaBean();
                val url = list[it]
                media.originalPath = url
                mediaList.add(media)
            }
            return mediaList
        }

        /**
         * Same mapping as urlsToMedia, reading each ChangeFile's url into originalPath.
         */
        fun changeFilesToMedia(list: ArrayList<ChangeFile>): ArrayList<MediaBean> {
            val mediaList = ArrayList<MediaBean>()
            (0 until list.size).forEach {
                val media = MediaBean();
                val item = list[it]
                media.originalPath = item.url
                mediaList.add(media)
            }
            return mediaList
        }
        /**
         * Same mapping for SubmitFile items, taking url into originalPath in list order.
         */
        fun submitFilesToMedia(list:ArrayList<SubmitFile>):ArrayList<MediaBean>{
            val mediaList = ArrayList<MediaBean>();
            (0 until list.size).forEach {
                val media = MediaBean();
                val item = list[it]
                media.originalPath = item.url
                mediaList.add(media)
            }
            return mediaList;
        }

        /**
         * Adds one map instance seven times, so all seven entries are the same object, and a
         * change through any entry shows in every other.
         */
        fun placeholderMaps():ArrayList<HashMap<String,String>>{
            val pList = ArrayList<HashMap<String,String>>()
            val map = HashMap<String,String>();
            map.put("name","name")
            pList.add(map)
            pList.add(map)
            pList.add(map)
            pList.add(map)
            pList.add(map)
            pList.add(map)
            pList.add(map)
            return pList;
        }

        /**
         * First item is the "全部" choice with an empty code and a heading; the rest carry codes 0–9
         * in order.
         */
        fun unitNatureOptions(): ArrayList<TypeItem>{
            var listItems = ArrayList<TypeItem>()
            listItems.add(TypeItem("全部","","单位性质"))
            listItems.add(TypeItem("初中","0"))
            listItems.add(TypeItem("高中","1"))
            listItems.add(TypeItem("小学+初中","2"))
            listItems.add(TypeItem("初中+高中","3"))
            listItems.add(TypeItem("小学+初中+高中","4"))
            listItems.add(TypeItem("大学","5"))
            listItems.add(TypeItem("医院","6"))
            listItems.add(TypeItem("企业","7"))
            listItems.add(TypeItem("事业","8"))
            listItems.add(TypeItem("部队","9"))
            return listItems;
        }

        /**
         * Codes 0–2, headed by an empty-code "全部" entry that stands for no filter.
         */
        fun managementModeOptions():ArrayList<TypeItem>{
            var listItems = ArrayList<TypeItem>()
            listItems.add(TypeItem("全部","","经营模式"))
            listItems.add(TypeItem("自主经营","0"))
            listItems.add(TypeItem("劳务输出","1"))
            listItems.add(TypeItem("自主经营+劳务输出","2"))
            return listItems;
        }

        /**
         * Codes 0–4 after the empty-code "全部" heading entry.
         */
        fun natureOptions():ArrayList<TypeItem>{
            var listItems = ArrayList<TypeItem>()
            listItems.add(TypeItem("全部","","经营性质"))
            listItems.add(TypeItem("合资1","0"))
            listItems.add(TypeItem("合资2","1"))
            listItems.add(TypeItem("外包1","2"))
            listItems.add(TypeItem("外包2","3"))
            listItems.add(TypeItem("自营","4"))
            return listItems;

        }

        /**
         * Codes follow detectFilterOptions; anything other than 0 or 1 returns null.
         */
        fun detectStatusText(status:Int):String?{
            val map = HashMap<String,String>()
            /*
            *  检测状态
            *   0待检测 1已检测
            * */
            map["0"] = "待检测"
            map["1"] = "已检测"
            return map[status.toString()]
        }



        /**
         * applicationClass picks the label source. Classes 0, 1 and 3 go through reviewStateText,
         * class 2 goes through auditStatusText with status, and any other class gives an empty
         * string.
         */
        fun  checkStatusText(applicationClass:Int,status:Int):String{
            if(applicationClass==0||applicationClass==1||applicationClass==3){
                return reviewStateText(applicationClass).toString()
            }else if(applicationClass==2){
                return auditStatusText(status).toString()
            }else{
                return ""
            }

        }

        /**
         * Scans checkDeptList for the first item whose typeId equals the number as a string. For
         * example, 8 gives "二级管理区质检中心", and an unknown code returns an empty string.
         */
        fun checkDeptName(type:Int):String{
            (0 until checkDeptList().size).forEach {
                var item = checkDeptList().get(it)
                if(item.typeId==type.toString()){
                   return item.text
                }

            }
            return ""
        }

        /**
         * Uses its own 0–5 scheme, which differs from the 0–3 codes of validityOptions and
         * validityText.
         */
        fun certificateStatusOptions():ArrayList<TypeItem>{
            var listItems = ArrayList<TypeItem>()
            listItems.add(TypeItem("全部","","证件状态"))
            listItems.add(TypeItem("有效","0"))
            listItems.add(TypeItem("临期（1个月）","1"))
            listItems.add(TypeItem("临期（2个月）","2"))
            listItems.add(TypeItem("临期（3个月）","3"))
            listItems.add(TypeItem("已过期","4"))
            listItems.add(TypeItem("无","5"))
            return listItems;
        }

        /**
         * Delegates to rectifyFilterOptions, so both return equal, separately built lists.
         */
        fun allRectifyOptions(): ArrayList<TypeItem> {
            return rectifyFilterOptions();
        }

        /**
         * Codes 0–3 line up with validityOptions; other values give an empty string.
         */
        fun validityText(isValid: Int): String {
            when (isValid) {
                0 -> return "有效"
                1 -> return "快过期"
                2 -> return "已过期"
                3 -> return "无"
                else -> return ""
            }
        }

        /**
         * 0 is "在职" and 1 is "离职", matching employmentOptions codes and employmentNames positions.
         */
        fun employmentText(onJob: Int): String {
            when (onJob) {
                0 -> return "在职"
                1 -> return "离职"
                else -> return ""
            }
        }

        /**
         * Appends a comma after every name, then drops the final one. ["a","b"] gives "a,b", and
         * an empty list stays "".
         */
        fun joinNames(userList: ArrayList<String>):String{
            var result = ""
            userList.forEach {
                result += it + ","
            }
            if (result.endsWith(",")) {
                result = result.substring(0, result.length - 1)
            }
            return result;
        }

        /**
         * Same content as yesNoOptions: index 0 is "否" and index 1 is "是", so a picked position
         * maps directly to those labels.
         */
        fun confirmOptions():ArrayList<String>{
            var data = ArrayList<String>()
            data.add("否")
            data.add("是")
            return data;
        }
        fun yesNoOptions():ArrayList<String>{
            var data = ArrayList<String>()
            data.add("否")
            data.add("是")
            return data;
        }
        /**
         * Index 0 is "符合" and index 1 is "不符合".
         */
        fun conformityOptions():ArrayList<String>{
            var data = ArrayList<String>()
            data.add("符合")
            data.add("不符合")
            return data;
        }
        /**
         * Zero-based, so 0 gives "一、" and 13 gives "十四、". A negative index throws
         * IndexOutOfBoundsException from the list.
         */
        fun chineseNumberPrefix(idx:Int):String{
            val numbers = ArrayList<String>()
            numbers.add("一、")
            numbers.add("二、")
            numbers.add("三、")
            numbers.add("四、")
            numbers.add("五、")
            numbers.add("六、")
            numbers.add("七、")
            numbers.add("八、")
            numbers.add("九、")
            numbers.add("十、")
            numbers.add("十一、")
            numbers.add("十二、")
            numbers.add("十三、")
            numbers.add("十四、")


            // Any index from 14 up falls back to a single space instead of throwing.
            if(idx>=numbers.size) return " "
            return numbers[idx];
        }

        /**
         * `until` excludes the upper bound, so this yields the 30 strings "1" through "30".
         */
        fun dayOptions():ArrayList<String>{
            val data = ArrayList<String>()
            (1 until 31).forEach {
                data.add(it.toString())
            }
            return data
        }

        /**
         * Position 0 is approval and 1 is rejection; the list holds labels only, with no codes.
         */
        fun auditResultNames():ArrayList<String>{
            val items = ArrayList<String>()
            items.add("审核通过")
            items.add("审核不通过")
            return items
        }


        /**
         * Three fixed category labels in display order.
         */
        fun foodCategoryNames():ArrayList<String>{
            val items = ArrayList<String>()
            items.add("凉菜类")
            items.add("其他食品类")
            items.add("非食品类")
            return items
        }


        /**
         * Two fixed project labels in display order.
         */
        fun projectOptions():ArrayList<String>{
            val items = ArrayList<String>()
            items.add("禁用食材")
            items.add("禁止经营项目")
            return items
        }

        /**
         * Position 0 is "巡检" and 1 is "考核".
         */
        fun inspectionTypeNames():ArrayList<String>{
            var items = ArrayList<String>()
            items.add("巡检")
            items.add("考核")
            return items
        }

        /**
         * Same order as employmentText codes, so a picked index equals the on-job code.
         */
        fun employmentNames():ArrayList<String>{
            var items = ArrayList<String>()
            items.add("在职")
            items.add("离职")
            return items
        }


        /**
         * Date equality compares exact milliseconds, so two different times on the same day still
         * produce the range form.
         */
        fun formatDateRange(d1: Date, d2: Date): String {
            if (d1 == d2) {
                return DateFormatUtils.format7.format(d1)
            } else {
                // Uses the string resource sa_date_data_str as a format pattern, filled with both
                // dates formatted by format7.
                var str = Tools.getString(R.string.sa_date_data_str)
                return String.format(str, DateFormatUtils.format7.format(d1), DateFormatUtils.format7.format(d2))
            }
        }


        /**
         * The pending entry carries "0,1" as a combined code so one choice covers both pending
         * values of reviewStateText.
         */
        fun auditFilterOptions(): ArrayList<TypeItem> {
            var listItems = ArrayList<TypeItem>()
            listItems.add(TypeItem("全部", "", "审核状态"))
            listItems.add(TypeItem("待审核", "0,1"))
            listItems.add(TypeItem("审核通过", "2"))
            listItems.add(TypeItem("审核未通过", "3"))
            return listItems
        }

        /**
         * Codes 0 and 1 agree with detectStatusText.
         */
        fun detectFilterOptions(): ArrayList<TypeItem> {
            var listItems = ArrayList<TypeItem>()
            listItems.add(TypeItem("全部", "", "检测状态"))
            listItems.add(TypeItem("待检测", "0"))
            listItems.add(TypeItem("已检测", "1"))
            return listItems
        }


        /**
         * Prepends the empty-code "全部" entry to the department list, keeping that list's order.
         */
        fun checkDeptOptions(): ArrayList<TypeItem> {
            var listItems = ArrayList<TypeItem>()
            listItems.add(TypeItem("全部", "", "检查部门"))
            listItems.addAll(checkDeptList())
            return listItems
        }

        /**
         * Codes are not sequential (7, 0, 1, 2, 3, 8, 9); checkDeptName relies on this list for
         * its lookups.
         */
        fun checkDeptList(): ArrayList<TypeItem> {
            val list = ArrayList<TypeItem>()
            list.add(TypeItem("集团安全管理部", "7"))
            list.add(TypeItem("第三方检部门", "0"))
            list.add(TypeItem("战区质检中心", "1"))
            list.add(TypeItem("区域质检中心", "2"))
            list.add(TypeItem("一级管理区质检中心", "3"))
            list.add(TypeItem("二级管理区质检中心", "8"))
            list.add(TypeItem("片区质检中心", "9"))

            return list
        }


        /**
         * Codes 1–5 match the labels in auditStatusText exactly.
         */
        fun rectifyFilterOptions(): ArrayList<TypeItem> {
            var listItems = ArrayList<TypeItem>()
            listItems.add(TypeItem("全部", "", "整改状态"))
            listItems.add(TypeItem("审核通过未整改", "1"))
            listItems.add(TypeItem("整改待审核", "2"))
            listItems.add(TypeItem("审核通过部分整改", "3"))
            listItems.add(TypeItem("审核通过已整改", "4"))
            listItems.add(TypeItem("整改审核未通过", "5"))
            return listItems
        }

        /**
         * Uses a 0–3 rectification scheme that differs from the 1–5 codes of auditStatusText.
         * Unknown values give an empty string.
         */
        fun rectifyStatusText(state: Int): String {
            when (state) {
                0 -> return "未整改"
                1 -> return "待审核"
                2 -> return "已整改"
                3 -> return "整改未通过"
                else -> return ""
            }
        }

        /**
         * Codes 0 and 1 match employmentText.
         */
        fun employmentOptions(): ArrayList<TypeItem> {
            var listItems = ArrayList<TypeItem>()
            listItems.add(TypeItem("全部", "", "在职状态"))
            listItems.add(TypeItem("在职", "0"))
            listItems.add(TypeItem("离职", "1"))
            return listItems
        }

        /**
         * Codes 0–3 match validityText labels.
         */
        fun validityOptions(): ArrayList<TypeItem> {
            var listItems = ArrayList<TypeItem>()
            listItems.add(TypeItem("全部", "", "健康证状态"))
            listItems.add(TypeItem("有效", "0"))
            listItems.add(TypeItem("快过期", "1"))
            listItems.add(TypeItem("已过期", "2"))
            listItems.add(TypeItem("无", "3"))
            return listItems
        }

        /**
         * Codes 0–2 follow auditResultText, not the 0–3 scheme of reviewStateText that
         * auditFilterOptions serves.
         */
        fun auditStatusOptions(): ArrayList<TypeItem> {
            var listItems = ArrayList<TypeItem>()
            listItems.add(TypeItem("全部", "", "审核状态"))
            listItems.add(TypeItem("待审核", "0"))
            listItems.add(TypeItem("审核通过", "1"))
            listItems.add(TypeItem("审核未通过", "2"))
            return listItems
        }

    }

}
