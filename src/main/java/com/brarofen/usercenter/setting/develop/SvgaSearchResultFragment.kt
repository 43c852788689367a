/*
 * Lists SVGA search results and opens ComputeSvgaMemerySizeActivity to play the tapped item. The
 * activity pushes result pages through setNewData and addData and the tab-derived id through
 * setId. Data calls do nothing until setUpView has created the adapter.
 */
package com.brarofen.usercenter.setting.develop

import android.content.Intent
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.usercenter.databinding.UcFragmentSvgaSearchResultBinding

class SvgaSearchResultFragment : BaseBindingFragment<UcFragmentSvgaSearchResultBinding>() {

    private var itemSvgaAdapter: ItemSvgaAdapter? = null
    /**
     * Passed to the adapter when it is created, so an id set before the view exists still reaches
     * it.
     */
    private var svgaId = 1

    override fun setUpView() {
        itemSvgaAdapter = ItemSvgaAdapter(svgaId)
        binding.rvSvga.adapter = itemSvgaAdapter
    }

    override fun setUpListener() {
        itemSvgaAdapter?.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItemOrNull(position)
            // Picks the path to play in this order: svga_app if non-empty, else pic, else gifpic,
            // the last two only when they end in .svga; otherwise a toast says the item is not an
            // SVGA gift.
            if (item is SvgaItem) {
                if (!item.svga_app.isNullOrEmpty()) {
                    // A request code of -1 means no result is delivered back, so this acts like a
                    // plain startActivity.
                    activity?.startActivityForResult(
                        Intent(
                            activity,
                            ComputeSvgaMemerySizeActivity::class.java
                        ).apply {
                            putExtra("PLAY_TYPE", 1)
                            putExtra("PLAY_SVGA_PATH", item.svga_app)
                        }, -1, null)
                } else if (item.pic.endsWith(".svga")) {
                    activity?.startActivityForResult(
                        Intent(
                            activity,
                            ComputeSvgaMemerySizeActivity::class.java
                        ).apply {
                            putExtra("PLAY_TYPE", 1)
                            putExtra("PLAY_SVGA_PATH", item.pic)
                        }, -1, null)
                } else if (item.gifpic.endsWith(".svga")) {
                    activity?.startActivityForResult(
                        Intent(
                            activity,
                            ComputeSvgaMemerySizeActivity::class.java
                        ).apply {
                            putExtra("PLAY_TYPE", 1)
                            putExtra("PLAY_SVGA_PATH", item.gifpic)
                        }, -1, null)
                } else {
                    BaseToastUtils.getInstance().showLongToast("~不是Svga类型的礼物")
                }
            }
        }
    }

    fun setNewData(list: List<SvgaItem>) {
        itemSvgaAdapter?.setNewInstance(list.toMutableList())
    }

    fun addData(list: List<SvgaItem>) {
        itemSvgaAdapter?.addData(list.toMutableList())
    }

    override fun observeState() {

    }

    fun setId(id: Int) {
        this.svgaId = id
        itemSvgaAdapter?.id = svgaId
    }
}
