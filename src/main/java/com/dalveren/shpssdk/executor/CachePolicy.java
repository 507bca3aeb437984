package com.dalveren.shpssdk.executor;

/**
 * Which pool a task runs on: compute, cached, single, io, a numbered pool of its own, or none.
 */
public enum CachePolicy {
  vwuwvuvwu,
  uuvuvwwvw,
  uwwvuwwwu,
  wuvvvwvuv,
  wuuwuwuuw,
  NO_CACHE
}
