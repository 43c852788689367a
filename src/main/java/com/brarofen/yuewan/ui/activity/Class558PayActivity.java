/*
 * Lets the user pick any of five course slots from a server shop list, prices the current pick,
 * and pays for it by WeChat, Alipay or balance, or hands it to an installment screen. initData
 * builds the description list and calls getData, which stores mBuyClassBean and marks slots
 * already bought. onClick toggles a slot's aid in mSelectClassList and calls getBottomData, which
 * fetches the price and description rows into mCoursePriceBean and listDes. The buy button opens
 * BasePayPop, whose classPayBack picks a payment path. Every payment path rebuilds the same aid
 * string and, on success, calls onReflushPager to clear the pick and reload the bought flags.
 */
package com.brarofen.yuewan.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.network.NetResponseInterceptorUtil;
import com.brarofen.android.ui.activity.BaseAppActivity;
import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.common.bean.ErrorBean;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.pay.IPayCallback;
import com.brarofen.pay.PayManager;
import com.brarofen.pay.WeChatPayData;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.entity.AlipayBean;
import com.brarofen.yuewan.entity.AlipayRecharge;
import com.brarofen.yuewan.entity.BuyClassBean;
import com.brarofen.yuewan.entity.CoursePriceBean;
import com.brarofen.yuewan.service.YueWanService;
import com.brarofen.yuewan.ui.popupwindow.BasePayPop;
import com.brarofen.yuewan.utils.PopUitls;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Class558PayActivity extends BaseAppActivity implements View.OnClickListener , BasePayPop.ClassPayBack {

    private RelativeLayout root;
    private ImageView iv_titlebar_back;
    private TextView tv_titlebar_title;
    private ImageView iv_shangdan;
    private ImageView iv_daye;
    private ImageView iv_zhongdan;
    private ImageView iv_adc;
    private ImageView iv_fuzhu;
    private ImageView iv_shangdan1;
    private ImageView iv_daye1;
    private ImageView iv_zhongdan1;
    private ImageView iv_adc1;
    private ImageView iv_fuzhu1;
    private RelativeLayout rl_one;
    private RelativeLayout rl_two;
    private RelativeLayout rl_three;
    private RelativeLayout rl_four;
    private RelativeLayout rl_five;
    private RelativeLayout rl_pay_fenqi;
    private RelativeLayout rl_pay_buy;
    private ImageView iv_icon_price;
    private TextView tv_select_price;
    private int popYSize;

    private RecyclerView rv_des;
    private CommonAdapter mDesAdapter;
    /**
     * Backing list owned by mDesAdapter; it is cleared and refilled in place, never replaced, so
     * the adapter keeps seeing it, and each change must be followed by notifyDataSetChanged.
     */
    public List<CoursePriceBean.DescBean> listDes = new ArrayList<>();

    /**
     * Null until the first getData reply arrives; onClick ignores slot taps while it is null.
     */
    public BuyClassBean mBuyClassBean;//购买页面数据
    /**
     * Set only by an accepted getBottomData reply; the buy button needs it non-null to open the
     * payment popup with its price.
     */
    private CoursePriceBean mCoursePriceBean;//课程数据

    /**
     * Holds the description rows; shown only when the latest accepted price reply has at least one
     * row.
     */
    private ScrollView sv_scroll;

    /**
     * The visibility of these five badges is the bought flag: getData sets it from the server, and
     * onClick refuses to toggle a slot whose badge is visible.
     */
    private ImageView iv_shangdan_hasbuy;
    private ImageView iv_daye_hasbuy;
    private ImageView iv_zhongdan_hasbuy;
    private ImageView iv_adc_hasbuy;
    private ImageView iv_fuzhu_hasbuy;

    /**
     * Used as a set, key and value both the aid. Being a HashMap, iteration order is not the order
     * of taps, so the comma-joined aid strings built from it have no fixed order.
     */
    private Map<String,String> mSelectClassList = new HashMap<>();

    /** Sequence number of the latest appCoursePrice request; older replies are dropped. */
    private int mPriceRequestSeq = 0;

    @Override
    protected int setBarType() {
        // Bar style constant passed to the base activity.
        return TYPE_BAR_BLACK_NOALL;
    }

    @Override
    protected int getContentViewId() {
        // Layout the base activity inflates for this screen.
        return R.layout.activity_class558_play;
    }
    @Override
    protected void initViews() {
        // Navigation bar height measured once here and kept in popYSize.
        popYSize = PopUitls.getNavigationBarHeight(this);
        root= (RelativeLayout)findViewById(R.id.root);
        iv_titlebar_back = (ImageView) findViewById(R.id.iv_titlebar_back);
        tv_titlebar_title = (TextView) findViewById(R.id.tv_titlebar_title);
        iv_shangdan_hasbuy = (ImageView) findViewById(R.id.iv_shangdan_hasbuy);
        iv_daye_hasbuy = (ImageView) findViewById(R.id.iv_daye_hasbuy);
        iv_zhongdan_hasbuy = (ImageView) findViewById(R.id.iv_zhongdan_hasbuy);
        iv_adc_hasbuy = (ImageView) findViewById(R.id.iv_adc_hasbuy);
        iv_fuzhu_hasbuy = (ImageView) findViewById(R.id.iv_fuzhu_hasbuy);
        iv_shangdan = (ImageView) findViewById(R.id.iv_shangdan);
        iv_daye = (ImageView) findViewById(R.id.iv_daye);
        iv_zhongdan = (ImageView) findViewById(R.id.iv_zhongdan);
        iv_adc = (ImageView) findViewById(R.id.iv_adc);
        iv_fuzhu = (ImageView) findViewById(R.id.iv_fuzhu);
        iv_shangdan1 = (ImageView) findViewById(R.id.iv_shangdan1);
        iv_daye1 = (ImageView) findViewById(R.id.iv_daye1);
        iv_zhongdan1 = (ImageView) findViewById(R.id.iv_zhongdan1);
        iv_adc1 = (ImageView) findViewById(R.id.iv_adc1);
        iv_fuzhu1 = (ImageView) findViewById(R.id.iv_fuzhu1);
        rl_one = (RelativeLayout) findViewById(R.id.rl_one);
        rl_two = (RelativeLayout) findViewById(R.id.rl_two);
        rl_three = (RelativeLayout) findViewById(R.id.rl_three);
        rl_four = (RelativeLayout) findViewById(R.id.rl_four);
        rl_five = (RelativeLayout) findViewById(R.id.rl_five);
        rl_pay_fenqi = (RelativeLayout) findViewById(R.id.rl_pay_fenqi);
        rl_pay_buy = (RelativeLayout) findViewById(R.id.rl_pay_buy);
        iv_icon_price = (ImageView) findViewById(R.id.iv_icon_price);
        tv_select_price = (TextView) findViewById(R.id.tv_select_price);
        rv_des = (RecyclerView)findViewById(R.id.rv_des);
        sv_scroll = (ScrollView) findViewById(R.id.sv_scroll);

    }

    @Override
    protected void initListener() {
        // All clickable views share this activity as listener, so every tap is dispatched by view
        // id in onClick.
        iv_titlebar_back.setOnClickListener(this);
        rl_one.setOnClickListener(this);
        rl_two.setOnClickListener(this);
        rl_three.setOnClickListener(this);
        rl_four.setOnClickListener(this);
        rl_five.setOnClickListener(this);
        rl_pay_fenqi.setOnClickListener(this);
        rl_pay_buy.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // initDesList runs before getData, so mDesAdapter exists before any price reply or slot
        // tap tries to notify it.
        tv_titlebar_title.setText("购买课程");
        initDesList();
        getData();
    }

    @Override
    public void onClick(View view) {
        // The five slot rows share one pattern with shop_list indices 0 to 4; the other branches
        // handle back, installment and direct buy.
        int id = view.getId();
        if (id == R.id.iv_titlebar_back) {
            finish();
        } else if (id == R.id.rl_one) {//上单
            // Indices 0 to 4 are read, so the list must hold at least five entries; before getData
            // answers, mBuyClassBean is null and the tap does nothing.
            if(null != mBuyClassBean && mBuyClassBean.getShop_list().size()>4){
                // Only slots without the bought badge can be toggled.
                if(iv_shangdan_hasbuy.getVisibility() == View.GONE){
                    String aid = mBuyClassBean.getShop_list().get(0).getAid();
                    // A selected slot is deselected: its icons go back to normal and its aid
                    // leaves the set.
                    if(mSelectClassList.containsKey(aid)){
                        iv_shangdan.setImageDrawable(ResUtil.getDrawable(R.drawable.ssite));
                        iv_shangdan1.setImageDrawable(ResUtil.getDrawable(R.drawable.ic_class_normal));
                        mSelectClassList.remove(aid);
                        // Removing the last aid resets the label to a zero price and greys the buy
                        // button; with aids left, the price is fetched again for the smaller set.
                        if(mSelectClassList.size()==0){
                            tv_select_price.setText("购买¥0");
                            rl_pay_buy.setBackgroundColor(ResUtil.getColor(com.brarofen.common.R.color.bg_282828));
                        }
                        if(mSelectClassList.size()>0){
                            getBottomData();
                        }else{
                            // Hides and empties the description panel; a price reply still in
                            // flight is dropped by the empty-set check in getBottomData.
                            sv_scroll.setVisibility(View.GONE);
                            listDes.clear();
                            mDesAdapter.notifyDataSetChanged();
                        }
                    }else{
                        // An unselected slot is selected: hover icons, red buy button, and a fresh
                        // price request that includes this aid.
                        iv_shangdan.setImageDrawable(ResUtil.getDrawable(R.drawable.ssite_hover));
                        iv_shangdan1.setImageDrawable(ResUtil.getDrawable(R.drawable.ic_class_hover));
                        mSelectClassList.put(aid,aid);
                        rl_pay_buy.setBackgroundColor(ResUtil.getColor(com.brarofen.common.R.color.bg_ff4844));
                        getBottomData();
                    }

                }
            }
        } else if (id == R.id.rl_two) {//打野
            // Same toggle as the first slot, using shop_list index 1 and its own icons.
            if(null != mBuyClassBean && mBuyClassBean.getShop_list().size()>4){
                if(iv_daye_hasbuy.getVisibility() == View.GONE){
                    String aid = mBuyClassBean.getShop_list().get(1).getAid();
                    if(mSelectClassList.containsKey(aid)){
                        iv_daye.setImageDrawable(ResUtil.getDrawable(R.drawable.ysite));
                        iv_daye1.setImageDrawable(ResUtil.getDrawable(R.drawable.ic_class_normal));
                        mSelectClassList.remove(aid);
                        if(mSelectClassList.size()==0){
                            tv_select_price.setText("购买¥0");
                            rl_pay_buy.setBackgroundColor(ResUtil.getColor(com.brarofen.common.R.color.bg_282828));
                        }
                        if(mSelectClassList.size()>0){
                            getBottomData();
                        }else{
                            sv_scroll.setVisibility(View.GONE);
                            listDes.clear();
                            mDesAdapter.notifyDataSetChanged();
                        }
                    }else{
                        iv_daye.setImageDrawable(ResUtil.getDrawable(R.drawable.ysite_hover));
                        iv_daye1.setImageDrawable(ResUtil.getDrawable(R.drawable.ic_class_hover));
                        mSelectClassList.put(aid,aid);
                        rl_pay_buy.setBackgroundColor(ResUtil.getColor(com.brarofen.common.R.color.bg_ff4844));
                        getBottomData();
                    }
                }
            }
        } else if (id == R.id.rl_three) {//中单
            // Same toggle as the first slot, using shop_list index 2.
            if(null != mBuyClassBean && mBuyClassBean.getShop_list().size()>4){
                if(iv_zhongdan_hasbuy.getVisibility() == View.GONE){
                    String aid = mBuyClassBean.getShop_list().get(2).getAid();
                    if(mSelectClassList.containsKey(aid)){
                        iv_zhongdan.setImageDrawable(ResUtil.getDrawable(R.drawable.zsite));
                        iv_zhongdan1.setImageDrawable(ResUtil.getDrawable(R.drawable.ic_class_normal));
                        mSelectClassList.remove(aid);
                        if(mSelectClassList.size()==0){
                            tv_select_price.setText("购买¥0");
                            rl_pay_buy.setBackgroundColor(ResUtil.getColor(com.brarofen.common.R.color.bg_282828));
                        }
                        if(mSelectClassList.size()>0){
                            getBottomData();
                        }else{
                            sv_scroll.setVisibility(View.GONE);
                            listDes.clear();
                            mDesAdapter.notifyDataSetChanged();
                        }
                    }else{
                        iv_zhongdan.setImageDrawable(ResUtil.getDrawable(R.drawable.zsite_hover));
                        iv_zhongdan1.setImageDrawable(ResUtil.getDrawable(R.drawable.ic_class_hover));
                        mSelectClassList.put(aid,aid);
                        rl_pay_buy.setBackgroundColor(ResUtil.getColor(com.brarofen.common.R.color.bg_ff4844));
                        getBottomData();
                    }
                }
            }
        } else if (id == R.id.rl_four) {//ADC
            // Same toggle as the first slot, using shop_list index 3.
            if(null != mBuyClassBean && mBuyClassBean.getShop_list().size()>4){
                if(iv_adc_hasbuy.getVisibility() == View.GONE){
                    String aid = mBuyClassBean.getShop_list().get(3).getAid();
                    if(mSelectClassList.containsKey(aid)){
                        iv_adc.setImageDrawable(ResUtil.getDrawable(R.drawable.xsite));
                        iv_adc1.setImageDrawable(ResUtil.getDrawable(R.drawable.ic_class_normal));
                        mSelectClassList.remove(aid);
                        if(mSelectClassList.size()==0){
                            tv_select_price.setText("购买¥0");
                            rl_pay_buy.setBackgroundColor(ResUtil.getColor(com.brarofen.common.R.color.bg_282828));
                        }
                        if(mSelectClassList.size()>0){
                            getBottomData();
                        }else{
                            sv_scroll.setVisibility(View.GONE);
                            listDes.clear();
                            mDesAdapter.notifyDataSetChanged();
                        }
                    }else{
                        iv_adc.setImageDrawable(ResUtil.getDrawable(R.drawable.xsite_hover));
                        iv_adc1.setImageDrawable(ResUtil.getDrawable(R.drawable.ic_class_hover));
                        mSelectClassList.put(aid,aid);
                        rl_pay_buy.setBackgroundColor(ResUtil.getColor(com.brarofen.common.R.color.bg_ff4844));
                        getBottomData();
                    }
                }
            }
        } else if (id == R.id.rl_five) {//辅助
            // Same toggle as the first slot, using shop_list index 4.
            if(null != mBuyClassBean && mBuyClassBean.getShop_list().size()>4){
                if(iv_fuzhu_hasbuy.getVisibility() == View.GONE){
                    String aid = mBuyClassBean.getShop_list().get(4).getAid();
                    if(mSelectClassList.containsKey(aid)){
                        iv_fuzhu.setImageDrawable(ResUtil.getDrawable(R.drawable.fsite));
                        iv_fuzhu1.setImageDrawable(ResUtil.getDrawable(R.drawable.ic_class_normal));
                        mSelectClassList.remove(aid);
                        if(mSelectClassList.size()==0){
                            tv_select_price.setText("购买¥0");
                            rl_pay_buy.setBackgroundColor(ResUtil.getColor(com.brarofen.common.R.color.bg_282828));
                        }
                        if(mSelectClassList.size()>0){
                            getBottomData();
                        }else{
                            sv_scroll.setVisibility(View.GONE);
                            listDes.clear();
                            mDesAdapter.notifyDataSetChanged();
                        }
                    }else{
                        iv_fuzhu.setImageDrawable(ResUtil.getDrawable(R.drawable.fsite_hover));
                        iv_fuzhu1.setImageDrawable(ResUtil.getDrawable(R.drawable.ic_class_hover));
                        mSelectClassList.put(aid,aid);
                        rl_pay_buy.setBackgroundColor(ResUtil.getColor(com.brarofen.common.R.color.bg_ff4844));
                        getBottomData();
                    }
                }
            }
        } else if (id == R.id.rl_pay_fenqi) {
            // The installment screen gets the plain comma-joined aids, without the suffix the
            // price and payment calls add, plus the count; its result code is checked in
            // onActivityResult.
            if(mSelectClassList.size()>0){
                Iterator iterator =  mSelectClassList.keySet().iterator();
                String aidStr ="";
                while (iterator.hasNext()){
                    String aid = (String) iterator.next();
                    aidStr += aid +",";
                }
                // Drops the trailing comma: for aids a and b the loop yields "a,b," and this
                // leaves "a,b".
                if(aidStr.length() > 0){
                    aidStr = aidStr.substring(0, aidStr.length() - 1);
                }
                Intent intent = new Intent(Class558PayActivity.this,Class588FenPayActivity.class);
                intent.putExtra("aidStr",aidStr);
                intent.putExtra("num",mSelectClassList.size());
                startActivityForResult(intent,1);
            }else{
                BaseToastUtils.getInstance().showToast("请选择课程");
            }
        } else if (id == R.id.rl_pay_buy) {
            // Both a non-empty selection and a received price are required; the popup is created
            // with this activity as its ClassPayBack, so the chosen method comes back through
            // classPayBack.
            if(mSelectClassList.size()>0 && null != mCoursePriceBean){
                BasePayPop  pop = new BasePayPop(this, this);
                pop.setData(mCoursePriceBean.getPrice());
                pop.showPopupWindow();
            }else{
                BaseToastUtils.getInstance().showToast("请选择课程");
            }
        }
    }


    private void initDesList(){
        // convert reads each row from listDes by position instead of using the item argument, so
        // the adapter's list and listDes must stay the same object.
        mDesAdapter = new CommonAdapter(Class558PayActivity.this, R.layout.item_pay_des, listDes){
            @Override
            protected void convert(ViewHolder holder, Object item, int position) {
                // Empty or null text is bound as "" so a recycled row never shows text left over
                // from another item.
                if(!TextUtils.isEmpty(listDes.get(position).getLeft())){
                    holder.setText(R.id.tv_item_left,listDes.get(position).getLeft());
                }else{
                    holder.setText(R.id.tv_item_left,"");
                }
                if(!TextUtils.isEmpty(listDes.get(position).getRight())){
                    holder.setText(R.id.tv_item_right,listDes.get(position).getRight());
                }else{
                    holder.setText(R.id.tv_item_right,"");
                }
                // Rows whose color is "black" get grey text on both sides; every other value gets
                // the red used for the active buy button.
                if(listDes.get(position).getColor().equals("black")){
                    holder.setTextColor(R.id.tv_item_left, ResUtil.getColor(com.brarofen.common.R.color.bg_626262));
                    holder.setTextColor(R.id.tv_item_right,ResUtil.getColor(com.brarofen.common.R.color.bg_626262));
                }else{
                    holder.setTextColor(R.id.tv_item_left, ResUtil.getColor(com.brarofen.common.R.color.bg_ff4844));
                    holder.setTextColor(R.id.tv_item_right,ResUtil.getColor(com.brarofen.common.R.color.bg_ff4844));
                }
            }
        };
        rv_des.setLayoutManager(new LinearLayoutManager(Class558PayActivity.this));
        rv_des.setItemAnimator(new DefaultItemAnimator());
        // With nested scrolling off, the list does not scroll on its own and moves with the page
        // inside sv_scroll.
        rv_des.setNestedScrollingEnabled(false);
        rv_des.setAdapter(mDesAdapter);
    }


    public void getData() {
        // Loads the shop list on an io thread and handles the reply on the main thread, since the
        // reply updates views.
        CommonServiceFactory.getInstance().createService(YueWanService.class)
                .buyClass()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BuyClassBean>() {

                    @Override
                    public void onNext(BuyClassBean mBean) {
                        // Stored before the size check, so a list shorter than five still replaces
                        // the old bean but leaves all slot icons untouched, and onClick then
                        // ignores every slot tap.
                        mBuyClassBean = mBean;
                        if(mBuyClassBean.getShop_list().size()>4){
                            //上单
                            if(mBuyClassBean.getShop_list().get(0).getBuyed() == 1){
                                // buyed equal to 1 shows the badge and the disabled icon, which
                                // locks the slot in onClick; any other value clears the badge and
                                // restores the normal icon.
                                iv_shangdan_hasbuy.setVisibility(View.VISIBLE);
                                iv_shangdan1.setImageDrawable(ResUtil.getDrawable(R.drawable.ic_class_disable));
                            }else{
                                iv_shangdan_hasbuy.setVisibility(View.GONE);
                                iv_shangdan1.setImageDrawable(ResUtil.getDrawable(R.drawable.ic_class_normal));
                            }
                            //打野
                            if(mBuyClassBean.getShop_list().get(1).getBuyed() == 1){
                                iv_daye_hasbuy.setVisibility(View.VISIBLE);
                                iv_daye1.setImageDrawable(ResUtil.getDrawable(R.drawable.ic_class_disable));
                            }else{
                                iv_daye_hasbuy.setVisibility(View.GONE);
                                iv_daye1.setImageDrawable(ResUtil.getDrawable(R.drawable.ic_class_normal));
                            }
                            //中单
                            if(mBuyClassBean.getShop_list().get(2).getBuyed() == 1){
                                iv_zhongdan_hasbuy.setVisibility(View.VISIBLE);
                                iv_zhongdan1.setImageDrawable(ResUtil.getDrawable(R.drawable.ic_class_disable));
                            }else{
                                iv_zhongdan_hasbuy.setVisibility(View.GONE);
                                iv_zhongdan1.setImageDrawable(ResUtil.getDrawable(R.drawable.ic_class_normal));

                            }
                            //ADC
                            if(mBuyClassBean.getShop_list().get(3).getBuyed() == 1){
                                iv_adc_hasbuy.setVisibility(View.VISIBLE);
                                iv_adc1.setImageDrawable(ResUtil.getDrawable(R.drawable.ic_class_disable));
                            }else{
                                iv_adc_hasbuy.setVisibility(View.GONE);
                                iv_adc1.setImageDrawable(ResUtil.getDrawable(R.drawable.ic_class_normal));
                            }
                            //辅助
                            if(mBuyClassBean.getShop_list().get(4).getBuyed() == 1){
                                iv_fuzhu_hasbuy.setVisibility(View.VISIBLE);
                                iv_fuzhu1.setImageDrawable(ResUtil.getDrawable(R.drawable.ic_class_disable));
                            }else{
                                iv_fuzhu_hasbuy.setVisibility(View.GONE);
                                iv_fuzhu1.setImageDrawable(ResUtil.getDrawable(R.drawable.ic_class_normal));

                            }
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Only the shared observer handling runs; the previous mBuyClassBean and
                        // slot icons stay as they were.
                        super.onError(e);
                    }
                });
    }

    /**
     * Prices the current selection. The aids are comma-joined, and when more than one is selected
     * "=2" is appended: one aid a gives "a", aids a and b give "a,b=2". An empty selection sends
     * no request.
     */
    public void getBottomData() {
        Iterator iterator =  mSelectClassList.keySet().iterator();
        String aidStr ="";
        while (iterator.hasNext()){
            String aid = (String) iterator.next();
            aidStr += aid +",";
        }
        if(aidStr.length() > 0){
            aidStr = aidStr.substring(0, aidStr.length() - 1) + (mSelectClassList.size()>1?"=2":"");
            // The counter is bumped before sending, and each observer keeps its own number so its
            // reply can be checked against the latest request.
            final int requestSeq = ++mPriceRequestSeq;
            CommonServiceFactory.getInstance().createService(YueWanService.class)
                    .appCoursePrice(aidStr)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonObserver<CoursePriceBean>() {

                        @Override
                        public void onNext(CoursePriceBean mCoursePrice) {
                            // Drops a reply when a newer request has started or the selection has
                            // since become empty. Example: selecting A sends request 1 and
                            // selecting B sends request 2; if reply 1 arrives after that, 1 != 2
                            // and it is ignored, so A alone is never shown as the price.
                            if(requestSeq != mPriceRequestSeq || mSelectClassList.size()==0){
                                return;
                            }
                            mCoursePriceBean = mCoursePrice;
                            // Only an accepted reply updates the label and the price the buy popup
                            // will use.
                            tv_select_price.setText("购买¥"+ mCoursePrice.getPrice());
                            listDes.clear();
                            listDes.addAll(mCoursePrice.getDesc());
                            mDesAdapter.notifyDataSetChanged();
                            // The panel is shown only when the server returned at least one row.
                            if(listDes.size()>0){
                                sv_scroll.setVisibility(View.VISIBLE);
                            }else{
                                sv_scroll.setVisibility(View.GONE);
                            }
                        }
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
        }
    }

    /**
     * 刷新界面
     */
    public void onReflushPager() {
        // Reloading the shop list makes a slot that was just paid for show its bought badge and
        // become locked.
        getData();
        tv_select_price.setText("购买¥0");
        rl_pay_buy.setBackgroundColor(ResUtil.getColor(com.brarofen.common.R.color.bg_282828));
        // Emptying the set also makes any price reply still in flight fail the empty check in
        // getBottomData and be dropped.
        mSelectClassList.clear();
        iv_shangdan.setImageDrawable(ResUtil.getDrawable(R.drawable.ssite));
        iv_daye.setImageDrawable(ResUtil.getDrawable(R.drawable.ysite));
        iv_zhongdan.setImageDrawable(ResUtil.getDrawable(R.drawable.zsite));
        iv_adc.setImageDrawable(ResUtil.getDrawable(R.drawable.xsite));
        iv_fuzhu.setImageDrawable(ResUtil.getDrawable(R.drawable.fsite));
        // The disabled or normal state of the second slot icons is left for the getData reply to
        // set.
        sv_scroll.setVisibility(View.GONE);
        listDes.clear();
        mDesAdapter.notifyDataSetChanged();
    }

    @Override
    public void classPayBack(int i, float totalPrice) {
        // Codes 1, 2 and 3 from the popup each pick one payment path; any other value does
        // nothing.
        if (i == 1) { // 微信支付
            weChatPay( totalPrice);
        } else if (i == 2) { // 支付宝支付
            serviceAlipay( totalPrice);
        } else if( i ==3 ){//余额支付
            yuePay();
        }
    }

    /**
     * 余额支付
     */
    private void yuePay(){
        // Pays from the account balance with the same aid string the price request used.
        Iterator iterator =  mSelectClassList.keySet().iterator();
        String aidStr ="";
        while (iterator.hasNext()){
            String aid = (String) iterator.next();
            aidStr += aid +",";
        }
        // Needs a non-empty selection, which the buy button checks before opening the popup; with
        // no aids the string is empty and substring would get -1 and throw.
        aidStr = aidStr.substring(0, aidStr.length() - 1) + (mSelectClassList.size()>1?"=2":"");

        CommonServiceFactory.getInstance().createService(YueWanService.class)
                .buyTrainingYuE(aidStr, 1007)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorBean>() {
                    @Override
                    public void onNext(ErrorBean bean) {
                        super.onNext( bean);
                        // Any open CommonDialog is closed on both success and error replies.
                        CommonDialog.cancelDialog();
                        // Error 0 resets the page and opens the training center; -6 gets its own
                        // message, and every other code a generic failure message.
                        if (0 == bean.getError()) {//成功
                            onReflushPager();
                            Intent intent = new Intent(Class558PayActivity.this, TrainingCenterActivity.class);
                            startActivity(intent);
                        } else {
                            if(bean.getError() == -6){
                                BaseToastUtils.getInstance().showToast("点点币不足");
                            }else{
                                BaseToastUtils.getInstance().showToast("支付失败");
                            }
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        CommonDialog.cancelDialog();
                    }
                });
    }

    /**
     * Asks the server for a WeChat order for the selected aids; the reply carries the signing
     * fields that paywx hands to the WeChat SDK.
     */
    private void weChatPay(float totalPrice) {
        Iterator iterator =  mSelectClassList.keySet().iterator();
        String aidStr ="";
        while (iterator.hasNext()){
            String aid = (String) iterator.next();
            aidStr += aid +",";
        }
        aidStr = aidStr.substring(0, aidStr.length() - 1) + (mSelectClassList.size()>1?"=2":"");

        CommonServiceFactory.getInstance().createService(YueWanService.class)
                .wxpay("json", aidStr,1007,0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<AlipayRecharge>() {
                    @Override
                    public void onNext(AlipayRecharge bean) {
                        super.onNext(bean);
                        CommonDialog.cancelDialog();
                        // When the interceptor returns true, this reply is not handled any further
                        // here.
                        if (NetResponseInterceptorUtil.intercept(bean)) {
                            return;
                        }
                        if (0 == bean.getError()) {//成功
                            paywx(bean.getData());
                        } else {
                            // The server's error text is shown when present, otherwise a generic
                            // failure message.
                            BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(bean.getError_msg())
                                    ? "支付失败" : bean.getError_msg());
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        CommonDialog.cancelDialog();
                    }
                });
    }

    private void paywx(AlipayRecharge.DataBean data) {
        // The seven order fields are passed to WeChatPayData in this order. Success resets the
        // page, shows a toast and opens the training center.
        PayManager.payWeChat(this, new WeChatPayData(
                        data.getNoncestr(),
                        data.getAppid(),
                        data.getSign(),
                        data.getPartnerid(),
                        data.getPrepayid(),
                        data.getTimestamp(),
                        data.getPackageX()),
                new IPayCallback() {
                    @Override
                    public void onSuccess() {
                        onReflushPager();
                        BaseToastUtils.getInstance().showToast("支付成功");
                        Intent intent = new Intent(Class558PayActivity.this, TrainingCenterActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onFailure(int code, String state) {
                        // Two specific failure codes get their own messages; any other code gets a
                        // generic retry message.
                        if (code == 9001) {
                            BaseToastUtils.getInstance().showToast("您没有安装微信...");
                        } else if (code == 9002) {
                            BaseToastUtils.getInstance().showToast("当前版本不支持支付功能...");
                        } else {
                            BaseToastUtils.getInstance().showToast("支付失败请重试...");
                        }
                    }
                });
    }

    /**
     * Same flow as weChatPay, but the reply's data string is an Alipay order that payV2 hands to
     * the Alipay SDK.
     */
    private void serviceAlipay(float totalPrice) {
        Iterator iterator =  mSelectClassList.keySet().iterator();
        String aidStr ="";
        while (iterator.hasNext()){
            String aid = (String) iterator.next();
            aidStr += aid +",";
        }
        aidStr = aidStr.substring(0, aidStr.length() - 1) + (mSelectClassList.size()>1?"=2":"");

        CommonServiceFactory.getInstance().createService(YueWanService.class)
                .aliapppay( "json",aidStr,1007,4,0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<AlipayBean>() {
                    @Override
                    public void onNext(AlipayBean bean) {
                        super.onNext(bean);
                        CommonDialog.cancelDialog();
                        if (NetResponseInterceptorUtil.intercept(bean)) {
                            return;
                        }
                        if (0 == bean.getError()) {//成功
                            payV2( bean.data);
                        } else {
                            BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(bean.getError_msg())
                                    ? "支付失败" : bean.getError_msg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        CommonDialog.cancelDialog();
                    }
                });
    }

    /**
     * Starts Alipay with the server's order string. Success follows the same reset, toast and
     * training center steps as WeChat; every failure code gets one generic message.
     */
    public void payV2(String json) {

        PayManager.payAli(this,json, new IPayCallback() {
            @Override
            public void onSuccess() {
                onReflushPager();
                BaseToastUtils.getInstance().showToast("支付成功");
                Intent intent = new Intent(Class558PayActivity.this, TrainingCenterActivity.class);
                startActivity(intent);
            }

            @Override
            public void onFailure(int code, String state) {
                BaseToastUtils.getInstance().showToast("支付失败");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 10 triggers a refresh, whatever the request code; the installment
        // screen is started with request code 1.
        if(resultCode ==10){
            onReflushPager();
        }
    }

}
