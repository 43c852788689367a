/*
 * Shows one booking's teacher feedback and lets the user submit a one-to-five star rating with a
 * text comment and an anonymity flag, or view a rating already given. initExtra reads the booking
 * bean passed as "data". initViews then picks edit or read-only mode from getUser_score, and
 * initData fills in the teacher fields; in read-only mode it also replays the stored score,
 * comment and anonymity. Star taps, the anonymity toggle and submit all check ifAllowClick, so
 * read-only mode ignores them. A successful submit sets result code 10 and closes the screen,
 * which the history list treats as a cue to reload.
 */
package com.brarofen.yuewan.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarofen.android.ui.activity.BaseAppActivity;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.entity.CodeBean;
import com.brarofen.yuewan.entity.YuYueHistoryListBean;
import com.brarofen.yuewan.service.YueWanService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TrainingPingJiaAcitivity extends BaseAppActivity implements View.OnClickListener {


    private ImageView iv_titlebar_back;
    private TextView tv_titlebar_title;
    private RoundImageView riv_header_teacher;
    private TextView tv_nikename_user;
    private TextView tv_time;
    private TextView tv_content_one;
    private TextView tv_content_two;
    private TextView tv_content_three;
    private TextView tv_content_four;
    private ImageView iv_1;
    private ImageView iv_2;
    private ImageView iv_3;
    private ImageView iv_4;
    private ImageView iv_5;
    private EditText et_pingjia;
    private TextView tv_content_has_pingjia;

    private ImageView iv_niming_icon;
    private ImageView iv_niming_icon1;
    private TextView tv_sure;
    private RelativeLayout rl_has_ping;
    private RelativeLayout rl_go_ping;
    private RelativeLayout rl_niming;


    private YuYueHistoryListBean.DataBean data;
    private int status;
    /**
     * Edit-mode flag set in initViews. It starts false, so a missing bean or a negative score
     * leaves every input disabled.
     */
    private boolean ifAllowClick = false;

    /**
     * The score sent on submit; it starts at 5, so submitting without tapping a star sends 5.
     */
    private int selectStart = 5; // 默认5星好评
    /**
     * Flipped by taps on rl_niming and sent as 1 when true, 0 when false.
     */
    private boolean ifNiMing = false;

    @Override
    protected int setBarType() {
        return TYPE_BAR_BLACK_NOALL;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_training_pingjia;
    }

    @Override
    protected void initExtra() {
        // May be null when the extra is absent. Every read below is guarded by a null check,
        // except the submit, which only runs when ifAllowClick is true, and that requires a
        // non-null bean.
        data = (YuYueHistoryListBean.DataBean) getIntent().getSerializableExtra("data");
        status = getIntent().getIntExtra("status", 0);
    }

    @Override
    protected void initViews() {
        iv_titlebar_back = findViewById(R.id.iv_titlebar_back);
        tv_titlebar_title = findViewById(R.id.tv_titlebar_title);
        riv_header_teacher = findViewById(R.id.riv_header_teacher);
        tv_nikename_user = findViewById(R.id.tv_nikename_user);
        tv_time = findViewById(R.id.tv_time);
        tv_content_one = findViewById(R.id.tv_content_one);
        tv_content_two = findViewById(R.id.tv_content_two);
        tv_content_three = findViewById(R.id.tv_content_three);
        tv_content_four = findViewById(R.id.tv_content_four);

        tv_content_has_pingjia = findViewById(R.id.tv_content_has_pingjia);
        tv_sure = findViewById(R.id.tv_sure);

        rl_go_ping = findViewById(R.id.rl_go_ping);
        rl_has_ping = findViewById(R.id.rl_has_ping);

        iv_niming_icon1 = findViewById(R.id.iv_niming_icon1);

        iv_niming_icon = findViewById(R.id.iv_niming_icon);
        rl_niming = findViewById(R.id.rl_niming);

        iv_1 = findViewById(R.id.iv_1);
        iv_2 = findViewById(R.id.iv_2);
        iv_3 = findViewById(R.id.iv_3);
        iv_4 = findViewById(R.id.iv_4);
        iv_5 = findViewById(R.id.iv_5);
        et_pingjia = findViewById(R.id.et_pingjia);

        // A score of 0 means not yet rated: input is enabled and the form panel shown. A score
        // above 0 shows the read-only panel. A negative score matches neither branch, so neither
        // panel becomes visible.
        if (data != null && data.getUser_score() == 0) {
            // 未评价
            ifAllowClick = true;
            rl_go_ping.setVisibility(View.VISIBLE);
        } else if (data != null && data.getUser_score() > 0) {
            // 已评价
            ifAllowClick = false;
            rl_has_ping.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initListener() {
        iv_titlebar_back.setOnClickListener(this);
        iv_1.setOnClickListener(this);
        iv_2.setOnClickListener(this);
        iv_3.setOnClickListener(this);
        iv_4.setOnClickListener(this);
        iv_5.setOnClickListener(this);
        rl_niming.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        tv_titlebar_title.setText("课程评价");
        if (data != null) {
            tv_nikename_user.setText(data.getName());
            tv_time.setText(data.getTimestr());
            GlideTools.loadImageCenterCrop(TrainingPingJiaAcitivity.this, data.getLitpic(), riv_header_teacher, 1, 0);
            tv_content_one.setText(data.getTeacher_comment());
            tv_content_two.setText(data.getTeacher_qucon());
            tv_content_three.setText(data.getTeacher_upcon());
            tv_content_four.setText(data.getTeacher_tecon());

            // In read-only mode, an anonymity value of "1" shows the selected icon. The stored
            // score is replayed through clickStar, so a score of 4 fills four stars.
            if (!ifAllowClick) {
                iv_niming_icon1.setImageDrawable(ResUtil.getDrawable(data.getAnonymous().equals("1") ? R.drawable.ic_class_hover : R.drawable.ic_class_normal));
                tv_content_has_pingjia.setText(data.getUser_comment());
                clickStar(data.getUser_score());
            }

        }
    }

    @Override
    public void onClick(View v) {
        // Each star id maps to clickStar with its own number, but only in edit mode.
        int id = v.getId();
        if (id == R.id.iv_titlebar_back) {
            finish();
        } else if (id == R.id.iv_1) {  // 评价
            if (ifAllowClick)
                clickStar(1);
        } else if (id == R.id.iv_2) {
            if (ifAllowClick)
                clickStar(2);
        } else if (id == R.id.iv_3) {
            if (ifAllowClick)
                clickStar(3);
        } else if (id == R.id.iv_4) {
            if (ifAllowClick)
                clickStar(4);
        } else if (id == R.id.iv_5) {
            if (ifAllowClick)
                clickStar(5);
        } else if (id == R.id.rl_niming) {  // 匿名

            if (ifAllowClick) {
                // The flag and the icon are switched together so the icon always matches the value
                // that will be sent.
                if (ifNiMing) {
                    iv_niming_icon.setImageDrawable(ResUtil.getDrawable(R.drawable.ic_class_normal));
                    ifNiMing = false;
                } else {
                    iv_niming_icon.setImageDrawable(ResUtil.getDrawable(R.drawable.ic_class_hover));
                    ifNiMing = true;
                }
            }
        } else if (id == R.id.tv_sure) {  // 确定

            if (ifAllowClick) {
                // Sends the aid, the comment text as typed, selectStart and the anonymity flag as
                // 1 or 0. A response code of 0 counts as success. Any other code, or a network
                // error, shows a failure toast and leaves the screen open so the user can try
                // again.
                CommonServiceFactory.getInstance().createService(YueWanService.class)
                        .pingHistory(data.getAid(), et_pingjia.getText().toString(), selectStart, ifNiMing ? 1 : 0)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CommonObserver<CodeBean>() {
                            @Override
                            public void onNext(CodeBean s) {
                                super.onNext(s);
                                if (s.getCode() == 0) {
                                    // The result is set before finish so it reaches the history
                                    // screen's onActivityResult, where 10 triggers a reload.
                                    setResult(10);
                                    BaseToastUtils.getInstance().showToast("评价成功");
                                    finish();
                                } else {
                                    BaseToastUtils.getInstance().showToast("评价失败");
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                BaseToastUtils.getInstance().showToast("评价失败");
                            }
                        });
            }

        }
    }

    /**
     * Stores the score and fills stars 1 through n red, leaving the rest empty; for example, 3
     * turns iv_1 to iv_3 red and iv_4 and iv_5 empty. A value outside 1 to 5 updates selectStart
     * but redraws no star.
     */
    private void clickStar(int starPosition) {
        this.selectStart = starPosition;
        if (starPosition == 1) {
            iv_1.setImageDrawable(ResUtil.getDrawable(R.drawable.star_red));
            iv_2.setImageDrawable(ResUtil.getDrawable(R.drawable.star_empty));
            iv_3.setImageDrawable(ResUtil.getDrawable(R.drawable.star_empty));
            iv_4.setImageDrawable(ResUtil.getDrawable(R.drawable.star_empty));
            iv_5.setImageDrawable(ResUtil.getDrawable(R.drawable.star_empty));
        } else if (starPosition == 2) {
            iv_1.setImageDrawable(ResUtil.getDrawable(R.drawable.star_red));
            iv_2.setImageDrawable(ResUtil.getDrawable(R.drawable.star_red));
            iv_3.setImageDrawable(ResUtil.getDrawable(R.drawable.star_empty));
            iv_4.setImageDrawable(ResUtil.getDrawable(R.drawable.star_empty));
            iv_5.setImageDrawable(ResUtil.getDrawable(R.drawable.star_empty));
        } else if (starPosition == 3) {
            iv_1.setImageDrawable(ResUtil.getDrawable(R.drawable.star_red));
            iv_2.setImageDrawable(ResUtil.getDrawable(R.drawable.star_red));
            iv_3.setImageDrawable(ResUtil.getDrawable(R.drawable.star_red));
            iv_4.setImageDrawable(ResUtil.getDrawable(R.drawable.star_empty));
            iv_5.setImageDrawable(ResUtil.getDrawable(R.drawable.star_empty));
        } else if (starPosition == 4) {
            iv_1.setImageDrawable(ResUtil.getDrawable(R.drawable.star_red));
            iv_2.setImageDrawable(ResUtil.getDrawable(R.drawable.star_red));
            iv_3.setImageDrawable(ResUtil.getDrawable(R.drawable.star_red));
            iv_4.setImageDrawable(ResUtil.getDrawable(R.drawable.star_red));
            iv_5.setImageDrawable(ResUtil.getDrawable(R.drawable.star_empty));
        } else if (starPosition == 5) {
            iv_1.setImageDrawable(ResUtil.getDrawable(R.drawable.star_red));
            iv_2.setImageDrawable(ResUtil.getDrawable(R.drawable.star_red));
            iv_3.setImageDrawable(ResUtil.getDrawable(R.drawable.star_red));
            iv_4.setImageDrawable(ResUtil.getDrawable(R.drawable.star_red));
            iv_5.setImageDrawable(ResUtil.getDrawable(R.drawable.star_red));
        }
    }
}
