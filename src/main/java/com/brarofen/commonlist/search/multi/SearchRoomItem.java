/*
 * Binds the room rows (tag 6) of a search list: host label, title, cover, a sound animation chosen
 * by position, an optional game icon, and a row of chips built at bind time. On a tap, a room with
 * a positive fid is joined through a team request and then opened. Any other room is opened
 * directly through the chat room service with a JoinInRoomBean. The source field, set through
 * setSource, changes the page attribute and entrance type used when a room is opened directly.
 */
package com.brarofen.commonlist.search.multi;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.ColorUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.commonlist.CommonListService;
import com.brarofen.commonlist.R;
import com.brarofen.group.bean.AppNewGangUpQuickBean;
import com.brarofen.commonlist.entity.JoinInRoomBean;
import com.brarofen.commonlist.search.entity.SearchRoomEntity;
import com.brarofen.commonlist.search.entity.SearchRvItemType;
import com.brarofen.commonlist.utils.ARouterUtil;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonservice.chartroom.ChatRoomService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import pl.droidsonroids.gif.GifImageView;

public class SearchRoomItem implements ItemViewDelegate<SearchRvItemType> {
    private Context mContext;
    /**
     * Defaults to 0. The click handler checks it for 4 (page attribute) and for 0 (entrance type).
     */
    private int source;

    public SearchRoomItem(Context pContext) {
        mContext = pContext;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.cl_item_search_hall_list_new;
    }

    @Override
    public boolean isForViewType(SearchRvItemType pSearchTypeEntity, int pI) {
        // Only rows whose tag equals 6 are bound by this delegate.
        return (pSearchTypeEntity.getTag() == 6);
    }

    @Override
    public void convert(ViewHolder holder, SearchRvItemType pO, int pI) {
        SearchRoomEntity roomsBean = pO.getRoomsBean();
        if (roomsBean == null) return;
        // The title text view is always hidden for these rows.
        holder.setVisible(R.id.title_text, false);
        // With no host, the sound animation is hidden and a placeholder label is shown; otherwise
        // the host name gets a prefix.
        if (TextUtils.isEmpty(roomsBean.getHost())) {
            holder.setVisible(R.id.iv_gif_room, false);
            holder.setText(R.id.tv_room_host_name, "暂无主持");
        } else {
            holder.setVisible(R.id.iv_gif_room, true);
            holder.setText(R.id.tv_room_host_name, "[主持] " + roomsBean.getHost());
        }
        holder.setText(R.id.tv_room_name, roomsBean.getTitle());
        GlideTools.loadImageCenterCrop(mContext, roomsBean.getImg(), (ImageView) holder.getView(R.id.riv_item_header), 0, -1);
        // Rotates three GIFs by adapter position: positions 0, 3 and 6 get the first, 1 and 4 the
        // second, and 2 and 5 the third.
        if (pI % 3 == 0) {
            ((GifImageView) holder.getView(R.id.iv_gif_room)).setImageResource(R.drawable.cl_gif_sound1);
        } else if (pI % 3 == 1) {
            ((GifImageView) holder.getView(R.id.iv_gif_room)).setImageResource(R.drawable.cl_gif_sound2);
        } else if (pI % 3 == 2) {
            ((GifImageView) holder.getView(R.id.iv_gif_room)).setImageResource(R.drawable.cl_gif_sound3);
        }
        // The game icon container is shown only when an icon URL exists.
        if (!TextUtils.isEmpty(roomsBean.getGameicon())) {
            GlideTools.loadImageCenterCrop(mContext, roomsBean.getGameicon(), (ImageView) holder.getView(R.id.iv_game_icon), 0, -1);
            holder.setVisible(R.id.cv_game_icon, true);
        } else {
            holder.setVisible(R.id.cv_game_icon, false);
        }

        LinearLayout mLlTags = (LinearLayout) holder.getView(R.id.ll_tags);
        // Chips are created fresh on each bind, so the container is cleared first; otherwise chips
        // from an earlier bind of this view would stack up.
        mLlTags.removeAllViews();
        if (!TextUtils.isEmpty(roomsBean.getTags())) {
            TextView mTvTag = new TextView(mContext);
            mTvTag.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            LinearLayout.LayoutParams tvLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The 5dp left margin separates the chip from the game icon and is left out when no
            // icon is shown.
            if (TextUtils.isEmpty(roomsBean.getGameicon())) {
                tvLp.setMargins(0, 0, 0, 0);
            } else {
                tvLp.setMargins(DimensionUtil.dp2px(5f), 0, 0, 0);
            }
            mTvTag.setLayoutParams(tvLp);
            mTvTag.setPadding(DimensionUtil.dp2px(6f), DimensionUtil.dp2px(1f), DimensionUtil.dp2px(6f), DimensionUtil.dp2px(1f));
            mTvTag.setText(roomsBean.getTags());
            GradientDrawable mGdTag = new GradientDrawable();//创建drawable
            // The chip fill comes from the room's tags_color string, parsed by ColorUtils.
            mGdTag.setColor(ColorUtils.parseColor(roomsBean.getTags_color()));//填充颜色
            mGdTag.setCornerRadius(DimensionUtil.dp2px(3f));//4个角都是3dp的圆角
            mTvTag.setBackground(mGdTag);
            mTvTag.setTextColor(Color.parseColor("#626470"));
            mLlTags.addView(mTvTag);
        }
        // The online-count chip is added only when fid is zero or less, the same condition under
        // which a tap opens the room directly.
        if (roomsBean.getFid() <= 0) {
            //人数
            TextView mTvCount = new TextView(mContext);
            mTvCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            LinearLayout.LayoutParams tvLpp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tvLpp.setMargins(DimensionUtil.dp2px(5f), 0, 0, 0);
            mTvCount.setLayoutParams(tvLpp);
            mTvCount.setPadding(DimensionUtil.dp2px(6f), DimensionUtil.dp2px(1f), DimensionUtil.dp2px(6f), DimensionUtil.dp2px(1f));
            // A count of 37 gives the text "37在线".
            mTvCount.setText(roomsBean.getNum() + "在线");
            GradientDrawable mGdCount = (GradientDrawable) mContext.getResources().getDrawable(R.drawable.cl_bg_ffffff_line1_b0b0b0_round3);//加载背景drawable
            mGdCount.setStroke(1, Color.parseColor("#b0b0b0"));
            mTvCount.setBackground(mGdCount);
            mTvCount.setTextColor(Color.parseColor("#939393"));
            mLlTags.addView(mTvCount);
        }

        // If the chat room service cannot be resolved, nothing happens, even for fleet rooms,
        // because the fleet join is inside this check.
        holder.setOnClickListener(R.id.ll_main, pView -> {
            ChatRoomService mService = ARouterUtil.navigationChatRoomService();
            if (mService != null) {
                if (roomsBean.getFid() > 0) {
                    joinTeamFleet(roomsBean);
                } else {
                    // Source 4 gives page "chat" and any other source "synthesize"; the entrance
                    // type is 20 for source 0 and 16 otherwise. For example, source 4 gives "chat"
                    // with entrance type 16.
                    ReportEvenUtils.setPageAttribute(source == 4 ? "chat" : "synthesize");
                    JoinInRoomBean joinInRoomBean = new JoinInRoomBean(roomsBean.getTypeid(), roomsBean.getChannel_name(), 0, true);
                    joinInRoomBean.setEntrance_type(source == 0 ? 20 : 16);
                    mService.jumpChatRoomActivity(mContext, null, GsonUtil.toJson(joinInRoomBean));
                }
            }
        });
    }

    /**
     * Shows the dialog, then requests a team join using the room's cid, fid, fleet number and
     * token. When the response has error 5 and data, the returned room is opened; otherwise the
     * searched room's typeid and channel are used. On a network error the dialog only closes and
     * no room is opened.
     */
    private void joinTeamFleet(SearchRoomEntity searchRoomEntity) {
        CommonDialog.show(mContext, "", false, null);
        CommonListService baseService = CommonServiceFactory.getInstance().createService(CommonListService.class);
        baseService.addTeamInPop("json", searchRoomEntity.getCid(), searchRoomEntity.getFid(), searchRoomEntity.getFleet_num(), searchRoomEntity.getToken(), "search", 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<AppNewGangUpQuickBean>() {
                    @Override
                    public void onNext(AppNewGangUpQuickBean pMBaseResp) {
                        CommonDialog.cancelDialog();
                        if (pMBaseResp.getError() == 5 && pMBaseResp.getData() != null) {
                            ARouterUtil.goChatRoom(mContext, pMBaseResp.getData().getTypeid(), pMBaseResp.getData().getChannel_name(), 0, 20, 0, "", 0, "");
                        } else {
                            ARouterUtil.goChatRoom(mContext, searchRoomEntity.getTypeid(), searchRoomEntity.getChannel_name(), 0, 20, 0, "", 0, "");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        CommonDialog.cancelDialog();
                    }
                });
    }

    /**
     * Read at click time, so it should be set before the user taps; a later call also affects rows
     * that are already bound.
     */
    public void setSource(int source) {
        this.source = source;
    }
}
