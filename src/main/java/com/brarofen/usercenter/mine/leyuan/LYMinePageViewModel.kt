/*
 * Loads the personal page and its bottom button grid and publishes both as one read-only StateFlow
 * of UiViewState. getPersonalPageInfo runs the page request and the bottom-item request at the
 * same time. It then rebuilds the button list from the invite-code flag, the user's invite type
 * and the returned hot dog list, and sets user and battle info. getCardsInfoForViewModel loads
 * card data on its own. The companion builds a starting list of fixed entries, an optional invite
 * entry and a hot dog list cached in MMKV.
 */
package com.brarofen.usercenter.mine.leyuan

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Success
import com.brarofen.usercenter.R
import com.brarofen.usercenter.mine.entity.NewCardBean
import com.brarofen.usercenter.mine.entity.UCenterHomeListBean
import com.brarofen.usercenter.mine.leyuan.repository.LYCenterRepository

import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * @description 个人中心乐园版viewModel
 */
class LYMinePageViewModel : ViewModel() {
    /**
     * Only this class writes the state, and the UI reads it through uiViewState.
     */
    private val _uiViewState = MutableStateFlow(UiViewState())
    val uiViewState: StateFlow<UiViewState> = _uiViewState.asStateFlow()
    private val lyPersonPageResp = LYCenterRepository
    fun getPersonalPageInfo() {
        viewModelScope.launch {
            // The bottom-item request starts before the page request, so the two run at the same
            // time. It is awaited only when the page request succeeds.
            val hotDogResult = async {
                lyPersonPageResp.getBottomItemData()
            }
            val result = lyPersonPageResp.getPersonalPage()
            when (result) {
                is Failure -> {
                    val throwable = (result.exception as NetAppException)
                    if (!throwable.message.isNullOrEmpty()) {
                        BaseToastUtils.getInstance().showToast(throwable.message)
                    }
                }
                is Success -> {
                    // Any exception while merging buttons or reading results is printed here, and
                    // the userInfo and battleInfo update below is then skipped.
                    try {
                        val data = result.get()
                        val hotDogReq = hotDogResult.await()
                        if (hotDogReq is Success) {
                            val hotDog = hotDogReq.get()
                            // This is the list held by the current state. removeAt and
                            // addOrReplace below change it in place before the comparison.
                            val bottomButtons =
                                _uiViewState.value.bottomButtons
                            val showInviteCode = MmkvConfigUtils.getInstance()
                                .readBoolean("pre_show_invite_code")
                            // True only when userInfo exists and its inviteType is 1 or 2.
                            val inviteStateNot =
                                data.userInfo != null && (data.userInfo.inviteType == 1 || data.userInfo.inviteType == 2)
                            // size is the count of fixed entries before the hot dog tail. It stays
                            // 5 when the invite entry is kept or inserted, and becomes 4 when
                            // there is none.
                            var size = 5
                            if (showInviteCode) {
                                if (!inviteStateNot) {
                                    try {
                                        // When the flag is set, preloadItemData places the invite
                                        // entry at index 4, so it is removed here. The catch
                                        // covers a list with four or fewer items.
                                        bottomButtons.removeAt(4)
                                    } catch (e: Exception) {
                                    }
                                    size = 4
                                }
                            } else {
                                if (inviteStateNot) {
                                    try {
                                        // With no invite entry present, index 4 is filled. On a
                                        // list of 3 items, add(4, …) throws and the catch drops
                                        // the insert.
                                        bottomButtons.addOrReplace(
                                            4,
                                            invitedCodeItemData
                                        )
                                    } catch (e: Exception) {
                                    }
                                } else {
                                    size = 4
                                }
                            }
                            // 仅当固定项之后的热狗列表有变化时才更新
                            if (bottomButtons.takeLast(bottomButtons.size - size) != hotDog.myList) {
                                val newList = bottomButtons.let {
                                    // This drops the old hot dog tail and keeps the fixed items.
                                    // With no tail, a copy of the same list is used.
                                    if (bottomButtons.size - size > 0) it.dropLast(
                                        bottomButtons.size - size
                                    ).toMutableList() else it.toMutableList()
                                }
                                // A null myList adds no hot dog items.
                                hotDog.myList?.let { newList.addAll(it) }
                                _uiViewState.update {
                                    it.copy(
                                        bottomButtons = newList
                                    )
                                }
                            }
                        }
                        // This runs even when the bottom-item request failed, so user and battle
                        // info still update.
                        _uiViewState.update {
                            it.copy(
                                userInfo = data.userInfo,
                                battleInfo = data.battleInfo
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Sets the element when index is inside the list. Otherwise it inserts at index, which works
     * only when index equals size; a larger index throws IndexOutOfBoundsException.
     */
    private fun <E> MutableList<E>.addOrReplace(index: Int, element: E) {
        if (index in 0 until this.size) {
            this[index] = element
        } else {
            this.add(index, element)
        }
    }

    fun getCardsInfoForViewModel() {
        viewModelScope.launch {
            // On success the result is cast to NewCardBean and stored in the state. On failure a
            // toast shows the server message, or a fixed text when that message is empty.
            val result = lyPersonPageResp.getCardsInfoForViewModel()
            if (result is Success) {
                val data = result.get() as NewCardBean
                _uiViewState.update {
                    it.copy(
                        newCardBean = data
                    )
                }
            } else if (result is Failure) {
                val throwable = (result.exception as NetAppException)
                if (!throwable.message.isNullOrEmpty()) {
                    BaseToastUtils.getInstance().showToast(throwable.message)
                } else {
                    BaseToastUtils.getInstance().showToast("暂无改名卡，请联系运营")
                }
            }

        }
    }

    companion object {
        /**
         * Built once and shared, so the same object is added by both preloadItemData and
         * addOrReplace.
         */
        val invitedCodeItemData: UCenterHomeListBean.ItemListBean by lazy {
            UCenterHomeListBean.ItemListBean(
                -5,
                false,
                "",
                "邀请码",
                "",
                1,
                R.drawable.uc_ly_mine_game_invitation_icon
            )
        }
        /**
         * The lazy block runs once per process. The invite flag and the cached hot dog data are
         * read only on first access, and later changes do not rebuild this list.
         */
        val preloadItemData by lazy {
            val data = mutableListOf<UCenterHomeListBean.ItemListBean>().apply {
                add(
                    UCenterHomeListBean.ItemListBean(
                        -1,
                        false,
                        "",
                        "系统设定",
                        "",
                        1,
                        R.drawable.uc_ly_mine_game_system_set_icon
                    )
                )
                add(
                    UCenterHomeListBean.ItemListBean(
                        -2,
                        false,
                        "",
                        "账号设定",
                        "",
                        1,
                        R.drawable.uc_ly_mine_game_account_set_icon
                    )
                )

                add(
                    UCenterHomeListBean.ItemListBean(
                        -3,
                        false,
                        "",
                        "联系客服",
                        "",
                        1,
                        R.drawable.uc_ly_mine_game_call_service_icon
                    )
                )
                add(
                    UCenterHomeListBean.ItemListBean(
                        -4,
                        false,
                        "",
                        "个性装扮",
                        "",
                        1,
                        R.drawable.uc_ly_mine_game_guanli_icon
                    )
                )

                // This puts the invite entry at index 4, right after the four fixed entries, which
                // is the position getPersonalPageInfo removes or fills.
                if (MmkvConfigUtils.getInstance()
                        .readBoolean("pre_show_invite_code")
                ) {
                    add(invitedCodeItemData)
                }


                //从缓存中取热狗数据
                var hotDogList: List<UCenterHomeListBean.ItemListBean> = emptyList()
                try {
                    // The cached JSON is used only when error is 0 and myList is non-empty. Parse
                    // errors are printed and leave the hot dog list empty.
                    val raw = MmkvDataUtils.getInstance().readString("wolf_hot_dog")
                    val data = GsonUtil.fromJson(raw, UCenterHomeListBean::class.java)
                    if (data.error == 0 && data.data != null && !data.data.myList.isNullOrEmpty()) {
                        hotDogList = data.data.myList
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Cached hot dog items follow the fixed entries. getPersonalPageInfo treats
                // everything after the first 4 or 5 entries as this tail.
                addAll(hotDogList)
            }
            data
        }
    }
}
