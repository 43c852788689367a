/*
 * Shows the comments of a teacher's space post as list rows, and sends a praise request when a
 * row's praise icon is tapped. setData copies the comments in, and getView binds one comment per
 * row through a cached holder of child views. The praise click calls addPraise, which sends the
 * request on an I/O thread and reports the outcome in a toast on the main thread.
 */
package com.brarofen.yuewan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.common.bean.ErrorBean;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.entity.TeacherSpaceBean;
import com.brarofen.yuewan.service.YueWanService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 老师空间详情列表
 */

public class TrendsDetailsListAdapter extends BaseAdapter {
    private ArrayList<TeacherSpaceBean.Data.Comment> users;
    private Context mContext;

    public TrendsDetailsListAdapter(Context context) {
        mContext = context;
        users = new ArrayList<>();
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list don't
     * show here. A null argument throws from addAll.
     */
    public void setData(List<TeacherSpaceBean.Data.Comment> array) {
        users.clear();
        users.addAll(array);
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids can't tell rows apart.
        return 0;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View views;
        // A new row is inflated once and its child views are looked up and kept in a holder on the
        // view's tag. A recycled row reuses that holder and skips the lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            views = LayoutInflater.from(mContext).inflate(R.layout.cv_activity_trends_details_item, null);
            holder.imgTrendsDetailsItemIcon = views.findViewById(R.id.img_trends_details_item_icon);
            holder.tvTrendsDetailsItemName = views.findViewById(R.id.tv_trends_details_item_name);
            holder.tvTrendsDetailsItemLevel = views.findViewById(R.id.tv_trends_details_item_level);
            holder.tvTrendsDetailsItemType = views.findViewById(R.id.tv_trends_details_item_type);
            holder.tvTrendsDetailsItemDate = views.findViewById(R.id.tv_trends_details_item_date);
            holder.imgTrendsDetailsItemPraise = views.findViewById(R.id.img_trends_details_item_praise);
            holder.tvTrendsDetailsItemNumber = views.findViewById(R.id.tv_trends_details_item_number);
            holder.tvTrendsDetailsItemContent = views.findViewById(R.id.tv_trends_details_item_content);
            views.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            views = convertView;
        }
        // Each field is set again on every call, because a recycled row still shows the previous
        // comment's values. Prefixing with "" turns each value into a String, so setText treats it
        // as text whatever its type.
        GlideTools.loadImageCenterCrop(mContext, users.get(position).getAvatar(), holder.imgTrendsDetailsItemIcon, 1, 0);
        holder.tvTrendsDetailsItemName.setText(users.get(position).getName());
        holder.tvTrendsDetailsItemLevel.setText("" + users.get(position).getPlayvip());
        holder.tvTrendsDetailsItemDate.setText("" + users.get(position).getTime());
        holder.tvTrendsDetailsItemNumber.setText("" + users.get(position).getPraises());
        holder.tvTrendsDetailsItemContent.setText(users.get(position).getComment());
        // A new listener is attached on each bind, replacing the one from the row's earlier use.
        // It reads the comment at the captured position when clicked and passes that comment's uid
        // as the id.
        holder.imgTrendsDetailsItemPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addPraise(2, users.get(position).getUid(), 2);
            }
        });
        return views;
    }

    static class ViewHolder {
        ImageView imgTrendsDetailsItemIcon;
        TextView tvTrendsDetailsItemName;
        TextView tvTrendsDetailsItemLevel;
        TextView tvTrendsDetailsItemType;
        TextView tvTrendsDetailsItemDate;
        ImageView imgTrendsDetailsItemPraise;
        TextView tvTrendsDetailsItemNumber;
        TextView tvTrendsDetailsItemContent;
    }

    /**
     * The request is built from YueWanService, run on the I/O scheduler, and observed on the main
     * thread so the toasts can touch the UI. Nothing here changes the shown praise count.
     */
    private void addPraise(int type, int id, int qtype) {
        CommonServiceFactory.getInstance().createService(YueWanService.class)
                .mAddPraise(type, id, qtype)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorBean>() {
                    @Override
                    public void onNext(ErrorBean errorBean) {
                        super.onNext(errorBean);
                        // Any non-zero error code ends the callback without a toast. Only 0 shows
                        // the success message.
                        if (errorBean.error != 0) {
                            return;
                        }
                        BaseToastUtils.getInstance().showToast("点赞成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("请求失败");
                    }
                });
    }
}
