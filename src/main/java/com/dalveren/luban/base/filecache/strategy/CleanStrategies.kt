package com.dalveren.luban.base.filecache.strategy

import java.util.concurrent.TimeUnit

object CleanStrategies {

  val notCleanStrategy: CleanStrategy by lazy {
    // TriggerType.FETCH with empty hooks, so using this strategy never deletes anything.
    FetchOnlyCleanStrategy(TriggerType.FETCH) // Do nothing.
  }

  /**
   * 3 days = 259,200,000 ms.
   */
  val threeDayStrategy by lazy {
    CleanStrategyBuilder.byAge(
      triggerType = TriggerType.BOTH,
      aliveDuration = TimeUnit.DAYS.toMillis(3)
    )
  }

  val threeDayForDirStrategy by lazy {
    CleanStrategyBuilder.byAge(
      triggerType = TriggerType.BOTH,
      aliveDuration = TimeUnit.DAYS.toMillis(3),
      dirNotFile = true
    )
  }

  val lastTenStrategy by lazy {
    CleanStrategyBuilder.byCount(
      triggerType = TriggerType.BOTH,
      numberToKeep = 10
    )
  }

  val last100Strategy by lazy {
    CleanStrategyBuilder.byCount(
      triggerType = TriggerType.BOTH,
      numberToKeep = 100
    )
  }

  val lastTenForDirStrategy by lazy {
    CleanStrategyBuilder.byCount(
      triggerType = TriggerType.BOTH,
      numberToKeep = 10,
      dirNotFile = true
    )
  }

  /**
   * 10 * 1024 * 1024 = 10,485,760 bytes.
   */
  val tenMbStrategy by lazy {
    CleanStrategyBuilder.bySize(
      triggerType = TriggerType.BOTH,
      sizeToKeep = 10 * 1024 * 1024L
    )
  }

  val tenMbForDirStrategy by lazy {
    // Like tenMbStrategy, sizeToKeep here is 10 megabytes, multiplied out to bytes.
    CleanStrategyBuilder.bySize(
      triggerType = TriggerType.BOTH,
      sizeToKeep = 10 * 1024 * 1024L,
      dirNotFile = true
    )
  }

  /*
    A fake clean strategy that would do nothing, it is used in the case you do not want to trigger clean
    job.
   */
  private class FetchOnlyCleanStrategy(triggerType: TriggerType) : CleanStrategy(triggerType) {
    override suspend fun clean(path: String, persist: Boolean) {
      // Do nothing.
    }

    override suspend fun shrink(path: String, persist: Boolean) {
      // Do nothing.
    }
  }
}
