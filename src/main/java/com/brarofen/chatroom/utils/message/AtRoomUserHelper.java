/*
 * Keeps, for one chat room at a time, the candidate list offered when a user types @. It merges
 * three sources: the room's users fetched from the server, users seen entering the room, and
 * recently contacted users. setIdAndInit resets state for a room. addAtUserBeanList and
 * updateAtUserBeanList feed the enter and recent lists only while the open flag is set.
 * getAtUserBeanList fetches the room's users when the last successful fetch is older than five
 * minutes, then sortAtUserList rebuilds the shared merged list that searchAtUserBeanList filters
 * and every caller receives.
 */
package com.brarofen.chatroom.utils.message;

import android.text.TextUtils;
import android.util.Log;

import com.brarofen.chatroom.abs.OnGetAtDataCallBack;
import com.brarofen.chatroom.bean.AtUserBean;
import com.brarofen.chatroom.bean.BaseListBean1;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AtRoomUserHelper {
    private static AtRoomUserHelper atRoomUserHelper = new AtRoomUserHelper();
    private int cid;
    private int currentUid;
    private boolean isOpen;
    /**
     * Users fetched from the server for the room; replaced wholesale after each successful fetch.
     */
    private final List<AtUserBean> atUserBeanListRoot = new ArrayList<>();
    /**
     * Merged output rebuilt by sortAtUserList; the same instance is handed to callers and
     * searched, so later rebuilds change what callers hold.
     */
    private final List<AtUserBean> atUserBeanListSort = new ArrayList<>();
    /**
     * Reused for every search, so a previous result is overwritten by the next search.
     */
    private final List<AtUserBean> atUserBeanListSearch = new ArrayList<>();
    /**
     * Users seen entering the room, at most one entry per uid; entries already in the fetched list
     * are removed from it during each sort.
     */
    private final List<AtUserBean> atUserBeanListEnter = new ArrayList<>();
    /**
     * Recent contacts, most recent first; an update moves the uid to index 0.
     */
    private final List<AtUserBean> atUserBeanListRelated = new ArrayList<>();
    /**
     * Scratch list shared by sortAtUserList and deleteRepeatList, cleared before each use.
     */
    private final List<AtUserBean> atUserDeleteList = new ArrayList<>();

    public static AtRoomUserHelper getInstance() {
        if (atRoomUserHelper == null) {
            synchronized (AtRoomUserHelper.class) {
                if (atRoomUserHelper == null) {
                    atRoomUserHelper = new AtRoomUserHelper();
                }
            }
        }
        return atRoomUserHelper;
    }

    /**
     * 用户进入直播间 插入的用户
     */
    public void addAtUserBeanList(AtUserBean atUserBean) {
        // Ignored while the room is closed, and the list is emptied again on each setIdAndInit.
        if (isOpen) {
            synchronized (atUserBeanListEnter) {
                boolean isRepeat = false;
                // Matches by uid only; when a uid is already present, the earlier entry is kept
                // and the new bean is dropped.
                for (AtUserBean userBean : atUserBeanListEnter) {
                    if (userBean.getUid() == atUserBean.getUid()) {
                        isRepeat = true;
                    }
                }
                if (!isRepeat) {
                    atUserBeanListEnter.add(atUserBean);
                }
            }
        }
    }

    /**
     * 强制更新近期联系人列表
     */
    public void updateAtUserBeanList(int uid, boolean isTeam) {
        // Example: recent list [A, B, C] and update(C) gives [C, A, B] with C's team flag set. A
        // uid not yet in the list is copied from the merged list, so a uid missing there is
        // dropped. A uid of 0 or below is ignored.
        if (isOpen) {
            if (uid > 0) {
                synchronized (atUserBeanListRelated) {
                    AtUserBean atUserBean;
                    boolean isRepeat = false;
                    int position = -1;
                    for (int i = 0; i < atUserBeanListRelated.size(); i++) {
                        if (atUserBeanListRelated.get(i).getUid() == uid) {
                            isRepeat = true;
                            position = i;
                        }
                    }
                    if (!isRepeat) {
                        // Every merged entry with this uid is inserted at the front, so a uid
                        // listed twice in the merged list is added twice.
                        for (AtUserBean userBean : atUserBeanListSort) {
                            if (userBean.getUid() == uid) {
                                userBean.setTeam(isTeam);
                                atUserBeanListRelated.add(0, userBean);
                            }
                        }
                    } else {
                        atUserBean = atUserBeanListRelated.get(position);
                        atUserBeanListRelated.remove(position);
                        atUserBean.setTeam(isTeam);
                        atUserBeanListRelated.add(0, atUserBean);
                    }
                }
            }
        }
    }

    /**
     * 搜索获取@用户列表
     */
    public List<AtUserBean> searchAtUserBeanList(String searchName) {
        // Cleared before the lock is taken, and the returned list is the same instance on every
        // call.
        atUserBeanListSearch.clear();
        synchronized (atUserBeanListSort) {
            for (AtUserBean atUserBean : atUserBeanListSort) {
                String name = atUserBean.getName();
                // Entries with an empty name are skipped. The match is a case-sensitive substring
                // test, so an empty searchName matches every named entry.
                if (!TextUtils.isEmpty(name))
                    if (name.contains(searchName)) {
                        atUserBeanListSearch.add(atUserBean);
                    }
            }
        }
        return atUserBeanListSearch;
    }

    /**
     * Resetting the fetch time forces the next getAtUserBeanList to fetch. The merged list is not
     * cleared here, so it keeps the old room's data until the next sort.
     */
    public void setIdAndInit(int cid, int uid, boolean isOpen) {
        this.cid = cid;
        this.currentUid = uid;
        this.isOpen = isOpen;
        preGetTimes = 0L;
        atUserBeanListRoot.clear();
        atUserBeanListEnter.clear();
        atUserBeanListRelated.clear();
    }

    long preGetTimes = 0;

    /**
     * 获取最新列表的联系人
     */
    public void getAtUserBeanList(List<Integer> teamList, OnGetAtDataCallBack onGetDataCallBack) {
        // 5 * 60 * 1000 = 300000 ms. The time is only recorded on success, so after a failed fetch
        // the next call fetches again.
        if (System.currentTimeMillis() - preGetTimes > 5 * 60 * 1000) {
            CommonObserver<BaseListBean1<AtUserBean>> callback = new CommonObserver<BaseListBean1<AtUserBean>>() {
                @Override
                public void onNext(BaseListBean1<AtUserBean> atUserBean) {
                    super.onNext(atUserBean);
                    Log.d("shellray", "获取新列表" + atUserBean.data.size());
                    preGetTimes = System.currentTimeMillis();
                    atUserBeanListRoot.clear();
                    atUserBeanListRoot.addAll(atUserBean.data);
                    onGetDataCallBack.onGetDataSuccess(sortAtUserList(teamList));
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // On failure the previous merged list is returned unchanged, which may still
                    // be empty.
                    onGetDataCallBack.onGetDataSuccess(atUserBeanListSort);
                }
            };
            // The request runs on the IO scheduler and the callback runs on the main thread. The
            // else branch instead answers synchronously on the caller's thread.
            CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).getRoomUsers(cid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback);
        } else {
            onGetDataCallBack.onGetDataSuccess(sortAtUserList(teamList));
        }
    }

    /**
     * 基本列表rootList 插入时间最近的在底部的列表 enterList
     */
    private List<AtUserBean> sortAtUserList(List<Integer> teamList) {
        // Result order is: recent contacts first, then fetched users not among them, then entering
        // users not in the fetched list. Example: fetched [A, B, C], entered [D, B], recent [C]
        // gives [C, A, B, D].
        synchronized (atUserBeanListSort) {
            atUserBeanListSort.clear();
            atUserBeanListSort.addAll(atUserBeanListRoot);
            synchronized (atUserBeanListEnter) {
                // Removes entering users already in the fetched list, then appends the rest to the
                // merged list.
                deleteRepeatList(atUserBeanListEnter);
            }
            if (atUserBeanListRelated.size() > 0) {
                for (AtUserBean atUserBean : atUserBeanListRelated) {
                    // Team flags are cleared first, so only uids in the current teamList end up
                    // flagged.
                    atUserBean.setTeam(false);
                }
            }
            if (teamList.size() > 0) {
                for (AtUserBean atUserBean : atUserBeanListSort) {
                    for (int uid : teamList) {
                        if (atUserBean.getUid() == uid) {
                            // Each team member found in the merged list is moved to the front of
                            // the recent list. Later merged entries are moved last and so end up
                            // ahead.
                            updateAtUserBeanList(uid, true);
                        }
                    }
                }
            }
            if (atUserBeanListRelated.size() > 0) {
                atUserDeleteList.clear();
                for (AtUserBean atUserBean : atUserBeanListSort) {
                    for (AtUserBean relatedBeanList : atUserBeanListRelated) {
                        if (atUserBean.getUid() == relatedBeanList.getUid()) {
                            // Recent entries whose uid is also in the merged list are collected
                            // and then removed from it, so prepending the recent list does not
                            // duplicate them.
                            atUserDeleteList.add(relatedBeanList);
                        }
                    }
                }
                if (atUserDeleteList.size() > 0) {
                    for (AtUserBean atUserDelete : atUserDeleteList) {
                        Iterator<AtUserBean> iterator = atUserBeanListSort.iterator();
                        while (iterator.hasNext()) {
                            if (iterator.next().getUid() == atUserDelete.getUid()) {
                                iterator.remove();
                            }
                        }
                    }
                }
                if (atUserBeanListRelated.size() > 0) {
                    atUserBeanListSort.addAll(0, atUserBeanListRelated);
                }
            }
            return atUserBeanListSort;
        }
    }


    /**
     * 删除列表里重复的数据
     */
    private void deleteRepeatList(List<AtUserBean> atUserBeanList) {
        // An empty list leaves the merged list untouched.
        if (atUserBeanList.size() > 0) {
            atUserDeleteList.clear();
            for (AtUserBean atUserBeanRoot : atUserBeanListRoot) {
                for (AtUserBean atUserBeanEnter : atUserBeanList) {
                    if (atUserBeanRoot.getUid() == atUserBeanEnter.getUid()) {
                        atUserDeleteList.add(atUserBeanEnter);
                    }
                }
            }
            if (atUserDeleteList.size() > 0) {
                for (AtUserBean atUserDelete : atUserDeleteList) {
                    Iterator<AtUserBean> iterator = atUserBeanList.iterator();
                    while (iterator.hasNext()) {
                        if (iterator.next().getUid() == atUserDelete.getUid()) {
                            iterator.remove();
                        }
                    }
                }
            }
            if (atUserBeanList.size() > 0) {
                // Callers must hold the merged-list lock and have filled it with the fetched users
                // first, so entering users land after them.
                atUserBeanListSort.addAll(atUserBeanListEnter);
            }
        }
    }

    public int getCurrentUid() {
        return currentUid;
    }

    public boolean isOpen() {
        return isOpen;
    }
}
