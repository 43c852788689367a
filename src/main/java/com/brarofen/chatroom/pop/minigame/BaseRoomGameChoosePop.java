/*
 * Shows a bottom popup that lists the mini games available in a channel and starts one on tap. The
 * constructor builds the RecyclerView, requests the list from ChatRoomService.getRoomGameList and
 * registers with EventBus, and onDismiss unregisters. On the row's arrow or description, games
 * whose options have a positive minimum number open a BaseRoomGameBombInputPop to collect a value;
 * other games are created directly, with their default number if they have one. When the input
 * popup posts "createRoomGameSuccess", this panel dismisses too, so both windows close together.
 */
package com.brarofen.chatroom.pop.minigame;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.entity.bus.BaseEvenTagBean;
import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.BaseBean1;
import com.brarofen.group.bean.ErrorMsgBean;
import com.brarofen.chatroom.bean.RoomGameBean;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

/**
 * 游戏选择面板
 */

public class BaseRoomGameChoosePop extends BasePopupWindow {
  private RecyclerView recyclerView;
  /**
   * Channel id, used for both the list request and game creation, and passed on to the input
   * popup.
   */
  private int cid = 0; //频道ID
  private int mTypeId;
  private CommonAdapter<RoomGameBean> mAdapter;
  /**
   * The adapter holds this same list, so it is cleared and refilled in place rather than replaced.
   */
  private ArrayList<RoomGameBean> mListData = new ArrayList<>();
  private Context mContext;
  public BaseRoomGameChoosePop(Context context,int cid,int typeId) {
    super(context);
    this.cid = cid;
    this.mTypeId = typeId;
    this.mContext = context;
    setPopupGravity(Gravity.BOTTOM);
    setBackground(R.color.room_80000000);
    // initView runs before initData, so the adapter already exists when the list arrives.
    initView();
    initData();
    // The check avoids registering the same instance twice.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }

  @Override
  protected Animation onCreateShowAnimation() {
    return AnimationHelper.asAnimation()
      .withTranslation(TranslationConfig.FROM_BOTTOM.duration(200))
      .toShow();
  }

  @Override
  protected Animation onCreateDismissAnimation() {
    return AnimationHelper.asAnimation()
      .withTranslation(TranslationConfig.TO_BOTTOM.duration(200))
      .toShow();
  }

  @Override
  public View onCreateContentView() {
    return createPopupById(R.layout.pop_chat_room_game);
  }

  private void initView() {
    recyclerView = findViewById(R.id.recyclerView);
    findViewById(R.id.tvCancel).setOnClickListener(view -> {
      dismiss();
    });
    initRecycleView();
  }

  private void initRecycleView(){
    mAdapter = new CommonAdapter<RoomGameBean>(getContext(), R.layout.layout_pop_room_game_item, mListData) {
      @Override
      protected void convert(ViewHolder holder, RoomGameBean roomGameBean, int position) {
        GlideTools.loadImageCenterCrop(BaseRoomGameChoosePop.this.getContext(), roomGameBean.getPic(), holder.getView(R.id.ivGameIcon), 1,0);
        String gameName = roomGameBean.getGameName();
        // A missing name or description is shown as empty text.
        if (gameName==null){
          gameName = "";
        }
        holder.setText(R.id.tvGameTitle, gameName);
        String desc = roomGameBean.getDesc();
        if (desc==null){
          desc = "";
        }
        holder.setText(R.id.tvGameDesc,desc);
        // True only when options exist with a minimum above 0; for example, a minimum of 1 shows
        // the arrow and routes taps to the input popup, while a minimum of 0 hides it.
        boolean isShowInput = (roomGameBean.getOptions()!=null)&&(roomGameBean.getOptions().getMinNumber()>0);
        holder.setVisible(R.id.ivGameNext,isShowInput);
        if (isShowInput){
          //输入框
          holder.setOnClickListener(R.id.ivGameNext, v -> {
            // Each tap opens a new input popup that carries this game's bean and the channel ids.
            new BaseRoomGameBombInputPop(BaseRoomGameChoosePop.this.getContext(),cid,mTypeId,roomGameBean).showPopupWindow();
          });
          holder.setOnClickListener(R.id.tvGameDesc, v -> {
            new BaseRoomGameBombInputPop(BaseRoomGameChoosePop.this.getContext(),cid,mTypeId,roomGameBean).showPopupWindow();
          });
        } else {
          // Row views are recycled, so the arrow listener an earlier input-type row bound here is
          // cleared.
          holder.setOnClickListener(R.id.ivGameNext, null);
          // For games without input, tapping the description creates the game at once.
          holder.setOnClickListener(R.id.tvGameDesc, v -> createRoomGame(roomGameBean));
        }
      }
    };
    // A tap elsewhere on the row calls createRoomGame for every entry, including those that show
    // the input arrow, so only a default number, if any, is sent.
    mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Ignores positions past the end of the current list.
        if (position<mListData.size()){
          RoomGameBean roomGameBean = mListData.get(position);
          createRoomGame(roomGameBean);
        }
      }

      @Override
      public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
      }
    });
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    recyclerView.setItemAnimator(new DefaultItemAnimator());
    recyclerView.setAdapter(mAdapter);
  }

  private void initData(){
    getRoomGameList();
  }


  /**
   * 获取小游戏列表
   */
  private void getRoomGameList() {
    CommonServiceFactory.getInstance()
      .createCommonService(ChatRoomService.class)
      .getRoomGameList(cid)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(new CommonObserver<BaseBean1<List<RoomGameBean>>>() {
        @Override
        public void onNext(BaseBean1<List<RoomGameBean>> result) {
          super.onNext(result);
          // On success the list is replaced and redrawn, and the panel stays open.
          if (result.isOk() && result.data != null) {
            mListData.clear();
            mListData.addAll(result.data);
            if (mAdapter != null) {
              mAdapter.notifyDataSetChanged();
            }
            return;
          }
          // Shows the server message if there is one, else a fallback; the panel then closes
          // because it has nothing to list.
          if (result != null && !TextUtils.isEmpty(result.error_msg)) {
            BaseToastUtils.getInstance().showToast(result.error_msg);
          } else {
            BaseToastUtils.getInstance().showToast("获取小游戏信息失败");
          }
          dismiss();
        }

        @Override
        public void onError(Throwable t) {
          super.onError(t);
          // A request failure also closes the panel after the toast.
          BaseToastUtils.getInstance().showToast("获取小游戏信息失败");
          dismiss();
        }
      });
  }

  /**
   * 创建游戏
   */
  private void createRoomGame(RoomGameBean roomGameBean) {
    //有默认值时才带上number参数
    String mOptions = "";
    // The number field is added only when a default exists; for example, a default "10" sends
    // {"number":"10"}, and no default sends an empty string.
    try {
      if ((roomGameBean.getOptions()!=null)&&(!TextUtils.isEmpty(roomGameBean.getOptions().getDefaultNumber()))){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("number",roomGameBean.getOptions().getDefaultNumber());
        mOptions = jsonObject.toString();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    CommonServiceFactory.getInstance()
      .createCommonService(ChatRoomService.class)
      .createGame(cid, roomGameBean.getGameId(),mOptions)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(new CommonObserver<ErrorMsgBean>() {
        @Override
        public void onNext(ErrorMsgBean result) {
          super.onNext(result);
          // On an error code the panel shows a toast and stays open, so another game can be
          // chosen.
          if (result.getError()!=0){
            String errorMsg = result.getError_msg();
            if(TextUtils.isEmpty(errorMsg)){
              errorMsg = "创建游戏失败";
            }
            BaseToastUtils.getInstance().showToast(errorMsg);
            return;
          }
          // A direct creation just closes this panel; no event is posted here.
          dismiss();
        }

        @Override
        public void onError(Throwable t) {
          super.onError(t);
          BaseToastUtils.getInstance().showToast("创建游戏失败");
          dismiss();
        }
      });
  }


  /**
   * Pairs with the registration in the constructor, so a dismissed panel stops receiving events.
   */
  @Override
  public void onDismiss() {
    super.onDismiss();
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }

  /**
   * Runs on the main thread, so dismiss can touch the window directly.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(BaseEvenTagBean baseEvenTagBean) {
    if (baseEvenTagBean!=null){
      String eventTag = baseEvenTagBean.getMessageStr();
      // This tag must match the one posted by BaseRoomGameBombInputPop after it creates a game.
      if ("createRoomGameSuccess".equals(eventTag)){
        //创建游戏成功，同时退出两个窗口
        dismiss();
      }
    }
  }
}
