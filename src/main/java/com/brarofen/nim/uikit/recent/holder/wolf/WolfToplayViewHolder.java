/*
 * Shows, inside one row of a conversation list, a nested list of users the current user has played
 * games with, and lets them follow or unfollow those users, open a chat, or join the room a user
 * is in. Binding a row runs inflate, which looks up the row's views, builds a new adapter over the
 * one shared user list and, while no size has been stored, fetches the list on the io scheduler
 * and applies it on the main thread. The refresh methods store a size from the caller and use it
 * either to show the section and fetch, or to clear and hide it. Follow and unfollow replies find
 * the user again by id in the shared list and redraw that one item. Each user action also sends a
 * report event carrying an action name.
 */
package com.brarofen.nim.uikit.recent.holder.wolf;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import anet.channel.util.Utils;

import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.AppUtil;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.model.BaseResp;
import com.brarofen.commonservice.chartroom.bean.JoinGameBean;
import com.brarofen.nim.R;
import com.brarofen.nim.bean.CancelFollowResp;
import com.brarofen.nim.bean.CocosRoomBean;
import com.brarofen.yuewan.entity.ErrorMsgBean;
import com.brarofen.nim.service.BrarofenImService;
import com.brarofen.nim.ui.data.model.ConversationInfo;
import com.brarofen.nim.ui.data.model.WolfTogetherPlayResp;
import com.brarofen.nim.ui.data.model.WolfTogetherPlayUser;
import com.brarofen.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.brarofen.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.brarofen.nim.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;
import com.brarofen.nim.utils.ARouterUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Views and the adapter live in fields that every bind overwrites, so refresh and the network
 * callbacks act on the row that was bound last.
 */
public class WolfToplayViewHolder extends RecyclerViewHolder<BaseQuickAdapter, BaseViewHolder, ConversationInfo> {

    public WolfToplayViewHolder(BaseQuickAdapter adapter) {
        super(adapter);
    }

    private View rlWolfContent;
    private RecyclerView recyclerView;
    private TextView text;
    private CommonAdapter mAdapter;
    /**
     * Every adapter that inflate creates wraps this same list object, and the code only changes
     * its contents, so older adapters and callbacks still point at current data.
     */
    private final List<WolfTogetherPlayUser> list = new ArrayList<>();

    @Override
    public void convert(BaseViewHolder holder, ConversationInfo data, int position, boolean isScrolling) {
        inflate(holder);
    }

    /**
     * Must run before refresh, refreshInterData or any request callback, because those use
     * rlWolfContent, text and mAdapter, which are first set here.
     */
    public void inflate(BaseViewHolder holder) {
        rlWolfContent = holder.getView(R.id.rlWolfContent);
        recyclerView = holder.getView(R.id.recyclerView);
        text = holder.getView(R.id.tvTitle);
        mAdapter = new CommonAdapter<WolfTogetherPlayUser>(Utils.getAppContext(), R.layout.item_wolfapp_together_play, list) {
            @Override
            protected void convert(ViewHolder holder, final WolfTogetherPlayUser item, final int position) {
                GlideTools.loadImageCenterCrop(Utils.context, item.getHeadImg(), (ImageView) holder.getView(R.id.iv_friend_header),
                        1, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.drawable.con_ic_wheat_placeholer,
                        com.brarofen.android.R.drawable.con_ic_wheat_placeholer);

                holder.setText(R.id.tv_friend_name, item.getNickName());
                holder.setText(R.id.tv_rating_name, item.getRatingName());
                // A count of 3 gives "一起玩过3局"; a count of 0 or below shows the not-played-yet text
                // instead.
                if (item.getTogetherCount() > 0) {
                    holder.setText(R.id.tvTogetherPlayDes, "一起玩过" + item.getTogetherCount() + "局");
                } else {
                    holder.setText(R.id.tvTogetherPlayDes, "还没有一起玩过");
                }
                // Only a sex value of 1 picks the boy icon; any other value, including 0, shows
                // the girl icon.
                holder.setImageResource(R.id.iv_friend_sex, item.getSex() == 1 ? R.drawable.nim_ic_wolf_sex_boy : R.drawable.nim_ic_wolf_sex_girl);
                holder.setText(R.id.tv_table_type_des, item.getGameName());
                // The room button shows only for a positive room id, and its click handler checks
                // the id again before joining.
                holder.setVisible(R.id.flFollowRoom, item.getRoomId() > 0);
                holder.setVisible(R.id.ivGamePlaying, item.getInGame());
                holder.setText(R.id.tvToPlayAttention, item.getFollow() ? "已关注" : "关注");
                holder.setOnClickListener(R.id.flFollowRoom, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(item.getRoomId()<=0){
                            return;
                        }
                        addReport("followRoom");
                        goGame((Activity) recyclerView.getContext(), item.getRoomId());
                    }
                });

                // Tapping the game name does the same as the room button: same guard, same report
                // action, same join.
                holder.setOnClickListener(R.id.tv_table_type_des, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(item.getRoomId()<=0){
                            return;
                        }
                        addReport("followRoom");

                        goGame((Activity) recyclerView.getContext(), item.getRoomId());
                    }
                });

                holder.setOnClickListener(R.id.tvToPlayAttention, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The action is chosen from the follow flag at tap time, and that flag
                        // changes only after the server confirms, so a second tap before the reply
                        // sends the same request again.
                        if (item.getFollow()) {
                            addReport("unfollow");

                            // The numeric user id is turned into a string here, and indexOfUser
                            // later compares ids in that same string form.
                            cancelFollow(item.getUserId() + "", position);
                        } else {
                            addReport("follow");
                            actionFollow(item.getUserId() + "", position);
                        }
                    }
                });
            }
        };
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                addReport("chat");

                // Reads the user from the shared list by the adapter position and opens a
                // one-to-one chat with that user id.
                ARouterUtil.navigationImService().startP2PMessageActivity(false, list.get(position).getUserId() + "");
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(Utils.context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Turning nested scrolling off keeps the inner list from scrolling by itself inside the
        // outer conversation list.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(mAdapter);
        // The field starts at 0, so the first bind fetches; once a refresh method stores a
        // positive size, later binds skip this fetch.
        if (currentSize <= 0) {
            requestWolfToplayList();
        }
    }

    /**
     * AppUtil.isNewJoinGame picks the route: the new one builds join parameters from the room id
     * with entrance type 4 and returns early; otherwise a CocosRoomBean with the same entrance
     * type is serialized to JSON and passed to the game info check.
     */
    private void goGame(Activity aty, int fid) {
        if( AppUtil.isNewJoinGame()){// 走新组局
            ARouterUtil.navigationChatRoomService().joinGame(aty,  JoinGameBean.configGameEntryParamsByFid(fid).entranceType(4));
            return;
        }
        CocosRoomBean bean = new CocosRoomBean(fid, -1, 0, -1, "");
        bean.setEntrance_type(4);
        ARouterUtil.navigationChatRoomService().onGameInfoCheck(aty, GsonUtil.toJson(bean), null, -1, true);
    }

    /**
     * Written only by refresh and refreshInterData, and read by inflate to decide whether to
     * fetch.
     */
    int currentSize;
    private void actionFollow(final String sid, final int position) {

        CommonServiceFactory.getInstance().createService(BrarofenImService.class).add_Attention(sid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgBean>() {
                    @Override
                    public void onNext(ErrorMsgBean bean) {
                        // Success needs a non-null reply with error 0; otherwise the server's
                        // error message is shown, or the generic failure text when the reply is
                        // null or its message is empty.
                        if (bean != null && bean.getError() == 0) {
                            BaseToastUtils.getInstance().showToast("关注成功");
                            // The user is looked up again by id, since the list may have been
                            // cleared or refilled before the reply arrives.
                            int index = indexOfUser(sid);
                            if (index >= 0) {
                                list.get(index).setFollow(true);
                                mAdapter.notifyItemChanged(index);
                            }

                        } else {
                            BaseToastUtils.getInstance().showToast(bean == null || TextUtils.isEmpty(bean.getError_msg()) ? "关注失败" : bean.getError_msg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("关注失败");
                    }
                });
    }

    private void cancelFollow(final String sid, final int position) {
        CommonServiceFactory.getInstance().createService(BrarofenImService.class).cancelAttention(sid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseResp<CancelFollowResp>>() {
                    @Override
                    public void onNext(BaseResp<CancelFollowResp> resp) {
                        // Unfollow success needs code 0 and non-null data; the failure toast falls
                        // back the same way, using getMessage.
                        if (resp != null && resp.getCode() == 0 && resp.getData() != null) {
                            BaseToastUtils.getInstance().showToast("取消关注成功");
                            int index = indexOfUser(sid);
                            if (index >= 0) {
                                list.get(index).setFollow(false);
                                mAdapter.notifyItemChanged(index);
                            }

                        } else {
                            BaseToastUtils.getInstance().showToast(resp == null || TextUtils.isEmpty(resp.getMessage()) ? "取消关注失败" : resp.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("取消关注失败");
                    }
                });
    }

    /**
     * A linear search over the shared list that returns the first index whose id string equals
     * sid, or -1; for example "42" matches the user whose id is 42.
     */
    private int indexOfUser(String sid) {
        for (int i = 0; i < list.size(); i++) {
            if (sid.equals(list.get(i).getUserId() + "")) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The list is cleared before the reply is inspected, so any reply replaces the old contents. A
     * non-empty reply shows the title and the section and redraws the whole adapter, while a null
     * or empty reply or an error hides the section.
     */
    private void requestWolfToplayList(){
        CommonServiceFactory.getInstance().createCommonService(BrarofenImService.class).
                gameTogetherLeaderList().
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new CommonObserver<WolfTogetherPlayResp>() {
                    @Override
                    public void onNext(WolfTogetherPlayResp resp) {
                        super.onNext(resp);
                        list.clear();
                        if(resp!=null&&resp.getData()!=null&&resp.getData().size()>0){
                            text.setVisibility(View.VISIBLE);
                            rlWolfContent.setVisibility(View.VISIBLE);
                            list.addAll(resp.getData());
                            mAdapter.notifyDataSetChanged();
                        }else{
                            rlWolfContent.setVisibility(View.GONE);

                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        rlWolfContent.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * With a size of 5, the section is shown and a fetch runs only when the list is empty; with 6
     * or more, the list is cleared, the adapter redrawn and the section hidden.
     */
    public void refresh(int currentSize) {
        this.currentSize = currentSize;
        if (currentSize < 6) {
            rlWolfContent.setVisibility(View.VISIBLE);
            if(list.isEmpty()){
                requestWolfToplayList();
            }

        } else {
            list.clear();
            mAdapter.notifyDataSetChanged();
            rlWolfContent.setVisibility(View.GONE);
        }

    }

    /**
     * Always fetches, whatever the size; the size is stored so that later binds skip their own
     * fetch when it is positive.
     */
    public void refreshInterData(int currentSize) {
        this.currentSize = currentSize;
        requestWolfToplayList();

    }

    /**
     * Any exception from building or sending the event is caught and printed, so a reporting
     * failure does not stop the click handler that called it.
     */
    private void addReport(String action) {
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("action", action);
            ReportEvenUtils.reportEven(map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
