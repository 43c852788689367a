/*
 * Loads the home-page game categories from YueWanService and shows them as two 3-column grids, one
 * for the "game" list and one for the "play" list. The request runs on an IO thread and delivers
 * its result on the main thread. There each non-empty list is stored and gets its own adapter.
 * Tapping a cell opens TypeFilterActivity with a type of 0 for game cells or 1 for play cells,
 * plus the cell's tag as the title. If a list is null or empty, its RecyclerView gets no adapter
 * and stays blank.
 */
package com.brarofen.yuewan.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.ui.activity.BaseAppActivity;
import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.ReportUtils;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.entity.IndexDtidBean;
import com.brarofen.yuewan.service.YueWanService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class GameTypeListActivity extends BaseAppActivity implements View.OnClickListener {

    private RecyclerView rv_game;
    private RecyclerView rv_shengyou;
    /**
     * The last response received; it is kept only so onNext can read its two lists.
     */
    private IndexDtidBean indexDtidBean;
    /**
     * These are filled from the response, and the adapters index them directly by position, so
     * they must not change size without notifying the adapter.
     */
    public List<IndexDtidBean.Data> listGame;
    public List<IndexDtidBean.Data> listPlay;
    private CommonAdapter mGameAdapter,mPlayAdapter;
    private ImageView iv_titlebar_back;

    @Override
    protected int setBarType() {
        return TYPE_BAR_BLACK_NOALL;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_game_type;
    }

    @Override
    protected void initExtra() {
    }

    @Override
    protected void initViews() {
        rv_game = findViewById(R.id.rv_game);
        rv_shengyou = findViewById(R.id.rv_shengyou);
        iv_titlebar_back = findViewById(R.id.iv_titlebar_back);
    }

    @Override
    protected void initListener() {
        iv_titlebar_back.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        getIndexDtidList();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_titlebar_back) {
            finish();
        }
    }

    /**获取首页游戏-盛游分类*/
    private void getIndexDtidList() {
        // The "json" format argument and the channel code come from ReportUtils. The Rx chain does
        // the network call on Schedulers.io() and moves the result to the main thread so onNext
        // can touch views.
        CommonServiceFactory.getInstance().createService(YueWanService.class)
                .mIndexDtidList("json", ReportUtils.getUMChannelCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<IndexDtidBean>() {

                    @Override
                    public void onNext(IndexDtidBean bean) {
                        super.onNext(bean);
                        // Each list is checked on its own, so a response with games but no play
                        // entries still shows the game grid.
                        indexDtidBean = bean;
                        if (indexDtidBean != null && indexDtidBean.getData() != null && indexDtidBean.getData().getGame() != null) {
                            // An empty list is skipped, as is a null one, leaving that grid
                            // without an adapter instead of showing an empty one.
                            if (indexDtidBean.getData().getGame().size()>0) {
                                listGame = indexDtidBean.getData().getGame();
                                initGame();
                            }
                        }
                        if (indexDtidBean != null && indexDtidBean.getData() != null && indexDtidBean.getData().getPlay() != null) {
                            if (indexDtidBean.getData().getPlay().size()>0) {
                                listPlay = indexDtidBean.getData().getPlay();
                                initShengYou();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only passed to CommonObserver; both grids stay empty and
                        // nothing is retried.
                        super.onError(e);
                    }
                });
    }

    private void initGame() {
        // 创建Adapter
        (mGameAdapter = new CommonAdapter(GameTypeListActivity.this, R.layout.item_game_type,  listGame) {
            @Override
            protected void convert(ViewHolder holder, Object o, int position) {
                // The row is read from listGame by position rather than from the item object
                // passed in, so listGame must be the same list given to the adapter.
                holder.setText(R.id.tv_item_name, listGame.get(position).getTag());
                RoundImageView roundImageView = holder.getView(R.id.riv_item_pic);
                GlideTools.loadImageCenterCrop(mContext, listGame.get(position).getIcon(), roundImageView, 1, 0);
            }
        }).setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                Intent intent = new Intent(GameTypeListActivity.this, TypeFilterActivity.class);
                // Type 0 tells TypeFilterActivity the tag belongs to the game list. The "itemDtid"
                // extra is always 0 here.
                intent.putExtra("type", 0);
                intent.putExtra("itemTital", listGame.get(position).getTag());
                intent.putExtra("itemDtid", 0);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // 设置RecyclerView运行模式
        rv_game.setLayoutManager(new GridLayoutManager(GameTypeListActivity.this, 3));
        rv_game.setItemAnimator(new DefaultItemAnimator());
        rv_game.setAdapter(mGameAdapter);
    }

    private void initShengYou() {
        // 创建Adapter
        (mPlayAdapter = new CommonAdapter(GameTypeListActivity.this, R.layout.item_game_type,  listPlay) {

            @Override
            protected void convert(ViewHolder holder, Object o, int position) {
                holder.setText(R.id.tv_item_name, listPlay.get(position).getTag());
                RoundImageView roundImageView = holder.getView(R.id.riv_item_pic);
                GlideTools.loadImageCenterCrop(mContext, listPlay.get(position).getIcon(), roundImageView, 1, 0);
            }
        }).setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                Intent intent = new Intent(GameTypeListActivity.this, TypeFilterActivity.class);
                // Type 1 marks a play-list tag; otherwise this adapter mirrors initGame exactly,
                // with the same item layout and image loading.
                intent.putExtra("type", 1);
                intent.putExtra("itemTital", listPlay.get(position).getTag());
                intent.putExtra("itemDtid", 0);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // 设置RecyclerView运行模式
        rv_shengyou.setLayoutManager(new GridLayoutManager(GameTypeListActivity.this, 3));
        rv_shengyou.setItemAnimator(new DefaultItemAnimator());
        rv_shengyou.setAdapter(mPlayAdapter);
    }

}
