/*
 * Renders a post whose attachment type is 102 as a grid of topic labels inside one list row. The
 * outer list adapter uses isForViewType to pick this delegate and then calls convert for each
 * bound row. convert builds a nested RecyclerView for the post's label list. That nested list has
 * its own adapter, a click handler and a fixed, non-scrolling two-column layout. Tapping a label
 * opens the topic details screen for that label's id.
 */
package com.brarofen.group.multiItem.post;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.group.R;
import com.brarofen.group.activity.TopicDetailsActivity;
import com.brarofen.group.bean.ItemLabelBean;
import com.brarofen.group.bean.PostInfoBean;

import java.util.List;

public class TopicListMutiItem implements ItemViewDelegate<PostInfoBean> {

    /**
     * Context passed in by the owner. It is used to build the inner adapter, load images, create
     * the grid layout manager and start the details activity.
     */
    private Context mContext;

    public TopicListMutiItem(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_group_topic_list;
    }

    @Override
    public boolean isForViewType(PostInfoBean item, int position) {
        // Only posts with attachment type 102 use this row; a null item never matches.
        return item != null && item.getAttachmentType() == 102;
    }

    @Override
    public void convert(ViewHolder holder, PostInfoBean dataBean, int position) {
        RecyclerView rvItemTopic = holder.getView(R.id.rvItemTopic);

        // A fresh adapter and layout manager are attached on every bind, so a recycled row always
        // shows the labels of the post now bound, never those of the previous post.
        initTopicRecyclerView(rvItemTopic, dataBean.getLabelList());
    }


    private void initTopicRecyclerView(RecyclerView rvItemTopic, List<ItemLabelBean> mTopicData) {
        // Each cell reads its label from mTopicData by index, which is the same list the adapter
        // holds. The name gets a "#" prefix, so a label named "travel" shows as "#travel".
        CommonAdapter<ItemLabelBean> adapter = new CommonAdapter<ItemLabelBean>(mContext, R.layout.item_group_top_topic, mTopicData) {
            @Override
            protected void convert(ViewHolder viewHolder, ItemLabelBean itemLabelBean, int i) {
                GlideTools.loadImageCenterCrop(mContext, mTopicData.get(i).getLabelPic(), (ImageView) viewHolder.getView(R.id.ivItemTopicPic), 0, com.brarofen.android.R.color.base_f2f0f2);
                viewHolder.setText(R.id.tvItemTopicName, "#" + mTopicData.get(i).getLabelName());
                viewHolder.setText(R.id.tvItemTopicDec, mTopicData.get(i).getLabelDesc());

            }
        };

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(mContext, TopicDetailsActivity.class);
                // The clicked position indexes the same list the cells were drawn from, so the
                // extra carries the id of the label that was tapped.
                intent.putExtra("secondLabelId", mTopicData.get(position).getLabelId());
                mContext.startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // Two columns, with full-width, wrap-content default params. Scrolling is refused in both
        // directions, so the grid lays out all its cells at full height and the outer list does
        // all the scrolling.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        // Disabling nested scrolling keeps touch gestures from being passed to a scrolling parent,
        // which matches the non-scrolling layout manager.
        rvItemTopic.setNestedScrollingEnabled(false);
        rvItemTopic.setLayoutManager(layoutManager);
        rvItemTopic.setItemAnimator(new DefaultItemAnimator());
        rvItemTopic.setAdapter(adapter);
    }

}
