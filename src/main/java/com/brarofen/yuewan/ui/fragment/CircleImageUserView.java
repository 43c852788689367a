/*
 * Round avatar view that keeps the MatchUserBean it was built for, so code holding the view can
 * get the user back through getMatchUser. The bean constructor loads the avatar and tags the view
 * with the given position string.
 */
package com.brarofen.yuewan.ui.fragment;

import android.content.Context;
import android.util.AttributeSet;

import com.brarofen.android.R;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.yuewan.entity.MatchUserListBean;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 包装过的CircleImageView, 目的是有一个绘画的位置可以保存绑定的MatchUserBean
 */

public class CircleImageUserView extends CircleImageView {
    private Context mContext ;
    private MatchUserListBean.MatchUserBean mMatchUser ;
    public CircleImageUserView(Context context , MatchUserListBean.MatchUserBean bean , String position ) {
        // This chain runs the three-argument constructor first, which sets mContext and the
        // border, so the Glide load below has a context.
        this(context , null);
        this.mMatchUser = bean;
        GlideTools.loadImageCenterCrop(mContext, bean.avatar, this,1 ,-1);
        this.setTag(position);

    }

    public CircleImageUserView(Context context, AttributeSet attrs) {
        this(context, attrs,-1);
    }

    public CircleImageUserView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context ;
        initView(context) ;
    }
    private void initView(Context context){
        this.setBorderColor(ResUtil.getColor(R.color.base_white));
        this.setBorderWidth((int) ResUtil.getDimension(R.dimen.dimen_2));
    }

    /**
     * Null for views created through the attribute constructors, which bind no user.
     */
    public MatchUserListBean.MatchUserBean getMatchUser() {
        return mMatchUser;
    }

}
