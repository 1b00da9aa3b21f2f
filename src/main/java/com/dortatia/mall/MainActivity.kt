/*
 * A minimal activity that only sets the module's main layout as its content; it keeps no state and
 * does no other work.
 */
package com.dortatia.mall

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

/***********************************************************
 * Class Name：MainActivity
 * Description：示例
 ***********************************************************/
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(MallResource.Layout2.activity_main)
    }

}
