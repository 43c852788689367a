/*
 * A bottom-sheet dialog that lets the user pick a gift and send it to the user identified by
 * teacherId. onCreateView wires the views and calls setData. setData loads the shop gift list,
 * takes its first entry as the default selection and splits the list into grid pages of eight
 * (kind 1). It then calls getHaveGift, which appends pages of owned gifts (kind 2) and only then
 * installs the ViewPager adapter, so shop pages always come first. Grid pages report taps through
 * selectId or selectHaveId, and the pay button sends through setGiftSubmit or setGiveGift
 * depending on giftType.
 */
package com.brarofen.yuewan.ui.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.common.router.ARouterUtil;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.yuewan.R;
import com.brarofen.commonlist.wiget.ClCommonFragmentsAdapter;
import com.brarofen.yuewan.entity.CodeBean;
import com.brarofen.yuewan.entity.ErrorBean;
import com.brarofen.yuewan.entity.GiftListBean;
import com.brarofen.yuewan.inter.GiftInterBack;
import com.brarofen.yuewan.service.YueWanService;
import com.brarofen.yuewan.ui.popupwindow.GiftNumberPopWindow;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class GiftDialogFragment extends DialogFragment implements ViewPager.OnPageChangeListener {

    /**
     * Shows the diamond balance held in diamond; it is refreshed after setData and after each
     * successful diamond purchase.
     */
    private TextView cvTvGiftDiamond;

    /**
     * The two tabs: cvTvGiftTopGift is the shop-gift tab and cvTvGiftTopMy is the owned-gift tab;
     * the selected one is bold and pink.
     */
    private TextView cvTvGiftTopGift;

    private TextView cvTvGiftTopMy;

    private ViewPager cvVpGift;

    /**
     * Shop pages fill indices 0 to giftPos-1 and owned pages follow them, because getHaveGift
     * appends only after setData has added the shop pages.
     */
    private List<GiftGridFragment> fragmentList = new ArrayList<>();// ViewPager的数据源
    private ClCommonFragmentsAdapter appFragmentPageAdapter;
    /**
     * Balance from the last list response, also passed to the diamond screen when it is opened.
     */
    private int diamond = 0;
    private int teacherId;
    private int type;
    /**
     * Number of shop pages, which is also the index of the first owned page; onPageSelected and
     * the owned tab both rely on that.
     */
    private int giftPos = 0;
    private int haveGiftPos = 0;
    /**
     * How many of the selected gift to send; stays 1 until the number popup returns a count other
     * than -1.
     */
    private int num = 1;

    /**
     * -1 means nothing is selected, and the pay button then only shows a toast; worth stays -1
     * while a shop gift is selected.
     */
    private int giftId = -1;
    private int worth = -1;
    private int giftType = 1;//1普通礼物，2已拥有的礼物
    /**
     * Page index last reported by onPageSelected; setGiveGift updates the grid page at this index
     * after an owned gift is sent.
     */
    private int position = 1;
    /**
     * These fields describe the current selection and are passed as-is to
     * giftInterBack.sendGiftSucces after a successful send.
     */
    private String pathSvga = "";
    private int svgaShowType = 0;
    private String picCurrentGift = "";
    private String picCurrentTital = "";

    private String gifCurrentGift = "";


    private GiftInterBack giftInterBack;
    private String nikeName;


    public GiftDialogFragment(int teacherId, int type) {
        this.teacherId = teacherId;
        this.type = type;

    }

    public GiftDialogFragment(int teacherId, int type, GiftInterBack giftInterBack, String nikeName) {
        this.teacherId = teacherId;
        this.type = type;
        this.giftInterBack = giftInterBack;
        this.nikeName = nikeName;
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses the bottom-sheet style with a plain ColorDrawable as the window background, no
        // title, and tapping outside the dialog closes it.
        Dialog dialog = new Dialog(getActivity(), R.style.Dialog_Bottom);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.cv_gift_dialog_fragment);
        dialog.setCanceledOnTouchOutside(true);

        // Bottom gravity and MATCH_PARENT width make the window span the screen's bottom edge, and
        // the animator style sets how it enters and leaves.
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.windowAnimations = R.style.Dialog_Bottom_Animator;
        lp.gravity = Gravity.BOTTOM;

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;

        dialogWindow.setAttributes(lp);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout also holds the pay and count controls, which are kept only as locals captured
        // by the listeners below.
        View inflate = inflater.inflate(R.layout.cv_gift_dialog_fragment, container);
        cvVpGift = inflate.findViewById(R.id.cv_vp_gift);
        cvTvGiftDiamond = inflate.findViewById(R.id.cv_tv_gift_diamond);
        cvTvGiftTopGift = inflate.findViewById(R.id.cv_tv_gift_top_gift);
        cvTvGiftTopMy = inflate.findViewById(R.id.cv_tv_gift_top_my);
        TextView tv_gift_number = inflate.findViewById(R.id.cv_tv_window_payment_select);
        TextView tv_payment = inflate.findViewById(R.id.cv_tv_window_payment);
        LinearLayout cv_lly_gift_diamond = inflate.findViewById(R.id.cv_lly_gift_diamond);

        cvVpGift.addOnPageChangeListener(this);

        // Starts the async load that later fills fragmentList and sets the adapter, so the pager
        // has no pages until both responses arrive.
        setData(teacherId, type);

        // The shop tab starts highlighted, matching page 0, which is the first shop page.
        cvTvGiftTopGift.getPaint().setFakeBoldText(true);
        cvTvGiftTopGift.setTextColor(Color.rgb(246, 70, 98));
        cvTvGiftTopGift.setOnClickListener(v -> {
            showTextView();
            cvTvGiftTopGift.getPaint().setFakeBoldText(true);
            cvTvGiftTopGift.setTextColor(Color.rgb(246, 70, 98));
            cvVpGift.setCurrentItem(0);
        });
        cvTvGiftTopMy.setOnClickListener(v -> {
            showTextView();
            cvTvGiftTopMy.getPaint().setFakeBoldText(true);
            cvTvGiftTopMy.setTextColor(Color.rgb(246, 70, 98));
            // Jumps to the first owned page, whose index equals the shop page count.
            cvVpGift.setCurrentItem(giftPos);
        });
        tv_gift_number.setOnClickListener(v -> {
            // The popup reports a count, and -1 is ignored so the previous num and label stay.
            new GiftNumberPopWindow.Manager(getActivity())
                    .showGiftSelect(tv_gift_number)
                    .setGiftNumberListener(count -> {
                        if (count != -1) {
                            num = count;
                            tv_gift_number.setText("数量 " + count + "个");
                        }
                    });
        });
        tv_payment.setOnClickListener(v -> {
            // giftType, set by onPageSelected, chooses a diamond purchase (1) or sending an owned
            // gift (2).
            if (giftId != -1) {
                if (giftType == 1) {
                    setGiftSubmit(teacherId);
                } else {
                    setGiveGift(teacherId);
                }
            } else {
                BaseToastUtils.getInstance().showToast("请选择礼物");
            }
        });
        cv_lly_gift_diamond.setOnClickListener(v -> {
            // Opens the diamond screen with the current balance only when the router returns a
            // user-center service.
            if (ARouterUtil.navigationCommonUserCenterService() != null) {
                ARouterUtil.navigationCommonUserCenterService().startDiamondActivity(diamond);
            }
        });


        return inflate;
    }

    /**
     * Resets both tabs to grey and not bold; callers then highlight one tab. invalidate is needed
     * because changing the Paint directly does not redraw the TextView.
     */
    public void showTextView() {

        cvTvGiftTopGift.getPaint().setFakeBoldText(false);
        cvTvGiftTopMy.getPaint().setFakeBoldText(false);

        cvTvGiftTopGift.setTextColor(Color.rgb(102, 102, 102));
        cvTvGiftTopMy.setTextColor(Color.rgb(102, 102, 102));

        cvTvGiftTopGift.invalidate();
        cvTvGiftTopMy.invalidate();


    }

    /**
     * Requests the same gift list as setData but reads only diamond, so pages and selection are
     * left unchanged.
     */
    public void flushDiamond(){
        CommonServiceFactory.getInstance().createService(YueWanService.class).getGiftList_Teacher("json", teacherId, System.currentTimeMillis() + "", type).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<GiftListBean>() {
                    @Override
                    public void onNext(GiftListBean giftListBean) {
                        super.onNext(giftListBean);
                        diamond = giftListBean.diamond;
                        cvTvGiftDiamond.setText(diamond + "");
                    }
                });
    }

    /**
     * 获取teacherId老师的收礼列表
     */
    public void setData(int teacherId, int type) {
        // Sends the current time in milliseconds as a string along with teacherId and type; the
        // response is handled on the main thread.
        CommonServiceFactory.getInstance().createService(YueWanService.class).getGiftList_Teacher("json", teacherId, System.currentTimeMillis() + "", type).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<GiftListBean>() {
                    @Override
                    public void onNext(GiftListBean giftListBean) {
                        super.onNext(giftListBean);
                        // getHaveGift starts here, but its result is also delivered on the main
                        // thread and so runs only after this onNext has added the shop pages.
                        getHaveGift();
                        diamond = giftListBean.diamond;
                        // Preselects the first shop gift so the pay button works before the user
                        // taps anything.
                        giftId = giftListBean.data.get(0).id;
                        pathSvga = giftListBean.data.get(0).getApp_gif();
                        svgaShowType = giftListBean.data.get(0).getShow_type();
                        picCurrentGift = giftListBean.data.get(0).getPic();
                        gifCurrentGift = giftListBean.data.get(0).getGifpic();
                        picCurrentTital = giftListBean.data.get(0).getTitle();
                        cvTvGiftDiamond.setText(giftListBean.diamond + "");


                        // Ceiling division by the page size of 8: 19 gifts gives 19/8+1 = 3 pages,
                        // and 16 gifts gives exactly 2.
                        if (giftListBean.data.size() % 8 == 0) {
                            giftPos = giftListBean.data.size() / 8;
                        } else {
                            giftPos = giftListBean.data.size() / 8 + 1;
                        }


                        int i = 0;


                        // In subList(i, i += 8) the start is read before i moves on, so each full
                        // page covers the next eight items. With 19 gifts the pages are 0 to 8 and
                        // 8 to 16, and the last page takes the remainder, 16 to 19.
                        for (int j = 1; j <= giftPos; j++) {
                            if (giftListBean.data.size() % 8 == 0) {
                                // Each page gets a subList view of the response list, a
                                // back-reference for selection callbacks, and kind 1 for shop
                                // gifts.
                                fragmentList.add(new GiftGridFragment(giftListBean.data.subList(i, i += 8), GiftDialogFragment.this, 1));
                            } else {
                                if (j == giftPos) {
                                    fragmentList.add(new GiftGridFragment(giftListBean.data.subList(i, giftListBean.data.size()), GiftDialogFragment.this, 1));
                                    i = giftListBean.data.size();
                                } else {
                                    fragmentList.add(new GiftGridFragment(giftListBean.data.subList(i, i += 8), GiftDialogFragment.this, 1));
                                }
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure no pages are added, and getHaveGift is never started, so the
                        // adapter is not set.
                        e.printStackTrace();
                    }
                });
    }

    private void getHaveGift() {
        CommonServiceFactory.getInstance().createService(YueWanService.class).mGetHaveGift("json")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<GiftListBean>() {
                    @Override
                    public void onNext(GiftListBean giftListBean) {
                        super.onNext(giftListBean);

                        // A null list adds no owned pages; an empty list still adds one empty
                        // kind-2 page so the owned tab has a page to show.
                        if (null != giftListBean.data) {
                            if (giftListBean.data.size() != 0) {


                                // Same eight-per-page split as the shop list, stored in
                                // haveGiftPos.
                                if (giftListBean.data.size() % 8 == 0) {
                                    haveGiftPos = giftListBean.data.size() / 8;
                                } else {
                                    haveGiftPos = giftListBean.data.size() / 8 + 1;
                                }
                                int i = 0;
                                for (int j = 1; j <= haveGiftPos; j++) {
                                    if (giftListBean.data.size() % 8 == 0) {
                                        // Kind 2 marks these as owned-gift pages, which report
                                        // taps through selectHaveId.
                                        fragmentList.add(new GiftGridFragment(giftListBean.data.subList(i, i += 8), GiftDialogFragment.this, 2));
                                    } else {
                                        if (j == haveGiftPos) {
                                            fragmentList.add(new GiftGridFragment(giftListBean.data.subList(i, giftListBean.data.size()), GiftDialogFragment.this, 2));
                                            i = giftListBean.data.size();
                                        } else {
                                            fragmentList.add(new GiftGridFragment(giftListBean.data.subList(i, i += 8), GiftDialogFragment.this, 2));
                                        }
                                    }
                                }

                            } else {
                                fragmentList.add(new GiftGridFragment(giftListBean.data, GiftDialogFragment.this, 2));
                            }

                        }
                        // The adapter is built only when the fragment is still attached, since
                        // getChildFragmentManager needs an attached fragment. It is built here so
                        // it sees both shop and owned pages.
                        if (isAdded()) {
                            appFragmentPageAdapter = new ClCommonFragmentsAdapter(getChildFragmentManager(), fragmentList);
                            cvVpGift.setAdapter(appFragmentPageAdapter);

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                    }
                });
    }

    private void setGiftSubmit(int uId) {
        // Shows a non-cancelable progress dialog; both onNext and onError close it.
        CommonDialog.show(getActivity(), "赠送中...", false, null);
        // Buys giftId from the diamond balance, num times, for uId; the literal 0 and 4 are passed
        // unchanged.
        CommonServiceFactory.getInstance().createService(YueWanService.class).mDiamondGift("json", giftId, num, uId, 0, 4)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorBean>() {
                    @Override
                    public void onNext(ErrorBean bean) {
                        super.onNext(bean);
                        CommonDialog.cancelDialog();
                        // Error 0 means success: the balance is reloaded and the callback gets the
                        // recipient as a one-item list. Every other known code only shows a toast.
                        if (bean.getError() == 0) {
                            flushDiamond();
                            BaseToastUtils.getInstance().showToast("赠送成功");
                            if (giftInterBack != null && num > 0) {
                                List<Integer> list = new ArrayList<>();
                                list.add(uId);
                                giftInterBack.sendGiftSucces(giftId, num, pathSvga, svgaShowType, picCurrentGift, picCurrentTital, nikeName, gifCurrentGift, list);
                            }

                        } else if (bean.getError() == -1) {
                            BaseToastUtils.getInstance().showToast("未登录");
                        } else if (bean.getError() == -2) {
                            BaseToastUtils.getInstance().showToast("钻石不足");
                            // Lack of diamonds also opens the top-up screen with the balance known
                            // before the purchase.
                            if (ARouterUtil.navigationCommonUserCenterService() != null) {
                                ARouterUtil.navigationCommonUserCenterService().startDiamondActivity(diamond);
                            }
                        } else if (bean.getError() == 1) {
                            BaseToastUtils.getInstance().showToast("参数错误");
                        } else if (bean.getError() == 2) {
                            BaseToastUtils.getInstance().showToast("礼物不存在");
                        } else if (bean.getError() == 3) {
                            BaseToastUtils.getInstance().showToast("不能给自己赠送");
                        } else if (bean.getError() == 9) {
                            BaseToastUtils.getInstance().showToast("未知错误，请重试");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        CommonDialog.cancelDialog();
                        BaseToastUtils.getInstance().showToast("赠送失败");
                    }
                });
    }

    private void setGiveGift(int uId) {
        // Sends an owned gift with its worth as set by selectHaveId or onPageSelected. No progress
        // dialog is shown here, unlike setGiftSubmit.
        CommonServiceFactory.getInstance().createService(YueWanService.class).mGiveGift("json", giftId, uId, num, 0, worth)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<CodeBean>() {
                    @Override
                    public void onNext(CodeBean bean) {
                        super.onNext(bean);
                        if (bean.getCode() == 0) {
                            // On success the grid page at the last selected index gets the sent
                            // count and gift id.
                            fragmentList.get(position).setNum(num, giftId);
                            BaseToastUtils.getInstance().showToast("赠送成功");
                            if (giftInterBack != null && num > 0) {
                                List<Integer> list = new ArrayList<>();
                                list.add(uId);
                                giftInterBack.sendGiftSucces(giftId, num, pathSvga, svgaShowType, picCurrentGift, picCurrentTital, nikeName, gifCurrentGift, list);
                            }

                        } else if (bean.getCode() == 2) {
                            BaseToastUtils.getInstance().showToast("礼物不足");
                        } else if (bean.getCode() == 3) {
                            BaseToastUtils.getInstance().showToast("失败");
                        } else if (bean.getCode() == -1) {
                            BaseToastUtils.getInstance().showToast("未登录");
                        } else if (bean.getCode() == 10) {
                            BaseToastUtils.getInstance().showToast("游戏桌无法使用该礼物");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        BaseToastUtils.getInstance().showToast("赠送失败");
                    }
                });
    }


    /**
     * Called by a shop grid page when a gift is tapped; it replaces the selection but leaves
     * giftType and worth as they are.
     */
    public void selectId(int id, String path, int svgaShowType, String pic, String picTital, String gifPath) {
        giftId = id;
        pathSvga = path;
        this.svgaShowType = svgaShowType;
        picCurrentGift = pic;
        gifCurrentGift = gifPath;
        picCurrentTital = picTital;
    }

    /**
     * Called by an owned grid page; it also stores worth, which setGiveGift sends to the server.
     */
    public void selectHaveId(int id, int worth, String path, int svgaShowType, String pic, String picTital, String gifPath) {
        giftId = id;
        this.worth = worth;
        pathSvga = path;
        this.svgaShowType = svgaShowType;
        picCurrentGift = pic;
        gifCurrentGift = gifPath;
        picCurrentTital = picTital;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Takes the page's current gift through its setGiftId accessor as the selection. If the page
     * returns null, the method returns before giftType or the tab highlight change, so those keep
     * their old values.
     */
    @Override
    public void onPageSelected(int position) {
        this.position = position;
        GiftListBean.DataBean dataBean = new GiftListBean.DataBean();
        if (fragmentList.get(position).setGiftId() == null) return;
        dataBean = fragmentList.get(position).setGiftId();
        giftId = dataBean.id;
        pathSvga = dataBean.getApp_gif();
        svgaShowType = dataBean.getShow_type();
        picCurrentGift = dataBean.getPic();
        picCurrentTital = dataBean.getTitle();
        gifCurrentGift = dataBean.getGifpic();
        // Indices from giftPos up belong to owned pages, for example page 3 when there are 3 shop
        // pages. That switches the send path to setGiveGift and takes worth from the page's gift.
        if (position > giftPos - 1) {
            showTextView();
            cvTvGiftTopMy.getPaint().setFakeBoldText(true);
            cvTvGiftTopMy.setTextColor(Color.rgb(246, 70, 98));
            giftType = 2;
            worth = dataBean.worth;
        } else {
            showTextView();
            cvTvGiftTopGift.getPaint().setFakeBoldText(true);
            cvTvGiftTopGift.setTextColor(Color.rgb(246, 70, 98));
            // Shop pages send with diamonds, and worth is reset to -1.
            giftType = 1;
            worth = -1;
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
