/*
 * Shows a lip-print choice popup for room cid: a three-column grid of lip images copied from the
 * given list, where status 1 and 2 each show a marker icon and count as already picked. When
 * isBride is true, the user can select one unpicked image and submit its number through guessLip.
 * Otherwise the prompt changes, the submit button is hidden and taps on items do nothing.
 * selectPosition holds the single current choice, with -1 meaning none, and both the adapter's
 * highlight and the submit handler read it. A reply with error code 0 toasts and dismisses; any
 * failure toasts and keeps the popup open.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.typebean.BaseBean;
import com.brarofen.chatroom.bean.typebean.TypeId33Type79;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

public class BaseMarryTipsPop extends BasePopupWindow {

    private Context context;
    private int cid;

    private ImageView iv_close_pop;
    private TextView tv_dec, tv_commit;
    private RecyclerView rv_person_list;
    /**
     * A copy of the caller's list, so later changes to that list don't reach the adapter.
     */
    private List<TypeId33Type79.DataBeanX.ExtraData.LipsBean> mList = new ArrayList<>();
    private boolean isBride;
    /**
     * Index into mList of the chosen print, or -1 while nothing is chosen; only the item click
     * handler changes it.
     */
    private int selectPosition = -1;

    public BaseMarryTipsPop(Context context, int cid, List<TypeId33Type79.DataBeanX.ExtraData.LipsBean> list, boolean isBride) {
        super(context);
        this.context = context;
        this.cid = cid;
        this.isBride = isBride;

        mList.addAll(list);

        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.room_80000000);

        // initListener must come first, because initRecyclerView uses rv_person_list, which it
        // looks up.
        initListener();
        initData();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER.scale(0.1f, 1f).duration(360))
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER.scale(1f, 0.1f).duration(360))
                .toShow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_marry_tips);
    }

    private void initListener() {
        iv_close_pop = (ImageView) findViewById(R.id.iv_close_pop);

        rv_person_list = (RecyclerView) findViewById(R.id.rv_person_list);

        tv_commit = (TextView) findViewById(R.id.tv_commit);
        tv_dec = (TextView) findViewById(R.id.tv_dec);

        // isBride switches both the prompt and the presence of the submit button; the item click
        // handler checks the same flag again.
        tv_dec.setText(isBride ? "请选出新娘的唇印" : "等待新郎选择唇印");
        tv_commit.setVisibility(isBride ? View.VISIBLE : View.GONE);

        iv_close_pop.setOnClickListener(view -> dismiss());

        tv_commit.setOnClickListener(view -> {
            // Submits the chosen item's number rather than its index; with no choice made, only a
            // prompt toast is shown.
            if (selectPosition >= 0) {
                clickCommit(mList.get(selectPosition).getNumber());
            } else {
                BaseToastUtils.getInstance().showToast("请选择某张图片");
            }
        });
    }

    private void initData() {
        initRecyclerView();
    }

    private void initRecyclerView() {
        CommonAdapter adapter = new CommonAdapter(
                context,
                R.layout.pop_item_bride_groom_lips,
                mList
        ) {
            @Override
            protected void convert(ViewHolder holder, Object item, int position) {
                TypeId33Type79.DataBeanX.ExtraData.LipsBean lipsBean = mList.get(position);
                ImageView ivLip = (ImageView) holder.getView(R.id.iv_lip);
                GlideTools.loadImageCenterCrop(
                        BaseMarryTipsPop.this.getContext(),
                        lipsBean.getPic(),
                        ivLip,
                        2,
                        R.drawable.anim_header_loading,
                        R.color.room_80000000,
                        R.color.room_80000000
                );
                ImageView ivState = (ImageView) holder.getView(R.id.iv_state);
                // Status 1 and 2 each get their own marker icon and every other status hides it;
                // the same two values block selection in the click handler.
                if (lipsBean.getStatus() == 1) {
                    ivState.setImageResource(R.drawable.icon_lips_write);
                    ivState.setVisibility(View.VISIBLE);
                } else if (lipsBean.getStatus() == 2) {
                    ivState.setImageResource(R.drawable.icon_lips_wrong);
                    ivState.setVisibility(View.VISIBLE);
                } else {
                    ivState.setVisibility(View.GONE);
                }
                // The highlight follows selectPosition, so rebinding a row after notifyItemChanged
                // moves the mark.
                holder.setVisible(R.id.iv_lip_select, selectPosition == position);
            }
        };
        // Always three columns, whatever the size of the list.
        rv_person_list.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rv_person_list.setItemAnimator(new DefaultItemAnimator());
        rv_person_list.setNestedScrollingEnabled(false);
        rv_person_list.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Users who are not in the choosing role can view the grid but cannot select.
                if (!isBride) return;

                // Items already marked 1 or 2 cannot be chosen again.
                if (mList.get(position).getStatus() == 1 || mList.get(position).getStatus() == 2) {
                    BaseToastUtils.getInstance().showToast("该图片已被选过，请换一张图片选择");
                    return;
                }

                //取消上一次选中
                if (selectPosition != position) {
                    // Rebinding the previous row clears its highlight and rebinding the new row
                    // shows it. Tapping the item that is already chosen does nothing, so a choice
                    // can be changed but not cleared.
                    int lastSelectPosition = selectPosition;
                    selectPosition = position;
                    adapter.notifyItemChanged(lastSelectPosition);
                    adapter.notifyItemChanged(selectPosition);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Long presses are not consumed.
                return false;
            }
        });
    }

    private void clickCommit(int number) {
        // Runs guessLip on the io scheduler and handles the reply on the main thread, so the
        // toasts and dismiss run on the UI thread.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .guessLip(cid, number)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseBean>() {
                    @Override
                    public void onNext(BaseBean baseBean) {

                        // On success, the server's message is shown if present, otherwise a
                        // default success text, and then the popup closes.
                        if (baseBean != null && baseBean.getError() == 0) {
                            BaseToastUtils.getInstance().showToast(
                                    TextUtils.isEmpty(baseBean.getError_msg())
                                            ? "提交成功" : baseBean.getError_msg()
                            );
                            dismiss();
                        } else {
                            // Any non-zero error code keeps the popup open with its current
                            // selection, so the user can submit again.
                            BaseToastUtils.getInstance().showToast(
                                    TextUtils.isEmpty(baseBean.getError_msg())
                                            ? "提交失败" : baseBean.getError_msg()
                            );
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Keeps CommonObserver's own error handling, then adds a toast that points
                        // to the network.
                        BaseToastUtils.getInstance().showToast("提交失败，请检查网络状态");
                    }
                });
    }
}
