/*
 * Models a contact entry with mutable selection and enable flags, giving its name to
 * IndexPinyinBean as the target string.
 */
package com.brarofen.nim.ui.data.model

import com.brarofen.nim.view.indexbar.bean.IndexPinyinBean

class ContractUserInfo(
    val name: String?, val account: String?, val avatar: String?,
    var isSelected:Boolean=false, var isEnable:Boolean=true
    ): IndexPinyinBean() {

    override fun getTarget(): String {
        // A null name becomes the literal string "null" here.
        return name.toString()
    }

}
