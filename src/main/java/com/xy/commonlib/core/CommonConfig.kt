/*
 * Every property reads LibConfig on each access, so callers always get LibConfig's current
 * objects.
 */
package com.xy.commonlib.core

import com.xy.commonlib.LibConfig

/**
 * LibConfig's image-number formats and the compress-done message code, under the names the modules use.
 */
object CommonConfig {
    val groupNumberFormat get() = LibConfig.fourDigitFormat
    val imageNumberFormat get() = LibConfig.threeDigitFormat
    val compressSuccess get() = LibConfig.pageCode
}
