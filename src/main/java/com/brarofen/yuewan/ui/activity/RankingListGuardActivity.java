/*
 * Displays a server-ranked list of DevoteRankBean entries for the teacherId passed in the
 * launching intent. initExtra reads the id, initViews binds the title bar and RecyclerView, and
 * initData sets the title, builds the adapter and starts the request. initData depends on
 * initExtra and initViews having run first, because it reads teacherId and the title view. getData
 * fetches the ranking off the main thread and refills listData, which the adapter's convert
 * callback reads for every row. The first three ranks get medal artwork, and later ranks show a
 * plain NO.n label.
 */
package com.brarofen.yuewan.ui.activity;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brarofen.android.core.AppContext;
import com.brarofen.android.ui.activity.BaseAppActivity;
import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.YueWanApp;
import com.brarofen.yuewan.entity.DevoteRankBean;
import com.brarofen.yuewan.service.YueWanService;
import com.brarofen.yuewan.utils.AppUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class RankingListGuardActivity extends BaseAppActivity {

    private ImageView mIvTitlebarBack;
    private TextView mTvTitlebarTitle;
    private RecyclerView rv_list;
    private CommonAdapter commonAdapter;
    /**
     * The adapter's convert callback reads this list directly. It is only refilled in place, so
     * the adapter built in initRecyclerView always sees the current rows.
     */
    private List<DevoteRankBean> listData = new ArrayList<>();
    /**
     * Defaults to 0 when the intent has no "teacherId" extra. The value, 0 included, picks the
     * title and is sent to the ranking request unchanged.
     */
    private int teacherId;
    /**
     * Loaded once per activity from application resources and passed to
     * AppUtils.setDataAgeAndGender for every row, so all rows share these two Drawable instances.
     */
    Drawable mDrawableBoySmall = YueWanApp.getInstance().getResources().getDrawable(R.drawable.ic_boy_small);
    Drawable mDrawableGirlSmall = YueWanApp.getInstance().getResources().getDrawable(R.drawable.ic_gril_small);
    @Override
    protected int setBarType() {
        return TYPE_BAR_BLACK_NOALL;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_rankinglist_guard;
    }

    @Override
    protected void initExtra() {
        super.initExtra();
        teacherId = getIntent().getIntExtra("teacherId",0);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mIvTitlebarBack = findViewById(R.id.iv_titlebar_back);
        mTvTitlebarTitle = findViewById(R.id.tv_titlebar_title);
        rv_list = findViewById(R.id.rv_list);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mIvTitlebarBack.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // A teacherId of 0 gives the title 魅力贡献榜 (charm contribution board), and any other value
        // gives 守护榜 (guard board).
        mTvTitlebarTitle.setText(teacherId == 0?"魅力贡献榜":"守护榜");
        initRecyclerView();
        // The adapter must exist before this call, because the response handler calls
        // commonAdapter.notifyDataSetChanged.
        getData();
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.iv_titlebar_back) {
            finish();
        }
    }

    private void initRecyclerView() {
        // Each row is bound from listData by position rather than from the Object argument. The
        // item layout is provider_rankinglist_guard.
        commonAdapter = new CommonAdapter(this, R.layout.provider_rankinglist_guard, listData) {
            @Override
            protected void convert(ViewHolder holder, Object t, int position) {
                DevoteRankBean data =null;
                // Out-of-range positions and null entries return before any binding, so such a row
                // keeps whatever its recycled holder showed last.
                if(listData.size()>position && listData.get(position)!=null){
                    data = listData.get(position);
                }
                if(data == null)
                    return;
                // Positions 0 to 2 blank the number text, give it a medal background, show the
                // avatar frame and put the rank in the small label. For example, position 1 uses
                // the _2 artwork and shows NO.2. Every branch sets all four rank views because
                // holders are recycled; without that, a reused top-three holder would keep its
                // medal at a lower rank.
                if(position == 0){
                    holder.setText(R.id.tv_item_rangkling_list_number,"");
                    holder.setBackgroundRes(R.id.tv_item_rangkling_list_number,R.drawable.ic_rankinglist_guard_1);
                    holder.setVisible(R.id.iv_item_rangkling_list_avart_bg,true);
                    holder.setImageResource(R.id.iv_item_rangkling_list_avart_bg,R.drawable.bg_rankinglist_guard_1);
                    holder.setText(R.id.tv_item_rangkling_list_number_small,"NO."+(position+1));
                    holder.setVisible(R.id.tv_item_rangkling_list_number_small,true);
                }else if(position == 1){
                    holder.setText(R.id.tv_item_rangkling_list_number,"");
                    holder.setBackgroundRes(R.id.tv_item_rangkling_list_number,R.drawable.ic_rankinglist_guard_2);
                    holder.setVisible(R.id.iv_item_rangkling_list_avart_bg,true);
                    holder.setImageResource(R.id.iv_item_rangkling_list_avart_bg,R.drawable.bg_rankinglist_guard_2);
                    holder.setText(R.id.tv_item_rangkling_list_number_small,"NO."+(position+1));
                    holder.setVisible(R.id.tv_item_rangkling_list_number_small,true);
                }else if(position == 2){
                    holder.setText(R.id.tv_item_rangkling_list_number,"");
                    holder.setBackgroundRes(R.id.tv_item_rangkling_list_number,R.drawable.ic_rankinglist_guard_3);
                    holder.setVisible(R.id.iv_item_rangkling_list_avart_bg,true);
                    holder.setImageResource(R.id.iv_item_rangkling_list_avart_bg,R.drawable.bg_rankinglist_guard_3);
                    holder.setText(R.id.tv_item_rangkling_list_number_small,"NO."+(position+1));
                    holder.setVisible(R.id.tv_item_rangkling_list_number_small,true);
                }else {
                    // From position 3 on, the rank is plain text on a transparent background, so
                    // position 7 shows NO.8. The small label is made INVISIBLE rather than gone,
                    // so it still takes its space in the row.
                    holder.setText(R.id.tv_item_rangkling_list_number,"NO."+(position+1));
                    holder.setBackgroundColor(R.id.tv_item_rangkling_list_number,ResUtil.getColor(com.brarofen.android.R.color.base_transparent));
                    holder.setVisible(R.id.iv_item_rangkling_list_avart_bg,false);
                    holder.getView(R.id.tv_item_rangkling_list_number_small).setVisibility(View.INVISIBLE);
                }

                holder.setText(R.id.tv_item_rangkling_list_name,listData.get(position).name);
                // The score is appended to the 贡献值： (contribution value) prefix as is.
                holder.setText(R.id.tv_item_rangkling_list_devote,"贡献值："+data.score);
                AppUtils.setDataAgeAndGender(data.age, data.sex, holder.getView(R.id.tv_item_rangkling_list_age), mDrawableBoySmall, mDrawableGirlSmall);
                // The badge is first shown or gone depending on whether vip is non-zero, then the
                // tier chain below sets visibility again and picks a background. The tiers are 0
                // hidden, up to 3 low, 4 to 6 mid, and 7 or more high, so vip 5 gets
                // bg_shape_vip_mid. Negative values also fall into the low tier.
                if (data.vip!=0) {
                    AppUtils.initVisiableWithGone(holder.getView(R.id.tv_item_rangkling_list_viplevel),true);
                }else {
                    AppUtils.initVisiableWithGone(holder.getView(R.id.tv_item_rangkling_list_viplevel),false);
                }
                // 显示vip等级
                if (data.vip == 0) {
                    holder.setVisible(R.id.tv_item_rangkling_list_viplevel,false);
                } else if (data.vip <= 3) {
                    holder.setVisible(R.id.tv_item_rangkling_list_viplevel,true);
                    holder.setBackgroundRes(R.id.tv_item_rangkling_list_viplevel, R.drawable.bg_shape_vip_low);
                } else if (data.vip <= 6) {
                    holder.setVisible(R.id.tv_item_rangkling_list_viplevel,true);
                    holder.setBackgroundRes(R.id.tv_item_rangkling_list_viplevel, R.drawable.bg_shape_vip_mid);
                } else {
                    holder.setVisible(R.id.tv_item_rangkling_list_viplevel,true);
                    holder.setBackgroundRes(R.id.tv_item_rangkling_list_viplevel, R.drawable.bg_shape_vip_high);
                }
                // The text is set even when the badge is hidden, giving VIP0 for a vip of 0.
                holder.setText(R.id.tv_item_rangkling_list_viplevel,"VIP"+data.vip);

                // Glide is bound to the application context, so the load follows the app's
                // lifecycle rather than this activity's. The avatar is cropped with a corner
                // radius of 100 and no margin on all corners.
                Glide.with(AppContext.mAppContext)
                        .load(data.avatar)
                        .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(100, 0, RoundedCornersTransformation.CornerType.ALL)))
                        .into((ImageView) holder.getView(R.id.iv_item_rangkling_list_avart));


            }
        };
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(commonAdapter);
    }

    /**
     * Requests the ranking for teacherId with 30 as the third argument. The call runs on the IO
     * scheduler, and onNext and onError are delivered on the main thread, where listData and the
     * adapter can be touched.
     */
    private void getData() {
        CommonServiceFactory.getInstance().createService(YueWanService.class).getDevoteRank_Teacher("json",teacherId,30)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<List<DevoteRankBean>>(){
                    @Override
                    public void onNext(List<DevoteRankBean> data) {
                        super.onNext(data);
                        // Only a non-empty response replaces the rows. A null or empty list leaves
                        // the current rows in place and shows a 暂无数据 (no data) toast.
                        if (data != null && data.size()>0) {
                            listData.clear();
                            listData.addAll(data);
                            commonAdapter.notifyDataSetChanged();

                        }else {
                            BaseToastUtils.getInstance().showToast("暂无数据");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure the list stays as it was and a 数据加载失败 (loading failed) toast
                        // is shown.
                        BaseToastUtils.getInstance().showToast("数据加载失败");
                    }
                });
    }
}
