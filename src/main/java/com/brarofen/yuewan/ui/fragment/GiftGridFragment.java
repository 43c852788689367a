/*
 * Shows one page of gifts in a grid inside a gift dialog and keeps exactly one gift marked as
 * selected, or none while the page is hidden. giftList and typeList are parallel lists: typeList
 * holds one selection flag per gift, and the adapter draws from both. Each time the selection
 * changes through a tap or a visibility change, the flags are rewritten, the chosen gift's fields
 * are sent to the owning GiftDialogFragment, and the adapter is redrawn. In backpack mode, setNum
 * lowers a gift's remaining count after it has been sent.
 */
package com.brarofen.yuewan.ui.fragment;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.brarofen.android.ui.fragment.BaseAppFragment;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.adapter.GiftGridAdapter;
import com.brarofen.yuewan.entity.GiftListBean;

import java.util.ArrayList;
import java.util.List;

public class GiftGridFragment extends BaseAppFragment {

    private GridView cvGiftDialogGrid;
    private LinearLayout cvLlyGiftDialogNo;

    private GiftGridAdapter giftGridAdapter;
    private List<GiftListBean.DataBean> giftList = new ArrayList<>();
    /**
     * One flag per entry of giftList, at the same index; true marks the gift drawn as selected.
     */
    private List<Boolean> typeList = new ArrayList<>();
    private GiftDialogFragment giftDialogFragment;

    private int type = 1;


//    type  1 默认  2  背包

    public GiftGridFragment() {
    }

    /**
     * giftDialogFragment receives every selection callback, and type picks which callback is used;
     * the no-argument constructor leaves the dialog null and type at 1.
     */
    public GiftGridFragment(List<GiftListBean.DataBean> giftList, GiftDialogFragment giftDialogFragment, int type) {
        this.giftList = giftList;
        this.giftDialogFragment = giftDialogFragment;
        this.type = type;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.cv_gift_dialog_grid;
    }

    @Override
    protected void initData() {
        super.initData();

        cvGiftDialogGrid = rootView.findViewById(R.id.cv_gift_dialog_grid);
        cvLlyGiftDialogNo = rootView.findViewById(R.id.cv_lly_gift_dialog_no);

        //获取屏幕宽度
        DisplayMetrics dm = new DisplayMetrics();
        // The width in pixels is handed to the adapter together with the gift list, the flags and
        // the mode.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;

        // Preselects the first gift: three gifts give flags [true, false, false], and an empty
        // list gives no flags.
        for (int i = 0; i < giftList.size(); i++) {
            if (i == 0) {
                typeList.add(true);
            } else {
                typeList.add(false);
            }
        }

        giftGridAdapter = new GiftGridAdapter(getActivity());
        giftGridAdapter.setData(giftList, typeList, screenWidth, type);
        cvGiftDialogGrid.setAdapter(giftGridAdapter);

        cvGiftDialogGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Rewrites every flag so only the tapped one stays true; tapping position 2 of
                // three gifts gives [false, false, true], and the dialog is told about that gift
                // inside the same pass.
                for (int i = 0; i < typeList.size(); i++) {
                    if (i != position) {
                        typeList.set(i, false);
                    } else {
                        typeList.set(position, true);

                        // Any type other than 1 takes the backpack branch, which also passes the
                        // gift's worth.
                        if (type == 1) {
//                            type  1 默认
                            giftDialogFragment.selectId(giftList.get(position).id,
                                    giftList.get(position).getApp_gif(), giftList.get(position).getShow_type(),
                                    giftList.get(position).getPic(), giftList.get(position).getTitle(),giftList.get(position).getGifpic());
                        } else {
//                            type  2  背包
                            giftDialogFragment.selectHaveId(giftList.get(position).id, giftList.get(position).worth,
                                    giftList.get(position).getApp_gif(), giftList.get(position).getShow_type(),giftList.get(position).getPic(),
                                    giftList.get(position).getTitle(),giftList.get(position).getGifpic());
                        }
                    }
                }

                // The adapter gets the updated flags before redrawing, so the highlight moves to
                // the tapped cell.
                giftGridAdapter.setTypeList(typeList);
                giftGridAdapter.notifyDataSetChanged();
            }
        });


        // With no gifts the grid is hidden and the empty-state layout is shown instead.
        if (giftList.size() < 1) {
            cvGiftDialogGrid.setVisibility(View.GONE);
            cvLlyGiftDialogNo.setVisibility(View.VISIBLE);
        } else {
            cvGiftDialogGrid.setVisibility(View.VISIBLE);
            cvLlyGiftDialogNo.setVisibility(View.GONE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Skipped until initData has built the adapter and while the list is empty, because both
        // branches read giftList.get(0).
        if (isVisibleToUser) {
            if(giftGridAdapter!=null&&giftList.size()>0){
                // 可见时重新选中第一个礼物并刷新Adapter
                for (int i = 0; i < typeList.size(); i++) {
                    if (i == 0) {
                        typeList.set(i, true);
                    } else {
                        typeList.set(i, false);
                    }
                }
                if (type == 1) {
                    giftDialogFragment.selectId(giftList.get(0).id,
                            giftList.get(0).getApp_gif(),giftList.get(0).getShow_type(),
                            giftList.get(0).getPic(),giftList.get(0).getTitle(),giftList.get(0).getGifpic());
                } else {
                    giftDialogFragment.selectHaveId(giftList.get(0).id, giftList.get(0).worth,
                            giftList.get(0).getApp_gif(),giftList.get(0).getShow_type(),
                            giftList.get(0).getPic(),giftList.get(0).getTitle(),giftList.get(0).getGifpic());
                }
                giftGridAdapter.setTypeList(typeList);
                giftGridAdapter.notifyDataSetChanged();
            }
        } else {
            // When the page is hidden, all flags are cleared, but the first gift is still reported
            // to the dialog, so the dialog keeps a gift selected.
            if (giftGridAdapter != null&&giftList.size()>0) {

                for (int i = 0; i < typeList.size(); i++) {
                    typeList.set(i, false);
                }

                if (type == 1) {
                    giftDialogFragment.selectId(giftList.get(0).id,
                            giftList.get(0).getApp_gif(),giftList.get(0).getShow_type(),
                            giftList.get(0).getPic(),giftList.get(0).getTitle(),giftList.get(0).getGifpic());
                } else {
                    giftDialogFragment.selectHaveId(giftList.get(0).id, giftList.get(0).worth,
                            giftList.get(0).getApp_gif(),giftList.get(0).getShow_type(),
                            giftList.get(0).getPic(),giftList.get(0).getTitle(),giftList.get(0).getGifpic());
                }

                giftGridAdapter.setTypeList(typeList);
                giftGridAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 背包模式下，从对应礼物的数量中减去 num
     *
     * @param num
     * @param giftId
     */
    public void setNum(int num, int giftId) {
        // Only backpack mode changes counts; every entry whose id matches is reduced, with no
        // floor at zero, and the redraw relies on initData having created the adapter.
        if (type == 2) {
            for (int i = 0; i < giftList.size(); i++) {
                if (giftList.get(i).id == giftId) {
                    giftList.get(i).num = giftList.get(i).num - num;
                }
            }
            giftGridAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns the first gift, the one preselected by default, or null when the page has no gifts.
     */
    public GiftListBean.DataBean setGiftId() {
        if (giftList.size() > 0) {
            return giftList.get(0);
        } else {
            return null;
        }
    }
}
