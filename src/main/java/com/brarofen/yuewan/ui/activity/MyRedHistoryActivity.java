/*
 * Shows the user's past coupons: it fetches the coupon list once, keeps only entries flagged
 * expired or used, and binds them to a vertical RecyclerView. initData builds the adapter first
 * and then starts the request, because the response handler refreshes that adapter and toggles the
 * empty-state layout. The adapter's row binding reads the shared redList by position, so refilling
 * that list and calling notifyDataSetChanged is the whole refresh path.
 */
package com.brarofen.yuewan.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.ui.activity.BaseAppActivity;
import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.entity.RedEnvelopes;
import com.brarofen.yuewan.service.YueWanService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MyRedHistoryActivity extends BaseAppActivity {

    private TextView tv_im_title;
    private ImageView iv_titlebar_back;
    private CommonAdapter commonAdapter;
    private RecyclerView rv_history;
    private RelativeLayout rl_nodata;
    /**
     * Only coupons with expire == 1 or used == 1 are kept here, and the row binder indexes this
     * list directly by position.
     */
    private List<RedEnvelopes.RedEnvelopsData> redList = new ArrayList<>();

    @Override
    protected int setBarType() {
        return TYPE_BAR_BLACK_NOALL;
    }

    /**
     * Starts this screen from a fragment, using the fragment's context for the intent.
     */
    public static void show(Fragment fg) {
        fg.startActivity(new Intent(fg.getContext(), MyRedHistoryActivity.class));
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_youhuiquan_history;
    }

    @Override
    protected void initViews() {
        tv_im_title = findViewById(R.id.tv_im_title);
        iv_titlebar_back = findViewById(R.id.iv_titlebar_back);
        rv_history = findViewById(R.id.rv_history);
        rl_nodata = findViewById(R.id.rl_nodata);
        tv_im_title.setText("历史优惠券");
    }

    @Override
    protected void initListener() {
        super.initListener();
        iv_titlebar_back.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        initRecyclerView();

        // The request runs on the io scheduler and its result is delivered on the main thread, so
        // onNext can touch views and the adapter directly.
        CommonServiceFactory.getInstance().createService(YueWanService.class).mRedHistory("json")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<RedEnvelopes>() {
                    @Override
                    public void onNext(RedEnvelopes result) {
                        super.onNext(result);
                        // Clearing first means a repeated delivery replaces the list instead of
                        // appending duplicates.
                        redList.clear();
                        for (int i = 0; i < result.getData().size(); i++) {
                            // An entry with expire 0 and used 1 is kept, as is one with expire 1
                            // and used 0; an entry with both 0 is still active and is skipped.
                            if (result.getData().get(i).getExpire() == 1 || result.getData().get(i).getUsed() == 1) {
                                redList.add(result.getData().get(i));
                            }
                        }
                        commonAdapter.notifyDataSetChanged();
                        // With zero kept coupons, including a response whose data list is empty,
                        // the no-data layout is shown instead of an empty list.
                        rl_nodata.setVisibility(redList.size() != 0 ? View.GONE : View.VISIBLE);
                    }

                    // On failure redList and the no-data layout keep whatever state they had
                    // before the request.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.iv_titlebar_back) {
            finish();

        }
    }


    private void initRecyclerView() {
        commonAdapter = new CommonAdapter(MyRedHistoryActivity.this, R.layout.red_history_item1, redList) {
            @Override
            protected void convert(ViewHolder holder, Object item, int position) {
                // The empty-string prefix turns the numeric price into text for setText.
                holder.setText(R.id.tv_my_red_money, "" + redList.get(position).getPrice());
                holder.setText(R.id.tv_my_red_desc, redList.get(position).getDesc());
                holder.setText(R.id.tv_my_red_name, redList.get(position).getTitle());
                // Start and end dates are joined with a hyphen, for example sdate "A" and edate
                // "B" give "A-B".
                holder.setText(R.id.tv_my_red_time, redList.get(position).getSdate() + "-" + redList.get(position).getEdate());
                // Expired takes priority: an entry with expire 1 and used 1 gets the overdue icon,
                // and the used icon appears only when expire is not 1, which after filtering means
                // used is 1.
                if (redList.get(position).getExpire() == 1) {
                    holder.setImageDrawable(R.id.img_my_red, ResUtil.getDrawable(R.drawable.icon_overdue));
                } else {
                    holder.setImageDrawable(R.id.img_my_red, ResUtil.getDrawable(R.drawable.icon_used));
                }
            }
        };
        rv_history.setLayoutManager(new LinearLayoutManager(MyRedHistoryActivity.this));
        rv_history.setAdapter(commonAdapter);
    }
}
