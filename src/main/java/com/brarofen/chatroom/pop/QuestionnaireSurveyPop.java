/*
 * Centered questionnaire popup shown before leaving a room. It lists the answer options of a
 * QuestionnaireBean and lets the user toggle any number of them. On leave it submits the chosen
 * option ids plus optional free text, then calls ClickBack.leaveRoom. Construction fills the list,
 * marks the questionnaire as opened in MMKV for the current uid, and sends an "open" report.
 * Outside taps and back presses are disabled, so the close icon, cancel and leave buttons are the
 * only exits; close and cancel call cancelLeaveRoom instead.
 */
package com.brarofen.chatroom.pop;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.ReportUtils;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.EmptyBean;
import com.brarofen.chatroom.bean.QuestionnaireBean;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

/**
 * 问卷调查
 */
public class QuestionnaireSurveyPop extends BasePopupWindow implements View.OnClickListener {

    private Context mContext;
    private int mCid;
    private ClickBack clickBack;
    private QuestionnaireBean questionnaireBean;//调查问卷内容
    private ImageView iv_dismiss;
    private TextView tvDes;
    private RecyclerView rvList;
    private EditText etOthers;
    private TextView tvCancel;
    private TextView tvLeave;
    /**
     * Bound to optionsList directly, so appending to that list and notifying the adapter is how
     * rows appear.
     */
    private CommonAdapter<QuestionnaireBean.QuestionnaireDataBean.ItemOptionBean> mTabAdapter;
    private List<QuestionnaireBean.QuestionnaireDataBean.ItemOptionBean> optionsList = new ArrayList<>();

    /**
     * Holds option ids, not adapter positions. The click handler keeps it in step with each
     * option's checked flag.
     */
    private Set<Integer> selectPosition = new HashSet<>();
    /**
     * Stays 0 when the bean carries no question.
     */
    private int questionId;


    public QuestionnaireSurveyPop(Activity activity, Context context, int cid, QuestionnaireBean bean, ClickBack clickBack) {
        super(activity);
        mContext = context;
        mCid = cid;
        this.clickBack = clickBack;
        questionnaireBean = bean;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.room_80000000);
        // Together with the disabled back press, this forces the user to leave the popup through
        // its buttons.
        setOutSideDismiss(false);
        setBackPressEnable(false);
        initView();
        initListener();
        initData();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER.scale(0.1f, 1.0f).duration(360))
                .toShow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_questionnaire_survey);
    }

    private void initView() {
        iv_dismiss = findViewById(R.id.iv_dismiss);
        tvDes = findViewById(R.id.tv_des);
        rvList = findViewById(R.id.rv_list);
        etOthers = findViewById(R.id.et_others);
        tvCancel = findViewById(R.id.tv_cancel);
        tvLeave = findViewById(R.id.tv_leave);

        mTabAdapter = new CommonAdapter<QuestionnaireBean.QuestionnaireDataBean.ItemOptionBean>(mContext, R.layout.item_question_option, optionsList) {
            @Override
            protected void convert(ViewHolder holder, QuestionnaireBean.QuestionnaireDataBean.ItemOptionBean s, final int position) {
                holder.setImageResource(R.id.itemCheckBox, s.isChecked() ? R.drawable.icon_question_select : R.drawable.icon_question_unselect);
                holder.setText(R.id.itemDesc, s.getTitle());
            }
        };
        mTabAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Toggles a selection: the checked flag, the id set and the row icon change
                // together. Example: tapping the option with id 7 twice adds 7 and then removes
                // it, leaving the set as before.
                QuestionnaireBean.QuestionnaireDataBean.ItemOptionBean itemOptionBean = optionsList.get(position);
                if (itemOptionBean.isChecked()) {
                    selectPosition.remove(itemOptionBean.getId());
                    itemOptionBean.setChecked(false);
                    mTabAdapter.notifyItemChanged(position);
                    // Only an option with custom_input 1 controls the free-text field. Unchecking
                    // it hides the field, and hidden text is not submitted.
                    if (itemOptionBean.getCustom_input() == 1) {
                        //隐藏其他输入框
                        etOthers.setVisibility(View.GONE);
                    }

                } else {
                    selectPosition.add(itemOptionBean.getId());
                    itemOptionBean.setChecked(true);
                    mTabAdapter.notifyItemChanged(position);
                    if (itemOptionBean.getCustom_input() == 1) {
                        //展示其他输入框
                        etOthers.setVisibility(View.VISIBLE);
                    }

                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        rvList.setItemAnimator(new DefaultItemAnimator());
        // Nested scrolling is off, so the list scrolls with its parent layout instead of on its
        // own.
        rvList.setNestedScrollingEnabled(false);
        rvList.setAdapter(mTabAdapter);

    }

    private void initListener() {
        iv_dismiss.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvLeave.setOnClickListener(this);
    }

    private void initData() {
        // The title and questionId are set only when the bean, its data and its question are all
        // present; otherwise the description keeps its layout text.
        if (questionnaireBean != null && questionnaireBean.getData() != null && questionnaireBean.getData().getQuestion() != null) {
            tvDes.setText(questionnaireBean.getData().getQuestion().getTitle());
            questionId = questionnaireBean.getData().getQuestion().getId();
        }
        if (questionnaireBean != null && questionnaireBean.getData() != null && questionnaireBean.getData().getOptions() != null) {
            // Options are appended to the list the adapter shares, then the adapter redraws.
            optionsList.addAll(questionnaireBean.getData().getOptions());
            mTabAdapter.notifyDataSetChanged();
        }

        //调查问卷弹窗出现后会把mmkv置位记录
        MmkvDataUtils.getInstance().writeBoolean(MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID) + "OpenQuestionnairePopTag", true);
        addReport("open");
    }


    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iv_dismiss || viewId == R.id.tv_cancel) {
            dismiss();
            //点击取消离开房间
            clickBack.cancelLeaveRoom();
        } else if (viewId == R.id.tv_leave) {
            addReport("leave");
            //点击离开按钮
            if (selectPosition.isEmpty()) {
                dismiss();
                clickBack.leaveRoom();
            } else {
                //调用接口传递数据
                String selectedIds = selectPosition.stream().map(Object::toString).collect(Collectors.joining(","));
                String others = "";
                if (etOthers.getVisibility() == View.VISIBLE) {
                    // Free text is read only while the field is visible, that is, while an option
                    // with custom input is checked.
                    others = etOthers.getText().toString();
                }
                CommonServiceFactory.getInstance()
                        .createCommonService(ChatRoomService.class)
                        .submitWelcomeFleetLeaveQuestionnaire(questionId, selectedIds, others)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CommonObserver<EmptyBean>() {
                            // Success and failure both dismiss and leave, so leaving does not
                            // depend on the submit result.
                            @Override
                            public void onNext(EmptyBean s) {
                                super.onNext(s);
                                dismiss();
                                clickBack.leaveRoom();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                dismiss();
                                clickBack.leaveRoom();
                            }
                        });
            }
        }
    }

    /**
     * Sends a "room_window" event only when reporting is allowed. The "open" action is sent
     * without an action key; any other action is added under "action". fleet_id comes from the
     * bean's data when present. Any exception is caught and printed, so reporting cannot break the
     * open or leave flow.
     */
    public void addReport(String action) {
        if (ReportUtils.isAppCanReport()) {
            try {
                HashMap<String, String> map = new HashMap();
                if (!TextUtils.equals(action, "open")) {
                    map.put("action", action);
                }
                if (questionnaireBean != null && questionnaireBean.getData() != null) {
                    map.put("fleet_id", "" + questionnaireBean.getData().getFid());
                }
                ReportEvenUtils.reportEven("room_window", map);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * leaveRoom follows every leave path; cancelLeaveRoom follows the close icon or the cancel
     * button.
     */
    public interface ClickBack {
        void leaveRoom();
        void cancelLeaveRoom();
    }

}
