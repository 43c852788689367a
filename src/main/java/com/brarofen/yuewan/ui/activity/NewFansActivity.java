/*
 * Lists the user's fans with a nickname search, grouped under first-letter headers.
 * initGuanZhuData requests the list, copies each entry into a FollowBean tagged with an uppercase
 * letter or "#", sorts with CompareSort and fills allUsers. showUsers is the subset the adapter
 * actually binds: a search copies matching entries out of allUsers, and clearing the search box
 * copies all of them back. Each bound row computes whether it is the first entry for its letter,
 * so a section header appears only on that first row. initRecyclerView must run before the
 * request, because the response handler and the text watcher both call the adapter.
 */
package com.brarofen.yuewan.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brarofen.android.ui.activity.BaseAppActivity;
import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.AppUtil;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.entity.Follow;
import com.brarofen.yuewan.entity.FollowBean;
import com.brarofen.yuewan.service.YueWanService;
import com.brarofen.commonlist.utils.ChineseToEnglish;
import com.brarofen.commonlist.utils.Cn2Spell;
import com.brarofen.yuewan.utils.CompareSort;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 新增粉丝
 */
public class NewFansActivity extends BaseAppActivity implements View.OnClickListener {

    private EditText et_follow_search;
    private ImageView img_follow_name;
    private View tv_default;
    private RecyclerView rv_listview;
    private TextView tv_search;
    private ImageView iv_titlebar_back;
    private CommonAdapter adapter;
    /**
     * Full, sorted result of the last successful request; searches filter from it and never change
     * it.
     */
    private ArrayList<FollowBean> allUsers = new ArrayList<>();
    /**
     * List bound to the adapter; row binding and header lookup both index into it by adapter
     * position.
     */
    private ArrayList<FollowBean> showUsers = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_new_fans;
    }

    @Override
    protected void initViews() {
        et_follow_search = findViewById(R.id.et_follow_search);
        img_follow_name = findViewById(R.id.img_follow_name);
        tv_default = findViewById(R.id.tv_default);
        rv_listview = findViewById(R.id.rv_listview);
        tv_search = findViewById(R.id.tv_search);
        iv_titlebar_back = findViewById(R.id.iv_titlebar_back);
    }

    @Override
    protected void initListener() {
        // The search button and the keyboard send action both go to clickSend, so the two entry
        // points behave the same way.
        tv_search.setOnClickListener(this);
        img_follow_name.setOnClickListener(this);
        iv_titlebar_back.setOnClickListener(this);
        et_follow_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing only shows the clear icon; filtering waits for an explicit search, but
                // emptying the box immediately restores the full sorted list.
                if (s != null) {
                    if (s.length() > 0) {
                        img_follow_name.setVisibility(View.VISIBLE);
                    } else {
                        img_follow_name.setVisibility(View.GONE);
                        if (allUsers.size() > 0) {
                            try {
                                // Sort failures are swallowed, so the list is then shown in its
                                // current order instead of crashing the text watcher.
                                Collections.sort(allUsers, new CompareSort());
                            } catch (Exception e) {
                            }
                            showUsers.clear();
                            showUsers.addAll(allUsers);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
        et_follow_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false lets the editor continue its default handling of the action
                // after the search runs.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    clickSend();
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        initRecyclerView();
        initGuanZhuData();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_titlebar_back) {// 返回
            finish();
        } else if (id == R.id.img_follow_name) {// 取消
            // Setting empty text fires afterTextChanged, which hides this icon and restores the
            // full list.
            et_follow_search.setText("");
        } else if (id == R.id.tv_search) {// 搜索
            clickSend();
        }
    }

    /**
     * 搜索操作
     */
    public void clickSend() {
        // The query is trimmed and compared in lower case, so "  Ab " matches the nicknames "cab"
        // and "ABC".
        String name = et_follow_search.getText().toString().trim();
        // An empty query shows a toast and leaves the displayed list as it is.
        if (TextUtils.isEmpty(name)) {
            BaseToastUtils.getInstance().showToast("用户昵称不能为空");
        } else {
            if (allUsers.size() > 0) {
                showUsers.clear();
                for (int i = 0; i < allUsers.size(); i++) {
                    // Entries with an empty nickname never match a search.
                    if (!TextUtils.isEmpty(allUsers.get(i).getNickname()) && allUsers.get(i).getNickname().toLowerCase().contains(name.toLowerCase())) {
                        showUsers.add(allUsers.get(i));
                    }
                }
                // The filtered subset is re-sorted with the same comparator as the full list, so
                // its letter groups stay contiguous for the header logic.
                Collections.sort(showUsers, new CompareSort());
                adapter.notifyDataSetChanged();
            } else {
                // With no loaded fans the search only shows a toast, so showUsers keeps its
                // previous contents.
                BaseToastUtils.getInstance().showToast("暂无粉丝");
            }
        }
    }


    private void initRecyclerView() {
        adapter = new CommonAdapter(this, R.layout.item_fans_new, showUsers) {
            @Override
            protected void convert(ViewHolder holder, Object item, int position) {
                // Avatars are loaded into the row's RoundImageView with a center crop.
                GlideTools.loadImageCenterCrop(NewFansActivity.this, showUsers.get(position).getAvatar(), (RoundImageView) holder.getView(R.id.img_follow_icon), 0, -1);
                holder.setText(R.id.tv_follow_name, TextUtils.isEmpty(showUsers.get(position).getNickname()) ? "" : showUsers.get(position).getNickname());
                holder.setText(R.id.tv_follow_city, showUsers.get(position).getCity());
                // Age is an int, and the empty-string suffix converts it for setText.
                holder.setText(R.id.tv_follow_old, showUsers.get(position).getAge() + "");
                holder.setText(R.id.tv_follow_online, showUsers.get(position).getOnline() == 0 ? "离线" : "在线");
                // A sex value of 1 selects the blue background and man icon; every other value,
                // including 0, gets the pink background and woman icon.
                holder.setBackgroundRes(R.id.lly_follow_sex, showUsers.get(position).getSex() == 1 ? com.brarofen.common.R.drawable.bg_27b5fe_noline_round8 : com.brarofen.common.R.drawable.bg_ff8484_noline_round8);
                holder.setImageResource(R.id.img_follow_sex, showUsers.get(position).getSex() == 1 ? R.drawable.man_icon : R.drawable.women_icon);
                // VIP level 0 hides the badge entirely; any nonzero level is passed to getVip for
                // its drawable.
                if (showUsers.get(position).getVip() != 0) {
                    holder.setVisible(R.id.lly_follow_vip, true);
                    holder.setImageResource(R.id.img_follow_vip, getVip(showUsers.get(position).getVip()));
                } else {
                    holder.setVisible(R.id.lly_follow_vip, false);
                }

                LinearLayout lly = holder.getView(R.id.lly_follow_icon);
                // Rows are recycled, so the icon container is emptied before refilling, otherwise
                // icons from a previously bound fan would pile up.
                lly.removeAllViews();
                // One ImageView is created per icon URL, with a 5-pixel left margin and full row
                // height, and a missing or failed image falls back to the anonymous icon.
                for (int i = 0; i < showUsers.get(position).getIcons().size(); i++) {
                    ImageView mIconImg = new ImageView(NewFansActivity.this);
                    LinearLayout.LayoutParams layoutParams = new
                            LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    layoutParams.setMargins(5, 0, 0, 0);
                    mIconImg.setLayoutParams(layoutParams);

                    Glide.with(NewFansActivity.this)
                            .load(showUsers.get(position).getIcons().get(i))
                            .apply(new RequestOptions()
                                    .placeholder(R.drawable.anonymous_icon)
                                    .error(R.drawable.anonymous_icon))
                            .into(mIconImg);
                    lly.addView(mIconImg);
                }

                // The header shows only on the first row of its letter group. With letters A, A,
                // B, row 1 gets no header if its lookup stops at row 0, while row 2 is the first B
                // and gets one.
                if (position == getFirstLetterPosition(position) && !showUsers.get(position).getLetter().equals("@")) {
                    holder.setVisible(R.id.tv_follow_title, true);
                    holder.setText(R.id.tv_follow_title, showUsers.get(position).getLetter().toUpperCase());
                } else {
                    holder.setVisible(R.id.tv_follow_title, false);
                }

                holder.setOnClickListener(R.id.lly_follow_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });

            }
        };
        // Nested scrolling is turned off, so the list does not drive nested scrolling in its
        // parent.
        rv_listview.setLayoutManager(new LinearLayoutManager(NewFansActivity.this));
        rv_listview.setItemAnimator(new DefaultItemAnimator());
        rv_listview.setNestedScrollingEnabled(false);
        rv_listview.setAdapter(adapter);
    }


    /**
     * 请求粉丝数据
     */
    private void initGuanZhuData() {
        // Requests the fan list in a single call with fixed arguments and the app's version code,
        // observed on the main thread so the callback can update views.
        CommonServiceFactory.getInstance().createService(YueWanService.class).fansList_attention("json", 1, "1000", AppUtil.getVersionCode(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<Follow>() {
                    @Override
                    public void onNext(Follow result) {
                        super.onNext(result);
                        // A null result or null data list changes nothing, so both lists and the
                        // empty-state views keep their previous state.
                        if (result != null && result.getData() != null) {
                            // Both lists are cleared so a repeated response replaces the data
                            // instead of appending to it.
                            allUsers.clear();
                            showUsers.clear();
                            for (int i = 0; i < result.getData().size(); i++) {
                                FollowBean followBean = new FollowBean();
                                followBean.setNickname(result.getData().get(i).getNickname());
                                followBean.setAge(result.getData().get(i).getAge());
                                followBean.setAvatar(result.getData().get(i).getAvatar());
                                followBean.setCity(result.getData().get(i).getCity());
                                followBean.setInitial(result.getData().get(i).getInitial());
                                followBean.setOnline(result.getData().get(i).getOnline());
                                followBean.setUid(result.getData().get(i).getUid());
                                followBean.setSex(result.getData().get(i).getSex());
                                followBean.setVip(result.getData().get(i).getVip());
                                followBean.setIcons(result.getData().get(i).getIcons());
                                followBean.setTid(result.getData().get(i).getTid());
                                // A nickname's pinyin first letter is uppercased and kept only if
                                // the whole result is one letter A to Z; anything else, or an
                                // empty nickname, is grouped under "#".
                                if (!TextUtils.isEmpty(result.getData().get(i).getNickname())) {
                                    String pinyin = Cn2Spell.getPinYinFirstLetter(result.data.get(i).getNickname()).toUpperCase();
                                    if (pinyin.matches("[A-Z]")) {
                                        followBean.setLetter(pinyin);
                                    } else {
                                        followBean.setLetter("#");
                                    }
                                } else {
                                    followBean.setLetter("#");
                                }
                                allUsers.add(followBean);
                            }
                            // This sets a process-wide system property on each response, before
                            // the sort below runs.
                            System.setProperty("java.util.Arrays.useLegacyMergeSort","true");
                            Collections.sort(allUsers, new CompareSort());
                            // After a fresh load showUsers mirrors the complete sorted list, which
                            // also clears any earlier search result.
                            showUsers.addAll(allUsers);
                            adapter.notifyDataSetChanged();
                            // An empty fan list hides the RecyclerView and shows the default view,
                            // and a non-empty one does the reverse.
                            if (allUsers.size() < 1) {
                                rv_listview.setVisibility(View.GONE);
                                tv_default.setVisibility(View.VISIBLE);
                            } else {
                                tv_default.setVisibility(View.GONE);
                                rv_listview.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are passed only to the base observer, so the lists and visibility
                        // keep their previous state.
                        super.onError(e);
                    }
                });
    }

    /**
     * Maps VIP levels 1 through 10 to their badge drawables; any other value, including negatives
     * or levels above 10, gets the commoner badge.
     */
    private int getVip(int vip) {
        if (vip == 1) {
            return R.drawable.knight2;
        } else if (vip == 2) {
            return R.drawable.baron2;
        } else if (vip == 3) {
            return R.drawable.viscount2;
        } else if (vip == 4) {
            return R.drawable.earl;
        } else if (vip == 5) {
            return R.drawable.marquis2;
        } else if (vip == 6) {
            return R.drawable.duke2;
        } else if (vip == 7) {
            return R.drawable.prince2;
        } else if (vip == 8) {
            return R.drawable.king1;
        } else if (vip == 9) {
            return R.drawable.king2;
        } else if (vip == 10) {
            return R.drawable.emperor2;
        } else {
            return R.drawable.commoner2;
        }
    }

    /**
     * Returns the index of the first row whose letter's first character code equals the code
     * ChineseToEnglish.getCnAscii gives for row i's letter, or -1 when i is outside showUsers or
     * no row matches.
     */
    private int getFirstLetterPosition(int i) {
        int position = -1;
        if (showUsers.size() > i) {
            //获取指定i位置的首字母
            String index = showUsers.get(i).getLetter().toUpperCase();

            //得到该首字母对应的编码
            int key = ChineseToEnglish.getCnAscii(index.charAt(0));

            //查找第一个以该首字母开头的数据位置
            for (int j = 0; j < showUsers.size(); j++) {
                // The scan stops at the first match, so within a contiguous letter group every row
                // resolves to the group's first index.
                if (key == (int) showUsers.get(j).getLetter().charAt(0)) {
                    position = j;
                    break;
                }
            }
        }

        return position;
    }
}
