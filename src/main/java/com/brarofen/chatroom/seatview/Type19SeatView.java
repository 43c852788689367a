/*
 * Shows four fixed seats from one layout, registered as keys 2 to 5 in the inherited viewMap, and
 * fills them from the microphone list by position. initView inflates the layout, gives seats 3 to
 * 5 the placeholder tags -11, -12 and -13, wires the clicks, and registers the seats. setData
 * matches list entries to seats by position. For empty seats it restores those placeholder tags,
 * so a click on an empty lower seat still reports a distinct negative value. The first seat's
 * click sets the first boolean of SeatClickBean to true, and the other three set it to false.
 */
package com.brarofen.chatroom.seatview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.MikePersonsBean;
import com.brarofen.chatroom.bean.SeatClickBean;
import com.brarofen.chatroom.utils.RoomUsersHelp;
import com.brarofen.chatroom.utils.RoomUtils;
import com.brarofen.chatroom.utils.SvgnImageUtils;
import com.brarofen.chatroom.utils.ViewUtil;
import com.brarofen.chatroom.views.seat.AvatarImageView;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class Type19SeatView extends BaseSeatView{
        /**
         * Seat at key 2. Its tag is null when empty, so its click reports -1.
         */
        RelativeLayout rl_host_one ;

    RelativeLayout rl_host_two ;

    RelativeLayout rl_host_three ;

    RelativeLayout rl_host_four;
    private Context mContext;

    public Type19SeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public Type19SeatView(Context context) {
        super(context);
        this.mContext = context;
    }


    @Override
    protected void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_type_19_seat, this);
        if (teamViewMap == null){
            viewMap = new HashMap<>();
        }
        rl_host_one = findViewById(R.id.rl_host_one);
        rl_host_two = findViewById(R.id.rl_host_two);
        // Starting tags for empty seats. Until setData sets a uid, the listeners turn these into
        // -11 to -13, so each of these seats reports its own negative value.
        rl_host_two.setTag(-11);
        rl_host_three = findViewById(R.id.rl_host_three);
        rl_host_three.setTag(-12);
        rl_host_four = findViewById(R.id.rl_host_four);
        rl_host_four.setTag(-13);
        // The tag is read at click time, so the value sent reflects the latest setData.
        rl_host_one.setOnClickListener(v->{
            if (seatClickListener!=null){
                SeatClickBean seatClickBean = new SeatClickBean(v
                        , -1, rl_host_one.getTag() == null ?-1:Integer.valueOf(rl_host_one.getTag().toString()), true,false,false);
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
        // viewMap is created here if it is still null, before the four seats are registered.
        if (viewMap == null){
            viewMap = new HashMap<>();
        }
        // These keys must match the position values in the list given to setData.
        viewMap.put(2,rl_host_one);
        viewMap.put(3,rl_host_two);
        viewMap.put(4,rl_host_three);
        viewMap.put(5,rl_host_four);
    }


    @Override
    public void setData(MikePersonsBean mikePersonsListBean) {
        super.setData(mikePersonsListBean);
        if (mikePersonsListBean==null){
            return;
        }
        // Positions map to entries, and a later entry at the same position replaces the earlier
        // one.
        Map<Integer, MikePersonsBean.DataBean> dataMap = new HashMap<>();
        dataMap.clear();
        if (mikePersonsListBean.getData() != null && mikePersonsListBean.getData().size() > 0) {
            for (int i = 0; i < mikePersonsListBean.getData().size(); i++) {
                dataMap.put(mikePersonsListBean.getData().get(i).getPosition(), mikePersonsListBean.getData().get(i));
            }
        }

        Set<Integer> integers = viewMap.keySet();

        // Every registered seat is filled by hand here. This method has no BaseSeatItemView
        // branch.
        for (Integer k:integers){
            RelativeLayout itemLayout = viewMap.get(k);
            MikePersonsBean.DataBean dataBean = dataMap.get(k);
            TextView nameview = itemLayout.findViewById(R.id.name);
            TextView tv_num = itemLayout.findViewById(R.id.tv_item_num);
            // Any child lookup can be null and is checked before use. The avatar is found by its
            // AvatarImageView type, not by id.
            ImageView img_item_photo = (ImageView) ViewUtil.findChildViewByType(itemLayout,AvatarImageView.class);
            SVGAImageView siv_item_image = itemLayout.findViewById(R.id.siv_item_image);
            SVGAImageView svga = itemLayout.findViewById(R.id.svga);
            ImageView image_line = itemLayout.findViewById(R.id.image_line);
            if (dataBean==null){
                if (image_line!=null){
                    image_line.setVisibility(View.INVISIBLE);
                }
                if (itemLayout.getTag()!=null){
                    // The old tag, either a uid or a placeholder such as -11, goes to
                    // checkUserPendantData.
                    checkUserPendantData((Integer)itemLayout.getTag(),1);
                }
                // Keys 3 to 5 get their placeholder tags back and key 2 gets null. Example: when
                // the user on key 4 leaves, its tag goes from the uid back to -12.
                if (k==3){
                    itemLayout.setTag(-11);
                }else if (k==4){
                    itemLayout.setTag(-12);
                }else if (k==5){
                    itemLayout.setTag(-13);
                }else {
                    itemLayout.setTag(null);
                }
                if (nameview!=null){
                    nameview.setText("等待上麦");
                }
                if (img_item_photo!=null){
                    // An empty URL is passed, with the radio drawable for all three states.
                    GlideTools.loadImageCenterCrop(getContext(), "", img_item_photo, 1, R.drawable.sendorders_radio, R.drawable.sendorders_radio, R.drawable.sendorders_radio);
                }
                if (tv_num!=null){
                    tv_num.setText("");
                }
                if (siv_item_image!=null){
                    siv_item_image.setVisibility(View.GONE);
                }
                if (svga!=null){
                    svga.setVisibility(View.GONE);
                }
            }else {
                // The uid replaces any placeholder tag, so from now on clicks report this user.
                itemLayout.setTag(dataBean.getUid());
                if (nameview!=null){
                    nameview.setText(dataBean.getNickname());
                }
                if (img_item_photo!=null){
                    GlideTools.loadImageCenterCrop(getContext(), dataBean.getAvatar(), img_item_photo, 1, R.drawable.anim_header_loading, R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer);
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
                // When the uid is missing from the joined-users map, RoomUtils.saveUsersInfo is
                // called with it as a string.
                ChatUserInfo chatUserInfo = RoomUsersHelp.getInstance().getUsersJoinedMap().get(dataBean.getUid() + "");
                if (chatUserInfo==null){
                    RoomUtils.saveUsersInfo(dataBean.getUid() + "");
                }
            }
        }
    }
}
