/*
 * Hosts one HomeNewsListFragment whose kind is picked by the intent extra source, along with a
 * matching title and a back button. The same source value decides both the fragment tag used in
 * onCreate and the header text in initData. Source 3 is the user's own posts, 5 the favourites,
 * and 8 a label list titled with tagTypeName. Saved state is kept empty by onSaveInstanceState and
 * onRestoreInstanceState, so on recreation onCreate relies on the fragment manager to find an
 * existing fragment.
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
import com.brarofen.group.fragment.HomeNewsListFragment;
import com.brarofen.group.inter.HomeNewsListInter;
import com.umeng.socialize.UMShareAPI;

public class CommonNewsListActivity extends BaseAppActivity implements HomeNewsListInter {
    public static String MINE_NEWS_LIST = "MINE_NEWS_LIST";
    public static String NEWS_COLLECT_LIST = "NEWS_COLLECT_LIST";
    public static String NEWS_LABEL_LIST = "NEWS_LABEL_LIST";
    private HomeNewsListFragment commonNewsListFragment;
    private RelativeLayout mRlBackRoom;
    private TextView mTvTitle;
    private String tagTypeName;
    /**
     * Both source and tagType default to -1 when the extras are missing; a source of -1 matches no
     * branch below.
     */
    private int source = -1;
    private int tagType = -1;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_common_news_list_layout;
    }

    @Override
    protected int setBarType() {
        return BaseAppActivity.TYPE_BAR_BLACK_NOALL;
    }

    @Override
    protected void initExtra() {
        super.initExtra();
        this.source = getIntent().getIntExtra("source", -1);
        this.tagType = getIntent().getIntExtra("tagType", -1);
        this.tagTypeName = getIntent().getStringExtra("tagTypeName");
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
        // A new fragment is built on a fresh start or whenever the container is empty, and it
        // carries source and tagType as arguments.
        if (savedInstanceState == null || getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            if (this.commonNewsListFragment == null) {
                this.commonNewsListFragment = new HomeNewsListFragment(this.source);
                Bundle bundle = new Bundle();
                bundle.putInt("source", this.source);
                bundle.putInt("tagType", this.tagType);
                this.commonNewsListFragment.setArguments(bundle);
                // The fragment tag depends on which list is shown
                if (this.source == 8) {
                    addFragment(R.id.fragment_container, this.commonNewsListFragment, NEWS_LABEL_LIST);
                    return;
                } else if (this.source == 3) {
                    addFragment(R.id.fragment_container, this.commonNewsListFragment, MINE_NEWS_LIST);
                    return;
                } else if (this.source == 5) {
                    addFragment(R.id.fragment_container, this.commonNewsListFragment, NEWS_COLLECT_LIST);
                    return;
                } else {
                    return;
                }
            }
            return;
        }
        // Reached only when the container already holds a fragment. The field is pointed at it
        // through the tag that matches source, and it stays null for any other source.
        if (this.source == 8 && getSupportFragmentManager().findFragmentByTag(NEWS_LABEL_LIST) instanceof HomeNewsListFragment) {
            this.commonNewsListFragment = (HomeNewsListFragment) getSupportFragmentManager().findFragmentByTag(NEWS_LABEL_LIST);
        } else if (this.source == 3 && getSupportFragmentManager().findFragmentByTag(MINE_NEWS_LIST) instanceof HomeNewsListFragment) {
            this.commonNewsListFragment = (HomeNewsListFragment) getSupportFragmentManager().findFragmentByTag(MINE_NEWS_LIST);
        } else if (this.source == 5 && getSupportFragmentManager().findFragmentByTag(NEWS_COLLECT_LIST) instanceof HomeNewsListFragment) {
            this.commonNewsListFragment = (HomeNewsListFragment) getSupportFragmentManager().findFragmentByTag(NEWS_COLLECT_LIST);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        this.mRlBackRoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonNewsListActivity.this.finish();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Title per source: 3 shows 我的动态 (my posts), 5 shows 我的收藏 (my favourites), and 8 shows
        // tagTypeName or an empty string. Any other source leaves the layout's title untouched.
        int source = this.source;
        if (source == 3) {
            this.mTvTitle.setText("我的动态");
        } else if (source == 5) {
            this.mTvTitle.setText("我的收藏");
        } else if (source == 8) {
            this.mTvTitle.setText(TextUtils.isEmpty(this.tagTypeName) ? "" : this.tagTypeName);
        }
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
        // Empties the outgoing bundle without calling super, so no view or fragment state is
        // saved.
        oldInstanceState.clear();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the Umeng share API for shares started from the list.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void finishRefresh() {
    }
}
