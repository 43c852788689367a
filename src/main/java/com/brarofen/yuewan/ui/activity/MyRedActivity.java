package com.brarofen.yuewan.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.ui.activity.BaseAppActivity;
import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.entity.RedEnvelopes;
import com.brarofen.yuewan.service.YueWanService;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The user's coupons that can still be used (neither expired nor used), fetched once when the
 * screen opens; the title bar leads to the coupons already expired or used (MyRedHistoryActivity).
 */
public class MyRedActivity extends BaseAppActivity {

    private TextView tv_im_title;
    private TextView tv_red_history_entry;
    private ImageView iv_titlebar_back;
    private RecyclerView rv_history;
    private RelativeLayout rl_nodata;
    private CommonAdapter commonAdapter;
    private final List<RedEnvelopes.RedEnvelopsData> redList = new ArrayList<>();

    @Override
    protected int setBarType() {
        return TYPE_BAR_BLACK_NOALL;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_youhuiquan_history;
    }

    @Override
    protected void initViews() {
        tv_im_title = findViewById(R.id.tv_im_title);
        tv_red_history_entry = findViewById(R.id.tv_red_history_entry);
        iv_titlebar_back = findViewById(R.id.iv_titlebar_back);
        rv_history = findViewById(R.id.rv_history);
        rl_nodata = findViewById(R.id.rl_nodata);
        tv_im_title.setText("我的优惠券");
        tv_red_history_entry.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initListener() {
        super.initListener();
        iv_titlebar_back.setOnClickListener(this);
        tv_red_history_entry.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        initRecyclerView();
        // price99 0 and type 0: every coupon of the user, whatever it is for.
        CommonServiceFactory.getInstance().createService(YueWanService.class).mAllRedList("json", 0, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<RedEnvelopes>() {
                    @Override
                    public void onNext(RedEnvelopes result) {
                        super.onNext(result);
                        redList.clear();
                        if (result != null && result.getData() != null) {
                            for (RedEnvelopes.RedEnvelopsData data : result.getData()) {
                                if (data.getExpire() != 1 && data.getUsed() != 1) {
                                    redList.add(data);
                                }
                            }
                        }
                        commonAdapter.notifyDataSetChanged();
                        rl_nodata.setVisibility(redList.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        rl_nodata.setVisibility(redList.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.iv_titlebar_back) {
            finish();
        } else if (id == R.id.tv_red_history_entry) {
            startActivity(new Intent(this, MyRedHistoryActivity.class));
        }
    }

    private void initRecyclerView() {
        commonAdapter = new CommonAdapter(MyRedActivity.this, R.layout.red_history_item1, redList) {
            @Override
            protected void convert(ViewHolder holder, Object item, int position) {
                RedEnvelopes.RedEnvelopsData data = redList.get(position);
                holder.setText(R.id.tv_my_red_money, "" + data.getPrice());
                holder.setText(R.id.tv_my_red_desc, data.getDesc());
                holder.setText(R.id.tv_my_red_name, data.getTitle());
                holder.setText(R.id.tv_my_red_time, data.getSdate() + "-" + data.getEdate());
            }
        };
        rv_history.setLayoutManager(new LinearLayoutManager(MyRedActivity.this));
        rv_history.setAdapter(commonAdapter);
    }
}
