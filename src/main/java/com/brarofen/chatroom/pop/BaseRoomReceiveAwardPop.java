/*
 * Shows a centred pop-up with an award image loaded from a URL; it scales in and out from the
 * centre over 360 ms and closes when the user taps outside it. The constructor stores both URLs,
 * sets gravity and background, and then runs initView, initListener and initData in that order.
 * The last two dereference the views that initView looks up, so that order matters. Tapping the
 * view with id rl_close_pop opens webUrl in a web page and dismisses the pop-up, but only when
 * webUrl is non-empty.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.componentservice.ARouterUtil;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

public class BaseRoomReceiveAwardPop extends BasePopupWindow implements View.OnClickListener{
    private Context mContext;
    private  String imageUrl;
    private  String webUrl;
    private ImageView iv_imageview;
    private RelativeLayout rl_close_pop;

    /**
     * Glide options shared by every load. Placeholder, error and fallback all use the transparent
     * room colour, so nothing visible appears while loading or after a failed or null URL. The
     * image is fitted centred, loaded at immediate priority, and cached on disk in both original
     * and transformed form.
     */
    private RequestOptions options = new RequestOptions()
            .placeholder(R.color.room_transparent)
            .error(R.color.room_transparent)
            .fallback(R.color.room_transparent)
            .fitCenter()
            .priority(Priority.IMMEDIATE)
            .diskCacheStrategy(DiskCacheStrategy.ALL);

    public BaseRoomReceiveAwardPop(Context context, String imageUrl, String webUrl) {
        super(context);
        mContext = context;
        this.imageUrl = imageUrl;
        this.webUrl = webUrl;
        setPopupGravity(Gravity.CENTER);
        setBackground(com.brarofen.android.R.color.base_transparent);
        setOutSideDismiss(true);

        initView();
        initListener();
        initData();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation()
                .withScale(
                        ScaleConfig.CENTER
                                .scale(0.1F, 1F)
                                .duration(360)
                )
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withScale(
                        ScaleConfig.CENTER
                                .scale(1F, 0.1F)
                                .duration(360)
                )
                .toShow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_room_receive_award);
    }

    public void initView(){
        iv_imageview = findViewById(R.id.iv_imageview);
        rl_close_pop = findViewById(R.id.rl_close_pop);
    }

    private void initListener(){
        rl_close_pop.setOnClickListener(this);
        iv_imageview.setOnClickListener(this);
    }

    private void initData(){
        int windowMaxWidth = DimensionUtil.screenWidth();
        int windowMaxHegith = DimensionUtil.screenHeight();
        // A portrait screen narrower than 3:4 keeps the width from the layout. For example,
        // 1080x2340 gives 0.46 < 0.75, so nothing changes. Any other screen caps the image at half
        // the screen width: 1536x2048 gives exactly 0.75, so the width becomes 768, and a
        // 2340x1080 landscape screen gives 1170.
        if (windowMaxWidth < windowMaxHegith && (float) windowMaxWidth / windowMaxHegith < 0.75) {

        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_imageview.getLayoutParams();
            // Integer division, so an odd screen width rounds down.
            layoutParams.width = windowMaxWidth / 2;
            iv_imageview.setLayoutParams(layoutParams);
        }

        // Runs after the width is adjusted, so the image is fitted into the final bounds.
        GlideTools.glideLoadeCrossFade300(mContext, imageUrl, iv_imageview, options);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_close_pop) {
            // With a null or empty webUrl the tap is ignored and the pop-up stays open.
            if (TextUtils.isEmpty(webUrl)){
                return;
            }
            ARouterUtil.startWebActivity(mContext,webUrl);
            dismiss();
        } else if (v.getId() == R.id.iv_imageview) {

        }
    }
}
