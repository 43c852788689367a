/*
 * Lists the three kinds of rich-editor item; the adapter uses their ordinals as view types.
 */
package com.brarofen.nim.view.richedittext;

public enum EditableItemType {
    ITEM_TYPE_TEXT, //文本类型
    ITEM_TYPE_IMAGE, //图片
    ITEM_TYPE_VIDEO; //视频

    private EditableItemType() {
    }
}
