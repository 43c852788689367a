/*
 * Builds a chat room seat grid with one top seat at key 2 and rows of four seats keyed from 3
 * upward, all registered in the inherited viewMap, then fills every seat from the microphone list.
 * initView inflates and registers the top seat. initSeat reads the seat count from the room
 * details and either hands viewMap to an animated content view or inflates the rows. setData runs
 * after the seats are registered, matches each list entry to a seat by its position value, and
 * shows either the occupant or an empty placeholder. Each seat's tag holds the occupant uid, which
 * the click listeners read when they build the SeatClickBean for seatClickListener.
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
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.MikePersonsBean;
import com.brarofen.chatroom.bean.SeatClickBean;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.utils.ChatUtil;
import com.brarofen.chatroom.utils.RoomUsersHelp;
import com.brarofen.chatroom.utils.RoomUtils;
import com.brarofen.chatroom.utils.SvgnImageUtils;
import com.brarofen.chatroom.utils.ViewUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class Type18SeatView extends BaseSeatView {
        private Context mContext;

    /**
     * Top seat, registered under key 2. Its click sets the first boolean of SeatClickBean to true,
     * while the row seats pass false.
     */
    RelativeLayout rl_host_one;
    @Override
    protected void initView() {
        // ChatUtil.ifIsMusicApp() picks the layout, so both variants must contain rl_host_one.
        LayoutInflater.from(getContext()).inflate(ChatUtil.ifIsMusicApp()?R.layout.layout_type_common_top_1_music:R.layout.layout_type_common_top_1_dd, this);
        if (teamViewMap == null){
            viewMap = new HashMap<>();
        }
        rl_host_one = findViewById(R.id.rl_host_one);
        // The tag is read at click time, so it reflects the latest setData: the uid when the seat
        // is occupied, or -1 when the tag is null. Integer.valueOf on the tag's string needs a
        // numeric tag.
        rl_host_one.setOnClickListener(v->{
            if (seatClickListener!=null){
                SeatClickBean seatClickBean = new SeatClickBean(v
                        , -1, rl_host_one.getTag() == null ?-1:Integer.valueOf(rl_host_one.getTag().toString()), true,false,false);
                seatClickListener.seatClick(seatClickBean);
            }
        });
        // viewMap has to exist before key 2 is stored, so it is created here if it is still null.
        if (viewMap == null){
            viewMap = new HashMap<>();
        }
        viewMap.put(2,rl_host_one);

    }

    @Override
    public void initSeat(WebRoomDetailsBean webRoomDetailsBean) {
        // The base class handles the details first, even when they are null.
        super.initSeat(webRoomDetailsBean);
        if (webRoomDetailsBean==null){
            return;
        }
        // One seat is the top seat, so totalCount counts only the row seats. A null getData()
        // would throw here.
        int seats = webRoomDetailsBean.getData().getSeats();
        int totalCount = seats-1;
        // With exactly eight row seats and the new content view enabled, a BaseAnimSeatViewContent
        // builds the rows from viewMap and the click listener, and the row loop below never runs.
        if (8 == totalCount&& useNewSeatContentView()){
            BaseAnimSeatViewContent baseAnimSeatViewContent = new BaseAnimSeatViewContent(getContext());
            baseAnimSeatViewContent.setTag("baseAnimSeatViewContent");
            addView(baseAnimSeatViewContent,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            baseAnimSeatViewContent.initSeatViewEvent(typeid,8,(HashMap) viewMap,seatClickListener);
            return;
        }
        // The loop makes totalCount/4+1 rows. Example: 9 seats give totalCount 8 and three rows.
        // Keys 3 to 10 are visible, and the third row, keys 11 to 14, is added with all four seats
        // hidden and no spacer before it.
        for (int i = 0; i < totalCount/4+1; i++) {
            // The row is inflated detached so that it can be added after its spacer.
            LinearLayout linearLayout1 = (LinearLayout) LayoutInflater.from(getContext()).inflate(ChatUtil.ifIsMusicApp()?R.layout.layout_type_common_bottom_8_music:R.layout.layout_type_common_bottom_8_dd, this,false);
            // The first row always gets the empty_4 spacer. Later rows get the empty_6p5 spacer
            // only when they hold at least one visible seat, that is, when 4i is below totalCount.
            if (i==0){
                addView(LayoutInflater.from(getContext()).inflate(R.layout.layout_type_common_empty_4, this,false));
            }
            //空位
            else if (i*4<totalCount){
                addView(LayoutInflater.from(getContext()).inflate(R.layout.layout_type_common_empty_6p5, this,false));
            }

            addView(linearLayout1);
            RelativeLayout rl_host_one = linearLayout1.findViewById(R.id.host_one);
            RelativeLayout rl_host_two = linearLayout1.findViewById(R.id.host_two);
            RelativeLayout rl_host_three = linearLayout1.findViewById(R.id.host_three);
            RelativeLayout rl_host_four = linearLayout1.findViewById(R.id.host_four);
            // Keys continue from the top seat's key 2, so row i holds keys 4i+3 to 4i+6. These
            // must match the position values used in setData.
            viewMap.put(4*i+3,rl_host_one);
            viewMap.put(4*i+4,rl_host_two);
            viewMap.put(4*i+5,rl_host_three);
            viewMap.put(4*i+6,rl_host_four);
            //根据总数判断有没有对应的显示数据
            if ((i*4)>=totalCount){
                rl_host_one.setVisibility(View.GONE);
            }
            if ((i*4+1)>=totalCount){
                rl_host_two.setVisibility(View.GONE);
            }
            if ((i*4+2)>=totalCount){
                rl_host_three.setVisibility(View.GONE);
            }
            if ((i*4+3)>=totalCount){
                rl_host_four.setVisibility(View.GONE);
            }

            // Like the top seat, a row seat reports its tag's uid or -1, but with false as the
            // first flag.
            rl_host_one.setOnClickListener(v->{
                if (seatClickListener!=null){
                    SeatClickBean seatClickBean = new SeatClickBean(v
                            , -1, rl_host_one.getTag() == null ?-1:Integer.valueOf(rl_host_one.getTag().toString()), false,false,false);
                    seatClickListener.seatClick(seatClickBean);
                }
            });

            rl_host_two.setOnClickListener(v->{
                if (seatClickListener!=null){
                    SeatClickBean seatClickBean = new SeatClickBean(v
                            , -1, rl_host_two.getTag() == null ?-1:Integer.valueOf(rl_host_two.getTag().toString()), false,false,false);
                    seatClickListener.seatClick(seatClickBean);
                }
            });
            rl_host_three.setOnClickListener(v->{
                if (seatClickListener!=null){
                    SeatClickBean seatClickBean = new SeatClickBean(v
                            , -1, rl_host_three.getTag() == null ?-1:Integer.valueOf(rl_host_three.getTag().toString()), false,false,false);
                    seatClickListener.seatClick(seatClickBean);
                }
            });
            rl_host_four.setOnClickListener(v->{
                if (seatClickListener!=null){
                    SeatClickBean seatClickBean = new SeatClickBean(v
                            , -1, rl_host_four.getTag() == null ?-1:Integer.valueOf(rl_host_four.getTag().toString()), false,false,false);
                    seatClickListener.seatClick(seatClickBean);
                }
            });
        }

    }

    public Type18SeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public Type18SeatView(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public void setData(MikePersonsBean mikePersonsListBean) {
        // The base class handles the list before the null check.
        super.setData(mikePersonsListBean);
        if (mikePersonsListBean==null){
            return;
        }
        // Positions map to entries. If two entries share a position, the later one wins.
        Map<Integer, MikePersonsBean.DataBean> dataMap = new HashMap<>();
        dataMap.clear();
        if (mikePersonsListBean.getData() != null && mikePersonsListBean.getData().size() > 0) {
            for (int i = 0; i < mikePersonsListBean.getData().size(); i++) {
                dataMap.put(mikePersonsListBean.getData().get(i).getPosition(), mikePersonsListBean.getData().get(i));
            }
        }

        // Every registered seat is visited. A seat with no entry is shown as empty, and an entry
        // whose position has no seat is ignored.
        Set<Integer> integers = viewMap.keySet();

        for (Integer k:integers){
            RelativeLayout itemLayout = viewMap.get(k);
            MikePersonsBean.DataBean dataBean = dataMap.get(k);
            // Seats that are BaseSeatItemView render themselves and skip the manual handling
            // below.
            if (itemLayout instanceof BaseSeatItemView){
                ((BaseSeatItemView)itemLayout).setData(dataBean,typeid,-1,SVGAParser.Companion.shareParser());
                continue;
            }
            // Any of these lookups can return null when the seat layout lacks that child, so each
            // use is null-checked. The money badge is hidden first and shown again only for an
            // occupied seat.
            TextView nameview = itemLayout.findViewWithTag("name");
            ImageView img_item_photo = (ImageView) ViewUtil.findChildViewByType(itemLayout,RoundImageView.class);
            RelativeLayout rl_money = itemLayout.findViewById(R.id.num);
            TextView tv_num = itemLayout.findViewById(R.id.tv_item_num);

            if (rl_money!=null){
                rl_money.setVisibility(View.GONE);
            }
            SVGAImageView siv_item_image = itemLayout.findViewById(R.id.siv_item_image);
            SVGAImageView svga = itemLayout.findViewById(R.id.svga);
            ImageView image_line = itemLayout.findViewById(R.id.image_line);
            // For an empty seat, the previous tag, if there is one, goes to checkUserPendantData
            // before the tag is cleared. The cast needs that tag to be an Integer.
            if (dataBean==null){
                if (itemLayout.getTag()!=null){
                    checkUserPendantData((Integer)itemLayout.getTag(),1);
                }
                itemLayout.setTag(null);
                if (image_line!=null){
                    image_line.setVisibility(View.INVISIBLE);
                }
                if (nameview!=null){
                    nameview.setText("虚位以待");
                    nameview.setTextColor(ResUtil.getColor(R.color.room_80ffffff));
                }
                if (img_item_photo!=null){
                    // An empty URL is passed, so the image depends on the drawables given, and all
                    // three are the join icon.
                    GlideTools.loadImageCenterCrop(getContext(), "", img_item_photo, 0, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join);
                }
                if (rl_money!=null){
                    rl_money.setVisibility(View.GONE);
                }
                if (siv_item_image!=null){
                    siv_item_image.setVisibility(View.GONE);
                }
                if (svga!=null){
                    svga.setVisibility(View.GONE);
                }
            }else {
                // The uid tag is what the click listeners report and what the next empty-seat pass
                // hands to checkUserPendantData.
                itemLayout.setTag(dataBean.getUid());
                if (nameview!=null){
                    nameview.setText(dataBean.getNickname());
                    nameview.setTextColor(ResUtil.getColor(R.color.room_ffffff));
                }

               if (siv_item_image!=null){
                    // The animated avatar frame shows only when an SVGA URL is present, and
                    // wheat_attr is passed to the loader with it.
                    if (TextUtils.isEmpty(dataBean.getAvatarSvga())){
                        siv_item_image.setVisibility(View.GONE);
                    }else {
                        siv_item_image.setVisibility(View.VISIBLE);

                        SvgnImageUtils.getInstance().loadAttrSvgnNet(SVGAParser.Companion.shareParser(),siv_item_image,dataBean.getAvatarSvga(),dataBean.getWheat_attr());
                    }
                }
                if (img_item_photo!=null){
                    GlideTools.loadImageCenterCrop(getContext(), dataBean.getAvatar(), img_item_photo, 1, R.drawable.anim_header_loading, R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer);
                }
                // When the uid is missing from the joined-users map, RoomUtils.saveUsersInfo is
                // called with the uid as a string.
                ChatUserInfo chatUserInfo = RoomUsersHelp.getInstance().getUsersJoinedMap().get(dataBean.getUid() + "");
                if (chatUserInfo==null){
                    RoomUtils.saveUsersInfo(dataBean.getUid() + "");
                }
                if (rl_money!=null){
                    rl_money.setVisibility(View.VISIBLE);
                }
                if (tv_num!=null){
                    // Charm is shown as text inside the money badge made visible just above.
                    tv_num.setText(dataBean.getCharm()+"");
                }
            }
        }
    }
}
