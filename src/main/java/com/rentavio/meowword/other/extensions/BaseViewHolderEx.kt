/*
 * Wraps the library view holder with overridable accessors for its item view and adapter position.
 */
package com.rentavio.meowword.other.extensions

import android.view.View

import com.chad.library.adapter.base.viewholder.BaseViewHolder

open class BaseViewHolderEx(view: View) : BaseViewHolder(view) {

    open fun getItemView(): View {
        return itemView
    }

    open fun getExPosition(): Int {
        return adapterPosition
    }

}
