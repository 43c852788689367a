/*
 * Mutable option holder for a post list, passed to obtainJavaPostListFragment. Each of its eight
 * private fields starts at zero or false and is read and written through its own getter and setter
 * pair. Callers set only the options they need and leave the rest at those defaults.
 */
package com.brarofen.commonservice.commongroup.bean;

import java.io.Serializable;

/**
 * There is no explicit serialVersionUID, so Java derives one from the class shape, and adding or
 * renaming fields changes it.
 */
public class JavaPostListTypeBean implements Serializable {
    private int postType = 0;
    private boolean cancelRefresh = false;
    private int targetUserId = 0;
    private boolean hideUserHeader = false;
    private boolean hideHotComment = false;
    /**
     * The field keeps its is prefix while the setter's parameter does not, which is why the setter
     * assigns it without this.
     */
    private boolean isAddRvScrollListener = false;
    private int maxWideImage = 0;
    private boolean showFragmentTital = false;

    public boolean isShowFragmentTital() {
        return showFragmentTital;
    }

    public void setShowFragmentTital(boolean showFragmentTital) {
        this.showFragmentTital = showFragmentTital;
    }

    public int getPostType() {
        return postType;
    }

    public void setPostType(int postType) {
        this.postType = postType;
    }

    public boolean isCancelRefresh() {
        return cancelRefresh;
    }

    public void setCancelRefresh(boolean cancelRefresh) {
        this.cancelRefresh = cancelRefresh;
    }

    public int getTargetUserId() {
        return targetUserId;
    }

    public void setTargetUserId(int targetUserId) {
        this.targetUserId = targetUserId;
    }

    public boolean isHideUserHeader() {
        return hideUserHeader;
    }

    public void setHideUserHeader(boolean hideUserHeader) {
        this.hideUserHeader = hideUserHeader;
    }

    public boolean isHideHotComment() {
        return hideHotComment;
    }

    public void setHideHotComment(boolean hideHotComment) {
        this.hideHotComment = hideHotComment;
    }

    public boolean isAddRvScrollListener() {
        return isAddRvScrollListener;
    }

    public void setAddRvScrollListener(boolean addRvScrollListener) {
        isAddRvScrollListener = addRvScrollListener;
    }

    public int getMaxWideImage() {
        return maxWideImage;
    }

    public void setMaxWideImage(int maxWideImage) {
        this.maxWideImage = maxWideImage;
    }
}
