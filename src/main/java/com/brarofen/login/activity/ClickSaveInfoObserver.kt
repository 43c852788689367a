package com.brarofen.login.activity

import android.text.TextUtils
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.common.bean.EmptyBean
import com.brarofen.common.bean.QuitHomeBean
import com.brarofen.common.router.yuewan.ModelYue
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.model.BaseResp

/**
 * The answer of saving a new user's basic info (WolfRegUserInfoEditActivity): on success the
 * nickname is kept and the user goes on to the home screen with the page's new-user, room and u3d
 * flags; otherwise the user stays on the page and sees the server's message.
 */
class ClickSaveInfoObserver(
    private val nickName: String,
    private val activity: WolfRegUserInfoEditActivity
) : CommonObserver<BaseResp<EmptyBean>>() {

    override fun onNext(resp: BaseResp<EmptyBean>) {
        super.onNext(resp)
        CommonDialog.cancelDialog()
        if (resp.code == 0) {
            MmkvDataUtils.getInstance().writeString(MmkvDataKey.DATAKEY_USER_NAME, nickName)
            ModelYue.routerToHomeActivity(
                QuitHomeBean(true, activity.isNewUser, activity.joinInRoomBean, activity.is_u3d)
            )
            activity.finish()
        } else {
            BaseToastUtils.getInstance()
                .showToast(if (TextUtils.isEmpty(resp.message)) "上传失败" else resp.message)
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        CommonDialog.cancelDialog()
        BaseToastUtils.getInstance().showToast("上传失败请检查网络")
    }
}
