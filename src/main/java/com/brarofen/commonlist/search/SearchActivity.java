/*
 * Runs a search screen. It shows saved search history and an initial results fragment, then asks
 * the server which result categories a keyword has and builds one tab per category. The keyword
 * comes from the keyboard action or a history tag and goes to getSearchLables, whose reply fills
 * the parallel lists mTitles and tabIdsList; initViewPager then turns them into fragments. History
 * lives in memory while the screen is open, is loaded from MMKV in initData and is written back as
 * JSON in onPause. EventBus registration opens in initData and closes in onDestroy, and posted
 * events can switch the visible tab.
 */
package com.brarofen.commonlist.search;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.StatusBarUtil;
import com.brarofen.android.entity.bus.BaseEvenTagBean;
import com.brarofen.android.ui.activity.BaseAppActivity;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.KeyboardUtils;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.ReportUtils;
import com.brarofen.android.uitl.RxUtil;
import com.brarofen.android.uitl.mmkv.MmkvInfoUtils;
import com.brarofen.android.uitl.mmkv.key.MmkvInfoKey;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.android.widget.AdapterViewPager;
import com.brarofen.android.widget.CommonClearEditText;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.commonlist.CommonListService;
import com.brarofen.commonlist.R;
import com.brarofen.commonlist.search.entity.SearchEntity;
import com.brarofen.commonlist.utils.CommonListUtils;
import com.brarofen.common.view.FlowLayoutNewSearch;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.model.BaseResp;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchActivity extends BaseAppActivity {

    private TextView tv_back;//返回
    private TextView tv_clear_history;
    private FlowLayoutNewSearch fl_tags;
    private FrameLayout fragment_container;
    private SlidingTabLayout tabLayout;
    private ViewPager vpTabLayout;
    private CommonClearEditText edit;//搜索框

    /**
     * Fragment shown in fragment_container before any search; it is recreated or looked up by the
     * tag "SearchAllFragment" in onCreate.
     */
    private Fragment searchAllFragment;

    private LinearLayout mllSearchHistory;
    private LinearLayout mllSearchResult;
    private LinearLayout mNoSearch;
    private ProgressBar pb_reflush;
    /**
     * Most recent keyword first, capped at 10 by addSearchHistory; onClick may empty it.
     */
    private List<String> searchHistory = new ArrayList<>();
    /**
     * mTitles and tabIdsList are filled together in onNext, so index i in both describes the same
     * tab; mFragments is built from tabIdsList in the same order.
     */
    private List<String> mTitles = new ArrayList<>();
    private List<Integer> tabIdsList = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.cl_activity_search;
    }

    @Override
    protected void initViews() {
        tv_back = findViewById(R.id.tv_back);
        tv_clear_history = findViewById(R.id.tv_clear_history);

        fl_tags = findViewById(R.id.fl_tags);
        fragment_container = findViewById(R.id.fragment_container);
        tabLayout = findViewById(R.id.tl_search_type);
        vpTabLayout = findViewById(R.id.vp_search_type);
        edit = findViewById(R.id.edit);
        // Clearing focus keeps the search box from starting focused when the screen opens.
        edit.clearFocus();

        mllSearchHistory = findViewById(R.id.ll_search_history);
        mllSearchResult = findViewById(R.id.ll_search_result);
        mNoSearch = findViewById(R.id.noSearch);
        pb_reflush = findViewById(R.id.pb_reflush);
    }

    @Override
    protected void initData() {
        super.initData();
        // The guard avoids registering twice if initData runs again; registering twice would
        // throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (searchHistory == null) {
            searchHistory = new ArrayList<>();
        }
        searchHistory.clear();
        // The list is cleared and refilled rather than replaced, so its contents come only from
        // storage at this point.
        searchHistory.addAll(getSearchHistory());
        initFlowLayoutSearch();
    }

    /**
     * Reads the JSON string stored under the history key and parses it as a list of strings. An
     * empty stored string, or any parse exception, yields an empty list, so callers always get a
     * non-null list here.
     */
    public List<String> getSearchHistory() {
        String SearchHistorystring = MmkvInfoUtils.getInstance().readString(MmkvInfoKey.INFOKEY_SEARCH_HISTORY);
        ArrayList<String> searchHistoryList = new ArrayList<>();
        try {
            if (!"".equals(SearchHistorystring)) {
                Type type = new TypeToken<ArrayList<String>>(){}.getType();
                searchHistoryList = (ArrayList<String>) GsonUtil.fromJson(SearchHistorystring,type);
            }
        } catch (Exception ignored) {
        }
        return searchHistoryList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a fresh start the initial fragment is created with source 1 and added by tag. After
        // recreation the fragment manager has already restored it, so it is only looked up, which
        // avoids a duplicate fragment in the container.
        if (savedInstanceState == null) {
            if (searchAllFragment == null) {
                searchAllFragment = new SearchAllFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("source", 1);
                searchAllFragment.setArguments(bundle);
                addFragment(R.id.fragment_container, searchAllFragment, "SearchAllFragment");
            }
        } else {
            searchAllFragment = getSupportFragmentManager().findFragmentByTag("SearchAllFragment");
        }
    }

    /**
     * 拿关键字请求分类列表
     *
     * @param keyword 搜索关键词
     */
    private void getSearchLables(final String keyword) {
        // The search is reported first, so the report happens even if the request later fails.
        addReport("search", keyword, "");
        pb_reflush.setVisibility(View.VISIBLE);
        String appName = PlatformUtil.getPlatform();
        CommonListService iSearchService = CommonServiceFactory.getInstance().createService(CommonListService.class);
        Observable<BaseResp<List<SearchEntity>>> mObservable = null;

        // Platform "64" uses a label endpoint that takes no keyword. Platforms "24" and "4" choose
        // between two keyword endpoints by CommonListUtils.isNeedGoWeb(), and all other platforms
        // use getSearchLabels.
        if ("64".equals(appName)) {
            mObservable = iSearchService.getMusicSearchLabels();
        } else if ("24".equals(appName) || "4".equals(appName)) {
            if (CommonListUtils.isNeedGoWeb()) {
                mObservable = iSearchService.getSearchLabelsForGo(keyword);
            } else {
                mObservable = iSearchService.getSearchLabels(keyword);
            }
        } else {
            mObservable = iSearchService.getSearchLabels(keyword);
        }
        mObservable.compose(RxUtil.<BaseResp<List<SearchEntity>>>io_main())
                .subscribe(new CommonObserver<BaseResp<List<SearchEntity>>>() {
                    @Override
                    public void onNext(BaseResp<List<SearchEntity>> baseResp) {
                        super.onNext(baseResp);
                        // The reply can arrive after the user has left, so views are not touched
                        // once the activity is finishing.
                        if (isFinishing()) {
                            return;
                        }
                        if (baseResp.getCode() == 0 && baseResp.getData() != null) {
                            mTitles.clear();
                            tabIdsList.clear();
                            for (int i = 0; i < baseResp.getData().size(); i++) {
                                int typeId = baseResp.getData().get(i).getTypeId();
                                // Only type ids 0 to 4 are kept, because initViewPager makes a
                                // fragment only for those ids. This keeps mFragments the same
                                // length as mTitles. For example, type ids [0, 1, 7, 3] give three
                                // tabs with tabIdsList [0, 1, 3].
                                if (typeId < 0 || typeId > 4) {
                                    continue;
                                }
                                mTitles.add(baseResp.getData().get(i).getName());
                                tabIdsList.add(typeId);
                            }
                            if (mTitles.size() > 0) {
                                // Old fragments are dropped before rebuilding, so repeated
                                // searches don't add up tabs.
                                mFragments.clear();
                                initViewPager(keyword);
                                // A keyword enters history only when it produced at least one
                                // usable tab.
                                addSearchHistory(keyword);
                            } else {
                                mNoSearch.setVisibility(View.VISIBLE);
                                fragment_container.setVisibility(View.GONE);
                                mllSearchResult.setVisibility(View.GONE);
                            }
                            KeyboardUtils.hideSoftInput(edit);
                        } else {
                            mNoSearch.setVisibility(View.VISIBLE);
                            fragment_container.setVisibility(View.GONE);
                            mllSearchResult.setVisibility(View.GONE);
                        }
                        // Called on both success and error so the progress bar and any dialog
                        // always close.
                        onLoginDone();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        onLoginDone();
                    }
                });

    }

    /**
     * Builds one fragment per entry in tabIdsList, in the same order, and each gets the keyword
     * under "kw". Id 0 gets a SearchAllFragment with source 2, which tells it apart from the
     * initial instance with source 1. Ids 1 to 4 pass "searchType" equal to the id.
     */
    private void initViewPager(String keyword) {
        for (int i = 0; i < tabIdsList.size(); i++) {
            Bundle bundle = new Bundle();
            if (tabIdsList.get(i) == 0) {
                Fragment fragment = new SearchAllFragment();
                bundle.putString("kw", keyword);
                bundle.putInt("source", 2);
                fragment.setArguments(bundle);
                mFragments.add(fragment);
            } else if (tabIdsList.get(i) == 1) {
                Fragment fragment = new SearchPostFragment();
                bundle.putInt("searchType", 1);
                bundle.putString("kw", keyword);
                fragment.setArguments(bundle);
                mFragments.add(fragment);
            } else if (tabIdsList.get(i) == 2) {
                Fragment fragment = new SearchGroupFragment();
                bundle.putInt("searchType", 2);
                bundle.putString("kw", keyword);
                fragment.setArguments(bundle);
                mFragments.add(fragment);
            } else if (tabIdsList.get(i) == 3) {
                Fragment fragment = new SearchUserFragment();
                bundle.putString("kw", keyword);
                bundle.putInt("searchType", 3);
                fragment.setArguments(bundle);
                mFragments.add(fragment);
            } else if (tabIdsList.get(i) == 4) {
                Fragment fragment = new SearchRoomFragment();
                bundle.putString("kw", keyword);
                bundle.putInt("searchType", 4);
                fragment.setArguments(bundle);
                mFragments.add(fragment);
            }
        }

        mNoSearch.setVisibility(View.GONE);
        // The initial fragment is hidden and the tab area shown; afterTextChanged reverses this
        // when the box is emptied.
        fragment_container.setVisibility(View.GONE);
        mllSearchResult.setVisibility(View.VISIBLE);

        String[] titleArray = mTitles.toArray(new String[mTitles.size()]);

        AdapterViewPager adapter = new AdapterViewPager(getSupportFragmentManager(), mFragments, titleArray);
        vpTabLayout.setAdapter(adapter);
        tabLayout.setViewPager(vpTabLayout);
        vpTabLayout.setOffscreenPageLimit(1);
        // setCurrentTab(0) followed by onPageSelected(0) makes the first tab selected and styled
        // at once.
        tabLayout.setCurrentTab(0);
        tabLayout.onPageSelected(0);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                // The report label is chosen by tab position, not by type id. For example,
                // position 2 reports "content" whatever category sits there, and position 0 or any
                // position above 4 reports "synthesize".
                String below_type = "synthesize";
                if(i == 1){
                    below_type = "group";
                }else if(i == 2){
                    below_type = "content";
                }else if(i == 3){
                    below_type = "user";
                }else if(i == 4){
                    below_type = "chat";
                }
                addReport("switch", "", below_type);
            }

            @Override
            public void onTabReselect(int i) {
            }
        });
    }

    /**
     * 刚进页面时，或搜索框为空的时候，显示搜索历史
     */
    private void initFlowLayoutSearch() {

        // Tags are rebuilt in a posted Runnable, which runs after the current view work, and they
        // read searchHistory when they run.
        if (searchHistory != null && searchHistory.size() > 0) {
            setllSearchHistory(true);
            fl_tags.setColorful(false);
            fl_tags.post(new Runnable() {
                @Override
                public void run() {
                    fl_tags.removeAllViews();
                    fl_tags.setSearchListData(searchHistory);
                }
            });
            // The click listener is set only once, because this method runs again each time the
            // search box is emptied.
            if (fl_tags.getTagClickListener() == null) {
                fl_tags.setOnTagClickListener(new FlowLayoutNewSearch.OnTagClickListener() {
                    @Override
                    public void TagClick(String value) {
                        edit.setText(value);
                        // The cursor is placed at the end of the filled-in text before the search
                        // starts.
                        edit.setSelection(value.length());
                        getSearchLables(value);
                    }
                });
            }
        } else {
            setllSearchHistory(false);
        }

    }

    /**
     * 显示、隐藏 搜索历史
     *
     * @param show 是否显示
     */
    private void setllSearchHistory(boolean show) {
        if (show) {
            mllSearchHistory.setVisibility(View.VISIBLE);
        } else {
            mllSearchHistory.setVisibility(View.GONE);
        }
    }

    /**
     * 把关键字放到搜索历史最前面，最多保留10条
     *
     * @param searchKey 关键字
     */
    private void addSearchHistory(String searchKey) {
        // The history panel is hidden because results are about to show. The list change stays in
        // memory until onPause saves it.
        setllSearchHistory(false);
        if (searchHistory == null) {
            searchHistory = new ArrayList<>();
        }
        // An existing key is moved to the front without changing the size. A new key on a full
        // list first drops index 9: with 10 entries a to j, adding k removes j and gives k, a, …,
        // i.
        if (searchHistory.size() > 0 && searchHistory.contains(searchKey)) {
            searchHistory.remove(searchKey);
        } else if (searchHistory.size() >= 10) {
            searchHistory.remove(9);
        }
        searchHistory.add(0, searchKey);
    }

    @Override
    protected void initListener() {
        tv_back.setOnClickListener(this);
        tv_clear_history.setOnClickListener(this);
        //对搜索词的监听
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //空
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //空
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the box restores the starting state: history, the initial fragment, and
                // no result tabs.
                if (TextUtils.isEmpty(s.toString())) {
                    initFlowLayoutSearch();
                    mNoSearch.setVisibility(View.GONE);
                    fragment_container.setVisibility(View.VISIBLE);
                    mllSearchResult.setVisibility(View.GONE);
                }
            }
        });
        edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only editor action id 3 starts a search, and the text is trimmed first, so input
                // of only spaces shows a toast instead of searching.
                if (actionId == 3) {
                    String trim = edit.getText().toString().trim();
                    if (TextUtils.isEmpty(trim)) {
                        BaseToastUtils.getInstance().showToast("请输入搜索内容");
                    } else {
                        getSearchLables(trim);
                    }
                }
                // Returning false lets the default editor action handling still run.
                return false;
            }
        });
    }

    private void onLoginDone() {
        pb_reflush.setVisibility(View.GONE);
        CommonDialog.cancelDialog();
    }


    @Override
    protected void onResume() {
        super.onResume();
        ReportEvenUtils.setPageNameAndReport("search");
        // Platform "124" skips the extra empty report; the page-name report above runs on every
        // platform.
        if(!"124".equals(PlatformUtil.getPlatform())){
            addReport("", "", "");
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saving on every pause means a history change survives even if the activity is killed
        // later; after a clear, this writes the empty list back.
        if (searchHistory != null) {
            MmkvInfoUtils.getInstance().writeString(MmkvInfoKey.INFOKEY_SEARCH_HISTORY, GsonUtil.toJson(searchHistory));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventTagBeanMessage(BaseEvenTagBean eventTagBean) {
        if (eventTagBean == null) {
            return;
        }
        if (tabIdsList == null || tabIdsList.size() == 0) {
            return;
        }
        // For tag 5030 the event value is a type id. The matching tab position is found and
        // selected; for example, value 3 with tabIdsList [0, 1, 3] selects tab 2. A value of 0 or
        // less matches without switching, and the loop stops at the first match.
        if (eventTagBean.getTag() == 5030) {
            for (int i = 0; i < tabIdsList.size(); i++) {
                if (tabIdsList.get(i).intValue() == eventTagBean.getValue()) {
                    if (eventTagBean.getValue() > 0) {
                        if (tabLayout != null) {
                            tabLayout.setCurrentTab(i);
                        }
                    }
                    return;
                }
            }
        } else if ("music_video_search_full_screen".equals(eventTagBean.getMessageStr())) {
            //全屏时不处理
        } else if ("music_video_search_not_full_screen".equals(eventTagBean.getMessageStr())) {
            // Leaving full screen sets the status bar back to transparent with light mode.
            StatusBarUtil.setTransparentForImageViewInFragment(this, null);
            StatusBarUtil.setLightMode(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here ends the registration opened in initData, so no events reach a
        // destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_back) {
            finish();
        } else if (id == R.id.tv_clear_history) {
            if (searchHistory != null) {
                searchHistory.clear();
            }
            setllSearchHistory(false);
            MmkvInfoUtils.getInstance().removeValueForKey(MmkvInfoKey.INFOKEY_SEARCH_HISTORY);
        }
    }

    /**
     * Always sends type "universal" and adds each of action, content and below_type only when it
     * is non-empty. Exceptions are caught and printed, so a reporting failure does not break the
     * search or tab switch that called it.
     */
    private void addReport(String action,String content,String below_type) {
        try {
            if (ReportUtils.isAppCanReport()) {
                HashMap<String, String> params = new HashMap<>();
                params.put("type", "universal");
                if (!TextUtils.isEmpty(action)) {
                    params.put("action", action);
                }
                if (!TextUtils.isEmpty(content)) {
                    params.put("content", content);
                }
                if (!TextUtils.isEmpty(below_type)) {
                    params.put("below_type", below_type);
                }
                ReportEvenUtils.reportEven(params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
