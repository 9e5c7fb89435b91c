/*
 * Holds one inspected sub-item as a Serializable bean: its score, levels, rectification status,
 * remarks and the submitted and rectification files. Every property has a private setter, so other
 * code only reads them, and each starts as null.
 */
package alsarex.com.samodule.index.tab.internal_inspection.detail.dao

import java.io.Serializable

import alsarex.com.samodule.index.tab.self_check.detail.dao.ChangeFile
import alsarex.com.samodule.index.tab.self_check.detail.dao.SubmitFile

class Item : Serializable {
    /**
     * 分类份vid
     */
    var id: Int? = null
        private set

    /**
     * 分项名字
     */
    var name: String? = null
        private set

    /**
     * 分项分数
     */
    var score: Double? = null
        private set

    /**
     * 严重等级
     */
    var importantLevel: Int? = null
        private set
    var severityLevel: Int? = null
        private set

    /**
     * 整改情况
     */
    var changeStatus: Int? = null
        private set
    var checkClassifyItemId: Int? = null
        private set

    /**
     * 扣分
     */
    var submitMark: String? = null
        private set

    /**
     * 整改意见
     */
    var changeMark: String? = null
        private set
    /**
     * Serializing a filled list also needs SubmitFile and ChangeFile to be Serializable.
     */
    var submitFiles: ArrayList<SubmitFile>? = null
        private set
    var changeFiles: ArrayList<ChangeFile>? = null
        private set
}
