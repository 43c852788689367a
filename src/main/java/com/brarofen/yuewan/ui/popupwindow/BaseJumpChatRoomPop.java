/*
 * Shows a centered, scale-animated popup with a recommended room image. Tapping the image closes
 * the popup, opens the chat room through the router service and logs a click, while the close area
 * only dismisses. The constructor wires views, then listeners, then data, because initData sizes
 * the found image view from the bean's width and height before Glide loads its icon. A null bean
 * makes the popup dismiss itself during construction.
 */
package com.brarofen.yuewan.ui.popupwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.brarofen.android.R;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.common.bean.JoinInRoomBean;
import com.brarofen.common.router.ARouterUtil;
import com.brarofen.common.utils.statistics.AppStatisticsHelp;
import com.brarofen.yuewan.entity.HomeTipsBean;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

//首页推荐房间弹窗
public class BaseJumpChatRoomPop extends BasePopupWindow implements View.OnClickListener {
    private ImageView iv_imageview;
    private RelativeLayout rl_close_pop;
    private HomeTipsBean.DataBean.ChatsBean homeChatPopBean;
    private Context mContext;
    /**
     * Shared Glide options: a transparent placeholder, error and fallback so a slow, failed or
     * null URL shows nothing, plus fit-center scaling, immediate priority and full disk caching.
     */
    private RequestOptions options = new RequestOptions().
            placeholder(R.color.base_transparent).
            error(R.color.base_transparent).
            fallback(R.color.base_transparent).
            fitCenter().
            priority(Priority.IMMEDIATE).
            diskCacheStrategy(DiskCacheStrategy.ALL);

    public BaseJumpChatRoomPop(Context context, HomeTipsBean.DataBean.ChatsBean bean) {
        super(context);
        mContext = context;
        homeChatPopBean = bean;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.base_30black);
        setOutSideDismiss(true);
        initView();
        initListener();
        initData();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Grows from 10% to full size around the center over 360 ms; the dismiss animation runs
        // the same scale in reverse.
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER.scale(0.1f, 1.0f).duration(360)).toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER.scale(1.0f, 0.1f).duration(360)).toShow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(com.brarofen.yuewan.R.layout.pop_jump_chatroom);
    }

    public void initView() {
        iv_imageview = findViewById(com.brarofen.yuewan.R.id.iv_imageview);
        rl_close_pop = findViewById(com.brarofen.yuewan.R.id.rl_close_pop);
    }

    private void initListener() {
        rl_close_pop.setOnClickListener(this);
        iv_imageview.setOnClickListener(this);
    }

    private void initData() {
        int width = DimensionUtil.screenWidth();
        int height = DimensionUtil.screenHeight();
        if (homeChatPopBean != null && homeChatPopBean != null) {

            // Chooses the image box size from the screen shape. Landscape or square screens, and
            // portrait screens at least 0.75 as wide as tall, get half the screen width; narrower
            // portrait screens get the screen width less 100dp. A 1536x2048 screen gives exactly
            // 0.75, so the box is 768 wide.
            if (width < height) {
                if ((float) width / (float) height >= 0.75) {
                    //设置固弹窗占位为屏幕宽度一半
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv_imageview.getLayoutParams();
                    params.width = width / 2;
                    // The height keeps the bean's aspect ratio: with a box width of 768 and a
                    // 600x800 image, 768 * 800 / 600 = 1024.
                    params.height = (int) (params.width * homeChatPopBean.getHeight() * 1.0 / homeChatPopBean.getWidth());
                    iv_imageview.setLayoutParams(params);
                } else {
                    //设置固弹窗占位图
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv_imageview.getLayoutParams();
                    params.height = (width - DimensionUtil.dp2px(100));
                    // Only the height is set in this branch, so the width comes from the layout
                    // XML; the height is the screen width minus 100dp, scaled by the bean's
                    // height/width ratio.
                    params.height = (int) ((width - DimensionUtil.dp2px(100)) * homeChatPopBean.getHeight() * 1.0 / homeChatPopBean.getWidth());
                    iv_imageview.setLayoutParams(params);
                }
            } else {
                //设置固弹窗占位图
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv_imageview.getLayoutParams();
                params.width = width / 2;
                params.height = (int) (params.width * homeChatPopBean.getHeight() * 1.0 / homeChatPopBean.getWidth());
                iv_imageview.setLayoutParams(params);
            }

            GlideTools.glideLoadeCrossFade300(mContext, homeChatPopBean.getIcon(), iv_imageview, options);
        } else {
            // With a null bean there is nothing to show, so the popup closes itself.
            dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.brarofen.yuewan.R.id.rl_close_pop) {
            //关闭弹窗
            dismiss();
        } else if (id == com.brarofen.yuewan.R.id.iv_imageview) {
            //跳转房间
            dismiss();
            // Dismiss runs first. The jump happens only when the router returns a chat room
            // service, and the room request is passed as JSON built from the bean's type id and
            // channel name.
            if (ARouterUtil.navigationChatRoomService() != null) {
                JoinInRoomBean request = new JoinInRoomBean(homeChatPopBean.getTypeid(), homeChatPopBean.getChannel_name(), 0, true);
                ARouterUtil.navigationChatRoomService().jumpChatRoomActivity(mContext, null, GsonUtil.toJson(request));
            }

            //统计跳转聊天室 和点击图片
            if (homeChatPopBean.getIs_new() == 0) {
                // Click statistics are split by the bean's is_new flag: 0 logs the regular popup
                // event, and any other value logs the new-popup event.
                AppStatisticsHelp.statisticsEven("App_Order_PopupClk", "_ACT,1");
            } else {
                AppStatisticsHelp.statisticsEven("App_Order_NewPopupClk", "_ACT,1");
            }
        }
    }
}
