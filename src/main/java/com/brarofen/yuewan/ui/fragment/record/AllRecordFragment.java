/*
 * Loads one page of records for a given type code and shows them in a list that grows as the user
 * scrolls. initData sends format, page and type to Urls.MY_RECORD through OkManager. A response
 * with error 0 is parsed on the UI thread with fastjson into a Record. A total of 0 reveals
 * layout_jl; otherwise the Handler stores totalPage and appends the items to data, the list the
 * adapter reads. The scroll listener raises page and calls initData again once the last row is
 * visible and more pages remain.
 */
package com.brarofen.yuewan.ui.fragment.record;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.brarofen.android.ui.fragment.BaseAppFragment;
import com.brarofen.chatroom.utils.Urls;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.adapter.OrderPagerAdapters;
import com.brarofen.yuewan.entity.Record;
import com.brarofen.yuewan.utils.OkManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class AllRecordFragment extends BaseAppFragment {

    private ListView all_record;
    private OrderPagerAdapters adapter;
    /**
     * A fragment built with the no-arg constructor keeps type 0.
     */
    private int type = 0;
    /**
     * Page numbers start at 1, and only the scroll listener raises this value.
     */
    private int page = 1;
    private List<Record.DataBean> data = new ArrayList<>();

    private HashMap<String, String> map;

    /**
     * Stays 0 until the first successful response, so the scroll check cannot ask for page 2
     * before page 1 has loaded.
     */
    private int totalPage;

    /**
     * Items are appended, not replaced. For example, page 1 with 10 items and then page 2 with 10
     * items gives 20 rows, and the adapter is told to redraw after each append.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Record bean = (Record) msg.obj;
            totalPage = bean.getTotalPage();
            data.addAll(bean.getData());
            adapter.notifyDataSetChanged();
        }
    };

    private LinearLayout layout_jl;

    public AllRecordFragment(int type) {
        this.type = type;
    }

    public AllRecordFragment() {
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_all_record;
    }

    @Override
    protected void initViews() {
        super.initViews();
        all_record = (ListView) rootView.findViewById(R.id.all_record);
        layout_jl = (LinearLayout) rootView.findViewById(R.id.layout_jl);

    }

    @Override
    protected void initListener() {
        super.initListener();
        all_record.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {

                getFragmentActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // True when the last row is on screen, for example first 5 + visible 5 ==
                        // total 10. An empty list also gives 0 + 0 == 0, but totalPage 0 is then
                        // not greater than page 1, so nothing loads.
                        if ((firstVisibleItem + visibleItemCount) == totalItemCount) {
                            // With totalPage 3 and page 1, page becomes 2 and page 2 is requested.
                            // This repeats until page reaches totalPage.
                            if (totalPage > page) {//判断总页数大于当前页
                                page++;
                                initData();
                            }
                        }
                    }
                });

            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The adapter is set once; later pages only append to data, so the list keeps its place.
        if (adapter == null) {
            adapter = new OrderPagerAdapters(getFragmentContext(), data);
            all_record.setAdapter(adapter);
        }
        // A fresh map is built on every call, so each request carries the page value current at
        // that moment.
        map = new HashMap<>();
        map.put("format", "json");
        map.put("page", page + "");
        map.put("type", type + "");
        // The OkHttp callbacks run off the UI thread, which is why view and adapter work below is
        // moved onto the UI thread.
        OkManager.getInstance().getSendGift(getFragmentContext(), Urls.MY_RECORD, map, true, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Log.e("记录错误原因 ", e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int anInt = jsonObject.getInt("error");
                    // A non-zero error code drops the response: data, totalPage and the empty view
                    // stay as they were.
                    if (anInt != 0) {
                        return;
                    }
                    getFragmentActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Record bean = JSON.parseObject(result, Record.class);
                            int total = bean.getTotal();
                            // A total of 0 means there are no records, so only the empty hint
                            // layout is shown and data is left untouched.
                            if (total == 0){
                                layout_jl.setVisibility(View.VISIBLE);
                            }else{
                                // The bean goes through the handler, so the append and the redraw
                                // happen in a later main-thread message.
                                Message message = new Message();
                                message.obj = bean;
                                handler.sendMessage(message);
                            }
                        }
                    });
                } catch (Exception e) {
                }
            }
        });

    }
}
