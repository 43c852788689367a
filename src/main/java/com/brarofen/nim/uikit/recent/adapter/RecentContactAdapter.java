package com.brarofen.nim.uikit.recent.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.nim.R;
import com.brarofen.nim.ui.data.model.ConversationInfo;
import com.brarofen.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.brarofen.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.brarofen.nim.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;
import com.brarofen.nim.uikit.recent.RecentContactsCallback;
import com.brarofen.nim.uikit.recent.holder.wolf.WolfToplayViewHolder;

import java.util.List;

/**
 * The recent contacts list: one row per conversation drawn by the screen's holder class, and the
 * "played together" row (contact "wolftoplay") drawn by WolfToplayViewHolder.
 */
public class RecentContactAdapter extends BaseMultiItemFetchLoadAdapter<ConversationInfo, BaseViewHolder> {

    public static final int VIEW_TYPE_RECENT = 1;

    public static final int VIEW_TYPE_TO_PLAY = 3;

    private static final String TO_PLAY_CONTACT = "wolftoplay";

    private RecentContactsCallback callback;

    public RecentContactAdapter(RecyclerView recyclerView, List<ConversationInfo> data,
                                Class<? extends RecyclerViewHolder> recentHolder) {
        super(recyclerView, data);
        addItemType(VIEW_TYPE_RECENT, R.layout.nim_recent_contact_list_item, recentHolder);
        addItemType(VIEW_TYPE_TO_PLAY, R.layout.nim_wolf_recent_contact_toplay_title_item, WolfToplayViewHolder.class);
    }

    @Override
    protected int getViewType(ConversationInfo item) {
        return TO_PLAY_CONTACT.equals(item.getContactId()) ? VIEW_TYPE_TO_PLAY : VIEW_TYPE_RECENT;
    }

    @Override
    protected String getItemKey(ConversationInfo item) {
        return item.getSessionType().getValue() + "_" + item.getContactId();
    }

    public RecentContactsCallback getCallback() {
        return callback;
    }

    public void setCallback(RecentContactsCallback callback) {
        this.callback = callback;
    }
}
