/*
 * Builds and fills a chat-room seat grid. initView inflates a header whose one seat is stored
 * under key 2 in the shared viewMap. initSeat then adds the other seats as rows of four keyed from
 * 3 upward, or hands eight of them to a BaseAnimSeatViewContent. setData walks viewMap to show
 * each seat's occupant or an empty state. Each seat view's tag holds its occupant's uid: setData
 * writes it, and the click listeners read it back to report who was tapped.
 */
package com.brarofen.chatroom.seatview;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class Type32SeatView extends BaseSeatView {
    /**
     * Header seat; initView registers it in viewMap under key 2, ahead of the keys initSeat
     * assigns from 3 up.
     */
    private RelativeLayout rl_host_one;
    private Context mContext;
    /**
     * Marker inside the divider that initSeat adds under the first row; it stays null until
     * initSeat builds rows, and also when the heart-shaped or anim-content branches return early.
     */
    private View teamListTopView;
    private int mCurrentUid;

    public Type32SeatView(Context context) {
        super(context);
        mContext = context;
    }

    public Type32SeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    /**
     * Returns the screen y just below the divider marker plus a 4dp gap. It falls back to
     * getDefaultTop when no marker exists or the reported top is not positive, as happens when the
     * marker has not been laid out on screen.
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
     * Creates viewMap if the base class has not, then inflates the header layout and wires its
     * seat. The header goes in at index 0, and initSeat counts its insert positions from there.
     */
    @Override
    protected void initView() {
        if (viewMap == null) {
            viewMap = new HashMap<>();
        }
        mCurrentUid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID);
        layoutInflater = LayoutInflater.from(getContext());
        // Checked in order, so the Ly flavour wins over the music flavour, which wins over the
        // rebuilt layout. The "dd_new" layout is used only when none of the three applies.
        int topResource=R.layout.layout_type_common_top_1_dd_new;
        if (ChatUtil.ifIsLyApp()){
            topResource=R.layout.layout_type_common_top_1_ly;
        } else if (ChatUtil.ifIsMusicApp()){
            topResource=R.layout.layout_type_common_top_1_music_new;
        }else  if (isUserNewSeatView()){
            topResource=R.layout.layout_type_common_top_1_dd_rebuild;
        }
        View topView=layoutInflater.inflate(topResource, this, false);
        addView((ViewGroup) topView,0);

        rl_host_one = findViewById(R.id.rl_host_one);
        rl_host_one.setOnClickListener(v -> {
            if (seatClickListener != null) {
                // The tag is parsed back to an int at click time, so the event carries the current
                // occupant's uid, or -1 for an empty seat. The true flag appears only on this
                // header seat's event; row seats pass false.
                SeatClickBean seatClickBean = new SeatClickBean(v, -1, rl_host_one.getTag() == null ? -1 : Integer.valueOf(rl_host_one.getTag().toString()), true, false, false);
                seatClickListener.seatClick(seatClickBean);
            }
        });
        viewMap.put(2, rl_host_one);

    }
    /**
     * Adds the seat rows below the header, using the room's seat count from the details bean. It
     * returns without adding anything when the bean or its data is null.
     */
    @Override
    public void initSeat(WebRoomDetailsBean webRoomDetailsBean) {
        super.initSeat(webRoomDetailsBean);
        if (null == webRoomDetailsBean || null == webRoomDetailsBean.getData()) {
            return;
        }
        //布局个数不稳定  要计算
        if (1 == webRoomDetailsBean.getData().getHeart_shaped_wheat()) {
            // A room flagged with heart_shaped_wheat == 1 skips the grid below entirely, and the
            // layout is left to rebuildSeatUI.
            rebuildSeatUI(1);
            return;
        }
        int maxById = webRoomDetailsBean.getData().getSeats() - 1;     //因为2号位在头部（去掉已经添加的一个）
        // With exactly nine seats (eight besides the header), and the new content view enabled,
        // one content view at index 1 takes the eight seats. It receives viewMap so it can
        // register them itself.
        if (8 == maxById && useNewSeatContentView()) {
            BaseAnimSeatViewContent baseAnimSeatViewContent = new BaseAnimSeatViewContent(getContext()) ;
            baseAnimSeatViewContent.setTag("baseAnimSeatViewContent");
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            addView(baseAnimSeatViewContent,1,layoutParams);
            baseAnimSeatViewContent.initSeatViewEvent(typeid,8, (HashMap) viewMap,seatClickListener);
            return;
        }
        int column = 4;//列数
        // For example, 9 seats give maxById 8 and row 3, but the third row has every seat hidden
        // and gets no spacer, since 8 < 8 fails. 7 seats give maxById 6 and row 2, with six
        // visible seats.
        int row = maxById / column + 1;
        // Running insert index: each view is placed right after the previous one, starting just
        // after the header at index 0, rather than appended at the end of the container.
        int position = 0;
        int topResource= R.layout.layout_type_common_bottom_8_dd_new;
        if (ChatUtil.ifIsLyApp()){
            topResource=R.layout.layout_type_common_bottom_8_ly_rebuild;
        } else if (ChatUtil.ifIsMusicApp()){
            topResource=R.layout.layout_type_common_bottom_8_music_new;
        }else  if (isUserNewSeatView()){
            topResource=R.layout.layout_type_common_bottom_8_dd_rebuild;
        }

        for (int i = 0; i < row; i++) {     //行数
            // The row layout is chosen above by the same flavour order as the header.
            LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(topResource, this, false);
            if (i == 0) {//处理空白区域
                position++;
                addView(LayoutInflater.from(getContext()).inflate(R.layout.layout_type_common_empty_4, this, false), position);
            } else if (i * column < maxById) {//  行数*4  判定是否是有效空白区域
                position++;
                addView(LayoutInflater.from(getContext()).inflate(R.layout.layout_type_common_empty_6p5, this, false), position);
            }
            position++;
            addView(linearLayout, position);
            if (i == 0){
                // The divider follows only the first row, and its marker view is what
                // getTeamListTop measures.
                LinearLayout linearLayout11 = (LinearLayout) layoutInflater.inflate(R.layout.layout_type_30_seats_center_line, this, false);
                teamListTopView = linearLayout11.findViewById(R.id.view_top_for_teamlist);
                position++;
                addView(linearLayout11, position);
            }
            RelativeLayout hostOne = linearLayout.findViewById(R.id.host_one);
            RelativeLayout hostTwo = linearLayout.findViewById(R.id.host_two);
            RelativeLayout hostThree = linearLayout.findViewById(R.id.host_three);
            RelativeLayout hostFour = linearLayout.findViewById(R.id.host_four);
            // Row i covers keys 4i+3 to 4i+6. For example, row 1 covers keys 7 to 10, continuing
            // right after the header's key 2.
            viewMap.put(i * column + 2 + 1, hostOne);
            viewMap.put(i * column + 2 + 2, hostTwo);
            viewMap.put(i * column + 2 + 3, hostThree);
            viewMap.put(i * column + 2 + 4, hostFour);
            // A seat stays visible only while its index inside the grid (4i plus its column, from
            // 0) is below maxById. With maxById 6, row 1 shows keys 7 and 8 and hides keys 9 and
            // 10.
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
            // Each listener reads the tag when clicked, not when bound, so it reflects the latest
            // setData.
            hostOne.setOnClickListener(v -> {
                if (seatClickListener != null) {
                    SeatClickBean seatClickBean = new SeatClickBean(v, -1, hostOne.getTag() == null ? -1 : Integer.valueOf(hostOne.getTag().toString()), false, false, false);
                    seatClickListener.seatClick(seatClickBean);
                }
            });
            hostTwo.setOnClickListener(v -> {
                if (seatClickListener != null) {
                    SeatClickBean seatClickBean = new SeatClickBean(v, -1, hostTwo.getTag() == null ? -1 : Integer.valueOf(hostTwo.getTag().toString()), false, false, false);
                    seatClickListener.seatClick(seatClickBean);
                }
            });
            hostThree.setOnClickListener(v -> {
                if (seatClickListener != null) {
                    SeatClickBean seatClickBean = new SeatClickBean(v, -1, hostThree.getTag() == null ? -1 : Integer.valueOf(hostThree.getTag().toString()), false, false, false);
                    seatClickListener.seatClick(seatClickBean);
                }
            });
            hostFour.setOnClickListener(v -> {
                if (seatClickListener != null) {
                    SeatClickBean seatClickBean = new SeatClickBean(v, -1, hostFour.getTag() == null ? -1 : Integer.valueOf(hostFour.getTag().toString()), false, false, false);
                    seatClickListener.seatClick(seatClickBean);
                }
            });
        }

    }

    /**
     * Matches the occupant list to seats by position and redraws every seat in viewMap, including
     * ones with no occupant. Nothing changes when the bean or its list is null.
     */
    @Override
    public void setData(MikePersonsBean mikePersonsListBean) {
        super.setData(mikePersonsListBean);
        if (null == mikePersonsListBean || null == mikePersonsListBean.getData()) {
            return;
        }
        // Position lookup table. When two entries share a position, the later one in the list
        // wins.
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
            // Seat views of this type render themselves from the bean, which is null for an empty
            // seat. The manual child-view updates below apply only to plain layouts.
            if (linearLayout instanceof BaseSeatItemView){
                BaseSeatItemView baseSeatItemView= (BaseSeatItemView) linearLayout;
                baseSeatItemView.setData(dataBean,SVGAParser.Companion.shareParser());
                continue;
            }
            // Each of these lookups may be null, depending on which seat layout was inflated, so
            // every use below is guarded.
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
                // A tag still present here means the seat just lost its occupant, and that old uid
                // is passed on before the tag is cleared.
                if (null != linearLayout.getTag()) {
                    checkUserPendantData((Integer) linearLayout.getTag(), 1);
                }
                // Clearing the tag makes a later click on this seat report -1.
                linearLayout.setTag(null);
                if (null != viewWithTag) {
                    viewWithTag.setText("虚位以待");
                    viewWithTag.setTextColor(ResUtil.getColor(R.color.room_80ffffff));
                }
                if (null != imageView) {
                    // An empty URL makes the loader show the default seat icon in all three of its
                    // image slots.
                    GlideTools.loadImageCenterCrop(getContext(), "", imageView, 1, getDefaultSeatIcon(), getDefaultSeatIcon(), getDefaultSeatIcon());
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
                // The occupant's uid goes in the tag, and the click listeners parse it back with
                // Integer.valueOf.
                linearLayout.setTag(dataBean.getUid());
                if (null != viewWithTag) {
                    viewWithTag.setText(dataBean.getNickname());
                    viewWithTag.setTextColor(ResUtil.getColor(R.color.room_ffffff));
                }
                if (null != imageView) {
                    GlideTools.loadImageCenterCrop(getContext(), dataBean.getAvatar(), imageView, 1, R.drawable.anim_header_loading, R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer);
                }

                if (sivItemImage != null) {
                    // The animated frame is shown only when the occupant has an SVGA URL, and it
                    // is hidden otherwise, so a frame left by a previous occupant does not linger.
                    if (TextUtils.isEmpty(dataBean.getAvatarSvga())) {
                        sivItemImage.setVisibility(View.GONE);
                    } else {
                        sivItemImage.setVisibility(View.VISIBLE);
                        SvgnImageUtils.getInstance().loadAttrSvgnNet(SVGAParser.Companion.shareParser(),sivItemImage, dataBean.getAvatarSvga(),dataBean.getWheat_attr());
                    }
                }


                // Users not yet in the joined-users map are saved once here, keyed by their uid as
                // a string.
                if (null == RoomUsersHelp.getInstance().getUsersJoinedMap().get(dataBean.getUid() + ""))
                    RoomUtils.saveUsersInfo(dataBean.getUid() + "");
                if (null != num) {
                    num.setVisibility(View.VISIBLE);
                }
                if (numItem != null) {
                    // The charm value is shown in the number badge made visible just above.
                    numItem.setText(dataBean.getCharm() + "");
                }
            }

        }

    }
}
