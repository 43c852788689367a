/*
 * Centred popup offering up to two renewal choices for one item described by a
 * ZuoQiListBean.DataListBean. The constructor stores the item, title and callback, then binds
 * views, attaches listeners and fills them from the item. The item icon plays as an SVGA animation
 * or loads through Glide, depending on the icon URL's ending. Each visible button shows one
 * renewMoneys entry. Tapping a button dismisses the popup and reports the item with that entry's
 * index, 0 or 1.
 */
package com.brarofen.usercenter.mine.popwindow;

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

public class BaseXuFeiZuoQiPop extends BasePopupWindow implements View.OnClickListener {
    private Context context;
    private ZuoQiListBean.DataListBean dataBean;
    private TextView tv_tital;
    private ImageView iv_zuoqi;
    private SVGAImageView zuoji_svga;
    private TextView tv_toast_one;
    private TextView tv_toast_two;
    private TextView tv_one;
    private TextView tv_two;
    /**
     * Gets the item plus the index of the renewal entry whose button was tapped.
     */
    private ClickXuFei clickXuFei;
    private String titleName;

    public interface ClickXuFei {
        void clickXuFei(ZuoQiListBean.DataListBean dataListBean, int index);
    }

    /**
     * A white colour covers loading, load failure and a null URL alike. DiskCacheStrategy.ALL
     * caches both the source and the transformed image.
     */
    private RequestOptions options = new RequestOptions()
            .placeholder(R.color.base_white)
            .error(R.color.base_white)
            .fallback(R.color.base_white)
            .centerInside()
            .priority(Priority.IMMEDIATE)
            .diskCacheStrategy(DiskCacheStrategy.ALL);


    /**
     * dataBean must be non-null with a non-null icon, since initData calls getIcon().endsWith
     * without a check.
     */
    public BaseXuFeiZuoQiPop(Context context, ZuoQiListBean.DataListBean dataBean, ClickXuFei clickXuFei, String titleName) {
        super(context);
        this.context = context;
        this.dataBean = dataBean;
        this.clickXuFei = clickXuFei;
        this.titleName = titleName;
        setPopupGravity(Gravity.CENTER);
        setBackground(com.brarofen.usercenter.R.color.uc_color_b3000000);
        // initData reads the fields set just above and writes into views bound by initPopView, so
        // these three calls must stay after the assignments and in this order.
        initPopView();
        initListener();
        initData();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Grows from 10% to full size around the centre over 360 ms; the dismiss animation runs
        // the same scale in reverse.
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER.scale(0.1f, 1).duration(360l)).toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER.scale(1, 0.1f).duration(360l)).toShow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(com.brarofen.usercenter.R.layout.uc_pop_xufei_zuoqi);
    }

    @Override
    public void onClick(View view) {
        // Both branches dismiss first and then report; the index matches the position in
        // getRenewMoneys() used for that button's text.
        if (view.getId() == com.brarofen.usercenter.R.id.tv_one) {
            dismiss();
            clickXuFei.clickXuFei(dataBean, 0);
        } else if (view.getId() == com.brarofen.usercenter.R.id.tv_two) {
            dismiss();
            clickXuFei.clickXuFei(dataBean, 1);
        }
    }

    private void initPopView() {
        tv_tital = findViewById(com.brarofen.usercenter.R.id.tv_tital);
        iv_zuoqi = findViewById(com.brarofen.usercenter.R.id.iv_zuoqi);
        zuoji_svga = findViewById(com.brarofen.usercenter.R.id.zuoji_svga);
        tv_toast_one = findViewById(com.brarofen.usercenter.R.id.tv_toast_one);
        tv_toast_two = findViewById(com.brarofen.usercenter.R.id.tv_toast_two);
        tv_one = findViewById(com.brarofen.usercenter.R.id.tv_one);
        tv_two = findViewById(com.brarofen.usercenter.R.id.tv_two);
    }

    private void initListener() {
        tv_one.setOnClickListener(this);
        tv_two.setOnClickListener(this);
    }

    private void initData() {
        tv_tital.setText(titleName + "续费");
        // Only an all-lowercase or all-uppercase "svga" ending picks the animation player; a mixed
        // case such as "Svga" falls through to Glide. The check has no dot, so any URL ending in
        // those letters matches.
        if (dataBean.getIcon().endsWith("svga") || dataBean.getIcon().endsWith("SVGA")) {
            iv_zuoqi.setVisibility(View.GONE);
            zuoji_svga.setVisibility(View.VISIBLE);
            SvgnImageUtils.getInstance().loadSvgnNet(SVGAParser.Companion.shareParser(), zuoji_svga, dataBean.getIcon());
        } else {
            iv_zuoqi.setVisibility(View.VISIBLE);
            zuoji_svga.setVisibility(View.GONE);
            GlideTools.glideLoadeCrossFade300(context, dataBean.getIcon(), iv_zuoqi, options);
        }
        // Null and empty intros both hide the first hint line.
        if (TextUtils.isEmpty(dataBean.getIntro())) {
            tv_toast_one.setVisibility(View.GONE);
        } else {
            tv_toast_one.setText(dataBean.getIntro());
            tv_toast_one.setVisibility(View.VISIBLE);
        }
        // A timeout of 1 shows the expired text. Any other value formats the remaining time from
        // etime through TimeUtils.
        if (dataBean.getTimeout() == 1) {
            tv_toast_two.setText("剩余时间：已失效");
        } else {
            tv_toast_two.setText("剩余时间：" + TimeUtils.geDressUptDistanceTime(dataBean.getEtime()));
        }

        // The button text joins diamond, unit, a slash and name. For example, diamond 30, unit U
        // and name N give "30U/N". A null or empty list hides the button.
        if (dataBean.getRenewMoneys() == null || dataBean.getRenewMoneys().size() <= 0) {
            tv_one.setVisibility(View.GONE);
        } else {
            tv_one.setText(dataBean.getRenewMoneys().get(0).getDiamond() + dataBean.getRenewMoneys().get(0).getUnit() + "/" + dataBean.getRenewMoneys().get(0).getName());
            tv_one.setVisibility(View.VISIBLE);
        }

        // The second button needs at least two entries; entries past index 1 are never shown.
        if (dataBean.getRenewMoneys() == null || dataBean.getRenewMoneys().size() <= 1) {
            tv_two.setVisibility(View.GONE);
        } else {
            tv_two.setText(dataBean.getRenewMoneys().get(1).getDiamond() + dataBean.getRenewMoneys().get(1).getUnit() + "/" + dataBean.getRenewMoneys().get(1).getName());
            tv_two.setVisibility(View.VISIBLE);
        }
    }
}
