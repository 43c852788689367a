package com.brarofen.nim.view.indexbar.bean;

/**
 * An entry of an indexed contact list: getTarget is the name it is sorted by; the index bar fills in
 * its pinyin and its index letter ("#" for names that start with no letter).
 */
public abstract class IndexPinyinBean {

    private String baseIndexPinyin;

    private String baseIndexTag;

    public abstract String getTarget();

    public String getBaseIndexPinyin() {
        return baseIndexPinyin;
    }

    public void setBaseIndexPinyin(String baseIndexPinyin) {
        this.baseIndexPinyin = baseIndexPinyin;
    }

    public String getBaseIndexTag() {
        return baseIndexTag;
    }

    public void setBaseIndexTag(String baseIndexTag) {
        this.baseIndexTag = baseIndexTag;
    }
}
