/*
 * Shows a popup where the user picks one of three satisfaction levels, types an optional comment
 * and submits a rating for a customer-service session through EvaluationApi. The constructor looks
 * up the views, highlights the first level and wires clicks so that each level row dims the others
 * and stores its level in evaluateLevel. commit uses that level's ordinal to pick the matching
 * item from the entry's evaluation list. It sends that item's value and name with the comment and
 * the session's exchange and id. The popup closes only on a successful result.
 */
package com.brarofen.nim.qiyukf.dialog

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.qiyukf.nimlib.sdk.RequestCallbackWrapper
import com.qiyukf.unicorn.api.evaluation.EvaluationApi
import com.qiyukf.unicorn.api.evaluation.entry.EvaluationOpenEntry
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.getContent
import com.brarofen.nim.R

import razerdp.basepopup.BasePopupWindow

class EvaluationDialog(context: Context, private val entry: EvaluationOpenEntry) :
    BasePopupWindow(context) {

    /**
     * Starts as SATISFIED to match the row highlighted at construction; each level click
     * overwrites it, and commit reads its ordinal.
     */
    private var evaluateLevel: KfEvaluateLevel = KfEvaluateLevel.SATISFIED

    private lateinit var etContent: EditText

    /**
     * Holds one set per evaluation entry, sized once from the entry list when the popup is built;
     * commit picks the set at the chosen level's ordinal.
     */
    private var selectTagPosition: Array<MutableSet<Int>> =
        Array(entry.evaluationEntryList.size) { mutableSetOf() }

    init {
        val llOne = findViewById<View>(R.id.llOne)
        val llTwo = findViewById<View>(R.id.llTwo)
        val llThree = findViewById<View>(R.id.llThree)
        val tvCount = findViewById<TextView>(R.id.tvCount)
        findViewById<ImageView>(R.id.ivClose)?.setOnClickListener { dismiss() }
        etContent = findViewById(R.id.etContent)
        val tvCommit = findViewById<View>(R.id.tvCommit)



        // Updates the counter after each edit, so five typed characters show 5/200; a null
        // Editable shows 0/200.
        etContent.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    tvCount.text = "${it.toString().length}/200"
                } ?: run {
                    tvCount.text = "0/200"
                }
            }
        })


        val array = arrayOf(llOne, llTwo, llThree)
        // Highlights the first row before any click so the screen agrees with the SATISFIED
        // default.
        selectEvaluate(array, llOne)
        // Gives each view one click handler; the three rows share selectEvaluate and differ only
        // in the level they store.
        mapOf(
            llOne to { view: View ->
                selectEvaluate(array, view)
                evaluateLevel = KfEvaluateLevel.SATISFIED
            },

            llTwo to { view: View ->
                selectEvaluate(array, view)
                evaluateLevel = KfEvaluateLevel.AVERAGE
            },

            llThree to { view: View ->
                selectEvaluate(array, view)
                evaluateLevel = KfEvaluateLevel.POOR_ATTITUDE
            },

            tvCommit to { _: View -> commit() },

            ).forEach { (view: View, callback: (View) -> Unit) ->
            view.setOnClickListener {
                callback(it)
            }
        }

    }


    override fun onCreateContentView(): View {
        // The layout depends on the platform string reported by PlatformUtil; every other value
        // falls back to the second layout.
        return if (PlatformUtil.getPlatform() == "124") {
            createPopupById(R.layout.nim_ly_pop_qykf_evaluation)
        } else {
            createPopupById(R.layout.nim_pop_qykf_evaluation)
        }
    }

    /**
     * Matches by view id, so the clicked row goes to full opacity and the other two go to 0.3.
     */
    private fun selectEvaluate(items: Array<View>, selectedItem: View) {
        items.forEach {
            if (it.id == selectedItem.id) {
                it.alpha = 1f
            } else {
                it.alpha = 0.3f
            }
        }
    }

    private fun commit() {
        // Indexes by ordinal, so the entry list must hold at least three items ordered like the
        // enum; POOR_ATTITUDE reads item 2.
        val entryIndex = entry.evaluationEntryList[evaluateLevel.ordinal]
        val value = entryIndex.value
        val name = entryIndex.name
        val tagSet = selectTagPosition[evaluateLevel.ordinal]

        val tagList = mutableListOf<Any>().also { list ->
            tagSet.forEachIndexed { index: Int, _ ->
                list.add(entryIndex.tagList[index])
            }
        }

        val content = etContent.getContent()

        EvaluationApi.getInstance().evaluate(
            entry.exchange,
            entry.sessionId,
            value,
            content,
            tagList,
            name,
            evaluateLevel.ordinal,
            object : RequestCallbackWrapper<String>() {
                override fun onResult(code: Int, result: String?, exception: Throwable?) {
                    // Only a 200 code with no exception counts as success and closes the popup;
                    // otherwise the popup stays open for another try.
                    if (code == 200 && exception == null) {
                        BaseToastUtils.show("评价成功")
                        dismiss()
                    } else {
                        BaseToastUtils.show("评价失败")
                    }
                }

            }

        )

    }
}
