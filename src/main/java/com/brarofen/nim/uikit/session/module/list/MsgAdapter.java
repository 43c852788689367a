package com.brarofen.nim.uikit.session.module.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.brarofen.nim.R;
import com.brarofen.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.brarofen.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.brarofen.nim.uikit.session.module.Container;
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderFactory;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The messages of a chat, each drawn by the view holder MsgViewHolderFactory names for it. A time
 * line is shown over a message that comes more than five minutes after the last one shown.
 */
public class MsgAdapter extends BaseMultiItemFetchLoadAdapter<IMMessage, BaseViewHolder> {

    private static final long SHOW_TIME_INTERVAL = 5 * 60 * 1000;

    public interface ViewHolderEventListener {
        void onFailedBtnClick(IMMessage message);

        void onViewHolderLongClick(View clickView, View viewHolderView, IMMessage item);
    }

    private final Map<Class<? extends MsgViewHolderBase>, Integer> holder2ViewType = new HashMap<>();

    private final Map<String, Float> progresses = new HashMap<>();

    private final Set<String> timedItems = new HashSet<>();

    private IMMessage lastShowTimeItem;

    /** The last of my messages the other side has read (it shows the read mark). */
    private String readUuid;

    private ViewHolderEventListener eventListener;

    private final Container container;

    public MsgAdapter(RecyclerView recyclerView, List<IMMessage> data, Container container) {
        super(recyclerView, data);
        this.container = container;
    }

    /** A holder gets its view type when a message first needs it, so one registered after the list was made draws too. */
    @Override
    protected int getViewType(IMMessage message) {
        return holder2ViewType.computeIfAbsent(MsgViewHolderFactory.getViewHolderByType(message), holder -> {
            int viewType = holder2ViewType.size() + 1;
            addItemType(viewType, R.layout.nim_message_item, holder);
            return viewType;
        });
    }

    @Override
    protected String getItemKey(IMMessage item) {
        return item.getUuid();
    }

    public Container getContainer() {
        return container;
    }

    public void setEventListener(ViewHolderEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public ViewHolderEventListener getEventListener() {
        return eventListener;
    }

    public float getProgress(IMMessage message) {
        Float progress = progresses.get(message.getUuid());
        return progress == null ? 0 : progress;
    }

    public void putProgress(IMMessage message, float progress) {
        progresses.put(message.getUuid(), progress);
    }

    public String getReadUuid() {
        return readUuid;
    }

    public void setReadUuid(String readUuid) {
        this.readUuid = readUuid;
    }

    public boolean needShowTime(IMMessage message) {
        return timedItems.contains(message.getUuid());
    }

    /**
     * Marks which of the (time-ordered) messages get a time line.
     */
    public void updateShowTimeItem(List<IMMessage> items, boolean fromStart) {
        IMMessage anchor = fromStart ? null : lastShowTimeItem;
        for (IMMessage message : items) {
            if (anchor == null || message.getTime() - anchor.getTime() > SHOW_TIME_INTERVAL) {
                timedItems.add(message.getUuid());
                anchor = message;
            }
        }
        lastShowTimeItem = anchor;
    }

    public void deleteItem(IMMessage message) {
        int index = -1;
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).isTheSame(message)) {
                index = i;
                break;
            }
        }
        if (index >= 0) {
            timedItems.remove(message.getUuid());
            remove(index);
        }
    }
}
