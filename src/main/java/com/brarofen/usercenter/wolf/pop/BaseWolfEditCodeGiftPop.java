/*
 * Shows a centred popup over a dimmed background that lists the gifts held in an InviteCodeBean,
 * each as an icon and a title, arranged in a grid by a ConstraintLayout Flow. The constructor
 * fixes the order of the steps. First the views are looked up, then the confirm and close controls
 * are wired to dismiss the popup, and then one item view per gift is inflated and handed to the
 * Flow. When the bean is null or holds no gifts, no items are added and the popup shows only what
 * its layout defines.
 */
package com.brarofen.usercenter.wolf.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.usercenter.R;
import com.brarofen.usercenter.mine.entity.InviteCodeBean;
import com.brarofen.usercenter.util.SvgnImageUtils;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * description ： 领取礼物弹框
 */

public class BaseWolfEditCodeGiftPop extends BasePopupWindow {
    private Context mContext;
    private ConstraintLayout rootView;
    private TextView tvTitle;
    private TextView tvConfirm;
    private ImageView ivClose;
    private Flow flowLayout;
    private InviteCodeBean inviteCodeBean;

    /**
     * The bean may be null. In that case initData adds no gift items and the popup still opens.
     */
    public BaseWolfEditCodeGiftPop(Context context,InviteCodeBean inviteCodeBean) {
        super(context);
        mContext = context;
        this.inviteCodeBean = inviteCodeBean;

        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.uc_color_80000000);

        // initListener and initData both read the view fields that initView assigns, so these
        // three calls must stay in this order.
        initView();
        initListener();
        initData();
    }
    @Override
    public View onCreateContentView() {
        // This layout must contain every id that initView looks up, since findViewById searches
        // the popup's content.
        return createPopupById(R.layout.uc_common_show_gift);
    }

    private void initView() {
        rootView = (ConstraintLayout) findViewById(R.id.rootView);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvConfirm = (TextView) findViewById(R.id.tvConfirm);
        ivClose = (ImageView) findViewById(R.id.ivClose);
        flowLayout = (Flow) findViewById(R.id.flowLayout);
    }
    private void initListener() {
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
    private void initData() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (inviteCodeBean != null) {
            if (inviteCodeBean.getData() != null && inviteCodeBean.getData().size() > 0) {
                List<InviteCodeBean.DataBean> inviteCodeGiftList = inviteCodeBean.getData();
                if (inviteCodeGiftList != null && inviteCodeGiftList.size() > 0) {
                    // Sets how many items the Flow places in a row before wrapping. Five or more
                    // gifts give rows of three, exactly four give a two by two grid, and one to
                    // three gifts share one row. For example, seven gifts become rows of 3, 3 and
                    // 1.
                    int referencedAd = 0;
                    if (inviteCodeGiftList.size() >= 5) {
                        referencedAd = 3;
                    } else if (inviteCodeGiftList.size() == 4) {
                        referencedAd = 2;
                    } else {
                        referencedAd = inviteCodeGiftList.size();
                    }
                    flowLayout.setMaxElementsWrap(referencedAd);
                    int[] referenceIds = new int[inviteCodeGiftList.size()];
                    for (int i = 0; i < inviteCodeGiftList.size(); i++) {
                        InviteCodeBean.DataBean infoBean = inviteCodeGiftList.get(i);
                        String icon = infoBean.getIcon();
                        // Each item is inflated with no parent so that it can be added to rootView
                        // below.
                        LinearLayout itemView = (LinearLayout) inflater.inflate(R.layout.uc_wolf_item_show_gift, null, false);
                        SVGAImageView ivGift = itemView.findViewById(R.id.ivGift);
                        TextView tvGiftName = itemView.findViewById(R.id.tvGiftName);
                        // Item i gets id i + 1, and the same value goes into referenceIds. The
                        // Flow uses that id to find the item among rootView's children.
                        referenceIds[i] = i + 1;
                        itemView.setId(i + 1);
                        // An icon URL ending in svga or SVGA is played as an SVGA animation. Any
                        // other icon, including a null one, is loaded as a plain image through
                        // Glide.
                        if (icon != null && (icon.endsWith("svga") ||
                                icon.endsWith("SVGA"))) {
                            SvgnImageUtils.getInstance().loadSvgnNet(SVGAParser.Companion.shareParser	(),ivGift,icon);
                        }else{
                            GlideTools.loadImageCenterFitCenter(mContext,inviteCodeGiftList.get(i).getIcon(),ivGift,0,-1);
                        }
                        tvGiftName.setText(infoBean.getTitle());
                        // The item must be a child of rootView, because a Flow only positions
                        // views of its own parent ConstraintLayout.
                        rootView.addView(itemView);
                        flowLayout.addView(itemView);
                    }
                    // Replaces the Flow's references with the full id list in gift order, and that
                    // order decides how the items are laid out.
                    flowLayout.setReferencedIds(referenceIds);
                }
            }
        }
    }
}
