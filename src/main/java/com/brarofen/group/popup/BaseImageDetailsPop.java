/*
 * Shows an achievement card as a centered popup that scales in and out. It fills either a
 * one-person or a two-person layout from the card bean and lets the user share a snapshot of it.
 * The constructor stores the context and card, then runs initView, which binds the views, wires
 * the share button and loads the images and text. Sharing hides the share button, renders the root
 * view to a bitmap, stamps a QR image near its top-right corner, shows the button again and passes
 * the result to SharedPop.
 */
package com.brarofen.group.popup;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.bitmap.BitmapUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.widget.dialog.SharedPop;
import com.brarofen.group.R;
import com.brarofen.group.bean.AchieveWall2Bean;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

public class BaseImageDetailsPop extends BasePopupWindow {
    private Context mContext;
    /**
     * Card being displayed. When it is null, initView loads nothing and leaves the layout's
     * default visibility, but the share button is still wired.
     */
    private AchieveWall2Bean.AchieveGradeCardsInfo mItemCard;
    private RequestOptions options = new RequestOptions()
            .placeholder(R.color.group_transparent)
            .error(R.color.group_transparent)
            .fallback(R.color.group_transparent)
            .centerInside()
            .priority(Priority.IMMEDIATE)
            .diskCacheStrategy(DiskCacheStrategy.ALL);//缓存全尺寸

    /**
     * The card can only be supplied here, because initView reads mItemCard from inside the
     * constructor and nothing sets it afterwards.
     */
    public BaseImageDetailsPop(Context context, AchieveWall2Bean.AchieveGradeCardsInfo couverBean) {
        super(context);
        mContext = context;
        mItemCard = couverBean;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.group_transparent);
        initView();
        initListener();
        initData();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Grows from 10% to full size around the center over 360 ms. The dismiss animation below
        // mirrors this, shrinking from full size to 10%.
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER.scale(0.1f, 1f).duration(360))
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER.scale(1f, 0.1f).duration(360))
                .toShow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_image_share);
    }


    private void initView() {
        View rootView = findViewById(R.id.rootView);
        View double_group = findViewById(R.id.double_group);
        View single_group = findViewById(R.id.single_group);

        TextView tv_single_name = findViewById(R.id.tv_single_name);
        TextView tv_time = findViewById(R.id.tv_time);

        TextView tv_double_male_title = findViewById(R.id.tv_double_male_title);
        TextView tv_double_female_title = findViewById(R.id.tv_double_female_title);

        TextView tv_double_male_name = findViewById(R.id.tv_double_male_name);
        TextView tv_double_female_name = findViewById(R.id.tv_double_female_name);

        ImageView iv_single_avatar = findViewById(R.id.iv_single_avatar);
        ImageView iv_double_male_avatar = findViewById(R.id.iv_double_male_avatar);
        ImageView iv_double_female_avatar = findViewById(R.id.iv_double_female_avatar);
        ImageView iv_share_bg = findViewById(R.id.iv_share_bg);
        View ll_share_button = findViewById(R.id.ll_share_button);

        // The click passes rootView, so the shared image covers the whole popup content rather
        // than only the clicked button.
        ll_share_button.setOnClickListener(view -> shareAction(rootView, view));

        if (mItemCard != null) {
            GlideTools.loadImageCenterCrop(mContext, mItemCard.share_background_url, iv_share_bg, 2, -1);
            // people_num picks the layout: 1 shows the single group and 2 shows the double group.
            // Any other value only loads the background and leaves both groups as the layout
            // defines them.
            if (mItemCard.people_num == 1) {
                single_group.setVisibility(View.VISIBLE);
                double_group.setVisibility(View.GONE);
                // In the single case the user is picked by user_index rather than position 0, so
                // user_index must be a valid position in user_list.
                AchieveWall2Bean.UserInfo userInfo = mItemCard.user_list.get(mItemCard.user_index);

                GlideTools.loadImageCenterCrop(mContext, userInfo.avatar, iv_single_avatar, 1, R.color.group_transparent);

                tv_single_name.setText(userInfo.name);
                tv_time.setText(mItemCard.date);

                return;
            }

            if (mItemCard.people_num == 2) {
                single_group.setVisibility(View.GONE);
                double_group.setVisibility(View.VISIBLE);

                // The two-person case reads positions 0 and 1 as the male and female slots, so
                // user_list needs at least two entries. Both sides show the same naming title.
                AchieveWall2Bean.UserInfo male = mItemCard.user_list.get(0);
                AchieveWall2Bean.UserInfo female = mItemCard.user_list.get(1);

                GlideTools.loadImageCenterCrop(mContext, male.avatar, iv_double_male_avatar, 1, R.color.group_transparent);
                GlideTools.loadImageCenterCrop(mContext, female.avatar, iv_double_female_avatar, 1, R.color.group_transparent);

                tv_double_male_title.setText(mItemCard.naming);
                tv_double_female_title.setText(mItemCard.naming);

                tv_double_male_name.setText(male.name);
                tv_double_female_name.setText(female.name);

                tv_time.setText(mItemCard.date);
            }
        }
    }

    private void shareAction(View rootView, View button) {
        // The button is hidden before the capture so it does not appear in the shared bitmap, and
        // it is shown again right after.
        button.setVisibility(View.GONE);
        // The QR resource is decoded with sampling aimed at a 60 dp square, the same size used to
        // position it below.
        Bitmap mCodeBmp = BitmapUtil.decodeSampledBitmapFromResource(mContext.getResources(), R.drawable.group_ic_group_share_qr, DimensionUtil.dp2px(60), DimensionUtil.dp2px(60));
        Bitmap bitmap = BitmapUtil.view2Bitmap(rootView);
        // The QR sits 26 dp from the top and 26 dp from the right edge, so x = width − 60 dp − 26
        // dp. For example, with 1 dp = 3 px and a 1080 px wide root, x = 1080 − 180 − 78 = 822 px
        // and y = 78 px.
        bitmap = BitmapUtil.addImageWaterMaker(bitmap, mCodeBmp, rootView.getWidth() - DimensionUtil.dp2px(60) - DimensionUtil.dp2px(26), DimensionUtil.dp2px(26));
        button.setVisibility(View.VISIBLE);
        new SharedPop.Builder(mContext).setBitmap(bitmap).show();
    }

    private void initListener() {

    }

    private void initData() {

    }

    private void addEmotionCollect() {

    }
}
