/*
 * List adapter for UserInfo rows that also carries a listener for remove and click actions. Code
 * holding the adapter can fetch that listener through getEventListener to route those actions.
 */
package com.brarofen.nim.demo.contact.activity;

import android.content.Context;

import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.brarofen.nim.uikit.common.adapter.TAdapter;
import com.brarofen.nim.uikit.common.adapter.TAdapterDelegate;

import java.util.List;

public class BlackListAdapter extends TAdapter<UserInfo> {
    private ViewHolderEventListener viewHolderEventListener;

    public BlackListAdapter(Context context, List<UserInfo> data,
                            TAdapterDelegate helper, ViewHolderEventListener eventListener) {
        super(context, data, helper);
        this.viewHolderEventListener = eventListener;
    }

    public ViewHolderEventListener getEventListener() {
        return viewHolderEventListener;
    }

    /**
     * Both callbacks receive the UserInfo of the row that was acted on.
     */
    public interface ViewHolderEventListener {
        void onRemove(UserInfo item);

        void onItemClick(UserInfo item);
    }
}
