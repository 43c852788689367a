/*
 * Operations on the current floating window: its type, showing and closing it, and setting or
 * pushing its data.
 */
package com.brarofen.android.widget.windowfloat

interface IWindowFloat{
    fun getCurWindowFloatType():FloatWindowType
    fun showFloatView()
    fun closeFloatView(isCloseCurActivity:Boolean)
    fun setFloatViewData(floatViewData:WindowFloatData)
    fun immediateUpdateFloatViewData(floatViewData:WindowFloatData)
    fun isShowing():Boolean
}
