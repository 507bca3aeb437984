/*
 * Starts an activity that adds itself to a list held in its companion and then finishes at once,
 * so each finished instance stays reachable through the list that launch passes in from
 * getItems().
 */
package com.dalveren.demoluban.portal.oom.leakmaker

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import leak.LeakMaker

class ActivityLeakMaker : LeakMaker() {
    class LeakedActivity : AppCompatActivity() {
        companion object {
            private var activities: MutableList<Any> =ArrayList()
            fun setActivities(activities:MutableList<Any>)
            {
                this.activities=activities
            }
        }
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)

            activities.add(this)
            finish()
        }
    }

    override fun launch(context:Context?)
    {

        // The list is set before startActivity because onCreate appends to whichever list the
        // companion holds at that moment.
        LeakedActivity.setActivities(getItems())
        val intent = Intent(context, LeakedActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context?.startActivity(intent)
    }
}
