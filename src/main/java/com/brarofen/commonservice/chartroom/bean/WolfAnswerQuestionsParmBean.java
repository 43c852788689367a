/*
 * Bundles the arguments of ChatRoomService.showWolfAnswerQuestionsPopRebuild: the Activity to show
 * the popup over, a hint message, and the room type and number, plus an optional game area, U3D
 * flag and H5 URL. It holds the Activity by reference.
 */
package com.brarofen.commonservice.chartroom.bean;

import android.app.Activity;

import java.io.Serializable;

public class WolfAnswerQuestionsParmBean implements Serializable {

  private Activity activity;
  private String msgHint;
  private int roomType;
  private int roomNum;
  private String gameArea;
  /**
   * A public field with no accessor, so it is set and read directly; neither constructor sets it.
   */
  public String h5Url;
  private int is_u3d;

  /**
   * Leaves gameArea null and is_u3d at 0; the five-argument form below adds only gameArea.
   */
  public WolfAnswerQuestionsParmBean(Activity activity, String msgHint, int roomType, int roomNum) {
    this.activity = activity;
    this.msgHint = msgHint;
    this.roomType = roomType;
    this.roomNum = roomNum;
  }
  public WolfAnswerQuestionsParmBean(Activity activity, String msgHint, int roomType, int roomNum,String gameArea) {
    this.activity = activity;
    this.msgHint = msgHint;
    this.roomType = roomType;
    this.roomNum = roomNum;
    this.gameArea = gameArea;
  }
  public Activity getActivity() {
    return activity;
  }

  public void setActivity(Activity activity) {
    this.activity = activity;
  }

  public String getMsgHint() {
    return msgHint;
  }

  public void setMsgHint(String msgHint) {
    this.msgHint = msgHint;
  }

  public int getRoomType() {
    return roomType;
  }

  public void setRoomType(int roomType) {
    this.roomType = roomType;
  }

  public int getRoomNum() {
    return roomNum;
  }

  public void setRoomNum(int roomNum) {
    this.roomNum = roomNum;
  }

  public String getGameArea() {
    return gameArea;
  }

  public void setGameArea(String gameArea) {
    this.gameArea = gameArea;
  }

  public int getIs_u3d() {
    return is_u3d;
  }

  public void setIs_u3d(int is_u3d) {
    this.is_u3d = is_u3d;
  }
}
