/*
 * Centered popup with one delete entry that passes the tap to ClickDelete. It does not dismiss
 * itself, so the callback owner decides when to close it.
 */
package com.brarofen.nim.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.brarofen.nim.R;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

public class BaseImListDeletePop extends BasePopupWindow implements View.OnClickListener{

    private Context context;

    private ClickDelete clickDelete;

    public BaseImListDeletePop(Context context,ClickDelete clickDelete){
        super(context);
        this.context = context;
        this.clickDelete = clickDelete;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.nim_bg_80000000);
        // Called after super(context), so the lookup depends on the content view already being in
        // place.
        initListener();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Grows from 0.1 to full size around the center over 360 ms.
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER.scale(0.1f, 1f).duration(360)).toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER.scale(1f,0.1f).duration(360)).toShow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.nim_pop_im_delete_list);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.tv_delete_im){
            // The callback is called unchecked, so a null ClickDelete fails here.
            clickDelete.clickDelete();
        }
    }

    private TextView tv_delete_im;

    private void initListener(){
        tv_delete_im = findViewById(R.id.tv_delete_im);
        tv_delete_im.setOnClickListener(this);
    }

    public interface ClickDelete{
        void clickDelete();
    }

}
