/*
 * Shows the app's permissions as a list with their status, plus a switch for the clipboard token
 * setting. The adapter built in initRecyclerView reads the shared data list. onResume clears that
 * list and refills it from PublicUtils.getAllPermissonData, so the statuses are reloaded each time
 * the screen resumes. A row tap does one of four things: opens a web page for the last row, sends
 * an already enabled permission to the system app details screen, opens the overlay settings, or
 * requests the row's permission codes through XXPermissions and then marks the row with
 * updatePermissionStatus. The clipboard switch is restored from, and written back to, the
 * "HasClipboardPermissions" MMKV boolean.
 */
package com.brarofen.usercenter.setting.activity

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hjq.permissions.XXPermissions
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils
import com.brarofen.android.uitl.permission.PermissionDesConstant
import com.brarofen.android.uitl.permission.PermissionInterceptor
import com.brarofen.android.widget.dialogfragment.ClipBoardPermissionDialogFragment
import com.brarofen.usercenter.ARouterUtil
import com.brarofen.usercenter.R
import com.brarofen.usercenter.databinding.UcActivityPermissionSettingBinding
import com.brarofen.usercenter.setting.entity.PermissionModel
import com.brarofen.usercenter.util.PublicUtils
import java.util.ArrayList

/**
 * @Description:权限设置界面
 */

class PermissionSettingActivity : BaseBindingActivity<UcActivityPermissionSettingBinding>() {

    /**
     * The adapter receives this list by reference, so onResume clears and refills it in place
     * rather than assigning a new list.
     */
    private var data: ArrayList<PermissionModel> = ArrayList()

    /**
     * Stays null until initRecyclerView runs from setUpView; the safe calls in onResume and
     * updatePermissionStatus skip the refresh while it is null.
     */
    private var mAdapter: CommonAdapter<PermissionModel>? = null
    override fun setUpView() {

        // Uses the same platform condition that hides every spacer in convert, so the bar type and
        // the row layout change together.
        if (PlatformUtil.isUseNewWolfUiUMenCode() || "124" == PlatformUtil.getPlatform()) {
            setCurrentBarType(3)
        } else {
            setCurrentBarType(1)
        }
        //初始化布局
        initRecyclerView()

        //初始化
        val hasClipboardPermissions: Boolean =
            MmkvConfigUtils.getInstance().readBoolean("HasClipboardPermissions")
        // Restores the switch and its color from the stored flag before any listener is attached
        // in setUpListener.
        setSwitchButton(hasClipboardPermissions)
    }

    /**
     * 开启/关闭 复制口令权限按钮
     */
    internal fun setSwitchButton(isChecked: Boolean) {
        // Platform "124" is tested before the new UI flag, so its yellow-toned color wins when
        // both conditions hold; the unchecked color is the same in all three branches.
        binding.switchClipboard.setChecked(isChecked)
        if ("124" == PlatformUtil.getPlatform()) {
            binding.switchClipboard.setBackColorRes(
                if (isChecked) R.color.uc_color_f2ce30 else R.color.uc_color_e9e9eb
            )
        } else if (PlatformUtil.isUseNewWolfUiUMenCode()) {
            binding.switchClipboard.setBackColorRes(
                if (isChecked) R.color.uc_color_d59c4a else R.color.uc_color_e9e9eb
            )
        } else {
            binding.switchClipboard.setBackColorRes(
                if (isChecked) R.color.uc_color_34c759 else R.color.uc_color_e9e9eb
            )
        }
    }

    override fun setUpListener() {
        binding.conIvBack.setOnClickListener {
            finish()
        }

        // Every change ends by restyling the switch and storing isChecked; turning it on also
        // shows the clipboard dialog, whose cancel callback turns the switch off and stores false.
        binding.switchClipboard.setOnCheckedChangeListener({ buttonView, isChecked ->
            if (isChecked) {
                val clipBoardPermissionDialogFragment =
                    ClipBoardPermissionDialogFragment(this, false)

                //添加点击回调
                clipBoardPermissionDialogFragment
                    .setClickCallBack(object : ClipBoardPermissionDialogFragment.ClickCallBack {
                        // Reverting through setSwitchButton keeps the color consistent with the
                        // unchecked state, and the explicit write resets the stored flag to false.
                        override fun onCancelClick() {
                            //取消关闭switch
                            setSwitchButton(false)
                            MmkvConfigUtils.getInstance().writeBoolean(
                                "HasClipboardPermissions", false
                            )

                        }

                        override fun onConfirmClick() {

                        }
                    })
                clipBoardPermissionDialogFragment.showDialog("")
            }
            setSwitchButton(isChecked)
            MmkvConfigUtils.getInstance()
                .writeBoolean("HasClipboardPermissions", isChecked)
        })
    }

    override fun observeState() {

    }

    private fun initRecyclerView() {
        mAdapter =
            object :
                CommonAdapter<PermissionModel>(this, R.layout.uc_layout_item_permission, data) {
                override fun convert(
                    holder: ViewHolder,
                    permissionModel: PermissionModel,
                    position: Int
                ) {
                    holder.setText(R.id.tvPermission, permissionModel.name)
                    val status: String
                    // statue 1 shows the enabled label, 2 the view label, and every other value,
                    // for example 0, the set-up label.
                    when (permissionModel.statue) {
                        1 -> status = "已开启"
                        2 -> status = "去查看"
                        else -> status = "去设置"
                    }
                    holder.setText(R.id.tvToPermissionSet, status)

                    if (PlatformUtil.isUseNewWolfUiUMenCode() || "124" == PlatformUtil.getPlatform()) {
                        holder.setVisible(R.id.viewSpace, false)
                    } else {
                        // In the default UI only rows 0, 2 and 5 show a spacer, so these fixed
                        // positions depend on the order of the list returned by
                        // getAllPermissonData.
                        if (position == 0 || position == 2 || position == 5) {
                            holder.setVisible(R.id.viewSpace, true)
                        } else {
                            holder.setVisible(R.id.viewSpace, false)
                        }
                    }

                }
            }

        mAdapter?.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {

                // The last row is checked first and treated as a link: its permissionCode is
                // passed as the page address, so with 7 rows a tap on position 6 opens the page
                // whatever its status is.
                if (data.size == position + 1) {
                    //最后一项打开网页
                    ARouterUtil.navigationChatRoomService()?.startWebActivity(
                        data.get(position).permissionCode,
                        false
                    )
                    return
                }
                //第一步：检查权限是否已经开启
                if (data.get(position).statue == 1) {
                    //跳转设置界面
                    forwardToSettings()
                    return
                } else {
                    val permission: MutableList<String> = ArrayList()
                    //第二步：添加权限到list集合
                    permission.add(data.get(position).permissionCode)

                    // A non-empty permissionCode1 is requested together with permissionCode, so
                    // both appear in one request and both must be granted.
                    if (!TextUtils.isEmpty(data.get(position).permissionCode1)) {
                        permission.add(data.get(position).permissionCode1)
                    }

                    //第三步：判断用户点击什么权限
                    var permissionType =
                        PermissionDesConstant.PERMISSION_NOTIFICATION
                    // Row 0 is requested at runtime only on API 33 (TIRAMISU) and above; older
                    // versions go straight to the app details screen. After row 0, a row whose
                    // permissionCode equals the overlay label goes to forwardToFloatSettings
                    // instead of a runtime request.
                    if (position == 0) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            XXPermissions.with(this@PermissionSettingActivity)
                                .permission(permission)
                                .interceptor(
                                    PermissionInterceptor(
                                        PermissionDesConstant.PERMISSION_NOTIFICATION
                                    )
                                )
                                .request { permissions, allGranted ->
                                    if (!allGranted) {
                                        // A partial or full denial leaves the row's status
                                        // unchanged until the next reload.
                                        return@request
                                    }
                                    //第五步：存储用户点击状态
                                    updatePermissionStatus(position)
                                }
                            return
                        } else {
                            forwardToSettings()
                            return
                        }
                    } else if ("悬浮窗" == data.get(position).permissionCode) {
                        //跳转到权限悬浮窗
                        forwardToFloatSettings()
                        return
                    } else if (1 == position) {
                        // Positions 1 to 3 pick the description shown by PermissionInterceptor;
                        // any other position keeps the notification description set above.
                        permissionType =
                            PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE
                    } else if (2 == position) {
                        permissionType =
                            PermissionDesConstant.PERMISSION_AUDIO
                    } else if (3 == position) {
                        permissionType = PermissionDesConstant.PERMISSION_CAMERA
                    }

                    //第六步：弹出权限申请

                    XXPermissions.with(this@PermissionSettingActivity)
                        .permission(permission)
                        .interceptor(PermissionInterceptor(permissionType))
                        .request { permissions, allGranted ->
                            if (!allGranted) {
                                return@request
                            }
                            // Reached only when every requested code is granted.
                            updatePermissionStatus(position)
                        }
                }
            }

            override fun onItemLongClick(
                view: View,
                holder: RecyclerView.ViewHolder,
                position: Int
            ): Boolean {
                return false
            }
        })

        // Set up after the adapter and click listener exist, so the list is usable as soon as
        // onResume fills the data.
        binding.recyclerView.setLayoutManager(LinearLayoutManager(this));
        binding.recyclerView.setItemAnimator(DefaultItemAnimator());
        binding.recyclerView.setAdapter(mAdapter);
    }

    /**
     * On the first call for a row this only clears firstRequest and stores false under the row's
     * permissionCode; only later calls open the app details screen.
     */
    fun checkForwardToSettings(position: Int) {
        if (data.get(position).firstRequest) {
            data.get(position).firstRequest = false
            MmkvConfigUtils.getInstance().writeBoolean(data.get(position).permissionCode, false)
            return
        }
        forwardToSettings()
    }

    /**
     * 跳转到系统设置界面
     */
    fun forwardToSettings() {
        // The "package" URI built from this app's package name scopes the system details screen to
        // this app.
        val mIntent: Intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val mUri: Uri =
            Uri.fromParts(
                "package",
                getPackageName(), null
            )
        mIntent.setData(mUri)
        startActivity(mIntent)
    }

    /**
     * 跳转到权限悬浮窗界面
     */
    fun forwardToFloatSettings() {
        // Opens the overlay permission screen for this package only.
        val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
        intent.setData(Uri.fromParts("package", getPackageName(), null))
        startActivity(intent)

    }

    /**
     * 更新用户权限状态并保存到用户数据
     */
    fun updatePermissionStatus(position: Int) {
        // Marks the row enabled and redraws the list; the in-memory status lasts until onResume
        // reloads the data, while the false written under permissionCode stays stored.
        data.get(position).statue = 1
        mAdapter?.notifyDataSetChanged()
        data.get(position).firstRequest = false
        MmkvConfigUtils.getInstance().writeBoolean(data.get(position).permissionCode, false)
    }


    override fun onResume() {
        super.onResume()
        //获取权限数据
        data.clear()
        // Reloading on every resume picks up permissions that the user changed in system settings
        // while away from the screen.
        data.addAll(PublicUtils.getAllPermissonData())
        mAdapter?.notifyDataSetChanged()
    }
}
