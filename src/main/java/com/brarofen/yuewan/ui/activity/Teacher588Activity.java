/*
 * Shows four banner images and two automatically scrolling lists, all filled from one shangZhuan
 * request, plus a sign-up area that opens Class558PayActivity. initViews sizes the banners from
 * the screen width, initData sets the title and starts the request, and the reply on the main
 * thread loads the images with Glide, appends the two lists to list1 and list2, and only then
 * builds each RecyclerView's adapter. Until the reply arrives neither list has an adapter
 * attached.
 */
package com.brarofen.yuewan.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;

import com.brarofen.android.ui.activity.BaseAppActivity;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.adapter.AutoRecyclerAdapter1;
import com.brarofen.yuewan.adapter.AutoRecyclerAdapter2;
import com.brarofen.yuewan.entity.ShangZhuanBean;
import com.brarofen.yuewan.service.YueWanService;
import com.brarofen.yuewan.utils.AutoScrollLayoutManager;
import com.brarofen.yuewan.utils.AutoScrollRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class Teacher588Activity extends BaseAppActivity implements View.OnClickListener {
    private ImageView iv_titlebar_back;
    private TextView tv_titlebar_title;

    private AutoScrollRecyclerView rv_one;
    private AutoScrollRecyclerView rv_two;
    /**
     * Both lists are handed to their adapters as they are and are filled only from the network
     * reply.
     */
    private List<ShangZhuanBean.DuanweiBean> list1 = new ArrayList<>();
    private List<ShangZhuanBean.ChengzhangBean> list2 = new ArrayList<>();
    private RelativeLayout rl_baoming;

    private AutoRecyclerAdapter1 autoRecyclerAdapter1;
    private AutoRecyclerAdapter2 autoRecyclerAdapter2;

    private ImageView iv_top_one;
    private ImageView iv_top_two;
    private ImageView iv_top_three;
    private ImageView iv_top_four;
    /**
     * Read once in initViews and used only to size the four banners.
     */
    private int screenWidth;
private TextView tv_image_tital;

    @Override
    protected int setBarType() {
        return TYPE_BAR_BLACK_NOALL;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_teacher_588;
    }

    @Override
    protected void initViews() {
        screenWidth = DimensionUtil.screenWidth();

        iv_titlebar_back = findViewById(R.id.iv_titlebar_back);
        tv_titlebar_title = findViewById(R.id.tv_titlebar_title);
        rv_one = findViewById(R.id.rv_one);
        rv_two = findViewById(R.id.rv_two);
        rl_baoming = findViewById(R.id.rl_baoming);

       

        iv_top_one = findViewById(R.id.iv_top_one);
        iv_top_two = findViewById(R.id.iv_top_two);
        iv_top_three = findViewById(R.id.iv_top_three);
        iv_top_four = findViewById(R.id.iv_top_four);
        tv_image_tital = findViewById(R.id.tv_image_tital);

        // Banner heights scale with the screen width
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_top_one.getLayoutParams();
        // The cast truncates: with a width of 1080, 0.42 * 1080 = 453.6 gives a height of 453.
        layoutParams.height = (int) (0.42 * screenWidth);
        iv_top_one.setLayoutParams(layoutParams);


        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) iv_top_two.getLayoutParams();
        // The other three banners share the 0.44 ratio, e.g. 0.44 * 1080 = 475.2 gives 475.
        layoutParams2.height = (int) (0.44 * screenWidth);
        iv_top_two.setLayoutParams(layoutParams2);


        RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) iv_top_three.getLayoutParams();
        layoutParams3.height = (int) (0.44 * screenWidth);
        iv_top_three.setLayoutParams(layoutParams3);

        RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams) iv_top_four.getLayoutParams();
        layoutParams4.height = (int) (0.44 * screenWidth);
        iv_top_four.setLayoutParams(layoutParams4);


    }

    @Override
    protected void initListener() {
        iv_titlebar_back.setOnClickListener(this);
        rl_baoming.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        tv_titlebar_title.setText("上钻石");
        getData();


    }

    private void getData() {
        CommonServiceFactory.getInstance().createService(YueWanService.class).shangZhuan().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonObserver<ShangZhuanBean>() {
            @Override
            public void onNext(ShangZhuanBean bean) {
                // The reply can arrive after the user has left; returning here keeps Glide loads
                // and adapter setup away from a destroyed activity.
                if (Teacher588Activity.this.isDestroyed()) {
                    return;
                }
                if (bean != null) {
                    GlideTools.loadImageByRound(Teacher588Activity.this, bean.getImg1(), iv_top_one, 4, com.brarofen.android.R.color.base_white);
                    GlideTools.loadImageByRound(Teacher588Activity.this, bean.getImg2(), iv_top_two, 4, com.brarofen.android.R.color.base_white);
                    GlideTools.loadImageByRound(Teacher588Activity.this, bean.getImg3(), iv_top_three, 4, com.brarofen.android.R.color.base_white);
                    GlideTools.loadImageByRound(Teacher588Activity.this, bean.getImg4(), iv_top_four, 4, com.brarofen.android.R.color.base_white);


                    // Entries are appended, not replaced, so calling getData a second time would
                    // show every item twice. addAll throws NullPointerException if the getter
                    // returns null, so the reply is expected to carry both lists.
                    list1.addAll(bean.getDuanwei());
                    // The adapter is built only after the list is filled, so it starts with the
                    // full data and needs no change notification.
                    initRecyclerView1();

                    list2.addAll(bean.getChengzhang());
                    initRecyclerView2();

                }
            }

            // Only the base handling runs; on failure the banners keep their layout sizes and both
            // lists stay without adapters.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });

    }

    /**
     * Creates a fresh adapter and AutoScrollLayoutManager on each call. Nested scrolling is turned
     * off so this list does not pass its scroll on to an enclosing scrolling parent.
     */
    private void initRecyclerView1() {
        autoRecyclerAdapter1 = new AutoRecyclerAdapter1(list1, this);
        rv_one.setLayoutManager(new AutoScrollLayoutManager(this));
        rv_one.setItemAnimator(new DefaultItemAnimator());
        rv_one.setNestedScrollingEnabled(false);
        rv_one.setAdapter(autoRecyclerAdapter1);
        // Start the endless auto-scroll
        rv_one.smoothScrollToPosition(Integer.MAX_VALUE);


    }

    /**
     * Same setup as the first list, but with AutoRecyclerAdapter2 over list2.
     */
    private void initRecyclerView2() {
        autoRecyclerAdapter2 = new AutoRecyclerAdapter2(list2, this);
        rv_two.setLayoutManager(new AutoScrollLayoutManager(this));
        rv_two.setItemAnimator(new DefaultItemAnimator());
        rv_two.setNestedScrollingEnabled(false);
        rv_two.setAdapter(autoRecyclerAdapter2);
        rv_two.smoothScrollToPosition(Integer.MAX_VALUE);

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_titlebar_back) {
            finish();
        } else if (id == R.id.rl_baoming) {
            // Opens the payment screen with an explicit intent that carries no extras.
            startActivity(new Intent(this, Class558PayActivity.class));
        }


    }
}
