/*
 * Sets its layout and then immediately starts GlobalEmptyActivity, each time this activity is
 * created.
 */
package com.dortatia.login

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class MainActivity:AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        startActivity(Intent(this,GlobalEmptyActivity::class.java))

    }
}
