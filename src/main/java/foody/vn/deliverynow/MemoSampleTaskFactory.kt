/*
 * Creates a fresh sample task object on every invocation, never reusing one.
 */
package foody.vn.deliverynow

import foody.vn.deliverynow.apm.memo.MemoSampleTask

private object MemoSampleTaskFactory : () -> MemoSampleTask {
    override fun invoke(): MemoSampleTask = MemoSampleTask()
}
