/*
 * Shows a bottom popup that asks for a number before creating a room mini game whose options carry
 * a minimum and maximum. The title and input hint come from the RoomGameBean passed in. The
 * confirm button checks the input, wraps it as number JSON and calls ChatRoomService.createGame
 * for the channel. On success it posts a BaseEvenTagBean tagged "createRoomGameSuccess" through
 * EventBus so the listening chooser also closes, then dismisses itself; on network failure it
 * shows a toast and closes.
 */
package com.brarofen.chatroom.pop.minigame;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.TextView;

import com.brarofen.android.entity.bus.BaseEvenTagBean;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.chatroom.R;
import com.brarofen.group.bean.ErrorMsgBean;
import com.brarofen.chatroom.bean.RoomGameBean;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

/**
 * 开心炸弹输入界面
 */

public class BaseRoomGameBombInputPop extends BasePopupWindow {
  /**
   * Passed unchanged to createGame as the channel to start the game in.
   */
  private int cid; //频道ID
  private Context mContext;
  private RoomGameBean mRoomGameBean;
  private int mTypeId;
  private EditText etInput;
  public BaseRoomGameBombInputPop(Context context,int cid,int typeId,RoomGameBean roomGameBean) {
    super(context);
    this.cid = cid;
    this.mTypeId = typeId;
    this.mRoomGameBean = roomGameBean;
    this.mContext = context;
    // Anchors the popup to the bottom over a translucent backdrop, matching the chooser panel.
    setPopupGravity(Gravity.BOTTOM);
    setBackground(R.color.room_80000000);
    // roomGameBean must be non-null here, because initView calls getGameName on it directly.
    initView(roomGameBean);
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
    return createPopupById(R.layout.pop_chat_room_game_bomb);
  }

  private void initView(RoomGameBean roomGameBean) {
    findViewById(R.id.ivBack).setOnClickListener(view -> {
      dismiss();
    });
    ((TextView)findViewById(R.id.tvTitle)).setText(roomGameBean.getGameName());
    etInput = findViewById(R.id.etInput);
    // The range hint appears only when options exist; for example, min 1 and max 100 gives
    // "最小1，最大100".
    if (roomGameBean.getOptions()!=null){
      StringBuilder stringBuilder = new StringBuilder();
      stringBuilder.append("最小").append(roomGameBean.getOptions().getMinNumber()).append("，最大")
      .append(roomGameBean.getOptions().getMaxNumber());
      etInput.setHint(stringBuilder);
    }
    findViewById(R.id.tvConfirm).setOnClickListener(view -> {
      createRoomGame();
    });
  }
  /**
   * 创建游戏
   */
  private void createRoomGame() {
    // Stops with a toast when no game bean is held.
    if (mRoomGameBean==null){
      BaseToastUtils.getInstance().showToast("游戏信息异常");
      return;
    }
    // Only emptiness is checked; the trimmed text is sent as a string, so "  42 " becomes
    // {"number":"42"}.
    String number =  etInput.getText().toString().trim();
    if (TextUtils.isEmpty(number)){
      BaseToastUtils.getInstance().showToast("请输入数字");
      return;
    }
    // If building the JSON throws, mOptions stays empty and the request is still sent.
    String mOptions = "";
    try {
      JSONObject jsonObject = new JSONObject();
      jsonObject.put("number",number);
      mOptions = jsonObject.toString();
    } catch (Exception e) {
      e.printStackTrace();
    }
    CommonServiceFactory.getInstance()
      .createCommonService(ChatRoomService.class)
      .createGame(cid, mRoomGameBean.getGameId(),mOptions)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(new CommonObserver<ErrorMsgBean>() {
        @Override
        public void onNext(ErrorMsgBean result) {
          super.onNext(result);
          // A non-zero error shows the server message or a fallback text and keeps the popup open,
          // so the user can change the number and retry.
          if (result.getError()!=0){
            String errorMsg = result.getError_msg();
            if(TextUtils.isEmpty(errorMsg)){
              errorMsg = "创建游戏失败";
            }
            BaseToastUtils.getInstance().showToast(errorMsg);
            return;
          }
          // 发送消息,关闭所有界面
          BaseEvenTagBean baseEvenTagBean = new BaseEvenTagBean();
          baseEvenTagBean.setMessageStr("createRoomGameSuccess");
          // The chooser panel listens for this tag, so both windows close after one success.
          EventBus.getDefault().post(baseEvenTagBean);
          dismiss();
        }

        @Override
        public void onError(Throwable t) {
          super.onError(t);
          // A network failure closes only this popup; the chooser stays open.
          BaseToastUtils.getInstance().showToast("创建游戏失败");
          dismiss();
        }
      });
  }
}
