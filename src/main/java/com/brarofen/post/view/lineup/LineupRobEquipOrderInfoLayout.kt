/*
 * Shows an ordered row of up to five equipment icons with an arrow between each pair of
 * neighbouring icons, filled from a LineupRobEquipOrderInfo. The constructor inflates the layout
 * into this view and binds the five card/image pairs and the four arrow images. Each setData call
 * first resizes all five images to one square size derived from the screen width. It then walks
 * slots one to five in list order, loading each picture, attaching a click that opens the
 * equipment popup for that entry's id, and showing or hiding the card and the arrow before it.
 * Entries past the fifth are not displayed.
 */
package com.brarofen.post.view.lineup

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.cardview.widget.CardView

import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.group.R
import com.brarofen.group.bean.LineupRobEquipOrderInfo
import com.brarofen.post.utils.TxcHomeDataUtils

/**
 * 抢装顺序视图
 */
class LineupRobEquipOrderInfoLayout : LinearLayout {

    /**
     * Each slot pairs a CardView, which takes clicks and visibility, with an ImageView that holds
     * the picture; a Next arrow sits between slot n and slot n+1, so five slots share four arrows.
     */
    private var ivRobEquipOrderOne : ImageView ? = null
    private var cvRobEquipOrderOne : CardView ? = null
    private var ivRobEquipOrderNextOne : ImageView ?= null
    private var ivRobEquipOrderTwo : ImageView ? = null
    private var cvRobEquipOrderTwo : CardView ?= null
    private var ivRobEquipOrderNextTwo : ImageView ?= null
    private var ivRobEquipOrderThree : ImageView ? = null
    private var cvRobEquipOrderThree : CardView ?= null
    private var ivRobEquipOrderNextThree : ImageView ?= null
    private var ivRobEquipOrderFour : ImageView ? = null
    private var cvRobEquipOrderFour : CardView ?= null
    private var ivRobEquipOrderNextFour : ImageView ?= null
    private var ivRobEquipOrderFive : ImageView ? = null
    private var cvRobEquipOrderFive : CardView ?= null

    /**
     * Only the XML-inflation constructor exists, so this view is meant to be declared in a layout
     * file; views are bound before listeners are set up.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        initView()
        initListener()
    }

    private fun initView(){
        // Passing this as the parent attaches the inflated children to this LinearLayout, so the
        // returned root is this view and findViewById searches its new children.
        val root: View = LinearLayout.inflate(context, R.layout.layout_lineup_rob_equip_order_info,this)
        cvRobEquipOrderOne= root.findViewById(R.id.cvRobEquipOrderOne)
        ivRobEquipOrderOne = root.findViewById(R.id.ivRobEquipOrderOne)
        cvRobEquipOrderTwo= root.findViewById(R.id.cvRobEquipOrderTwo)
        ivRobEquipOrderTwo = root.findViewById(R.id.ivRobEquipOrderTwo)
        ivRobEquipOrderNextOne= root.findViewById(R.id.ivRobEquipOrderNextOne)
        cvRobEquipOrderThree= root.findViewById(R.id.cvRobEquipOrderThree)
        ivRobEquipOrderThree = root.findViewById(R.id.ivRobEquipOrderThree)
        ivRobEquipOrderNextTwo= root.findViewById(R.id.ivRobEquipOrderNextTwo)
        cvRobEquipOrderFour= root.findViewById(R.id.cvRobEquipOrderFour)
        ivRobEquipOrderFour = root.findViewById(R.id.ivRobEquipOrderFour)
        ivRobEquipOrderNextThree= root.findViewById(R.id.ivRobEquipOrderNextThree)
        cvRobEquipOrderFive= root.findViewById(R.id.cvRobEquipOrderFive)
        ivRobEquipOrderFive = root.findViewById(R.id.ivRobEquipOrderFive)
        ivRobEquipOrderNextFour= root.findViewById(R.id.ivRobEquipOrderNextFour)
    }

    private fun initListener(){

    }

    fun setData(lineupRobEquipOrderInfo : LineupRobEquipOrderInfo){
        // Sizes are reset before any picture loads, so every slot gets the square size on each
        // call.
        reSetLayoutParam()
        // With a three-entry list, slots one to three and arrows one and two are shown, while
        // slots four and five and arrows three and four are hidden.
        if (lineupRobEquipOrderInfo.equipmentList.isNotEmpty()) {
            GlideTools.loadImageCenterCrop(
                context, lineupRobEquipOrderInfo.equipmentList[0].picture, ivRobEquipOrderOne, 0,
                com.brarofen.android.R.color.base_transparent
            )
            // The listener reads the list passed to this call; a later setData replaces it when
            // that slot is filled again, and the equipment id is passed to the popup as a string.
            cvRobEquipOrderOne ?.setOnClickListener{
                TxcHomeDataUtils.showJavaHeroEquipPop(context, lineupRobEquipOrderInfo.equipmentList[0].id.toString())
            }
            cvRobEquipOrderOne ?.visibility = View.VISIBLE
        }else{
            // INVISIBLE rather than GONE keeps the empty slot's space, so the visible icons stay
            // in their positions in the row.
            cvRobEquipOrderOne ?.visibility = View.INVISIBLE
        }
        // The arrow before slot two is shown only when slot two exists, so the row never ends on
        // an arrow.
        if (lineupRobEquipOrderInfo.equipmentList.size > 1) {
            GlideTools.loadImageCenterCrop(
                context, lineupRobEquipOrderInfo.equipmentList[1].picture, ivRobEquipOrderTwo, 0,
                com.brarofen.android.R.color.base_transparent
            )
            ivRobEquipOrderNextOne ?.visibility  = View.VISIBLE
            cvRobEquipOrderTwo?.visibility  = View.VISIBLE
            cvRobEquipOrderTwo ?.setOnClickListener{
                TxcHomeDataUtils.showJavaHeroEquipPop(context, lineupRobEquipOrderInfo.equipmentList[1].id.toString())
            }
        }else{
            ivRobEquipOrderNextOne ?.visibility  = View.INVISIBLE
            cvRobEquipOrderTwo?.visibility  = View.INVISIBLE
        }
        if (lineupRobEquipOrderInfo.equipmentList.size > 2) {
            GlideTools.loadImageCenterCrop(
                context, lineupRobEquipOrderInfo.equipmentList[2].picture, ivRobEquipOrderThree, 0,
                com.brarofen.android.R.color.base_transparent
            )
            cvRobEquipOrderThree ?.setOnClickListener{
                TxcHomeDataUtils.showJavaHeroEquipPop(context, lineupRobEquipOrderInfo.equipmentList[2].id.toString())
            }
            ivRobEquipOrderNextTwo ?.visibility  = View.VISIBLE
            cvRobEquipOrderThree ?.visibility  = View.VISIBLE
        }else{
            ivRobEquipOrderNextTwo ?.visibility  = View.INVISIBLE
            cvRobEquipOrderThree ?.visibility  = View.INVISIBLE
        }
        if (lineupRobEquipOrderInfo.equipmentList.size > 3) {
            GlideTools.loadImageCenterCrop(
                context, lineupRobEquipOrderInfo.equipmentList[3].picture, ivRobEquipOrderFour, 0,
                com.brarofen.android.R.color.base_transparent
            )
            cvRobEquipOrderFour ?.setOnClickListener{
                TxcHomeDataUtils.showJavaHeroEquipPop(context, lineupRobEquipOrderInfo.equipmentList[3].id.toString())
            }
            ivRobEquipOrderNextThree ?.visibility  = View.VISIBLE
            cvRobEquipOrderFour ?.visibility  = View.VISIBLE
        }else{
            ivRobEquipOrderNextThree ?.visibility  = View.INVISIBLE
            cvRobEquipOrderFour ?.visibility  = View.INVISIBLE
        }
        // Index 4 is the last slot; any further entries in equipmentList are ignored.
        if (lineupRobEquipOrderInfo.equipmentList.size > 4) {
            GlideTools.loadImageCenterCrop(
                context, lineupRobEquipOrderInfo.equipmentList[4].picture, ivRobEquipOrderFive, 0,
                com.brarofen.android.R.color.base_transparent
            )
            cvRobEquipOrderFive ?.setOnClickListener{
                TxcHomeDataUtils.showJavaHeroEquipPop(context, lineupRobEquipOrderInfo.equipmentList[4].id.toString())
            }
            ivRobEquipOrderNextFour ?.visibility  = View.VISIBLE
            cvRobEquipOrderFive ?.visibility  = View.VISIBLE
        }else{
            ivRobEquipOrderNextFour ?.visibility  = View.INVISIBLE
            cvRobEquipOrderFive ?.visibility  = View.INVISIBLE
        }
    }

    private fun reSetLayoutParam(){
        // Five equal squares share the screen width minus 150dp; for example, a 1080px screen at
        // density 3 gives (1080 - 450) / 5 = 126px per side, truncated by integer division.
        val size = (DimensionUtil.screenWidth() - DimensionUtil.dp2px(150f))/5
        // The params come from the inflated XML; the safe calls skip a slot whose view or params
        // are missing, and assigning layoutParams back requests a new layout with the new size.
        val params1: ViewGroup.LayoutParams  ? = ivRobEquipOrderOne?.layoutParams
        params1?.width = size
        params1?.height = size
        ivRobEquipOrderOne?.layoutParams = params1

        val params2: ViewGroup.LayoutParams  ? = ivRobEquipOrderTwo?.layoutParams
        params2?.width = size
        params2?.height = size
        ivRobEquipOrderTwo?.layoutParams = params2

        val params3: ViewGroup.LayoutParams  ? = ivRobEquipOrderThree?.layoutParams
        params3?.width = size
        params3?.height = size
        ivRobEquipOrderThree?.layoutParams = params3

        val params4: ViewGroup.LayoutParams  ? = ivRobEquipOrderFour?.layoutParams
        params4?.width = size
        params4?.height = size
        ivRobEquipOrderFour?.layoutParams = params4

        val params5: ViewGroup.LayoutParams  ? = ivRobEquipOrderFive?.layoutParams
        params5?.width = size
        params5?.height = size
        ivRobEquipOrderFive?.layoutParams = params5
    }
}
