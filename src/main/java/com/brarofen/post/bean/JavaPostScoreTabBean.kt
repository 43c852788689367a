/*
 * Carries a list of TxcHomeTabInfo entries, empty until one is assigned.
 */
package com.brarofen.post.bean

import java.io.Serializable

class JavaPostScoreTabBean:Serializable{
    var tabInfos:List<TxcHomeTabInfo> = emptyList()
}
