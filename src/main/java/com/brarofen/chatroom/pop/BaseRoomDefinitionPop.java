/*
 * Shows a popup on the right edge that lets the user pick among three stream definitions and
 * forwards each change to the listener passed in. The constructor sets the right gravity and
 * transparent background, then binds the views immediately, so setData and setCheckedPosition can
 * be called as soon as the popup exists. setData hides any option whose URL in the Stream is
 * empty. setCheckedPosition restores the saved choice from MMKV.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.brarofen.android.R;
import com.brarofen.android.uitl.mmkv.MmkvInfoUtils;
import com.brarofen.chatroom.bean.Stream;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

public class BaseRoomDefinitionPop extends BasePopupWindow implements RadioGroup.OnCheckedChangeListener{

    private Context mContext;
    private View fl_root;
    private RadioGroup rgDefinition;
    private RadioButton rbBlueLight;
    private RadioButton rbSuperDistinct;
    private RadioButton rbFlute;

    private RadioGroup.OnCheckedChangeListener onCheckedChangeListener;
    /**
     * The listener is stored before initView runs, so the popup can forward selection changes from
     * the moment its views are wired.
     */
    public BaseRoomDefinitionPop(Context context, RadioGroup.OnCheckedChangeListener onCheckedChangeListener) {
        super(context);
        mContext = context;
        this.onCheckedChangeListener = onCheckedChangeListener;
        setPopupGravity(Gravity.RIGHT);
        setBackground(R.color.base_transparent);
        initView();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(com.brarofen.chatroom.R.layout.pop_room_definition);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // The popup slides in from the right over 200 ms, matching its right gravity.
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_RIGHT.duration(200)).toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_RIGHT.duration(200)).toShow();
    }


    private void initView() {
        rgDefinition = findViewById(com.brarofen.chatroom.R.id.rg_definition);
        rbBlueLight = findViewById(com.brarofen.chatroom.R.id.rb_blue_light);
        rbSuperDistinct = findViewById(com.brarofen.chatroom.R.id.rb_super_distinct);
        rbFlute = findViewById(com.brarofen.chatroom.R.id.rb_flute);
        // The popup itself listens to the group and relays changes in onCheckedChanged, which lets
        // the caller's listener stay null-safe.
        rgDefinition.setOnCheckedChangeListener(this);
        // Tapping the root layout, which surrounds the options, closes the popup.
        findViewById(com.brarofen.chatroom.R.id.fl_root).setOnClickListener(view -> dismiss());
    }

    public void setData(Stream stream) {
        // Each option is shown only when its URL is non-empty, so a stream that has only an sd URL
        // shows just rbFlute.
        if (!TextUtils.isEmpty(stream.getUrl_fhd())) {
            rbBlueLight.setVisibility(View.VISIBLE);
            } else {
                rbBlueLight.setVisibility(View.GONE);
                }
        if (!TextUtils.isEmpty(stream.getUrl_hd())) {
            rbSuperDistinct.setVisibility(View.VISIBLE);
            } else {
            rbSuperDistinct.setVisibility(View.GONE);
            }
        if (!TextUtils.isEmpty(stream.getUrl_sd())) {
            rbFlute.setVisibility(View.VISIBLE);
            } else {
            rbFlute.setVisibility(View.GONE);
            }
    }

    /**
     * The stored value maps 0 to rb_blue_light, 1 to rb_super_distinct and 2 to rb_flute. Any
     * other value, including the default -1 when nothing has been saved, falls back to
     * rb_super_distinct. Calling check can trigger onCheckedChanged and so reach the caller's
     * listener.
     */
    public void setCheckedPosition() {
        int position = MmkvInfoUtils.getInstance().readInt("room_definition", -1);
        switch (position) {
            case 0:
                rgDefinition.check(com.brarofen.chatroom.R.id.rb_blue_light);
                break;
            case 1:
                rgDefinition.check(com.brarofen.chatroom.R.id.rb_super_distinct);
                break;
            case 2:
                rgDefinition.check(com.brarofen.chatroom.R.id.rb_flute);
                break;
            default:
                rgDefinition.check(com.brarofen.chatroom.R.id.rb_super_distinct);
                break;
            }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // The listener may be null, in which case selection changes are dropped.
        if (onCheckedChangeListener != null)
            onCheckedChangeListener.onCheckedChanged(radioGroup, checkedId);
    }
}
