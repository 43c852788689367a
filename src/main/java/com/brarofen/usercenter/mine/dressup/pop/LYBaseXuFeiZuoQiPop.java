/*
 * Shows a centred renewal popup for one list item. The constructor stores the item, the callback
 * and the title, then finds the views, wires the clicks and fills the content, in that order. The
 * icon shows as an SVGA animation or as a Glide-loaded image, chosen by its file suffix. The first
 * two entries of the item's renew-price list become up to two option buttons. Tapping an option
 * dismisses the popup and reports the item with index 0 or 1 to ClickXuFei, while the close icon
 * only dismisses.
 */
package com.brarofen.usercenter.mine.dressup.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.brarofen.android.R;
import com.brarofen.android.uitl.TimeUtils;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.usercenter.mine.entity.ZuoQiListBean;
import com.brarofen.usercenter.util.SvgnImageUtils;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

/**
 * 座骑续费
 */
public class LYBaseXuFeiZuoQiPop extends BasePopupWindow implements View.OnClickListener {
    private TextView tv_tital, tv_toast_one, tv_toast_two, tv_one, tv_two;
    private ImageView iv_zuoqi, ivClose;
    private SVGAImageView zuoji_svga;
    private ZuoQiListBean.DataListBean dataBean;
    private Context context;
    /**
     * While loading, on error and for a null URL a white colour shows. The image is scaled to fit
     * inside without cropping, requested at top priority, and cached on disk in both source and
     * transformed form.
     */
    private RequestOptions options = new RequestOptions()
            .placeholder(R.color.base_white)
            .error(R.color.base_white)
            .fallback(R.color.base_white)
            .centerInside()
            .priority(Priority.IMMEDIATE)
            .diskCacheStrategy(DiskCacheStrategy.ALL);
    private ClickXuFei clickXuFei;
    private String titleName;

    public LYBaseXuFeiZuoQiPop(Context context, ZuoQiListBean.DataListBean dataBean, ClickXuFei clickXuFei, String titleName) {
        super(context);
        this.context = context;
        this.dataBean = dataBean;
        this.clickXuFei = clickXuFei;
        this.titleName = titleName;

        setPopupGravity(Gravity.CENTER);
        setBackground(com.brarofen.usercenter.R.color.uc_color_b3000000);
        // initPopView must run first, because initListener and initData both use the views it
        // finds; without it they would hit null fields.
        initPopView();
        initListener();
        initData();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Scales from 10% to full size around the centre over 360 ms.
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER.scale(0.1f, 1).duration(360)).toShow();

    }

    @Override
    protected Animation onCreateDismissAnimation() {
        // Scales from full size down to 10% around the centre over 360 ms.
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER.scale(1f, 0.1f).duration(360)).toShow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(com.brarofen.usercenter.R.layout.uc_ly_pop_xufei_zuoqi);
    }


    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // The index passed back matches the renew-price entry that filled the button in initData:
        // tv_one uses entry 0 and tv_two uses entry 1. The popup is dismissed before the callback
        // runs.
        if (viewId == com.brarofen.usercenter.R.id.tv_one) {
            dismiss();
            clickXuFei.clickXuFei(dataBean, 0);
        } else if (viewId == com.brarofen.usercenter.R.id.tv_two) {
            dismiss();
            clickXuFei.clickXuFei(dataBean, 1);

        } else if (viewId == com.brarofen.usercenter.R.id.ivClose) {
            dismiss();
        }
    }

    /**
     * 初始化界面
     */
    private void initPopView() {
        tv_tital = findViewById(com.brarofen.usercenter.R.id.tv_tital);
        iv_zuoqi = findViewById(com.brarofen.usercenter.R.id.iv_zuoqi);
        zuoji_svga = findViewById(com.brarofen.usercenter.R.id.zuoji_svga);
        tv_toast_one = findViewById(com.brarofen.usercenter.R.id.tv_toast_one);
        tv_toast_two = findViewById(com.brarofen.usercenter.R.id.tv_toast_two);
        ivClose = findViewById(com.brarofen.usercenter.R.id.ivClose);
        tv_one = findViewById(com.brarofen.usercenter.R.id.tv_one);
        tv_two = findViewById(com.brarofen.usercenter.R.id.tv_two);
    }

    private void initListener() {
        tv_one.setOnClickListener(this);
        tv_two.setOnClickListener(this);
        ivClose.setOnClickListener(this);
    }

    private void initData() {
        // The title shown is the given name with a fixed suffix appended; a null titleName shows
        // as the text "null" followed by the suffix.
        tv_tital.setText(titleName + "续费");
        // Only an all-lower or all-upper "svga" ending picks the animation, so a mixed-case ending
        // such as "Svga" goes to Glide. getIcon must not return null here.
        if (dataBean.getIcon().endsWith("svga") || dataBean.getIcon().endsWith("SVGA")) {
            iv_zuoqi.setVisibility(View.GONE);
            zuoji_svga.setVisibility(View.VISIBLE);
            SvgnImageUtils.getInstance().loadSvgnNet(SVGAParser.Companion.shareParser(), zuoji_svga, dataBean.getIcon());
        } else {
            iv_zuoqi.setVisibility(View.VISIBLE);
            zuoji_svga.setVisibility(View.GONE);
            GlideTools.glideLoadeCrossFade300(context, dataBean.getIcon(), iv_zuoqi, options);
        }
        // The intro line is hidden when the intro is null or empty, and shown with its text
        // otherwise.
        if (TextUtils.isEmpty(dataBean.getIntro())) {
            tv_toast_one.setVisibility(View.GONE);
        } else {
            tv_toast_one.setText(dataBean.getIntro());
            tv_toast_one.setVisibility(View.VISIBLE);
        }
        // A timeout value of 1 shows a fixed expired text. Any other value shows the remaining
        // time, which TimeUtils computes from getEtime.
        if (dataBean.getTimeout()==1){
            tv_toast_two.setText("剩余时间：已失效");
        }else {
            tv_toast_two.setText("剩余时间："+TimeUtils.geDressUptDistanceTime(dataBean.getEtime()));
        }
        // The label is diamond, unit, "/" and name joined as strings. For example, diamond 100,
        // unit "D" and name "7d" give "100D/7d". A null or empty list hides the button.
        if (dataBean.getRenewMoneys() != null && dataBean.getRenewMoneys().size() > 0) {
            tv_one.setText(dataBean.getRenewMoneys().get(0).getDiamond() + dataBean.getRenewMoneys().get(0).getUnit() + "/" + dataBean.getRenewMoneys().get(0).getName());
            tv_one.setVisibility(View.VISIBLE);
        } else {
            tv_one.setVisibility(View.GONE);
        }
        // The second button needs at least two entries. Entries past the second are never shown.
        if (dataBean.getRenewMoneys() != null && dataBean.getRenewMoneys().size() > 1) {
            tv_two.setText(dataBean.getRenewMoneys().get(1).getDiamond() + dataBean.getRenewMoneys().get(1).getUnit() + "/" + dataBean.getRenewMoneys().get(1).getName());
            tv_two.setVisibility(View.VISIBLE);
        } else {
            tv_two.setVisibility(View.GONE);
        }


    }

    /**
     * position is 0 when the first price button was tapped and 1 for the second.
     */
    public interface ClickXuFei {
        void clickXuFei(ZuoQiListBean.DataListBean dataBean, int position);
    }
}
