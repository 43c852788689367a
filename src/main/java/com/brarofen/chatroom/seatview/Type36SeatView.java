/*
 * Builds and fills a chat-room seat grid. A header seat is stored under key 2 in viewMap, and the
 * remaining seats are appended as rows of four keyed from 3 upward. setData walks viewMap and
 * shows each seat's occupant or an empty state. Each seat's tag holds its occupant's uid, which
 * the click listeners read back. The layout choice here depends only on whether the app is the
 * music flavour.
 */
package com.brarofen.chatroom.seatview;

import android.content.Context;
import android.graphics.Rect;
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
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.MikePersonsBean;
import com.brarofen.chatroom.bean.SeatClickBean;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.utils.ChatUtil;
import com.brarofen.chatroom.utils.DataSetUtils;
import com.brarofen.chatroom.utils.RoomUsersHelp;
import com.brarofen.chatroom.utils.RoomUtils;
import com.brarofen.chatroom.utils.SvgnImageUtils;
import com.brarofen.chatroom.utils.ViewUtil;
import com.brarofen.chatroom.views.seat.AvatarImageView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class Type36SeatView extends BaseSeatView {
    /**
     * Header seat, registered in viewMap under key 2.
     */
    private RelativeLayout rl_host_one;
    /**
     * Marker inside the divider that follows the first row; it stays null until initSeat runs.
     */
    private View teamListTopView;
    private Context mContext;
    private int mCurrentUid;

    public Type36SeatView(Context context) {
        super(context);
        mContext = context;
    }

    public Type36SeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    /**
     * Returns the marker's on-screen top plus 4dp, falling back to getDefaultTop when there is no
     * marker or its top is not positive.
     */
    @Override
    public int getTeamListTop() {
        if (teamListTopView == null) {
            return getDefaultTop();
        } else {
            Rect rect = new Rect();
            teamListTopView.getGlobalVisibleRect(rect);
            int desHeight;
            if (rect.top > 0) {
                desHeight = rect.top + DimensionUtil.dp2px(4f);
            } else {
                desHeight = getDefaultTop();
            }
            return desHeight;
        }
    }
    private LayoutInflater layoutInflater;

    /**
     * Creates viewMap if needed, then inflates the header and wires its seat.
     */
    @Override
    protected void initView() {
        if (viewMap == null) {
            viewMap = new HashMap<>();
        }
        mCurrentUid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID);
        layoutInflater = LayoutInflater.from(getContext());
        // Passing this as the root attaches the header directly. The following findViewById can
        // then find the header's seat inside this view.
        layoutInflater.inflate( ChatUtil.ifIsMusicApp()?
                R.layout.layout_type_common_top_1_music_new:R.layout.layout_type_common_top_1_dd_new, this);
        rl_host_one = findViewById(R.id.rl_host_one);
        rl_host_one.setOnClickListener(v -> {
            if (seatClickListener != null) {
                // A null tag means the seat is empty, which is reported as -1; the true flag
                // appears only on this header seat's event.
                SeatClickBean seatClickBean = new SeatClickBean(v, -1, rl_host_one.getTag() == null ? -1 : Integer.valueOf(rl_host_one.getTag().toString()),true, false, false );

                seatClickListener.seatClick(seatClickBean);
            }
        });
        viewMap.put(2, rl_host_one);
    }

    /**
     * Adds one row of four seats per step below the header, based on the room's seat count. It
     * returns early when the bean or its data is null.
     */
    @Override
    public void initSeat(WebRoomDetailsBean webRoomDetailsBean) {
        super.initSeat(webRoomDetailsBean);
        if (null == webRoomDetailsBean || null == webRoomDetailsBean.getData()) {
            return;
        }
        // With 7 seats, maxById is 6 and row is 2; the second row shows keys 7 and 8 and hides
        // keys 9 and 10.
        int maxById = webRoomDetailsBean.getData().getSeats() - 1;     //因为2号位在头部（去掉已经添加的一个）
        int column = 4;//列数
        int row = maxById / column + 1;
        for (int i = 0; i < row; i++) {     //行数
            // Every view here is appended to the end of the container in build order: spacer, row,
            // then the divider after the first row.
            LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate( ChatUtil.ifIsMusicApp()?
                    R.layout.layout_type_common_bottom_8_music_new:R.layout.layout_type_common_bottom_8_dd_new, this, false);
            if (i == 0) {//处理空白区域
                addView(LayoutInflater.from(getContext()).inflate(R.layout.layout_type_common_empty_4, this, false));
            } else if (i * column < maxById) {//  行数*4  判定是否是有效空白区域
                addView(LayoutInflater.from(getContext()).inflate(R.layout.layout_type_common_empty_6p5, this, false));
            }
            addView(linearLayout);
            if (i == 0){
                // The divider added after row 0 provides the marker that getTeamListTop measures.
                LinearLayout linearLayout11 = (LinearLayout) layoutInflater.inflate(R.layout.layout_type_30_seats_center_line, this, false);
                teamListTopView = linearLayout11.findViewById(R.id.view_top_for_teamlist);
                addView(linearLayout11);
            }
            RelativeLayout hostOne = linearLayout.findViewById(R.id.host_one);
            RelativeLayout hostTwo = linearLayout.findViewById(R.id.host_two);
            RelativeLayout hostThree = linearLayout.findViewById(R.id.host_three);
            RelativeLayout hostFour = linearLayout.findViewById(R.id.host_four);
            // Row i covers keys 4i+3 to 4i+6, continuing from the header's key 2.
            viewMap.put(i * column + 2 + 1, hostOne);
            viewMap.put(i * column + 2 + 2, hostTwo);
            viewMap.put(i * column + 2 + 3, hostThree);
            viewMap.put(i * column + 2 + 4, hostFour);
            // A seat is hidden when its index inside the grid (4i plus its column) reaches
            // maxById. When maxById is a multiple of 4, the final row is fully hidden.
            if (i * column >= maxById) {
                hostOne.setVisibility(View.GONE);
            }
            if (i * column + 1 >= maxById) {
                hostTwo.setVisibility(View.GONE);
            }
            if (i * column + 2 >= maxById) {
                hostThree.setVisibility(View.GONE);
            }
            if (i * column + 3 >= maxById) {
                hostFour.setVisibility(View.GONE);
            }
            // The tag is read at click time, so the event carries whoever setData last put in this
            // seat.
            hostOne.setOnClickListener(v -> {
                if (seatClickListener != null) {
                    SeatClickBean seatClickBean = new SeatClickBean(v, -1, hostOne.getTag() == null ? -1 : Integer.valueOf(hostOne.getTag().toString()), false, false,false );
                    seatClickListener.seatClick(seatClickBean);
                }
            });
            hostTwo.setOnClickListener(v -> {
                if (seatClickListener != null) {
                    SeatClickBean seatClickBean = new SeatClickBean(v, -1, hostTwo.getTag() == null ? -1 : Integer.valueOf(hostTwo.getTag().toString()), false, false,false );
                    seatClickListener.seatClick(seatClickBean);
                }
            });
            hostThree.setOnClickListener(v -> {
                if (seatClickListener != null) {
                    SeatClickBean seatClickBean = new SeatClickBean(v, -1, hostThree.getTag() == null ? -1 : Integer.valueOf(hostThree.getTag().toString()), false, false,false );
                    seatClickListener.seatClick(seatClickBean);
                }
            });
            hostFour.setOnClickListener(v -> {
                if (seatClickListener != null) {
                    SeatClickBean seatClickBean = new SeatClickBean(v, -1, hostFour.getTag() == null ? -1 : Integer.valueOf(hostFour.getTag().toString()), false, false,false );
                    seatClickListener.seatClick(seatClickBean);
                }
            });
        }
    }

    /**
     * Matches the occupant list to seats by position and redraws every seat in viewMap. It does
     * nothing when the bean or its list is null.
     */
    @Override
    public void setData(MikePersonsBean mikePersonsListBean) {
        super.setData(mikePersonsListBean);
        if (null == mikePersonsListBean || null == mikePersonsListBean.getData()) {
            return;
        }
        // Position lookup table; when a position repeats, the later entry wins.
        Map<Integer, MikePersonsBean.DataBean> mikePersonsListMap = new HashMap<>();
        mikePersonsListMap.clear();
        if (!DataSetUtils.isNullOrEmpty(mikePersonsListBean.getData())) {
            for (int i = 0; i < mikePersonsListBean.getData().size(); i++) {
                mikePersonsListMap.put(mikePersonsListBean.getData().get(i).getPosition(), mikePersonsListBean.getData().get(i));
            }
        }
        Iterator<Map.Entry<Integer, RelativeLayout>> iterator1 = viewMap.entrySet().iterator();
        while (iterator1.hasNext()) {
            Map.Entry<Integer, RelativeLayout> entry = iterator1.next();
            int key = entry.getKey();
            RelativeLayout linearLayout = viewMap.get(key);
            MikePersonsBean.DataBean dataBean = mikePersonsListMap.get(key);
            // Any of these children may be absent from a seat's layout, so each use below is
            // null-checked.
            TextView viewWithTag = (TextView) linearLayout.findViewWithTag("name");
            RelativeLayout num = linearLayout.findViewById(R.id.num);
            TextView numItem = linearLayout.findViewById(R.id.tv_item_num);
            ImageView imageView = ViewUtil.findChildViewByType(linearLayout, AvatarImageView.class);
            SVGAImageView sivItemImage = linearLayout.findViewById(R.id.siv_item_image);
            SVGAImageView svgaIconLayer = linearLayout.findViewById(R.id.svga);
            ImageView imageViewLine = linearLayout.findViewById(R.id.image_line);


            //空位
            if (null == dataBean) {
                if (null != imageViewLine) {
                    imageViewLine.setVisibility(View.INVISIBLE);
                }
                // A leftover tag holds the uid of the occupant who just left, and it is handled
                // before being cleared.
                if (null != linearLayout.getTag()) {
                    checkUserPendantData((Integer) linearLayout.getTag(), 1);
                }
                linearLayout.setTag(null);
                if (null != viewWithTag) {
                    viewWithTag.setText("虚位以待");
                    viewWithTag.setTextColor(ResUtil.getColor(R.color.room_80ffffff));
                }
                if (null != imageView) {
                    // Empty seats show the join icon in every image slot. This call passes 0 where
                    // the occupied-seat call passes 1.
                    GlideTools.loadImageCenterCrop(getContext(), "", imageView, 0, R.drawable.sendorders_btn_join,R.drawable.sendorders_btn_join,R.drawable.sendorders_btn_join);
                }
                if (null != num) {
                    num.setVisibility(View.GONE);
                }
                if (sivItemImage != null) {
                    sivItemImage.setVisibility(View.GONE);
                }
                if (svgaIconLayer != null) {
                    svgaIconLayer.setVisibility(View.GONE);
                }
            } else {
                // Stores the uid that the click listeners later parse back into an int.
                linearLayout.setTag(dataBean.getUid());
                if (null != viewWithTag) {
                    viewWithTag.setText(dataBean.getNickname());
                    viewWithTag.setTextColor(ResUtil.getColor(R.color.room_ffffff));
                }
                if (null != imageView) {
                    GlideTools.loadImageCenterCrop(getContext(), dataBean.getAvatar(), imageView, 1, R.drawable.anim_header_loading, R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer);
                }

                if (sivItemImage != null) {
                    // The SVGA frame shows only for a non-empty URL, and it is hidden otherwise so
                    // an earlier occupant's frame does not remain.
                    if (TextUtils.isEmpty(dataBean.getAvatarSvga())) {
                        sivItemImage.setVisibility(View.GONE);
                    } else {
                        sivItemImage.setVisibility(View.VISIBLE);
                        SvgnImageUtils.getInstance().loadAttrSvgnNet(SVGAParser.Companion.shareParser(),sivItemImage, dataBean.getAvatarSvga(),dataBean.getWheat_attr());
                    }
                }


                // Users missing from the joined-users map are saved under their uid string.
                if (null == RoomUsersHelp.getInstance().getUsersJoinedMap().get(dataBean.getUid() + ""))
                    RoomUtils.saveUsersInfo(dataBean.getUid() + "");
                if (null != num) {
                    num.setVisibility(View.VISIBLE);
                }
                if (numItem != null) {
                    // Shows the occupant's charm in the badge made visible above.
                    numItem.setText(dataBean.getCharm() + "");
                }
            }

        }

    }
}
