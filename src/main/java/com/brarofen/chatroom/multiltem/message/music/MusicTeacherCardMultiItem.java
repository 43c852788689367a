/*
 * Binds a type 37 teacher card message. The card has a header, a banner of background images with
 * a dot indicator, name, age, city and sex styling, up to three game items, a description and an
 * audio view. The header is either a RoomMsgUserInfoView or an inline row of nickname, VIP, medal
 * and pendant images, chosen by the userNewUserInfoView constructor flag. convert calls
 * initRecyclerView before initBanner, because the banner's page listener refreshes the indicator
 * adapter that initRecyclerView installs. mCurrentBannerPosition is written by that listener and
 * read by the indicator's convert; it is one field per delegate, so every row this delegate binds
 * shares it.
 */
package com.brarofen.chatroom.multiltem.message.music;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.roundview.RoundFrameLayout;
import com.flyco.roundview.RoundLinearLayout;
import com.brarofen.android.entity.bus.BaseEvenTagBean;
import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.adapter.TeacherCardBannerAdapter;
import com.brarofen.chatroom.bean.TeacherCardInfo;
import com.brarofen.usercenter.userhome.entity.TeacherGameInfo;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.pop.BaseTeacherCardPop;
import com.brarofen.chatroom.utils.ChatRoomToolHelper;
import com.brarofen.chatroom.utils.UserInfoUtils;
import com.brarofen.chatroom.views.ChatMsgAudioView;
import com.brarofen.chatroom.views.RoomMsgUserInfoView;
import com.brarofen.chatroom.views.drawee.MarqueeDraweeTextView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;

import org.greenrobot.eventbus.EventBus;

public class MusicTeacherCardMultiItem implements ItemViewDelegate<ChatMessageBean> {

    private Context mContext;
    /**
     * true, the default, shows RoomMsgUserInfoView; false shows the inline nickname row.
     */
    private boolean userNewUserInfoView = true;
    /**
     * Index of the banner page last selected, reset to 0 by initBanner on each bind.
     */
    private int mCurrentBannerPosition = 0;

    public MusicTeacherCardMultiItem(Context mContext) {
        this.mContext = mContext;
    }

    public MusicTeacherCardMultiItem(Context mContext, boolean userNewUserInfoView) {
        this.mContext = mContext;
        this.userNewUserInfoView = userNewUserInfoView;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.room_message_teacher_card_music;
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        return item.getType() == 37;
    }

    @Override
    public void convert(ViewHolder holder, final ChatMessageBean chatMessageBean, int position) {
        // Rows with no card or no user info are left untouched. Every later step, including
        // setUserInfo, relies on both being non-null.
        if (chatMessageBean == null || chatMessageBean.getTeacherCardInfo() == null ||
                chatMessageBean.getTeacherCardInfo().getUserInfo() == null) {
            return;
        }
        // Each branch hides the other header, so a reused row never shows both.
        if (userNewUserInfoView) {
            RoomMsgUserInfoView userInfoView = holder.getView(R.id.userInfoView);
            userInfoView.setVisibility(View.VISIBLE);
            holder.setVisible(R.id.ll_nike_name,false);
            userInfoView.setData(UserInfoUtils.convertChatUserInfoToSocketUserInfo(chatMessageBean.getTeacherCardInfo().getUserInfo(),false), null);
        } else {
            holder.setVisible(R.id.ll_nike_name,true);
            holder.setVisible(R.id.userInfoView, false);

            String nickname = chatMessageBean.getTeacherCardInfo().getUserInfo().getNickname();
            // A null vipIcon, medal, color or pendant becomes empty, so the checks below treat
            // null and empty alike.
            String vipIcon = TextUtils.isEmpty(chatMessageBean.getTeacherCardInfo().getUserInfo().getVipicon()) ? "" : chatMessageBean.getTeacherCardInfo().getUserInfo().getVipicon();
            String medal = TextUtils.isEmpty(chatMessageBean.getTeacherCardInfo().getUserInfo().getMedal()) ? "" : chatMessageBean.getTeacherCardInfo().getUserInfo().getMedal();
            String nameColor = TextUtils.isEmpty(chatMessageBean.getTeacherCardInfo().getUserInfo().getColor()) ? "" : chatMessageBean.getTeacherCardInfo().getUserInfo().getColor();
            String pendant = TextUtils.isEmpty(chatMessageBean.getTeacherCardInfo().getUserInfo().getPendant()) ? "" : chatMessageBean.getTeacherCardInfo().getUserInfo().getPendant();

            nickname = TextUtils.isEmpty(nickname) ? "" : nickname;
            // An empty color or "#666" becomes white.
            nameColor = TextUtils.isEmpty(nameColor)||nameColor.equals("#666") ? "#ffffff" : nameColor;


            // Each icon view is hidden when its URL is empty. Otherwise it is loaded
            // center-cropped, with base_transparent as its three resource arguments. Visibility is
            // reset on every bind so reused rows drop old icons.
            holder.setVisible(R.id.iv_one_level,!TextUtils.isEmpty(vipIcon));
            if (!TextUtils.isEmpty(vipIcon)) {
                GlideTools.loadImageCenterCrop(mContext, vipIcon, (ImageView) holder.getView(R.id.iv_one_level), 0,
                        com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent,
                        com.brarofen.android.R.color.base_transparent);
            }

            MarqueeDraweeTextView nikeName = holder.getView(R.id.iv_one_nikenname);
            nikeName.setText(ChatRoomToolHelper.buildContent(nickname, nameColor));


            holder.setVisible(R.id.iv_one_medal, !TextUtils.isEmpty(medal));
            if (!TextUtils.isEmpty(medal)) {
                GlideTools.loadImageCenterCrop(mContext, medal, (ImageView) holder.getView(R.id.iv_one_medal), 0,
                        com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent,
                        com.brarofen.android.R.color.base_transparent);
            }

            holder.setVisible(R.id.iv_one_gua, !TextUtils.isEmpty(pendant));
            if (!TextUtils.isEmpty(pendant)) {
                GlideTools.loadImageCenterCrop(mContext, pendant, (ImageView) holder.getView(R.id.iv_one_gua), 0,
                        com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent,
                        com.brarofen.android.R.color.base_transparent);
            }

        }
        //初始化轮播指示器
        initRecyclerView(holder.getView(R.id.recyclerView), chatMessageBean.getTeacherCardInfo());

        //初始化banner
        initBanner(holder.getView(R.id.recyclerView), holder.getView(R.id.banner), chatMessageBean.getTeacherCardInfo());

        //填充信息
        setUserInfo(holder, chatMessageBean.getTeacherCardInfo());

        //填充游戏信息
        if (chatMessageBean.getTeacherCardInfo().getBaseItemArr() != null) {
            // Items 0, 1 and 2 fill level, location and area. Missing items clear their fields so
            // a reused row shows no old values. When the list is null, all of these fields are
            // cleared.
            if (chatMessageBean.getTeacherCardInfo().getBaseItemArr().size() > 2) {
                holder.setText(R.id.tvGameArea, chatMessageBean.getTeacherCardInfo().getBaseItemArr().get(2).getValue());
                holder.setText(R.id.tvGamelabel3, chatMessageBean.getTeacherCardInfo().getBaseItemArr().get(2).getName());
            } else {
                holder.setText(R.id.tvGameArea, "");
                holder.setText(R.id.tvGamelabel3, "");
            }

            if (chatMessageBean.getTeacherCardInfo().getBaseItemArr().size() > 1) {
                holder.setText(R.id.tvGameLocation, chatMessageBean.getTeacherCardInfo().getBaseItemArr().get(1).getValue());
                holder.setText(R.id.tvGamelabel2, chatMessageBean.getTeacherCardInfo().getBaseItemArr().get(1).getName());
            } else {
                holder.setText(R.id.tvGameLocation, "");
                holder.setText(R.id.tvGamelabel2, "");
            }

            if (!chatMessageBean.getTeacherCardInfo().getBaseItemArr().isEmpty()) {
                holder.setText(R.id.tvGameLevel, chatMessageBean.getTeacherCardInfo().getBaseItemArr().get(0).getValue());
                holder.setText(R.id.tvGamelabel1, chatMessageBean.getTeacherCardInfo().getBaseItemArr().get(0).getName());
            } else {
                holder.setText(R.id.tvGameLevel, "");
                holder.setText(R.id.tvGamelabel1, "");
            }

        } else {
            holder.setText(R.id.tvGameArea, "");
            holder.setText(R.id.tvGamelabel3, "");
            holder.setText(R.id.tvGameLocation, "");
            holder.setText(R.id.tvGamelabel2, "");
            holder.setText(R.id.tvGameLevel, "");
            holder.setText(R.id.tvGamelabel1, "");
        }

        // The description is set as given, and the audio view receives the whole card.
        holder.setText(R.id.tvDesc, chatMessageBean.getTeacherCardInfo().getDesc());
        ((ChatMsgAudioView) holder.getView(R.id.msgAudioView)).setData(chatMessageBean.getTeacherCardInfo());
    }

    /**
     * 初始化轮播指示器，多于一张图片时显示
     */
    private void initRecyclerView(RecyclerView recyclerView, TeacherCardInfo teacherCardInfo) {
        if (recyclerView == null) {
            return;
        }
        // With one image or none, the indicator is hidden and no adapter is set. The banner's page
        // listener refreshes dots only when an adapter is present.
        if (teacherCardInfo.getBgImgArr() == null || teacherCardInfo.getBgImgArr().size() <= 1) {
            recyclerView.setVisibility(View.GONE);
            return;
        }

        // A dot is colored room_ccffffff when its position equals mCurrentBannerPosition and
        // room_4dffffff otherwise. Whenever the adapter is notified, the shared field decides
        // which dot is highlighted.
        CommonAdapter mAdapter = new CommonAdapter<String>(recyclerView.getContext(), R.layout.layout_teacher_card_banner_indicate_item, teacherCardInfo.getBgImgArr()) {
            @Override
            protected void convert(ViewHolder holder, String item, int position) {
                RoundFrameLayout flTint = holder.getView(R.id.flIndicator);
                flTint.getDelegate().setBackgroundColor(ResUtil.getColor(position == mCurrentBannerPosition ? R.color.room_ccffffff : R.color.room_4dffffff));
            }
        };

        recyclerView.setItemAnimator(null);
        // The span count equals the number of images, so all dots sit on one grid row; for
        // example, 4 images give 4 columns.
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), teacherCardInfo.getBgImgArr().size()));
        recyclerView.setAdapter(mAdapter);
        recyclerView.setVisibility(View.VISIBLE);
    }


    /**
     * 初始化banner
     */
    private void initBanner(RecyclerView recyclerView, Banner banner, final TeacherCardInfo teacherCardInfo) {
        if (recyclerView == null || banner == null) {
            return;
        }
        // A new adapter with null data is made on each bind; the images arrive through setDatas at
        // the end of this method.
        TeacherCardBannerAdapter mBannerAdapter = new TeacherCardBannerAdapter(null, banner.getContext(), DimensionUtil.dp2px(6));

        // On each adapter change, autoplay stops when the banner holds one item or none and starts
        // otherwise.
        mBannerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                if (banner.getItemCount() <= 1) {
                    banner.stop();
                } else {
                    banner.start();
                }
            }
        });


        // A tag on the Banner view records that a lifecycle observer was added, so rebinding the
        // same view adds it only once. The cast requires the banner's context to be an
        // AppCompatActivity.
        if (banner.getTag(R.id.banner) == null) {
            banner.setTag(R.id.banner, Boolean.TRUE);
            banner.addBannerLifecycleObserver((AppCompatActivity) banner.getContext());//添加生命周期观察者
        }
        // Loops automatically with 6dp corners, turning pages every 3000 ms.
        banner.isAutoLoop(true)
                .setBannerRound(DimensionUtil.dp2px(6))
                .setLoopTime(3000)
                .addOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Records the selected page and redraws every dot, but only when the
                        // indicator has an adapter.
                        if (recyclerView.getAdapter() != null) {
                            mCurrentBannerPosition = position;
                            recyclerView.getAdapter().notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                })
                .setAdapter(mBannerAdapter, true)
                .setOnBannerListener(new OnBannerListener() {
                    // A tap opens BaseTeacherCardPop for this card. It also posts a
                    // BaseEvenTagBean with message "teacherCardClick" and the card's fid on the
                    // default EventBus.
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        (new BaseTeacherCardPop(banner.getContext(), teacherCardInfo, true)).showPopupWindow();
                        BaseEvenTagBean baseEvenTagBean = new BaseEvenTagBean();
                        baseEvenTagBean.setMessageStr("teacherCardClick");
                        baseEvenTagBean.setValue(teacherCardInfo.getFid());
                        EventBus.getDefault().post(baseEvenTagBean);
                    }
                });


        // The position is reset to 0 so a fresh bind highlights the first dot. The data is set
        // last, after the adapter, observer and listeners are attached.
        mCurrentBannerPosition = 0;
        banner.setStartPosition(1);
        banner.setDatas(teacherCardInfo.getBgImgArr());

    }

    /**
     * 设置用户信息
     */
    private void setUserInfo(ViewHolder holder, TeacherCardInfo teacherCardInfo) {
        //名称
        TextView tvName = holder.getView(R.id.tvName);
        // getUserInfo is non-null here because convert returns early otherwise.
        String nickName = teacherCardInfo.getUserInfo().getNickname();
        if (nickName == null) {
            nickName = "";
        }
        // Names longer than 7 characters are cut to 7 plus "...", so "abcdefghij" shows as
        // "abcdefg...". A null nickname shows as empty.
        tvName.setText(nickName.length() > 7 ? nickName.substring(0, 7) + "..." : nickName);


        //年龄
        TextView tvAge = holder.getView(R.id.tvAge);
        // Concatenating with "" makes the argument a String, so a numeric age is never taken as a
        // string resource id.
        tvAge.setText(teacherCardInfo.getUserInfo().getAge() + "");

        //地址
        TextView tvAddress = holder.getView(R.id.tvAddress);
        tvAddress.setText(teacherCardInfo.getUserInfo().getCity());


        //根据性别设置颜色
        ImageView ivSex = holder.getView(R.id.ivSex);
        RoundLinearLayout llAge = holder.getView(R.id.llAge);
        // A sex value of 2 selects the girl icon and the fe6286 and ff75b7 colors for the age
        // text, background and stroke. Any other value selects the boy icon and the 62cffe colors.
        if (2 == teacherCardInfo.getUserInfo().getSex()) {
            ivSex.setImageResource(R.drawable.room_ic_teacher_girl);
            tvAge.setTextColor(ResUtil.getColor(R.color.room_fe6286));

            llAge.getDelegate().setBackgroundColor(ResUtil.getColor(R.color.room_4dff75b7));
            llAge.getDelegate().setStrokeColor(ResUtil.getColor(R.color.room_ccff75b7));
        } else {
            ivSex.setImageResource(R.drawable.room_ic_teacher_boy);
            tvAge.setTextColor(ResUtil.getColor(R.color.room_62cffe));

            llAge.getDelegate().setBackgroundColor(ResUtil.getColor(R.color.room_4d62cffe));
            llAge.getDelegate().setStrokeColor(ResUtil.getColor(R.color.room_cc62cffe));
        }
    }

}
