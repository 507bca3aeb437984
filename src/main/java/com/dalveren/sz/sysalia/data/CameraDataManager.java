/*
 * Keeps the ordered list of recorded segments and the files behind them. Segments are appended
 * with addData, and the last one is the current segment. Removal either deletes the file as well
 * (deleteAt, deleteLastData) or only drops the list entry (the OnlyMemory variants). File
 * deletions are queued on one background thread, so they run in submission order and may finish
 * after the call returns.
 */
package com.dalveren.sz.sysalia.data;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class CameraDataManager {

  public ArrayList<CameraData> data = new ArrayList<>();
  /**
   * Paths removed through deleteAt are kept here. clear empties only data, so these paths stay and
   * are queued for deletion again on every clear(true).
   */
  public ArrayList<String> deleteFilesCache = new ArrayList<>();

  private long audioStartDuration;

  /**
   * A single thread runs the deletion tasks one at a time and in the order they were queued, off
   * the caller's thread.
   */
  private Executor executor = Executors.newSingleThreadExecutor();

  public CameraDataManager() {

  }

  private void deleteAllFile() {
    for (CameraData item : data) {
      String path = item.getFilePath();
      deleteFile(path);
    }
    for (String path : deleteFilesCache) {
      deleteFile(path);
    }

  }

  private void deleteFile(final String path) {
    // A null or empty path is dropped before anything is queued.
    if (path == null || path.isEmpty()) {
      return;
    }
    executor.execute(() -> {
      File file = new File(path);
      // A file already gone is skipped, so a path that appears both in data and in the cache is
      // harmless. The boolean result of delete is ignored.
      if (file.exists()) {
        file.delete();
      }
    });
  }

  public void clear(boolean deleteAllFile) {
    // Deletions are queued before the list is cleared, so the paths are read while the entries
    // still exist. The tasks hold their own path strings.
    if (deleteAllFile) {
      deleteAllFile();
    }
    data.clear();
  }

  /**
   * 操作删除
   */
  public void deleteAt(int index) {
    if (index < 0 || index >= data.size()) {
      return;
    }
    CameraData remove = data.remove(index);
    // The path is recorded in the cache before its deletion is queued.
    deleteFilesCache.add(remove.getFilePath());
    deleteFile(remove.getFilePath());
  }

  /**
   * 结束录制后的STPUS操作，主要是删除现在 UI 队列中的
   */
  public void deleteAtOnlyMemory(int index) {
    if (index < 0 || index >= data.size()) {
      return;
    }
    data.remove(index);
  }

  public long getAudioTotalDuration() {
    // Returns 0 for an empty list; otherwise the per-segment audio durations summed in list order.
    long total = 0;
    for (CameraData item : data) {
      total += item.getAudioDuration();
    }
    return total;
  }

  public int getTotalDuration() {
    int total = 0;
    for (CameraData data : data) {
      total += data.getDuration();
    }
    return total;
  }

  public void addData(CameraData cameraData) {
    data.add(cameraData);
  }

  /**
   * 删除正在剪辑还没有结束录制的文件操作
   */
  public void deleteLastData() {
    // On an empty list the index is -1, which the bounds check in deleteAt turns into a no-op.
    deleteAt(data.size() - 1);
  }

  /**
   * 同等结束录制后的STPUS操作，主要是删除现在 UI 队列中的
   */
  public void deleteLastDataOnlyMemory() {
    deleteAtOnlyMemory(data.size() - 1);
  }

  public long getAudioStartDuration() {
    return audioStartDuration;
  }

  public CameraData getCurrent() {
    // Null when there are no segments; otherwise the most recently added one.
    if (data.isEmpty()) {
      return null;
    }
    return data.get(data.size() - 1);
  }

  public int getSize() {
    return data.size();
  }

  public ArrayList<CameraData> getVideos() {
    // Returns the live list, not a copy, so changes made through it change this manager.
    return data;
  }

  public boolean isEmpty() {
    return data.isEmpty();
  }

  public void setAudioStartDuration(long audioStartDuration) {
    this.audioStartDuration = audioStartDuration;
  }
}
