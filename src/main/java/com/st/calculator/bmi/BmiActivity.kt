package com.st.calculator.bmi

import android.os.Bundle

import com.snail.utilsdk.StatusBarUtil
import com.st.skin.manager.base.SkinFragmentActivity

/**
 * The BMI screen, opened from the drawer: it shows BmiFragment under a transparent status bar,
 * which BMIHeadView leaves room for.
 */
class BmiActivity : SkinFragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setTranslucent(this)
        // The fragment goes straight into the window's content frame, since the activity sets no
        // layout of its own.
        supportFragmentManager.beginTransaction().add(android.R.id.content, BmiFragment()).commit()
    }
}
