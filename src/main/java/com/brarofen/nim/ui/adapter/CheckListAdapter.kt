package com.brarofen.nim.ui.adapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.brarofen.nim.R
import com.brarofen.nim.ui.data.model.SelectUser

/**
 * The avatars of the users picked so far, in a row beside the search box. Tapping an avatar, or
 * deleting in the empty search box (the last one), takes the user out again; the listener is told
 * which user changed.
 */
class CheckListAdapter : RecyclerView.Adapter<CheckListAdapter.Holder>() {

    val selectedUser: MutableList<SelectUser> = ArrayList()

    private var onCheckChange: ((SelectUser) -> Unit)? = null

    class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)

    fun setOnCheckChangeListener(listener: (SelectUser) -> Unit) {
        onCheckChange = listener
    }

    fun add(user: SelectUser) {
        if (selectedUser.none { it.uid == user.uid }) {
            selectedUser.add(user)
            notifyItemInserted(selectedUser.size - 1)
        }
    }

    fun remove(user: SelectUser) {
        val index = selectedUser.indexOfFirst { it.uid == user.uid }
        if (index >= 0) {
            selectedUser.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    /**
     * Delete in the empty search box: the last picked user is taken out.
     */
    fun onActionDel() {
        val last = selectedUser.lastOrNull() ?: return
        last.isSelected = false
        remove(last)
        onCheckChange?.invoke(last)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val size = (32 * parent.resources.displayMetrics.density).toInt()
        val image = ImageView(parent.context)
        image.layoutParams = ViewGroup.MarginLayoutParams(size, size).apply { rightMargin = size / 4 }
        return Holder(image)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val user = selectedUser[position]
        Glide.with(holder.image).load(user.avatar)
            .apply(RequestOptions.circleCropTransform().placeholder(R.drawable.nim_avatar_default))
            .into(holder.image)
        holder.image.setOnClickListener {
            val index = holder.bindingAdapterPosition
            if (index in selectedUser.indices) {
                val u = selectedUser[index]
                u.isSelected = false
                remove(u)
                onCheckChange?.invoke(u)
            }
        }
    }

    override fun getItemCount(): Int = selectedUser.size
}
