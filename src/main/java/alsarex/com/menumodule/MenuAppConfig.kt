package alsarex.com.menumodule

class MenuAppConfig {
    companion object {
        //detail key
        val detailIdKey = "DETAIL_ID"
        var detailKey = "DETAIL"

        // key for timetype
        val menuTimeTypeKey = "MENU_TIME_TYPE"
        val menuTimeZaoKey = "MENU_TIME_ZAO"
        val menuTimeZhongKey = "MENU_TIME_ZHONG"
        val menuTimeWanKey = "MENU_TIME_WAN"

        // key for date
        var menuDateKey = "MENU_DATE"
        // key for date position
        var menuDatePositionKey = "MENU_DATE_POSITION"

        var menuExtrasKey = "MENU_EXTRAS"
        var menuDatasKey = "MENU_DATAS"


        //上次选择的星期
        var menuLastWeekKey = "MENU_LAST_WEEK"

        //finish menu detail
        var finishMenuDetailKey = "FINISH_MENU_DETAIL"
        //刷新menu list
        var refreshMenuListKey = "REFRESH_MENU_LIST"

        /*
         * 格式化 number
         */
        fun formatPercent(d1: Double?): String {
            // A null ratio shows as "0%".
            if (d1 == null) {
                return "0%"
            }
            // The ratio is scaled and truncated toward zero, so 0.256 gives "25%" and -0.256 gives
            // "-25%".
            val d2 = d1 * 100
            return d2.toInt().toString() + "%"
        }
    }
}
