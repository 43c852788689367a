/*
 * Wraps one row of the search result list. tag picks the kind of row, and only the bean matching
 * that tag is filled, while the others stay null. Each constructor sets the tag together with one
 * kind of payload, and the title constructor sets dataTitleType instead of a bean. News rows have
 * no constructor and are built empty and filled through setNewsInfoBean. Readers must switch on
 * getTag before calling a bean getter.
 */
package com.brarofen.commonlist.search.entity;

public class SearchRvItemType {

    private int tag;//tag=1-访问更多话题，tag=2-标题展示，tag=3-话题，tag=4-资讯，tag=5-圈子，tag=6-聊天室，tag=7-用户，tag=8-帖子
    /**
     * Defaults to 0. The title constructor never sets it, so title rows always carry index 0.
     */
    private int index =0;//关键词搜索方式为0；按分类条件搜索从0开始依此赋值

    private boolean isRecommond;//是否是推荐列表
    private SearchRoomEntity roomsBean;
    private SearchGroupEntity groupsBean;
    private SearchPostEntity postInfoBean;
    private NewsInfoEntity newsInfoBean;
    private SearchUserEntity usersBean;

    private int dataTitleType;//哪个模块的

    public SearchRvItemType() {
    }

    public NewsInfoEntity getNewsInfoBean() {
        return newsInfoBean;
    }

    /**
     * 标题
     */
    public SearchRvItemType(int tag,boolean isRecommond, int dataTitleType) {
        // Title row. No bean is set, so every bean getter returns null for it.
        this.tag = tag;
        this.dataTitleType = dataTitleType;
        this.isRecommond = isRecommond;
    }

    /**
     * 房间
     */
    public SearchRvItemType(int tag,int index, boolean isRecommond, SearchRoomEntity roomsBean) {
        // The room and group constructors differ only in the bean type, so passing a literal null
        // needs a cast, such as (SearchRoomEntity) null, or the call is ambiguous.
        this.tag = tag;
        this.index = index;
        this.roomsBean = roomsBean;
        this.isRecommond = isRecommond;
    }

    /**
     * 圈子
     */
    public SearchRvItemType(int tag,int index, boolean isRecommond, SearchGroupEntity groupBean) {
        this.tag = tag;
        this.index = index;
        this.groupsBean = groupBean;
        this.isRecommond = isRecommond;
    }


    /**
     * 帖子
     */
    public SearchRvItemType(int tag, int index, SearchPostEntity postBean) {
        // The post and user constructors leave isRecommond false. Call setRecommond afterwards if
        // such a row belongs to a recommended list.
        this.tag = tag;
        this.index = index;
        this.postInfoBean = postBean;
    }

    /**
     * 用户
     */
    public SearchRvItemType(int tag,int index, SearchUserEntity userBean) {
        // Same parameter shape as the post constructor, so a null bean argument also needs a cast
        // here.
        this.tag = tag;
        this.index = index;
        this.usersBean = userBean;
    }

    public boolean isRecommond() {
        return isRecommond;
    }

    public void setRecommond(boolean recommond) {
        isRecommond = recommond;
    }

    public int getDataTitleType() {
        return dataTitleType;
    }

    public void setDataTitleType(int dataTitleType) {
        this.dataTitleType = dataTitleType;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public SearchRoomEntity getRoomsBean() {
        return roomsBean;
    }

    public void setRoomsBean(SearchRoomEntity roomsBean) {
        this.roomsBean = roomsBean;
    }

    public SearchGroupEntity getGroupsBean() {
        return groupsBean;
    }

    public void setGroupsBean(SearchGroupEntity groupsBean) {
        this.groupsBean = groupsBean;
    }

    public SearchPostEntity getPostInfoBean() {
        return postInfoBean;
    }

    public void setPostInfoBean(SearchPostEntity postInfoBean) {
        this.postInfoBean = postInfoBean;
    }

    public SearchUserEntity getUsersBean() {
        return usersBean;
    }

    public void setUsersBean(SearchUserEntity usersBean) {
        this.usersBean = usersBean;
    }

    /**
     * The only place newsInfoBean is set. Setting it does not change tag, so set the tag
     * separately to match.
     */
    public void setNewsInfoBean(NewsInfoEntity newsInfoBean) {
        this.newsInfoBean = newsInfoBean;
    }
}
