package com.brarofen.usercenter.setting.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.ui.activity.BaseAppActivity;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.RxUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.model.BaseResp;
import com.brarofen.commonservice.im.IMService;
import com.brarofen.usercenter.ARouterUtil;
import com.brarofen.usercenter.ApiUserCenterService;
import com.brarofen.usercenter.R;
import com.brarofen.usercenter.mine.entity.ErrorBean;
import com.brarofen.usercenter.setting.entity.backlistbean;
import com.brarofen.usercenter.userhome.entity.UserHomeInfoEntity;
import com.brarofen.usercenter.util.CompareSort2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Response;

/**
 * 黑名单 (settings, "set_hmd"): the users the signed-in user blocked. The blocked accounts are the IM's
 * blacklist (accounts are uids); each one's name and avatar come from its home page
 * (getUserHomeInfo), and the list is ordered by CompareSort2. Removing one tells the server
 * (setBlackU with 0, as the chat settings do) and drops the row.
 */
public class BlacklistActivity extends BaseAppActivity {

    private View mViewBack;
    private TextView tvEmpty;
    private final List<backlistbean.DataBean> mList = new ArrayList<>();
    private final BlackAdapter mAdapter = new BlackAdapter();

    @Override
    protected int getContentViewId() {
        return R.layout.uc_activity_blacklist;
    }

    @Override
    protected void initViews() {
        mViewBack = findViewById(R.id.rl_back);
        tvEmpty = findViewById(R.id.tv_empty);
        RecyclerView rv = findViewById(R.id.rv_blacklist);
        rv.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mViewBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.rl_back) {
            finish();
        }
    }

    @Override
    protected void initData() {
        IMService imService = ARouterUtil.navigationImService();
        final List<String> accounts = imService == null ? null : imService.getBlackList();
        if (accounts == null || accounts.isEmpty()) {
            showList(new ArrayList<>());
            return;
        }
        new Thread(() -> {
            ApiUserCenterService api = CommonServiceFactory.getInstance().createService(ApiUserCenterService.class);
            List<backlistbean.DataBean> found = new ArrayList<>();
            for (String account : accounts) {
                int uid;
                try {
                    uid = Integer.parseInt(account);
                } catch (NumberFormatException e) {
                    continue;
                }
                String nickname = account;
                String avatar = "";
                try {
                    Response<BaseResp<UserHomeInfoEntity>> resp = api.getUserHomeInfo(uid).execute();
                    BaseResp<UserHomeInfoEntity> body = resp.body();
                    if (body != null && body.getCode() == 0 && body.getData() != null) {
                        nickname = body.getData().getNickname();
                        avatar = body.getData().getAvatar();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                found.add(new backlistbean.DataBean(uid, nickname, avatar));
            }
            Collections.sort(found, new CompareSort2());
            runOnUiThread(() -> {
                if (!isFinishing()) {
                    showList(found);
                }
            });
        }).start();
    }

    private void showList(List<backlistbean.DataBean> list) {
        mList.clear();
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
        tvEmpty.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void remove(backlistbean.DataBean bean) {
        CommonServiceFactory.getInstance().createService(ApiUserCenterService.class)
                .setBlackU("json", bean.getUid(), 0)
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<ErrorBean>() {
                    @Override
                    public void onNext(ErrorBean errorBean) {
                        super.onNext(errorBean);
                        if (errorBean.getError() == 0) {
                            BaseToastUtils.getInstance().showToast("移除黑名单成功");
                            int index = mList.indexOf(bean);
                            if (index >= 0) {
                                mList.remove(index);
                                mAdapter.notifyItemRemoved(index);
                            }
                            tvEmpty.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
                        } else {
                            BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(errorBean.getError_msg()) ? "移除失败" : errorBean.getError_msg());
                        }
                    }
                });
    }

    private class BlackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.uc_item_blacklist, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            backlistbean.DataBean bean = mList.get(position);
            ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(bean.getNickname());
            ((TextView) holder.itemView.findViewById(R.id.tv_uid)).setText("ID: " + bean.getUid());
            GlideTools.loadImageCenterCrop(BlacklistActivity.this, bean.getAvatar(), (ImageView) holder.itemView.findViewById(R.id.iv_avatar), 0, 0);
            holder.itemView.findViewById(R.id.tv_remove).setOnClickListener(v -> remove(bean));
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }
    }
}
