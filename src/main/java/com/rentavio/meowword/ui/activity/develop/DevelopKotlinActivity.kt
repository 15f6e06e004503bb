/*
 * Provides a development screen that shows the activity_develop layout, registers its two text
 * buttons with this activity as click listener, and can be opened through a companion helper that
 * passes a string extra.
 */
package com.rentavio.meowword.ui.activity.develop

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView

import com.rentavio.meowword.R
import com.rentavio.meowword.app.AppActivity

class DevelopKotlinActivity : AppActivity(), View.OnClickListener {

    /**
     * Resolved on first access, so these must only be read after the layout is inflated.
     */
    private val btnJava by lazy { findViewById<TextView>(R.id.btn_java) }
    private val btnPlayAudio by lazy { findViewById<TextView>(R.id.btn_play_audio) }

    override fun getLayoutId(): Int {
        return R.layout.activity_develop
    }


    override fun initData() {

    }

    override fun initWidget() {
        setOnClickListener(btnJava, btnPlayAudio)
    }

    companion object {
        fun startActivity(context: Context, data: String) {
            val intent = Intent(context, DevelopKotlinActivity::class.java)
            intent.putExtra("DATA", data)
            context.startActivity(intent)
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
        }
    }

}
