/*
 * Full-screen, transparent, non-cancelable dialog that shows one tab per fleet passed in the
 * arguments under "ListFleets", with each tab hosting a HomeTeamListItemFragment. onCreateView
 * reads the list, sets up the window, and then calls initPopView, initPopListener and initPopData
 * in that order, because each needs what the previous one bound. Any exception during this setup
 * dismisses the dialog. It closes on the close button, on a tap on the root layout, or when a
 * child fragment reports a successful join, and onDismiss then calls the optional
 * DismissTeamListInter callback.
 */
package com.brarofen.yuewan.ui.dialog;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.brarofen.android.uitl.ResUtil;
import com.brarofen.common.utils.mmkv.MmkvDataUtils;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.adapter.TabFragmentStatePagerAdapter;
import com.brarofen.yuewan.entity.HomeTipsBean;
import com.brarofen.yuewan.inter.CanNotJoinTeamBack;
import com.brarofen.yuewan.ui.fragment.HomeTeamListItemFragment;
import com.brarofen.yuewan.view.HomeTeamListTabLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeTeamListDialogFragment extends DialogFragment implements View.OnClickListener,CanNotJoinTeamBack{

    private View mView;
    private RelativeLayout rl_dialog;
    private HomeTeamListTabLayout tl_tab;
    private ViewPager vp_viewpager_teamlist;
    private RelativeLayout rl_close_pop;

    private List<String> mTitles = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();
    private List<HomeTipsBean.DataBean.FleetsBean> listFleets;
    private DismissTeamListInter dismissBack;

    public interface DismissTeamListInter{
        void dismissBack();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Applied again at every onStart so the status and navigation bars stay hidden in
        // immersive mode when the dialog returns to the foreground.
        getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        try {
            Bundle bundle = getArguments();
            if(bundle!=null){
                // If no arguments were set, listFleets stays null and flushUI's loop throws, which
                // the catch below turns into a dismiss.
                listFleets = (List<HomeTipsBean.DataBean.FleetsBean>) bundle.getSerializable("ListFleets");
            }
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            final Window window = getDialog().getWindow();

            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            ViewCompat.setOnApplyWindowInsetsListener(window.getDecorView(), new OnApplyWindowInsetsListener() {
                @Override
                public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                    // Consuming the insets stops the decor view from padding its content for the
                    // system bars, so the layout can cover the whole screen.
                    return insets.consumeSystemWindowInsets();
                }
            });
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;

            window.setAttributes(lp);
            // Together with the key listener below, this means outside taps and the back key
            // cannot close the dialog; only the explicit dismiss calls can.
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setCancelable(false);

            mView = inflater.inflate(R.layout.pop_home_teamlist, container);
            ColorDrawable colorDrawable = new ColorDrawable(ResUtil.getColor(com.brarofen.android.R.color.base_transparent));
            //设置窗口背景为透明色
            window.setBackgroundDrawable(colorDrawable);

            // 拦截返回键
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        // Returning true consumes both the down and up events of the back key.
                        return true;
                    }
                    return false;
                }
            });

            initPopView();
            initPopListener();
            initPopData();
        }catch (Exception e){
            // On failure mView may still be null, and that null is returned as the view.
            dismiss();
        }

        return mView;
    }

    private void initPopView() {

        rl_dialog = mView.findViewById(R.id.rl_dialog);
        tl_tab = mView.findViewById(R.id.tl_tab);
        vp_viewpager_teamlist = mView.findViewById(R.id.vp_viewpager_teamlist);
        rl_close_pop = mView.findViewById(R.id.rl_close_pop);
    }

    private void initPopListener() {
        rl_dialog.setOnClickListener(this);
        rl_close_pop.setOnClickListener(this);
    }

    private void initPopData() {
        flushUI();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rl_close_pop) {
            dismiss();
        } else if (view.getId() == R.id.rl_dialog) {
            dismiss();
        }
    }


    private void flushUI() {
        //添加标题跟栏目
        mTitles.clear();
        // Both lists are cleared first so that a repeated call rebuilds the tabs instead of
        // appending to them.
        mFragments.clear();

        for (int i = 0; i < listFleets.size(); i++) {
            mTitles.add(listFleets.get(i).getTitle());
            // Each page gets its fleet, the context, and this dialog as its join callback, which
            // is how successJoinTeam is reached.
            mFragments.add(new HomeTeamListItemFragment(listFleets.get(i),getContext(),this));
        }
        // The offscreen limit equals the page count, so every page stays alive once it has been
        // created.
        vp_viewpager_teamlist.setOffscreenPageLimit(mTitles.size());
        vp_viewpager_teamlist.setAdapter(new TabFragmentStatePagerAdapter(getChildFragmentManager(),mFragments,mTitles));
        tl_tab.setViewPager(vp_viewpager_teamlist);
    }

    @Override
    public void successJoinTeam() {
        // Records in MMKV storage that the team list has been used, then closes the dialog.
        MmkvDataUtils.getInstance().writeBoolean("ifClickTeamList",true);
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // dismissBack stays null unless setDismissBack was called, and in that case the dismissal
        // is only local.
        if (dismissBack!=null){
            dismissBack.dismissBack();
        }
    }

    public void setDismissBack(DismissTeamListInter dismissBack) {
        this.dismissBack = dismissBack;
    }
}
