/*
 * A clickable text span that, when tapped, stores a fixed display string in MMKV and then opens a
 * peer-to-peer message screen through the IM routing service; its text is drawn in the same fixed
 * theme color as the other spans.
 */
package com.brarofen.usercenter.mine.view.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey;
import com.brarofen.usercenter.ARouterUtil;
import com.brarofen.usercenter.R;

/**
 * ClickableSpan 去掉底部下划线
 * */

public class YouthCustomerServiceSpan extends ClickableSpan {

    @Override
    public void onClick(View widget) {
        // When the IM service is null the tap does nothing, and nothing is written to MMKV either.
        if (ARouterUtil.navigationImService() != null) {
            // The write comes before the screen starts, and it replaces any value already stored
            // under DATAKEY_NAMESS.
            MmkvDataUtils.getInstance()
                    .writeString(MmkvDataKey.DATAKEY_NAMESS, "未成年人专属客服");
            ARouterUtil.navigationImService().startP2PMessageActivity(false, "4904897");
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The super call applies the default link color and underline first, so the two overrides
        // after it take effect.
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
        ds.setColor(ResUtil.getColor(R.color.uc_color_3460ff));
    }

}
