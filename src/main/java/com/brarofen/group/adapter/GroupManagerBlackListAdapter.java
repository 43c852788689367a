/*
 * Lists group users in a RecyclerView with one action button per row. Rows of data type 3 get a
 * blacklist button, and rows of type 4 get a remove button plus an owner or admin tag chosen by
 * manager level. A tap calls the group service for the adapter's group id. On success, the row is
 * found again by user id and type, removed with item notifications, reported to the optional
 * OnFunctionTypeButtonClick listener, and followed by a GroupRefreshMessage posted on EventBus.
 * The adapter keeps its own list, filled from the constructor argument or setData.
 */
package com.brarofen.group.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.group.R;
import com.brarofen.group.bean.GroupCommonBean;
import com.brarofen.group.bean.GroupManageInfo;
import com.brarofen.group.bean.GroupRefreshMessage;
import com.brarofen.group.service.GroupService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description 黑名单适配器
 */
public class GroupManagerBlackListAdapter extends RecyclerView.Adapter<GroupManagerBlackListAdapter.GroupManagerListViewHolder> {
    private Context mContext;
    /**
     * Rows the adapter shows; click handlers and the request callbacks read and remove entries
     * from this list.
     */
    private ArrayList<GroupManageInfo.DataBean.ManagerUserListBean> data = new ArrayList<>();
    /**
     * Group id sent with every blacklist request.
     */
    private int groupId;
    private OnFunctionTypeButtonClick mListener;

    public GroupManagerBlackListAdapter(Context mContext, int groupId, ArrayList<GroupManageInfo.DataBean.ManagerUserListBean> data) {
        this.mContext = mContext;
        this.groupId = groupId;
        // The caller's items are copied into the adapter's own list, so later adds or removals on
        // the caller's list do not change the rows shown.
        this.data.clear();
        this.data.addAll(data);
    }

    public void setData(ArrayList<GroupManageInfo.DataBean.ManagerUserListBean> data) {
        this.data.clear();
        this.data.addAll(data);
        this.notifyDataSetChanged();
    }

    /**
     * Appends one row and refreshes the whole list rather than a single item.
     */
    public void insertData(GroupManageInfo.DataBean.ManagerUserListBean data) {
        this.data.add(data);
        this.notifyDataSetChanged();
    }

    /**
     * Returns the internal list itself, so changes made through it are not shown until the adapter
     * is notified.
     */
    public ArrayList<GroupManageInfo.DataBean.ManagerUserListBean> getData() {
        return this.data;
    }

    public void setOnFunctionButtonCLick(OnFunctionTypeButtonClick listener) {
        this.mListener = listener;
    }


    @NonNull
    @Override
    public GroupManagerBlackListAdapter.GroupManagerListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_lib_group_member_list_item, parent, false);
        return new GroupManagerListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GroupManagerListViewHolder holder, int position) {
        ImageView imageView = holder.ivAvatar;
        TextView textView = holder.tvName;
        Button buttonFunction = holder.btnFunction;
        TextView buttonTextType = holder.btnManagerType;

        GroupManageInfo.DataBean.ManagerUserListBean data = this.data.get(position);
        if (data != null) {
            textView.setText(data.getNickName());
            Glide.with(mContext).load(data.getHeadImg()).into(imageView);
            //根据类型设置界面显示
            switch (data.getDataType()) {
                case 4:
                    //黑名单
                    buttonFunction.setText("移除");
                    buttonFunction.setVisibility(View.VISIBLE);
                    buttonFunction.setBackgroundResource(R.drawable.group_bg_ff6691_noline_round12);
                    buttonFunction.setTextColor(ContextCompat.getColor(mContext, R.color.group_white));

                    // The tag is made visible first and hidden again in the last branch, so a
                    // rebound holder never keeps a tag from a different level.
                    buttonTextType.setVisibility(View.VISIBLE);
                    if (data.getManagerLevel() == 1) {
                        //群主
                        buttonTextType.setText("群主");
                        buttonTextType.setTextColor(ContextCompat.getColor(mContext, R.color.group_bg_ff6691));
                        buttonTextType.setBackgroundResource(R.drawable.group_bg_fde0e9_noline_round2);
                    } else if (data.getManagerLevel() == 2) {
                        //管理员
                        buttonTextType.setText("管理");
                        buttonTextType.setTextColor(ContextCompat.getColor(mContext, R.color.group_bg_4f9eff));
                        buttonTextType.setBackgroundResource(R.drawable.group_bg_d9eefe_noline_round2);
                    } else {
                        // 普通用户
                        buttonTextType.setVisibility(View.GONE);
                    }
                    break;
                case 3:
                    //成员
                    buttonFunction.setText("拉黑");
                    buttonFunction.setVisibility(View.VISIBLE);
                    buttonFunction.setBackgroundResource(R.drawable.group_bg_d8d8d8_line_round20);
                    buttonFunction.setTextColor(ContextCompat.getColor(mContext, R.color.group_bg_b0b0b0));

                    buttonTextType.setVisibility(View.GONE);
                    break;
            }
        }


    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class GroupManagerListViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivAvatar;
        private TextView tvName;
        private Button btnFunction;
        private TextView btnManagerType;

        public GroupManagerListViewHolder(View view) {
            super(view);
            ivAvatar = view.findViewById(R.id.iv_avatar);
            tvName = view.findViewById(R.id.tv_name);
            btnFunction = view.findViewById(R.id.btn_function);
            btnManagerType = view.findViewById(R.id.btn_manager_type);
            // The listener is attached once per holder, and the holder can later be rebound to
            // another row, which is why the row is looked up from the adapter position at click
            // time.
            btnFunction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 根据位置判断获取点击类型，这行代码必须写在onClick中
                    int position = getAdapterPosition();
                    // NO_POSITION occurs while the holder's row is being removed or laid out, so
                    // such a click is ignored.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    GroupManageInfo.DataBean.ManagerUserListBean mdata = data.get(position);
                    // 点击拉黑还是移除
                    if (mdata.getDataType() == 3) {
                        // 拉黑
                        addBlacklist(mdata.getUserId(), position);
                    } else {
                        // 移除
                        if (mdata.getDataType() == 4) {
                            // A row of any other type does nothing when tapped.
                            removeBlacklist(mdata.getUserId(), position);
                        }
                    }
                }
            });

        }
    }

    /**
     * 拉黑
     */
    private void addBlacklist(int uid, int position) {
        // After the response the row is found again by user id instead of by the clicked position,
        // because rows may have moved while the request was running.
        CommonServiceFactory.getInstance().createCommonService(GroupService.class).addBlacklist(groupId, uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<GroupCommonBean>() {
                    @Override
                    public void onNext(GroupCommonBean groupCommonBean) {
                        super.onNext(groupCommonBean);
                        if (groupCommonBean.getCode() == 0) {
                            int index = indexOfUser(uid, 3);
                            // If the user is no longer listed as a member, no row is changed and
                            // only the refresh event is posted.
                            if (index < 0) {
                                EventBus.getDefault().post(new GroupRefreshMessage(true));
                                return;
                            }
                            //构建拉黑后的用户数据
                            GroupManageInfo.DataBean.ManagerUserListBean blackData = new GroupManageInfo.DataBean.ManagerUserListBean();
                            blackData.setDataType(4);
                            blackData.setManagerLevel(0);
                            blackData.setHeadImg(data.get(index).getHeadImg());
                            blackData.setNickName(data.get(index).getNickName());
                            blackData.setUserId(data.get(index).getUserId());
                            //刷新数据源和数据界面
                            data.remove(index);
                            notifyItemRemoved(index);
                            // Rows after the removed one are rebound so their positions stay
                            // current; with five rows, removing index 1 leaves four and rebinds
                            // the range starting at 1 with count 3.
                            notifyItemRangeChanged(index, data.size() - index);
                            //操作后将管理员操作后的数据传递
                            if (mListener != null) {
                                mListener.onAddClick(index, blackData);
                            }
                            //刷新群聊界面数据
                            EventBus.getDefault().post(new GroupRefreshMessage(true));
                        } else {
                            // A non-zero code shows the server's message and leaves the list
                            // unchanged.
                            BaseToastUtils.getInstance().showToast(groupCommonBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Network errors show the throwable's text and leave the list unchanged.
                        BaseToastUtils.getInstance().showToast(e.toString());
                    }
                });
    }


    /**
     * 移除黑名单
     */
    private void removeBlacklist(int uid, int position) {
        CommonServiceFactory.getInstance().createCommonService(GroupService.class).removeBlacklist(groupId, uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<GroupCommonBean>() {
                    @Override
                    public void onNext(GroupCommonBean groupCommonBean) {
                        super.onNext(groupCommonBean);
                        if (groupCommonBean.getCode() == 0) {
                            // Matches type 4, so the member row of the same user, if present, is
                            // not the one removed.
                            int index = indexOfUser(uid, 4);
                            if (index < 0) {
                                EventBus.getDefault().post(new GroupRefreshMessage(true));
                                return;
                            }
                            //刷新数据源和数据界面
                            data.remove(index);
                            notifyItemRemoved(index);
                            notifyItemRangeChanged(index, data.size() - index);
                            //操作后将管理员操作后的数据传递
                            if (mListener != null) {
                                // Only the index the row had before removal is passed on, since
                                // the user is no longer part of this list.
                                mListener.onRemoveClick(index);
                            }
                            //刷新群聊界面数据
                            EventBus.getDefault().post(new GroupRefreshMessage(true));
                        } else {
                            BaseToastUtils.getInstance().showToast(groupCommonBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast(e.toString());
                    }
                });
    }

    /**
     * Returns the first row matching both user id and data type, skipping null entries, or -1 when
     * none match; the type check matters because one user can appear both as a member and as a
     * blacklisted entry.
     */
    private int indexOfUser(int uid, int dataType) {
        for (int i = 0; i < data.size(); i++) {
            GroupManageInfo.DataBean.ManagerUserListBean item = data.get(i);
            if (item != null && item.getUserId() == uid && item.getDataType() == dataType) {
                return i;
            }
        }
        return -1;
    }

    //将操作结果传递出去
    public interface OnFunctionTypeButtonClick {
        /**
         * Called after a successful blacklist add with the index the member row had and the bean
         * built for the new blacklisted entry.
         */
        void onAddClick(int position, GroupManageInfo.DataBean.ManagerUserListBean data);
        /**
         * Called after a successful removal with the index the removed row had.
         */
        void onRemoveClick(int position);
    }
}
