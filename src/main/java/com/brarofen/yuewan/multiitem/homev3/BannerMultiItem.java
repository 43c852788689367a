/*
 * Binds the home banner row, for beans of type 1, into a ConvenientBanner whose height is 40% of
 * the screen width. Each bind copies the bean's picture URLs into a list owned by this delegate.
 * If the banner is already turning, it only refreshes; otherwise it sets the pages, the indicator,
 * auto-turn and the click listener. Clicks are dispatched by each banner bean's typeid to a web
 * page, a view intent, a filtered list, a room or a fixed screen. The handler reads the banner
 * list that is current when the click happens.
 */
package com.brarofen.yuewan.multiitem.homev3;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.LinearLayout;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.widget.convenientbanner.ConvenientBanner;
import com.brarofen.android.widget.convenientbanner.holder.CBViewHolderCreator;
import com.brarofen.android.widget.convenientbanner.listener.OnItemClickListener;
import com.brarofen.common.router.ARouterUtil;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.entity.HomeDataBean;
import com.brarofen.yuewan.entity.NewHomeBean;
import com.brarofen.yuewan.multiitem.banner.NetworkImageHolderView;
import com.brarofen.yuewan.ui.activity.BeginnerPrice99Activity;
import com.brarofen.yuewan.ui.activity.ClassesDetailsActivity;
import com.brarofen.yuewan.ui.activity.Teacher588Activity;
import com.brarofen.yuewan.ui.activity.TypeFilterActivity;
import com.brarofen.yuewan.ui.activitykotlin.HomeActivity;

import java.util.ArrayList;
import java.util.List;

public class BannerMultiItem implements ItemViewDelegate<HomeDataBean> {
    private Context mContext;
    /**
     * Forwarded as the "type" extra when a typeid 4 banner opens TypeFilterActivity.
     */
    private int mType;
    private int screenWith;
    /**
     * Replaced on every convert; the click listener reads this field when clicked, so it sees the
     * latest bound list, not the one current when the listener was set.
     */
    private List<NewHomeBean.BannerBean> mBannerList;
    /**
     * Handed to setPages; later binds clear and refill this same object instead of building a new
     * list, so a refresh can reuse the pages already set.
     */
    private List<String> imageUrlList = new ArrayList<>();

    public BannerMultiItem(Context context, int type) {
        this.mContext = context;
        mType = type;
        this.screenWith = DimensionUtil.screenWidth();
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_home_banner;
    }

    @Override
    public boolean isForViewType(HomeDataBean itemBean, int position) {
        return itemBean.getType() == 1;
    }

    @Override
    public void convert(ViewHolder holder, HomeDataBean itemBean, int position) {
        mBannerList = itemBean.getBanner();
        ConvenientBanner convenientBanner = holder.getView(R.id.convenientBanner);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) convenientBanner.getLayoutParams();
        // Rounds 40% of the width to the nearest pixel: 1080 * 0.4 + 0.5 = 432.5, cast down to
        // 432.
        layoutParams.height = (int) (screenWith * 0.4 + 0.5);
        convenientBanner.setLayoutParams(layoutParams);

        setBannerData(convenientBanner);
    }

    public void setBannerData(ConvenientBanner convenientBanner) {
        // A turning banner already has its pages, indicator and listener, so only the URLs are
        // refreshed. Turning starts only when the count is not one, so a one-picture banner goes
        // through the full setup again on every bind.
        if (convenientBanner.isTurning()) {
            imageUrlList.clear();
            for (int i = 0; i < mBannerList.size(); i++) {
                imageUrlList.add(mBannerList.get(i).getPic());
            }
            convenientBanner.notifyDataSetChanged();
        } else {
            imageUrlList.clear();
            for (int i = 0; i < mBannerList.size(); i++) {
                imageUrlList.add(mBannerList.get(i).getPic());
            }

            // Any count other than one, including zero, auto-turns every 5000 ms with dots shown;
            // a single picture has looping off and no dots.
            if (imageUrlList.size() != 1) {
                convenientBanner.startTurning(5000);
                convenientBanner.setPointViewVisible(true);
            } else {
                convenientBanner.setCanLoop(false);
                convenientBanner.setPointViewVisible(false);
            }
            convenientBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
                @Override
                public NetworkImageHolderView createHolder() {
                    return new NetworkImageHolderView();
                }
            }, imageUrlList)
                    .setPageIndicator(new int[]{R.drawable.ic_home_dot_normal, R.drawable.ic_home_dot_checked})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                    .setPageIndicatorMargin(0, 0, 0, DimensionUtil.dp2px(20));
            // Set on each non-turning bind, replacing the previous listener.
            convenientBanner.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Every branch repeats the size check, so a position past the end of the
                    // current list matches no branch and does nothing. Typeid 1 opens value as a
                    // web page through the chat-room service, skipped when that lookup returns
                    // null. Typeid 6 casts the context to HomeActivity, so banners of that type
                    // need this delegate built with that activity.
                    if (mBannerList.size() > position && mBannerList.get(position).getTypeid() == 1) {
                        if (ARouterUtil.navigationChatRoomService() != null) {
                            ARouterUtil.navigationChatRoomService()
                                    .startWebActivity(mBannerList.get(position).getValue(), false);

                        }
                    } else if (mBannerList.size() > position && mBannerList.get(position).getTypeid() == 2) {
                        //html5
                        Intent intent = new Intent();
                        // Typeid 2 hands value, parsed as a URI, to whatever activity resolves
                        // ACTION_VIEW for it.
                        intent.setAction("android.intent.action.VIEW");
                        intent.setData(Uri.parse(mBannerList.get(position).getValue()));
                        mContext.startActivity(intent);
                    } else if (mBannerList.size() > position && mBannerList.get(position).getTypeid() == 3) {
                        //类型3不做处理
                    } else if (mBannerList.size() > position && mBannerList.get(position).getTypeid() == 4) {
                        //含参数的页面跳转 TypeFilterActivity
                        Intent intent = new Intent(mContext, TypeFilterActivity.class);
                        intent.putExtra("type", mType);
                        intent.putExtra("itemTital", "");
                        // Typeid 4 needs value to be an integer string; spaces are trimmed first,
                        // so " 12 " becomes dtid 12. The title extra is left empty.
                        intent.putExtra("itemDtid", Integer.parseInt(mBannerList.get(position).getValue().trim()));
                        mContext.startActivity(intent);
                    } else if (mBannerList.size() > position && mBannerList.get(position).getTypeid() == 5) {
                        //跳转BeginnerPrice99页面
                        Intent intent = new Intent(mContext, BeginnerPrice99Activity.class);
                        mContext.startActivity(intent);
                    } else if (mBannerList.size() > position && mBannerList.get(position).getTypeid() == 6) {
                        //跳转房间页面
                        ((HomeActivity)mContext).jumpToChatRoom(Integer.parseInt(mBannerList.get(position).getValue().trim()));

                    } else if (mBannerList.size() > position && mBannerList.get(position).getTypeid() == 7) {
                        //跳转详情页面
                        Intent intent = new Intent(mContext, ClassesDetailsActivity.class);
                        // Typeid 7 passes the trimmed value as a string id, whereas typeids 4 and
                        // 6 parse it as an int.
                        intent.putExtra("id", mBannerList.get(position).getValue().trim());
                        mContext.startActivity(intent);
                    } else if (mBannerList.size() > position && mBannerList.get(position).getTypeid() == 8) {
                        //跳转588页面
                        Intent intent = new Intent(mContext, Teacher588Activity.class);
                        mContext.startActivity(intent);
                    } else if (mBannerList.size() > position) {
                        mBannerList.get(position).getTypeid();
                    }
                }
            });
        }
    }
}
