/*
 * Shows a list of topic strings in a centered popup on a transparent background, with a chosen or
 * unchosen icon on each row. A row is marked chosen when its text equals defaultStr. Tapping a row
 * passes that topic to the listener, records it as defaultStr and closes the popup. On dismiss the
 * listener is dropped and the popup is destroyed.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.R;
import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

public class BaseGiftConfessionTopicPop extends BasePopupWindow {
    private Context mContext;
    private BaseGiftConfessionTopicSelectListener mListener;
    private List<String> mData = new ArrayList<>();
    private String defaultStr;
    /**
     * data may be null; initRecyclerView replaces a null list with an empty one before building
     * the adapter.
     */
    public BaseGiftConfessionTopicPop(Context context, String defaultContent, List<String> data, BaseGiftConfessionTopicSelectListener listener) {
        super(context);
        mContext = context;
        defaultStr = defaultContent;
        mData = data;
        mListener = listener;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.base_transparent);
        initView();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER.scale(0.1f,1.0f).duration(360))
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER.scale(1.0f,0.1f).duration(360))
                .toShow();
    }

    private void initView() {
        // The view and layout ids come from the chatroom R class, while the background uses
        // com.brarofen.android.R.
        initRecyclerView(findViewById(com.brarofen.chatroom.R.id.recyclerView));
        // Makes the popup take touches so the list rows can be tapped.
        setTouchable(true);
    }

    //初始化话题列表RecyclerView
    private void initRecyclerView(RecyclerView recyclerView) {
        if(mData == null){
            mData = new ArrayList<>();
        }
        CommonAdapter<String> commAdapter = new CommonAdapter<String>(mContext, com.brarofen.chatroom.R.layout.layout_pop_room_confession_topic_item, mData) {

            @Override
            protected void convert(ViewHolder holder, String rushBet, int position) {
                // Only the row whose text exactly equals defaultStr gets the chosen icon; an empty
                // row is never marked.
                if(!TextUtils.isEmpty(rushBet) && rushBet.equals(defaultStr)){
                    holder.setImageResource(com.brarofen.chatroom.R.id.ivTopicChoose, com.brarofen.chatroom.R.drawable.room_ic_choose_white);
                }else{
                    holder.setImageResource(com.brarofen.chatroom.R.id.ivTopicChoose, com.brarofen.chatroom.R.drawable.room_ic_unchoose_white);
                }
                holder.setText(com.brarofen.chatroom.R.id.tvTopicItem, rushBet);
            }
        };
        commAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Ignores positions past the end of the list. The listener runs before defaultStr
                // is updated and before dismiss, and after that onDismiss clears it.
                if(position < mData.size()){
                    if(mListener != null){
                        mListener.onTopicSelect(mData.get(position));
                    }
                    defaultStr = mData.get(position);
                    dismiss();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Vertical list with nested scrolling turned off.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(commAdapter);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(com.brarofen.chatroom.R.layout.pop_room_confession_topic_list);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Dropping the listener means no selection can reach the caller after the popup closes.
        mListener = null;
        if (getContext() instanceof LifecycleOwner) {
            ((LifecycleOwner) getContext()).getLifecycle().removeObserver(this);
        }
        onDestroy();
    }

    public interface BaseGiftConfessionTopicSelectListener{
        void onTopicSelect(String selectTopic);
    }
}
