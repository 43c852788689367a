/*
 * Shows a centred popup over a dimmed background with up to three new-user rows and a money image,
 * all taken from the NewregBean passed to the constructor. Rows one, two and three map to list
 * indexes 0, 1 and 2, both when they are filled and when a tap is handled. A tap on a filled row
 * passes that item's typeid and value to the ClickFirstRegisterItem callback and then closes the
 * popup. The iv_sure button only closes it.
 */
package com.brarofen.yuewan.ui.popupwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarofen.android.R;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.yuewan.entity.HomeTipsBean;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

/**
 * 首页  新人注册 弹窗
 */
public class BaseFirstRegisterPop extends BasePopupWindow implements View.OnClickListener{
    private Context mContext;
    private ImageView iv_money,iv_sure,iv_three,iv_two,iv_one;
    private TextView tv_three_top,tv_two_top,tv_one_top;
    private TextView tv_three_bottom,tv_two_bottom,tv_one_bottom;
    private RelativeLayout rl_three,rl_two,rl_one;
    /**
     * Source of all row content; onClick reads its lists again on every tap, so the list must keep
     * the order it had when the rows were filled.
     */
    private HomeTipsBean.DataBean.NewregBean firstRegistStatusBean;
    /**
     * Receives the tapped row's typeid and value, and is always called before dismiss.
     */
    private ClickFirstRegisterItem clickFirstRegisterItem;



    public BaseFirstRegisterPop(Context context,HomeTipsBean.DataBean.NewregBean firstRegistStatusBean,ClickFirstRegisterItem clickFirstRegisterItem) {
        super(context);
        mContext=context;
        this.firstRegistStatusBean=firstRegistStatusBean;
        this.clickFirstRegisterItem=clickFirstRegisterItem;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.base_50black);
        // initView must run first, because initListener and initData dereference the view fields
        // it assigns; reordering these calls would hit null fields.
        initView();
        initListener();
        initData();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Grows from 10% to full size around the centre in 360 ms.
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER.scale(0.1f, 1.0f).duration(360)).toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        // Shrinks back to 10% around the centre over the same 360 ms.
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER.scale(1.0f, 0.1f).duration(360)).toShow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(com.brarofen.yuewan.R.layout.pop_first_register);
    }


    public void initView() {
        iv_money= findViewById(com.brarofen.yuewan.R.id.iv_money);
        iv_sure= findViewById(com.brarofen.yuewan.R.id.iv_sure);
        iv_three= findViewById(com.brarofen.yuewan.R.id.iv_three);
        iv_two= findViewById(com.brarofen.yuewan.R.id.iv_two);
        iv_one= findViewById(com.brarofen.yuewan.R.id.iv_one);
        tv_three_top= findViewById(com.brarofen.yuewan.R.id.tv_three_top);
        tv_two_top= findViewById(com.brarofen.yuewan.R.id.tv_two_top);
        tv_one_top= findViewById(com.brarofen.yuewan.R.id.tv_one_top);
        tv_three_bottom= findViewById(com.brarofen.yuewan.R.id.tv_three_bottom);
        tv_two_bottom= findViewById(com.brarofen.yuewan.R.id.tv_two_bottom);
        tv_one_bottom= findViewById(com.brarofen.yuewan.R.id.tv_one_bottom);
        rl_three= findViewById(com.brarofen.yuewan.R.id.rl_three);
        rl_two= findViewById(com.brarofen.yuewan.R.id.rl_two);
        rl_one= findViewById(com.brarofen.yuewan.R.id.rl_one);
    }


    private void initListener() {
        rl_three.setOnClickListener(this);
        rl_two.setOnClickListener(this);
        rl_one.setOnClickListener(this);
        iv_sure.setOnClickListener(this);
    }

    /**
     * Fills a row only if the list is long enough to hold its index, so a two-item list leaves the
     * third row as the layout set it. A null item returns from the method at once, which leaves
     * every later row and the money image unloaded. For example, a null at index 1 leaves rows two
     * and three and iv_money unset.
     */
    private void initData() {
        List<HomeTipsBean.DataBean.NewregBean.ListsBean> lists = firstRegistStatusBean.getLists();
        //设置 第一个内容
         if (lists!=null&&lists.size()>0){
             HomeTipsBean.DataBean.NewregBean.ListsBean listsBean = lists.get(0);
             if (listsBean==null){
                 return;
             }
             GlideTools.loadImageCenterCrop(mContext, listsBean.getIcon(), iv_one, 0,R.color.base_transparent,R.color.base_transparent,R.color.base_transparent);
             tv_one_top.setText(listsBean.getTitle());
             tv_one_bottom.setText(listsBean.getDesc());
         }
        //设置 第二个内容
        if (lists!=null&&lists.size()>1){
            HomeTipsBean.DataBean.NewregBean.ListsBean listsBean = lists.get(1);
            if (listsBean==null){
                return;
            }
            GlideTools.loadImageCenterCrop(mContext, listsBean.getIcon(), iv_two, 0,R.color.base_transparent,R.color.base_transparent,R.color.base_transparent);
            tv_two_top.setText(listsBean.getTitle());
            tv_two_bottom.setText(listsBean.getDesc());
        }
        //设置 第三个内容
        if (lists!=null&&lists.size()>2){
            HomeTipsBean.DataBean.NewregBean.ListsBean listsBean = lists.get(2);
            if (listsBean==null){
                return;
            }
            GlideTools.loadImageCenterCrop(mContext, listsBean.getIcon(), iv_three, 0,R.color.base_transparent,R.color.base_transparent,R.color.base_transparent);
            tv_three_top.setText(listsBean.getTitle());
            tv_three_bottom.setText(listsBean.getDesc());
        }

        // Reached only after all three row checks pass, so any null row item skips this image.
        GlideTools.loadImageCenterCrop(mContext, firstRegistStatusBean.getMoneyImg(), iv_money, 0,0);

    }



    @Override
    public void onClick(View view) {
        // A row tap forwards its item and dismisses only when lists has a non-null item at that row's
        // index. Otherwise the tap does nothing and the popup stays open. iv_sure only dismisses.
        int id = view.getId();

        if (id == com.brarofen.yuewan.R.id.iv_sure) {
            dismiss();
        }else if(id == com.brarofen.yuewan.R.id.rl_one){
            if (firstRegistStatusBean.getLists()!=null&&firstRegistStatusBean.getLists().size()>0&&firstRegistStatusBean.getLists().get(0)!=null){
                clickFirstRegisterItem.clickFirstRegisterItem(firstRegistStatusBean.getLists().get(0).getTypeid(),firstRegistStatusBean.getLists().get(0).getValue());
                dismiss();
            }

        }else if(id == com.brarofen.yuewan.R.id.rl_two){
            if (firstRegistStatusBean.getLists()!=null&&firstRegistStatusBean.getLists().size()>1&&firstRegistStatusBean.getLists().get(1)!=null){
                clickFirstRegisterItem.clickFirstRegisterItem(firstRegistStatusBean.getLists().get(1).getTypeid(),firstRegistStatusBean.getLists().get(1).getValue());
                dismiss();
            }

        }else if(id == com.brarofen.yuewan.R.id.rl_three){
            if (firstRegistStatusBean.getLists()!=null&&firstRegistStatusBean.getLists().size()>2&&firstRegistStatusBean.getLists().get(2)!=null){
                clickFirstRegisterItem.clickFirstRegisterItem(firstRegistStatusBean.getLists().get(2).getTypeid(),firstRegistStatusBean.getLists().get(2).getValue());
                dismiss();
            }

        }
    }

    /**
     * type receives the tapped item's typeid and uid receives its value.
     */
    public interface   ClickFirstRegisterItem{
        void clickFirstRegisterItem(int type,int uid);
    }


}
