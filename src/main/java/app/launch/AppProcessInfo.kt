package app.launch

import android.os.Process
import qm.c_2

/**
 * Every Int field except my_pid defaults to -1 when not set; my_pid is the current process id at
 * construction.
 */
data class AppProcessInfo(
        // 进程优先级
        @c_2("importance")
        var importance: Int = -1,

        // 进程启动源信息
        @c_2("importance_reason_code")
        var importanceReasonCode: Int = -1,

        // 导致进程启动的pid
        @c_2("importance_reason_pid")
        var importanceReasonPid: Int = -1,

        // 导致进程启动的组件
        @c_2("importance_reason_component")
        var importanceReasonComponent: String = "",

        @c_2("pid")
        var pid: Int = -1,

        @c_2("my_pid")
        var my_pid: Int = Process.myPid()
)
