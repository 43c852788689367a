/*
 * Shows a contact list with a side index bar and floating section headers, plus a separate
 * search-result list that replaces it while a search is active. Both lists use the same adapter
 * type. A tap toggles a user's selection flag, then asks onItemClickCallback whether to keep it. A
 * false answer, or a missing callback, puts the flag back. Taps in the search list act on the
 * matching entry in the main list whenever the uid is found there.
 */
package com.brarofen.nim.ui.contactselector

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.brarofen.nim.databinding.ContactListViewBinding
import com.brarofen.nim.ui.data.model.ContractUserInfo
import com.brarofen.nim.ui.data.model.SelectUser
import com.brarofen.nim.view.indexbar.suspension.SuspensionDecoration

/**
 * 联系人列表，可搜索和选择
 * 1. 调用 {@link #onFriendDataSourceChanged} 传入全部的联系人数据
 * 2. 根据输入框的 onTextChange 事件调用 {@link #onSearchDataSourceChanged} 传入搜索关键字对应的联系人，如果是空可以调用 {@link #onDataSourceReseat}
 */
class ContractListSelectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: ContactListViewBinding

    private lateinit var contractAdapter: ContractAdapter
    private lateinit var contractSearchAdapter: ContractAdapter
    private lateinit var mDecoration: SuspensionDecoration

    private val mDatas: MutableList<ContractUserInfo> = mutableListOf()


    init {
        initUi()
    }

    /**
     * Returns true to accept the new selection state. Any other result, including a null callback,
     * makes the tap revert the flag.
     */
    var onItemClickCallback: ((SelectUser, isSelected: Boolean) -> Boolean)? = null

    @SuppressLint("CheckResult")
    private fun initUi() {
        binding = ContactListViewBinding.inflate(LayoutInflater.from(context), this, true)
        //数据
        contractAdapter = ContractAdapter()
        val manager = LinearLayoutManager(context)
        binding.rvContactList.layoutManager = manager
        binding.rvContactList.adapter = contractAdapter
        //添加分类索引装饰者
        mDecoration = SuspensionDecoration(context, mDatas as List<ContractUserInfo>?)
        binding.rvContactList.addItemDecoration(mDecoration)

        //右侧索引
        binding.indexBar.setPressedShowTextView(binding.tvSideBarHint).setLayoutManager(manager)


        // The flag is flipped before the callback sees it. For example, an unselected user becomes
        // selected and is passed as true. If the callback accepts, only the checkbox row is
        // refreshed through the "checkBox" payload. Otherwise the flag is flipped back and nothing
        // is redrawn.
        contractAdapter.setOnItemClickListener { adapter, _, position ->
            (adapter.getItemOrNull(position) as? SelectUser)?.let { user ->
                user.isSelected = !user.isSelected
                val result = onItemClickCallback?.invoke(user, user.isSelected) ?: false
                if (result) {
                    adapter.notifyItemChanged(position, "checkBox")
                } else {
                    user.isSelected = !user.isSelected
                }
            }
        }

        contractSearchAdapter = ContractAdapter()
        val managerSearch = LinearLayoutManager(context)
        binding.rvContactListSearch.layoutManager = managerSearch
        binding.rvContactListSearch.adapter = contractSearchAdapter

        // The search item's own flag is not changed when a main-list entry with the same uid
        // exists. The main entry's flag is set to the opposite of the search item's flag. Each
        // matching main entry triggers its own callback call and row refresh.
        contractSearchAdapter.setOnItemClickListener { adapter, view, position ->
            (adapter.getItemOrNull(position) as? SelectUser)?.let { user ->
                val uid = user.uid
                var hasFriend = false
                //这里处理简单粗暴，直接遍历通讯录查找
                contractAdapter.data.forEachIndexed { index, selectUser ->
                    if (selectUser.uid == uid) {
                        //是我的通讯录好友，更改通讯录列表里的数据
                        val wasSelected = selectUser.isSelected
                        selectUser.isSelected = !user.isSelected
                        // A refused pick restores the entry's earlier flag.
                        if (onItemClickCallback?.invoke(selectUser, selectUser.isSelected) != true) {
                            selectUser.isSelected = wasSelected
                        }
                        contractAdapter.notifyItemChanged(index, "checkBox")
                        hasFriend = true
                    }
                }
                // A user who exists only in the search results is toggled in place, with the same
                // accept-or-revert rule as the main list.
                if (!hasFriend) {
                    //不是我的通讯录好友，直接处理数据集
                    user.isSelected = !user.isSelected
                    if (onItemClickCallback?.invoke(user, user.isSelected) != true) {
                        user.isSelected = !user.isSelected
                    }
                    adapter.notifyItemChanged(position, "checkBox")
                }
            }

        }
    }

    /**
     * 搜索结果的状态切换
     */
    fun onSearchDataSourceChanged(contactItemBeanList: List<SelectUser>) {
        binding.llContactListSearch.visibility = View.VISIBLE
        binding.rvContactList.visibility = View.GONE
        // The adapter gets a copy of the list, so later changes to the caller's list do not reach
        // the adapter.
        contractSearchAdapter.setNewInstance(contactItemBeanList.toMutableList())
    }

    /**
     * 搜索结果的状态切换
     */
    fun onSearchDataSourceChanged(contactItemBeanList: List<SelectUser>, keyword: String) {
        binding.llContactListSearch.visibility = View.VISIBLE
        binding.rvContactList.visibility = View.GONE
        // The keyword is given to the adapter before the new data, so the rows are bound with the
        // current keyword.
        contractSearchAdapter.setSearchKeyWorld(keyword)
        contractSearchAdapter.setNewInstance(contactItemBeanList.toMutableList())
    }

    /**
     * 给搜索框用，当搜索框被清空的时候调用
     */
    fun onDataSourceReseat() {
        // This only swaps visibility. The search adapter keeps its last results.
        binding.llContactListSearch.visibility = View.GONE
        binding.rvContactList.visibility = View.VISIBLE
    }

    /**
     * 好友列表的状态切换
     */
    fun onFriendDataSourceChanged(contactItemBeanList: List<SelectUser>) {
        // The index bar, the adapter and the header decoration all get the same list, so they stay
        // aligned with one another.
        binding.indexBar.setSourceData(contactItemBeanList).invalidate()
        contractAdapter.setNewInstance(contactItemBeanList.toMutableList())
        mDecoration.setData(contactItemBeanList)
    }

    fun notifyItemChanged(selectUser: SelectUser?) {
        // Only the main list is searched. A user who is not found gives -1 and is ignored.
        // Otherwise the whole row is rebound without a payload.
        val pos = contractAdapter.getItemPosition(selectUser)
        if (pos > -1) {
            contractAdapter.notifyItemChanged(pos)
        }
    }
}
