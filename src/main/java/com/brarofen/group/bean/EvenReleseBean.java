/*
 * Event object built on BaseEvenTagBean that carries publish-related results. It holds layout and
 * attachment type, attachment counters and progress, the affected post or comment in two bean
 * forms with their list positions, and generic int, String and boolean parameters. Only EvenCode
 * is required at construction; every other field keeps its initializer until a setter runs.
 * Receivers should therefore expect 0, false, an empty string or null for anything the sender did
 * not set. Because the class is Serializable, any non-null NewsInfoBean, CommentBean,
 * JavaPostCommentBean or JavaPostBean held here must itself be Serializable for Java serialization
 * to succeed.
 */
package com.brarofen.group.bean;

import com.brarofen.android.entity.bus.BaseEvenTagBean;
import com.brarofen.post.bean.JavaPostBean;
import com.brarofen.post.bean.JavaPostCommentBean;

import java.io.Serializable;

public class EvenReleseBean extends BaseEvenTagBean implements Serializable {

    private int             layout_type;//1普通的截图发布 2 从社区自带头像发布 3 从等级墙发布的，在作品墙二级界面生成一张并在此处打开发布页面
    private int             annexType;//1视频2图片3.截图
    /**
     * Defaults to 1 rather than 0, so an event built without setFileType reports the first listed
     * kind.
     */
    private int             fileType = 1;// 1 静态 2 动态 3 空壳
    /**
     * totalAnnex, currentAnnex and currentProgressValues all start at 0 and change only through
     * their setters. Nothing here keeps currentAnnex within totalAnnex.
     */
    private int             totalAnnex = 0;
    private int             currentAnnex = 0;
    private int             currentProgressValues = 0;
    private NewsInfoBean    postInfoBean;
    private CommentBean     commentBean;
    private JavaPostCommentBean   javaPostCommentBean;  //java端返回的一级评论
    private JavaPostBean   javaPostBean;  //java端返回的动态
    /**
     * Both positions start at 0, which is also the first list index, so a receiver cannot tell an
     * unset position from the first item.
     */
    private int firstCommentPosition = 0;
    private int secondCommentPosition = 0;

    private int             type = 0;
    private int intParam1 = 0;
    private int intParam2 = 0;
    /**
     * Starts as an empty string rather than null, so it reads as null only after
     * setStrParam1(null).
     */
    private String strParam1 = "";
    private boolean booParam1 = false;
    private int EvenCode;   //1返回首页动态那一栏；2刷新数据源

    /**
     * Sets only EvenCode; the superclass part is built through BaseEvenTagBean's no-argument
     * constructor.
     */
    public EvenReleseBean(int EvenCode) {
        this.EvenCode = EvenCode;
    }

    public int getCurrentProgressValues() {
        return currentProgressValues;
    }

    public void setCurrentProgressValues(int currentProgressValues) {
        this.currentProgressValues = currentProgressValues;
    }

    public int getEvenCode() {
        return EvenCode;
    }

    public void setEvenCode(int evenCode) {
        EvenCode = evenCode;
    }

    public int getLayout_type() {
        return layout_type;
    }

    public void setLayout_type(int layout_type) {
        this.layout_type = layout_type;
    }

    public int getAnnexType() {
        return annexType;
    }

    public void setAnnexType(int annexType) {
        this.annexType = annexType;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public int getTotalAnnex() {
        return totalAnnex;
    }

    public void setTotalAnnex(int totalAnnex) {
        this.totalAnnex = totalAnnex;
    }

    public int getCurrentAnnex() {
        return currentAnnex;
    }

    public void setCurrentAnnex(int currentAnnex) {
        this.currentAnnex = currentAnnex;
    }

    public NewsInfoBean getPostInfoBean() {
        return postInfoBean;
    }

    public void setPostInfoBean(NewsInfoBean postInfoBean) {
        this.postInfoBean = postInfoBean;
    }

    public CommentBean getCommentBean() {
        return commentBean;
    }

    public void setCommentBean(CommentBean commentBean) {
        this.commentBean = commentBean;
    }

    public int getIntParam1() {
        return intParam1;
    }

    public void setIntParam1(int intParam1) {
        this.intParam1 = intParam1;
    }

    public int getIntParam2() {
        return intParam2;
    }

    public void setIntParam2(int intParam2) {
        this.intParam2 = intParam2;
    }

    public String getStrParam1() {
        return strParam1;
    }

    public void setStrParam1(String strParam1) {
        this.strParam1 = strParam1;
    }

    public boolean isBooParam1() {
        return booParam1;
    }

    public void setBooParam1(boolean booParam1) {
        this.booParam1 = booParam1;
    }

    public int getFirstCommentPosition() {
        return firstCommentPosition;
    }

    public void setFirstCommentPosition(int firstCommentPosition) {
        this.firstCommentPosition = firstCommentPosition;
    }

    public JavaPostBean getJavaPostBean() {
        return javaPostBean;
    }

    public void setJavaPostBean(JavaPostBean javaPostBean) {
        this.javaPostBean = javaPostBean;
    }

    public JavaPostCommentBean getJavaPostCommentBean() {
        return javaPostCommentBean;
    }

    public void setJavaPostCommentBean(JavaPostCommentBean javaPostCommentBean) {
        this.javaPostCommentBean = javaPostCommentBean;
    }

    public int getSecondCommentPosition() {
        return secondCommentPosition;
    }

    public void setSecondCommentPosition(int secondCommentPosition) {
        this.secondCommentPosition = secondCommentPosition;
    }
}
