/*
 * Renders a chat-room seat panel: four host seats across the top and, below them, three team rows
 * that can be collapsed, each holding five seat slots. initView inflates both layouts. It
 * registers the host seats in viewMap under positions 2 to 5 and the team rows in teamViewMap
 * under keys 0 to 2, and wires clicks that report a SeatClickBean to seatClickListener. setData
 * fills the host seats by matching each entry's position to a viewMap key. setTeamData gives each
 * team row the list entry at the same index and tags the row with that entry's fid. changeTeam
 * redraws only the row whose tag matches the incoming fid, so it depends on setTeamData having
 * tagged the rows first; initTeamView is the renderer both of them share.
 */
package com.brarofen.chatroom.seatview;

import android.content.Context;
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
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.MikePersonsBean;
import com.brarofen.chatroom.bean.SeatClickBean;
import com.brarofen.chatroom.bean.TeamListBean;
import com.brarofen.chatroom.bean.TeamType12Bean;
import com.brarofen.chatroom.utils.RoomUsersHelp;
import com.brarofen.chatroom.utils.RoomUtils;
import com.brarofen.chatroom.utils.SvgnImageUtils;
import com.brarofen.chatroom.utils.ViewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Type10SeatView extends BaseSeatView {
    private static final int INIT_ID = 10000;
    /**
     * Host seat containers; initView registers them in viewMap under seat positions 2, 3, 4 and 5,
     * and each one's tag holds the uid of its occupant or null.
     */
    RelativeLayout rl_host_one;
    RelativeLayout rl_host_two;
    RelativeLayout rl_host_three;
    RelativeLayout rl_host_four;
    private Context mContext;
    /**
     * Toggle bar that collapses or expands the team rows, with the arrow icon below showing the
     * current state.
     */
    private RelativeLayout rl_up_down_seat;
    private ImageView iv_up_down_seat;

    public Type10SeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public Type10SeatView(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void initView() {
        // Because a root is given, each inflate attaches its layout to this view and returns this
        // view itself, so hostView and parentView both refer to this and the later findViewById
        // calls search the whole seat panel.
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        View hostView = layoutInflater.inflate(R.layout.layout_type_common_top_4_dd, this);
        View parentView = layoutInflater.inflate(R.layout.layout_type_common_team_parent, this);
        RelativeLayout rlRoot = parentView.findViewById(R.id.rlSeatRoot);
        LinearLayout linearLayout = rlRoot.findViewById(R.id.linerRootView);
        rl_up_down_seat = rlRoot.findViewById(R.id.rl_up_down_seat);
        iv_up_down_seat = rlRoot.findViewById(R.id.iv_up_down_seat);
        // Flips the team area's visibility, records it in contentVisibility and swaps the arrow to
        // match, so the flag and the icon stay in step with what is on screen.
        rl_up_down_seat.setOnClickListener(view -> {
            if (linearLayout.getVisibility() == View.VISIBLE) {
                linearLayout.setVisibility(View.GONE);
                contentVisibility = false;
                iv_up_down_seat.setImageDrawable(getResources().getDrawable(R.drawable.jianyou_under));
            } else {
                linearLayout.setVisibility(View.VISIBLE);
                iv_up_down_seat.setImageDrawable(getResources().getDrawable(R.drawable.jianyou_upon));
                contentVisibility = true;
            }
        });
        // Rows are inflated without attaching so they can be added explicitly; the addView order
        // below sets their top-to-bottom order, which matches keys 0, 1 and 2 in teamViewMap.
        LinearLayout team_one = (LinearLayout) layoutInflater.inflate(R.layout.layout_type_common_team_five,
                linearLayout, false);
        LinearLayout team_two = (LinearLayout) layoutInflater.inflate(R.layout.layout_type_common_team_five,
                linearLayout, false);
        LinearLayout team_three = (LinearLayout) layoutInflater.inflate(R.layout.layout_type_common_team_five,
                linearLayout, false);
        // Only the first row gets this background; the other two keep whatever their layout
        // defines.
        team_one.setBackground(getContext().getDrawable(R.drawable.seat_bg_one));
        linearLayout.addView(team_one);
        linearLayout.addView(team_two);
        linearLayout.addView(team_three);
        // The map is created only when missing, so any entries it already holds are kept and keys
        // 0 to 2 are overwritten.
        if (teamViewMap == null) {
            teamViewMap = new HashMap<>();
        }
        teamViewMap.put(0, team_one);
        teamViewMap.put(1, team_two);
        teamViewMap.put(2, team_three);

        rl_host_one = hostView.findViewById(R.id.rl_host_one);
        rl_host_two = hostView.findViewById(R.id.rl_host_two);
        rl_host_three = hostView.findViewById(R.id.rl_host_three);
        rl_host_four = hostView.findViewById(R.id.rl_host_four);
        // Host seats belong to no team, so the team id is -1; the uid comes from the seat's tag,
        // or -1 when the seat is empty. Only this first host seat passes true for the first flag,
        // the same flag initTeamView sets for a row's first seat.
        rl_host_one.setOnClickListener(p1 -> {
            if (seatClickListener != null) {
                SeatClickBean seatClickBean = new SeatClickBean(p1, -1,
                        rl_host_one.getTag() == null ? -1 : Integer.valueOf(rl_host_one.getTag().toString()), true, false, false, false);
                seatClickListener.seatClick(seatClickBean);
            }
        });
        rl_host_two.setOnClickListener(p1 -> {
            if (seatClickListener != null) {
                SeatClickBean seatClickBean = new SeatClickBean(p1, -1,
                        rl_host_two.getTag() == null ? -1 : Integer.valueOf(rl_host_two.getTag().toString()), false, false, false, false);
                seatClickListener.seatClick(seatClickBean);
            }
        });
        rl_host_three.setOnClickListener(p1 -> {
            if (seatClickListener != null) {
                SeatClickBean seatClickBean = new SeatClickBean(p1, -1,
                        rl_host_three.getTag() == null ? -1 : Integer.valueOf(rl_host_three.getTag().toString()), false, false, false, false);
                seatClickListener.seatClick(seatClickBean);
            }
        });
        rl_host_four.setOnClickListener(p1 -> {
            if (seatClickListener != null) {
                SeatClickBean seatClickBean = new SeatClickBean(p1, -1,
                        rl_host_four.getTag() == null ? -1 : Integer.valueOf(rl_host_four.getTag().toString()), false, false, false, false);
                seatClickListener.seatClick(seatClickBean);
            }
        });
        // These keys are the seat positions that the server's getPosition values must match in
        // setData.
        if (viewMap == null) {
            viewMap = new HashMap();
        }
        viewMap.put(2, rl_host_one);
        viewMap.put(3, rl_host_two);
        viewMap.put(4, rl_host_three);
        viewMap.put(5, rl_host_four);
    }


    @Override
    public void setData(MikePersonsBean mikePersonsListBean) {
        // The base class receives the bean before the null check, so it sees a null bean too.
        super.setData(mikePersonsListBean);
        if (mikePersonsListBean == null) {
            return;
        }
        // Indexes occupants by seat position; if two entries share a position, the later one wins.
        Map<Integer, MikePersonsBean.DataBean> map = new HashMap<>();
        map.clear();
        if (mikePersonsListBean.getData() != null && mikePersonsListBean.getData().size() > 0) {
            for (int i = 0; i < mikePersonsListBean.getData().size(); i++) {
                map.put(mikePersonsListBean.getData().get(i).getPosition(), mikePersonsListBean.getData().get(i));
            }
        }
        // Visits only the registered host seats: an entry with position 3 fills rl_host_two, while
        // positions such as 1 or 6 have no key here and are ignored.
        for (Integer key : viewMap.keySet()) {
            RelativeLayout view = viewMap.get(key);
            MikePersonsBean.DataBean mikePersonsBean = map.get(key);
            TextView nickName = (TextView) view.findViewWithTag("name");
            ImageView avatar = (ImageView) ViewUtil.findChildViewByType(view, RoundImageView.class);
            SVGAImageView sivKuangImage = view.findViewById(R.id.siv_item_image);
            SVGAImageView svgaImageView = view.findViewById(R.id.svga);
            ImageView image_line = view.findViewById(R.id.image_line);
            // Empty seat: if the seat held someone before, that old uid is passed to
            // checkUserPendantData before the tag is cleared. Reversing these steps would lose the
            // uid. Host seats pass 1 here, while team seats pass 2.
            if (mikePersonsBean == null) {
                if (view.getTag() != null) {
                    checkUserPendantData((Integer) view.getTag(), 1);
                }
                view.setTag(null);
                if (image_line != null) {
                    image_line.setVisibility(INVISIBLE);
                }
                if (nickName != null) {
                    // Placeholder label in the muted color, so vacant seats look different from
                    // occupied ones.
                    nickName.setText("虚位以待");
                    nickName.setTextColor(ResUtil.getColor(R.color.room_80ffffff));
                }
                // An empty URL with the join icon for every fallback shows the join button instead
                // of an avatar.
                if (avatar != null) {
                    GlideTools.loadImageCenterCrop(getContext(), "", avatar, 0,
                            R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join);
                }
                if (sivKuangImage != null) {
                    sivKuangImage.setVisibility(GONE);
                }
                if (svgaImageView != null) {
                    svgaImageView.setVisibility(GONE);
                }
            } else {
                // The uid stored as the tag is read by the click listeners and, on a later redraw,
                // by the empty-seat branch above.
                view.setTag(mikePersonsBean.getUid());
                if (nickName != null) {
                    nickName.setText(mikePersonsBean.getNickname());
                    nickName.setTextColor(ResUtil.getColor(R.color.room_ffffff));
                }
                if (avatar != null) {
                    GlideTools.loadImageCenterCrop(getContext(),
                            mikePersonsBean.getAvatar(), avatar, 1,
                            R.drawable.anim_header_loading, R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer);
                }
                if (sivKuangImage != null) {
                    // The animated frame is shown only when the occupant has an avatarSvga;
                    // without one it is hidden, so a frame from an earlier occupant does not stay
                    // on screen.
                    if (TextUtils.isEmpty(mikePersonsBean.getAvatarSvga())) {
                        sivKuangImage.setVisibility(GONE);
                    } else {
                        sivKuangImage.setVisibility(VISIBLE);
                        SvgnImageUtils.getInstance().loadAttrSvgnNet(SVGAParser.Companion.shareParser(), sivKuangImage,
                                mikePersonsBean.getAvatarSvga(), mikePersonsBean.getWheat_attr());
                    }
                }

                // The joined-users map is keyed by the uid as a string; when the occupant is not
                // in it, RoomUtils.saveUsersInfo is asked to store that user's info.
                ChatUserInfo chatUserInfo = RoomUsersHelp.getInstance().getUsersJoinedMap().get(mikePersonsBean.getUid() + "");
                if (chatUserInfo == null) {
                    RoomUtils.saveUsersInfo(mikePersonsBean.getUid() + "");
                }
            }


        }


    }

    @Override
    public void setTeamData(TeamListBean teamListBean) {
        super.setTeamData(teamListBean);
        // Nothing is drawn until initView has built the rows and a list is present.
        if (teamViewMap == null || teamListBean == null) {
            return;
        }
        // Entries are keyed by list index, not by any field of the entry: the first entry goes to
        // row 0 and so on. Entries past the third are ignored, and rows with no entry become free
        // rows.
        Map<Integer, TeamListBean.DataBeanX> map = new HashMap<>();
        map.clear();
        for (int i = 0; i < teamListBean.getData().size(); i++) {
            TeamListBean.DataBeanX dataBeanX = teamListBean.getData().get(i);
            map.put(i, dataBeanX);
        }

        for (Integer key : teamViewMap.keySet()) {
            LinearLayout teamView = (LinearLayout) teamViewMap.get(key);
            TextView tv_tab_game = teamView.findViewById(R.id.tv_tab_game);
            // Each row's title color is fixed by its index, whatever team it shows.
            switch (key) {
                case 0:
                    tv_tab_game.setTextColor(ResUtil.getColor(R.color.room_fe6699));
                    break;
                case 1:
                    tv_tab_game.setTextColor(ResUtil.getColor(R.color.room_009afd));
                    break;
                case 2:
                    tv_tab_game.setTextColor(ResUtil.getColor(R.color.room_57e58b));
                    break;
            }
            TeamListBean.DataBeanX dataBeanX = map.get(key);
            // A row with no team gets the default title, a null tag and an empty seat list with
            // fid -1, so all five seats show as empty and changeTeam will skip this row.
            if (dataBeanX == null) {
                tv_tab_game.setText("★自由组队★");
                teamView.setTag(null);
                initTeamView(new ArrayList<>(), teamView, -1);
            } else {
                // The fid tag is what changeTeam matches on and what seat clicks report as the
                // team id.
                teamView.setTag(dataBeanX.getFid());
                tv_tab_game.setText(dataBeanX.getTitle());
                initTeamView(dataBeanX.getData(), teamView, dataBeanX.getFid());
            }
        }
    }

    @Override
    public void changeTeam(TeamType12Bean teamType12Bean) {
        super.changeTeam(teamType12Bean);
        // teamListBean belongs to the base class; without a team list, no row has been tagged yet,
        // so there is nothing to update.
        if (teamListBean == null || teamType12Bean == null) {
            return;
        }
        for (Integer key : teamViewMap.keySet()) {
            ViewGroup teamView = teamViewMap.get(key);
            Object tag = teamView.getTag();
            // String.valueOf turns a null tag into "null", hence the separate null check. Example:
            // a row tagged 7 and a bean with fid 7 give "7" equals "7", so only that row is
            // redrawn.
            String teamFid = String.valueOf(tag);
            if (tag != null && teamFid.equals(String.valueOf(teamType12Bean.getFid()))) {
                initTeamView(teamType12Bean.getData(), teamView, teamType12Bean.getFid());
            }
        }
    }

    /**
     * A null list leaves the row as it is, while an empty list empties all five seats. The child
     * at index i shows the member whose position is i.
     */
    private void initTeamView(List<TeamListBean.DataBeanX.DataBean> data, ViewGroup teamView, int fid) {
        if (data == null) {
            return;
        }
        // A later entry with the same position replaces an earlier one, and positions outside 1 to
        // 5 are never looked up.
        Map<Integer, TeamListBean.DataBeanX.DataBean> map = new HashMap<>();
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                map.put(data.get(i).getPosition(), data.get(i));
            }
        }
        // The seats are handled in index order, so by the time seat 5 is reached this flag tells
        // whether the current user sits in seats 1 to 4.
        boolean containSelf = false;
        for (int i = 0; i < teamView.getChildCount(); i++) {
            View child = teamView.getChildAt(i);
            // only children 1..5 are seats
            if (i < 1 || i > 5) {
                continue;
            }
            TeamListBean.DataBeanX.DataBean dataBean = map.get(i);
            TextView tv_name = child.findViewById(R.id.name);
            ImageView iv_pic = child.findViewById(R.id.image);
            SVGAImageView sivKuangImage = child.findViewById(R.id.siv_item_image);
            SVGAImageView svgaImageView = child.findViewById(R.id.svga);
            ImageView image_line = child.findViewById(R.id.image_line);
            // Only the first seat of a row is treated as the team's master seat.
            boolean isMasterWheat = i == 1;
            // The listener is set again on every redraw and reads both tags at click time, so a
            // click reports the current team fid and occupant uid, or -1 for either when it is
            // unset.
            child.setOnClickListener(p1 -> {
                if (seatClickListener != null) {
                    SeatClickBean seatClickBean = new SeatClickBean(p1, teamView.getTag() == null ? -1 : Integer.valueOf(teamView.getTag().toString()),
                            child.getTag() == null ? -1 : Integer.valueOf(child.getTag().toString()), isMasterWheat, false, false, false);
                    seatClickListener.seatClick(seatClickBean);
                }
            });
            if (dataBean == null) {
                // As with host seats, the previous occupant's uid is handed over before the tag is
                // cleared, this time with 2 to mark a team seat.
                if (child.getTag() != null) {
                    checkUserPendantData((Integer) child.getTag(), 2);
                }
                child.setTag(null);
                setViewVisible(image_line, INVISIBLE);
                tv_name.setText("点击上车");
                tv_name.setTextColor(ResUtil.getColor(R.color.room_80ffffff));
                // An empty last seat shows the invite icon when the current user already sits in
                // this row, and the team-chat icon otherwise; other empty seats show the join
                // icon.
                if (i == 5) {
                    if (containSelf) {
                        GlideTools.loadImageCenterCrop(getContext(), "", iv_pic, 0,
                                R.drawable.icon_yaoqing, R.drawable.icon_yaoqing, R.drawable.icon_yaoqing);
                    } else {
                        GlideTools.loadImageCenterCrop(getContext(), "", iv_pic, 0,
                                R.drawable.seat_team_chat, R.drawable.seat_team_chat, R.drawable.seat_team_chat);
                    }
                } else {
                    GlideTools.loadImageCenterCrop(getContext(), "", iv_pic, 0,
                            R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join);
                }
                if (sivKuangImage != null) {
                    sivKuangImage.setVisibility(GONE);
                }
                if (svgaImageView != null) {
                    svgaImageView.setVisibility(GONE);
                }
            } else {
                // Marks the row as containing the current user, which later decides the icon of an
                // empty seat 5.
                if (getCurrUid() == dataBean.getUid()) {
                    containSelf = true;
                }
                // The uid tag feeds the click listener and the empty-seat branch on the next
                // redraw.
                child.setTag(dataBean.getUid());
                tv_name.setText(dataBean.getNickname());
                tv_name.setTextColor(ResUtil.getColor(R.color.room_ffffff));
                GlideTools.loadImageCenterCrop(getContext(), dataBean.getAvatar(), iv_pic, 1,
                        R.drawable.anim_header_loading, R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer);
                if (sivKuangImage != null) {
                    // The frame is shown only for members with an avatarSvga, the same rule as for
                    // host seats.
                    if (TextUtils.isEmpty(dataBean.getAvatarSvga())) {
                        sivKuangImage.setVisibility(GONE);
                    } else {
                        sivKuangImage.setVisibility(VISIBLE);
                        SvgnImageUtils.getInstance().loadAttrSvgnNet(SVGAParser.Companion.shareParser(), sivKuangImage,
                                dataBean.getAvatarSvga(), dataBean.getWheat_attr());
                    }
                }
            }
        }
    }


}
