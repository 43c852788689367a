/*
 * Registers one event handler per caller-chosen integer tag with either the Ysd chorus KTV API or
 * the regular KTV API, picked by RoomConditionUtils from the room type and live flag. It relays
 * music player state changes to an AudioHandlerAbstract as small integer mixing-state codes. The
 * shared singleton keeps one map per API from tag to handler. Setting a tag again first
 * unregisters the earlier handler under that tag in the same API, and unSetIktvApiEventHandler
 * drops the tag from both maps and both APIs. A handler stays registered until its tag is set
 * again or unset.
 */
package com.brarofen.chatroom.utils.agora;

import androidx.annotation.NonNull;

import com.brarofen.agora.api.AgoraKtvApi;
import com.brarofen.agora.api.AgoraYsdKtvApi;
import com.brarofen.agora.api.IKTVApiEventHandler;
import com.brarofen.agora.api.YsdIKTVApiEventHandler;
import com.brarofen.chatroom.utils.RoomConditionUtils;

import io.agora.mediaplayer.Constants;
import io.agora.rtc2.IRtcEngineEventHandler;

import java.util.HashMap;
import java.util.Map;

public class KtvHandlerHelper {

    /**
     * Created when the class loads, so getInstance normally returns it without entering the
     * synchronized block.
     */
    private static KtvHandlerHelper instance = new KtvHandlerHelper();

    /**
     * Handlers registered with AgoraKtvApi, keyed by tag, with at most one per tag.
     */
    private Map<Integer, IKTVApiEventHandler> handlerMap = new HashMap<>();
    /**
     * Handlers registered with AgoraYsdKtvApi, keyed by tag. A tag can be in this map and in
     * handlerMap at once if it was set under both room kinds with no unset in between, because
     * each set only replaces within its own map.
     */
    private Map<Integer, YsdIKTVApiEventHandler> ysdHandlerMap = new HashMap<>();

    /**
     * Double-checked lazy creation runs only if instance is null; with the eager initializer
     * above, every call returns the same object.
     */
    public static KtvHandlerHelper getInstance() {
        if (instance == null) {
            synchronized (KtvHandlerHelper.class) {
                if (instance == null) {
                    instance = new KtvHandlerHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Builds a new handler on every call, bound to audioHandlerAbstract, and registers it under
     * tag; mTypeID and live choose which API gets it. A null audioHandlerAbstract still registers
     * a handler, but that handler ignores state changes.
     */
    public void setKtvAudioHandler(int tag, int mTypeID, AudioHandlerAbstract audioHandlerAbstract, int live) {
        if (RoomConditionUtils.isAgoraYsdChorusRoom(mTypeID, live)) {
            YsdIKTVApiEventHandler ktvApiEventHandler = new YsdIKTVApiEventHandler() {

                //文件播放状态改变回调（本地或远端）
                @Override
                public void onMusicPlayerStateChanged(@NonNull Constants.MediaPlayerState state, @NonNull Constants.MediaPlayerError error, boolean isLocal) {
                    super.onMusicPlayerStateChanged(state, error, isLocal);
                    if (audioHandlerAbstract != null) {
                        // Turns the player state into a code: open completed 1, paused 2, stopped
                        // 3, unknown 4, playback completed or all loops completed 5. Any other
                        // state stays -1 and is still forwarded.
                        int playerState = -1;
                        if (state == Constants.MediaPlayerState.PLAYER_STATE_OPEN_COMPLETED) {
                            playerState = 1;
                        } else if (state == Constants.MediaPlayerState.PLAYER_STATE_PAUSED) {
                            playerState = 2;
                        } else if (state == Constants.MediaPlayerState.PLAYER_STATE_STOPPED) {
                            playerState = 3;
                        } else if (state == Constants.MediaPlayerState.PLAYER_STATE_UNKNOWN) {
                            playerState = 4;
                        } else if (state == Constants.MediaPlayerState.PLAYER_STATE_PLAYBACK_COMPLETED
                                || state == Constants.MediaPlayerState.PLAYER_STATE_PLAYBACK_ALL_LOOPS_COMPLETED) {
                            playerState = 5;
                        }

                        // Remote open-completed events are dropped, while local ones are
                        // forwarded. For example, a remote PAUSED gives code 2 and is passed on,
                        // but a remote OPEN_COMPLETED gives 1 and is not.
                        if (!isLocal) {
                            if (playerState != 1) {
                                // The first two arguments are always 0 and 998, and the error enum
                                // is converted to its integer value.
                                audioHandlerAbstract.onAudioMixingStateChanged(0, 998, playerState, Constants.MediaPlayerError.getValue(error));
                            }
                        } else {
                            audioHandlerAbstract.onAudioMixingStateChanged(0, 998, playerState, Constants.MediaPlayerError.getValue(error));
                        }
                    }
                }

                //token过期
                @Override
                public void onTokenPrivilegeWillExpire() {
                    super.onTokenPrivilegeWillExpire();
                }

                // Chorus-channel volume reports are ignored by this handler.
                @Override
                public void onChorusChannelAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {

                }
            };

            // Recreated if null so that the remove and put below cannot throw.
            if (ysdHandlerMap == null) {
                ysdHandlerMap = new HashMap<>();
            }
            // An earlier handler under the same tag is removed from the API and replaced in the
            // map.
            YsdIKTVApiEventHandler oldYsdHandler = ysdHandlerMap.remove(tag);
            if (oldYsdHandler != null) {
                AgoraYsdKtvApi.Companion.getKtvApiProtocol().removeEventHandler(oldYsdHandler);
            }
            ysdHandlerMap.put(tag, ktvApiEventHandler);
            // The API receives the handler only after the map holds it, so the handler can later
            // be found by tag and removed.
            AgoraYsdKtvApi.Companion.getKtvApiProtocol().addEventHandler(ktvApiEventHandler);
        } else {
            // Same state mapping and forwarding as the Ysd branch, registered with the regular KTV
            // API instead.
            IKTVApiEventHandler ktvApiEventHandler = new IKTVApiEventHandler() {

                //文件播放状态改变回调（本地或远端）
                @Override
                public void onMusicPlayerStateChanged(@NonNull Constants.MediaPlayerState state, @NonNull Constants.MediaPlayerError error, boolean isLocal) {
                    super.onMusicPlayerStateChanged(state, error, isLocal);
                    if (audioHandlerAbstract != null) {
                        int playerState = -1;
                        if (state == Constants.MediaPlayerState.PLAYER_STATE_OPEN_COMPLETED) {
                            playerState = 1;
                        } else if (state == Constants.MediaPlayerState.PLAYER_STATE_PAUSED) {
                            playerState = 2;
                        } else if (state == Constants.MediaPlayerState.PLAYER_STATE_STOPPED) {
                            playerState = 3;
                        } else if (state == Constants.MediaPlayerState.PLAYER_STATE_UNKNOWN) {
                            playerState = 4;
                        } else if (state == Constants.MediaPlayerState.PLAYER_STATE_PLAYBACK_COMPLETED
                                || state == Constants.MediaPlayerState.PLAYER_STATE_PLAYBACK_ALL_LOOPS_COMPLETED) {
                            playerState = 5;
                        }

                        if (!isLocal) {
                            if (playerState != 1) {
                                audioHandlerAbstract.onAudioMixingStateChanged(0, 998, playerState, Constants.MediaPlayerError.getValue(error));
                            }
                        } else {
                            audioHandlerAbstract.onAudioMixingStateChanged(0, 998, playerState, Constants.MediaPlayerError.getValue(error));
                        }
                    }
                }

                //token过期
                @Override
                public void onTokenPrivilegeWillExpire() {
                    super.onTokenPrivilegeWillExpire();
                }


                @Override
                public void onChorusChannelAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {

                }
            };

            if (handlerMap == null) {
                handlerMap = new HashMap<>();
            }
            // Replacing under an existing tag unregisters the old handler, so only one handler per
            // tag reaches the regular API.
            IKTVApiEventHandler oldHandler = handlerMap.remove(tag);
            if (oldHandler != null) {
                AgoraKtvApi.Companion.getKtvApiProtocol().removeEventHandler(oldHandler);
            }
            handlerMap.put(tag, ktvApiEventHandler);
            AgoraKtvApi.Companion.getKtvApiProtocol().addEventHandler(ktvApiEventHandler);
        }
    }

    /**
     * Removes tag from both maps and unregisters each handler found from its own API, so the
     * caller need not know which room kind the tag was set under. An unknown tag changes nothing.
     */
    public void unSetIktvApiEventHandler(int tag) {
        if (handlerMap == null) {
            handlerMap = new HashMap<>();
        }
        IKTVApiEventHandler handler = handlerMap.remove(tag);
        if (handler != null) {
            AgoraKtvApi.Companion.getKtvApiProtocol().removeEventHandler(handler);
        }

        if (ysdHandlerMap == null) {
            ysdHandlerMap = new HashMap<>();
        }
        YsdIKTVApiEventHandler ysdHandler = ysdHandlerMap.remove(tag);
        if (ysdHandler != null) {
            AgoraYsdKtvApi.Companion.getKtvApiProtocol().removeEventHandler(ysdHandler);
        }
    }
}
