/*
 * Shows a bottom sheet that lists a team's members so the caller can pick who to mention, either
 * by tapping one member or by switching to a multi-select mode. onViewCreated asks the view model
 * to load members for teamId, and the collected result fills the list, the index bar and the
 * section-header decoration together. Search text goes to filterUserByName, and the matches come
 * back through filterResultLiveData to replace the list rows. atContractAdapter holds the rows on
 * screen, checkListAdapter holds the users ticked in multi-select mode, and the view model counts
 * and gathers them. Every pick reaches the caller only through selectAtUserListener, followed by
 * dismiss.
 */
package com.brarofen.nim.ui.at

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.SpanUtils
import com.brarofen.nim.R
import com.brarofen.nim.databinding.NimPopBottomAtSelectBinding
import com.brarofen.nim.ui.adapter.CheckListAdapter
import com.brarofen.nim.ui.contactselector.SearchView
import com.brarofen.nim.ui.data.model.SelectUser
import com.brarofen.nim.view.indexbar.AItInputIndexBar
import com.brarofen.nim.view.indexbar.suspension.SuspensionDecoration
import kotlinx.coroutines.launch

/**
 * Only teamId is written into the arguments, so a dialog rebuilt through the no-argument
 * constructor gets back teamId but keeps isTeamManager as false.
 */
class AtInputBottomSheetDialog(private var teamId: String,
                               private val isTeamManager: Boolean): BottomSheetDialogFragment() {
    /** Used when the system recreates the dialog; teamId comes back from the arguments. */
    constructor() : this("", false)
    init {
        // Kept in the arguments, which the system hands back to the dialog it recreates.
        arguments = Bundle().apply { putString("teamId", teamId) }
    }

    /**
     * True when the loaded data marks the current user as owner or manager; it decides whether the
     * mention-everyone row may be shown outside multi-select mode.
     */
    private var showAll = false

    private lateinit var binding: NimPopBottomAtSelectBinding

    private val viewModel: AtMemberViewModel by viewModels()

    private lateinit var atContractAdapter: AtContractAdapter

    /**
     * Last non-empty query, kept so the no-result tip can repeat it. It is reset to empty when the
     * query is cleared.
     */
    private var searchStr: String = ""

    private lateinit var mDecoration: SuspensionDecoration

    private lateinit var checkListAdapter: CheckListAdapter

    /**
     * Set by the caller before showing. It is invoked with one user after a single tap, with one
     * built entry for the everyone row, or with the gathered list after multi-select completes.
     */
    var selectAtUserListener: ((List<SelectUser>) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = NimPopBottomAtSelectBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The window exists by this callback, so the enter and exit animation can be set on it
        // here.
        dialog?.window?.attributes?.windowAnimations = R.style.BottomAnimation
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is built, which is why it runs in onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppBottomSheet)
    }

    override fun onStart() {
        super.onStart()

        val dialog = dialog!!
        val window = dialog.window!!
        val params = window.attributes
        params.gravity = Gravity.BOTTOM
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        // The sheet is screen height minus 148dp. For example, a 2400px screen where dp2px(148f)
        // gives 444 leaves a 1956px sheet.
        params.height = DimensionUtil.screenHeight() - DimensionUtil.dp2px(148f)
        window.attributes = params
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        if (dialog != null) {
            val d = dialog
            val bottomSheetBehavior = BottomSheetBehavior.from<View>(d!!.findViewById(com.google.android.material.R.id.design_bottom_sheet))
            // The peek height is the same as the window height, so the sheet opens at full size.
            bottomSheetBehavior.peekHeight =
                DimensionUtil.screenHeight() - DimensionUtil.dp2px(148f)
            bottomSheetBehavior.isHideable = false
            // With isHideable false and the dialog not cancelable, the sheet closes only through
            // dismiss calls in this class.
            dialog!!.setCancelable(false)
            bottomSheetBehavior.setBottomSheetCallback(object :
                BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Any drag is snapped back to EXPANDED, so the user cannot pull the sheet
                    // down.
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED

                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {

                }
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The arguments value wins when present. This restores teamId after the system recreates
        // the dialog through the empty constructor.
        teamId = arguments?.getString("teamId") ?: teamId
        viewModel.loadMembers(teamId)

        atContractAdapter = AtContractAdapter()
        binding.rvAtContracts.adapter = atContractAdapter

        val layoutManager = LinearLayoutManager(context)
        binding.rvAtContracts.layoutManager = layoutManager

        binding.indexBar.apply {
            setNeedRealIndex(true)
            setLayoutManager(layoutManager)
            setOnIndexPressedListener(object : AItInputIndexBar.onIndexPressedListener {
                override fun onIndexPressed(index: Int, text: String, dy: Float) {
                    showSideBarHint(index, text, dy)
                }

                private fun showSideBarHint(index: Int, s: String, dy: Float) {
                    binding.tvSideBarHint.visibility = View.VISIBLE
                    binding.tvSideBarHint.text = s

                    val params = binding.tvSideBarHint.layoutParams as RelativeLayout.LayoutParams
                    // Centres the hint vertically on the touch point. For example, dy 300 with a
                    // 60px hint gives a topMargin of 270.
                    params.topMargin = (dy - binding.tvSideBarHint.measuredHeight / 2).toInt()
                    binding.tvSideBarHint.layoutParams = params
                }

                override fun onMotionEventEnd() {
                    binding.tvSideBarHint.visibility = View.GONE
                }
            })
        }

        // The decoration starts with an empty list and gets real data in setData once the members
        // arrive.
        mDecoration = SuspensionDecoration(context, ArrayList())
        binding.rvAtContracts.addItemDecoration(mDecoration)
        mDecoration.setColorTitleBg(ResUtil.getColor(R.color.nim_bg_fafafa))
        mDecoration.setBottomLineHeight(1)
        mDecoration.setTopLineHeight(1)
        mDecoration.setColorTitleTopLine(ResUtil.getColor(R.color.nim_bg_ededed))
        mDecoration.setColorTitleBottomLine(ResUtil.getColor(R.color.nim_bg_ededed))

        //adapter
        checkListAdapter = CheckListAdapter()
        binding.searchSelector.setAdapter(checkListAdapter)

        // 所有人是否显示
        binding.rlAtAll.visibility = View.GONE
        binding.rlAtAll.setOnClickListener {
            // Passes a single entry built here instead of a member from the list, then closes the
            // sheet.
            selectAtUserListener?.invoke(arrayListOf(SelectUser("-10000", "所有人", "", false, "")))
            dismiss()
        }

        initListener()

        observeState()
    }

    private fun observeState() {
        viewModel.selectedNumbersLiveData.observe(this) { numbers ->
            if (numbers == 0) {
                binding.tvMultipleSelectComplete.text = "完成"
            } else {
                binding.tvMultipleSelectComplete.text = String.format("完成 (%s)", numbers)
            }
        }

        // This is the end of the multi-select path: the complete button calls
        // computeSelectedUsers, and its result arrives here.
        viewModel.selectedUserLiveData.observe(this) { selectedUsers ->
            selectAtUserListener?.invoke(selectedUsers)
            dismiss()
        }

        viewModel.clearSelectedUserLiveData.observe(this) { users ->
            atContractAdapter.setNewInstance(users?.toMutableList())

            binding.tvMultipleSelectComplete.text = "完成"
        }

        // flowWithLifecycle pauses collection while the lifecycle is below STARTED and resumes it
        // afterwards.
        lifecycleScope.launch {
            viewModel.membersLiveData.flowWithLifecycle(lifecycle).collect { realData ->
                    binding.llLoadingView.visibility = View.GONE

                    binding.indexBar.setSourceData(realData.selectUsrList).invalidate()

                    atContractAdapter.setNewInstance(realData.selectUsrList.toMutableList())
                    mDecoration.setData(realData.selectUsrList)

                    // An emission during multi-select updates showAll but leaves the everyone row
                    // hidden; cancel later applies the value.
                    showAll = realData.is_owner == 1 || realData.is_manager == 1
                    if (!atContractAdapter.isMultipleSelected) {
                        binding.rlAtAll.visibility = if (showAll) View.VISIBLE else View.GONE
                    }
            }
        }

        viewModel.filterResultLiveData.observe(this) { dataNewInstance ->
            if (dataNewInstance.isEmpty()) {
                binding.tvSearchTip.visibility = View.VISIBLE

                SpanUtils.with(binding.tvSearchTip).append("没有找到“")
                    .append(searchStr)
                    .setForegroundColor(ResUtil.getColor(com.brarofen.android.R.color.base_ff6691))
                    .append("”相关成员")
                    .create()
            } else {
                binding.tvSearchTip.visibility = View.GONE
            }

            // Search results replace the whole row list.
            atContractAdapter.setNewInstance(dataNewInstance?.toMutableList())

            // Section headers are removed while filtered rows are shown. The empty-query branches
            // add them back.
            binding.rvAtContracts.removeItemDecoration(mDecoration)
        }
    }

    private fun initListener() {
        binding.ivClose.setOnClickListener {
            dismiss()
        }

        binding.tvMultipleSelect.setOnClickListener {

            // The mode flag is switched here, and the header controls below are swapped to match
            // it.
            atContractAdapter.isMultipleSelected = true

            binding.tvMultipleSelect.visibility = View.GONE

            binding.ivClose.visibility = View.GONE
            binding.tvMultipleSelectComplete.visibility = View.VISIBLE
            binding.tvCancel.visibility = View.VISIBLE
            binding.rlAtAll.visibility = View.GONE
        }

        binding.tvCancel.setOnClickListener {
            atContractAdapter.isMultipleSelected = false
            binding.tvMultipleSelect.visibility = View.VISIBLE

            binding.ivClose.visibility = View.VISIBLE
            binding.tvMultipleSelectComplete.visibility = View.GONE
            binding.tvCancel.visibility = View.GONE

            // Leaving multi-select restores the everyone row only for owners or managers.
            binding.rlAtAll.visibility = if (showAll) View.VISIBLE else View.GONE

            // Each ticked user is unticked before the list is emptied, so the same objects show as
            // unselected when they appear again in the member list.
            checkListAdapter.selectedUser.forEach { it.isSelected = false }
            checkListAdapter.selectedUser.clear()
            checkListAdapter.notifyDataSetChanged()

            // The view model rebuilds the rows from the current adapter data. Its result arrives
            // in clearSelectedUserLiveData, which also resets the label.
            viewModel.clearSelectedUsers(atContractAdapter.data)
        }

        binding.searchSelector.setOnActionListener {
            if (it.isNullOrEmpty()) {
                // An empty action from the search box is passed to the chip list as a delete
                // action.
                checkListAdapter.onActionDel()
            }
        }

        checkListAdapter.setOnCheckChangeListener { item ->
            val itemPosition = atContractAdapter.getItemPosition(item)
            if (itemPosition > -1) {
                viewModel.computeSelectedUsersCount(checkListAdapter.
                    selectedUser)

                atContractAdapter.notifyItemChanged(itemPosition)
            }
        }

        binding.tvMultipleSelectComplete.setOnClickListener {
            // Uses the full loaded member list when it is available, and falls back to the rows on
            // screen, which may be filtered.
            viewModel.computeSelectedUsers(viewModel.membersLiveData.value?.selectUsrList?.toMutableList() ?: atContractAdapter.data)
        }

        atContractAdapter.setOnItemClickListener { _, _, position ->
            val user = atContractAdapter.data?.getOrNull(position) ?: return@setOnItemClickListener

            if (atContractAdapter.isMultipleSelected) {
                user.isSelected = !user.isSelected

                if (user.isSelected) {
                    checkListAdapter.add(user)
                } else {
                    checkListAdapter.remove(user)
                }

                viewModel.computeSelectedUsersCount(checkListAdapter.selectedUser)

                atContractAdapter.notifyItemChanged(position)

                // Clearing the search text fires onQueryTextChange with an empty value, which puts
                // back the full list and the section headers.
                val text = binding.searchSelector.editText.text
                if (text.isNotEmpty()) {
                    binding.searchSelector.editText.setText("")
                }
            } else {
                selectAtUserListener?.invoke(listOf(user))

                dismiss()
            }
        }

        binding.searchSelector.apply {
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    binding.tvSearchTip.visibility = View.GONE

                    if (!query.isNullOrEmpty()) {
                        searchStr = query
                        atContractAdapter.isSearchState = true
                        atContractAdapter.isSearchStr = query

                        // Filtering always starts from the full loaded list, not from the rows
                        // currently shown. The members must already have arrived, since the value
                        // is read with !!.
                        viewModel.filterUserByName(query, viewModel.membersLiveData.value!!.selectUsrList.toMutableList())
                    } else {
                        searchStr = ""
                        atContractAdapter.setNewInstance(viewModel.membersLiveData.value!!.selectUsrList.toMutableList())

                        binding.rvAtContracts.removeItemDecoration(mDecoration)
                        // Removing first stops the decoration from being added a second time when
                        // it is already attached.
                        binding.rvAtContracts.addItemDecoration(mDecoration)
                        atContractAdapter.isSearchState = false
                    }
                    return false
                }

                override fun onQueryTextChange(newText: String?): Boolean {
                    binding.tvSearchTip.visibility = View.GONE

                    if (!newText.isNullOrEmpty()) {
                        searchStr = newText
                        atContractAdapter.isSearchState = true
                        atContractAdapter.isSearchStr = newText

                        // Same handling as submit, so the list filters on every keystroke.
                        viewModel.filterUserByName(newText, viewModel.membersLiveData.value!!.selectUsrList.toMutableList())
                    } else {
                        searchStr = ""
                        atContractAdapter.setNewInstance(viewModel.membersLiveData.value!!.selectUsrList.toMutableList())

                        binding.rvAtContracts.removeItemDecoration(mDecoration)
                        binding.rvAtContracts.addItemDecoration(mDecoration)
                        atContractAdapter.isSearchState = false
                    }
                    return false
                }
            })

        }
    }

}
