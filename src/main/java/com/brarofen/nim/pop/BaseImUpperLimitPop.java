/*
 * Centered notice that shows a text message with up to two actions: binding a phone or raising the
 * level. type decides whether the bind-phone action and its divider appear; the level action is
 * always shown. Each action dismisses the popup, then notifies the callback if there is one. On
 * "124" a different layout is used, and every view access is null-checked, so a layout that lacks
 * a view still works.
 */
package com.brarofen.nim.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.nim.R;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

public class BaseImUpperLimitPop extends BasePopupWindow implements View.OnClickListener{

    private Context context;

    private TextView tv_content;
    private TextView tv_bind_phone;
    private View view_bottom_center;
    private TextView tv_up_level;

    /**
     * 0 hides the bind-phone action and its divider; any other value shows them.
     */
    private int type;
    private String textContent;

    private BaseImUpperLimitBackInter baseImUpperLimitBackInter;

    public BaseImUpperLimitPop(Context context, int type, String textContent, BaseImUpperLimitBackInter baseImUpperLimitBackInter){
        super(context);
        this.context = context;
        this.type = type;
        this.textContent = textContent;
        this.baseImUpperLimitBackInter = baseImUpperLimitBackInter;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.nim_bg_b3000000);
        // Lookups must come first, because the listeners and data below use the found views and
        // skip any that are null.
        initView();
        initListener();
        initData();
    }

    private void initView(){
        tv_content = findViewById(R.id.tv_content);
        tv_bind_phone = findViewById(R.id.tv_bind_phone);
        view_bottom_center = findViewById(R.id.view_bottom_center);
        tv_up_level = findViewById(R.id.tv_up_level);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER.scale(0.1f, 1f).duration(360)).toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER.scale(1f,0.1f).duration(360)).toShow();
    }

    @Override
    public View onCreateContentView() {
        if("124".equals(PlatformUtil.getPlatform())){
            return createPopupById(R.layout.nim_ly_pop_upper_limit);
        }
        // Any platform other than "124" uses this layout.
        return createPopupById(R.layout.nim_pop_upper_limit);
    }

    private void initListener(){
        if(tv_bind_phone != null) {
            tv_bind_phone.setOnClickListener(this);
        }
        if(tv_up_level != null) {
            tv_up_level.setOnClickListener(this);
        }
    }

    private void initData(){
        if(tv_content != null) {
            tv_content.setText(textContent);
        }

        if(tv_bind_phone != null) {
            // For example, type 0 leaves only the level action; type 1 shows both with the divider
            // between them.
            tv_bind_phone.setVisibility(type == 0 ? View.GONE : View.VISIBLE);
        }
        if(view_bottom_center != null) {
            view_bottom_center.setVisibility(type == 0 ? View.GONE : View.VISIBLE);
        }
        if(tv_up_level != null) {
            tv_up_level.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.tv_bind_phone){
            dismiss();
            // The popup is dismissed even when no callback was given.
            if(baseImUpperLimitBackInter != null) {
                baseImUpperLimitBackInter.clickImUpperLimitBindPhone();
            }
        }else if(v.getId() == R.id.tv_up_level){
            dismiss();
            if(baseImUpperLimitBackInter != null) {
                baseImUpperLimitBackInter.clickImUpperLimitLevel();
            }
        }
    }

    public interface BaseImUpperLimitBackInter{
        void clickImUpperLimitBindPhone();

        void clickImUpperLimitLevel();
    }

}
