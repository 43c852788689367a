/*
 * Shows a chorus room ranking popup and closes it on its own after `duration` seconds. `initView`
 * reads `cid` and `duration` from the arguments, binds the views, creates the list adapter and
 * registers an observer on the view model's room-rank LiveData. `initData` asks the view model for
 * the end rank of `cid`; each result the LiveData emits goes to the observer. The observer fills
 * the own-room header and the award area, puts the first three rooms on the podium slots and hands
 * any later rooms to the adapter. `showDialog` keeps the context that the award image loader later
 * uses.
 */
package com.brarofen.chatroom.pop.popfragment

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.basedialogfragment.basedialog.TWBaseDialogFragment
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.loadCropRoundImg
import com.brarofen.chatroom.R
import com.brarofen.chatroom.adapter.ChorusRoomRankAdapter
import com.brarofen.chatroom.utils.SvgnImageUtils
import java.lang.reflect.Field

/**
 * `cid` and `duration` are vars because `initView` overwrites them from the arguments, and an
 * instance made by the no-argument constructor starts with zeros.
 */
class ChorusRoomRankDialogFragment (context : Context?, var cid: Int, var duration:Long) : TWBaseDialogFragment(context)  {
    /** Used when the system recreates the dialog; cid and duration come back from the arguments. */
    constructor() : this(null, 0, 0)
    init {
        // Kept in the arguments, which the system hands back to the dialog it recreates.
        arguments = Bundle().apply {
            putInt("cid", cid)
            putLong("duration", duration)
        }
    }
    private val viewModel :ChorusSongsRankDialogFragmentViewModel by viewModels()
    companion object {
        // The bundle set here replaces the one built in `init`, holding the same two values.
        fun getInstance(context: Context, cid: Int, duration:Long): ChorusRoomRankDialogFragment {
            val dialogFragment = ChorusRoomRankDialogFragment(context, cid, duration)
            val bundle = Bundle()
            bundle.putInt("cid", cid)
            bundle.putLong("duration", duration)
            dialogFragment.setArguments(bundle)
            return dialogFragment
        }
    }
    /**
     * Set only by `showDialog`, so it stays null if the dialog is shown any other way; it is
     * passed to `GlideTools` for non-SVGA award images.
     */
    private var mContext : Context ? = null
    private var tvRank: TextView? = null
    private var ivRoomIcon: ImageView? = null
    private var tvRoomName: TextView? = null
    private var tvRoomScore: TextView? = null
    private var flGift: ViewGroup? = null
    private var ivGift : SVGAImageView? = null
    private var tvAward: TextView? = null
    private var ivRoomRank1:ImageView? = null
    private var ivRoomIcon1: ImageView? = null
    private var tvRoomScore1:TextView? = null
    private var tvRoomName1:TextView? = null
    private var ivRoomRank2:ImageView? = null
    private var ivRoomIcon2: ImageView? = null
    private var tvRoomScore2:TextView? = null
    private var tvRoomName2:TextView? = null
    private var ivRoomRank3:ImageView? = null
    private var ivRoomIcon3: ImageView? = null
    private var tvRoomScore3:TextView? = null
    private var tvRoomName3:TextView? = null
    private var recyclerView:RecyclerView? = null
    /**
     * Holds only the rooms after the top three; created in `initRecycleView` once the views are
     * bound.
     */
    private var adapter: ChorusRoomRankAdapter? = null


    override fun getLayoutRes(): Int {
        return R.layout.pop_chorus_room_rank
    }

    override fun initView(rootView: View?) {
        // Missing keys fall back to 0 for `cid` and 0 for `duration`.
        arguments?.let {
            cid = it.getInt("cid")
            duration = it.getLong("duration")
        }
        // If `rootView` is null, no view is bound and no adapter is created, so every later update
        // through these nullable fields does nothing.
        rootView?.apply {
            tvRank = findViewById(R.id.tvRank)
            ivRoomIcon = findViewById(R.id.ivRoomIcon)
            tvRoomName = findViewById(R.id.tvRoomName)
            tvRoomScore = findViewById(R.id.tvRoomScore)
            flGift = findViewById(R.id.flGift)
            ivGift = findViewById(R.id.ivGift)
            tvAward = findViewById(R.id.tvAward)
            ivRoomRank1 = findViewById(R.id.ivRoomRank1)
            ivRoomIcon1 = findViewById(R.id.ivRoomIcon1)
            tvRoomScore1 = findViewById(R.id.tvRoomScore1)
            tvRoomName1 = findViewById(R.id.tvRoomName1)
            ivRoomRank2 = findViewById(R.id.ivRoomRank2)
            ivRoomIcon2 = findViewById(R.id.ivRoomIcon2)
            tvRoomScore2 = findViewById(R.id.tvRoomScore2)
            tvRoomName2 = findViewById(R.id.tvRoomName2)
            ivRoomRank3 = findViewById(R.id.ivRoomRank3)
            ivRoomIcon3 = findViewById(R.id.ivRoomIcon3)
            tvRoomScore3 = findViewById(R.id.tvRoomScore3)
            tvRoomName3 = findViewById(R.id.tvRoomName3)
            recyclerView = findViewById(R.id.recyclerView)
            initRecycleView()
        }
        observeState()
    }

    private fun initRecycleView(){
        adapter = ChorusRoomRankAdapter(0, cid)
        recyclerView?.adapter = adapter
    }

    override fun initListener() {
        // The claimed state is kept only in the container's alpha. 0.5 means claimed and any other
        // value means not yet. The first click sets 0.5, so every later click shows the "已领取"
        // toast.
        flGift?.setOnClickListener {
            if (it.alpha == 0.5f) {
                BaseToastUtils.getInstance().showToast("已领取")
            } else {
                BaseToastUtils.getInstance().showToast("领取成功")
                flGift?.alpha = 0.5f
                tvAward?.text = "已领取"
            }
        }
    }

    override fun initData() {
        viewModel.getEndRank(cid)
        // `duration` is in seconds, so 5 becomes a 5000 ms delay. The dismiss is posted through
        // tvRank, so it never runs if that view was not found, nor once the system has recreated
        // the dialog (this instance is then no longer added).
        tvRank?.postDelayed({ if (isAdded) dismiss() },duration * 1000)
    }

    fun observeState(){
        // Observed with the fragment itself as the lifecycle owner.
        viewModel.roomRankLiveData.observe(this, Observer {
            it?.apply {
                // If `self_data` or its `room_info` is null, those header views keep their layout
                // content.
                self_data?.apply {
                    tvRank?.text = rank.toString()
                    room_info?.apply {
                        ivRoomIcon?.loadCropRoundImg(pic, DimensionUtil.dp2px(5f))
                        tvRoomName?.text = title
                    }
                    tvRoomScore?.text = score.toString()
                }
                val awardList = award_list
                if (!awardList.isNullOrEmpty()) {
                    flGift?.visibility = View.VISIBLE
                    // The suffix check ignores case. "Gift.SVGA" goes to the SVGA player, and
                    // "gift.png" goes to Glide with a corner radius of 8 and a transparent
                    // placeholder. Only the first award in the list is shown.
                    val endsWithSVGA = awardList[0].pic.lowercase().endsWith("svga")
                    if (endsWithSVGA) {
                        SvgnImageUtils.getInstance().loadSvgnNet(SVGAParser.shareParser(), ivGift, awardList[0].pic)
                    } else {
                        GlideTools.loadImageByRound(mContext, awardList[0].pic, ivGift, 8, com.brarofen.android.R.color.base_transparent)
                    }
                } else {
                    flGift?.visibility = View.GONE
                }
                val collection = list
                // Worked example: with 5 rooms, slots 1 to 3 take entries 0 to 2 and the adapter
                // gets the other 2. With 2 rooms, slots 1 and 2 are filled and slot 3 is set to
                // empty.
                if (collection.isNotEmpty()) {
                    // Copied so that the `removeAt` calls below leave the LiveData's list
                    // untouched.
                    val temList = collection.toMutableList()

                    temList.removeAt(0).apply {
                        // `apply` returns its non-null receiver, so the `?: setRoomEmpty` branch
                        // runs only when the entry's `room_info` is null.
                        room_info?.apply {
                            ivRoomIcon1?.loadCropRoundImg(pic, DimensionUtil.dp2px(5f))
                            tvRoomName1?.text = title
                            tvRoomScore1?.text = "${score}分"
                        } ?: setRoomEmpty(1)
                    }

                    if (temList.isNotEmpty()) {
                        temList.removeAt(0).apply {
                            room_info?.apply {
                                ivRoomIcon2?.loadCropRoundImg(pic, DimensionUtil.dp2px(5f))
                                tvRoomName2?.text = title
                                tvRoomScore2?.text = "${score}分"
                            } ?: setRoomEmpty(2)
                        }
                    } else {
                        setRoomEmpty(2)
                    }

                    if (temList.isNotEmpty()) {

                        temList.removeAt(0).apply {
                            room_info?.apply {
                                ivRoomIcon3?.loadCropRoundImg(pic, DimensionUtil.dp2px(5f))
                                tvRoomName3?.text = title
                                tvRoomScore3?.text = "${score}分"
                            } ?: setRoomEmpty(3)
                        }
                    } else {
                        setRoomEmpty(3)
                    }

                    // With three rooms or fewer, the adapter is not called and keeps whatever data
                    // it already had.
                    if (temList.isNotEmpty()) {
                        adapter?.setNewData(temList)
                    }
                } else {
                    setRoomEmpty(1)
                    setRoomEmpty(2)
                    setRoomEmpty(3)
                }

            }
        })
    }

    /**
     * Puts a slot into its placeholder state, with the empty-rank badge, the "虚位以待" name and "--"
     * as the score. The room icon is not changed, and numbers other than 1 to 3 do nothing.
     */
    private fun setRoomEmpty(rank: Int) {
        when (rank) {
            1 -> {
                ivRoomRank1?.setBackgroundResource(R.drawable.room_ic_chorus_empty_rank1)
                tvRoomName1?.text = "虚位以待"
                tvRoomScore1?.text = "--"
            }
            2 -> {
                ivRoomRank2?.setBackgroundResource(R.drawable.room_ic_chorus_empty_rank2)
                tvRoomName2?.text = "虚位以待"
                tvRoomScore2?.text = "--"
            }
            3 -> {
                ivRoomRank3?.setBackgroundResource(R.drawable.room_ic_chorus_empty_rank3)
                tvRoomName3?.text = "虚位以待"
                tvRoomScore3?.text = "--"
            }
            else -> {}
        }
    }

    fun showDialog(context: Context?, tag: String?) {
        // With a null context or one that is not a `FragmentActivity`, nothing is shown and
        // `mContext` stays null.
        if (context != null && context is FragmentActivity) {
            mContext = context
            val fragmentManager = context.supportFragmentManager
            showAllowingLoss(fragmentManager, tag)
        }
    }

    /**
     * 通过反射设置 DialogFragment 的显示状态，再以 commitAllowingStateLoss 提交；
     * 反射失败时退回 show()。
     */
    override fun showAllowingLoss(manager: FragmentManager, tag: String?) {
        try {
            // Sets the same two private `DialogFragment` flags that `show()` sets, so the fragment
            // treats the dialog as shown by itself. Any reflection failure skips the manual
            // transaction and goes to the plain `show()` path.
            val dismissed: Field = DialogFragment::class.java.getDeclaredField("mDismissed")
            dismissed.isAccessible = true
            dismissed.set(this, false)
            val shown: Field = DialogFragment::class.java.getDeclaredField("mShownByMe")
            shown.isAccessible = true
            shown.set(this, true)
        } catch (e: Exception) {
            show(manager, tag)
            return
        }
        // The transaction is built by hand so that it can be committed with
        // `commitAllowingStateLoss`, which does not throw after the activity has saved its state.
        // The add can then be lost if the activity is recreated.
        val ft = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    }

    /**
     * 设置弹窗的宽
     */
    override fun getDialogWidth(): Int {
        // Leaves a 40dp margin in total. On a 1080 px wide screen at density 3 this gives 1080 -
        // 120 = 960 px.
        return DimensionUtil.screenWidth() - DimensionUtil.dp2px(40f)
    }

    /**
     * 设置弹窗的高
     */
    override fun getDialogHeight(): Int {
        // A fixed height that does not depend on the screen height, for example 564 × 3 = 1692 px
        // at density 3.
        return DimensionUtil.dp2px(564f)
    }
}
