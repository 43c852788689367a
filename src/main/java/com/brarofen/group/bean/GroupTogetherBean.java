/*
 * Pairs a NewSquareActivityBean with a PostInfoListBean so both can travel as one object. There
 * are no setters, so values come only from the two-argument constructor. After the no-argument
 * constructor, both getters return null.
 */
package com.brarofen.group.bean;

public class GroupTogetherBean {
    private NewSquareActivityBean newSquareActivityBean;
    private PostInfoListBean      postInfoListBean;

    public GroupTogetherBean() {
    }

    public GroupTogetherBean(NewSquareActivityBean newSquareActivityBean, PostInfoListBean postInfoListBean) {
        this.newSquareActivityBean = newSquareActivityBean;
        this.postInfoListBean = postInfoListBean;
    }

    public NewSquareActivityBean getNewSquareActivityBean() {
        return newSquareActivityBean;
    }

    public PostInfoListBean getPostInfoListBean() {
        return postInfoListBean;
    }
}
