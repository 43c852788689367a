/*
 * Hosts a tabbed emotion panel inside a pager and an indicator that the caller supplies; this view
 * does not inflate them itself. setParamsInitView must be called first: it stores the fragment
 * manager, pager, indicator and outward listener, then fetches the emotion menu from
 * ChatRoomService. Whether the fetch succeeds or fails, it builds one page fragment and one icon
 * tab for each menu entry, and emtionMenuList drives both. Child fragments report picks through
 * this view's two callback interfaces, and the view forwards them to
 * OnEmojiChartletCallBackListener. The type id of the last selected page is kept in MMKV under
 * "Emotion_Last_Typeid" and reopens that tab on the next build.
 */
package com.brarofen.chatroom.pop.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.mmkv.MmkvInfoUtils;
import com.brarofen.android.widget.NoScrollViewPager;
import com.brarofen.chatroom.R;
import com.brarofen.commonlist.wiget.ClCommonFragmentsAdapter;
import com.brarofen.common.bean.ChatEmotionBean;
import com.brarofen.chatroom.bean.CollectEmotionBean;
import com.brarofen.chatroom.bean.EmotionMenuBean;
import com.brarofen.chatroom.inter.OnEmotionBackListener;
import com.brarofen.chatroom.pop.popfragment.EmotionCollectFragment;
import com.brarofen.chatroom.pop.popfragment.EmotionDefaultFragment;
import com.brarofen.chatroom.pop.popfragment.EmotionOthersFragment;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * 直播间表情贴图View
 */

public class EmojiChartletView extends FrameLayout implements EmotionDefaultFragment.OnEmotionBackListener,OnEmotionBackListener{
  /**
   * Owns the page fragments; it stays null until setParamsInitView supplies it.
   */
  private FragmentManager childFragmentManager;
  /**
   * Pager supplied by the caller; onEmotionManagerPopupShow and the tab clicks dereference it, so
   * setParamsInitView must run before them.
   */
  private NoScrollViewPager mVpEmotion;
  private MagicIndicator magicIndicator;
  private OnEmojiChartletCallBackListener onEmojiChartletCallBackListener;
  //表情图标集合
  private List<EmotionMenuBean.DataBean> emtionMenuList = new ArrayList<>();
  /**
   * Holds one page per menu entry, index for index with emtionMenuList, so a pager position also
   * indexes the menu; initViewPager rebuilds it.
   */
  List<Fragment> fragments = new ArrayList<>();
  /**
   * Both shorter constructors delegate here; init currently does nothing.
   */
  public EmojiChartletView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  public EmojiChartletView(Context context) {
    this(context, null);
  }

  public EmojiChartletView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }


  /**
   * Entry point for the panel: pages and tabs appear only after the asynchronous menu request
   * started here completes.
   */
  public void setParamsInitView(FragmentManager childFragmentManager,NoScrollViewPager mVpEmotion,MagicIndicator magicIndicator,
                                OnEmojiChartletCallBackListener onEmojiChartletCallBackListener){
    this.childFragmentManager = childFragmentManager;
    this.mVpEmotion = mVpEmotion;
    this.magicIndicator = magicIndicator;
    this.onEmojiChartletCallBackListener = onEmojiChartletCallBackListener;
    getEmotionMenuData();
  }
  /**
   * 获取表情菜单
   */
  private void getEmotionMenuData() {
    // Runs the request on the IO scheduler and delivers the result on the main thread, so the
    // views can be built directly in the callbacks.
    CommonServiceFactory.getInstance()
      .createCommonService(ChatRoomService.class)
      .getCollectEmotionMenu("json", 2)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(new CommonObserver<EmotionMenuBean>() {
        @Override
        public void onNext(EmotionMenuBean result) {
          super.onNext(result);
          // Skips building when the view no longer has a context.
          if (getContext()==null){
            return;
          }
          // Replaces the list only when error is 0 and data is present; otherwise the previous
          // entries stay (empty on the first call), and pages are still built from them.
          if (result.getError()==0&&result.getData()!=null){
            emtionMenuList.clear();
            emtionMenuList.addAll(result.getData());
          }
          initViewPager();
          initMagicIndicator();
        }

        @Override
        public void onError(Throwable t) {
          super.onError(t);
          if (getContext()==null){
            return;
          }
          // A failed request still builds the pager and tabs from whatever the list holds, which
          // may leave the panel with zero tabs.
          initViewPager();
          initMagicIndicator();
        }
      });
  }

  /**
   * Maps type id 3 to EmotionDefaultFragment and 4 to EmotionCollectFragment, and passes any other
   * id with its charge value to EmotionOthersFragment; each gets this view as its listener.
   */
  private void initViewPager() {
    fragments.clear();
    for (int i = 0; i < emtionMenuList.size(); i++) {
      EmotionMenuBean.DataBean dataBean = emtionMenuList.get(i);
      if (dataBean.getType_id() == 3) {
        fragments.add(new EmotionDefaultFragment(this));
      } else if (dataBean.getType_id() == 4) {
        fragments.add(new EmotionCollectFragment(this));
      } else {
        fragments.add(new EmotionOthersFragment(dataBean.getType_id(),dataBean.getCharge(),this));
      }
    }
    // This check comes after the fragments are built, so with no context the list is filled but no
    // adapter is attached.
    if (getContext()==null){
      return;
    }
    ClCommonFragmentsAdapter commonFragmentAdapter = new ClCommonFragmentsAdapter(childFragmentManager,
      fragments);
    // Keeps every page alive by setting the offscreen limit to the page count; for example, 5
    // entries give a limit of 5, and an empty list still gives 1.
    mVpEmotion.setOffscreenPageLimit(Math.max(fragments.size(),1));
    mVpEmotion.setAdapter(commonFragmentAdapter);
    mVpEmotion.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        // Persists the selected entry's type id; this relies on pager positions matching
        // emtionMenuList indices.
        MmkvInfoUtils.getInstance().writeInt("Emotion_Last_Typeid", emtionMenuList.get(position).getType_id());
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });
  }

  /**
   * Builds the icon tab strip and binds it to the pager, then restores the last used tab.
   */
  private void initMagicIndicator() {
    CommonNavigator commonNavigator = new CommonNavigator(getContext());
    commonNavigator.setAdapter(new CommonNavigatorAdapter() {
      @Override
      public int getCount() {
        // The tab count equals the menu size, which is also the page count.
        return emtionMenuList.size();
      }

      @Override
      public IPagerTitleView getTitleView(Context context, int index) {
        CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
        View customLayout = LayoutInflater.from(context).inflate(R.layout.panel_emotion_indicator_item, null);
        ImageView ivEmojy = customLayout.findViewById(R.id.iv_emojy);
        FrameLayout llEmotion = customLayout.findViewById(R.id.ll_emotion);
        // Every tab starts with the unselected image; onSelected swaps in getSelect_img.
        GlideTools.loadImageCenterCrop(getContext(), emtionMenuList.get(index).getImg(), ivEmojy, 2,-1);

        commonPagerTitleView.setContentView(customLayout);
        commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
          @Override
          public void onSelected(int index, int totalCount) {
            // Guards against the list having shrunk since this title view was created.
            if (emtionMenuList.size() > index) {
              GlideTools.loadImageCenterCrop(getContext(), emtionMenuList.get(index).getSelect_img(), ivEmojy, 2,-1);
            }
            // Selection is shown by a rounded background that onDeselected clears by passing
            // resource 0.
            llEmotion.setBackgroundResource(R.drawable.room_f0f0f0_noline_round17);
          }

          @Override
          public void onDeselected(int index, int totalCount) {
            if (emtionMenuList.size() > index) {
              GlideTools.loadImageCenterCrop(getContext(), emtionMenuList.get(index).getImg(), ivEmojy, 2,-1);
            }
            llEmotion.setBackgroundResource(0);
          }

          @Override
          public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

          }

          @Override
          public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

          }
        });
        // A tap moves the pager, and the binding below carries the new position back to the
        // indicator.
        commonPagerTitleView.setOnClickListener(view -> {
          mVpEmotion.setCurrentItem(index);
        });
        return commonPagerTitleView;
      }

      @Override
      public IPagerIndicator getIndicator(Context context) {
        // No underline indicator is drawn; only the icon swap and background mark the selected
        // tab.
        return null;
      }
    });
    magicIndicator.setNavigator(commonNavigator);
    // Binds the indicator to the pager so that swipes and tab taps stay in sync.
    ViewPagerHelper.bind(magicIndicator, mVpEmotion);
    //获取最近一次的tabId
    int lastTypeId = MmkvInfoUtils.getInstance().readInt("Emotion_Last_Typeid",-1);
    // Keeps the last index whose type id matches; for example, a stored id of 4 at index 2 yields
    // 2, while a stored id that is not found (or the -1 default) leaves it at -1.
    int lastPosition = -1;
    try {
      for (int i = 0; i < emtionMenuList.size(); i++) {
        if (emtionMenuList.get(i).getType_id()==lastTypeId){
          lastPosition = i;
        }
      }
      // Position 0 is skipped because the pager already shows it after setAdapter; the size check
      // keeps the index inside the built pages.
      if (lastPosition > 0 ){
        if (fragments.size()>lastPosition){
          mVpEmotion.setCurrentItem(lastPosition);
        }
      }
    }catch (Exception ignore){

    }
  }
// 表情回调
  @Override
  public void onsendEmoji(ChatEmotionBean.DataBean item) {
    // Forwards a default-set emoji pick to the outward listener, if one is set.
    if (onEmojiChartletCallBackListener != null) {
      onEmojiChartletCallBackListener.onsendEmoji(item);
    }
  }

  @Override
  public void onsendEmoji(CollectEmotionBean.DataBean item) {
    // Forwards a collected emotion under the listener's separate onSendCollectEmotion method.
    if (onEmojiChartletCallBackListener != null) {
      onEmojiChartletCallBackListener.onSendCollectEmotion(item);
    }
  }

  @Override
  public void onEmotionManagerPopupShow(boolean isShow) {
    // Turns pager swiping off while the management popup is shown and back on when it closes.
    mVpEmotion.setScanScroll(!isShow);
  }

  private void init(){

  }
  /**
   * Implemented by the host to receive both kinds of picks from the panel.
   */
  public interface OnEmojiChartletCallBackListener {
    void onSendCollectEmotion(CollectEmotionBean.DataBean messageBean);
    void onsendEmoji(ChatEmotionBean.DataBean messageBean);
  }
}
