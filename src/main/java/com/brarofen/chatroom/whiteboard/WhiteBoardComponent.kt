/*
 * Builds the whiteboard screen: inflates the board and toolbar layout, sizes the board by room
 * type, and wires the pencil, color and eraser tools to IBoardRoom, which receives every drawing
 * command. Panels open and close through RoomOverlayManager ids: 11 for stroke, 2 for colors, 12
 * for eraser and 0 for none. A collector hides every panel whose id is not the current one. A
 * second collector mirrors IBoardRoom's MyCustomGlobalState into the toolbar labels and adapters.
 * onCreate runs view setup before listeners, SDK init and observers, and onDestroy releases the
 * room.
 */
package com.brarofen.chatroom.whiteboard

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.flyco.roundview.RoundTextView
import com.herewhite.sdk.WhiteboardView
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.chatroom.R
import com.brarofen.common.view.BaseComponent

/**
 * ConstraintLayout dimension ratios, where the leading h makes the height follow the width.
 */
private const val BigRoomWhiteBoardRadio = "h,353:253"
private const val SmallRoomWhiteBoardRadio = "h,321:253"

/**
 * paintParentView is measured after layout to size the color grid, and roomType selects the
 * board's aspect ratio.
 */
class WhiteBoardComponent(
    activity: AppCompatActivity,
    flWhiteBoardRootView: FrameLayout,
    val paintParentView: View, //父view 用来确定颜色面板宽度 左右间隔margin=10
    val roomType:WhiteRoomType,
    private val iBoardRoom: IBoardRoom,
) : BaseComponent(activity, flWhiteBoardRootView) {


    /**
     * Called with an integer gift id when one of the three gift views is tapped; while it is null,
     * those taps do nothing.
     */
    var onClickSendGiftListener: ((Int) -> Unit)? = null
    private val cxt = activity.applicationContext

    //undo redo 清屏区域
    private lateinit var ivUndo: ImageView
    private lateinit var ivRedo: ImageView
    /**
     * Shown while any overlay id other than 0 is active; its click handler resets the id to 0,
     * which closes every panel.
     */
    private lateinit var clickHandlerView: ClickHandleView

    //画笔工具区域
    private lateinit var rlToolsPencil: RelativeLayout //画笔
    private lateinit var rlToolsColors: RelativeLayout //颜色
    private lateinit var rlToolsEraser: RelativeLayout //橡皮檫

    //画笔线宽区域
    private lateinit var llToolsPanelPencilStrokeContainer: LinearLayout //线宽容器
    private lateinit var rvPencilStrokePanel: RecyclerView //线宽list
    private lateinit var tvPencilStrokeSerialNumber: RoundTextView //线宽序号显示

    //画笔颜色区域
    private lateinit var llToolsPanelPencilColors: LinearLayout          // 颜色容器
    private lateinit var rvPencilColorsPanel: RecyclerView             // 颜色 list
    private lateinit var tvPencilColor: RoundTextView               //颜色显示

    //橡皮擦线宽区域
    private lateinit var rlToolsPanelPencilEraser: RelativeLayout         // 橡皮檫容器
    private lateinit var rvPencilEraserPanel: RecyclerView             // 橡皮檫 list
    private lateinit var llClearWhiteBoard: LinearLayout                  // 清空白板容器
    private lateinit var tvEraserStrokeSerialNumber: RoundTextView                  // 橡皮檫线宽序号显示

    //画笔栏和礼物栏
    private lateinit var groupPaintTools: Group
    private lateinit var groupSendGiftToPainter: Group //给画画的人送礼物
    private lateinit var ivBoardGiftGgg: View //白板蛋蛋
    private lateinit var ivBoardGiftDiamond: View //白板钻钻
    private lateinit var ivBoardGiftFlower: View //白板鲜花
    private lateinit var toolsLine: View

    //画笔工具列表
    private lateinit var paintToolsArray:Array<View>

    //Adapter
    private lateinit var pencilStrokeWidthAdapter: PencilStrokeWidthAdapter
    /**
     * Nullable because it is built only inside paintParentView.post, once that view has a width.
     */
    private var pencilColorAdapter: ColorAdapter? = null
    private lateinit var eraserStrokeWidthAdapter: EraserStrokeWidthAdapter
    private lateinit var whiteBoardView: WhiteboardView

    /**
     * initView must run first, because the listeners, SDK init and collectors all read the
     * lateinit views it assigns.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        initView()
        initViewListener()
        initWhiteboard()
        observeState()
    }

    /**
     * Hands the inflated board view to IBoardRoom for SDK setup.
     */
    private fun initWhiteboard() {
        iBoardRoom.initSdk(whiteBoardView)

    }

    private fun initView() {
        LayoutInflater.from(activity)
            .inflate(R.layout.room_component_whiteboard, rootView)
        val parentConstraintLayout =
            rootView.findViewById<ConstraintLayout>(R.id.parent_constraint_layout)
        whiteBoardView = rootView.findViewById(R.id.white_board_view)

        // Posting defers the ratio change to the message queue, so it runs after the inflated
        // layout is attached.
        whiteBoardView.postDelayed({
            val constraintSet = ConstraintSet()
            constraintSet.clone(parentConstraintLayout)
            // The h means height is derived from width: a 706px-wide board in BigRoom gets 706 *
            // 253 / 353 = 506px of height.
            val dimensionRatio = when (roomType) {
                WhiteRoomType.BigRoom -> "h,353:253"
                WhiteRoomType.SmallRoom -> "h,321:253"
            }
            constraintSet.setDimensionRatio(R.id.white_board_view, dimensionRatio)
            constraintSet.applyTo(parentConstraintLayout)
        }, 0)


        clickHandlerView = rootView.findViewById(R.id.clickHandleView)
        //undo redo 清屏区域
        ivUndo = rootView.findViewById(R.id.undo)
        ivRedo = rootView.findViewById(R.id.redo)

        //画笔区域
        rlToolsPencil = rootView.findViewById(R.id.rl_tools_pencil)
        rlToolsColors = rootView.findViewById(R.id.rl_tools_colors)
        rlToolsEraser = rootView.findViewById(R.id.rl_tools_eraser)

        //画笔线宽区域
        llToolsPanelPencilStrokeContainer =
            rootView.findViewById(R.id.ll_tools_panel_pencil_stroke)
        rvPencilStrokePanel = rootView.findViewById(R.id.rv_pencil_stroke_panel)
        tvPencilStrokeSerialNumber = rootView.findViewById(R.id.tv_pencil_stroke_serial_number)

        //画笔颜色区域
        llToolsPanelPencilColors = rootView.findViewById(R.id.ll_tools_panel_pencil_colors)
        rvPencilColorsPanel = rootView.findViewById(R.id.rv_pencil_colors_panel)
        tvPencilColor = rootView.findViewById(R.id.tv_pencil_color)

        //橡皮擦区域
        rlToolsPanelPencilEraser = rootView.findViewById(R.id.rl_tools_panel_pencil_eraser)
        rvPencilEraserPanel = rootView.findViewById(R.id.rv_pencil_eraser_panel)
        llClearWhiteBoard = rootView.findViewById(R.id.ll_clear_white_board)
        tvEraserStrokeSerialNumber = rootView.findViewById(R.id.tv_eraser_stroke)

        //画笔栏和礼物栏
        groupPaintTools = rootView.findViewById(R.id.group_paint_tools)
        groupSendGiftToPainter = rootView.findViewById(R.id.group_send_gift_to_painter)
        ivBoardGiftGgg = rootView.findViewById(R.id.ll_board_gift_egg)
        ivBoardGiftDiamond = rootView.findViewById(R.id.ll_board_gift_diamond)
        ivBoardGiftFlower = rootView.findViewById(R.id.ll_board_gift_flower)
        toolsLine = rootView.findViewById(R.id.tools_line)

        // The set of tool views that updatePaintToolsSelectedState walks to keep exactly one tool
        // selected.
        paintToolsArray = arrayOf(rlToolsPencil,rlToolsColors, rlToolsEraser)

    }

    private fun initViewListener() {
        // One map from view to handler, registered in a single loop; each lambda receives the
        // tapped view as it.
        mapOf<View, (View) -> Unit>(
            ivBoardGiftGgg to {
                (onClickSendGiftListener?.invoke(119))
            },
            ivBoardGiftFlower to {
                (onClickSendGiftListener?.invoke(34))
            },
            ivBoardGiftDiamond to {
                (onClickSendGiftListener?.invoke(253))
            },
            ivUndo to {
                iBoardRoom.undo()
            },

            ivRedo to {
                iBoardRoom.redo()
            },

            llClearWhiteBoard to {
                // Clearing returns the user to the pencil with its stored color and width, and
                // setShown(0) closes every panel.
                iBoardRoom.cleanScene()
                iBoardRoom.updateCurPaintTool(PaintTool.PENCIL)
                updatePaintToolsSelectedState(rlToolsPencil)
                resumePencilColorAndStroke()
                RoomOverlayManager.setShown(0)

            },

            //画笔
            rlToolsPencil to {
                updatePaintToolsSelectedState(it)
                //设置画笔工具
                iBoardRoom.updateCurPaintTool(PaintTool.PENCIL)
                resumePencilColorAndStroke()
                // Flips the stroke panel and passes the new visibility with id 11 to
                // RoomOverlayManager; the collector in observeState then hides the panels for
                // other ids.
                llToolsPanelPencilStrokeContainer.isVisible.not().let {
                    llToolsPanelPencilStrokeContainer.isVisible = it
                    RoomOverlayManager.setShown(11, it)
                }
            },

            //颜色拾取器
            rlToolsColors to {
                // Color picking keeps the pencil settings, so the stored color and width are
                // reapplied as the palette toggles.
                iBoardRoom.updateCurPaintTool(PaintTool.COLORS_PICK)
                resumePencilColorAndStroke()
                updatePaintToolsSelectedState(it)
                llToolsPanelPencilColors.isVisible.not().let {
                    llToolsPanelPencilColors.isVisible = it
                    RoomOverlayManager.setShown(2, it)
                }
            },

            //橡皮檫显示
            rlToolsEraser to {

                iBoardRoom.updateCurPaintTool(PaintTool.ERASER)
                // Saves the stroke panel's highlighted pencil level into IBoardRoom, so
                // resumePencilColorAndStroke can restore it after erasing.
                iBoardRoom.pencilStrokeSerialNumber = pencilStrokeWidthAdapter.curPencilStrokeNumber
                // The eraser width comes from its own stored level, kept separate from the
                // pencil's.
                iBoardRoom.setStrokeWidth(
                    EraserStrokeWidthItem.ofDouble(iBoardRoom.eraserStrokeSerialNumber)
                )
                iBoardRoom.updateEraserStrokeColor()
                updatePaintToolsSelectedState(it)
                rlToolsPanelPencilEraser.isVisible.not().let {
                    rlToolsPanelPencilEraser.isVisible = it
                    RoomOverlayManager.setShown(12, it)
                }
            },
        ).forEach { (view, onClick) -> view.setOnClickListener(onClick) }

        //画笔线宽选择
        pencilStrokeWidthAdapter =
            PencilStrokeWidthAdapter(PencilStrokeWidthItem.pencilStrokeWidthList)
        pencilStrokeWidthAdapter.setOnItemClickListener {
            onPencilStrokeSelected(it)
        }
        rvPencilStrokePanel.adapter = pencilStrokeWidthAdapter
        //画笔颜色选择
        paintParentView.post {
            pencilColorAdapter = ColorAdapter(
                ColorItem.colors,
                paintParentView.width - DimensionUtil.dp2px(10f) * 2
            )
            rvPencilColorsPanel.adapter = pencilColorAdapter
            pencilColorAdapter?.setOnItemClickListener {

                onColorSelected(it)
            }
            // Two rows scrolling horizontally; items fill each column top to bottom before moving
            // to the next.
            rvPencilColorsPanel.layoutManager = GridLayoutManager(cxt, 2, RecyclerView.HORIZONTAL,
                false)
        }

        //橡皮Adapter
        eraserStrokeWidthAdapter =
            EraserStrokeWidthAdapter(EraserStrokeWidthItem.eraserStrokeWidthList)
        eraserStrokeWidthAdapter.setOnItemClickListener {
            onEraserSelected(it)
        }
        rvPencilEraserPanel.adapter = eraserStrokeWidthAdapter

    }

    /**
     * Reapplies IBoardRoom's stored pencil color and level to the stroke, replacing any eraser
     * width. The stored level must be 1-5 or ofDouble throws.
     */
    private fun resumePencilColorAndStroke() {
        val pencilColor = iBoardRoom.getPencilColor()
        iBoardRoom.setStrokeColor(pencilColor)
        iBoardRoom.setStrokeWidth(PencilStrokeWidthItem.ofDouble(iBoardRoom.pencilStrokeSerialNumber))
    }

    /**
     * Marks only the given view as selected and clears the rest; a view outside paintToolsArray
     * leaves all three unselected.
     */
    private fun updatePaintToolsSelectedState(view: View) {
        //画笔使用时更新paintTools的状态
       paintToolsArray.forEach {
            it.isSelected = it==view
        }
    }

    //选择画笔线宽回调
    private fun onPencilStrokeSelected(pencilStrokeWidthItem: PencilStrokeWidthItem) {
        // Closes the panel, shows the chosen level, stores it in IBoardRoom and applies its width
        // to the stroke.
        llToolsPanelPencilStrokeContainer.isVisible = false
        tvPencilStrokeSerialNumber.text = pencilStrokeWidthItem.serialNumber.toString()
        RoomOverlayManager.setShown(11, false)
        iBoardRoom.pencilStrokeSerialNumber = pencilStrokeWidthItem.serialNumber
        iBoardRoom.setStrokeWidth(PencilStrokeWidthItem.ofDouble(pencilStrokeWidthItem.serialNumber))

    }

    //选择颜色回调
    private fun onColorSelected(item: ColorItem) {
        llToolsPanelPencilColors.isVisible = false
        // The swatch shows the item's resolved colorRes, while item.color is the value passed to
        // the stroke.
        tvPencilColor.delegate.backgroundColor = item.colorRes
        // Width is reapplied from the stored pencil level before the color is set, so the stroke
        // uses the pencil width.
        iBoardRoom.setStrokeWidth(
            PencilStrokeWidthItem.ofDouble(
                iBoardRoom.pencilStrokeSerialNumber
            )
        )
        RoomOverlayManager.setShown(2, false)
        // The toolbar highlight moves back to the pencil, and the chosen color then becomes the
        // stroke color.
        updatePaintToolsSelectedState(rlToolsPencil)
        iBoardRoom.setStrokeColor(item.color)

    }

    //选择橡皮檫回调
    private fun onEraserSelected(eraserStrokeWidthItem: EraserStrokeWidthItem) {
        // Closes the eraser panel, shows and stores the chosen level, and calls
        // updateEraserStrokeColor before applying a width looked up by that level.
        rlToolsPanelPencilEraser.isVisible = false
        tvEraserStrokeSerialNumber.text = eraserStrokeWidthItem.serialNumber.toString()
        RoomOverlayManager.setShown(12, false)
        iBoardRoom.eraserStrokeSerialNumber = eraserStrokeWidthItem.serialNumber
        iBoardRoom.updateEraserStrokeColor()
        iBoardRoom.setStrokeWidth(
            PencilStrokeWidthItem.ofDouble(
                eraserStrokeWidthItem.serialNumber
            )
        )
    }

    private fun observeState() {
        // launchWhenResumed suspends collection while the lifecycle is below RESUMED, so the views
        // are only updated while resumed.
        lifecycleScope.launchWhenResumed {
            RoomOverlayManager.observeShowId().collect {
                // Each emission leaves open at most the panel whose id matches; id 0 closes all
                // three.
                if (it != 11) {
                    llToolsPanelPencilStrokeContainer.isVisible = false
                }
                if (it != 2) {
                    llToolsPanelPencilColors.isVisible = false
                }
                if (it != 12) {
                    rlToolsPanelPencilEraser.isVisible = false

                }

                // The tap-catcher appears whenever a panel is open. Tapping it closes everything,
                // and if the color panel was the open one, the pencil highlight is restored.
                clickHandlerView.show(it != 0) {
                    RoomOverlayManager.setShown(0)
                    // 为了保证只选中一个画笔工具 在清除相关工具面板的显示或者关闭的时候
                    // 顺便更改画笔工具的状态为选中画笔 其他画笔工具随之更改
                    if (2 == it) {
                        updatePaintToolsSelectedState(rlToolsPencil)
                    }
                }
            }
        }
        lifecycleScope.launchWhenResumed {
            // On every emission, copies the shared state into the toolbar labels and the three
            // adapters' current values.
            iBoardRoom.observeMyCustomState().collect { state ->
                val curPencilColor = state.curPencilColor
                val curPencilStrokeNumber = state.curPencilStrokeNumber
                val curEraserStrokeNumber = state.curEraserStrokeNumber
                tvPencilStrokeSerialNumber.text = "$curPencilStrokeNumber"
                // A null or unmatched color falls back to the black color resource for the swatch.
                tvPencilColor.delegate.backgroundColor = ColorItem.of(
                    curPencilColor
                )?.colorRes
                    ?: ResUtil.getColor(R.color.pencil_color_black)
                tvEraserStrokeSerialNumber.text = "$curEraserStrokeNumber"

                // These setters only store the numbers. pencilColorAdapter may still be null if
                // paintParentView has not been laid out yet.
                pencilStrokeWidthAdapter.curPencilStrokeNumber(curPencilStrokeNumber)
                eraserStrokeWidthAdapter.curEraserStrokeNumber(curEraserStrokeNumber)
                pencilColorAdapter?.setCurrentColor(curPencilColor)

                // When no tool has been chosen yet, the pencil settings are applied, using black
                // (0, 0, 0) if no color is stored.
                if (state.curSelectPaintTools == null) {
                    // 上墙用户默认使用pencil画笔
                    updatePaintToolsSelectedState(rlToolsPencil)
                    iBoardRoom.setStrokeWidth(PencilStrokeWidthItem.ofDouble(curPencilStrokeNumber))
                    iBoardRoom.setStrokeColor(curPencilColor ?: intArrayOf(0, 0, 0))
                }else{
                    // For COLORS_PICK or ERASER nothing is reapplied, so the current stroke
                    // settings stay in place.
                    if(state.curSelectPaintTools == PaintTool.PENCIL) {
                        updatePaintToolsSelectedState(rlToolsPencil)
                        iBoardRoom.setStrokeWidth(PencilStrokeWidthItem.ofDouble(curPencilStrokeNumber))
                        iBoardRoom.setStrokeColor(curPencilColor ?: intArrayOf(0, 0, 0))
                    }
                }

            }
        }

    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Releases IBoardRoom after the base component's teardown.
        iBoardRoom.release()
    }

    /**
     * The hide calls touch only their own group, while each show call also hides the other group,
     * so at most one bar is visible after a show.
     */
    fun hidePaintTools() {
        groupPaintTools.isGone = true
        toolsLine.isGone = true
    }

    fun hideSendGiftToPainter() {
        groupSendGiftToPainter.isGone = true
        toolsLine.isGone = true
    }

    fun showPintTools() {
        groupPaintTools.isVisible = true
        toolsLine.isVisible = true
        groupSendGiftToPainter.isGone = true
    }

    fun showSendGiftToPainter() {
        groupSendGiftToPainter.isVisible = true
        toolsLine.isVisible = true
        groupPaintTools.isGone = true
    }


}
