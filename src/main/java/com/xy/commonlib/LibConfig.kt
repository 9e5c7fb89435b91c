/*
 * Holds app-wide settings and number formatters in a companion object, so they are read as
 * LibConfig.x without an instance. Most values have private setters, so only this class can change
 * them, and the upper-case getters at the end return the same objects as the matching lower-case
 * fields.
 */
package com.xy.commonlib

import android.os.Environment
import java.io.File
import java.text.DecimalFormat

class LibConfig {

    companion object {

        var appName = "demoapp" //app 名字
            private set


        val debugEnabled = false

        /**
         * 数字格式化 0-9 转成 0009
         */
        var fourDigitFormat = DecimalFormat("0000")
        /**
         * 数字格式化 0-9 转成 009
         */
        var threeDigitFormat = DecimalFormat("000")

        /**
         * Built once, when the companion is first loaded, from the appName value at that moment.
         */
        val rootPath = Environment.getExternalStorageDirectory().absolutePath + File.separator + appName

        var pageCode = 112
            private set

        var noticeTag = "XTGG"
            private set

        /**
         * 首页选中 tab 的 key
         */
        var tabPositionKey = "HOME_CURRENT_TAB_POSITION"
            private set

        /**
         * 首页选中tab默认值
         */
        var defaultTab = 1
            private set

        var loadingMode = 2
            private set

        val emptyState = 0

        var pageSize = "20"
            private set

        /**
         * For example, FOUR_DIGIT_FORMAT.format(7) gives "0007" and THREE_DIGIT_FORMAT.format(7)
         * gives "007".
         */
        val FOUR_DIGIT_FORMAT get() = fourDigitFormat
        val THREE_DIGIT_FORMAT get() = threeDigitFormat
        val COMPRESS_DONE_WHAT get() = pageCode
        val noticeKey get() = noticeTag
    }
}
