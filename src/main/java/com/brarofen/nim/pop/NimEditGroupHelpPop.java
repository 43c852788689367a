/*
 * Shows a centered popup on a transparent background that slides in from the top and back out. It
 * displays a list of strings, one entry per line, in tv_content. The list is read only once, in
 * the constructor, so the text does not change if the caller modifies the list later.
 */
package com.brarofen.nim.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.brarofen.android.R;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

public class NimEditGroupHelpPop extends BasePopupWindow {

    private Context mContext;
    private TextView tv_hint, tv_content;
    private final List<String> items;

    public NimEditGroupHelpPop(Context mContext, List<String> items) {
        super(mContext);
        this.mContext = mContext;
        this.items = items;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.base_transparent);
        initView();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.FROM_TOP.duration(200))
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.TO_TOP.duration(200))
                .toDismiss();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(com.brarofen.nim.R.layout.nim_pop_edit_group_help);
    }

    private void initView() {
        tv_hint = findViewById(com.brarofen.nim.R.id.tv_hint);
        tv_content = findViewById(com.brarofen.nim.R.id.tv_content);
        StringBuilder stringBuilder = new StringBuilder();
        // With a null or empty list, tv_content keeps the text from the layout.
        if (items != null && items.size() > 0) {
            final int size = items.size();
            // A newline goes between entries but not after the last one, so ["a", "b", "c"]
            // becomes "a\nb\nc".
            for (int i = 0; i < items.size(); i++) {
                stringBuilder.append(items.get(i));
                if (i != (size - 1)) {
                    stringBuilder.append("\n");
                }
            }
            tv_content.setText(stringBuilder.toString());
        }
    }
}
