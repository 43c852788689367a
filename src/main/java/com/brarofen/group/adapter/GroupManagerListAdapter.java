/*
 * Shows a group's manager candidates and current managers in a RecyclerView and sends add or
 * remove manager requests when a row's button is tapped. Rows come from a private copy of the list
 * given to the constructor or setData. Rows with dataType 1 show an add button, and rows with
 * dataType 2 show a cancel button plus a level badge. A tap calls GroupService on an IO thread and
 * handles the answer on the main thread. On success the row is removed, the registered
 * OnFunctionTypeButtonClick listener is told and a GroupRefreshMessage is posted on the default
 * EventBus; nonzero codes and errors become toasts.
 */
package com.brarofen.group.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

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

public class GroupManagerListAdapter extends RecyclerView.Adapter<GroupManagerListAdapter.GroupManagerListViewHolder> {
    private Context mContext;
    /**
     * Sent with every add and remove request and fixed at construction.
     */
    private int groupId;
    /**
     * The adapter owns this list and copies elements into it, so later changes to the caller's
     * list don't show here; getData returns this same list, so edits made through it need a notify
     * call before the view reflects them.
     */
    private ArrayList<GroupManageInfo.DataBean.ManagerUserListBean> data = new ArrayList<>();
    /**
     * May be null; both request callbacks check it before calling.
     */
    private OnFunctionTypeButtonClick mListener;

    public GroupManagerListAdapter(Context context, int groupId, ArrayList<GroupManageInfo.DataBean.ManagerUserListBean> data){
        this.mContext = context;
        this.groupId = groupId;
        this.data.clear();
        // The passed list must not be null, because ArrayList.addAll(null) throws
        // NullPointerException.
        this.data.addAll(data);
    }

    public void setData(ArrayList<GroupManageInfo.DataBean.ManagerUserListBean> data) {
        this.data.clear();
        this.data.addAll(data);
        // The whole content may have changed, so every row is rebound.
        this.notifyDataSetChanged();
    }

    public void insertData(GroupManageInfo.DataBean.ManagerUserListBean listBean) {
        // Appends at the end without a duplicate check; if the same user appears twice,
        // indexOfUser only ever finds the first copy.
        data.add(listBean);
        this.notifyDataSetChanged();
    }

    public ArrayList<GroupManageInfo.DataBean.ManagerUserListBean> getData() {
        return data;
    }

    public void setOnFunctionButtonCLick(OnFunctionTypeButtonClick listener) {
        this.mListener = listener;
    }

    @Override
    public GroupManagerListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the row gets its layout params, and false leaves attaching the
        // view to RecyclerView.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.activity_lib_group_member_list_item, parent, false);
        return new GroupManagerListViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(GroupManagerListViewHolder holder, int position) {
        ImageView ivAvatar = holder.ivAvatar;
        TextView tvName = holder.tvName;
        Button btnFunction = holder.btnFunction;
        TextView btnManagerType = holder.btnManagerType;
        // Null entries are skipped.
        GroupManageInfo.DataBean.ManagerUserListBean listBean = data.get(position);
        if (listBean != null) {
            tvName.setText(listBean.getNickName());
            Glide.with(mContext).load(listBean.getHeadImg()).into(ivAvatar);
            // Only dataType 1 (rows that can be added) and 2 (current managers) are styled here.
            switch (listBean.getDataType()) {
                case 1:
                    btnFunction.setText("添加");
                    btnFunction.setVisibility(View.VISIBLE);
                    btnFunction.setBackgroundResource(R.drawable.group_bg_ff6691_noline_round12);
                    btnFunction.setTextColor(ContextCompat.getColor(mContext, R.color.group_white));
                    btnManagerType.setVisibility(View.GONE);
                    break;
                case 2:
                    btnFunction.setText("取消");
                    btnFunction.setVisibility(View.VISIBLE);
                    btnFunction.setBackgroundResource(R.drawable.group_bg_ff6691_noline_round12);
                    btnFunction.setTextColor(ContextCompat.getColor(mContext, R.color.group_white));
                    // Level 1 hides the function button and shows the "群主" badge in pink, so that
                    // row offers no tap. Level 2 keeps a grey outlined button with the blue "管理"
                    // badge. Any other level keeps the pink button and hides the badge.
                    if (listBean.getManagerLevel() == 1) {
                        btnFunction.setVisibility(View.GONE);
                        btnManagerType.setVisibility(View.VISIBLE);
                        btnManagerType.setText("群主");
                        btnManagerType.setTextColor(ContextCompat.getColor(mContext, R.color.group_bg_ff6691));
                        btnManagerType.setBackgroundResource(R.drawable.group_bg_fde0e9_noline_round2);
                    } else if (listBean.getManagerLevel() == 2) {
                        // The button is made visible and restyled here because a recycled holder
                        // may have hidden or recoloured it for another row.
                        btnFunction.setVisibility(View.VISIBLE);
                        btnFunction.setBackgroundResource(R.drawable.group_bg_d8d8d8_line_round20);
                        btnFunction.setTextColor(ContextCompat.getColor(mContext, R.color.group_bg_d8d8d8));
                        btnManagerType.setVisibility(View.VISIBLE);
                        btnManagerType.setText("管理");
                        btnManagerType.setTextColor(ContextCompat.getColor(mContext, R.color.group_bg_4f9eff));
                        btnManagerType.setBackgroundResource(R.drawable.group_bg_d9eefe_noline_round2);
                    } else {
                        btnManagerType.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // One row per list entry, with no placeholder when the list is empty.
        return data.size();
    }

    public class GroupManagerListViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivAvatar;
        private TextView tvName;
        private TextView tvTagName;
        private Button btnFunction;
        private TextView btnManagerType;

        /**
         * Views are looked up and the click listener attached once per holder, not on every bind.
         */
        public GroupManagerListViewHolder(View itemView) {
            super(itemView);
            ivAvatar = itemView.findViewById(R.id.iv_avatar);
            tvName = itemView.findViewById(R.id.tv_name);
            btnFunction = itemView.findViewById(R.id.btn_function);
            btnManagerType = itemView.findViewById(R.id.btn_manager_type);
            btnFunction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time because holders are recycled. The request
                    // callback finds the row again by user id.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The row's dataType picks the request: 1 sends add, 2 sends remove, and any
                    // other value does nothing.
                    GroupManageInfo.DataBean.ManagerUserListBean listBean = data.get(position);
                    if (listBean.getDataType() == 1) {
                        addGeneralManager(listBean.getUserId(), position);
                    } else if (listBean.getDataType() == 2) {
                        removeGeneralManager(listBean.getUserId(), position);
                    }
                }
            });
        }

    }

    /**
     * The request runs on Schedulers.io() and its result arrives on the main thread, so the list
     * edit and notify calls happen on the UI thread.
     */
    private void removeGeneralManager(final int userId, final int position) {
        CommonServiceFactory.getInstance()
                .createCommonService(GroupService.class)
                .removeGeneralManager(groupId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<GroupCommonBean>() {
                    @Override
                    public void onNext(GroupCommonBean groupCommonBean) {
                        super.onNext(groupCommonBean);
                        if(groupCommonBean.getCode() == 0) {
                            int index = indexOfUser(userId);
                            // The row may be gone by the time the answer arrives, for example
                            // after setData replaced the list; then only the refresh event is
                            // posted.
                            if (index < 0) {
                                EventBus.getDefault().post(new GroupRefreshMessage(true));
                                return;
                            }
                            data.remove(index);
                            notifyItemRemoved(index);
                            // Rebinds the rows that moved up. For example, with 5 rows and index 1
                            // removed, data.size() is 4, so rows 1 to 3 are rebound with their new
                            // positions.
                            notifyItemRangeChanged(index, data.size() -  index);
                            if (mListener != null) {
                                // The listener gets the index the row had before removal.
                                mListener.onRemoveClick(index);
                            }
                            EventBus.getDefault().post(new GroupRefreshMessage(true));
                        }else{
                            // A nonzero code leaves the list unchanged and shows the server
                            // message.
                            BaseToastUtils.getInstance().showToast(groupCommonBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Network or parsing failures show the throwable's text, and the list
                        // stays unchanged.
                        BaseToastUtils.getInstance().showToast(e.toString());
                    }
                });
    }

    /**
     * Same thread and lookup flow as removeGeneralManager. On success the row leaves this list,
     * and a copy is handed to onAddClick; this adapter does not add it back.
     */
    private void addGeneralManager(final int userId, final int position) {
        CommonServiceFactory.getInstance()
                .createCommonService(GroupService.class)
                .addGeneralManager(groupId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<GroupCommonBean>() {
                    @Override
                    public void onNext(GroupCommonBean groupCommonBean) {
                        super.onNext(groupCommonBean);
                        if(groupCommonBean.getCode() == 0) {
                            // The replacement is built as dataType 2 with level 2. Its fields are
                            // copied before data.remove, because after removal data.get(index)
                            // would return the next row.
                            int index = indexOfUser(userId);
                            if (index < 0) {
                                EventBus.getDefault().post(new GroupRefreshMessage(true));
                                return;
                            }
                            GroupManageInfo.DataBean.ManagerUserListBean listBean = new GroupManageInfo.DataBean.ManagerUserListBean();
                            listBean.setDataType(2);
                            listBean.setManagerLevel(2);
                            listBean.setHeadImg(data.get(index).getHeadImg());
                            listBean.setNickName(data.get(index).getNickName());
                            listBean.setUserId(data.get(index).getUserId());
                            data.remove(index);
                            notifyItemRemoved(index);
                            // Same rebinding as in removeGeneralManager: rows from index to the
                            // new end shift up by one.
                            notifyItemRangeChanged(index, data.size() -  index);
                            if (mListener != null) {
                                mListener.onAddClick(index, listBean);
                            }
                            EventBus.getDefault().post(new GroupRefreshMessage(true));
                        }else{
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
     * The row of userId now, or -1 when the list no longer holds it.
     */
    private int indexOfUser(int userId) {
        // A linear scan that skips null entries and returns the first match.
        for (int i = 0; i < data.size(); i++) {
            GroupManageInfo.DataBean.ManagerUserListBean bean = data.get(i);
            if (bean != null && bean.getUserId() == userId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Both callbacks run on the main thread after the row has already been removed from this
     * adapter, with listPosition being its former index.
     */
    public interface OnFunctionTypeButtonClick {
        void onAddClick(int listPosition, GroupManageInfo.DataBean.ManagerUserListBean listBean);
        void onRemoveClick(int listPosition);
    }

}
