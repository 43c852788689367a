/*
 * Shows a dialog containing one image taken from a chat-room entry, sized from the screen shape
 * and the entry's width-to-height ratio. Tapping the close area just dismisses the dialog. Tapping
 * the image dismisses it, opens the chat room through the router service when one is available,
 * and records one of two statistics events depending on whether the entry is marked new. A null
 * entry makes initData dismiss the dialog without loading anything.
 */
package com.brarofen.yuewan.ui.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.brarofen.android.R;
import com.brarofen.android.basedialogfragment.basedialog.TWBaseDialogFragment;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.common.bean.JoinInRoomBean;
import com.brarofen.common.router.ARouterUtil;
import com.brarofen.common.utils.statistics.AppStatisticsHelp;
import com.brarofen.yuewan.entity.HomeTipsBean;

public class BaseJumpChatRoomDialogFragment extends TWBaseDialogFragment implements View.OnClickListener {

    private ImageView iv_imageview;
    private RelativeLayout rl_close_pop;

    /**
     * Transparent placeholder, error and fallback images keep the area blank while loading and on
     * failure; fitCenter keeps the image's proportions inside the view.
     */
    private RequestOptions options = new RequestOptions()
            .placeholder(R.color.base_transparent)
            .error(R.color.base_transparent)
            .fallback(R.color.base_transparent)
            .fitCenter()
            .priority(Priority.IMMEDIATE)
            .diskCacheStrategy(DiskCacheStrategy.ALL);
    private HomeTipsBean.DataBean.ChatsBean homeChatPopBean;

    public BaseJumpChatRoomDialogFragment(Context context, HomeTipsBean.DataBean.ChatsBean homeChatPopBean) {
        super(context);
        this.homeChatPopBean = homeChatPopBean;
    }


    @Override
    protected int getLayoutRes() {
        return com.brarofen.yuewan.R.layout.dialog_universal_pic;
    }


    @Override
    protected int getDialogWidth() {
        // The dialog is the full screen width less 100 dp, so 50 dp are left on each side when it
        // is centered.
        return DimensionUtil.screenWidth() - DimensionUtil.dp2px(100);
    }


    @Override
    protected void initView(View view) {

        iv_imageview = view.findViewById(com.brarofen.yuewan.R.id.iv_imageview);
        rl_close_pop = view.findViewById(com.brarofen.yuewan.R.id.rl_close_pop);
    }

    @Override
    protected void initListener() {

        rl_close_pop.setOnClickListener(this);
        iv_imageview.setOnClickListener(this);
    }


    @Override
    protected void initData() {

        int width = DimensionUtil.screenWidth();
        int height = DimensionUtil.screenHeight();

        if (homeChatPopBean == null || homeChatPopBean == null) {

            dismiss();

        } else {

            // The first branch covers portrait screens with a width-to-height ratio below 0.75.
            // For example, 1080x1920 gives 0.5625; there the height follows the dialog width. With
            // 100 dp at 300 px, an entry of 600x800 gets (1080 - 300) * 800 / 600 = 1040 px.
            if (width < height && (width / (height * (float) 1)) < 0.75) {

                RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) iv_imageview.getLayoutParams();
                linearParams.height = (width - DimensionUtil.dp2px(100));
                linearParams.height = (int) ((width - DimensionUtil.dp2px(100)) * homeChatPopBean.getHeight() *
                        1.0 / homeChatPopBean.getWidth());
                iv_imageview.setLayoutParams(linearParams);

            } else {

                // Other screens, such as a 1920x1080 landscape one, give the image half the screen
                // width, here 960 px, and a height scaled by the entry's ratio, here 960 * 800 /
                // 600 = 1280 px for a 600x800 entry.
                RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) iv_imageview.getLayoutParams();
                linearParams.width = width / 2;
                linearParams.height = (int) (linearParams.width * homeChatPopBean.getHeight() * 1.0 / homeChatPopBean.getWidth());
                iv_imageview.setLayoutParams(linearParams);

            }

            GlideTools.glideLoadeCrossFade300(mContext, homeChatPopBean.getIcon(), iv_imageview, options);
        }
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        if (id == com.brarofen.yuewan.R.id.rl_close_pop) {
            dismiss();
        } else if (id == com.brarofen.yuewan.R.id.iv_imageview) {

            dismiss();
            if (ARouterUtil.navigationChatRoomService() != null) {

                // The room is identified by the entry's typeid and channel_name, packed into a
                // JoinInRoomBean and sent as JSON.
                ARouterUtil.navigationChatRoomService().jumpChatRoomActivity(mContext, null, GsonUtil.toJson(

                        new JoinInRoomBean(homeChatPopBean.getTypeid(), homeChatPopBean.getChannel_name(), 0, true)));
            }


            // is_new 0 logs the regular popup-click event, and any other value logs the
            // new-popup-click event.
            if (homeChatPopBean.getIs_new() == 0) {

                AppStatisticsHelp.statisticsEven("App_Order_PopupClk", "_ACT,1");

            } else {

                AppStatisticsHelp.statisticsEven("App_Order_NewPopupClk", "_ACT,1");
            }


        }

    }


    @Override
    public float getDimAmount() {
        // Darkens the screen behind the dialog to 30%.
        return 0.3f;
    }
}
