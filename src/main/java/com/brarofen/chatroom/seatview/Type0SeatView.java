/*
 * Lays out and fills a chat-room seat panel: one host seat on top and rows of four seats below.
 * initView inflates the host seat and registers it in viewMap under position 2, and initSeat then
 * appends rows whose seats take positions 3 and up, so viewMap must exist before initSeat runs.
 * setData matches incoming seat entries to those views by position, writing each occupant's uid
 * into the view's tag or clearing it. Every seat's click handler reads that tag back, so a click
 * reports -1 for an empty seat and the occupant's uid otherwise.
 */
package com.brarofen.chatroom.seatview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.MikePersonsBean;
import com.brarofen.chatroom.bean.SeatClickBean;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.utils.RoomUsersHelp;
import com.brarofen.chatroom.utils.RoomUtils;
import com.brarofen.chatroom.utils.SvgnImageUtils;
import com.brarofen.chatroom.utils.ViewUtil;

import java.util.HashMap;
import java.util.Map;

public class Type0SeatView extends BaseSeatView {

    private Context mContext;

    public Type0SeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public Type0SeatView(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * The host seat view, kept as a field so its click lambda can read the tag that setData
     * writes.
     */
    RelativeLayout rl_host_one;

    @Override
    protected void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_type_common_top_1_dd, this);
        if (teamViewMap == null) {
            viewMap = new HashMap<>();
        }
        rl_host_one = (RelativeLayout) findViewById(R.id.rl_host_one);
        // The uid comes from the view's tag as text; an empty seat has a null tag and reports -1.
        // Only the host seat passes true as the first boolean flag; row seats pass false.
        rl_host_one.setOnClickListener(MyView -> {
            if (seatClickListener != null) {
                SeatClickBean seatClickBean = new SeatClickBean(MyView, -1,
                        rl_host_one.getTag() == null ? -1 : Integer.valueOf(rl_host_one.getTag().toString()), true, false, false);
                seatClickListener.seatClick(seatClickBean);
            }
        });
        // Whatever the earlier check did, viewMap is non-null from here, so the put below and the
        // later puts in initSeat cannot fail on a missing map.
        if (viewMap == null) {
            viewMap = new HashMap<>();
        }
        // Position 2 is the host seat's key; row seats in initSeat start at 3, so the two key
        // ranges never collide.
        viewMap.put(2, rl_host_one);
    }

    @Override
    public void setData(MikePersonsBean mikePersonsListBean) {
        super.setData(mikePersonsListBean);
        if (mikePersonsListBean != null) {
            // Built fresh on each call, so a position that is absent from this update reads as
            // null below and its seat is shown as empty.
            Map<Integer, MikePersonsBean.DataBean> map = new HashMap<>();
            map.clear();
            if (mikePersonsListBean.getData() != null && mikePersonsListBean.getData().size() > 0) {
                for (int i = 0; i < mikePersonsListBean.getData().size(); i++) {
                    // Keyed by the entry's own position, not its list index; if two entries share
                    // a position, the later one wins.
                    map.put(mikePersonsListBean.getData().get(i).getPosition(), mikePersonsListBean.getData().get(i));
                }
            }
            //刷新数据
            for (Integer position : viewMap.keySet()) {
                // Every registered seat is refreshed, including seats that initSeat hid, since
                // they stay in viewMap.
                RelativeLayout itemView = viewMap.get(position);
                MikePersonsBean.DataBean dataBean = map.get(position);
                TextView nameTv = (TextView) itemView.findViewWithTag("name");
                ImageView roundImageView = (ImageView) ViewUtil.findChildViewByType(itemView, RoundImageView.class);
                RelativeLayout md_num = itemView.findViewById(R.id.num);
                TextView communication = itemView.findViewById(R.id.tv_item_num);
                SVGAImageView siv_item_image = itemView.findViewById(R.id.siv_item_image);
                SVGAImageView svga = itemView.findViewById(R.id.svga);
                ImageView image_line = itemView.findViewById(R.id.image_line);
                // The count badge is hidden whichever branch runs next.
                if (md_num != null) {
                    md_num.setVisibility(View.GONE);
                }
                if (dataBean == null) {
                    // A non-null tag here means the seat held a user at the last refresh and is
                    // now empty. That previous uid is passed on before the tag is cleared.
                    if (itemView.getTag() != null) {
                        checkUserPendantData((Integer) itemView.getTag(), 1);
                    }
                    // Clearing the tag makes this seat's click report -1 until setData fills it
                    // again.
                    itemView.setTag(null);
                    if (image_line != null) {
                        image_line.setVisibility(View.INVISIBLE);
                    }
                    if (nameTv != null) {
                        nameTv.setText("虚位以待");
                        nameTv.setTextColor(ResUtil.getColor(R.color.room_80ffffff));
                    }
                    if (roundImageView != null) {
                        // An empty URL is passed so Glide falls back to the join drawable, which
                        // is used for the placeholder, error and fallback images alike.
                        GlideTools.loadImageCenterCrop(getContext(), "", roundImageView, 0, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join);
                    }
                    if (md_num != null) {
                        md_num.setVisibility(View.GONE);
                    }
                    if (siv_item_image != null) {
                        siv_item_image.setVisibility(View.GONE);
                    }
                    if (svga != null) {
                        svga.setVisibility(View.GONE);
                    }
                } else {
                    // Stored so the click handler can report this uid and so the next refresh can
                    // tell that the seat was occupied.
                    itemView.setTag(dataBean.getUid());
                    if (nameTv != null) {
                        nameTv.setText(dataBean.getNickname());
                        nameTv.setTextColor(ResUtil.getColor(R.color.room_ffffff));
                    }
                    if (roundImageView != null) {
                        GlideTools.loadImageCenterCrop(getContext(), dataBean.getAvatar(), roundImageView, 1, R.drawable.anim_header_loading, R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer);
                    }
                    if (siv_item_image != null) {
                        // The animated avatar layer shows only when the entry carries a non-empty
                        // animation URL; otherwise it is hidden so an old animation does not
                        // linger.
                        if (TextUtils.isEmpty(dataBean.getAvatarSvga())) {
                            siv_item_image.setVisibility(View.GONE);
                        } else {
                            siv_item_image.setVisibility(View.VISIBLE);
                            SVGAParser parser = SVGAParser.Companion.shareParser();
                            SvgnImageUtils.getInstance().loadAttrSvgnNet(parser, siv_item_image,
                                    dataBean.getAvatarSvga(), dataBean.getWheat_attr());
                        }
                    }

                    // The lookup key is the uid turned into a string. User info is saved only when
                    // the uid is not yet in the joined-users map, which avoids repeat saves on
                    // every refresh.
                    if (RoomUsersHelp.getInstance().getUsersJoinedMap().get("" + dataBean.getUid()) == null) {
                        RoomUtils.saveUsersInfo("" + dataBean.getUid()); // 保存用户
                    }
                    if (md_num != null) {
                        md_num.setVisibility(View.GONE);
                    }
                    if (communication != null) {
                        // Appending "" turns the charm value into text; calling setText with a
                        // bare int would instead be read as a string resource id.
                        communication.setText(dataBean.getCharm() + "");
                    }
                }
            }
        }
    }


    @Override
    public void initSeat(WebRoomDetailsBean webRoomDetailsBean) {
        super.initSeat(webRoomDetailsBean);
        if (webRoomDetailsBean != null) {
            // One seat belongs to the host, so realSize counts only the row seats.
            int realSize = webRoomDetailsBean.getData().getSeats() - 1;
            // Rows of four, rounded so that a partial row still gets drawn. For example, 7 seats
            // give realSize 6 and 6/4+1 = 2 rows, while 9 seats give realSize 8 and 3 rows, with
            // the third row fully hidden.
            for (int index = 0; index < realSize / 4 + 1; index++) {
                LinearLayout bottomView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_type_common_bottom_8_dd, this, false);
                // The first row always gets the small spacer below the host seat. Later rows get
                // the taller spacer only if they hold at least one visible seat (index*4 <
                // realSize), so a fully hidden trailing row adds no gap.
                if (index == 0) {
                    View vEmpty_4 = LayoutInflater.from(getContext()).inflate(R.layout.layout_type_common_empty_4, this, false);
                    addView(vEmpty_4);
                } else {
                    if (index * 4 < realSize)
                        addView(LayoutInflater.from(getContext()).inflate(R.layout.layout_type_common_empty_6p5, this, false));
                }

                addView(bottomView);
                RelativeLayout rl_host_one_two = (RelativeLayout) bottomView.findViewById(R.id.host_one);
                RelativeLayout rl_host_two_three = (RelativeLayout) bottomView.findViewById(R.id.host_two);
                RelativeLayout rl_host_three_four = (RelativeLayout) bottomView.findViewById(R.id.host_three);
                RelativeLayout rl_host_four_five = (RelativeLayout) bottomView.findViewById(R.id.host_four);

                // Row index i maps its four slots to positions 4i+3 to 4i+6. For example, row 1
                // covers positions 7 to 10. Hidden slots are still registered.
                viewMap.put(index * 4 + 3, rl_host_one_two);
                viewMap.put(index * 4 + 4, rl_host_two_three);
                viewMap.put(index * 4+5, rl_host_three_four);
                viewMap.put(index * 4+6, rl_host_four_five);
                // Slot k of row i is visible only while 4i+k < realSize. With realSize 6, row 1
                // keeps slots 0 and 1 (positions 7 and 8) and hides positions 9 and 10.
                if (index * 4 >= realSize) {
                    rl_host_one_two.setVisibility(GONE);
                }
                if (index * 4 + 1 >= realSize) {
                    rl_host_two_three.setVisibility(GONE);
                }
                if (index * 4 + 2 >= realSize) {
                    rl_host_three_four.setVisibility(GONE);
                }
                if (index * 4 + 3 >= realSize) {
                    rl_host_four_five.setVisibility(GONE);
                }

                // Each listener captures its own row view and reads that view's tag at click time,
                // so it always reports the uid from the latest setData.
                rl_host_one_two.setOnClickListener(MyView -> {
                    if (seatClickListener != null) {
                        SeatClickBean seatClickBean = new SeatClickBean(MyView, -1,
                                rl_host_one_two.getTag() == null ? -1 : Integer.valueOf(rl_host_one_two.getTag().toString()), false, false, false);
                        seatClickListener.seatClick(seatClickBean);
                    }
                });
                rl_host_two_three.setOnClickListener(MyView -> {
                    if (seatClickListener != null) {
                        SeatClickBean seatClickBean = new SeatClickBean(MyView, -1,
                                rl_host_two_three.getTag() == null ? -1 : Integer.valueOf(rl_host_two_three.getTag().toString()), false, false, false);
                        seatClickListener.seatClick(seatClickBean);
                    }
                });
                rl_host_three_four.setOnClickListener(MyView -> {
                    if (seatClickListener != null) {
                        SeatClickBean seatClickBean = new SeatClickBean(MyView, -1,
                                rl_host_three_four.getTag() == null ? -1 : Integer.valueOf(rl_host_three_four.getTag().toString()), false, false, false);
                        seatClickListener.seatClick(seatClickBean);
                    }
                });
                rl_host_four_five.setOnClickListener(MyView -> {
                    if (seatClickListener != null) {
                        SeatClickBean seatClickBean = new SeatClickBean(MyView, -1,
                                rl_host_four_five.getTag() == null ? -1 : Integer.valueOf(rl_host_four_five.getTag().toString()), false, false, false);
                        seatClickListener.seatClick(seatClickBean);
                    }
                });
            }
        }
    }
}
