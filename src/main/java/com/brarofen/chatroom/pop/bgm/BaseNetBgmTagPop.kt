/*
 * Shows a centered tag-picking popup that loads song tag categories from BGMNetRecRepository and
 * submits the user's picks. Construction wires the views, builds the adapter and starts the tag
 * request on a main-thread coroutine scope. The loaded categories are flattened into title rows
 * and tag-list rows for BgmTagLabelAdapter. The create button joins the adapter's selected tag ids
 * and sends them back through the repository. The scope is cancelled when the popup is dismissed.
 */
package com.brarofen.chatroom.pop.bgm

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.BmgEvenBusBean
import com.brarofen.chatroom.ui.bgmusic.bean.BgmNetTagTypeBean
import com.brarofen.chatroom.ui.bgmusic.repository.BGMNetRecRepository
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Success
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

class BaseNetBgmTagPop(
    context: Context
) : BasePopupWindow(context) {

    lateinit var mAdapter: BgmTagLabelAdapter
    private val repository = BGMNetRecRepository
    /**
     * Coroutines started here run on the main thread, so results can touch views directly;
     * onDismiss cancels this scope, which stops any request still in flight.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    /**
     * Kotlin runs property initializers and init blocks in textual order, so repository and scope
     * must stay declared above this block because initView uses them immediately.
     */
    init {
        popupGravity = Gravity.CENTER
        setBackground(R.color.room_33000000)
        // Taps outside the popup do not close it; only the skip button or a successful submit
        // calls dismiss.
        setOutSideDismiss(false)
        initView()
    }

    override fun onCreateContentView(): View = createPopupById(R.layout.pop_net_bgm_tag)
    /**
     * Grows the popup from 10% to full size around its center over 360 ms.
     */
    override fun onCreateShowAnimation(): Animation =
        AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER.scale(0.1f, 1.0f).duration(360))
            .toShow()

    /**
     * Shrinks the popup from full size to 10% around its center over 360 ms.
     */
    override fun onCreateDismissAnimation(): Animation =
        AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER.scale(1.0f, 0.1f).duration(360))
            .toShow()

    private fun initView() {
        tvSkip = findViewById(R.id.tvSkip)
        recyclerView = findViewById(R.id.recyclerView)
        tvCreat = findViewById(R.id.tv_creat)
        initRecycleView()
        tvSkip.setOnClickListener {
            dismiss()
        }

        tvCreat.setOnClickListener {
            scope.launch {
                // Builds a comma-terminated id string in selection order: picks with tagId 5 then
                // 9 give "5,9,", and no picks send an empty string.
                val selectedUserLabels = mAdapter.getSelectedUserLabels()
                var ids = ""
                if (selectedUserLabels.isNotEmpty()) {
                    for (label in selectedUserLabels) {
                        ids += "${label.tagId},"
                    }
                }


                when (val result = repository.setSongTagsUser(ids)) {
                    is Success -> {
                        dismiss()
                        BaseToastUtils.getInstance().showToast("设置成功")
                        // Subscribers on the default EventBus receive a BmgEvenBusBean with code 7
                        // only after the server accepts the tags.
                        EventBus.getDefault().post(BmgEvenBusBean(7))
                        dismiss()
                    }

                    is Failure -> {
                        // The cast requires the Failure to carry a NetAppException; a null or
                        // empty message falls back to a fixed toast text.
                        val message = (result.exception as NetAppException).message
                        val toast = if (message.isNullOrEmpty()) "失败" else result.exception.message
                        BaseToastUtils.getInstance().showToast(toast)
                    }
                }
            }
        }

        getSongTags()
    }

    /**
     * This list is declared after the init block, but its first use is inside a coroutine that
     * Dispatchers.Main starts only after the constructor has finished, so it is already
     * initialized by then.
     */
    private val listDataAll = ArrayList<BgmNetTagTypeBean>()
    private fun getSongTags() {
        scope.launch {
            when (val result = repository.getSongTags()) {

                is Success -> {
                    // Each category yields a title row (dataType 1), followed by a tag-list row
                    // (dataType 2) only when it has tags. For example, category A with three tags
                    // and category B with none give the rows A title, A list, B title.
                    val list = result.get()
                    listDataAll.clear()
                    list?.let {
                        if (list.isNotEmpty()) {
                            for (resp in it) {
                                listDataAll.add(
                                    BgmNetTagTypeBean(
                                        dataType = 1,
                                        tagCategoryId=resp.tagCategoryId,
                                        tagCategoryName=resp.tagCategoryName
                                    )
                                )

                                resp.list?.let {
                                    if (resp.list?.isNotEmpty() == true) {
                                        listDataAll.add(
                                            BgmNetTagTypeBean(
                                                dataType = 2,
                                                list = resp.list!!,
                                                tagCategoryId=resp.tagCategoryId,
                                                tagCategoryName=resp.tagCategoryName
                                            )
                                        )
                                    }
                                }
                            }
                            // The adapter gets a copy, so a later clear of listDataAll leaves the
                            // shown rows untouched; a null or empty response keeps whatever the
                            // adapter already held.
                            mAdapter.setNewInstance(listDataAll.toMutableList())
                        }
                    }
                    mAdapter.notifyDataSetChanged()

                }

                is Failure -> {
                    // On failure with no message, the toast falls back to a fixed network-check
                    // text.
                    val message = (result.exception as NetAppException).message
                    val toast = if (message.isNullOrEmpty()) "请检查网络是否正常" else result.exception.message
                    BaseToastUtils.getInstance().showToast(toast)
                }
            }
        }
    }

    private lateinit var recyclerView: RecyclerView
    private lateinit var tvSkip: TextView
    private lateinit var tvCreat: TextView
    private fun initRecycleView() {
        mAdapter = BgmTagLabelAdapter(context)
        // Caps selections across all categories at three, since the adapter keeps a single
        // selected set for every row.
        mAdapter.setMaxSelectedLabelCount(3)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.itemAnimator = DefaultItemAnimator()
        // Turning off nested scrolling keeps the list from taking part in a scrolling parent's
        // nested-scroll handling.
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.adapter = mAdapter
    }

    override fun onDismiss() {
        super.onDismiss()
        scope.cancel()
    }

}
