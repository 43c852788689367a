package com.brarofen.nim.uikit.common.ui.imageview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.brarofen.nim.R;
import com.brarofen.nim.uikit.core.NimUIKitImpl;

/**
 * A round avatar of an IM account, loaded from the account's profile.
 */
public class HeadImageView extends AppCompatImageView {

    public HeadImageView(Context context) {
        super(context);
    }

    public HeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeadImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows the avatar of the message's sender, or the default avatar when it has none.
     */
    public void loadBuddyAvatar(IMMessage message) {
        String account = message.getFromAccount();
        UserInfo user = NimUIKitImpl.getUserInfoProvider() == null || account == null ? null
                : NimUIKitImpl.getUserInfoProvider().getUserInfo(account);
        String url = user == null ? null : user.getAvatar();
        if (url == null || url.isEmpty()) {
            Glide.with(getContext().getApplicationContext()).clear(this);
            setImageResource(R.drawable.nim_avatar_default);
            return;
        }
        Glide.with(getContext().getApplicationContext())
                .load(url)
                .apply(RequestOptions.circleCropTransform()
                        .placeholder(R.drawable.nim_avatar_default)
                        .error(R.drawable.nim_avatar_default))
                .into(this);
    }
}
