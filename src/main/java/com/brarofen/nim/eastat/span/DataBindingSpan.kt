package com.brarofen.nim.eastat.span

/**
 * 数据绑定的span
 *
 * Span中具备了自身的源数据，在复制时，这些源数据永远不会被删除和改变。即绑定了数据。
 *
 */
interface DataBindingSpan
