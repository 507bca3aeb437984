/*
 * Gives the engine's executor threads the name "ABT-Thread".
 */
package com.dalveren.abt

import java.util.concurrent.ThreadFactory

internal object AbtThreadFactory : ThreadFactory {
    override fun newThread(runnable: Runnable?) = Thread(runnable, "ABT-Thread")
}
