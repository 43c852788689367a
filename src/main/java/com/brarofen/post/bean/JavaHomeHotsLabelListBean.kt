/*
 * Label with a nullable name and an int id, exposed to Java as plain public fields.
 */
package com.brarofen.post.bean

class JavaHomeHotsLabelListBean {
    @JvmField
    var name:String?=null;
    @JvmField
    var id=0;
}
