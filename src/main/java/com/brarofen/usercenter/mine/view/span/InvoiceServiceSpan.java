/*
 * A clickable text span that, when tapped, opens the e-invoice web page through the chat-room
 * routing service and draws its text in a fixed theme color.
 */
package com.brarofen.usercenter.mine.view.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.brarofen.android.uitl.ResUtil;
import com.brarofen.commonnet.DomainManager;
import com.brarofen.usercenter.ARouterUtil;
import com.brarofen.usercenter.R;

/**
 * ClickableSpan 去掉底部下划线
 */

public class InvoiceServiceSpan extends ClickableSpan {


    @Override
    public void onClick(View widget) {
        // The service is fetched twice, once to check it and once to use it; when it is null the
        // tap does nothing.
        if (ARouterUtil.navigationChatRoomService() != null) {
            // The stored BASE_URL_Y domain is joined to the path by plain concatenation, so that
            // value must end in a slash.
            String invoiceUrl = DomainManager.fetchDomainUrl("BASE_URL_Y") + "einvoice?full_screen=1";
            ARouterUtil.navigationChatRoomService().startWebActivity(invoiceUrl, false);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The super call sets the default link color and underline, and the two lines after it
        // override both, so it has to run first.
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
        ds.setColor(ResUtil.getColor(R.color.uc_color_3460ff));
    }

}
