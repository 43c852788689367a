/*
 * Shows chat emotion items in a six-column grid and passes a tapped item to a listener. The items
 * come from the shared emotion cache in RoomUsersHelp; when that cache is empty, initData requests
 * the list over the network, fills the cache from a good response, and then copies the cache into
 * the grid. The adapter holds mListData itself, so the list is refilled in place rather than
 * replaced. initListener and initData both use commonAdapter, so initViews must run first.
 */
package com.brarofen.chatroom.pop.popfragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.ui.fragment.BaseAppFragment;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.chatroom.R;
import com.brarofen.common.bean.ChatEmotionBean;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.utils.RoomUsersHelp;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 使用默认表情和缓存的表情数据
 */

public class EmotionDefaultFragment extends BaseAppFragment {

    /**
     * Stays null when the no-argument constructor is used, and then taps on items are ignored.
     */
    private OnEmotionBackListener onEmotionBackListener;

    /**
     * The adapter is built around this same list instance, so it must be cleared and refilled
     * rather than reassigned, or the grid would keep showing the old list.
     */
    private List<ChatEmotionBean.DataBean> mListData = new ArrayList<>();
    private CommonAdapter commonAdapter;
    private RecyclerView rv_emotion;

    public interface OnEmotionBackListener {
       void onsendEmoji(ChatEmotionBean.DataBean data);
    }


    public EmotionDefaultFragment(){}

    public EmotionDefaultFragment(OnEmotionBackListener onEmotionBackListener) {
        this.onEmotionBackListener = onEmotionBackListener;
    }


    @Override
    protected int getContentViewId() {
        return R.layout.fragment_emotion_default;
    }

    @Override
    protected void initViews() {
        super.initViews();
        rv_emotion = rootView.findViewById(R.id.rv_emotion);
        // The anonymous subclass binds each item by loading its image centre-cropped and showing
        // its mark as the label.
        commonAdapter = new CommonAdapter<ChatEmotionBean.DataBean>
                (activity, R.layout.layout_room_emoji_item, mListData) {
            @Override
            protected void convert(ViewHolder holder, ChatEmotionBean.DataBean dataBean, final int position) {
                ImageView iconIV = holder.getView(R.id.iv_icon);
                TextView nameTV = holder.getView(R.id.tv_name);
                GlideTools.loadImageCenterCrop(mContext,dataBean.getImg(),iconIV,0,0);
                // Both square brackets are removed from the mark, so a mark such as "[ab]" is
                // shown as "ab".
                nameTV.setText(dataBean.getMark().replace("]","").replace("[",""));

            }
        };
        // Six columns, so twelve items fill two rows.
        rv_emotion.setLayoutManager(new GridLayoutManager(activity,6));
        rv_emotion.setItemAnimator(new DefaultItemAnimator());
        rv_emotion.setAdapter(commonAdapter);
        
    }

    @Override
    protected void initListener() {
        super.initListener();
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Checks the listener and that the position is still inside the list, so a tap
                // that arrives after the list has shrunk does not throw.
                if (mListData!=null && position<mListData.size() && onEmotionBackListener!=null){
                    onEmotionBackListener.onsendEmoji(mListData.get(position));
                }

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Long presses get no action here.
                return false;
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        // 已有缓存的表情数据时直接使用，否则从网络获取
        if (RoomUsersHelp.getInstance().getmListEmotion().size()>0){
            notifyAdapter();
        }else{
            getEmotionData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Each call copies the whole cache again, so items are never added twice, and
     * notifyDataSetChanged redraws the full grid.
     */
    private void notifyAdapter() {
        mListData.clear();
        mListData.addAll(RoomUsersHelp.getInstance().getmListEmotion());
        commonAdapter.notifyDataSetChanged();
    }

    private void getEmotionData(){
        // The request runs on the io scheduler and its result is observed on the main thread, so
        // notifyAdapter can safely update the adapter.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .getEmotion("json")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ChatEmotionBean>(){

                    @Override
                    public void onNext(ChatEmotionBean chatEmotionBean) {
                        super.onNext(chatEmotionBean);
                        // The cache is filled only while it is still empty and the response has
                        // error 0 and non-null data. A successful response arriving after the
                        // cache was already filled just shows the cached data; any other
                        // response shows the error toast.
                        if (chatEmotionBean.getError() == 0 && chatEmotionBean.getData() != null) {
                            if (RoomUsersHelp.getInstance().getmListEmotion().size() == 0) {
                                RoomUsersHelp.getInstance().setEmotionData(chatEmotionBean.getData());
                            }
                            notifyAdapter();
                        } else {
                            // The toast is shown when the error code is not 0 or the data is null,
                            // and in that case the grid keeps its current items.
                            BaseToastUtils.getInstance().showToast("获取表情数据出错");
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are handled only by the base observer, so the grid stays empty
                        // until data arrives.
                        super.onError(e);
                    }
                });
    }

}
