/*
 * Lays out a mic seat panel with one top seat, built by initView, and rows of four seats, built by
 * initSeat from the room's seat count. Each seat view is stored in viewMap under its seat
 * position. setData walks viewMap, matches each view to the occupant whose position equals its
 * key, and shows either the occupant's nickname, avatar and pendant animation or the empty-seat
 * placeholder. Every seat's click listener reads the view's tag, which setData sets to the
 * occupant uid or clears, and sends it to seatClickListener in a SeatClickBean, using -1 when the
 * tag is null. initView adds the top layout at child 0 and key 2, and initSeat's row keys skip 2
 * to leave room for it.
 */
package com.brarofen.chatroom.seatview;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.MikePersonsBean;
import com.brarofen.chatroom.bean.SeatClickBean;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.utils.ChatUtil;
import com.brarofen.chatroom.utils.RoomUsersHelp;
import com.brarofen.chatroom.utils.RoomUtils;
import com.brarofen.chatroom.utils.SvgnImageUtils;
import com.brarofen.chatroom.utils.ViewUtil;
import com.brarofen.chatroom.views.ComTwAnimView;
import com.brarofen.chatroom.views.seat.AvatarImageView;

import java.util.HashMap;
import java.util.Map;

/**
 * desction:7麦位类型
 */
public class Type7SeatView extends BaseSeatView {
    /**
     * Top seat view. It is registered in viewMap under key 2, and its tag holds the seated uid
     * that its click listener reads.
     */
    RelativeLayout rl_host_one;

    public Type7SeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // mContext is kept so setData can load the boss-seat animation.
        this.mContext = context;
    }

    public Type7SeatView(Context context) {
        super(context);
        this.mContext = context;
    }

    private Context mContext;
    /**
     * Read once in initView from MMKV, defaulting to true. When true and a seat has a
     * ComTwAnimView, pendants go through that view instead of the SVGA view.
     */
    private boolean useVapHeads;

    @Override
    protected void initView() {
        useVapHeads = MmkvDataUtils.getInstance().readBoolean("useVapHeads", true);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // The top layout takes child index 0, so the spacers and rows that initSeat inserts at
        // indices 1, 2 and onward sit below it. Music builds use a different layout resource.
        final int topSeatIndex = 0;
        int topSeatLayout;
        if (ChatUtil.ifIsMusicApp()) {
            topSeatLayout = R.layout.layout_type_common_top_1_music;
        } else {
            topSeatLayout = R.layout.layout_type_common_top_1_dd;
        }
        ViewGroup firstLineLayout = (ViewGroup) inflater.inflate(topSeatLayout, this, false);
        addView(firstLineLayout, topSeatIndex);
        if (teamViewMap == null) {
            viewMap = new HashMap<>();
        }
        rl_host_one = findViewById(R.id.rl_host_one);
        // Passes -1 when the seat has no tag. This is the only listener here that passes true as
        // the fourth argument; row seats pass false.
        rl_host_one.setOnClickListener(v -> {
            if (seatClickListener != null) {
                SeatClickBean seatClickBean = new SeatClickBean(v, -1,
                        rl_host_one.getTag() == null ? -1 : Integer.valueOf(rl_host_one.getTag().toString()), true, false, false);
                seatClickListener.seatClick(seatClickBean);
            }
        });
        if (viewMap == null) {
            viewMap = new HashMap<>();
        }
        // Key 2 is reserved for this top seat, which is why initSeat's numbering skips 2.
        viewMap.put(2, rl_host_one);

    }

    @Override
    public void initSeat(WebRoomDetailsBean bean) {
        super.initSeat(bean);
        if (bean == null) {
            return;
        }
        LayoutInflater inflater;
        // Heart-shaped layout: the rows are built by rebuildSeatUI(1) instead of by this loop.
        if (1 == bean.getData().getHeart_shaped_wheat()) {   //心形麦位布局
            rebuildSeatUI(1);
            return;
        }
        // Number of row seats, which is the total minus the top seat. For example, 9 seats gives
        // index 8.
        int index = bean.getData().getSeats() - 1;
        // Child position for the next insert. It starts at 0, the top layout, and is incremented
        // before each addView.
        int createClickSeatIndex = 0;
        // 2号位是顶部麦位，第一个之后的麦位编号顺延一位
        int seatKeyOffset = 0;
        //行数
        int lineCount = index / 4 + 1;
        // Uses lineCount = index / 4 + 1 rows. When index is a multiple of 4, including 0, the
        // last row has no visible seat; for example, index 8 gives 3 rows and the third is fully
        // hidden.
        boolean isFirstLine = true;
        LinearLayout secondLine;
        for (int j = 0; j < lineCount; j++) {
            inflater = LayoutInflater.from(getContext());
            //数据初始化
            final int lineIndex = j;

            int layoutRes;
            if (ChatUtil.ifIsMusicApp()) {
                layoutRes = R.layout.layout_type_common_bottom_8_music;
            } else {
                layoutRes = R.layout.layout_type_common_bottom_8_dd;
            }
            secondLine = (LinearLayout) inflater.inflate(layoutRes, this, false);

            // The first row gets the empty_4 spacer at child 1, so row 0 itself lands at child 2.
            if (0 == lineIndex) {    //第一行增加头部的空白区域
                createClickSeatIndex += 1;
                inflater = LayoutInflater.from(getContext());
                layoutRes = R.layout.layout_type_common_empty_4;
                ViewGroup firstLineLayout = (ViewGroup) inflater.inflate(layoutRes, this, false);
                addView(firstLineLayout, createClickSeatIndex);

            } else {
                // A spacer goes only before a row that shows at least one seat. With index 8, row
                // 2 starts at slot 8, so the fully hidden row gets no spacer.
                if (lineIndex * 4 < index) {
                    createClickSeatIndex += 1;
                    inflater = LayoutInflater.from(getContext());
                    layoutRes = R.layout.layout_type_common_empty_6p5;   //其它行之间添加空白区域
                    ViewGroup firstLineLayout = (ViewGroup) inflater.inflate(layoutRes, this, false);
                    addView(firstLineLayout, createClickSeatIndex);
                }

            }
            //增加麦位布局
            createClickSeatIndex += 1;
            addView(secondLine, createClickSeatIndex);
            //初始化view数据展示
            RelativeLayout v_host_1 = secondLine.findViewById(R.id.host_one);
            RelativeLayout v_host_2 = secondLine.findViewById(R.id.host_two);
            RelativeLayout v_host_3 = secondLine.findViewById(R.id.host_three);
            RelativeLayout v_host_4 = secondLine.findViewById(R.id.host_four);
            int currentLineSeatStart = j;
            // Row j, seat k (0 to 3) gets key j*4+k+1, plus 1 for every seat after row 0's first.
            // Row 0 therefore maps to 1, 3, 4, 5 and row 1 to 6, 7, 8, 9.
            viewMap.put(currentLineSeatStart * 4 + 1 + seatKeyOffset, v_host_1);
            // The offset changes once, right after row 0's first seat, and stays 1 from then on.
            if (seatKeyOffset == 0) {
                seatKeyOffset = 1;
            }
            viewMap.put(currentLineSeatStart * 4 + 2 + seatKeyOffset, v_host_2);
            viewMap.put(currentLineSeatStart * 4 + 3 + seatKeyOffset, v_host_3);
            viewMap.put(currentLineSeatStart * 4 + 4 + seatKeyOffset, v_host_4);

            // The seat in zero-based slot j*4+k is hidden when that slot is at or past index.
            // Hidden views stay in viewMap. For example, with index 6, row 1 shows slots 4 and 5
            // and hides the other two.
            if (currentLineSeatStart * 4 >= index) {
                v_host_1.setVisibility(View.GONE);
            }
            if (currentLineSeatStart * 4 + 1 >= index) {
                v_host_2.setVisibility(View.GONE);
            }
            if (currentLineSeatStart * 4 + 2 >= index) {
                v_host_3.setVisibility(RelativeLayout.GONE);
            }
            if (currentLineSeatStart * 4 + 3 >= index) {
                v_host_4.setVisibility(View.GONE);
            }

            // Captured per row: only the first seat of row 0 reports true. Its row-0 neighbours
            // and all later rows pass false.
            final boolean isfirstLine = isFirstLine;
            // The tag is the occupant uid set by setData, or null for an empty seat, which becomes
            // -1.
            v_host_1.setOnClickListener(v -> {
                if (seatClickListener != null) {
                    SeatClickBean seatClickBean = new SeatClickBean(v, -1,
                            v_host_1.getTag() == null ? -1 : Integer.valueOf(v_host_1.getTag().toString()), false, isfirstLine, false);
                    seatClickListener.seatClick(seatClickBean);
                }
            });
            v_host_2.setOnClickListener(v -> {
                if (seatClickListener != null) {
                    SeatClickBean seatClickBean = new SeatClickBean(v, -1,
                            v_host_2.getTag() == null ? -1 : Integer.valueOf(v_host_2.getTag().toString()), false, false, false);
                    seatClickListener.seatClick(seatClickBean);
                }
            });
            v_host_3.setOnClickListener(v -> {
                if (seatClickListener != null) {
                    SeatClickBean seatClickBean = new SeatClickBean(v, -1,
                            v_host_3.getTag() == null ? -1 : Integer.valueOf(v_host_3.getTag().toString()), false, false, false);
                    seatClickListener.seatClick(seatClickBean);
                }
            });
            v_host_4.setOnClickListener(v -> {
                if (seatClickListener != null) {
                    SeatClickBean seatClickBean = new SeatClickBean(v, -1,
                            v_host_4.getTag() == null ? -1 : Integer.valueOf(v_host_4.getTag().toString()), false, false, false);
                    seatClickListener.seatClick(seatClickBean);
                }
            });

            isFirstLine = false;
        }
    }

    @Override
    public void setData(MikePersonsBean mBean) {
        super.setData(mBean);
        if (mBean == null) {
            return;
        }
        // Occupants keyed by position. If a position repeats, the last entry in the list wins.
        Map<Integer, MikePersonsBean.DataBean> listMap = new HashMap<>();
        listMap.clear();
        if (mBean.getData() != null && mBean.getData().size() > 0) {
            for (int i = 0; i < mBean.getData().size(); i++) {
                listMap.put(mBean.getData().get(i).getPosition(), mBean.getData().get(i));
            }
        }

        // Every registered view is refreshed, including hidden ones. A hidden view stays empty
        // unless some occupant's position equals its key.
        for (Integer key : viewMap.keySet()) {
            RelativeLayout layout = viewMap.get(key);
            MikePersonsBean.DataBean personsBean = listMap.get(key);
            TextView nick = layout.findViewWithTag("name");
            //头像处理
            ImageView head = ViewUtil.findChildViewByType(layout, RoundImageView.class);
            if (head == null) {
                head = ViewUtil.findChildViewByType(layout, AvatarImageView.class);
            }
            //挂件处理
            ImageView riv_back = layout.findViewById(R.id.riv_back);
            ImageView iv_back = layout.findViewById(R.id.iv_back_boss);
            SVGAImageView svga = layout.findViewById(R.id.siv_item_image);
            ComTwAnimView twAnimView = layout.findViewById(R.id.twAnimView);
            SVGAImageView svga_netruning = layout.findViewById(R.id.svga);
            ImageView image_line = layout.findViewById(R.id.image_line);

            // Key 1, row 0's first seat, shows the back images, hides the avatar and starts
            // img_animation with a linear interpolator. Its boss-seat label is overwritten below
            // by the empty-seat text or the occupant's nickname, and an occupant makes the avatar
            // visible again.
            if (key == 1) {   // 1号是老板位
                if (riv_back != null) {
                    riv_back.setVisibility(View.VISIBLE);
                }
                if (iv_back != null) {
                    iv_back.setVisibility(View.VISIBLE);
                }
                if (head != null) {
                    head.setVisibility(GONE);
                }
                if (nick != null) {
                    nick.setText("老板位");
                }

                if (iv_back != null) {
                    Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.img_animation);
                    LinearInterpolator linearInterpolator = new LinearInterpolator();
                    animation.setInterpolator(linearInterpolator);
                    iv_back.startAnimation(animation); // 给组建加上动画
                }
                if (svga_netruning != null) {
                    svga_netruning.setVisibility(GONE);
                }
            } else {
                if (riv_back != null) {
                    riv_back.setVisibility(GONE);
                }
                if (iv_back != null) {
                    iv_back.setVisibility(GONE);
                }
                if (head != null) {
                    head.setVisibility(View.VISIBLE);
                }
                // Non-boss seats first get the join drawable, loaded with an empty URL and that
                // drawable in all three image slots.
                GlideTools.loadImageCenterCrop(getContext(), "", head, 0,
                        R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join,
                        R.drawable.sendorders_btn_join);
            }
            // Empty seat: if the view still holds an earlier uid, checkUserPendantData is called
            // with it and 1 before the tag is cleared, so the call happens once per vacated seat.
            if (personsBean == null) {
                if (layout.getTag() != null) {
                    checkUserPendantData((int) layout.getTag(), 1);
                }
                layout.setTag(null);
                if (image_line != null) {
                    image_line.setVisibility(INVISIBLE);
                }

                if (nick != null) {
                    nick.setText("虚位以待");
                    nick.setTextColor(ResUtil.getColor(R.color.room_80ffffff));
                }
                if (head != null) {
                    GlideTools.loadImageCenterCrop(getContext(), "", head, 0,
                            R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join,
                            R.drawable.sendorders_btn_join);
                }
                if (svga != null) {
                    svga.setVisibility(GONE);
                }

                // setViewVisiable(false) is called before hiding, so the pendant view is told to
                // stop as well as made invisible.
                if (twAnimView != null) {
                    twAnimView.setViewVisiable(false);
                    twAnimView.setVisibility(GONE);
                }
            } else {
                // The uid stays on the view so the click listeners and the next setData can read
                // it.
                layout.setTag(personsBean.getUid());
                if (nick != null) {
                    nick.setText(personsBean.getNickname());
                    nick.setTextColor(ResUtil.getColor(R.color.room_ffffff));
                }
                if (head != null) {
                    head.setVisibility(View.VISIBLE);
                    GlideTools.loadImageCenterCrop(getContext(), personsBean.getAvatar(), head, 1,
                            R.drawable.anim_header_loading, R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer);
                }

                // 麦位头像挂件
                if (useVapHeads && twAnimView != null) {   //播放vap文件
                    // The animation view is hidden only when there is no SVGA URL and the VAP
                    // URL/MD5 pair is incomplete. A complete VAP pair is used first; otherwise the
                    // SVGA URL is passed together with wheat_attr.
                    if (TextUtils.isEmpty(personsBean.getAvatarSvga())
                         && (TextUtils.isEmpty(personsBean.getVap_url()) || TextUtils.isEmpty(personsBean.getVap_md5()))) {
                        twAnimView.setVisibility(GONE);
                    } else {
                        twAnimView.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(personsBean.getVap_url()) && !TextUtils.isEmpty(personsBean.getVap_md5())) {
                            twAnimView.setData(personsBean.getVap_url(), personsBean.getVap_md5(), -1, null);
                        } else {
                            twAnimView.setData(personsBean.getAvatarSvga(), "", -1, personsBean.getWheat_attr());
                        }
                    }
                } else {
                    // Without VAP support, only the SVGA pendant is used, and it is shown only
                    // when avatarSvga is non-empty.
                    if (svga != null) {      // svga头像挂件
                        if (TextUtils.isEmpty(personsBean.getAvatarSvga())) {
                            svga.setVisibility(GONE);
                        } else {
                            svga.setVisibility(View.VISIBLE);
                            SvgnImageUtils.getInstance().loadAttrSvgnNet(SVGAParser.Companion.shareParser(), svga, personsBean.getAvatarSvga(), personsBean.getWheat_attr());
                        }
                    }

                }

                // The joined-users map is keyed by the uid as a string. A missing entry triggers
                // RoomUtils.saveUsersInfo for that uid.
                ChatUserInfo value2 = RoomUsersHelp.getInstance().getUsersJoinedMap().get(personsBean.getUid() + "");
                if (value2 == null) {
                    RoomUtils.saveUsersInfo(personsBean.getUid() + "");
                }
            }
        }

    }

    @Override
    public int getWheatCount() {
        if (viewMap == null) {
            return 0;
        }
        // The count is viewMap's size minus 2, floored at 0. For example, 9 seats gives 13 keys
        // (the top seat plus 3 rows of 4), so 11.
        int wheatCount = viewMap.size() - 2;
        if (wheatCount < 0) {
            wheatCount = 0;
        }
        return wheatCount;
    }


    @Override
    public int getTeamListTop() {
        try {
            // Key 7 is row 1's second seat, and its on-screen top is returned when positive. If
            // that top is not positive, key 7 is absent, or any exception is thrown,
            // getDefaultTop() is returned instead.
            if (viewMap.containsKey(7)) {
                RelativeLayout relativeLayout = viewMap.get(7);
                Rect outRect = new Rect();
                relativeLayout.getGlobalVisibleRect(outRect);
                int top = outRect.top;
                if (top > 0) {
                    return top;
                }
                return getDefaultTop();
            } else {
                return getDefaultTop();
            }
        } catch (Exception e) {
            return getDefaultTop();
        }
    }
}
