package com.brarofen.nim.ui.contactselector

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brarofen.nim.R

/**
 * The search box of the contact pickers, with the picked users' avatars in front of it: typing
 * reports the query, the keyboard's search key submits it, and delete reports the text so an empty
 * box can take out the last picked user.
 */
class SearchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    interface OnQueryTextListener {
        fun onQueryTextSubmit(query: String?): Boolean

        fun onQueryTextChange(newText: String?): Boolean
    }

    val scEditQuery: EditText
    val editText: EditText
        get() = scEditQuery

    private val selectedList: RecyclerView
    private var queryListener: OnQueryTextListener? = null
    private var actionListener: ((String?) -> Unit)? = null

    init {
        orientation = HORIZONTAL
        LayoutInflater.from(context).inflate(R.layout.nim_layout_search_view, this, true)
        selectedList = findViewById<RecyclerView>(R.id.rv_search_selected)!!
        selectedList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        scEditQuery = findViewById<EditText>(R.id.sc_edit_query)!!
        scEditQuery.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                queryListener?.onQueryTextChange(s?.toString())
            }
        })
        scEditQuery.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                queryListener?.onQueryTextSubmit(v.text?.toString())
                true
            } else {
                false
            }
        }
        scEditQuery.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
                actionListener?.invoke(scEditQuery.text?.toString())
            }
            false
        }
    }

    fun setAdapter(adapter: RecyclerView.Adapter<*>) {
        selectedList.adapter = adapter
    }

    fun setOnQueryTextListener(listener: OnQueryTextListener) {
        queryListener = listener
    }

    fun setOnActionListener(listener: (String?) -> Unit) {
        actionListener = listener
    }
}
