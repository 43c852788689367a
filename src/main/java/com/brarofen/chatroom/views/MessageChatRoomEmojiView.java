/*
 * Shows a list of chat emojis as swipeable pages of 18 items, each page a six-column grid, with a
 * row of dots marking the current page. initView splits the list into per-page sublists and
 * inflates one page view and one dot per page. It then installs a ViewPager adapter that fills
 * each page's RecyclerView the first time that page is used. Selecting a page moves the red
 * highlight from the previous dot to the new one. Tapping a cell reports the cell's index in the
 * full list, and its item, to the registered OnItemListner.
 */
package com.brarofen.chatroom.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.chatroom.R;
import com.brarofen.common.bean.ChatEmotionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 6*3
 */
public class MessageChatRoomEmojiView extends FrameLayout {
    /**
     * initView casts the constructor's context to Activity, so any other context type throws
     * ClassCastException.
     */
    private Activity mContext;
    private ViewPager viewPager;
    private LinearLayout linearLayout;
    private RoundImageView oldIndator;
    /**
     * Holds one sublist per page, in page order, so the pager position indexes straight into it.
     */
    private List<List<ChatEmotionBean.DataBean>> arrayLists = new ArrayList<>();
    /**
     * Must be non-null before initView runs; every constructor assigns it first.
     */
    private List<ChatEmotionBean.DataBean> mListData;

    public MessageChatRoomEmojiView(Context context, AttributeSet attrs, int defStyleAttr, List<ChatEmotionBean.DataBean> mListData) {
        super(context, attrs, defStyleAttr);
        this.mListData = mListData;
        initView(context);
    }

    public MessageChatRoomEmojiView(Context context, AttributeSet attrs, List<ChatEmotionBean.DataBean> mListData) {
        super(context, attrs);
        this.mListData = mListData;
        initView(context);

    }

    public MessageChatRoomEmojiView(@NonNull Context context, List<ChatEmotionBean.DataBean> mListData) {
        super(context);
        this.mListData = mListData;
        initView(context);
    }

    private void initView(Context context) {
        mContext = (Activity) context;
        View.inflate(mContext, R.layout.message_room_emoji, this);
        viewPager = findViewById(R.id.vp_emoji);
        linearLayout = findViewById(R.id.ll_indictor);
        int indictorWidth = DimensionUtil.dp2px(8);

        // 计算页数，每页18个
        final int mPageCount;
        // This is a ceiling division. For example, 40 items leave a remainder of 4, giving 2 + 1 =
        // 3 pages, while 36 items give exactly 2 pages. An empty list gives 0 pages, no dots and a
        // null oldIndator.
        if (mListData.size() % 18 > 0) {
            mPageCount = mListData.size() / 18 + 1;
        } else {
            mPageCount = mListData.size() / 18;
        }
        final List<View> views = new ArrayList<>();// 将要分页显示的内容装到一个数组中

        // Page views are inflated once here and reused by the adapter for the lifetime of this
        // view.
        for (int i = 0; i < mPageCount; i++) {
            View view = View.inflate(mContext, R.layout.layout_gift_emoji, null);
            views.add(view);
        }

        // 页数下的指示器
        for (int i = 0; i < views.size(); i++) {
            RoundImageView imageView = new RoundImageView(mContext);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(indictorWidth, indictorWidth);
            // Each dot is 8dp square, but the margin is a raw 20 pixels because layout margins are
            // set in pixels.
            lp.leftMargin = 20;
            lp.width = indictorWidth;
            lp.height = indictorWidth;
            imageView.setLayoutParams(lp);
            imageView.setImageResource(R.color.room_eeeeee);
            linearLayout.addView(imageView);
        }
        if (linearLayout.getChildCount() > 0) {
            // The first dot starts highlighted, matching the pager's initial page 0.
            oldIndator = (RoundImageView) linearLayout.getChildAt(0);
        }

        if (oldIndator != null) {
            oldIndator.setImageResource(R.color.room_fc353a);
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


            }

            @Override
            public void onPageSelected(int position) {
                // The dot at the selected index is highlighted and the previous one is reset.
                // oldIndator is set at init whenever pages exist, so it is non-null each time a
                // page can be selected.
                RoundImageView childImage = (RoundImageView) linearLayout.getChildAt(position);
                childImage.setImageResource(R.color.room_fc353a);
                if (oldIndator != null) {
                    oldIndator.setImageResource(R.color.room_eeeeee);
                }
                if (oldIndator != null) {
                    oldIndator = childImage;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // 按每页18个拆分数据
        for (int i = 0; i < mPageCount; i++) {
            int startPosition = i * 18;
            List<ChatEmotionBean.DataBean> mList = new ArrayList<>();
            // The last page is clamped to the list size. For example, with 40 items, page 2 runs
            // from 36 to min(54, 40) = 40, which gives 4 items.
            int endPosition = (startPosition + 18) >= mListData.size() ? mListData.size() : (startPosition + 18);
            for (int j = startPosition; j < endPosition; j++) {
                if (mListData.size() > j) {
                    mList.add(mListData.get(j));
                }
            }
            arrayLists.add(mList);
        }

        viewPager.setAdapter(new PagerAdapter() {
            // Shared across calls and left holding the RecyclerView of the most recently
            // instantiated page.
            private RecyclerView recyclerView;

            @Override
            public int getCount() {
                return mPageCount;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Removes the view from the container but keeps it in views, so re-instantiating
                // the page reuses the same view and its adapter.
                container.removeView(views.get(position));
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View childview = views.get(position);
                // The tag caches the RecyclerView lookup, so findViewById runs only on a page's
                // first instantiation.
                if (childview.getTag() != null) {
                    recyclerView = (RecyclerView) childview.getTag();
                } else {
                    recyclerView = childview.findViewById(R.id.recyclerView);
                    childview.setTag(recyclerView);
                }
                container.addView(childview);
                // Each page gets its grid and adapter only once; later instantiations find an
                // adapter already set and skip this block.
                if (recyclerView.getAdapter() == null) {
                    recyclerView.setLayoutManager(new GridLayoutManager(mContext, 6));
                    CommonAdapter<ChatEmotionBean.DataBean> viewPagerAdapter = new CommonAdapter<ChatEmotionBean.DataBean>(mContext, R.layout.layout_room_emoji_item, arrayLists.get(position)) {
                        @Override
                        protected void convert(ViewHolder holder, ChatEmotionBean.DataBean itemData, int position) {
                            ImageView iv_icon = holder.getView(R.id.iv_icon);
                            TextView textView = holder.getView(R.id.tv_name);
                            GlideTools.loadImageCenterCrop(mContext, itemData.getImg(), iv_icon, 0, 0);
                            // Square brackets are stripped from the mark for display, so "[smile]"
                            // becomes "smile".
                            textView.setText(itemData.getMark().replace("]", "").replace("[", ""));
                        }
                    };

                    viewPagerAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int i) {
                            if (onItemListner != null) {
                                // The absolute index is the page times 18 plus the cell index; for
                                // example, cell 4 on page 1 gives 22. The item itself comes from
                                // the page captured when this adapter was created.
                                int realPosition = viewPager.getCurrentItem() * 18 + i;
                                onItemListner.clickItem(view, realPosition, arrayLists.get(position).get(i));
                            }
                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int i) {
                            return false;
                        }
                    });
                    recyclerView.setAdapter(viewPagerAdapter);

                }

                return childview;
            }
        });
    }

    /**
     * Package-private and possibly null; clicks are dropped while it is unset.
     */
    OnItemListner onItemListner;

    public void setOnItemListner(OnItemListner onItemListner) {
        this.onItemListner = onItemListner;
    }

    public interface OnItemListner {
        /**
         * Receives the tapped view, the item's index in the full emoji list and the item itself.
         */
        void clickItem(View view, int realPosition, ChatEmotionBean.DataBean dataBean);
    }
}
