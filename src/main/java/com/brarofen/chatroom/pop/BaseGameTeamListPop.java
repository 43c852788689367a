/*
 * Shows a popup list of game tables, filled from a server bean passed to reflushData and changed
 * row by row through updataItem. One list, listDataAll, is handed to the MultiItemTypeAdapter and
 * is only changed in place, so every edit is followed by a notify call. Four item delegates render
 * the rows. They share the click callback and previousFidInter, through which they read the fid of
 * the table the user last went to. After a refresh the list can scroll to that table, using fids
 * read from MMKV.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.GameClickBean;
import com.brarofen.chatroom.bean.PcTeamTypeid18Bean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTeamTypeid20Bean;
import com.brarofen.chatroom.mmkv.MmkvCocosUtils;
import com.brarofen.chatroom.mmkv.key.MmkvCocosKey;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.multiltem.teamlist.wolf.PreviousFidInter;
import com.brarofen.chatroom.multiltem.teamlist.wolf.WolfBlockHeadEventItemTeam;
import com.brarofen.chatroom.multiltem.teamlist.wolf.WolfEventItemTeam;
import com.brarofen.chatroom.multiltem.teamlist.wolf.WolfNomalItemTeam;
import com.brarofen.chatroom.multiltem.teamlist.wolf.WolfPublicItemTeam;
import com.brarofen.chatroom.pop.teamlist.BaseTeamListPop;
import com.brarofen.chatroom.utils.RvFleetListBackToTopUtil;

import java.util.ArrayList;
import java.util.List;

public class BaseGameTeamListPop extends BaseTeamListPop implements View.OnClickListener {
    private Context mContext;
    // 编辑组件
    private ImageView iv_center_drawroom;
    private ImageView iv_close;
    private RelativeLayout rlGameLayout;
    private View view_top;
    private RecyclerView rv_team_list;
    private View tvBackToTop;// 回到顶部

    private MultiItemTypeAdapter mAdapter;
    private int mCurrentUid = 0;
    /**
     * 0 means no previous table; reflushData sets it when a stored fid matches a row.
     */
    private int previousFid;// 上次跳转到的fid
    private List<PcTeamTypeid18Bean.DataBean> listDataAll = new ArrayList<>();
    private int gameid;
    private String filter_type;
    private String fleetTitleImg;
    private BaseGameListPopBack baseGameListPopBack;
    /**
     * Returns the live field rather than a value captured at construction, so the delegates see
     * whatever reflushData sets later.
     */
    PreviousFidInter previousFidInter = new PreviousFidInter() {
        @Override
        public int getPreviousFid() {
            return previousFid;
        }
    };
    private int chatActType;

    public BaseGameTeamListPop(Context context, BaseGameListPopBack onItemTeamClick,
                               int gameid, int chat_act_type, String filter_type, String fleetTitleImg) {
        super(context);
        // Read once here and passed to WolfNomalItemTeam, so a later change of the stored uid does
        // not reach an open popup.
        mCurrentUid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID);
        mContext = context;
        this.baseGameListPopBack = onItemTeamClick;
        this.gameid = gameid;
        this.filter_type = filter_type;
        this.fleetTitleImg = fleetTitleImg;
        this.previousFid = 0;
        this.chatActType = chat_act_type;
        setBackground(R.color.room_transparent);
        initView();
        initListener();
        initData();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_cocos_game_table_list);
    }

    private void initView() {
        iv_center_drawroom = findViewById(R.id.iv_center_drawroom);
        iv_close = findViewById(R.id.iv_close);
        view_top = findViewById(R.id.view_top);
        rlGameLayout = (RelativeLayout) findViewById(R.id.rl_game_layout);
        rv_team_list = findViewById(R.id.rv_team_list);
        tvBackToTop = findViewById(R.id.tvBackToTop);
        // Game id 19 gets a different background colour; all other ids share one.
        if (gameid == 19) {
            rlGameLayout.setBackgroundColor(ResUtil.getColor(R.color.room_1F154D));
        } else {
            rlGameLayout.setBackgroundColor(ResUtil.getColor(R.color.room_282159));
        }
    }

    private void initListener() {
        view_top.setOnClickListener(this);
        iv_close.setOnClickListener(this);
    }

    private void initData() {
        // With no title image URL, a bundled drawable is shown; otherwise the URL is loaded
        // centre-cropped with Glide, with transparent colours for its three placeholder arguments.
        if (TextUtils.isEmpty(this.fleetTitleImg)) {
            iv_center_drawroom.setImageDrawable(ResUtil.getDrawable(R.drawable.icon_test_wolf));
        } else {
            GlideTools.loadImageCenterCrop(getContext(), this.fleetTitleImg, iv_center_drawroom, 0, com.brarofen.android.R.color.base_transparent
                    , com.brarofen.android.R.color.base_transparent,
                    com.brarofen.android.R.color.base_transparent);
        }
        // listDataAll is passed to the adapter here and never reassigned, so reflushData and
        // updataItem edit it in place and then notify.
        mAdapter = new MultiItemTypeAdapter<>(mContext, listDataAll);
        WolfNomalItemTeam wolfNomalItemTeam = new WolfNomalItemTeam(mContext, mCurrentUid, previousFidInter,baseGameListPopBack);
        WolfEventItemTeam wolfEventItemTeam = new WolfEventItemTeam(mContext, previousFidInter,baseGameListPopBack);
        WolfBlockHeadEventItemTeam wolfBlockHeadEventItemTeam = new WolfBlockHeadEventItemTeam(mContext, previousFidInter,baseGameListPopBack);
        WolfPublicItemTeam wolfPublicItemTeam = new WolfPublicItemTeam(mContext, previousFidInter,baseGameListPopBack);
        mAdapter.addItemViewDelegate(wolfNomalItemTeam);
        mAdapter.addItemViewDelegate(wolfEventItemTeam);
        mAdapter.addItemViewDelegate(wolfPublicItemTeam);
        mAdapter.addItemViewDelegate(wolfBlockHeadEventItemTeam);
        rv_team_list.setLayoutManager(new LinearLayoutManager(mContext));
        rv_team_list.setItemAnimator(new DefaultItemAnimator());
        rv_team_list.setNestedScrollingEnabled(false);
        rv_team_list.setAdapter(mAdapter);
        // 回到顶部
        RvFleetListBackToTopUtil.setBackToTop(rv_team_list, tvBackToTop);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // view_top is the area above the list, whose height comes from setTopAndBottom, so tapping
        // it closes the popup just like the close icon.
        if (id == R.id.view_top || id == R.id.view_bottom || id == R.id.iv_close) {
            dismiss();
        }
    }

    @Override
    public void reflushData(PcTeamTypeid18Bean pcTeamTypeid18Bean) {
        try {
            // The list is cleared first; a null bean therefore leaves the list redrawn empty.
            listDataAll.clear();
            if (pcTeamTypeid18Bean == null) {
                mAdapter.notifyDataSetChanged();
                return;
            }
            // A non-empty filter_type other than "1" keeps only rows with that same filter type.
            // For example, filter_type "3" keeps the beans whose getFilter_type() is "3" and drops
            // the rest. An empty filter_type, or "1", keeps every row.
            if (!TextUtils.isEmpty(this.filter_type)
                    && !TextUtils.equals("1", this.filter_type)) {
                List<PcTeamTypeid18Bean.DataBean> listDataBeans = pcTeamTypeid18Bean.getData();
                if (listDataBeans != null && !listDataBeans.isEmpty()) {
                    for (PcTeamTypeid18Bean.DataBean bean : listDataBeans) {
                        if (TextUtils.equals(this.filter_type, bean.getFilter_type())) {
                            listDataAll.add(bean);
                        }
                    }
                }
            } else {
                if (pcTeamTypeid18Bean.getData() == null || pcTeamTypeid18Bean.getData().isEmpty()) {
                    // do nothing

                } else {
                    listDataAll.addAll(pcTeamTypeid18Bean.getData());
                }
            }

            mAdapter.notifyDataSetChanged();
            // The jump back to the previous table happens only when the bean asks for it and at
            // least one row survived the filtering.
            if (pcTeamTypeid18Bean != null && listDataAll.size() > 0 && pcTeamTypeid18Bean.isNeedShowPreGameFid()) {
                int web_fid = MmkvCocosUtils.getInstance().readInt(MmkvCocosKey.WEB_GAME_PREVIOUS_FID);
                int cocos_fid = MmkvCocosUtils.getInstance().readInt(MmkvCocosKey.COCOSKEY_GAME_PREVIOUS_FID);
                // The cocos fid is reset to 0 right after reading, so the next refresh does not
                // jump to it again; the web fid is left as stored.
                MmkvCocosUtils.getInstance().writeInt(MmkvCocosKey.COCOSKEY_GAME_PREVIOUS_FID, 0);
                for (int i = 0; i < listDataAll.size(); i++) {
                    int fid = listDataAll.get(i).getFid();
                    // Zero fids are ignored, and the first row matching either fid wins. For
                    // example, with cocos_fid 0 and web_fid 57, and fid 57 at index 4, previousFid
                    // becomes 57 and the list scrolls to row 4.
                    if ((cocos_fid > 0 && fid == cocos_fid) || (web_fid > 0 && fid == web_fid)) {
                        previousFid = fid;
                        rv_team_list.scrollToPosition(i);
                        break;
                    }
                }
            }
        } catch (Exception ignored) {
        }

    }

    public interface BaseGameListPopBack {

        void clickItemGameTable(GameClickBean gameClickBean);

    }

    @Override
    public void updataItem(AppTeamTypeid20Bean.DataBean data, int item_position) {
        // Rows are matched by comparing their fid with item_position. Operate 1 copies num, type
        // and room status; operate 2 copies the picture; any other operate value changes no field.
        // If several rows match, all are updated, but bean_position keeps the last index and only
        // that row is redrawn. With no match, nothing is notified.
        int bean_position = -1;
        for (int i = 0; i < listDataAll.size(); i++) {
            PcTeamTypeid18Bean.DataBean dataBean = listDataAll.get(i);
            if (dataBean.getFid() == item_position) {
                bean_position = i;

                if (data.getOperate() == 1) {
                    dataBean.setNum(data.getNum());
                    dataBean.setType(data.getType());
                    dataBean.setRoomStatus(data.getRoomStatus());
                } else if (data.getOperate() == 2) {
                    dataBean.setPic(data.getPic());
                }
            }
        }
        if (-1 != bean_position) {
            mAdapter.notifyItemChanged(bean_position);
        }
    }

    @Override
    public void setTopAndBottom(int topHeight, int bottomHeight) {
        if (view_top != null) {
            // The cast requires view_top's layout params to be RelativeLayout.LayoutParams, so
            // view_top must sit directly inside a RelativeLayout.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view_top.getLayoutParams();
            params.height = topHeight;
            view_top.setLayoutParams(params);
        }
    }

}
