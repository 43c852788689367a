/*
 * Binds ordinary teacher list entries, those whose muteType is not 2, into a card with avatar,
 * name, a sex-and-age badge, tag chips, a hot count and a click that opens a one-to-one chat.
 * convert fills the views of a recycled holder on each bind and rebuilds the tag row through
 * addTeacherTags, which gets a fresh background from createGradientDrawable for each chip. Entries
 * with muteType 2 go to the roomteacher TitalMutiItem instead.
 */
package com.brarofen.yuewan.multiitem.roomteacher;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundViewDelegate;
import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.NoDoubleClickListener;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.ColorUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.common.router.ARouterUtil;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.entity.HomeTeacherListBean;

public class TeacherMutiItem
        implements ItemViewDelegate<HomeTeacherListBean.HomeTeacherBean> {


    private Context context;
    public TeacherMutiItem(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_home_teacher_list;
    }

    @Override
    public boolean isForViewType(HomeTeacherListBean.HomeTeacherBean item, int position) {
        // Exact complement of the title delegate's test, so every bean matches one of the two
        // delegates and never both.
        return item.getMuteType() != 2;
    }

    @Override
    public void convert(ViewHolder holder, HomeTeacherListBean.HomeTeacherBean homeTeacherBean, int position) {
        GlideTools.loadImageCenterCrop(
                context,
                homeTeacherBean.getAvatar(),
                holder.getView(R.id.riv_item_header), 0, 0
        );

        holder.setText(R.id.tv_teacher_name, homeTeacherBean.getNickname());

        // Sex 1 selects the boy icon and its colours here and below; any other value, including
        // unknown ones, gets the girl variants.
        holder.setImageDrawable(R.id.iv_item_user_sex, homeTeacherBean.getSex() == 1 ? ResUtil.getDrawable(com.brarofen.common.R.drawable.user_boy_white1) : ResUtil.getDrawable(com.brarofen.common.R.drawable.user_girl_white1));

        holder.setText(R.id.tv_item_user_age, homeTeacherBean.getAge() + "");
        RoundLinearLayout ll_sex = holder.getView(R.id.ll_sex);
        RoundViewDelegate roundViewDelegate = ll_sex.getDelegate();
        if (homeTeacherBean.getSex() == 1) {
            roundViewDelegate.setBackgroundColor(ResUtil.getColor(com.brarofen.common.R.color.color_27B5FE));
        } else {
            roundViewDelegate.setBackgroundColor(ResUtil.getColor(com.brarofen.common.R.color.color_FF94AB));
        }
        holder.setBackgroundRes(R.id.ll_sex, homeTeacherBean.getSex() == 1 ? com.brarofen.common.R.drawable.bg_3327b5fe_noline_round10 : com.brarofen.common.R.drawable.bg_33ff6691_noline_round10);
        // Age 0 or below hides the whole badge, sex icon included, not only the age text.
        if (homeTeacherBean.getAge() > 0) {
            ll_sex.setVisibility(View.VISIBLE);
        } else {
            ll_sex.setVisibility(View.GONE);
        }

        //标签展示
        LinearLayout ll_tags = (LinearLayout)holder.getView(R.id.ll_tags);

        ll_tags.removeAllViews();
        // Min tags are added first as filled chips (type 0), then tags as outlined chips (type 1),
        // so filled chips lead the row; a null list simply adds none.
        if(homeTeacherBean.getMin_tags() != null){
            for(int i = 0;i < homeTeacherBean.getMin_tags().size(); i++){
                addTeacherTags(
                        homeTeacherBean.getMin_tags().get(i).getName(),
                        homeTeacherBean.getMin_tags().get(i).getColor(),
                        (LinearLayout) holder.getView(R.id.ll_tags),
                        0
                );
            }
        }

        if(homeTeacherBean.getTags() != null){
            for(int i = 0;i < homeTeacherBean.getTags().size(); i++){
                addTeacherTags(homeTeacherBean.getTags().get(i).getName(),homeTeacherBean.getTags().get(i).getColor(),
                        (LinearLayout) holder.getView(R.id.ll_tags),
                        1
                );
            }
        }

        // An empty hot value shows 0 instead of a blank.
        holder.setText(R.id.tv_hot_num, TextUtils.isEmpty(homeTeacherBean.getHot()) ? "0" : homeTeacherBean.getHot());

        holder.setOnClickListener(R.id.rl_content, new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The router lookup runs twice; when it yields null the click does nothing. The
                // uid is turned into a String for the chat call.
                if(ARouterUtil.navigationImService() != null) {
                    ARouterUtil.navigationImService().startP2PMessageActivity(false,homeTeacherBean.getUid() + "");
                }
            }
        });
    }

    /**
     * Builds one chip and appends it: type 0 gives a filled background in the given colour with a
     * fixed text colour, any other type an outlined chip whose text takes the given colour. The
     * 5dp right margin spaces chips, and single-line keeps long names from wrapping.
     */
    private void addTeacherTags(String tagName,String color,LinearLayout ll_tags,int type) {
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        LinearLayout.LayoutParams panentParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        panentParams.setMargins(0, 0, DimensionUtil.dp2px(5.0f), 0);
        textView.setLayoutParams(panentParams);
        textView.setPadding(DimensionUtil.dp2px(5.5f), DimensionUtil.dp2px(2.5f), DimensionUtil.dp2px(5.0f), DimensionUtil.dp2px(2.5f));
        textView.setText(tagName);
        textView.setSingleLine();
        textView.setBackground(createGradientDrawable(color,type));
        if(type == 0) {
            textView.setTextColor(Color.parseColor("#8889A0"));
        } else {
            textView.setTextColor(ColorUtils.parseColor(color));
        }
        ll_tags.addView(textView);
    }

    /**
     * A new drawable per chip, so chips never share state; type 0 fills with the colour, other
     * types fill transparent with a 1dp stroke, all with 3dp corners.
     */
    private GradientDrawable createGradientDrawable(String color, int type){
        GradientDrawable solidDrawable = new GradientDrawable();
        if (type == 0) {
            solidDrawable.setColor(ColorUtils.parseColor(color));
        } else {
            solidDrawable.setColor(Color.TRANSPARENT);
            solidDrawable.setStroke(DimensionUtil.dp2px(1),ColorUtils.parseColor(color));
        }
        solidDrawable.setCornerRadius(DimensionUtil.dp2px(3));
        solidDrawable.setShape(GradientDrawable.RECTANGLE);
        return solidDrawable;
    }
}
