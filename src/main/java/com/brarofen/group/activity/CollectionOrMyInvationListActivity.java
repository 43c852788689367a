/*
 * Reads fromType and fromTypeTitle from the intent, adds the list fragment with fromType as its
 * only argument, shows the title, and closes on the back button. Saved state is kept empty:
 * onSaveInstanceState clears the bundle and onRestoreInstanceState removes the fragment entry.
 * After recreation, onCreate therefore decides from the fragment manager alone whether to add a
 * new fragment or reuse an existing one.
 */
package com.brarofen.group.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarofen.android.ui.activity.BaseAppActivity;
import com.brarofen.group.R;
import com.brarofen.group.fragment.group.tw.BraroFenInvitationListFragment;
import com.brarofen.group.inter.HomeNewsListInter;
import com.umeng.socialize.UMShareAPI;

/**
 * Hosts a BraroFenInvitationListFragment chosen by fromType, with fromTypeTitle as the header text.
 */
public class CollectionOrMyInvationListActivity extends BaseAppActivity implements HomeNewsListInter {
    public static String NEWS_LABEL_LIST = "NEWS_LABEL_LIST";
    private BraroFenInvitationListFragment commonNewsListFragment;
    /**
     * Defaults to -1 when the intent has no fromType extra, and is passed unchanged to the
     * fragment.
     */
    private int fromType;
    private String fromTypeTitle;
    private RelativeLayout mRlBackRoom;
    private TextView mTvTitle;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_group_collection_invation_list;
    }

    @Override
    protected int setBarType() {
        return BaseAppActivity.TYPE_BAR_BLACK_NOALL;
    }

    @Override
    protected void initExtra() {
        super.initExtra();
        this.fromType = getIntent().getIntExtra("fromType", -1);
        this.fromTypeTitle = getIntent().getStringExtra("fromTypeTitle");
    }

    @Override
    protected void initViews() {
        super.initViews();
        this.mRlBackRoom = (RelativeLayout) findViewById(R.id.rl_back_all);
        this.mTvTitle = (TextView) findViewById(R.id.tv_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is created on a fresh start, or on recreation when the fragment manager
        // holds no tagged instance. Otherwise the tagged instance is reused.
        if (savedInstanceState == null || !(getSupportFragmentManager().findFragmentByTag(NEWS_LABEL_LIST) instanceof BraroFenInvitationListFragment)) {
            if (this.commonNewsListFragment == null) {
                this.commonNewsListFragment = new BraroFenInvitationListFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("fromType", this.fromType);
                this.commonNewsListFragment.setArguments(bundle);
                addFragment(R.id.fragment_container, this.commonNewsListFragment, NEWS_LABEL_LIST);
                return;
            }
            return;
        }
        // Reached only with saved state and a tagged BraroFenInvitationListFragment present, so
        // the field is pointed at that existing instance rather than adding another.
        if (getSupportFragmentManager().findFragmentByTag(NEWS_LABEL_LIST) instanceof BraroFenInvitationListFragment) {
            this.commonNewsListFragment = (BraroFenInvitationListFragment) getSupportFragmentManager().findFragmentByTag(NEWS_LABEL_LIST);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        this.mRlBackRoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CollectionOrMyInvationListActivity.this.finish();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // A missing or empty title extra shows an empty header instead of null text.
        this.mTvTitle.setText(TextUtils.isEmpty(this.fromTypeTitle) ? "" : this.fromTypeTitle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Drop the saved fragment state so fragments are not restored automatically
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:support:fragments");
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle oldInstanceState) {
        // Empties the outgoing bundle and skips super, so neither view state nor fragment state is
        // written for this activity.
        oldInstanceState.clear();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results to the Umeng share API so shares started from the list receive
        // their results.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void finishRefresh() {
    }
}
