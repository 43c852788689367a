/*
 * Routes numbered audio and video requests from the game layer to the RTC wrappers RTCAgoraApi and
 * RTCChannelApi, and sends results and engine events back as JSON. Each of the two dispatch
 * methods is one long if/else chain on subType. Most branches parse params, either as a bare value
 * or as a JSON object, make one engine call, and hand its return value to dealResult. dealResult
 * wraps that value as {"result": ...} in a NativeToCocosData tagged with backType. Replies and
 * event callbacks all leave through webCallBack, which serializes on the UI thread and passes the
 * string to the static mWebCallBackListener, so a listener must be registered before any output
 * can reach the game. The static audioVolumeControlFlag is set by subType 98 in either dispatcher,
 * so both share it, and it decides whether local volume reports are forwarded.
 */
package com.brarofen.game.service;

import android.content.Context;
import android.text.TextUtils;

import com.brarofen.agora.android.RTCAgoraHelper;
import com.brarofen.agora.api.RTCAgoraApi;
import com.brarofen.agora.api.RTCChannelApi;
import com.brarofen.agora.utils.AgoraLogUtils;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.ThreadUtils;
import com.brarofen.chatroom.utils.agora.AudioHandlerAbstract;
import com.brarofen.chatroom.utils.agora.AudioHandlerHelper;
import com.brarofen.chatroom.utils.agora.AudioHelper;
import com.brarofen.chatroom.utils.agora.AudioRtcEngineHandlerHelper;
import com.brarofen.chatroom.utils.agora.bean.AudioVolumeBean;
import com.brarofen.chatroom.utils.agora.bean.TwAudioFileInfo;
import com.brarofen.game.bean.NativeToCocosData;

import io.agora.rtc2.ChannelMediaOptions;
import io.agora.rtc2.IRtcEngineEventHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏内webRtc相关的处理
 */
public class GameWebRtcHelper {

    /**
     * Shared by both dispatchers. It is written only by subType 98 and read only by the
     * onAudioVolumeIndication handlers that subType 1 installs. It starts at 0, and 0 is also what
     * a 98 request without the key stores. At 0, a report whose first uid is 0 is dropped while
     * the mic is closed and voiceType is 0. Any other value lets those reports through.
     */
    private static int audioVolumeControlFlag;

    /**
     * One listener receives every reply and event from both dispatchers. The handlers created by
     * subTypes 1 and 1002 read this field when each event fires, not when they were created.
     * Replacing or clearing it therefore redirects or silences events from channels that were
     * joined earlier.
     */
    public static WebCallBackListener mWebCallBackListener;

    /**
     * Overwrites any earlier listener; nothing keeps a list. gameType is passed to onWebCallBack
     * as the only way to tell games apart.
     */
    public static void registerWebCallBackListener(WebCallBackListener webCallBackListener) {
        mWebCallBackListener = webCallBackListener;
    }

    /**
     * Once this runs, dealResult and every handler skip building payloads. Any webCallBack task
     * already posted to the UI thread finds the field null and drops its message.
     */
    public static void unRegisterWebCallBackListener() {
        mWebCallBackListener = null;
    }

    /**
     * Handles one request for the default engine through RTCAgoraApi, plus per-channel calls 1002
     * to 1008 through RTCChannelApi. Depending on subType, params is a bare value (an int, a
     * boolean string, a path or a channel id) or a JSON object. backType names the reply target,
     * and the handlers built in subTypes 1 and 1002 capture it for later events. Empty params
     * skips most branches without a reply. Parse errors are printed and swallowed, also without a
     * reply. A subType that matches no branch, such as 38 or 44, does nothing.
     */
    public static void dispatchCocosWebCallNative(Context mContext, int subType, String params, String backType, int gameType) {
        /**
         * 声网设置监听事件
         */
        if (1 == subType) {
            // Installs a handler on the audio helper under a fixed tag string. gameType 103
            // selects mode 7 and every other gameType selects mode 3. Each override calls super
            // first, then forwards only if a listener exists and backType is non-empty. The
            // handler captures this call's backType and gameType, so a later subType 1 request
            // builds a new handler with its own backType. Whether that replaces this one is
            // decided by setAudioHandler.
            AudioHandlerHelper.getInstance().setAudioHandler("\u58f0\u7f51", 103 != gameType ? 3 : 7, new AudioHandlerAbstract() {

                @Override
                public void onJoinSuccess() {
                    // The join, rejoin and leave events from this handler carry only a "method"
                    // key. No channel name, uid or elapsed time reaches the game through this
                    // path.
                    super.onJoinSuccess();
                    if (null != mWebCallBackListener && !TextUtils.isEmpty(backType)) {
                        Map<String, String> map = new HashMap<>();
                        try {
                            map.put("method", "onJoinChannelSuccess");
                        } catch (Exception ignored) {
                            ignored.printStackTrace();
                        }
                        // Events share backType with command replies. The game tells them apart by
                        // the "method" key here versus the "result" key that dealResult writes.
                        webCallBack(gameType, new NativeToCocosData(backType, 0, map));
                    }
                }

                @Override
                public void onRejoinSuccess() {
                    super.onRejoinSuccess();
                    if (null != mWebCallBackListener && !TextUtils.isEmpty(backType)) {
                        Map<String, String> map = new HashMap<>();
                        try {
                            // The forwarded name is onRejoinChannelSuccess, not the handler's own
                            // onRejoinSuccess, so game code must match on this string.
                            map.put("method", "onRejoinChannelSuccess");
                        } catch (Exception ignored) {
                            ignored.printStackTrace();
                        }
                        webCallBack(gameType, new NativeToCocosData(backType, 0, map));
                    }
                }

                @Override
                public void onLeave() {
                    super.onLeave();
                    if (null != mWebCallBackListener && !TextUtils.isEmpty(backType)) {
                        Map<String, String> map = new HashMap<>();
                        try {
                            // Sent with no fields other than the method name. The reply to a
                            // subType 7 request is a separate result message built by dealResult.
                            map.put("method", "onLeave");
                        } catch (Exception ignored) {
                            ignored.printStackTrace();
                        }
                        webCallBack(gameType, new NativeToCocosData(backType, 0, map));
                    }
                }

                @Override
                public void onError(int voiceType, int err) {
                    super.onError(voiceType, err);
                    if (null != mWebCallBackListener && !TextUtils.isEmpty(backType)) {
                        Map<String, String> map = new HashMap<>();
                        try {
                            map.put("method", "onError");
                            // Numbers become decimal strings because the map is Map<String,
                            // String>. For example, voiceType 0 and err -2 arrive as "0" and "-2".
                            // The game must parse them back to numbers.
                            map.put("voice_type", voiceType + "");
                            map.put("err", err + "");
                        } catch (Exception ignored) {
                            ignored.printStackTrace();
                        }
                        webCallBack(gameType, new NativeToCocosData(backType, 0, map));
                    }
                }

                @Override
                public void onAudioVolumeIndication(int voiceType, List<AudioVolumeBean> audioVolumeBeanList, int totalVolume) {
                    super.onAudioVolumeIndication(voiceType, audioVolumeBeanList, totalVolume);

                    // A null or empty list is dropped entirely, so this handler never sends the
                    // game a volume report with no speakers.
                    if (null != audioVolumeBeanList && !audioVolumeBeanList.isEmpty()) {
                        /** 判断是否需要上麦还是起直播间 */
                        if (audioVolumeBeanList.get(0).uid == 0) {
                            // This check runs only when the first entry has uid 0. If the flag is
                            // still 0, the mic is not open and voiceType is 0, it records that no
                            // local mic is needed and returns without forwarding. Any other
                            // combination marks the mic as needed and lets the report through. For
                            // example, after a subType 98 request stores 1, this always takes the
                            // else branch.
                            if (audioVolumeControlFlag == 0 && !AudioHelper.getInstance().hasOpenMic() && voiceType == 0) {
                                // isNeedLocalMic is a public field on another helper. The volume
                                // handlers in both dispatchers write it by the same rule.
                                AudioRtcEngineHandlerHelper.getInstance().isNeedLocalMic = false;
                                return;
                            } else {
                                AudioRtcEngineHandlerHelper.getInstance().isNeedLocalMic = true;
                            }
                        }

                        if (null != mWebCallBackListener && !TextUtils.isEmpty(backType)) {
                            // The map is typed Map<String, Object> because speakers holds the bean
                            // list itself. Gson serializes it together with the whole
                            // NativeToCocosData in webCallBack.
                            Map<String, Object> map = new HashMap<>();
                            try {
                                map.put("method", "onAudioVolumeIndication");
                                map.put("speakers", audioVolumeBeanList);
                                // totalVolume is sent as an empty string, not the int this method
                                // received. The game cannot read the total volume from this
                                // message.
                                map.put("totalVolume", "");
                            } catch (Exception ignored) {
                                ignored.printStackTrace();
                            }
                            webCallBack(gameType, new NativeToCocosData(backType, 0, map));
                        }
                    }
                }

                @Override
                public void onUserMuteAudio(int uid, boolean muted) {
                    super.onUserMuteAudio(uid, muted);
                    if (null != mWebCallBackListener && !TextUtils.isEmpty(backType)) {
                        Map<String, String> map = new HashMap<>();
                        try {
                            map.put("method", "onUserMuteAudio");
                            map.put("uid", uid + "");
                            // muted is sent as the string "true" or "false", and uid as its
                            // decimal text.
                            map.put("muted", muted + "");
                        } catch (Exception ignored) {
                            ignored.printStackTrace();
                        }
                        webCallBack(gameType, new NativeToCocosData(backType, 0, map));
                    }
                }

                @Override
                public void onAudioMixingStateChanged(int voiceType, int mixId, int state, int reason) {
                    super.onAudioMixingStateChanged(voiceType, mixId, state, reason);
                    if (null != mWebCallBackListener && !TextUtils.isEmpty(backType)) {
                        Map<String, String> map = new HashMap<>();
                        try {
                            map.put("method", "onAudioMixingStateChanged");
                            // state, mixId and reason are passed on as strings without
                            // interpretation. Mapping the codes to meanings is left to the
                            // receiver.
                            map.put("state", state + "");
                            map.put("mixId", mixId + "");
                            map.put("reason", reason + "");
                        } catch (Exception ignored) {
                            ignored.printStackTrace();
                        }
                        webCallBack(gameType, new NativeToCocosData(backType, 0, map));
                    }
                }

                @Override
                public void onWarning(int voiceType, int warn) {
                    super.onWarning(voiceType, warn);
                    if (null != mWebCallBackListener && !TextUtils.isEmpty(backType)) {
                        Map<String, String> map = new HashMap<>();
                        try {
                            map.put("method", "onWarning");
                            // Only warn is forwarded. voiceType is received but not put in the
                            // map, unlike onError above.
                            map.put("warn", warn + "");
                        } catch (Exception ignored) {
                            ignored.printStackTrace();
                        }
                        webCallBack(gameType, new NativeToCocosData(backType, 0, map));
                    }
                }

                @Override
                public void onRequestAudioFileInfo(TwAudioFileInfo info, int error) {
                    super.onRequestAudioFileInfo(info, error);
                    if (null != mWebCallBackListener && !TextUtils.isEmpty(backType)) {
                        Map<String, String> map = new HashMap<>();
                        try {
                            map.put("method", "onRequestAudioFileInfo");
                            // GsonUtil serializes info into a JSON string that is stored as a
                            // string value. After the outer toJson in webCallBack, the game
                            // receives it as an escaped string inside the payload and must parse
                            // it a second time.
                            map.put("info", GsonUtil.toJson(info));
                            map.put("error", error + "");
                        } catch (Exception ignored) {
                            ignored.printStackTrace();
                        }
                        webCallBack(gameType, new NativeToCocosData(backType, 0, map));
                    }
                }

                @Override
                public void onAudioEffectFinished( int soundId) {
                    super.onAudioEffectFinished( soundId);
                    if (null != mWebCallBackListener && !TextUtils.isEmpty(backType)) {
                        Map<String, String> map = new HashMap<>();
                        try {
                            map.put("method", "onAudioEffectFinished");
                            // soundId is forwarded as a string so the game can match it against
                            // the ids it used in subType 47 or 51.
                            map.put("soundId", soundId + "");
                        } catch (Exception ignored) {
                            ignored.printStackTrace();
                        }
                        webCallBack(gameType, new NativeToCocosData(backType, 0, map));
                    }
                }
            });
        } else if (2 == subType) {
            /**
             * 设置频道模式
             */
            try {
                // params must be a bare integer string such as "1". parseInt throws
                // NumberFormatException on "1.0" or " 1". The catch prints the error and no reply
                // is sent.
                if (!TextUtils.isEmpty(params)) {
                    int result = RTCAgoraApi.setChannelProfile(Integer.parseInt(params));
                    dealResult(gameType, backType, result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (3 == subType) {
            /**
             * 设置用户角色
             */
            try {
                if (!TextUtils.isEmpty(params)) {
                    // Uses the same bare-integer contract as subType 2. The engine's int return is
                    // forwarded unchanged, so 0 arrives as result "0".
                    int result = RTCAgoraApi.setClientRole(Integer.parseInt(params));
                    dealResult(gameType, backType, result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (4 == subType) {
            /**
             * 设置音频编码属性
             */
            try {
                if (!TextUtils.isEmpty(params)) {
                    // Expects an object like {"profile":p,"scenario":s}. optInt reads a missing
                    // key as 0, so {"profile":4} sends scenario 0 without any error.
                    JSONObject jsonObject = new JSONObject(params);
                    int result = RTCAgoraApi.setAudioProfile(jsonObject.optInt("profile"), jsonObject.optInt("scenario"));
                    dealResult(gameType, backType, result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (5 == subType) {
            /**
             * 音量提示
             */
            try {
                if (!TextUtils.isEmpty(params)) {
                    JSONObject jsonObject = new JSONObject(params);
                    // interval and smooth default to 0 and report_vad to false when absent. The
                    // text "{}" counts as non-empty, so it still reaches the engine with all three
                    // defaults.
                    int result = RTCAgoraApi.enableAudioVolumeIndication(jsonObject.optInt("interval"), jsonObject.optInt("smooth"), jsonObject.optBoolean("report_vad"));
                    dealResult(gameType, backType, result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (6 == subType) {
            /**
             * 高级设置
             */
            try {
                if (!TextUtils.isEmpty(params)) {
                    // params goes through untouched as the engine parameter string. Nothing here
                    // checks its format before the call.
                    int result = RTCAgoraApi.setParameters(params);
                    dealResult(gameType, backType, result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (7 == subType) {
            /**
             * 离开通道
             */
            try {
                // Leaves first, then unregisters the audio frame observer that subType 14 set up.
                // The unregister runs even when leaveChannel returns an error code. If
                // leaveChannel throws, both the unregister and the reply are skipped.
                int result = RTCAgoraApi.leaveChannel();
                AudioRtcEngineHandlerHelper.getInstance().unregisterAudioFrameObserver();
                dealResult(gameType, backType, result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (8 == subType) {
            /**
             * 设置默认订阅所有远方的音频流
             */
            try {
                if (!TextUtils.isEmpty(params)) {
                    // Boolean.parseBoolean treats only "true", in any case, as true. "1", "yes"
                    // and "true " with a trailing space all become false, so a malformed value
                    // takes the false path instead of failing.
                    int result = RTCAgoraApi.setDefaultMuteAllRemoteAudioStreams(Boolean.parseBoolean(params));
                    dealResult(gameType, backType, result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (9 == subType) {
            /**
             * 停止发送本地音频流
             */
            try {
                if (!TextUtils.isEmpty(params)) {
                    // Uses the same parseBoolean rule. Sending "false" here is the matching call
                    // for the muteLocalAudioStream(true) that subType 14 issues before joining.
                    int result = RTCAgoraApi.muteLocalAudioStream(Boolean.parseBoolean(params));
                    dealResult(gameType, backType, result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (10 == subType) {
            /**
             * 设置音效
             */
            try {
                if (!TextUtils.isEmpty(params)) {
                    // params is the preset's numeric value as a bare integer. No mapping from
                    // names happens here, so the game must send the engine's constant.
                    int result = RTCAgoraApi.setVoiceConversionPreset(Integer.parseInt(params));
                    dealResult(gameType, backType, result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (11 == subType) {
            /**
             * 停止或开始播放指定远端用户的音频流
             */
            try {
                if (!TextUtils.isEmpty(params)) {
                    JSONObject jsonObject = new JSONObject(params);
                    // Missing keys fall back to optInt and optBoolean defaults, so {"uid":42}
                    // requests muted false for uid 42, and {} targets uid 0.
                    int result = RTCAgoraApi.muteRemoteAudioStream(jsonObject.optInt("uid"), jsonObject.optBoolean("muted"));
                    dealResult(gameType, backType, result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (12 == subType) {
            /**
             * 开启音频模块
             */
            try {
                // Takes no params and runs even when params is empty, unlike the branches that
                // need a value.
                int result = RTCAgoraApi.enableAudio();
                dealResult(gameType, backType, result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (13 == subType) {
            /**
             * 关闭音频模块
             */
            try {
                // Paired with 12. Neither branch tracks the current state, so a repeated request
                // simply repeats the engine call.
                int result = RTCAgoraApi.disableAudio();
                dealResult(gameType, backType, result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (14 == subType) {
            /**
             * 加入房间
             */
            try {
                if (!TextUtils.isEmpty(params)) {
                    // Reads the join fields with opt defaults: a missing string becomes "" and a
                    // missing uid becomes 0. channelMediaOptions must be a JSON array of booleans.
                    // If the key is absent or holds something other than an array, optJSONArray
                    // yields null and the four-argument join is used.
                    JSONObject jsonObject = new JSONObject(params);
                    String token = jsonObject.optString("token");
                    String channelName = jsonObject.optString("channelName");
                    String optionalInfo = jsonObject.optString("optionalInfo");
                    int optionalUid = jsonObject.optInt("optionalUid");
                    JSONArray channelMediaOptions = jsonObject.optJSONArray("channelMediaOptions");

                    // The mute is requested before the join, so the join starts with the local
                    // stream muted; a later subType 9 with "false" undoes it. The mute stays in
                    // effect even if the join below fails or throws.
                    RTCAgoraApi.muteLocalAudioStream(true);

                    int result;
                    if(channelMediaOptions != null){
                         // The array is converted before the call. An element that is not a JSON
                         // boolean throws ClassCastException out of
                         // generalChannelMediaOptionsData, which skips the join, the observer
                         // setup and the reply, but leaves the mute in place.
                         result = RTCAgoraApi.joinChannel(token,channelName,optionalInfo,optionalUid,generalChannelMediaOptionsData(channelMediaOptions));
                    }else{
                         result = RTCAgoraApi.joinChannel(token, channelName, optionalInfo, optionalUid);
                    }

                    // Runs after every join attempt, whatever the return code. Only subType 7
                    // unregisters it, so a 14 with no later 7 leaves it installed.
                    AudioRtcEngineHandlerHelper.getInstance().initAudioFrameObserverForScreenRecord();
                    // The reply carries only joinChannel's return code. The actual join outcome
                    // arrives later, if at all, as an event through the handler set by subType 1.
                    dealResult(gameType, backType, result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (15 == subType) {
            /**
             * 设置外放模式
             */
            try {
                if (!TextUtils.isEmpty(params)) {
                    // Uses the parseBoolean rule: "true" enables the speakerphone and any other
                    // text sends false.
                    int result = RTCAgoraApi.setEnableSpeakerphone(Boolean.parseBoolean(params));
                    dealResult(gameType, backType, result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (16 == subType) {
            /**
             * 开始混音
             */
            try {
                if (!TextUtils.isEmpty(params)) {
                    JSONObject jsonObject = new JSONObject(params);

                    // Missing filePath becomes "", missing cycle and startPos become 0, and
                    // missing loopback becomes false. For example,
                    // {"filePath":"/a.mp3","cycle":-1} starts at position 0 with loopback false.
                    int result = RTCAgoraApi.startAudioMixing(jsonObject.optString("filePath"),
                            jsonObject.optBoolean("loopback"),
                            jsonObject.optInt("cycle"),
                            jsonObject.optInt("startPos"));
                    dealResult(gameType, backType, result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (17 == subType) {
            /**
             * 恢复混音
             */
            try {
                // Takes no params. Together with 18 and 41 it drives the mixing started by 16.
                // Only the engine's return code comes back.
                int result = RTCAgoraApi.resumeAudioMixing();
                dealResult(gameType, backType, result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (18 == subType) {
            /**
             * 暂停混音
             */
            try {
                // Pause counterpart to 17. Mixing state updates can also reach the game through
                // the onAudioMixingStateChanged event of the subType 1 handler.
                int result = RTCAgoraApi.pauseAudioMixing();
                dealResult(gameType, backType, result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (19 == subType) {
            /**
             * 调节混音音量
             */
            try {
                if (!TextUtils.isEmpty(params)) {
                    // params is a bare integer volume passed without clamping; checking the range
                    // is left to the engine call.
                    int result = RTCAgoraApi.adjustAudioMixingVolume(Integer.parseInt(params));
                    dealResult(gameType, backType, result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (20 == subType) {
            /**
             * 获取本地混音文件长度(毫秒)
             */
            try {
                // Here the returned int is the data itself, not a status code. A 183000 ms file
                // arrives as result "183000", and the game reads result as the length in
                // milliseconds.
                int result = RTCAgoraApi.getAudioMixingDuration();
                dealResult(gameType, backType, result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (21 == subType) {
            /**
             * 获取当前混音文件开始播放的位置(毫秒)
             */
            try {
                // Like 20, the reply's result is the value returned by the engine call rather than
                // a status code.
                int result = RTCAgoraApi.getAudioMixingCurrentPosition();
                dealResult(gameType, backType, result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (22 == subType) {
            /**
             * 停止或播放此频道内的所有远端用户的音频流。
             */
            try {
                if (!TextUtils.isEmpty(params)) {
                    // Same parseBoolean rule as 8. This affects remote streams already in the
                    // channel, while 8 sets the default for the channel.
                    int result = RTCAgoraApi.muteAllRemoteAudioStreams(Boolean.parseBoolean(params));
                    dealResult(gameType, backType, result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (23 == subType) {
            /**
             * 调节本地播放的远端音量
             */
            try {
                if (!TextUtils.isEmpty(params)) {
                    // params is a bare integer volume passed as is. parseInt rejects decimals such
                    // as "50.5" and no reply is sent.
                    int result = RTCAgoraApi.adjustPlaybackSignalVolume(Integer.parseInt(params));
                    dealResult(gameType, backType, result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (24 == subType) {
            /**
             * 调节混音本地回放音量。
             */
            try {
                if (!TextUtils.isEmpty(params)) {
                    // Bare integer volume for local playback of the mix; it is separate from 19,
                    // which sets the mixing volume.
                    int result = RTCAgoraApi.adjustAudioMixingPlayoutVolume(Integer.parseInt(params));
                    dealResult(gameType, backType, result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (25 == subType) {
            /**
             * 设置log文件的名字和路径
             */
            try {
                if (!TextUtils.isEmpty(params)) {
                    // params is the whole file path string and is passed unchanged.
                    int result = RTCAgoraApi.setLogFile(params);
                    dealResult(gameType, backType, result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (26 == subType) {
            /**
             * 设置本地的音频模式。
             */
            try {
                if (!TextUtils.isEmpty(params)) {
                    // Uses the parseBoolean rule; any text other than "true" disables local audio.
                    int result = RTCAgoraApi.enableLocalAudio(Boolean.parseBoolean(params));
                    dealResult(gameType, backType, result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (27 == subType) {
            /**
             * 开启多人视频的视频模式。
             */
            try {
                // Takes no params. Like 12 and 13, it runs even with empty params.
                int result = RTCAgoraApi.enableVideo();
                dealResult(gameType, backType, result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (28 == subType) {
            /**
             * 关闭多人视频的视频模式。
             */
            try {
                // Counterpart to 27. No video state is kept in this class.
                int result = RTCAgoraApi.disableVideo();
                dealResult(gameType, backType, result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (29 == subType) {
            /**
             * 开启本地视频预览。
             */
            try {
                if (!TextUtils.isEmpty(params)) {
                    // Boolean string. Like every boolean branch here, the request is ignored when
                    // params is empty, but the text "false" is acted on.
                    int result = RTCAgoraApi.enableLocalVideo(Boolean.parseBoolean(params));
                    dealResult(gameType, backType, result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (30 == subType) {
            /**
             * 暂停/ 开启本地视频流。
             */
            try {
                if (!TextUtils.isEmpty(params)) {
                    // parseBoolean decides between pausing and resuming; "TRUE" also counts as
                    // true.
                    int result = RTCAgoraApi.muteLocalVideoStream(Boolean.parseBoolean(params));
                    dealResult(gameType, backType, result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (31 == subType) {
            /**
             * 暂停接收指定用户的视频流。
             */
            try {
                if (!TextUtils.isEmpty(params)) {
                    JSONObject jsonObject = new JSONObject(params);
                    // JSON with uid and muted, the same shape as subType 11 for audio. A missing
                    // muted key reads as false.
                    int result = RTCAgoraApi.muteRemoteVideoStream(jsonObject.optInt("uid"), jsonObject.optBoolean("muted"));
                    dealResult(gameType, backType, result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (32 == subType) {
            /**
             * 暂停接收所有用户的视频流。
             */
            try {
                if (!TextUtils.isEmpty(params)) {
                    // A bare boolean string, unlike 31, which needs a JSON object.
                    int result = RTCAgoraApi.muteAllRemoteVideoStreams(Boolean.parseBoolean(params));
                    dealResult(gameType, backType, result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (33 == subType) {
            /**
             * 设置本地视图模式和镜像模式。
             */
            try {
                if (!TextUtils.isEmpty(params)) {
                    JSONObject jsonObject = new JSONObject(params);
                    // renderMode and mirrorMode default to 0 when absent.
                    int result = RTCAgoraApi.setLocalRenderMode(jsonObject.optInt("renderMode"), jsonObject.optInt("mirrorMode"));
                    dealResult(gameType, backType, result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (34 == subType) {
            /**
             * 设置远程视图模式和镜像模式。
             */
            try {
                if (!TextUtils.isEmpty(params)) {
                    JSONObject jsonObject = new JSONObject(params);
                    // Same fields as 33 plus uid. A missing uid is sent as 0.
                    int result = RTCAgoraApi.setRemoteRenderMode(jsonObject.optInt("uid"), jsonObject.optInt("renderMode"), jsonObject.optInt("mirrorMode"));
                    dealResult(gameType, backType, result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (35 == subType) {
            /**
             * 开启双流模式
             */
            try {
                if (!TextUtils.isEmpty(params)) {
                    // Bare boolean string, parsed with parseBoolean.
                    int result = RTCAgoraApi.enableDualStreamMode(Boolean.parseBoolean(params));
                    dealResult(gameType, backType, result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (36 == subType) {
            /**
             * 设置远程视频流类型。
             */
            try {
                if (!TextUtils.isEmpty(params)) {
                    JSONObject jsonObject = new JSONObject(params);
                    // uid and streamType default to 0 when absent, so {} still makes the call for
                    // uid 0.
                    int result = RTCAgoraApi.setRemoteVideoStreamType(jsonObject.optInt("uid"), jsonObject.optInt("streamType"));
                    dealResult(gameType, backType, result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (37 == subType) {
            /**
             * 开启或关闭音效。
             */
            try {
                if (!TextUtils.isEmpty(params)) {
                    // Bare integer preset, parsed like subType 10.
                    int result = RTCAgoraApi.setAudioEffectPreset(Integer.parseInt(params));
                    dealResult(gameType, backType, result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (39 == subType) {
            /**
             * 调整混音文件的回放进度(毫秒)。
             */
            try {
                if (!TextUtils.isEmpty(params)) {
                    // Bare integer position in milliseconds. The value comes from parseInt, so
                    // values past Integer.MAX_VALUE throw and get no reply.
                    int result = RTCAgoraApi.setAudioMixingPosition(Integer.parseInt(params));
                    dealResult(gameType, backType, result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (40 == subType) {
            /**
             * 调节传入通道的音频信号的录制音量大小。
             */
            try {
                if (!TextUtils.isEmpty(params)) {
                    // Bare integer volume for the default engine. The per-channel form is subType
                    // 1011 in the multi-channel dispatcher.
                    int result = RTCAgoraApi.adjustRecordingSignalVolume(Integer.parseInt(params));
                    dealResult(gameType, backType, result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (41 == subType) {
            /**
             * 停止播放混音。
             */
            try {
                // Takes no params and ends mixing started by 16, where 18 only pauses it.
                int result = RTCAgoraApi.stopAudioMixing();
                dealResult(gameType, backType, result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (42 == subType) {
            /**
             * 设置混音的左右声道模式。
             */
            try {
                if (!TextUtils.isEmpty(params)) {
                    // Bare integer mode value, passed through parseInt.
                    int result = RTCAgoraApi.setAudioMixingDualMonoMode(Integer.parseInt(params));
                    dealResult(gameType, backType, result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (43 == subType) {
            /**
             * 获取音效文件的长度。
             */
            try {
                if (!TextUtils.isEmpty(params)) {
                    // params is the effect file path as a bare string. The reply's result is the
                    // int returned by getEffectDuration.
                    int result = RTCAgoraApi.getEffectDuration(params);
                    dealResult(gameType, backType, result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (45 == subType) {
            /**
             * 获取当前的链接状态。
             */
            try {
                // Takes no input. The connection state number itself is sent as the result.
                int result = RTCAgoraApi.getConnectionState();
                dealResult(gameType, backType, result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (46 == subType) {
            /**
             * 设置音效文件的播放音量。
             */
            try {
                if (!TextUtils.isEmpty(params)) {
                    // Bare integer volume applied to all effects. For a single effect, use 48.
                    int result = RTCAgoraApi.setEffectsVolume(Integer.parseInt(params));
                    dealResult(gameType, backType, result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (47 == subType) {
            /**
             * 播放音效文件。
             */
            try {
                if (!TextUtils.isEmpty(params)) {
                    // Missing soundId and loopCount read as 0, filePath as "" and publish as
                    // false. pitch, pan and gain become NaN because optDouble has no number to
                    // return. All three are narrowed to float at the call.
                    JSONObject jsonObject = new JSONObject(params);
                    int soundId = jsonObject.optInt("soundId");
                    String filePath = jsonObject.optString("filePath");
                    int loopCount = jsonObject.optInt("loopCount");
                    double pitch = jsonObject.optDouble("pitch");
                    double pan = jsonObject.optDouble("pan");
                    double gain = jsonObject.optDouble("gain");
                    boolean publish = jsonObject.optBoolean("publish");

                    // -1 means no start position was given. A value of 0 or more, such as 1500,
                    // selects the eight-argument playEffect; a missing or negative startPos uses
                    // the seven-argument form.
                    int startPos = jsonObject.optInt("startPos",-1);

                    int result;
                    if(startPos >= 0){
                        result = RTCAgoraApi.playEffect(soundId, filePath, loopCount, (float) pitch, (float) pan, (float) gain, publish, startPos);
                    }else{
                        result = RTCAgoraApi.playEffect(soundId, filePath, loopCount, (float) pitch, (float) pan, (float) gain, publish);
                    }
                    // Logs the raw return under a fixed tag before replying. The multi-channel
                    // dispatcher's 47 has no such log line.
                    AgoraLogUtils.getInstance().writeLog("android_sdk_rtc_agora_api", "playEffect return "+result);

                    dealResult(gameType, backType, result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (48 == subType) {
            /**
             * 设置播放特效的音量。
             */
            try {
                if (!TextUtils.isEmpty(params)) {
                    JSONObject jsonObject = new JSONObject(params);
                    // volume is read with optDouble and cast to float, so an absent key sends NaN.
                    int result = RTCAgoraApi.setVolumeOfEffect(jsonObject.optInt("soundId"), (float) jsonObject.optDouble("volume"));
                    dealResult(gameType, backType, result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (49 == subType) {
            /**
             * 停止播放音效文件。
             */
            try {
                if (!TextUtils.isEmpty(params)) {
                    // Bare integer soundId, as used with 47. Subtypes 52, 53 and 55 take the same
                    // bare form, while 51 and 60 take a JSON object.
                    int result = RTCAgoraApi.stopEffect(Integer.parseInt(params));
                    dealResult(gameType, backType, result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (50 == subType) {
            /**
             * 停止播放所有的音效文件。
             */
            try {
                // Takes no params. It acts on every effect at once, with no soundId.
                int result = RTCAgoraApi.stopAllEffects();
                dealResult(gameType, backType, result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (51 == subType) {
            /**
             * 预加载特效文件至内存。
             */
            try {
                if (!TextUtils.isEmpty(params)) {
                    JSONObject jsonObject = new JSONObject(params);
                    // A JSON object with soundId and filePath, unlike the effect calls that take a
                    // bare id.
                    int result = RTCAgoraApi.preloadEffect(jsonObject.optInt("soundId"), jsonObject.optString("filePath"));
                    dealResult(gameType, backType, result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (52 == subType) {
            /**
             * 释放预加载至内存中的音效文件。
             */
            try {
                if (!TextUtils.isEmpty(params)) {
                    // Bare integer soundId from an earlier 51 request.
                    int result = RTCAgoraApi.unloadEffect(Integer.parseInt(params));
                    dealResult(gameType, backType, result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (53 == subType) {
            /**
             * 暂停播放音效文件。
             */
            try {
                if (!TextUtils.isEmpty(params)) {
                    // Bare integer soundId. 55 is the matching resume call.
                    int result = RTCAgoraApi.pauseEffect(Integer.parseInt(params));
                    dealResult(gameType, backType, result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (54 == subType) {
            /**
             * 暂停播放所有音效文件。
             */
            try {
                // Takes no params. 56 is the matching resume-all call.
                int result = RTCAgoraApi.pauseAllEffects();
                dealResult(gameType, backType, result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (55 == subType) {
            /**
             * 恢复播放指定的音效文件。
             */
            try {
                if (!TextUtils.isEmpty(params)) {
                    // Bare integer soundId, parsed like 53.
                    int result = RTCAgoraApi.resumeEffect(Integer.parseInt(params));
                    dealResult(gameType, backType, result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (56 == subType) {
            /**
             * 恢复播放所有音效文件。
             */
            try {
                // Takes no params, like 54.
                int result = RTCAgoraApi.resumeAllEffects();
                dealResult(gameType, backType, result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (57 == subType) {
            /**
             * Sets the sound position and gain of a remote user.
             * 设置一个远程用户的声音位置和增益.
             */
            try {
                if (!TextUtils.isEmpty(params)) {
                    JSONObject jsonObject = new JSONObject(params);
                    // optString reads JSON numbers and numeric strings alike, so
                    // {"uid":7,"gain":80} yields "7" and "80". uid and gain must both be present.
                    // An absent or empty pan becomes 0.
                    String uid = jsonObject.optString("uid");
                    String pan = jsonObject.optString("pan");
                    String gain = jsonObject.optString("gain");

                    if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(gain)) {
                        // Goes through RTCAgoraApi.getInstance() rather than a static call. A
                        // non-numeric uid or gain throws in parseInt or parseDouble, and the catch
                        // below drops it without printing.
                        int result = RTCAgoraApi.getInstance().setRemoteVoicePosition(Integer.parseInt(uid), TextUtils.isEmpty(pan) ? 0 : Double.parseDouble(pan), Double.parseDouble(gain));
                        dealResult(gameType, backType, result);
                    }
                }
            } catch (Exception ignored) {
                // 参数解析失败时静默忽略
            }
        } else if (58 == subType) {
            /**
             * 开启声音位置提示
             */
            try {
                if (!TextUtils.isEmpty(params)) {
                    // Bare boolean string, parsed with parseBoolean.
                    int result = RTCAgoraApi.enableSoundPositionIndication(Boolean.parseBoolean(params));
                    dealResult(gameType, backType, result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (59 == subType) {
            /**
             * 静音或取消静音麦克风（本地声音）
             */
            try {
                if (!TextUtils.isEmpty(params)) {
                    // Bare boolean string. This is separate from 9, which mutes the sent stream
                    // rather than the recording signal.
                    int result = RTCAgoraApi.muteRecordingSignal(Boolean.parseBoolean(params));
                    dealResult(gameType, backType, result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (60 == subType) {
            /**
             * 返回soundId特效播放的时间戳
             */
            try {
                if (!TextUtils.isEmpty(params)) {
                    JSONObject jsonObject = new JSONObject(params);
                    // soundId comes inside JSON here, unlike 49. The reply's result is the
                    // position the engine call returns.
                    int result = RTCAgoraApi.getEffectCurrentPosition(jsonObject.optInt("soundId"));
                    dealResult(gameType, backType, result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (61 == subType) {
            /**
             * 调节指定远端用户的播放音量
             */
            try {
                if (!TextUtils.isEmpty(params)) {
                    JSONObject jsonObject = new JSONObject(params);
                    // volume is read first but passed second; both default to 0 when absent.
                    int volume = jsonObject.optInt("volume");
                    int uid = jsonObject.optInt("uid");
                    int result = RTCAgoraApi.adjustUserPlaybackSignalVolume(uid, volume);
                    dealResult(gameType, backType, result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (98 == subType) {
            /**
             * 音量控制标志
             */
            try {
                if (!TextUtils.isEmpty(params)) {
                    JSONObject jsonObject = new JSONObject(params);
                    // optInt stores 0 for a missing key or non-numeric text, which turns the
                    // volume suppression in the handlers back on. No reply is sent, even with a
                    // backType.
                    audioVolumeControlFlag = jsonObject.optInt("audioVolumeControlFlag");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (99 == subType) {
            /**
             * 外部获取声网sdk版本号
             */
            try {
                if (!TextUtils.isEmpty(params)) {
                    // params must be non-empty even though its content is ignored. The version
                    // string is returned through dealResult.
                    dealResult(gameType, backType, RTCAgoraApi.getAgorSdkVersion());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (1001 == subType) {
            // 1001 不做任何处理
        } else if (1002 == subType) {
            // Joins a named channel through RTCChannelApi with its own event handler. This is
            // separate from the default-engine join of subType 14 and from the subType 1 handler.
            // params supplies token, channelName, optionalUid and an optional channelMediaOptions
            // array. optionalInfo is not read here.
            try {
                if (!TextUtils.isEmpty(params)) {
                    JSONObject jsonObject = new JSONObject(params);
                    String token = jsonObject.optString("token");
                    String channelName = jsonObject.optString("channelName");
                    int optionalUid = jsonObject.optInt("optionalUid");
                    JSONArray channelMediaOptions = jsonObject.optJSONArray("channelMediaOptions");

                    // Mutes this channel and uid before the join, as subType 14 does for the
                    // default engine. 1004 with muted false undoes it.
                    RTCChannelApi.muteLocalAudioStream(channelName, optionalUid, true);
                    ChannelMediaOptions options = new ChannelMediaOptions();
                    if(channelMediaOptions != null){
                        options = generalChannelMediaOptionsData(channelMediaOptions);
                    }
                    // These two assignments run after the array conversion and override it.
                    // publishMicrophoneTrack stays true even when the array's third element is
                    // false, and clientRoleType is always 1.
                    options.publishMicrophoneTrack = true;
                    options.clientRoleType = 1;
                    // The anonymous handler captures backType, gameType and channelName from this
                    // request. It reads the listener field each time an event fires.
                    int result = RTCChannelApi.joinChannel(channelName,token,optionalUid,options, new IRtcEngineEventHandler() {
                        @Override
                        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
                            super.onJoinChannelSuccess(channel, uid, elapsed);
                            // Volume indication is switched on for the joined channel at each join
                            // and rejoin, with the fixed arguments 500, 3 and true. No separate
                            // request is needed for it.
                            RTCChannelApi.enableAudioVolumeIndication(channel,500,3,true);
                            if (null != mWebCallBackListener && !TextUtils.isEmpty(backType)) {
                                Map<String, String> map = new HashMap<>();
                                try {
                                    map.put("method", "onJoinChannelSuccess");
                                    // Unlike the subType 1 handler, these join events carry the
                                    // channel name, uid and elapsed time, with uid and elapsed as
                                    // strings.
                                    map.put("channel", channel);
                                    map.put("uid", uid + "");
                                    map.put("elapsed", elapsed + "");
                                } catch (Exception ignored) {
                                    ignored.printStackTrace();
                                }
                                webCallBack(gameType, new NativeToCocosData(backType, 0, map));
                            }
                        }

                        @Override
                        public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
                            super.onRejoinChannelSuccess(channel, uid, elapsed);
                            RTCChannelApi.enableAudioVolumeIndication(channel,500,3,true);
                            if (null != mWebCallBackListener && !TextUtils.isEmpty(backType)) {
                                Map<String, String> map = new HashMap<>();
                                try {
                                    map.put("method", "onRejoinChannelSuccess");
                                    map.put("channel", channel);
                                    map.put("uid", uid + "");
                                    map.put("elapsed", elapsed + "");
                                } catch (Exception ignored) {
                                    ignored.printStackTrace();
                                }
                                webCallBack(gameType, new NativeToCocosData(backType, 0, map));
                            }
                        }

                        @Override
                        public void onUserJoined(int uid, int elapsed) {
                            super.onUserJoined(uid, elapsed);
                            if (null != mWebCallBackListener && !TextUtils.isEmpty(backType)) {
                                Map<String, String> map = new HashMap<>();
                                try {
                                    map.put("method", "onUserJoined");
                                    // Reports another user joining this channel, with uid and
                                    // elapsed as strings.
                                    map.put("uid", uid + "");
                                    map.put("elapsed", elapsed + "");
                                } catch (Exception ignored) {
                                    ignored.printStackTrace();
                                }
                                webCallBack(gameType, new NativeToCocosData(backType, 0, map));
                            }
                        }

                        @Override
                        public void onActiveSpeaker(int uid) {
                            super.onActiveSpeaker(uid);
                            if (null != mWebCallBackListener && !TextUtils.isEmpty(backType)) {
                                Map<String, String> map = new HashMap<>();
                                try {
                                    // Only the speaker's uid is sent, as a string.
                                    map.put("method", "onActiveSpeaker");
                                    map.put("uid", uid + "");
                                } catch (Exception ignored) {
                                    ignored.printStackTrace();
                                }
                                webCallBack(gameType, new NativeToCocosData(backType, 0, map));
                            }
                        }

                        @Override
                        public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
                            super.onAudioVolumeIndication(speakers, totalVolume);
                            // In this dispatcher, per-channel volume reports go to RTCAgoraHelper,
                            // not to the game. No onAudioVolumeIndication message is built here,
                            // unlike the multi-channel dispatcher's 1002.
                            RTCAgoraHelper.getInstance().onAudioVolumeIndication(speakers,totalVolume);
                        }
                    });
                  // Replies at once with joinChannel's return code. The join outcome follows later
                  // through onJoinChannelSuccess above.
                  dealResult(gameType, backType,result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (1003 == subType) {
            try {
                if (!TextUtils.isEmpty(params)) {
                    JSONObject jsonObject = new JSONObject(params);
                    // Sets the role for one channel id with RTCChannelApi.setClientRole. The
                    // multi-channel dispatcher's 1003 calls setClientRoleForCocosWeb instead.
                    int result = RTCChannelApi.setClientRole(jsonObject.optString("channelId"), jsonObject.optInt("role"));
                    dealResult(gameType, backType, result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (1004 == subType) {
            /**
             * 停止发送本地音频流
             */
            try {
                if (!TextUtils.isEmpty(params)) {
                    JSONObject jsonObject = new JSONObject(params);
                    String channelId = jsonObject.optString("channelId");
                    boolean muted = jsonObject.optBoolean("muted");
                    int optionalUid = jsonObject.optInt("optionalUid");

                    int result;
                    // An optionalUid above 0 selects the overload that names a uid; 0, a negative
                    // value or a missing key uses the channel-only overload. For example,
                    // {"channelId":"c","muted":true} mutes with the two-argument form.
                    if(optionalUid > 0){
                         result = RTCChannelApi.muteLocalAudioStream(channelId,optionalUid,muted);
                    }else{
                         result = RTCChannelApi.muteLocalAudioStream(channelId, muted);
                    }
                    dealResult(gameType, backType, result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (1005 == subType) {
            /**
             * 停止或开始播放指定远端用户的音频流
             */
            try {
                if (!TextUtils.isEmpty(params)) {
                    JSONObject jsonObject = new JSONObject(params);
                    // A missing channelId becomes "" and a missing uid becomes 0. The call still
                    // goes out with those values.
                    int result = RTCChannelApi.muteRemoteAudioStream(jsonObject.optString("channelId"), jsonObject.optInt("uid"), jsonObject.optBoolean("muted"));
                    dealResult(gameType, backType, result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (1006 == subType) {
            /**
             * 停止或播放此频道内的所有远端用户的音频流。
             */
            try {
                if (!TextUtils.isEmpty(params)) {
                    JSONObject jsonObject = new JSONObject(params);
                    // A JSON object with channelId and muted. A missing muted key reads as false,
                    // which requests playback.
                    int result = RTCChannelApi.muteAllRemoteAudioStreams(jsonObject.optString("channelId"),jsonObject.optBoolean("muted"));
                    dealResult(gameType, backType, result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (1007 == subType) {
            /**
             * 离开通道
             */
            try {
                if (!TextUtils.isEmpty(params)) {
                    // params is the raw channel id, not JSON. A JSON object string here would be
                    // used as the id text itself.
                    int result = RTCChannelApi.leaveChannel(params);
                    dealResult(gameType, backType, result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if (1008 == subType) {
            /**
             * 获取频道连接状态
             */
            try {
                if (!TextUtils.isEmpty(params)) {
                    // The state is sent as a bare number. The multi-channel dispatcher's 1008
                    // wraps it with the channel id instead.
                    int result = RTCChannelApi.getChannelConnectionState(params);
                    dealResult(gameType, backType, result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uses the same protocol and reply path as dispatchCocosWebCallNative, and its branches up to
     * 99 make the same RTCAgoraApi calls, but it is built for several named channels at once. The
     * subType 1 handler always uses mode 3. 1002 forces more join options and forwards per-channel
     * volume tagged with the channel name. 1003 uses a different role call, and 1008 replies with
     * JSON. 1009 to 1011 add leave-all, per-channel voice position and per-channel recording
     * volume.
     */
    public static void dispatchMultipleChannelCocosWebCallNative(Context mContext, int subType, String params, String backType, int gameType) {
        /**
         * 声网设置监听事件
         */
        if (1 == subType) {
            // Mode 3 is passed for every gameType, including 103, which the other dispatcher maps
            // to 7.
            AudioHandlerHelper.getInstance().setAudioHandler("\u58f0\u7f51", 3, new AudioHandlerAbstract() {

                @Override
                public void onJoinSuccess() {
                    super.onJoinSuccess();
                    if (null != mWebCallBackListener && !TextUtils.isEmpty(backType)) {
                        Map<String, String> map = new HashMap<>();
                        try {
                            map.put("method", "onJoinChannelSuccess");
                        } catch (Exception ignored) {
                            ignored.printStackTrace();
                        }
                        // Like the other dispatcher's handler, the join event carries only the
                        // method name, even though several channels may be joined.
                        webCallBack(gameType, new NativeToCocosData(backType, 0, map));
                    }
                }

                @Override
                public void onRejoinSuccess() {
                    super.onRejoinSuccess();
                    if (null != mWebCallBackListener && !TextUtils.isEmpty(backType)) {
                        Map<String, String> map = new HashMap<>();
                        try {
                            map.put("method", "onRejoinChannelSuccess");
                        } catch (Exception ignored) {
                            ignored.printStackTrace();
                        }
                        webCallBack(gameType, new NativeToCocosData(backType, 0, map));
                    }
                }

                @Override
                public void onLeave() {
                    super.onLeave();
                    if (null != mWebCallBackListener && !TextUtils.isEmpty(backType)) {
                        Map<String, String> map = new HashMap<>();
                        try {
                            map.put("method", "onLeave");
                        } catch (Exception ignored) {
                            ignored.printStackTrace();
                        }
                        webCallBack(gameType, new NativeToCocosData(backType, 0, map));
                    }
                }

                @Override
                public void onError(int voiceType, int err) {
                    super.onError(voiceType, err);
                    if (null != mWebCallBackListener && !TextUtils.isEmpty(backType)) {
                        Map<String, String> map = new HashMap<>();
                        try {
                            map.put("method", "onError");
                            map.put("voice_type", voiceType + "");
                            map.put("err", err + "");
                        } catch (Exception ignored) {
                            ignored.printStackTrace();
                        }
                        webCallBack(gameType, new NativeToCocosData(backType, 0, map));
                    }
                }

                @Override
                public void onAudioVolumeIndication(int voiceType, List<AudioVolumeBean> audioVolumeBeanList, int totalVolume) {
                    super.onAudioVolumeIndication(voiceType, audioVolumeBeanList, totalVolume);

                    // size() > 0 is the same test as isEmpty() in the other dispatcher. The
                    // suppression rule below is identical and uses the same shared flag.
                    if (null != audioVolumeBeanList && audioVolumeBeanList.size() > 0) {
                        /** 判断是否需要上麦还是起直播间 */
                        if (audioVolumeBeanList.get(0).uid == 0) {
                            // For example, after subType 98 stores 0, a report whose first uid is
                            // 0 with voiceType 0 and the mic closed is dropped. The same report
                            // with voiceType 1 is forwarded and sets isNeedLocalMic true.
                            if (audioVolumeControlFlag == 0 && !AudioHelper.getInstance().hasOpenMic() && voiceType == 0) {
                                AudioRtcEngineHandlerHelper.getInstance().isNeedLocalMic = false;
                                return;
                            } else {
                                AudioRtcEngineHandlerHelper.getInstance().isNeedLocalMic = true;
                            }
                        }

                        if (null != mWebCallBackListener && !TextUtils.isEmpty(backType)) {
                            Map<String, Object> map = new HashMap<>();
                            try {
                                map.put("method", "onAudioVolumeIndication");
                                map.put("speakers", audioVolumeBeanList);
                                map.put("totalVolume", "");
                            } catch (Exception ignored) {
                                ignored.printStackTrace();
                            }
                            webCallBack(gameType, new NativeToCocosData(backType, 0, map));
                        }
                    }
                }

                @Override
                public void onUserMuteAudio(int uid, boolean muted) {
                    super.onUserMuteAudio(uid, muted);
                    if (null != mWebCallBackListener && !TextUtils.isEmpty(backType)) {
                        Map<String, String> map = new HashMap<>();
                        try {
                            map.put("method", "onUserMuteAudio");
                            map.put("uid", uid + "");
                            map.put("muted", muted + "");
                        } catch (Exception ignored) {
                            ignored.printStackTrace();
                        }
                        webCallBack(gameType, new NativeToCocosData(backType, 0, map));
                    }
                }

                @Override
                public void onAudioMixingStateChanged(int voiceType, int mixId, int state, int reason) {
                    super.onAudioMixingStateChanged(voiceType, mixId, state, reason);
                    if (null != mWebCallBackListener && !TextUtils.isEmpty(backType)) {
                        Map<String, String> map = new HashMap<>();
                        try {
                            map.put("method", "onAudioMixingStateChanged");
                            map.put("state", state + "");
                            map.put("mixId", mixId + "");
                            map.put("reason", reason + "");
                        } catch (Exception ignored) {
                            ignored.printStackTrace();
                        }
                        webCallBack(gameType, new NativeToCocosData(backType, 0, map));
                    }
                }

                @Override
                public void onWarning(int voiceType, int warn) {
                    super.onWarning(voiceType, warn);
                    if (null != mWebCallBackListener && !TextUtils.isEmpty(backType)) {
                        Map<String, String> map = new HashMap<>();
                        try {
                            map.put("method", "onWarning");
                            map.put("warn", warn + "");
                        } catch (Exception ignored) {
                            ignored.printStackTrace();
                        }
                        webCallBack(gameType, new NativeToCocosData(backType, 0, map));
                    }
                }

                @Override
                public void onRequestAudioFileInfo(TwAudioFileInfo info, int error) {
                    super.onRequestAudioFileInfo(info, error);
                    if (null != mWebCallBackListener && !TextUtils.isEmpty(backType)) {
                        Map<String, String> map = new HashMap<>();
                        try {
                            map.put("method", "onRequestAudioFileInfo");
                            // info is sent as a nested JSON string, as in the other dispatcher, so
                            // the receiver parses it twice.
                            map.put("info", GsonUtil.toJson(info));
                            map.put("error", error + "");
                        } catch (Exception ignored) {
                            ignored.printStackTrace();
                        }
                        webCallBack(gameType, new NativeToCocosData(backType, 0, map));
                    }
                }

                @Override
                public void onAudioEffectFinished( int soundId) {
                    super.onAudioEffectFinished( soundId);
                    if (null != mWebCallBackListener && !TextUtils.isEmpty(backType)) {
                        Map<String, String> map = new HashMap<>();
                        try {
                            map.put("method", "onAudioEffectFinished");
                            map.put("soundId", soundId + "");
                        } catch (Exception ignored) {
                            ignored.printStackTrace();
                        }
                        webCallBack(gameType, new NativeToCocosData(backType, 0, map));
                    }
                }
            });
        } else if (2 == subType) {
            /**
             * 设置频道模式
             */
            try {
                if (!TextUtils.isEmpty(params)) {
                    // Bare integer profile, as in the other dispatcher. It applies to the default
                    // engine, not to channels joined with 1002.
                    int result = RTCAgoraApi.setChannelProfile(Integer.parseInt(params));
                    dealResult(gameType, backType, result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (3 == subType) {
            /**
             * 设置用户角色
             */
            try {
                if (!TextUtils.isEmpty(params)) {
                    // Role for the default engine only. Per-channel roles go through 1003 with a
                    // channelId.
                    int result = RTCAgoraApi.setClientRole(Integer.parseInt(params));
                    dealResult(gameType, backType, result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (4 == subType) {
            /**
             * 设置音频编码属性
             */
            try {
                if (!TextUtils.isEmpty(params)) {
                    JSONObject jsonObject = new JSONObject(params);
                    int result = RTCAgoraApi.setAudioProfile(jsonObject.optInt("profile"), jsonObject.optInt("scenario"));
                    dealResult(gameType, backType, result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (5 == subType) {
            /**
             * 音量提示
             */
            try {
                if (!TextUtils.isEmpty(params)) {
                    JSONObject jsonObject = new JSONObject(params);
                    // Same JSON shape as the other dispatcher's 5. Channels joined with 1002
                    // enable their own indication on join instead.
                    int result = RTCAgoraApi.enableAudioVolumeIndication(jsonObject.optInt("interval"), jsonObject.optInt("smooth"), jsonObject.optBoolean("report_vad"));
                    dealResult(gameType, backType, result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (6 == subType) {
            /**
             * 高级设置
             */
            try {
                if (!TextUtils.isEmpty(params)) {
                    int result = RTCAgoraApi.setParameters(params);
                    dealResult(gameType, backType, result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (7 == subType) {
            /**
             * 离开通道
             */
            try {
                // Leaves only the default engine's channel. Channels joined with 1002 need 1007 or
                // 1009.
                int result = RTCAgoraApi.leaveChannel();
                AudioRtcEngineHandlerHelper.getInstance().unregisterAudioFrameObserver();
                dealResult(gameType, backType, result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (8 == subType) {
            /**
             * 设置默认订阅所有远方的音频流
             */
            try {
                if (!TextUtils.isEmpty(params)) {
                    int result = RTCAgoraApi.setDefaultMuteAllRemoteAudioStreams(Boolean.parseBoolean(params));
                    dealResult(gameType, backType, result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (9 == subType) {
            /**
             * 停止发送本地音频流
             */
            try {
                if (!TextUtils.isEmpty(params)) {
                    // Default-engine mute. The per-channel equivalent is 1004.
                    int result = RTCAgoraApi.muteLocalAudioStream(Boolean.parseBoolean(params));
                    dealResult(gameType, backType, result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (10 == subType) {
            /**
             * 设置音效
             */
            try {
                if (!TextUtils.isEmpty(params)) {
                    int result = RTCAgoraApi.setVoiceConversionPreset(Integer.parseInt(params));
                    dealResult(gameType, backType, result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (11 == subType) {
            /**
             * 停止或开始播放指定远端用户的音频流
             */
            try {
                if (!TextUtils.isEmpty(params)) {
                    JSONObject jsonObject = new JSONObject(params);
                    int result = RTCAgoraApi.muteRemoteAudioStream(jsonObject.optInt("uid"), jsonObject.optBoolean("muted"));
                    dealResult(gameType, backType, result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (12 == subType) {
            /**
             * 开启音频模块
             */
            try {
                int result = RTCAgoraApi.enableAudio();
                dealResult(gameType, backType, result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (13 == subType) {
            /**
             * 关闭音频模块
             */
            try {
                int result = RTCAgoraApi.disableAudio();
                dealResult(gameType, backType, result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (14 == subType) {
            /**
             * 加入房间
             */
            try {
                if (!TextUtils.isEmpty(params)) {
                    JSONObject jsonObject = new JSONObject(params);
                    String token = jsonObject.optString("token");
                    String channelName = jsonObject.optString("channelName");
                    String optionalInfo = jsonObject.optString("optionalInfo");
                    int optionalUid = jsonObject.optInt("optionalUid");
                    JSONArray channelMediaOptions = jsonObject.optJSONArray("channelMediaOptions");

                    // The same join sequence as the other dispatcher's subType 14: mute first,
                    // then join, then set up the frame observer.
                    RTCAgoraApi.muteLocalAudioStream(true);

                    int result;
                    if(channelMediaOptions != null){
                        result = RTCAgoraApi.joinChannel(token,channelName,optionalInfo,optionalUid,generalChannelMediaOptionsData(channelMediaOptions));
                    }else{
                        result = RTCAgoraApi.joinChannel(token, channelName, optionalInfo, optionalUid);
                    }

                    // The same frame observer that 7 in either dispatcher unregisters.
                    AudioRtcEngineHandlerHelper.getInstance().initAudioFrameObserverForScreenRecord();
                    dealResult(gameType, backType, result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (15 == subType) {
            /**
             * 设置外放模式
             */
            try {
                if (!TextUtils.isEmpty(params)) {
                    int result = RTCAgoraApi.setEnableSpeakerphone(Boolean.parseBoolean(params));
                    dealResult(gameType, backType, result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (16 == subType) {
            /**
             * 开始混音
             */
            try {
                if (!TextUtils.isEmpty(params)) {
                    JSONObject jsonObject = new JSONObject(params);

                    // Missing keys default as in the other dispatcher's 16, so only filePath
                    // really needs to be supplied.
                    int result = RTCAgoraApi.startAudioMixing(jsonObject.optString("filePath"),
                            jsonObject.optBoolean("loopback"),
                            jsonObject.optInt("cycle"),
                            jsonObject.optInt("startPos"));
                    dealResult(gameType, backType, result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (17 == subType) {
            /**
             * 恢复混音
             */
            try {
                int result = RTCAgoraApi.resumeAudioMixing();
                dealResult(gameType, backType, result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (18 == subType) {
            /**
             * 暂停混音
             */
            try {
                int result = RTCAgoraApi.pauseAudioMixing();
                dealResult(gameType, backType, result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (19 == subType) {
            /**
             * 调节混音音量
             */
            try {
                if (!TextUtils.isEmpty(params)) {
                    int result = RTCAgoraApi.adjustAudioMixingVolume(Integer.parseInt(params));
                    dealResult(gameType, backType, result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (20 == subType) {
            /**
             * 获取本地混音文件长度(毫秒)
             */
            try {
                // The result is the duration value itself, not a status code.
                int result = RTCAgoraApi.getAudioMixingDuration();
                dealResult(gameType, backType, result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (21 == subType) {
            /**
             * 获取当前混音文件开始播放的位置(毫秒)
             */
            try {
                int result = RTCAgoraApi.getAudioMixingCurrentPosition();
                dealResult(gameType, backType, result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (22 == subType) {
            /**
             * 停止或播放此频道内的所有远端用户的音频流。
             */
            try {
                if (!TextUtils.isEmpty(params)) {
                    // parseBoolean rule. It acts on the default engine, not on channels joined
                    // with 1002, which use 1006.
                    int result = RTCAgoraApi.muteAllRemoteAudioStreams(Boolean.parseBoolean(params));
                    dealResult(gameType, backType, result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (23 == subType) {
            /**
             * 调节本地播放的远端音量
             */
            try {
                if (!TextUtils.isEmpty(params)) {
                    int result = RTCAgoraApi.adjustPlaybackSignalVolume(Integer.parseInt(params));
                    dealResult(gameType, backType, result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (24 == subType) {
            /**
             * 调节混音本地回放音量。
             */
            try {
                if (!TextUtils.isEmpty(params)) {
                    int result = RTCAgoraApi.adjustAudioMixingPlayoutVolume(Integer.parseInt(params));
                    dealResult(gameType, backType, result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (25 == subType) {
            /**
             * 设置log文件的名字和路径
             */
            try {
                if (!TextUtils.isEmpty(params)) {
                    // params is passed through as the log path string.
                    int result = RTCAgoraApi.setLogFile(params);
                    dealResult(gameType, backType, result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (26 == subType) {
            /**
             * 设置本地的音频模式。
             */
            try {
                if (!TextUtils.isEmpty(params)) {
                    int result = RTCAgoraApi.enableLocalAudio(Boolean.parseBoolean(params));
                    dealResult(gameType, backType, result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (27 == subType) {
            /**
             * 开启多人视频的视频模式。
             */
            try {
                // Takes no params; the video branches 27 to 36 match the other dispatcher.
                int result = RTCAgoraApi.enableVideo();
                dealResult(gameType, backType, result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (28 == subType) {
            /**
             * 关闭多人视频的视频模式。
             */
            try {
                int result = RTCAgoraApi.disableVideo();
                dealResult(gameType, backType, result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (29 == subType) {
            /**
             * 开启本地视频预览。
             */
            try {
                if (!TextUtils.isEmpty(params)) {
                    int result = RTCAgoraApi.enableLocalVideo(Boolean.parseBoolean(params));
                    dealResult(gameType, backType, result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (30 == subType) {
            /**
             * 暂停/ 开启本地视频流。
             */
            try {
                if (!TextUtils.isEmpty(params)) {
                    int result = RTCAgoraApi.muteLocalVideoStream(Boolean.parseBoolean(params));
                    dealResult(gameType, backType, result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (31 == subType) {
            /**
             * 暂停接收指定用户的视频流。
             */
            try {
                if (!TextUtils.isEmpty(params)) {
                    JSONObject jsonObject = new JSONObject(params);
                    int result = RTCAgoraApi.muteRemoteVideoStream(jsonObject.optInt("uid"), jsonObject.optBoolean("muted"));
                    dealResult(gameType, backType, result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (32 == subType) {
            /**
             * 暂停接收所有用户的视频流。
             */
            try {
                if (!TextUtils.isEmpty(params)) {
                    int result = RTCAgoraApi.muteAllRemoteVideoStreams(Boolean.parseBoolean(params));
                    dealResult(gameType, backType, result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (33 == subType) {
            /**
             * 设置本地视图模式和镜像模式。
             */
            try {
                if (!TextUtils.isEmpty(params)) {
                    JSONObject jsonObject = new JSONObject(params);
                    int result = RTCAgoraApi.setLocalRenderMode(jsonObject.optInt("renderMode"), jsonObject.optInt("mirrorMode"));
                    dealResult(gameType, backType, result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (34 == subType) {
            /**
             * 设置远程视图模式和镜像模式。
             */
            try {
                if (!TextUtils.isEmpty(params)) {
                    JSONObject jsonObject = new JSONObject(params);
                    int result = RTCAgoraApi.setRemoteRenderMode(jsonObject.optInt("uid"), jsonObject.optInt("renderMode"), jsonObject.optInt("mirrorMode"));
                    dealResult(gameType, backType, result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (35 == subType) {
            /**
             * 开启双流模式
             */
            try {
                if (!TextUtils.isEmpty(params)) {
                    int result = RTCAgoraApi.enableDualStreamMode(Boolean.parseBoolean(params));
                    dealResult(gameType, backType, result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (36 == subType) {
            /**
             * 设置远程视频流类型。
             */
            try {
                if (!TextUtils.isEmpty(params)) {
                    JSONObject jsonObject = new JSONObject(params);
                    // uid and streamType default to 0 when absent.
                    int result = RTCAgoraApi.setRemoteVideoStreamType(jsonObject.optInt("uid"), jsonObject.optInt("streamType"));
                    dealResult(gameType, backType, result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (37 == subType) {
            /**
             * 开启或关闭音效。
             */
            try {
                if (!TextUtils.isEmpty(params)) {
                    int result = RTCAgoraApi.setAudioEffectPreset(Integer.parseInt(params));
                    dealResult(gameType, backType, result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (39 == subType) {
            /**
             * 调整混音文件的回放进度(毫秒)。
             */
            try {
                // Bare integer position in milliseconds for the current mix.
                if (!TextUtils.isEmpty(params)) {
                    int result = RTCAgoraApi.setAudioMixingPosition(Integer.parseInt(params));
                    dealResult(gameType, backType, result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (40 == subType) {
            /**
             * 调节传入通道的音频信号的录制音量大小。
             */
            try {
                if (!TextUtils.isEmpty(params)) {
                    // Default-engine recording volume. The per-channel form is 1011.
                    int result = RTCAgoraApi.adjustRecordingSignalVolume(Integer.parseInt(params));
                    dealResult(gameType, backType, result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (41 == subType) {
            /**
             * 停止播放混音。
             */
            try {
                int result = RTCAgoraApi.stopAudioMixing();
                dealResult(gameType, backType, result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (42 == subType) {
            /**
             * 设置混音的左右声道模式。
             */
            try {
                if (!TextUtils.isEmpty(params)) {
                    int result = RTCAgoraApi.setAudioMixingDualMonoMode(Integer.parseInt(params));
                    dealResult(gameType, backType, result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (43 == subType) {
            /**
             * 获取音效文件的长度。
             */
            try {
                if (!TextUtils.isEmpty(params)) {
                    int result = RTCAgoraApi.getEffectDuration(params);
                    dealResult(gameType, backType, result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (45 == subType) {
            /**
             * 获取当前的链接状态。
             */
            try {
                // Takes no params. It reports the default engine's state, while 1008 reports one
                // channel's state.
                int result = RTCAgoraApi.getConnectionState();
                dealResult(gameType, backType, result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (46 == subType) {
            /**
             * 设置音效文件的播放音量。
             */
            try {
                if (!TextUtils.isEmpty(params)) {
                    int result = RTCAgoraApi.setEffectsVolume(Integer.parseInt(params));
                    dealResult(gameType, backType, result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (47 == subType) {
            /**
             * 播放音效文件。
             */
            try {
                if (!TextUtils.isEmpty(params)) {
                    JSONObject jsonObject = new JSONObject(params);
                    int soundId = jsonObject.optInt("soundId");
                    String filePath = jsonObject.optString("filePath");
                    int loopCount = jsonObject.optInt("loopCount");
                    double pitch = jsonObject.optDouble("pitch");
                    double pan = jsonObject.optDouble("pan");
                    double gain = jsonObject.optDouble("gain");
                    boolean publish = jsonObject.optBoolean("publish");
                    // Same startPos rule as the other dispatcher: 0 or more uses the
                    // eight-argument call. No log line is written here.
                    int startPos = jsonObject.optInt("startPos",-1);

                    int result;
                    if(startPos >= 0){
                        result = RTCAgoraApi.playEffect(soundId, filePath, loopCount, (float) pitch, (float) pan, (float) gain, publish, startPos);
                    }else{
                        result = RTCAgoraApi.playEffect(soundId, filePath, loopCount, (float) pitch, (float) pan, (float) gain, publish);
                    }

                    dealResult(gameType, backType, result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (48 == subType) {
            /**
             * 设置播放特效的音量。
             */
            try {
                if (!TextUtils.isEmpty(params)) {
                    JSONObject jsonObject = new JSONObject(params);
                    // An absent volume key is sent as NaN after the float cast.
                    int result = RTCAgoraApi.setVolumeOfEffect(jsonObject.optInt("soundId"), (float) jsonObject.optDouble("volume"));
                    dealResult(gameType, backType, result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (49 == subType) {
            /**
             * 停止播放音效文件。
             */
            try {
                if (!TextUtils.isEmpty(params)) {
                    // Bare integer soundId, parsed with parseInt.
                    int result = RTCAgoraApi.stopEffect(Integer.parseInt(params));
                    dealResult(gameType, backType, result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (50 == subType) {
            /**
             * 停止播放所有的音效文件。
             */
            try {
                int result = RTCAgoraApi.stopAllEffects();
                dealResult(gameType, backType, result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (51 == subType) {
            /**
             * 预加载特效文件至内存。
             */
            try {
                if (!TextUtils.isEmpty(params)) {
                    JSONObject jsonObject = new JSONObject(params);
                    // A JSON object with soundId and filePath, as in the other dispatcher.
                    int result = RTCAgoraApi.preloadEffect(jsonObject.optInt("soundId"), jsonObject.optString("filePath"));
                    dealResult(gameType, backType, result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (52 == subType) {
            /**
             * 释放预加载至内存中的音效文件。
             */
            try {
                if (!TextUtils.isEmpty(params)) {
                    int result = RTCAgoraApi.unloadEffect(Integer.parseInt(params));
                    dealResult(gameType, backType, result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (53 == subType) {
            /**
             * 暂停播放音效文件。
             */
            try {
                if (!TextUtils.isEmpty(params)) {
                    int result = RTCAgoraApi.pauseEffect(Integer.parseInt(params));
                    dealResult(gameType, backType, result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (54 == subType) {
            /**
             * 暂停播放所有音效文件。
             */
            try {
                int result = RTCAgoraApi.pauseAllEffects();
                dealResult(gameType, backType, result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (55 == subType) {
            /**
             * 恢复播放指定的音效文件。
             */
            try {
                if (!TextUtils.isEmpty(params)) {
                    int result = RTCAgoraApi.resumeEffect(Integer.parseInt(params));
                    dealResult(gameType, backType, result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (56 == subType) {
            /**
             * 恢复播放所有音效文件。
             */
            try {
                int result = RTCAgoraApi.resumeAllEffects();
                dealResult(gameType, backType, result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (57 == subType) {
            /**
             * Sets the sound position and gain of a remote user.
             * 设置一个远程用户的声音位置和增益.
             */
            try {
                if (!TextUtils.isEmpty(params)) {
                    JSONObject jsonObject = new JSONObject(params);
                    String uid = jsonObject.optString("uid");
                    String pan = jsonObject.optString("pan");
                    String gain = jsonObject.optString("gain");

                    if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(gain)) {
                        // The same string-based parsing as the other dispatcher's 57: uid and gain
                        // are required and pan falls back to 0. Failures are dropped without
                        // printing.
                        int result = RTCAgoraApi.getInstance().setRemoteVoicePosition(Integer.parseInt(uid), TextUtils.isEmpty(pan) ? 0 : Double.parseDouble(pan), Double.parseDouble(gain));
                        dealResult(gameType, backType, result);
                    }
                }
            } catch (Exception ignored) {
                // 参数解析失败时静默忽略
            }
        } else if (58 == subType) {
            /**
             * 开启声音位置提示
             */
            try {
                if (!TextUtils.isEmpty(params)) {
                    // Bare boolean string, parsed with parseBoolean.
                    int result = RTCAgoraApi.enableSoundPositionIndication(Boolean.parseBoolean(params));
                    dealResult(gameType, backType, result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (59 == subType) {
            /**
             * 静音或取消静音麦克风（本地声音）
             */
            try {
                if (!TextUtils.isEmpty(params)) {
                    // Bare boolean string for the recording signal mute.
                    int result = RTCAgoraApi.muteRecordingSignal(Boolean.parseBoolean(params));
                    dealResult(gameType, backType, result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (60 == subType) {
            /**
             * 返回soundId特效播放的时间戳
             */
            try {
                if (!TextUtils.isEmpty(params)) {
                    JSONObject jsonObject = new JSONObject(params);
                    // soundId comes inside JSON, and the position value is the reply.
                    int result = RTCAgoraApi.getEffectCurrentPosition(jsonObject.optInt("soundId"));
                    dealResult(gameType, backType, result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (98 == subType) {
            /**
             * 音量控制标志
             */
            try {
                if (!TextUtils.isEmpty(params)) {
                    JSONObject jsonObject = new JSONObject(params);
                    // Writes the same static flag as the other dispatcher's 98, so the last
                    // request from either side wins.
                    audioVolumeControlFlag = jsonObject.optInt("audioVolumeControlFlag");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (99 == subType) {
            /**
             * 外部获取声网sdk版本号
             */
            try {
                // params must be non-empty even though it is not read.
                if (!TextUtils.isEmpty(params)) {
                    dealResult(gameType, backType, RTCAgoraApi.getAgorSdkVersion());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (1002 == subType) {
            try {
                if (!TextUtils.isEmpty(params)) {
                    JSONObject jsonObject = new JSONObject(params);
                    String token = jsonObject.optString("token");
                    String channelName = jsonObject.optString("channelName");
                    int optionalUid = jsonObject.optInt("optionalUid");
                    JSONArray channelMediaOptions = jsonObject.optJSONArray("channelMediaOptions");
                    // Uses whatever optionalUid parsed to, which is 0 when the key is absent.
                    RTCChannelApi.muteLocalAudioStream(channelName, optionalUid, true);
                    ChannelMediaOptions options = new ChannelMediaOptions();
                    if(channelMediaOptions != null){
                        options = generalChannelMediaOptionsData(channelMediaOptions);
                    }
                    // Four options are forced after the array: channelProfile 1,
                    // autoSubscribeAudio true, publishMicrophoneTrack true and clientRoleType 1.
                    // Only the array's autoSubscribeVideo, publishCameraTrack and
                    // publishMediaPlayerAudioTrack survive. For example, [false,false,false,true]
                    // ends with audio subscribe true, video subscribe false, mic publish true and
                    // camera publish true.
                    options.channelProfile = 1;
                    options.autoSubscribeAudio = true;
                    options.publishMicrophoneTrack = true;
                    options.clientRoleType = 1;
                    // The handler captures channelName from this request's params and uses it to
                    // tag volume reports below.
                    int result = RTCChannelApi.joinChannel(channelName, token, optionalUid, options, new IRtcEngineEventHandler() {
                        @Override
                        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
                            super.onJoinChannelSuccess(channel, uid, elapsed);
                            // The fixed volume indication setup is repeated on rejoin as well as
                            // on join, matching the other dispatcher's 1002.
                            RTCChannelApi.enableAudioVolumeIndication(channel, 500, 3, true);
                            if (null != mWebCallBackListener && !TextUtils.isEmpty(backType)) {
                                Map<String, String> map = new HashMap<>();
                                try {
                                    map.put("method", "onJoinChannelSuccess");
                                    map.put("channel", channel);
                                    map.put("uid", uid + "");
                                    map.put("elapsed", elapsed + "");
                                } catch (Exception ignored) {
                                    ignored.printStackTrace();
                                }
                                webCallBack(gameType, new NativeToCocosData(backType, 0, map));
                            }
                        }

                        @Override
                        public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
                            super.onRejoinChannelSuccess(channel, uid, elapsed);
                            RTCChannelApi.enableAudioVolumeIndication(channel, 500, 3, true);
                            if (null != mWebCallBackListener && !TextUtils.isEmpty(backType)) {
                                Map<String, String> map = new HashMap<>();
                                try {
                                    map.put("method", "onRejoinChannelSuccess");
                                    map.put("channel", channel);
                                    map.put("uid", uid + "");
                                    map.put("elapsed", elapsed + "");
                                } catch (Exception ignored) {
                                    ignored.printStackTrace();
                                }
                                webCallBack(gameType, new NativeToCocosData(backType, 0, map));
                            }
                        }

                        @Override
                        public void onUserJoined(int uid, int elapsed) {
                            super.onUserJoined(uid, elapsed);
                            if (null != mWebCallBackListener && !TextUtils.isEmpty(backType)) {
                                Map<String, String> map = new HashMap<>();
                                try {
                                    map.put("method", "onUserJoined");
                                    map.put("uid", uid + "");
                                    map.put("elapsed", elapsed + "");
                                } catch (Exception ignored) {
                                    ignored.printStackTrace();
                                }
                                webCallBack(gameType, new NativeToCocosData(backType, 0, map));
                            }
                        }

                        @Override
                        public void onActiveSpeaker(int uid) {
                            super.onActiveSpeaker(uid);
                            if (null != mWebCallBackListener && !TextUtils.isEmpty(backType)) {
                                Map<String, String> map = new HashMap<>();
                                try {
                                    map.put("method", "onActiveSpeaker");
                                    map.put("uid", uid + "");
                                } catch (Exception ignored) {
                                    ignored.printStackTrace();
                                }
                                webCallBack(gameType, new NativeToCocosData(backType, 0, map));
                            }
                        }

                        @Override
                        public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
                            super.onAudioVolumeIndication(speakers, totalVolume);
                            // Converts each AudioVolumeInfo into an AudioVolumeBean carrying uid,
                            // volume and the joined channel name, so the game can tell which
                            // channel each speaker belongs to. totalVolume is not sent.
                            if (null != mWebCallBackListener && !TextUtils.isEmpty(backType)) {
                                Map<String, Object> map = new HashMap<>();
                                try {
                                    // If speakers is null, reading its length throws here. The
                                    // catch prints the error and the message still goes out with
                                    // an empty map.
                                    AudioVolumeBean[] audioVolumeBeans = new AudioVolumeBean[speakers.length];
                                    for (int i = 0; i < speakers.length; i++) {
                                        AudioVolumeInfo audioVolumeInfo = speakers[i];
                                        AudioVolumeBean audioVolumeBean = new AudioVolumeBean();
                                        audioVolumeBean.uid = audioVolumeInfo.uid;
                                        audioVolumeBean.volume = audioVolumeInfo.volume;
                                        // channelName is the value parsed from this request's
                                        // params and captured by the handler, not the event's own
                                        // argument.
                                        audioVolumeBean.channelName = channelName;
                                        audioVolumeBeans[i] = audioVolumeBean;
                                    }
                                    map.put("method", "onAudioVolumeIndication");
                                    map.put("speakers", audioVolumeBeans);
                                } catch (Exception ignored) {
                                    ignored.printStackTrace();
                                }
                                webCallBack(gameType, new NativeToCocosData(backType, 0, map));
                            }
                        }
                    });
                    dealResult(gameType, backType,result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (1003 == subType) {
            try {
                if (!TextUtils.isEmpty(params)) {
                    JSONObject jsonObject = new JSONObject(params);
                    // Uses setClientRoleForCocosWeb where the other dispatcher's 1003 uses
                    // setClientRole. Both read the channel id and an int role from the same keys.
                    int result = RTCChannelApi.setClientRoleForCocosWeb(jsonObject.optString("channelId"), jsonObject.optInt("role"));
                    dealResult(gameType, backType, result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (1004 == subType) {
            /**
             * 停止发送本地音频流
             */
            try {
                if (!TextUtils.isEmpty(params)) {
                    JSONObject jsonObject = new JSONObject(params);
                    String channelId = jsonObject.optString("channelId");
                    boolean muted = jsonObject.optBoolean("muted");
                    int optionalUid = jsonObject.optInt("optionalUid");

                    int result;
                    if(optionalUid > 0){
                        // Same overload choice as the other dispatcher: only an optionalUid above
                        // 0 names the uid.
                        result = RTCChannelApi.muteLocalAudioStream(channelId,optionalUid,muted);
                    }else{
                        result = RTCChannelApi.muteLocalAudioStream(channelId, muted);
                    }
                    dealResult(gameType, backType, result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (1005 == subType) {
            /**
             * 停止或开始播放指定远端用户的音频流
             */
            try {
                if (!TextUtils.isEmpty(params)) {
                    JSONObject jsonObject = new JSONObject(params);
                    int result = RTCChannelApi.muteRemoteAudioStream(jsonObject.optString("channelId"), jsonObject.optInt("uid"), jsonObject.optBoolean("muted"));
                    dealResult(gameType, backType, result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (1006 == subType) {
            /**
             * 停止或播放此频道内的所有远端用户的音频流。
             */
            try {
                if (!TextUtils.isEmpty(params)) {
                    JSONObject jsonObject = new JSONObject(params);
                    int result = RTCChannelApi.muteAllRemoteAudioStreams(jsonObject.optString("channelId"),jsonObject.optBoolean("muted"));
                    dealResult(gameType, backType, result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (1007 == subType) {
            /**
             * 离开通道
             */
            try {
                if (!TextUtils.isEmpty(params)) {
                    // params is the raw channel id, as in the other dispatcher.
                    int result = RTCChannelApi.leaveChannel(params);
                    dealResult(gameType, backType, result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if (1008 == subType) {
            /**
             * 获取频道连接状态
             */
            try {
                if (!TextUtils.isEmpty(params)) {
                    // Builds a map holding channelId and connectState, with the state as a string,
                    // and sends the Gson text through the String overload of dealResult, so result
                    // holds nested JSON. For example, params "room1" with state 3 yields a result
                    // string containing "channelId":"room1" and "connectState":"3", which the game
                    // must parse again.
                    int code = RTCChannelApi.getChannelConnectionState(params);

                    Map<String,String> map = new HashMap<>();
                    map.put("channelId",params);
                    map.put("connectState",String.valueOf(code));
                    dealResult(gameType, backType, GsonUtil.toJson(map));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if (1009 == subType) {
            /**
             * 离开全部通道
             */
            try {
                // There is no dealResult call, so the game gets no reply for this subType even
                // when backType is set.
                RTCChannelApi.leaveAllRtcChannel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if (1010 == subType) {
            /**
             * Sets the sound position and gain of a remote user.
             * 设置一个远程用户的声音位置和增益.
             */
            try {
                if (!TextUtils.isEmpty(params)) {
                    JSONObject jsonObject = new JSONObject(params);
                    String channelId = jsonObject.optString("channelId");
                    int uid = jsonObject.optInt("uid");
                    // pan and gain use optDouble, so a missing key passes NaN rather than 0,
                    // unlike subType 57, which defaults pan to 0 and requires gain. uid defaults
                    // to 0.
                    double pan = jsonObject.optDouble("pan");
                    double gain = jsonObject.optDouble("gain");
                    int result = RTCChannelApi.setRemoteVoicePosition(channelId,uid,pan,gain);
                    dealResult(gameType, backType, result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if (1011 == subType) {
            /**
             * 调节麦克（本地声音）音量
             */
            try {
                if (!TextUtils.isEmpty(params)) {
                    JSONObject jsonObject = new JSONObject(params);
                    String channelId = jsonObject.optString("channelId");
                    int volume = jsonObject.optInt("volume");
                    // A missing volume reads as 0 through optInt and is sent as is. A missing
                    // channelId is sent as "".
                    int result = RTCChannelApi.adjustRecordingSignalVolume(channelId, volume);
                    dealResult(gameType, backType, result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Maps a positional JSON array of booleans onto a fresh ChannelMediaOptions. Index 0 is
     * autoSubscribeAudio, 1 autoSubscribeVideo, 2 publishMicrophoneTrack, 3 publishCameraTrack and
     * 4 publishMediaPlayerAudioTrack. For example, [true,false] sets only the two subscribe flags.
     * Arrays of length 0 or more than 5 set nothing. An element that is not a JSON boolean fails
     * the cast with ClassCastException, which escapes this JSONException catch to the caller's
     * catch.
     */
    private static ChannelMediaOptions generalChannelMediaOptionsData(JSONArray channelMediaOptions) {
        ChannelMediaOptions options = new ChannelMediaOptions();
        try {
            // Each length branch repeats the shorter ones and adds one field. Order therefore
            // matters and no field can be skipped: setting publishCameraTrack needs at least four
            // entries.
            if(channelMediaOptions.length() == 1){
                options.autoSubscribeAudio = (boolean)channelMediaOptions.get(0);
            }else if(channelMediaOptions.length() == 2){
                options.autoSubscribeAudio = (boolean)channelMediaOptions.get(0);
                options.autoSubscribeVideo = (boolean)channelMediaOptions.get(1);
            }else if(channelMediaOptions.length() == 3){
                options.autoSubscribeAudio = (boolean)channelMediaOptions.get(0);
                options.autoSubscribeVideo = (boolean)channelMediaOptions.get(1);
                options.publishMicrophoneTrack = (boolean)channelMediaOptions.get(2);
            }else if(channelMediaOptions.length() == 4){
                options.autoSubscribeAudio = (boolean)channelMediaOptions.get(0);
                options.autoSubscribeVideo = (boolean)channelMediaOptions.get(1);
                options.publishMicrophoneTrack = (boolean)channelMediaOptions.get(2);
                options.publishCameraTrack = (boolean)channelMediaOptions.get(3);
            }else if(channelMediaOptions.length() == 5){
                options.autoSubscribeAudio = (boolean)channelMediaOptions.get(0);
                options.autoSubscribeVideo = (boolean)channelMediaOptions.get(1);
                options.publishMicrophoneTrack = (boolean)channelMediaOptions.get(2);
                options.publishCameraTrack = (boolean)channelMediaOptions.get(3);
                options.publishMediaPlayerAudioTrack = (boolean)channelMediaOptions.get(4);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Always returns an options object. If a JSONException is caught partway, the fields
        // assigned before it keep their values.
        return options;
    }

    private static void dealResult(int gameType, String backType, int result) {
        // Converts the int to its decimal text, so -7 becomes "-7" and every int reply's result
        // field is a string.
        dealResult(gameType, backType, result + "");
    }

    private static void dealResult(int gameType, String backType, String result) {
        // Sends {"result": result} under backType. Nothing is sent when the listener is null or
        // backType is empty, so a request without backType gets no reply.
        if (null != mWebCallBackListener && !TextUtils.isEmpty(backType)) {
            Map<String, String> map = new HashMap<>();
            try {
                map.put("result", result);
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
            // Replies use the same NativeToCocosData shape, including the 0 argument, as the event
            // messages built in the handlers.
            webCallBack(gameType, new NativeToCocosData(backType, 0, map));
        }
    }

    /**
     * The single exit to the game. Whatever thread the caller is on, the listener call runs later
     * on the UI thread, so messages reach the game in the order they were posted.
     */
    private static void webCallBack(int gameType, NativeToCocosData nativeToCocosData) {
        ThreadUtils.runOnUiThread(() -> {
            // The recheck covers unRegisterWebCallBackListener running between posting and
            // running. A null payload or an empty backType also stops here.
            if (mWebCallBackListener != null && nativeToCocosData != null && !TextUtils.isEmpty(nativeToCocosData.getBackType())) {
                // The whole NativeToCocosData, including its map, is serialized with GsonUtil into
                // the string the listener receives along with gameType.
                mWebCallBackListener.onWebCallBack(gameType, GsonUtil.toJson(nativeToCocosData));
            }
        });
    }
}
