/*
 * Gson-serializable snapshot of this process's importance and of the pid and component that caused
 * it to start. Fields default to -1 or empty to mark them unset. The exception is my_pid, which
 * takes Process.myPid() whenever an instance is built.
 */
package app.launch

import android.os.Process
import com.google.gson.annotations.SerializedName

data class AppProcessInfo(
        // 进程优先级
        @SerializedName("importance")
        var importance: Int = -1,

        // 进程启动源信息
        @SerializedName("importance_reason_code")
        var importanceReasonCode: Int = -1,

        // 导致进程启动的pid
        @SerializedName("importance_reason_pid")
        var importanceReasonPid: Int = -1,

        // 导致进程启动的组件
        @SerializedName("importance_reason_component")
        var importanceReasonComponent: String = "",

        @SerializedName("pid")
        var pid: Int = -1,

        @SerializedName("my_pid")
        var my_pid: Int = Process.myPid()
)
