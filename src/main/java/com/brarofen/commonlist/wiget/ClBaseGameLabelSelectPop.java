package com.brarofen.commonlist.wiget;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.commonlist.CommonListService;
import com.brarofen.commonlist.R;
import com.brarofen.commonlist.databinding.ClGameLabelSelectItemBinding;
import com.brarofen.commonlist.entity.GameSelectedLabelBean;
import com.brarofen.commonlist.entity.LabelTagBean;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.group.bean.ErrorMsgBean;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import razerdp.basepopup.BasePopupWindow;

/**
 * The room hall's label editor: shows the labels the server offers (chatroom/getWindowNav), lets the
 * user pick the ones to keep, numbered in the order picked, and saves that order (chatroom/editnav)
 * before reporting clickSure; cancelling reports clickNo.
 */
public class ClBaseGameLabelSelectPop extends BasePopupWindow implements View.OnClickListener {

    public interface BaseSureBack {
        void clickNo();

        void clickSure();
    }

    private final Context mContext;
    private final BaseSureBack mBaseSureBack;
    private final List<LabelTagBean> labels = new ArrayList<>();
    /** Ids of the picked labels, in the order picked. */
    private final List<Integer> pickedIds = new ArrayList<>();
    private final LabelAdapter adapter = new LabelAdapter();

    public ClBaseGameLabelSelectPop(Context context, BaseSureBack baseSureBack) {
        super(context);
        mContext = context;
        mBaseSureBack = baseSureBack;
        setPopupGravity(Gravity.CENTER);
        setBackground(com.brarofen.android.R.color.base_50black);
        setOutSideDismiss(false);
        RecyclerView rvLabels = findViewById(R.id.rv_labels);
        rvLabels.setLayoutManager(new GridLayoutManager(context, 4));
        rvLabels.setAdapter(adapter);
        findViewById(R.id.tv_quxiao).setOnClickListener(this);
        findViewById(R.id.tv_queding).setOnClickListener(this);
        loadLabels();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.cl_pop_game_label_select);
    }

    private CommonListService service() {
        return CommonServiceFactory.getInstance().createService(CommonListService.class);
    }

    private void loadLabels() {
        service().getWindowNav("json")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<GameSelectedLabelBean>() {
                    @Override
                    public void onNext(GameSelectedLabelBean bean) {
                        super.onNext(bean);
                        if (bean == null || bean.getError() != 0 || bean.getData() == null) {
                            return;
                        }
                        labels.clear();
                        labels.addAll(bean.getData());
                        pickedIds.clear();
                        for (LabelTagBean label : labels) {
                            if (label.getSelected() == 1) {
                                pickedIds.add(label.getId());
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /** Picks a label (numbered last) or drops it (the later ones move up). */
    void toggle(int labelId) {
        int at = pickedIds.indexOf(labelId);
        if (at >= 0) {
            pickedIds.remove(at);
        } else {
            pickedIds.add(labelId);
        }
        adapter.notifyDataSetChanged();
    }

    private void save() {
        if (pickedIds.isEmpty()) {
            BaseToastUtils.show("请至少选择一个标签");
            return;
        }
        service().editnav("json", TextUtils.join(",", pickedIds))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgBean>() {
                    @Override
                    public void onNext(ErrorMsgBean bean) {
                        super.onNext(bean);
                        if (bean != null && bean.getError() == 0) {
                            dismiss();
                            mBaseSureBack.clickSure();
                        } else if (bean != null && !TextUtils.isEmpty(bean.getError_msg())) {
                            BaseToastUtils.show(bean.getError_msg());
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_quxiao) {
            dismiss();
            mBaseSureBack.clickNo();
        } else if (id == R.id.tv_queding) {
            save();
        }
    }

    private class LabelAdapter extends RecyclerView.Adapter<LabelAdapter.Holder> {
        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(ClGameLabelSelectItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            LabelTagBean label = labels.get(position);
            holder.binding.tvGameName.setText(label.getName());
            int order = pickedIds.indexOf(label.getId());
            TextView num = holder.binding.tvSelectNum;
            num.setVisibility(order >= 0 ? View.VISIBLE : View.GONE);
            num.setText(String.valueOf(order + 1));
            if (!TextUtils.isEmpty(label.getIcon())) {
                Glide.with(mContext).load(label.getIcon()).into(holder.binding.ivGameIcon);
            }
            holder.itemView.setOnClickListener(v -> toggle(label.getId()));
        }

        @Override
        public int getItemCount() {
            return labels.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final ClGameLabelSelectItemBinding binding;

            Holder(ClGameLabelSelectItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
