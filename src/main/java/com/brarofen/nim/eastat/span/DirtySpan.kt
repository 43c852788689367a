package com.brarofen.nim.eastat.span

import android.text.Spannable

/**
 *
 * Span 本应该是会随着编辑后，其范围就会发生变化或者会随着内容的一起被删除，但是有些Span，需要从反馈的Span中
 * 进行提取数据，而它自身不可以一起作用到编辑器中。
 *
 * 在需要发送的时候，需要将[<img/>]这个标签替换为相应的表情文件名称，但我们期望的是替换为类似[[emotion:test.png]]。
 * 这样，我们的Editable编辑后，标签就会发生相应的删除，所以其将是一个"脏的"Span。
 *
 */
interface DirtySpan {

    /**
     * 判断是否为“脏”，即已经不存在编辑区域中了，或被改变了
     * @param text 所编辑的Spannable
     * @return 是否需要移除周围的Span
     */
    fun isDirty(text: Spannable): Boolean

}
