/*
 * Shows a centered, transparent-backed popup with a user's nickname, avatar and an SVGA animation
 * loaded from the payload's svga_app URL. The constructor looks up the views in initListener and
 * then fills them in initData, so the lookups must come first. When the animation loader's
 * callback fires, the popup closes itself. A null payload dismisses it at once.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.typebean.TypeId33Type52;
import com.brarofen.chatroom.utils.SvgnImageUtils;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

public class BaseKnighthoodPop extends BasePopupWindow {

    private Context context;
    private SVGAImageView siv_image_pic;
    private RoundImageView riv_header;
    private TextView tv_name;
    private TypeId33Type52.DataBeanX dataBeanX;
    public BaseKnighthoodPop(Context context, TypeId33Type52.DataBeanX dataBeanX) {
        super(context);
        this.context = context;
        this.dataBeanX = dataBeanX;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.room_transparent);
        initListener();
        initData();

    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER.scale(0.1f, 1.0f).duration(360))
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER.scale(1.0f, 0.1f).duration(360))
                .toShow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_knighthood);
    }

    private void initListener(){
        siv_image_pic = (SVGAImageView)findViewById(R.id.siv_image_pic);
        riv_header = (RoundImageView)findViewById(R.id.riv_header);
        tv_name = (TextView) findViewById(R.id.tv_name);
    }

    private void initData() {
        // Without a payload nothing is loaded, and the else branch closes the popup straight away.
        if(dataBeanX!=null){
            tv_name.setText(dataBeanX.getNickname());
            GlideTools.loadImageCenterCrop(context, dataBeanX.getAvatar(), riv_header, 0,1);
            // dismiss once the animation has finished playing
            SvgnImageUtils.getInstance().loadSvgnNetByParameter(SVGAParser.Companion.shareParser(), siv_image_pic, dataBeanX.getSvga_app(), 1, view -> {
                // Dismisses only while the popup is still showing, so the callback does nothing if
                // the popup was already closed.
                if(isShowing()){
                    dismiss();
                }
            });
        }else{
            this.dismiss();
        }
    }


}
