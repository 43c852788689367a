/*
 * Connects a chat room to an external game service. It fetches a short-lived extplatData token
 * from the app's own server, uses it to sign requests and build H5 URLs, and then opens either a
 * bind page in the browser or the game page in a popup. State lives in this singleton's fields:
 * the token and its fetch time, optional bind and game URLs, the created room's child id, and the
 * seat options. Public entry points first check whether the token is missing or older than one
 * minute. If so, they call getSmobaUserInfoData with a routing code, and its success handler
 * resumes the flow (102 unbind, 103 create game, 122 unbind then bind page, 10 bind page).
 */
package com.brarofen.chatroom.utils.smoba

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Browser
import android.text.TextUtils
import android.util.Log

import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.Md5Util
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey
import com.brarofen.chatroom.bean.BaseBean1
import com.brarofen.chatroom.bean.Timestamp
import com.brarofen.chatroom.pop.BaseCommonSmobaPop
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.utils.Base64Utils
import com.brarofen.chatroom.utils.RSAUtils
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.HashMap
import java.util.Locale
import java.util.UUID

import kotlin.jvm.JvmStatic

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

object SmobaManager {
    /**
     * Set only after a successful token fetch. The initial 0 makes checkExtplatDataTime report
     * expired until the first fetch.
     */
    private var lastExtplatDataTime: Long = 0L
    /**
     * Appended as extplat_data to every login query string. While it is empty, any page request
     * triggers a fetch first.
     */
    private var extplatData = ""
    /**
     * bind_url and game_url are replaced only by non-empty server values, so an earlier URL
     * survives a response that lacks one. While they are empty, the SmobaContans URLs are used.
     */
    private var bind_url = ""
    private var game_url = ""
    /**
     * Room id returned by the create-game request (type 3). While it is non-empty, create requests
     * skip the server and open the game page directly.
     */
    private var gameChildId: String = ""
    /**
     * These three fields are written together by setLimitTeam and copied into the game URL as
     * limit_team, hide_qrcode and seat_id. seatId starts at 1.
     */
    private var limitTeam: Int = 0//限制队伍
    private var hideQrcode = 0//隐藏二维码
    private var seatId = 1

    /**
     * Encodes the text with Kotlin's default UTF-8, encrypts it with the public key from
     * SmobaContans, and Base64-encodes the cipher bytes. buildRequestBody uses this for its "key"
     * field.
     */
    private fun getRsaPublicSecret(string: String): String {
        val key = RSAUtils.loadPublicKey(SmobaContans.smobaPublicKey())
        val plaintext = string.toByteArray()
        return Base64Utils.encode(RSAUtils.encryptData(plaintext, key))
    }

    /**
     * Reverse of getRsaPublicSecret: Base64-decodes the text, decrypts it with the private key,
     * and turns the bytes back into a String.
     */
    private fun getRsaPrivateStr(str: String): String {
        val key = RSAUtils.loadPrivateKey(SmobaContans.smobaPrivateKey())
        val ciphertext = Base64Utils.decode(str)
        return String(RSAUtils.decryptData(ciphertext, key))
    }

    /**
     * The sign is the uppercased MD5 of body, appid, timestamp, nonce, "#", then secret. For
     * example, body {"a":1}, appid X, timestamp 42 and nonce n give the input {"a":1}X42n#secret.
     * Callers must pass the exact body text they send.
     */
    private fun buildRequestHeader(
        bodyStr: String, timeStamp: Long
    ): HashMap<String, String> {
        // A fresh UUID per call means two requests with the same body and timestamp still carry
        // different signatures.
        val nonce = UUID.randomUUID().toString()
        val headerMap = HashMap<String, String>()
        val joinStr = String.format(
            "%s%s%s%s#%s", bodyStr, SmobaContans.smobaAppid(), timeStamp, nonce,
            SmobaContans.smobaSecret()
        )
        val md5Str = Md5Util.EncodeByMD5(joinStr).uppercase(Locale.ROOT)
        headerMap["Content-Type"] = "application/json"
        headerMap["Custom-Data-Type"] = "SIMOPEN"
        headerMap["Custom-Data-Appid"] = SmobaContans.smobaAppid()
        headerMap["Custom-Data-Timestamp"] = timeStamp.toString()
        headerMap["Custom-Data-Nonce"] = nonce
        headerMap["Custom-Data-Sign"] = md5Str
        return headerMap
    }


    /**
     * Types 1 and 11 (bind check) send open_id, type 3 (create game) sends a fixed name with
     * battle_mode 1, and type 2 (unbind) sends popenid. Any other type sends the user JSON
     * encrypted. The uid falls back to 0 when MMKV has none, so it is sent as "0".
     */
    private fun buildRequestBody(type: Int): JSONObject {
        val uid = MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_UID, 0)
        val root = JSONObject()
        when (type) {
            11, 1 -> {
                root.put("open_id", uid.toString())
                root.put("plat_id", SmobaContans.platId)
            }

            3 -> {
                root.put("game_name", "点点测试")
                root.put("battle_mode", 1)
            }

            2 -> {
                root.put("popenid", uid.toString())
                root.put("plat_id", SmobaContans.platId)
                root.put("app_name", SmobaContans.appName)
            }

            else -> {
                // The bean is serialized to JSON first and then encrypted, so only the cipher text
                // appears in the body.
                val body: String =
                    GsonUtil.toJson(SmobaUserRequestBean(uid.toString(), SmobaContans.platId))
                root.put("key", getRsaPublicSecret(body))
                root.put("plat_id", SmobaContans.platId)
            }
        }
        return root
    }

    /**
     * On success, stores the token, updates the fetch time, and dispatches on type. The default
     * 100, like any code other than 10, 102, 103 or 122, creates a room when no gameChildId exists
     * and otherwise opens the game page. A non-ok response or an error shows a toast and ends the
     * chain.
     */
    fun getSmobaUserInfoData(context: Context, timestamp: Long, type: Int = 100) {
        CommonServiceFactory.getInstance()
            .createCommonService(ChatRoomService::class.java).explatSecret
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseBean1<SmobaUserExtplatData>>() {
                override fun onNext(response: BaseBean1<SmobaUserExtplatData>) {
                    super.onNext(response)
                    if (response.isOk) {
                        extplatData = response.data.extplatData
                        if (!TextUtils.isEmpty(response.data.bind_url)) {
                            bind_url = response.data.bind_url
                        }
                        if (!TextUtils.isEmpty(response.data.game_url)) {
                            game_url = response.data.game_url
                        }
                        // Recorded before the dispatch, so the startSmobaH5Page calls below see a
                        // fresh token and do not loop back into another fetch.
                        lastExtplatDataTime = System.currentTimeMillis()
                        when (type) {
                            102 -> {
                                getSmobaServerData(context, timestamp, 2)
                            }

                            103 -> {
                                if (TextUtils.isEmpty(gameChildId)) {
                                    getSmobaServerData(context, timestamp, 3)
                                } else {
                                    startSmobaH5Page(context, timestamp)
                                }
                            }

                            122 -> {
                                // Type 22 makes unBindSaibao open the bind page after a successful
                                // unbind.
                                unBindSaibao(context, timestamp, 22)
                            }

                            else -> {
                                // Code 10 comes from startSmobaH5Page when the bind page was
                                // requested while the token was stale.
                                if (10 == type) {
                                    startSmobaH5Page(context, timestamp, true)
                                } else {
                                    if (TextUtils.isEmpty(gameChildId)) {
                                        getSmobaServerData(context, timestamp, 3)
                                    } else {
                                        startSmobaH5Page(context, timestamp)
                                    }
                                }
                            }
                        }
                    } else {
                        BaseToastUtils.getInstance().showToast("获取赛宝个人信息失败")
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("获取赛宝个人信息失败")
                }
            })
    }

    /**
     * Sends a signed POST to a URL chosen by type, and passes the same JSON string to both the
     * body and the signature. Any type other than 1, 11, 3, 2 or 22 yields an empty URL, so the
     * method shows a toast and returns without a network call.
     */
    fun getSmobaServerData(
        context: Context,
        timestamp: Long,
        type: Int = 100,
        callBack: SmobaCallBack? = null
    ) {
        val root: JSONObject = buildRequestBody(type)
        val url: String = if (11 == type || 1 == type) {
            SmobaContans.checkUserBind()
        } else if (3 == type) {
            SmobaContans.createGame()
        } else if (2 == type || 22 == type) {
            // The appended query carries extplatData, so this path should follow a fresh token
            // fetch.
            SmobaContans.userUnbind() + getUserLoginInfo()
        } else {
            ""
        }
        if (TextUtils.isEmpty(url)) {
            BaseToastUtils.getInstance().showToast("赛宝请求出错")
            return
        }
        val MEDIA_TYPE_JSON = "application/json".toMediaTypeOrNull()
        val body: RequestBody = root.toString().toRequestBody(MEDIA_TYPE_JSON)
        CommonServiceFactory.getInstance()
            .createCommonService(ChatRoomService::class.java)
            .getSmobaServer(
                url,
                buildRequestHeader(root.toString(), timestamp),
                body
            )
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<SmobaRespBean>() {
                override fun onNext(response: SmobaRespBean) {
                    super.onNext(response)
                    if (3 == type) {
                        if (response.err_code == 0 && !TextUtils.isEmpty(response.child_id)) {
                            gameChildId = response.child_id
                            startSmobaH5Page(context, timestamp)
                            Log.d("SmobaManager", "gameChildId:$gameChildId")
                        } else {
                            BaseToastUtils.getInstance().showToast("创建房间失败")
                        }
                    } else if (2 == type || 22 == type) {
                        Log.d("SmobaManager", "unBind:" + response.`is_bind`)
                        // Only type 22 continues to the bind page; type 2 only logs the result.
                        if (22 == type && response.err_code == 0 && !response.`is_bind`) {
                            startSmobaH5Page(context, timestamp, true)
                        }
                    } else if (1 == type || 11 == type) {
                        Log.d("SmobaManager", "isBind:" + response.`is_bind`)
                        // Type 11 chains onward. If the user is bound and the token is still
                        // fresh, it sends the signed unbind (type 2) directly; otherwise it
                        // refreshes through code 102, which also ends in type 2. Type 1 only
                        // reports to callBack.
                        if (11 == type) {
                            if (response.`is_bind`) {
                                if (!TextUtils.isEmpty(extplatData) && !checkExtplatDataTime()) {
                                    getSmobaServerData(context, timestamp, 2, callBack)
                                } else {
                                    getSmobaUserInfoData(context, timestamp, 102)
                                }
                            } else {
                                BaseToastUtils.getInstance().showToast("该用户还未绑定")
                            }
                        } else {
                            callBack?.isBind(response.`is_bind`)
                        }
                    }
                }

                // Errors are only logged, and callBack is not invoked on this path.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    Log.i("SmobaManager", "onError:" + e.message)
                }
            })
    }

    /**
     * 解绑赛宝
     */
    fun unBindSaibao(
        context: Context,
        timestamp: Long,
        type: Int
    ) {
        // Requests the unbind endpoint with the login query. Only type 22, err_code 0 and is_bind
        // false together open the bind page; every other outcome shows the failure toast.
        CommonServiceFactory.getInstance()
            .createCommonService(ChatRoomService::class.java)
            .unBindSmoba("https://api.chatroom.example/saibao/unbind${getUserLoginInfo()}")
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<SmobaRespBean>() {
                override fun onNext(response: SmobaRespBean) {
                    super.onNext(response)
                    if (type == 22 && response.err_code == 0 && !response.`is_bind`) {
                        startSmobaH5Page(context, timestamp, true)
                    } else {
                        BaseToastUtils.getInstance().showToast("赛宝解绑失败")
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("赛宝解绑失败")
                }
            })
    }

    /**
     * Type 1 skips the chaining in getSmobaServerData, so the result reaches only callBack.isBind.
     */
    fun checkUserBind(context: Context, timestamp: Long, callBack: SmobaCallBack?) {
        getSmobaServerData(context, timestamp, 1, callBack)
    }

    /**
     * Asks the app's own server, with no signed header. A non-zero code or null data reports
     * false, while a network error only shows a toast without calling back.
     */
    fun checkUserBindFromServer(callBack: SmobaCallBack?) {
        CommonServiceFactory.getInstance()
            .createCommonService(ChatRoomService::class.java)
            .checkSaibaoUserBind()
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseResp<SmobaRespBean?>>() {
                override fun onNext(response: BaseResp<SmobaRespBean?>) {
                    if (response.code == 0 && response.data != null) {
                        callBack?.isBind(response.data!!.`is_bind`)
                    } else {
                        callBack?.isBind(false)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("检查赛宝绑定状态失败")
                }
            })
    }

    /**
     * Unlike unBindSaibao, this reports through callBack in every outcome: is_bind on err_code 0,
     * otherwise false, and false again after the toast on error.
     */
    fun unBindSaibaoFromServer(callBack: SmobaCallBack?) {
        CommonServiceFactory.getInstance()
            .createCommonService(ChatRoomService::class.java)
            .unBindSmoba("https://api.chatroom.example/saibao/unbind${getUserLoginInfo()}")
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<SmobaRespBean>() {
                override fun onNext(response: SmobaRespBean) {
                    if (response.err_code == 0) {
                        callBack?.isBind(response.`is_bind`)
                    } else {
                        callBack?.isBind(false)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("赛宝解绑失败")
                    callBack?.isBind(false)
                }
            })
    }

    /**
     * Both paths refresh the token first. 122 unbinds and then opens the bind page, while 102
     * sends the signed unbind (type 2).
     */
    fun userUnbind(context: Context, timestamp: Long, isSwitchBind: Boolean = false) {
        if (isSwitchBind) {
            getSmobaUserInfoData(context, timestamp, 122)
        } else {
            getSmobaUserInfoData(context, timestamp, 102)
        }
    }

    //设置房间号
    @JvmStatic
    fun setGameChildId(gameChildId: String) {
        // Empty ids are ignored, so this setter cannot clear a stored gameChildId.
        if (!TextUtils.isEmpty(gameChildId)) {
            this.gameChildId = gameChildId
        }
    }

    //设置游戏相关参数
    fun setLimitTeam(limitTeam: Int, hideQrcode: Int, seatId: Int) {
        // The values are read only when the game URL is built, so set them before createGame or
        // startSmobaH5Page.
        this.limitTeam = limitTeam
        this.hideQrcode = hideQrcode
        this.seatId = seatId
    }

    //创建游戏
    fun createGame(context: Context, timestamp: Long) {
        // Follows the same branches as route 103, but skips the token fetch while the token is
        // still fresh.
        if (TextUtils.isEmpty(extplatData) || checkExtplatDataTime()) {
            getSmobaUserInfoData(context, timestamp, 103)
        } else {
            if (TextUtils.isEmpty(gameChildId)) {
                getSmobaServerData(context, timestamp, 3)
            } else {
                startSmobaH5Page(context, timestamp)
            }
        }
    }

    /**
     * 赛宝绑定H5游戏页面
     */
    @JvmStatic
    fun saiBaoBindAccount(context: Context) {
        // Uses the server time's formatInt as the timestamp. Only a positive value with code 0
        // leads to the bind page; otherwise nothing happens and no error handler is overridden
        // here.
        CommonServiceFactory.getInstance()
            .createCommonService(ChatRoomService::class.java)
            .timestamp
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<BaseResp<Timestamp?>>() {
                override fun onNext(response: BaseResp<Timestamp?>) {
                    super.onNext(response)
                    if (response.code == 0) {
                        if (null != response.data) {
                            if (response.data!!.formatInt > 0) {
                                val timestamp = response.data!!.formatInt.toLong()
                                setGameChildId("")
                                startSmobaH5Page(context, timestamp, true)
                            }
                        }
                    }
                }
            })
    }

    /**
     * A missing or stale token triggers a refetch (code 10 for the bind page, the default for the
     * game page) followed by a return, and the fetch handler calls back in once the token is
     * fresh. The bind page opens through a VIEW intent tagged with this package name; the game
     * page is shown in a popup.
     */
    @JvmStatic
    fun startSmobaH5Page(context: Context, timestamp: Long, isBindPage: Boolean = false) {
        if (TextUtils.isEmpty(extplatData) || checkExtplatDataTime()) {
            if (isBindPage) {
                getSmobaUserInfoData(context, timestamp, 10)
            } else
                getSmobaUserInfoData(context, timestamp)
            return
        }

        var gameUrl = ""

        if (isBindPage) {//跳转绑定赛宝页面
            gameUrl = if (!TextUtils.isEmpty(bind_url)) {
                bind_url
            } else {
                SmobaContans.bindH5Url()
            }
            gameUrl += getUserLoginInfo()
            val intent = Intent().apply {
                action = "android.intent.action.VIEW"
                data = Uri.parse(gameUrl)
            }
            intent.putExtra(Browser.EXTRA_APPLICATION_ID, context.packageName)
            context.startActivity(intent)
        } else {
            // For example, game_url G and child id c1 give G?childid=c1&app_name=…, with "&" used
            // because "?" is already present. The fallback URL from gameNewH5Url is expected to
            // end ready for the child id.
            gameUrl = if (!TextUtils.isEmpty(game_url)) {
                "$game_url?childid="
            } else {
                SmobaContans.gameNewH5Url()
            }
            gameUrl += gameChildId
            gameUrl += getNewSmobaGameUrlInfo()
            BaseCommonSmobaPop(context, gameUrl, null).showPopupWindow()
        }
    }

    /**
     * Starts with "?" for URLs that have no query yet. extplatData is inserted as is, without URL
     * encoding.
     */
    private fun getUserLoginInfo(): String {
        return "?app_name=${SmobaContans.appName}&mini_program_band=1&extplat_plat=${SmobaContans.platId}&extplat_type=bindcode&extplat_extra=mobile&extplat_data=${extplatData}"
    }

    /**
     * Same parameters as getUserLoginInfo, but starting with "&" so they can follow an existing
     * query.
     */
    private fun getNewUserLoginInfo(): String {
        return "&app_name=${SmobaContans.appName}&mini_program_band=1&extplat_plat=${SmobaContans.platId}&extplat_type=bindcode&extplat_extra=mobile&extplat_data=${extplatData}"
    }

    /**
     * Adds the same game options as getNewSmobaGameUrlInfo, but behind a "?"-prefixed login query.
     */
    private fun getSmobaGameUrlInfo(): String {
        return "${getUserLoginInfo()}&hide_share=1&hide_qrcode=${hideQrcode}&disable_cancel_ready=1&auto_ready=1&limit_team=${limitTeam}&seat_id=${seatId}"
    }

    private fun getNewSmobaGameUrlInfo(): String {
        return "${getNewUserLoginInfo()}&hide_share=1&hide_qrcode=${hideQrcode}&disable_cancel_ready=1&auto_ready=1&limit_team=${limitTeam}&seat_id=${seatId}"
    }

    //extplat数据获取超过1分钟视为过期
    fun checkExtplatDataTime(): Boolean {
        // For example, a token fetched 30 s ago gives 30000 > 60000, which is false, so the token
        // is fresh. A token never fetched gives now − 0, which is true.
        return System.currentTimeMillis() - lastExtplatDataTime > 60 * 1000
    }

}
