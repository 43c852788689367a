/*
 * Lists the users the current user follows, grouped under letter headers, with a search box, a fan
 * count and swipe-to-delete for unfollowing. initGuanZhuData turns the server reply into
 * FollowBean rows with a letter key, sorts them with CompareSort into allUsers and copies them
 * into showUsers. showUsers is the list the adapter displays: searching refills it with matching
 * rows, and clearing the search refills it from allUsers. initRecyclerView runs before the two
 * requests in initData, because their callbacks and the text watcher call
 * adapter.notifyDataSetChanged.
 */
package com.brarofen.yuewan.ui.activity;

import android.content.Intent;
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
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.chauthai.swipereveallayout.ViewBinderHelper;
import com.brarofen.android.ui.activity.BaseAppActivity;
import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.AppUtil;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.common.bean.ErrorBean;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.entity.Follow;
import com.brarofen.yuewan.entity.FollowBean;
import com.brarofen.yuewan.service.YueWanService;
import com.brarofen.commonlist.utils.ChineseToEnglish;
import com.brarofen.commonlist.utils.Cn2Spell;
import com.brarofen.yuewan.utils.CompareSort;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;

public class FollowActivity extends BaseAppActivity implements View.OnClickListener{

    private LinearLayout lly_fans;
    private EditText et_follow_search;
    private ImageView img_follow_name;
    private TextView tv_follow_fans,tv_default;
    private RecyclerView rv_listview;
    private TextView tv_search;
    private ImageView iv_titlebar_back;
    private CommonAdapter adapter;
    /**
     * Holds every followed user. Only the load callback and a successful unfollow change its
     * contents.
     */
    private ArrayList<FollowBean> allUsers = new ArrayList<>();
    /**
     * The adapter's own backing list. Any change to it must be followed by notifyDataSetChanged,
     * or the rows shown will no longer match the data.
     */
    private ArrayList<FollowBean> showUsers = new ArrayList<>();

    /**
     * Keeps the open or closed swipe state of each row under the user's uid string, so that state
     * follows the user and not the recycled view.
     */
    private ViewBinderHelper binderHelper = new ViewBinderHelper();

    @Override
    protected int setBarType() {
        return TYPE_BAR_BLACK_NOALL;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_new_follow;
    }

    @Override
    protected void initViews() {
        lly_fans= (LinearLayout) findViewById(R.id.lly_fans);
        et_follow_search=(EditText) findViewById(R.id.et_follow_search);
        img_follow_name=(ImageView) findViewById(R.id.img_follow_name);
        tv_follow_fans=(TextView) findViewById(R.id.tv_follow_fans);
        tv_default=(TextView) findViewById(R.id.tv_default);
        rv_listview=(RecyclerView) findViewById(R.id.rv_listview);
        tv_search=(TextView) findViewById(R.id.tv_search);
        iv_titlebar_back=(ImageView) findViewById(R.id.iv_titlebar_back);

        // The fans entry is shown here and opens NewFansActivity when tapped.
        lly_fans.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initListener() {
        lly_fans.setOnClickListener(this);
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
                // When the box is emptied (for example by the clear icon, which sets the text to
                // ""), the full list is sorted again and copied back into showUsers, which undoes
                // any earlier search. Any exception from the sort is swallowed, and the list is
                // shown in whatever order it is left in.
                if (s != null) {
                    if (s.length() > 0) {
                        img_follow_name.setVisibility(View.VISIBLE);
                    } else {
                        img_follow_name.setVisibility(View.GONE);
                        if (allUsers.size() > 0) {
                            try {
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

            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 判断是否是“发送”键
                if(actionId == EditorInfo.IME_ACTION_SEND){
                    clickSend();
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        initRecyclerView();
        initFenSiData();
        initGuanZhuData();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.lly_fans) {// 粉丝列表
            startActivity(new Intent(this,NewFansActivity.class));
        } else if (id == R.id.iv_titlebar_back) {
            finish();
        } else if (id == R.id.img_follow_name) {
            et_follow_search.setText("");
        } else if (id == R.id.tv_search) {
            clickSend();
        }
    }

    /**
     * Filters allUsers into showUsers by a case-insensitive substring match on the nickname, then
     * sorts the matches. Rows with a null nickname never match. For example, the query "Ab"
     * matches "cab" and "ABBY" but not "ba". If nothing matches, the list is shown empty and
     * tv_default is not changed.
     */
    public void clickSend() {
        // 搜索
        String name = et_follow_search.getText().toString().trim();

        // An empty query leaves the current list as it is and only shows a toast.
        if (TextUtils.isEmpty(name)) {
            BaseToastUtils.getInstance().showToast("用户昵称不能为空");
            return;
        }
        // If there are no followed users at all, a toast is shown in place of searching.
        if (allUsers.size() > 0) {
            showUsers.clear();
            for (int i = 0; i < allUsers.size(); i++) {
                if (allUsers.get(i).getNickname() != null && allUsers.get(i).getNickname().toLowerCase().contains(name.toLowerCase())) {
                    showUsers.add(allUsers.get(i));
                }
            }
            Collections.sort(showUsers, new CompareSort());
            adapter.notifyDataSetChanged();
        }else{
            Toast.makeText(this,"您暂未关注用户",Toast.LENGTH_SHORT).show();
        }
    }

    private void initRecyclerView(){
        // At most one row can have its delete action revealed at a time; opening another row
        // closes the first.
        binderHelper.setOpenOnlyOne(true);
        adapter = new CommonAdapter(FollowActivity.this, R.layout.item_follow_new, showUsers) {
            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // The row's swipe layout is bound by uid. The close call in the delete handler
                // uses the same key.
                binderHelper.bind(((SwipeRevealLayout)holder.getView(R.id.sl_layout)), showUsers.get(position).getUid() + "");
            }

            @Override
            protected void convert(ViewHolder holder, Object object, final int position) {
                GlideTools.loadImageCenterCrop(FollowActivity.this,showUsers.get(position).getAvatar(),(RoundImageView) holder.getView(R.id.img_follow_icon),0,-1);
                // A null or empty nickname is shown as an empty string. Age is turned into text.
                // An online value of 0 shows 离线, and any other value shows 在线.
                holder.setText(R.id.tv_follow_name,TextUtils.isEmpty(showUsers.get(position).getNickname())?"":showUsers.get(position).getNickname());
                holder.setText(R.id.tv_follow_city,showUsers.get(position).getCity());
                holder.setText(R.id.tv_follow_old,showUsers.get(position).getAge()+"");
                holder.setText(R.id.tv_follow_online,showUsers.get(position).getOnline() == 0?"离线":"在线");
                // Sex 1 gets the blue background and the man icon; every other value gets the pink
                // background and the woman icon.
                holder.setBackgroundRes(R.id.lly_follow_sex,showUsers.get(position).getSex() == 1?com.brarofen.common.R.drawable.bg_85d3ff_noline_round50:com.brarofen.common.R.drawable.bg_ff94ab_noline_round50);
                holder.setImageResource(R.id.img_follow_sex,showUsers.get(position).getSex() == 1?R.drawable.man_icon:R.drawable.women_icon);

                // A vip value of 0 hides the badge. Any other value picks a drawable through
                // getVip.
                if(showUsers.get(position).getVip() != 0){
                    holder.setVisible(R.id.lly_follow_vip,true);
                    holder.setImageResource(R.id.img_follow_vip,getVip(showUsers.get(position).getVip()));
                }else{
                    holder.setVisible(R.id.lly_follow_vip,false);
                }

                LinearLayout lly_follow_icon = (LinearLayout) holder.getView(R.id.lly_follow_icon);
                // Views are reused by the RecyclerView, so the icon strip is emptied first;
                // otherwise icons from an earlier binding would stay next to the new ones.
                lly_follow_icon.removeAllViews();
                Glide.get(FollowActivity.this).clearMemory();
                // One ImageView is added for each icon URL, with a 5px left margin. Glide shows
                // anonymous_icon while the icon loads and if it fails.
                for(int i = 0 ; i < showUsers.get(position).getIcons().size() ; i++){
                    ImageView iv = new ImageView(FollowActivity.this);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    params.setMargins(5,0,0,0);
                    iv.setLayoutParams(params);
                    Glide.with(FollowActivity.this).load(showUsers.get(position).getIcons().get(i)).apply(new RequestOptions().placeholder(R.drawable.anonymous_icon).error(R.drawable.anonymous_icon)).into(iv);
                    lly_follow_icon.addView(iv);
                }


                // The letter header shows only on the first row of its letter group, so a sorted
                // list gets one header per letter. Rows whose letter is "@" never show one.
                if(position == getFirstLetterPosition(position) && !showUsers.get(position).getLetter().equals("@")){
                    holder.setVisible(R.id.tv_follow_title,true);
                    holder.setText(R.id.tv_follow_title,showUsers.get(position).getLetter().toUpperCase());
                }else{
                    holder.setVisible(R.id.tv_follow_title,false);
                }
                holder.setOnClickListener(R.id.lly_follow_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });

                holder.setOnClickListener(R.id.rl_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The uid is read from the position captured when the row was bound, and
                        // the row's swipe layout is closed before the request is sent.
                        final int delUid = showUsers.get(position).getUid();
                        binderHelper.closeLayout(delUid+"");

                        CommonServiceFactory.getInstance().createService(YueWanService.class).cencel_Attention("json",delUid)
                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonObserver<ErrorBean>() {
                            @Override
                            public void onNext(ErrorBean errorBean) {
                                super.onNext(errorBean);
                                // On success, each loop keeps the last index whose uid matches,
                                // and that entry is removed from both lists. allUsers and
                                // showUsers are separate lists, so each needs its own removal.
                                if(errorBean.getError() == 0){
                                    BaseToastUtils.getInstance().showToast("取关成功");
                                    int delid = delUid;
                                    int index1 = -1,index2 = -1;
                                    for(int i = 0; i < allUsers.size();i++){
                                        if(allUsers.get(i).getUid() == delid){
                                            index1 = i;
                                        }
                                    }
                                    for(int i = 0 ; i < showUsers.size() ; i++) {
                                        if(showUsers.get(i).getUid() == delid){
                                            index2 = i;
                                        }
                                    }
                                    if(index1 > -1){
                                        allUsers.remove(index1);
                                    }
                                    if(index2 > -1){
                                        showUsers.remove(index2);
                                    }
                                    adapter.notifyDataSetChanged();
                                }else{
                                    BaseToastUtils.getInstance().showToast("取关失败");
                                }
                            }

                            // A network or stream error shows the same failure toast as a nonzero
                            // error code.
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                BaseToastUtils.getInstance().showToast("取关失败");
                            }
                        });
                    }
                });
            }

        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_listview.setLayoutManager(layoutManager);
        rv_listview.setItemAnimator(new DefaultItemAnimator());
        // Nested scrolling is turned off, so the list does not take part in a parent's nested
        // scrolling.
        rv_listview.setNestedScrollingEnabled(false);
        rv_listview.setAdapter(adapter);
    }

    /**
     * 获取粉丝列表
     */
    private void initFenSiData() {
        Observable<Follow> followObservable = CommonServiceFactory.getInstance().createService(YueWanService.class).fansList_attention("json", 1, "1000", AppUtil.getVersionCode(this));
        followObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<Follow>() {
                    @Override
                    public void onNext(Follow follow) {
                        super.onNext(follow);

                        if (follow != null && tv_follow_fans != null) {
                            tv_follow_fans.setText(follow.getTotal() + "");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 获取关注列表
     */
    private void initGuanZhuData() {
        Observable<Follow> followObservable = CommonServiceFactory.getInstance().createService(YueWanService.class).appLists_attention("json", 1, "1000", AppUtil.getVersionCode(this));
        followObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<Follow>() {
                    @Override
                    public void onNext(Follow follow) {
                        super.onNext(follow);

                        if(follow != null && follow.getData() != null){
                            allUsers.clear();
                            showUsers.clear();
                            for(int i = 0 ; i < follow.getData().size();i++){

                                // Fields are copied one by one into a new FollowBean so that the
                                // letter key can be added; rows are never built straight from the
                                // reply objects.
                                FollowBean followBean = new FollowBean();
                                followBean.setNickname(follow.getData().get(i).getNickname());
                                followBean.setAge(follow.getData().get(i).getAge());
                                followBean.setAvatar(follow.getData().get(i).getAvatar());
                                followBean.setCity(follow.getData().get(i).getCity());
                                followBean.setInitial(follow.getData().get(i).getInitial());
                                followBean.setOnline(follow.getData().get(i).getOnline());
                                followBean.setUid(follow.getData().get(i).getUid());
                                followBean.setSex(follow.getData().get(i).getSex());
                                followBean.setVip(follow.getData().get(i).getVip());
                                followBean.setIcons(follow.getData().get(i).getIcons());
                                followBean.setTid(follow.getData().get(i).getTid());

                                // A missing nickname gets the "#" group. Otherwise the first
                                // pinyin letter is uppercased, and any result that is not exactly
                                // one character from A to Z also becomes "#". For example, "z"
                                // becomes "Z", while "" or "1" becomes "#".
                                if(TextUtils.isEmpty(follow.getData().get(i).getNickname())){
                                    followBean.setLetter("#");
                                }else {

                                    String pinyin = Cn2Spell.getPinYinFirstLetter(follow.getData().get(i).getNickname()).toUpperCase();
                                    pinyin = pinyin.matches("[A-Z]") ? pinyin : "#";
                                    followBean.setLetter(pinyin);
                                }

                                allUsers.add(followBean);
                            }
                            System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
                            Collections.sort(allUsers,new CompareSort());
                            // The sorted full list is copied into showUsers, so a search typed
                            // before the reply arrived is replaced by the full list.
                            showUsers.addAll(allUsers);
                            adapter.notifyDataSetChanged();

                            // An empty result hides the list and shows the default text. At least
                            // one row shows the list and hides the text.
                            if(allUsers.size() < 1){
                                rv_listview.setVisibility(View.GONE);
                                tv_default.setVisibility(View.VISIBLE);
                            }else{
                                tv_default.setVisibility(View.GONE);
                                rv_listview.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }
    /**
     * Maps vip levels 1 to 10 to badge drawables. Any other value, including 0 or a negative
     * number, gets commoner2.
     */
    private int getVip(int level) {
        if (level == 1) {
            return R.drawable.knight2;
        } else if (level == 2) {
            return R.drawable.baron2;
        } else if (level == 3) {
            return R.drawable.viscount2;
        } else if (level == 4) {
            return R.drawable.earl;
        } else if (level == 5) {
            return R.drawable.marquis2;
        } else if (level == 6) {
            return R.drawable.duke2;
        } else if (level == 7) {
            return R.drawable.prince2;
        } else if (level == 8) {
            return R.drawable.king1;
        } else if (level == 9) {
            return R.drawable.king2;
        } else if (level == 10) {
            return R.drawable.emperor2;
        } else {
            return R.drawable.commoner2;
        }
    }

    /**
     * Returns the index of the first row whose letter character matches the code that getCnAscii
     * gives for row i's uppercased letter, or -1 if no row matches or i is out of range. For rows
     * lettered A, A, B, and a code equal to 'B', the scan returns 2.
     */
    private int getFirstLetterPosition(int i){
        if(showUsers.size() > i){
            int position = ChineseToEnglish.getCnAscii(showUsers.get(i).getLetter().toUpperCase().charAt(0));
            for (int j = 0; j < showUsers.size(); j++) {

                // The comparison uses each row's letter as stored, without uppercasing it, and
                // widens the char to an int for the check.
                if (position == showUsers.get(j).getLetter().charAt(0)) {
                    position = j;
                    return position;
                }

            }
            return -1;
        }else{
            return -1;
        }
    }
}
