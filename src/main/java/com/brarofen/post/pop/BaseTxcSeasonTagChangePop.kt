/*
 * A centered popup that lists season tags in a RecyclerView. Tapping a row selects that row, and
 * the change button passes the selected id and name to BaseSureBack, then dismisses the popup.
 * setData must be called before the popup is shown, because it fills the list, picks the first
 * selection and builds the adapter. The selection lives in tagId and tagName, which setData, the
 * adapter's convert and the row click handler all read or write. convert highlights the row whose
 * id equals tagId.
 */
package com.brarofen.post.pop

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.flyco.roundview.RoundTextView
import com.brarofen.android.R
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.post.bean.JavaLineUpSeasonTag
import razerdp.basepopup.BasePopupWindow

class BaseTxcSeasonTagChangePop(private val context: Context, val sureBack: BaseSureBack) : BasePopupWindow(context) {

    private lateinit var recyclerView:RecyclerView
    var mAdapter: CommonAdapter<JavaLineUpSeasonTag>? = null
    /**
     * Backs the adapter; setData only appends to it, so calling setData twice lists every tag
     * twice.
     */
    private val mListData: MutableList<JavaLineUpSeasonTag> = ArrayList()
    /**
     * Holds the selected tag id and is compared with item.id in convert; it stays empty until
     * setData runs.
     */
    var tagId = ""
    var  tagName = ""

    init {
        popupGravity = Gravity.CENTER
        setBackground(R.color.base_50black)
        initListener()
    }
    /**
     * 返回context
     */
    fun getPopContext(): Context {
        return context
    }
    /**
     * 布局入口
     */
    override fun onCreateContentView(): View {
        return createPopupById(com.brarofen.group.R.layout.pop_layout_txc_season_tag_change)
    }

    private fun initListener() {
        val pop = this

        findViewById<View>(com.brarofen.group.R.id.ivPopClose).setOnClickListener {
            pop.dismiss()
        }

         recyclerView = findViewById(com.brarofen.group.R.id.recyclerView)

        // Sends the current tagId and tagName even if the user tapped no row, so an unchanged
        // selection reports the value chosen in setData.
        findViewById<TextView>(com.brarofen.group.R.id.tvChange).setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                sureBack.clickSure(tagId,tagName)
                dismiss()
            }

        })


    }

    fun setData(seasonTagListData: List<JavaLineUpSeasonTag>, txcHomeLineUpSeasonTag: String) {

        mListData.addAll(seasonTagListData)


        // An empty saved tag means the first item becomes the default selection; an empty list
        // throws an index error here.
        if (txcHomeLineUpSeasonTag.isEmpty()) {
            tagId = seasonTagListData[0].id.toString()
            tagName = seasonTagListData[0].name.toString()



        } else {
            // For example, with the tag "3" and items with ids "1" and "3", tagName comes from
            // item "3". If no item matches, tagId still keeps "3" and tagName keeps its earlier
            // value. If ids repeat, the last match wins.
            tagId = txcHomeLineUpSeasonTag
            for (item in seasonTagListData) {
                if (item.id == tagId) {
                    tagName = item.name.toString()
                }
            }
        }
        initRecycleView()
    }

    private fun initRecycleView() {
        // A new adapter is created on each setData call, over the same mListData list.
        mAdapter = object  : CommonAdapter<JavaLineUpSeasonTag>(context,com.brarofen.group.R.layout.group_layout_txc_season_tag_item,mListData){
            override fun convert(holder: ViewHolder, item: JavaLineUpSeasonTag, position: Int) {
               val seasonTag = holder.getView<RoundTextView>(com.brarofen.group.R.id.tvSeasonTag)
                holder.setText(com.brarofen.group.R.id.tvSeasonTag,item.name)

                // The selected row gets a filled orange style with white text, and every other row
                // gets a grey outline on white.
                if (tagId == item.id){
                    seasonTag.delegate.setStrokeColor(ColorUtils.parseColor("#FFFFCA71"))
                    seasonTag.delegate.setBackgroundColor(ColorUtils.parseColor("#FFFFCA71"))
                    seasonTag.setTextColor(ColorUtils.parseColor("#FFFFFF"))
                }else{
                    seasonTag.delegate.setStrokeColor(ColorUtils.parseColor("#FFCED7E3"))
                    seasonTag.delegate.setBackgroundColor(ColorUtils.parseColor("#FFFFFF"))
                    seasonTag.setTextColor(ColorUtils.parseColor("#5E6671"))
                }
            }

        }
        mAdapter!!.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener{
            override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
                // The adapter position indexes mListData directly, because the adapter was built
                // over that same list.
                val seasonTagListData = mListData[position]
                if (seasonTagListData != null) {
                    tagId = seasonTagListData.id.toString()
                    tagName = seasonTagListData.name.toString()
                    // Rebinds every row, so the old selection loses its highlight and the new one
                    // gains it.
                    mAdapter?.notifyDataSetChanged()
                }

            }

            override fun onItemLongClick(
                view: View?,
                holder: RecyclerView.ViewHolder?,
                position: Int
            ): Boolean {
                // Returning false leaves long clicks unconsumed.
                return false
            }
        })

            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.itemAnimator = DefaultItemAnimator()
            recyclerView.adapter = mAdapter



    }


    /**
     * Receives the confirmed selection when the change button is pressed.
     */
    interface  BaseSureBack{
        fun clickSure(tagId:String,tagName:String)
    }
}
