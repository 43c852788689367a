/*
 * Binds search results tagged 2 into a teacher row. The row shows the nickname with the search
 * text highlighted, city and refresh time, age, a sex badge, the avatar, up to two icons in a
 * grid, and an optional chat-room entry that opens the room through the router's chat-room service
 * when tapped. The query lives in editString, which setSearchText fills and every later bind
 * reads. It has to be set before rows are bound, because convert HTML-encodes it directly.
 */
package com.brarofen.yuewan.multiitem.search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.common.bean.JoinInRoomBean;
import com.brarofen.common.router.ARouterUtil;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.adapter.ItemAdapter;
import com.brarofen.yuewan.entity.SearchItemBean;
import com.brarofen.yuewan.entity.SwitchItem;
import com.brarofen.yuewan.inter.ChatAttentInter;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TeacherMultiItem implements ItemViewDelegate<SearchItemBean> {

    private Context mContext;
    private ChatAttentInter chatAttentInter;
    private String[] colors = {"#7A7DFC","#27B5FE","#FF6691"};

    public TeacherMultiItem(Context mContext, ChatAttentInter chatAttentInter) {
        this.mContext = mContext;
        this.chatAttentInter = chatAttentInter;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.switch_item2;
    }

    @Override
    public boolean isForViewType(SearchItemBean item, int position) {
        // Only items whose tag is exactly 2 are drawn by this delegate. Other tags go to whichever
        // delegate claims them.
        return item.getTag() == 2;
    }

    /**
     * Current search query, shared by every row this delegate binds. It is written only by
     * setSearchText.
     */
    private String editString;
    @SuppressLint("SetTextI18n")
    @Override
    public void convert(ViewHolder holder,final SearchItemBean item, int position) {
        final SwitchItem.DataBean.TecheridsBean teacherBean = item.getTecheridsBean();
        if (teacherBean != null) {
            // The section title is shown only above the first teacher result (index 0) and hidden
            // on the rest.
            holder.setVisible(R.id.title_text, item.getIndex() == 0);
            // The query is HTML-encoded so it matches the encoded nickname it is searched in. It
            // is then quoted so regex metacharacters match literally: a query "a.b" highlights
            // only "a.b", never "axb".
            String countryString = Pattern.quote(TextUtils.htmlEncode(editString));

            //******************************关键字高亮代码********************************
            //关键代码: 设置需要高亮的字体颜色。
            String contentText = TextUtils.htmlEncode(teacherBean.getNickname()).replaceAll(countryString,
                    "<font color='#FABD00'>" + Matcher.quoteReplacement(TextUtils.htmlEncode(editString)) + "</font>");
            // The replacement text is passed through Matcher.quoteReplacement, so a "$" or "\" in
            // the query is not read as a group reference. Matching is case-sensitive, so "Li" does
            // not highlight "li". Encoding the nickname first keeps a "<" in it from being parsed
            // as markup by Html.fromHtml.
            TextView textNiName = (TextView) holder.getView(R.id.name_switch);
            //关键代码: 设置富文本格式
            textNiName.setText(Html.fromHtml(contentText));
            //******************************关键字高亮代码********************************

            if (!TextUtils.isEmpty(teacherBean.getCity())) {
                // The city is cut to its first two characters and followed by a space and the
                // refresh time: "Shanghai" gives "Sh ..." . A one-character city is kept whole
                // thanks to Math.min.
                holder.setText(R.id.switch_time, teacherBean.getCity().substring(0, Math.min(2, teacherBean.getCity().length())) + " " + teacherBean.getRefreshTime());
            } else {
                // Cleared explicitly so a reused holder does not keep the previous row's city
                // text.
                holder.setText(R.id.switch_time, "");
            }
            holder.setText(R.id.switch_age, teacherBean.getAge() + "");
            // Only sex 1 gets the blue badge and the male icon. Every other value, including 0,
            // falls to the pink badge and female icon.
            if (teacherBean.getSex() == 1) {//男
                holder.setBackgroundRes(R.id.switch_sexs, com.brarofen.common.R.drawable.bg_8bd5ff_noline_round15);
                Glide.with(mContext).load(R.drawable.sign_mal2x).into(((ImageView) holder.getView(R.id.switch_sexicon)));
            } else {//女
                holder.setBackgroundRes(R.id.switch_sexs, com.brarofen.common.R.drawable.bg_ff95ac_noline_round15);
                Glide.with(mContext).load(R.drawable.teacher_pic_femal2x).into(((ImageView) holder.getView(R.id.switch_sexicon)));
            }
            GlideTools.loadImageCenterCrop(mContext, teacherBean.getAvatar(), ((ImageView) holder.getView(R.id.avatar)), 1, -1);

            GridView gdvLayoutView = (GridView) holder.getView(R.id.switch_icon);
            List<String> iconList = new ArrayList<>();

            // Copies at most the first two icons: a list of five yields two, and a null or empty
            // list yields an empty grid. Any exception while reading the list is swallowed, which
            // just leaves the grid with whatever was copied.
            try {
                if (teacherBean.getIcons() != null) {
                    if (teacherBean.getIcons() != null && teacherBean.getIcons().size() > 0) {
                        for (int i = 0; i < ((teacherBean.getIcons().size() <= 2) ? teacherBean.getIcons().size() : 2); i++) {
                            iconList.add(teacherBean.getIcons().get(i));
                        }
                    }
                }
            } catch (Exception e) {
            }
            // 空点击监听，拦截该区域的点击
            holder.getView(R.id.lis).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

            // A fresh adapter is built on every bind, so the grid shows only the current row's
            // icons.
            ItemAdapter valuePropAdapter = new ItemAdapter(mContext, iconList);
            gdvLayoutView.setAdapter(valuePropAdapter);
            //聊天室
            if (teacherBean.getCid() == 0) {
                holder.getView(R.id.rl_chatroom).setVisibility(View.GONE);
            } else {
                String channelName = teacherBean.getChatname();
                // Names longer than 7 characters are cut to 7 plus "...": "ABCDEFGHIJ" shows as
                // "ABCDEFG...".
                if (teacherBean.getChatname().length() > 7) {
                    channelName = teacherBean.getChatname().substring(0, 7) + "...";
                }
                holder.setText(R.id.tv_two, channelName);
                holder.getView(R.id.rl_chatroom).setVisibility(View.VISIBLE);
            }
            // The listener is attached even when the entry is hidden. A tap does nothing unless
            // cid is non-zero, the channel is non-empty and the chat-room service resolves. In
            // that case the room is passed as JSON of a JoinInRoomBean built from typeid and
            // channel.
            holder.getView(R.id.rl_chatroom).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (teacherBean.getCid() == 0) {
                        return;
                    }
                    if (TextUtils.isEmpty(teacherBean.getChannel())) {
                        return;
                    }
                    if (ARouterUtil.navigationChatRoomService() == null) {
                        return;
                    }
                    ARouterUtil.navigationChatRoomService().jumpChatRoomActivity(mContext, null, GsonUtil.toJson(new JoinInRoomBean(teacherBean.getTypeid(),teacherBean.getChannel(),0,true)));
                }
            });
        }
    }

    /**
     * Only stores the query. Rows that are already bound keep their old highlighting until they
     * are bound again.
     */
    public void setSearchText(String editString) {
        this.editString = editString;
    }

}
