/*
 * Builds a paged emoji picker: the given list is split into pages of 18, each page is a six-column
 * grid in a ViewPager, and a row of dots marks the current page. All setup runs in initView from
 * the constructors, so the list must be passed in non-null and the context must be an Activity.
 * Tapping an emoji reports its overall index and its item to the listener set with
 * setOnItemListner.
 */
package com.brarofen.common.view;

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
import androidx.annotation.Nullable;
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
import com.brarofen.common.R;
import com.brarofen.common.bean.ChatEmotionBean;

import java.util.ArrayList;
import java.util.List;

public class MessageRoomEmojiView extends FrameLayout {

    private Activity mContext;

    private List<ChatEmotionBean.DataBean> mListData;


    /**
     * Per-page slices of mListData, indexed by page; filled once in initView and read by both the
     * grid adapters and the click handler.
     */
    private List<List<ChatEmotionBean.DataBean>> arrayLists = new ArrayList<>();

    private ViewPager viewPager;
    private LinearLayout linearLayout;
    /**
     * Dot now shown in the selected colour; it stays null only when there are no pages.
     */
    private RoundImageView oldIndator;
    public MessageRoomEmojiView(@NonNull Context context,@Nullable AttributeSet attrs, int defStyleAttr, List<ChatEmotionBean.DataBean> data) {
        super(context, attrs, defStyleAttr);
        this.mListData=data;
        initView(context);
    }

    public MessageRoomEmojiView(@NonNull Context context, @Nullable AttributeSet attrs, List<ChatEmotionBean.DataBean> data) {
        super(context, attrs);
        this.mListData=data;
        initView(context);
    }

    public MessageRoomEmojiView(@NonNull Context context, List<ChatEmotionBean.DataBean> data) {
        super(context);
        this.mListData=data;
        initView(context);
    }

    private void initView(Context context) {
        // The cast throws ClassCastException for any context that is not an Activity.
        mContext = (Activity) context;
        View.inflate(mContext, R.layout.message_room_emoji, this);
        viewPager = findViewById(R.id.vp_emoji);

        linearLayout = findViewById(R.id.ll_indictor);
        int indictorsize = DimensionUtil.dp2px(8f);
        int page;
        final List<View> girdViewList;
        int itemCount = mListData.size();
        // 每页表情数
        final int num = 18;
        // Page count is the ceiling of itemCount / 18: 40 emojis give 2 full pages plus a
        // remainder of 4, so 3 pages; an empty list gives 0 pages, no dots and an empty pager.
        page = itemCount / num;
        if (itemCount % num > 0) {
            page = page + 1;
        }
        girdViewList = new ArrayList<>();


        // Page views are inflated up front and kept for the life of this view, so the pager reuses
        // the same view for a position instead of inflating again.
        for (int j = 0; j < page; j++) {
            View grid = View.inflate(mContext, R.layout.layout_gift_emoji_common, null);
            girdViewList.add(grid);
        }
        // One 8 dp dot per page, spaced by a raw 20 px left margin, all starting in the unselected
        // colour.
        for (int i = 0; i < girdViewList.size(); i++) {
            RoundImageView imageView = new RoundImageView(mContext);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(indictorsize, indictorsize);
            layoutParams.leftMargin = 20;
            layoutParams.width = indictorsize;
            layoutParams.height = indictorsize;
            imageView.setLayoutParams(layoutParams);
            imageView.setImageResource(R.color.bg_eeeeee);
            linearLayout.addView(imageView);

        }

        // The first dot is marked selected because the pager opens on page 0.
        if (linearLayout.getChildCount() > 0) {

            oldIndator = (RoundImageView) linearLayout.getChildAt(0);
        }

        if (oldIndator != null) {
            oldIndator.setImageResource(R.color.bg_ff0000);
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                RoundImageView imgCurIndacator = (RoundImageView) linearLayout.getChildAt(position);
                imgCurIndacator.setImageResource(R.color.bg_ff0000);

                if (oldIndator != null) {

                    oldIndator.setImageResource(R.color.bg_eeeeee);
                }

                if (oldIndator != null) {
                    oldIndator = imgCurIndacator;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // Slices run from i*18 up to min(18*(i+1), size): with 40 items the third page takes
        // indices 36 to 39.
        for (int i = 0; i < page; i++) {
            List<ChatEmotionBean.DataBean> list = new ArrayList<>();
            int toIndex = num * (i + 1);
            if (num * (i + 1) >= mListData.size()) {
                toIndex = mListData.size();
            }
            for (int k = i * num; k < toIndex; k++) {
                if (this.mListData.size() > k) {
                    list.add(this.mListData.get(k));
                }
            }
            this.arrayLists.add(list);
        }
        final int pageNum = page;
        viewPager.setAdapter(new PagerAdapter() {
            RecyclerView recyclerView;

            @Override
            public int getCount() {
                return pageNum;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Only detaches the page view; it stays in girdViewList and keeps its RecyclerView
                // and adapter for when the page is shown again.
                container.removeView(girdViewList.get(position));
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, final int position) {
                // The page's RecyclerView is cached in the view tag on first use; the shared
                // recyclerView field holds it only for the rest of this call.
                View view = girdViewList.get(position);
                if (view.getTag() != null) {
                    recyclerView = (RecyclerView) view.getTag();
                } else {
                    recyclerView = view.findViewById(R.id.recyclerView);
                    view.setTag(recyclerView);
                }
                container.addView(view);

                // The adapter is built only the first time a page is instantiated, so a page
                // revisited after destroyItem keeps its grid and items.
                if (recyclerView.getAdapter() == null) {

                    // Six columns with 18 items per page fill three rows.
                    recyclerView.setLayoutManager(new GridLayoutManager(mContext, 6));
                    CommonAdapter<ChatEmotionBean.DataBean> adapter;
                    adapter = new CommonAdapter<ChatEmotionBean.DataBean>(mContext, R.layout.layout_emoji_item, arrayLists.get(position)) {
                        @Override
                        protected void convert(ViewHolder holder, ChatEmotionBean.DataBean emojiEntity, int position) {

                            ImageView icon = holder.getView(R.id.iv_icon);
                            TextView name = holder.getView(R.id.tv_name);
                            GlideTools.loadImageCenterCrop(mContext, emojiEntity.getImg(), icon, 0, 0);
                            // Square brackets are stripped from the mark for the caption, so a
                            // mark of [smile] shows as smile.
                            name.setText(emojiEntity.getMark().replace("]", "").replace("[", ""));
                        }
                    };

                    adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position1) {

                            if (onItemListner != null){
                                // The overall index is page times 18 plus the grid position: the
                                // fourth emoji on the second page gives 1 * 18 + 3 = 21. The item
                                // itself comes from the slice of the page this adapter was built
                                // for.
                                int itemPosition = viewPager.getCurrentItem() * num + position1;
                                onItemListner.clickItem(view, itemPosition, arrayLists.get(position).get(position1));
                            }
                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position1) {
                            return false;
                        }
                    });
                    recyclerView.setAdapter(adapter);
                }

                return view;
            }
        });

    }

    public interface OnItemListner {
        void clickItem(View view, int position, ChatEmotionBean.DataBean data);
    }
    OnItemListner onItemListner;

    public void setOnItemListner(OnItemListner onItemListner) {
        this.onItemListner = onItemListner;
    }
}
