/*
 * Fills one row type of a followed-rooms list, entries whose tag is 5, with a room card: cover,
 * title marker, names, host, head count, optional game icon and one coloured tag chip. The adapter
 * picks this delegate through isForViewType and calls convert on each bind of a recycled holder.
 * The live container's view tag keeps the room cid between binds, so convert clears that container
 * only when a reused row now shows a different room.
 */
package com.brarofen.yuewan.multiitem.roomattent;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.ColorUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.commonlist.entity.AppNewListBean;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.entity.AppNewAttentListBean;

public class LiveingPlayerMutiItem implements ItemViewDelegate<AppNewAttentListBean> {

    private Context mContext;

    /**
     * Palette cycled by list position: a row at position 4 uses index 4 % 3 = 1 for both the chip
     * border and its text colour, so neighbouring rows differ.
     */
    private String[] colors = {"#7A7DFC","#27B5FE","#FF6691"};

    public LiveingPlayerMutiItem(Context context) {
        this.mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_home_room_list_liveing_player;
    }

    @Override
    public boolean isForViewType(AppNewAttentListBean item, int position) {
        return item.getTag() == 5;
    }

    @Override
    public void convert(ViewHolder holder, AppNewAttentListBean appNewAttentListBean,final int position) {

        holder.getView(R.id.shadow_layout).setTag(position);

        // A recycled row may still hold child views from the room bound last time; they are
        // removed only when the saved cid differs from the current one and kept when the same room
        // is bound again. The String cast relies on the tag being set by string concatenation
        // further down.
        if (holder.getView(R.id.fl_live_container).getTag() != null && appNewAttentListBean.getDataBean() != null && !((String)holder.getView(R.id.fl_live_container).getTag()).equals(appNewAttentListBean.getDataBean().getCid())) {
            ((ViewGroup)holder.getView(R.id.fl_live_container)).removeAllViews();
        }
        // With no data bean nothing below runs, so every view keeps what the previous bind put
        // there.
        if(appNewAttentListBean.getDataBean() != null) {
            AppNewListBean.DataBean bean = appNewAttentListBean.getDataBean();
            GlideTools.loadImageCenterCrop(
                    mContext,
                    appNewAttentListBean.getDataBean().getImg(),
                    holder.getView(R.id.riv_item_header), 0, 0
            );

            // When the title is empty neither marker view changes visibility; otherwise exactly
            // one is shown, chosen by whether the first character is the bracket 【.
            if(!TextUtils.isEmpty(appNewAttentListBean.getDataBean().getTitle())) {
                String strFuhao = appNewAttentListBean.getDataBean().getTitle().substring(0,1);
                holder.setVisible(R.id.view_has_fuhao,strFuhao.equals("【"));
                holder.setVisible(R.id.view_no_fuhao,!strFuhao.equals("【"));
            }

            holder.setText(
                    R.id.tv_room_name,
                    TextUtils.isEmpty(appNewAttentListBean.getDataBean().getTitle_simple()) ? "聊天室房间" : appNewAttentListBean.getDataBean().getTitle_simple()
            );

            if (!TextUtils.isEmpty(appNewAttentListBean.getDataBean().getTitle_naming())) {
                holder.setText(R.id.tv_program,bean.getTitle_naming());
            } else {
                holder.setText(R.id.tv_program, "");
            }

            // An empty host both hides the animated icon and swaps the host line for a fixed
            // placeholder; otherwise the name gets a fixed prefix.
            holder.setVisible(
                    R.id.iv_gif_room,
                    !TextUtils.isEmpty(appNewAttentListBean.getDataBean().getHost())
            );

            holder.setText(
                    R.id.tv_room_host_name,
                    TextUtils.isEmpty(appNewAttentListBean.getDataBean().getHost()) ? "暂无主持" : "[主持] " + appNewAttentListBean.getDataBean().getHost()
            );

            holder.setText(
                    R.id.tv_num_persons,
                    appNewAttentListBean.getDataBean().getNum() + ""
            );

            // The icon is loaded only when a URL exists; in the empty case its card is hidden, so
            // a stale image in it is not seen.
            if (!TextUtils.isEmpty(appNewAttentListBean.getDataBean().getGameicon())) {
                GlideTools.loadImageCenterCrop(
                        mContext,
                        appNewAttentListBean.getDataBean().getGameicon(),
                        holder.getView(R.id.iv_game_icon),0,-1
                );
            }
            holder.setVisible(
                    R.id.cv_game_icon,
                    !(TextUtils.isEmpty(appNewAttentListBean.getDataBean().getGameicon()))
            );

            // Saved for the cid comparison at the start of the next bind; concatenation makes it a
            // String, which that comparison's cast needs.
            holder.getView(R.id.fl_live_container).setTag(appNewAttentListBean.getDataBean().getCid()+"");

            //标签展示
            LinearLayout ll_tags = (LinearLayout)holder.getView(R.id.ll_tags);

            // Cleared first so repeated binds of a recycled row do not stack chips; at most one
            // chip is added, holding the whole tags string.
            ll_tags.removeAllViews();
            if (!TextUtils.isEmpty(appNewAttentListBean.getDataBean().getTags())) {
                ll_tags.setVisibility(View.VISIBLE);
                TextView textView =new TextView(mContext);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,12);
                LinearLayout.LayoutParams panentParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                panentParams.setMargins(0,0,0,0);
                textView.setLayoutParams(panentParams);
                textView.setPadding(DimensionUtil.dp2px(6),DimensionUtil.dp2px(2.5f),DimensionUtil.dp2px(6),DimensionUtil.dp2px(2.5f));
                textView.setText(appNewAttentListBean.getDataBean().getTags());

                // mutate() gives this drawable its own state, so setting the stroke does not alter
                // other drawables loaded from the same resource; the cast assumes a shape
                // drawable.
                GradientDrawable solidDrawable = (GradientDrawable) ResUtil.getDrawable(com.brarofen.common.R.drawable.bg_ffffff_line1_8889a0_round3).mutate();
                solidDrawable.setStroke(DimensionUtil.dp2px(1), ColorUtils.parseColor(colors[position%3]));
                textView.setBackground(solidDrawable);
                textView.setTextColor(ColorUtils.parseColor(colors[position%3]));
                textView.setGravity(Gravity.CENTER_VERTICAL);
                ll_tags.addView(textView);
            } else {
                ll_tags.setVisibility(View.GONE);
            }
        }
    }
}
