/*
 * Serves as the entry point to the public resource cache, which is split into per-type root
 * directories resolved by the action factory. The constructor wires shared singletons (action
 * factory, disk LRU factory, record manager) to the context and config, then builds a writer chain
 * and a reader. Add and get calls package their arguments into an action through the factory and
 * pass it to the head of the writer chain or to the reader. Path and existence queries build paths
 * from convertDir(resType) and SSZMediaCacheUtil. Use calls go through the type's disk LRU helper,
 * then stamp the record manager with the uuid's MD5 key.
 */
package com.dalveren.sz.sysalia.mediautils.cache.helper;

import android.content.Context;

import com.dalveren.sz.sysalia.mediautils.cache.SSZMediaCacheUtil;
import com.dalveren.sz.sysalia.mediautils.cache.callback.ISSZMediaCheckerCallback;
import com.dalveren.sz.sysalia.mediautils.cache.callback.ISSZMediaReadCallback;
import com.dalveren.sz.sysalia.mediautils.cache.callback.ISSZMediaWriteCallback;
import com.dalveren.sz.sysalia.mediautils.cache.checker.SSZMediaMD5Checker;
import com.dalveren.sz.sysalia.mediautils.cache.config.SSZMediaCacheConfig;
import com.dalveren.sz.sysalia.mediautils.cache.io.DiskLruCacheFactory;
import com.dalveren.sz.sysalia.mediautils.cache.io.FileCacheHelper;
import com.dalveren.sz.sysalia.mediautils.cache.io.action.SSZMediaCacheAction;
import com.dalveren.sz.sysalia.mediautils.cache.io.action.SSZMediaCacheActionFactory;
import com.dalveren.sz.sysalia.mediautils.cache.io.reader.SSZMediaAbsReader;
import com.dalveren.sz.sysalia.mediautils.cache.io.reader.SSZMediaObjectReader;
import com.dalveren.sz.sysalia.mediautils.cache.io.writer.SSZMediaAbsWriter;
import com.dalveren.sz.sysalia.mediautils.cache.io.writer.SSZMediaBGMWriter;
import com.dalveren.sz.sysalia.mediautils.cache.io.writer.SSZMediaConfigJsonWriter;
import com.dalveren.sz.sysalia.mediautils.cache.io.writer.SSZMediaMagicWriter;
import com.dalveren.sz.sysalia.mediautils.cache.io.writer.SSZMediaObjectWriter;
import com.dalveren.sz.sysalia.mediautils.cache.io.writer.SSZMediaStickerWriter;
import com.dalveren.sz.sysalia.mediautils.cache.io.writer.SSZAlviZoWriter;
import com.dalveren.sz.sysalia.mediautils.cache.record.SSZMediaCachePubResourceManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Resource Cache Implementation
 */
public class SSZMediaCachePubResourceHelper implements ISSZMediaCacheHelper {

  private static final String TAG = "SSZMediaCachePubResourc";

  private Context mContext;
  private SSZMediaCacheConfig configEntity;
  /**
   * Shared singleton; convertDir(resType) on it gives the root directory for every path this class
   * builds.
   */
  private final SSZMediaCacheActionFactory actionFactory;
  private DiskLruCacheFactory diskLruCacheFactory;
  /**
   * Shared record manager; use calls update its time entry for a resource, keyed by the MD5 of the
   * uuid.
   */
  private SSZMediaCachePubResourceManager pubResourceManager;

  /**
   * Writer chain/Read chain
   */
  private SSZMediaAbsWriter writerChain;
  /**
   * Reads go to this single reader; no further readers are linked to it.
   */
  private SSZMediaAbsReader readerChain;

  public SSZMediaCachePubResourceHelper(Context context, SSZMediaCacheConfig configEntity) {
    this.mContext = context;
    this.configEntity = configEntity;

    this.actionFactory = SSZMediaCacheActionFactory.getInstance();
    this.actionFactory.setContext(context);

    this.diskLruCacheFactory = DiskLruCacheFactory.getInstance();
    this.diskLruCacheFactory.init(context, configEntity);

    this.pubResourceManager = SSZMediaCachePubResourceManager.getInstance();
    try {
      // An IOException from the record manager's init is printed and swallowed, so construction
      // still completes.
      pubResourceManager.init(this.mContext, this.configEntity);
    } catch (IOException e) {
      e.printStackTrace();
    }

    // The chains are built after the factories are initialised.
    this.initWriterChain();
    this.initReaderChain();

  }

  /**
   * 初始化Writer链
   */
  private void initWriterChain() {
    // Every write action enters here and is passed along in this order: this writer, magic,
    // sticker, BGM, config JSON, and finally the object writer.
    this.writerChain = new SSZAlviZoWriter();
    SSZMediaAbsWriter magicWriter = new SSZMediaMagicWriter();
    SSZMediaAbsWriter stickerWriter = new SSZMediaStickerWriter();
    SSZMediaAbsWriter bgmWriter = new SSZMediaBGMWriter();
    SSZMediaAbsWriter configWriter = new SSZMediaConfigJsonWriter();
    SSZMediaObjectWriter objectWriter = new SSZMediaObjectWriter();

    writerChain.setChainWriter(magicWriter);
    magicWriter.setChainWriter(stickerWriter);
    stickerWriter.setChainWriter(bgmWriter);
    bgmWriter.setChainWriter(configWriter);
    configWriter.setChainWriter(objectWriter);
  }

  /**
   * 初始化Reader链
   */
  private void initReaderChain() {
    this.readerChain = new SSZMediaObjectReader();
  }

  /**
   * 存储操作
   *
   * @param data 数据字节流
   * @param resType 资源类别
   * @param uuid 资源标记
   * @param fileName 文件名称
   * @param writeCallback 写入回调
   */
  public void addResource(byte[] data, int resType, String uuid, String fileName,
      ISSZMediaWriteCallback writeCallback) {
    // 1.生成action
    SSZMediaCacheAction action = SSZMediaCacheActionFactory.getInstance()
        .generateAction(data, resType, uuid, fileName, writeCallback);
    // 2.分发执行
    this.writerChain.dealWrite(action);
  }

  /**
   * 存储操作
   *
   * @param inputStream 流
   * @param resType 资源类别
   * @param uuid 资源标记
   * @param fileName 文件名称
   * @param writeCallback 写入回调
   */
  public void addResource(InputStream inputStream, int resType, String uuid,
      String fileName,
      String md5, ISSZMediaWriteCallback writeCallback) {
    // 1.生成action
    SSZMediaCacheAction action = SSZMediaCacheActionFactory.getInstance()
        .generateAction(inputStream, resType, uuid, fileName, md5, writeCallback);
    // 2.分发执行
    this.writerChain.dealWrite(action);
  }

  /**
   * 获取操作
   *
   * @param resType 资源类别
   * @param uuid 资源标记
   * @param fileName 文件名称
   * @param readerCallback 读取回调
   */
  public void getResource(int resType, String uuid, String fileName,
      ISSZMediaReadCallback readerCallback) {
    // 1.生成action
    SSZMediaCacheAction action = SSZMediaCacheActionFactory.getInstance()
        .generateAction(resType, uuid, fileName, readerCallback);
    // 2.分发执行
    this.readerChain.dealRead(action);
  }

  /**
   * Whether the resource is cached
   *
   * @param resType resource type
   * @param uuid uuid
   * @return boolean
   */
  public boolean isExistResource(int resType, String uuid) {
    // The file for the uuid must exist before the record file is checked at all.
    String rootPath = this.actionFactory.convertDir(resType);
    String path = SSZMediaCacheUtil.getCleanFile(rootPath, uuid, 0);

    final File file = new File(path);

    // RootFile存在但没有缓存文件
    if (!file.exists()) {
      return false;
    }
    String recordPath = SSZMediaCacheUtil
        .generateDirPath(actionFactory.convertDir(resType), uuid, "record.txt");

    // A resource counts as cached only when record.txt exists in its directory, not merely when
    // its file does.
    boolean recordResult = new File(recordPath).exists();
    new StringBuilder().append("isExistResource: resType = ").append(resType)
        .append(" uuid = ").append(uuid).append(" record path = ").append(recordPath)
        .append(" result = ").append(recordResult);

    return recordResult;
  }

  /**
   * 公共资源总大小
   */
  public float publicResourceSize() {
    // Adds the size reported by the disk LRU helper of each of the four listed type codes.
    float totalSize = 0;
    List<Integer> integers = new ArrayList<>();
    integers.add(101);
    integers.add(102);
    integers.add(103);
    integers.add(104);
    for (Integer dir : integers) {
      totalSize += this.diskLruCacheFactory.generateDiskLruCacheHelper(dir).getSize();
    }
    // Dividing by 1,048,576 turns a summed size of 5,242,880 into 5.0.
    return totalSize / (1024f * 1024f);
  }

  /**
   * 释放资源
   */
  @Override
  public void release() {
    // Releases the writer chain and the two shared factories, then drops the context and config
    // references.
    writerChain.release();
    actionFactory.release();
    diskLruCacheFactory.release();
    if (null != mContext) {
      mContext = null;
    }
    if (null != configEntity) {
      configEntity = null;
    }
  }

  /**
   * Public resources have no cycle clean; this does nothing.
   */
  @Override
  public void checkMediaCache() {

  }

  /**
   * 移除全部公共资源
   *
   * @return Is the cleaning successful
   */
  public boolean removePublicResource() {
    // Starts true and drops to false if any type root fails to delete, but every root is still
    // attempted.
    boolean deleteResult = true;
    List<Integer> integers = new ArrayList<>();
    integers.add(101);
    integers.add(102);
    integers.add(103);
    integers.add(104);

    for (int dir : integers) {
      boolean ret = FileCacheHelper
          .deleteFile(new File(this.actionFactory.convertDir(dir)));
      if (!ret) {
        deleteResult = false;
      }
    }

    return deleteResult;
  }

  /**
   * 移除指定资源
   *
   * @param resType resource type
   * @param uuid uuid
   * @return Is the cleaning successful
   */
  public boolean removeResource(int resType, String uuid) {
    String path =
        SSZMediaCacheUtil.getCleanFile(this.actionFactory.convertDir(resType), uuid, 0);
    // Removes only this uuid's clean path under the type root, leaving other resources of that
    // type in place.
    boolean deleteResult = FileCacheHelper.deleteFile(new File(path));
    new StringBuilder().append("removeResource: resType = ").append(resType)
        .append(" uuid = ").append(uuid).append(" delete result = ").append(deleteResult);

    return deleteResult;
  }

  /**
   * 获取未命名的资源路径
   *
   * @param resType resource type
   * @param uuid uuid
   * @return the path of tmp resource
   */
  public String resourceDirtyPath(int resType, String uuid) {
    // Uses getDirtyFile where resourcePath uses getCleanFile, with the same type root and index 0.
    String path =
        SSZMediaCacheUtil.getDirtyFile(this.actionFactory.convertDir(resType), uuid, 0);
    new StringBuilder().append("resourceDirtyPath: resType = ").append(resType)
        .append(" uuid = ").append(uuid).append(" path = ").append(path);
    return path;
  }

  /**
   * 获取公共资源目录
   *
   * @param resType resource type
   * @param uuid uuid
   * @return the path of resource
   */
  public String resourcePath(int resType, String uuid) {
    String path = SSZMediaCacheUtil
        .getCleanFile(this.actionFactory.convertDir(resType), uuid, 0);
    new StringBuilder().append("resourcePath: resType = ").append(resType)
        .append(" uuid = ").append(uuid).append(" path = ").append(path);
    return path;

  }

  /**
   * 获取资源根目录
   *
   * @param resType resource type
   * @return the path of resource
   */
  public String resourceRootPath(int resType) {
    // Returns the type root directory without creating or checking it.
    return this.actionFactory.convertDir(resType);
  }

  /**
   * Retrieve the resource directory and update its use time
   *
   * @param resType resource type
   * @param uuid uuid
   * @return the path of resource
   */
  public String useResourcePath(int resType, String uuid) {
    // The disk LRU helper for this type resolves the path; the record manager's time is then
    // updated for the uuid's MD5 key.
    String parentPath = DiskLruCacheFactory.getInstance().generateDiskLruCacheHelper(resType)
        .useResource(resType, uuid);
    new StringBuilder().append("useResourcePath: parentPath = ").append(parentPath);
    SSZMediaCachePubResourceManager.getInstance().updateTime(SSZMediaCacheUtil.toMd5Key(uuid));
    return parentPath;
  }

  /**
   * Retrieve resource directory - MD5 verification
   */
  public void useResourcePath(int resType, String uuid, String md5,
      ISSZMediaCheckerCallback callback) {
    String userResourcePath = DiskLruCacheFactory.getInstance().generateDiskLruCacheHelper(resType)
        .useResource(resType, uuid);

    new StringBuilder().append("userResourcePath: resourceParentDir = ").append(userResourcePath);

    // The outcome reaches the caller through the callback; the record time is updated only when
    // checkMD5 returns true.
    if (SSZMediaMD5Checker.checkMD5(md5, userResourcePath, callback)) {
      SSZMediaCachePubResourceManager.getInstance().updateTime(SSZMediaCacheUtil.toMd5Key(uuid));
    }
  }

  /**
   * 是否存在该资源 - MD5 verification
   */
  public boolean isExistResource(int resType, String uuid, String md5) {
    String rootPath = this.actionFactory.convertDir(resType);
    String path = SSZMediaCacheUtil.getCleanFile(rootPath, uuid, 0);

    final File file = new File(path);

    // RootFile存在但没有缓存文件
    if (!file.exists()) {
      return false;
    }

    // Unlike the two-argument overload, this skips the record.txt check and instead compares the
    // given MD5 with the file at the clean path.
    return SSZMediaMD5Checker.checkIsSame(md5, path);
  }


}
