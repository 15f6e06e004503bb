/*
 * Wraps the Linker builder so one call colors chosen substrings of a TextView's text and handles
 * taps on them.
 */
package com.rentavio.meowword.other

import android.view.View
import android.widget.TextView

import com.engineer.linktextview.Linker
import com.engineer.linktextview.internal.OnLinkClickListener
import com.hjq.toast.ToastUtils

object PublicKtUntils {
    /**
     * Shows the tapped text in a toast. setHighlight uses the listener passed to it, not this
     * field.
     */
    private val onLinkClickListener: OnLinkClickListener = object : OnLinkClickListener {
        override fun onClick(view: View, content: String) {
            ToastUtils.show("clicked link is : $content")
        }
    }

    /**
     * 对指定文本或者文本结构里面的字体部分高亮显示
     * @param content  要显示的内容
     * @param textView 显示的控件
     * @param links 要高亮的文本列表
     * @param color 高亮颜色
     * @param onLinkClickListener 设置点击监听
     */
    fun setHighlight(
        content: String, textView: TextView, links: MutableList<String>, color: Int,
        onLinkClickListener: OnLinkClickListener
    ) {
        // Every string in links is colored within content. apply() then renders the result into
        // textView with the given click listener attached.
        Linker.Builder().content(content)
            .textView(textView)
            .links(links)
            .linkColor(color)
            .addOnLinkClickListener(onLinkClickListener)
            .apply()
    }
}
