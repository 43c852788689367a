/*
 * Clickable text span that opens its link either in the app's web screen or in an external viewer,
 * after stripping a routing "type" query parameter. A type of "1" goes to the chat room service's
 * startWebActivity when that service is available; any other case sends an ACTION_VIEW intent.
 */
package com.brarofen.nim.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Browser;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;

import com.brarofen.nim.utils.ARouterUtil;

public class InterceptUrlSpan extends ClickableSpan {

    String url;

    public InterceptUrlSpan(String url) {
        this.url = url;
        Log.i("InterceptUrlSpan", "InterceptUrlSpan "+url);
    }

    @Override
    public void onClick(View widget) {
        try {
            //过滤不透明的链接
            Uri uri = Uri.parse(url);
            // Opaque URIs such as mailto: are skipped, since getQueryParameter throws on them.
            if (uri == null || uri.isOpaque()) {
                return;
            }
            String type = uri.getQueryParameter("type");
            String newUrl = url;
            if(!TextUtils.isEmpty(type)){
                newUrl = removeParam(url,"type");
            }
            Log.i("InterceptUrlSpan", "url="+newUrl);
            if ("1".equals(type)&&ARouterUtil.navigationChatRoomService() != null) {
                ARouterUtil.navigationChatRoomService().startWebActivity(newUrl, false);
            } else {
                Context context = widget.getContext();
                Uri parseUrl = Uri.parse(newUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, parseUrl);
                // Tagging the intent with the app's package lets a browser reuse one window for
                // links from this app.
                intent.putExtra(Browser.EXTRA_APPLICATION_ID, context.getPackageName());
                context.startActivity(intent);
            }
        } catch (Exception e) {
            // Any failure, including no activity for the intent, is only logged and the click is
            // ignored.
            Log.w("InterceptUrlSpan", "Actvity was not found for intent");
        }
    }

    private String removeParam(String url, String... params) {

        String[] urls = url.split("\\?");
        if (urls.length < 2) {
            return url;
        }
        String query = urls[1];
        if (query.contains("&")) {
            for (String param : params) {
                String regex = "\\?" + param + "=[^&]*&?";
                url = url.replaceAll(regex, "?");
                regex = "&" + param + "=[^&]*";
                url = url.replaceAll(regex, "");
            }
        } else {
            for (String param : params) {
                String regex = "\\?" + param + "=[^&]*&?";
                url = url.replaceAll(regex, "");
            }
        }
        return url;

    }

}
