/*
 * Shows a course's video list: it reads an "id" extra, requests that course from YueWanService,
 * then fills a header image and a RecyclerView from the response. The views are bound in
 * initViews, then initData builds the adapter and starts the request, so the adapter exists before
 * any result arrives. mListData is shared between the adapter's bind and click callbacks and the
 * network callback, which refills it in place. The subscription is kept so onDestroy can dispose
 * it.
 */
package com.brarofen.yuewan.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.ui.activity.BaseAppActivity;
import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.entity.ClassVideoListBean;
import com.brarofen.yuewan.service.YueWanService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程视频列表
 */

public class ClassVideoListActivity extends BaseAppActivity implements View.OnClickListener {

    /**
     * Read once in initViews and used only to derive the header image height.
     */
    private int screenWidth; //手机屏幕宽

    private ImageView iv_titlebar_back, iv_video_list_top;

    private TextView tv_titlebar_title;

    private RecyclerView rv_video_list;

    /**
     * Holds the raw "id" extra, which is null when the extra is absent; getData parses it to an
     * int.
     */
    private String id_2;

    /**
     * Bind and click callbacks index this list by position, so it is refilled in place and
     * followed by notifyDataSetChanged.
     */
    private List<ClassVideoListBean.LivelistBean> mListData = new ArrayList<>();
    private CommonAdapter mAdapter;
    /**
     * Captured in doOnSubscribe; onDestroy disposes it so a late response does not update views of
     * a finished activity.
     */
    private Disposable mDisposable;

    @Override
    protected int setBarType() {
        return TYPE_BAR_BLACK_NOALL;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_classes_video_list;
    }

    @Override
    protected void initExtra() {
        super.initExtra();
        id_2 = getIntent().getStringExtra("id");
    }

    @Override
    protected void initViews() {
        screenWidth = DimensionUtil.screenWidth();
        iv_titlebar_back = (ImageView) findViewById(R.id.iv_titlebar_back);
        tv_titlebar_title = (TextView) findViewById(R.id.tv_titlebar_title);
        iv_video_list_top = (ImageView) findViewById(R.id.iv_video_list_top);
        rv_video_list = (RecyclerView) findViewById(R.id.rv_video_list);

        //高度
        RelativeLayout.LayoutParams params_top = (RelativeLayout.LayoutParams) iv_video_list_top.getLayoutParams();
        // Header height is 47% of screen width, truncated by the int cast: a 1080 px width gives
        // 507 px.
        params_top.height = (int) (screenWidth * 0.47);
        iv_video_list_top.setLayoutParams(params_top);
    }

    @Override
    protected void initListener() {
        iv_titlebar_back.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        tv_titlebar_title.setText("学员中心");
        // The adapter must exist before getData, because onNext calls notifyDataSetChanged on it.
        initRecyclerView();
        getData();
    }

    private void initRecyclerView() {
        mAdapter = new CommonAdapter(this, R.layout.item_class_videolist, mListData) {
            @Override
            protected void convert(ViewHolder holder, Object o, int position) {
                // The bound Object is ignored; values come from mListData at the same position.
                holder.setText(R.id.tv_item_video_tital, mListData.get(position).getTitle());
                holder.setText(R.id.tv_item_video_time, "时长 " + mListData.get(position).getLength());
            }
        };
        //条目点击事件
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(ClassVideoListActivity.this, ClassVideoItemActivity.class);
                // Extras are looked up by exact key string, so the receiving activity must use
                // "aid" and "tital" spelled as they stand.
                intent.putExtra("aid", mListData.get(position).getVideo());
                intent.putExtra("tital", mListData.get(position).getTitle());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });

        rv_video_list.setLayoutManager(new LinearLayoutManager(this));
        rv_video_list.setItemAnimator(new DefaultItemAnimator());
        rv_video_list.setNestedScrollingEnabled(false);
        rv_video_list.setAdapter(mAdapter);

    }

    private void getData() {

        // Stays 0 when id_2 is null or non-numeric: parseInt throws, the trace is printed and the
        // request is sent with 0.
        int d = 0;
        try {
            d = Integer.parseInt(id_2);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Network work runs on the io scheduler and results are delivered on the main thread, so
        // onNext can touch views directly.
        CommonServiceFactory.getInstance().createService(YueWanService.class)
                .getClasses(d)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        mDisposable = disposable;
                    }
                })
                .subscribe(new CommonObserver<ClassVideoListBean>() {

                    @Override
                    public void onNext(ClassVideoListBean entry) {
                        super.onNext(entry);

                        GlideTools.loadImageCenterCrop(ClassVideoListActivity.this, entry.getInfo().getImg_course(), iv_video_list_top, 0, 0);

                        mListData.clear();
                        // Each response fully replaces the previous rows instead of appending to
                        // them.
                        mListData.addAll(entry.getLivelist());
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the base observer handles failures; the header and list keep
                        // whatever they showed before.
                        super.onError(e);
                    }
                });

    }

    @Override
    protected void onDestroy() {
        // The disposable is null when onDestroy runs before any subscription was made.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back button is the only view registered with this listener.
            case R.id.iv_titlebar_back:
                finish();
                break;
        }
    }
}
