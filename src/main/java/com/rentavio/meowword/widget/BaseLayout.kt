/*
 * Base for custom frame layouts: every constructor runs one setup that marks the view clickable,
 * inflates the subclass layout into itself, and obtains styled attributes only when the subclass
 * supplies attribute ids, passing them, or null, to initData.
 */
package com.rentavio.meowword.widget

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.hjq.base.action.ActivityAction
import com.hjq.base.action.ClickAction

abstract class BaseLayout : FrameLayout, ActivityAction, ClickAction {
    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    lateinit var mContext: Context
    protected val TAG: String = javaClass.simpleName


    private fun init(context: Context, attrs: AttributeSet?) {
        setClickable(true)
        // A zero or negative id skips inflation, so subclasses can build their children in code.
        if (layoutId() > 0) {
            LayoutInflater.from(context).inflate(layoutId(), this)
        }
        // Styled attributes are only read when the subclass declares attribute ids
        val attrIds = attrId()
        val typedArray =
            attrIds?.let { context.obtainStyledAttributes(attrs, it) }
        // Called from the constructor before subclass property initializers run, so subclass
        // fields are not yet set here.
        initData(typedArray)
    }

    protected abstract fun initData(typedArray: TypedArray?)
    protected abstract fun attrId(): IntArray?
    protected abstract fun layoutId(): Int

    fun getString(resId: Int): String {
        return this.context.getString(resId)
    }

}
