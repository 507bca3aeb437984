package com.dalveren.core.usecase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.config2.ConfigItem;
import app.logging.Logger2;
import app.storage.crypto.ApiResult2;
import app.storage.crypto.StorageScope;
import com.dalveren.core.utils.BackgroundExecutor;
import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RenameFileAsyncTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void movesAnExistingFileAndReportsAMissingSourceAsAFailure() throws Exception {
    File root = tmp.getRoot();
    GetFileUseCase files = (path, scope) -> new File(root, path);
    List<String> fatal = new ArrayList<>();
    Logger2 logger = (Logger2) Proxy.newProxyInstance(Logger2.class.getClassLoader(), new Class<?>[] {Logger2.class},
        (proxy, method, args) -> {
          if (method.getName().equals("logFatal")) fatal.add((String) args[2]);
          return null;
        });
    ConfigItem context = new ConfigItem("core", "filestorage", new HashMap<>());
    RenameFileUseCaseImpl useCase =
        new RenameFileUseCaseImpl(context, new BackgroundExecutor(), new SafeIOUseCase(logger), files, logger);
    List<ApiResult2<File>> delivered = new ArrayList<>();
    assertTrue(new File(root, "a.txt").createNewFile());

    ApiResult2<File> moved = new RenameFileAsync(useCase, "a.txt", new StorageScope.INTERNAL(), "b.txt",
        new StorageScope.INTERNAL(), delivered::add).invoke();
    ApiResult2<File> missing = new RenameFileAsync(useCase, "a.txt", new StorageScope.INTERNAL(), "c.txt",
        new StorageScope.INTERNAL(), delivered::add).invoke();

    assertTrue(moved instanceof ApiResult2.Success);
    assertTrue(new File(root, "b.txt").exists());
    assertEquals("File [a.txt] not found!!!", ((ApiResult2.Failure<File>) missing).getReason());
    assertEquals(2, delivered.size());
    assertEquals(1, fatal.size());
  }

  @Test
  public void aMoveThatDoesNotHappenIsReportedAsAFailure() throws Exception {
    File root = tmp.getRoot();
    GetFileUseCase files = (path, scope) -> new File(root, path);
    Logger2 logger = (Logger2) Proxy.newProxyInstance(Logger2.class.getClassLoader(), new Class<?>[] {Logger2.class},
        (proxy, method, args) -> null);
    ConfigItem context = new ConfigItem("core", "filestorage", new HashMap<>());
    RenameFileUseCaseImpl useCase =
        new RenameFileUseCaseImpl(context, new BackgroundExecutor(), new SafeIOUseCase(logger), files, logger);
    assertTrue(new File(root, "a.txt").createNewFile());

    // the destination's folder does not exist, so nothing can be moved there
    ApiResult2<File> result = useCase.renameFile("a.txt", new StorageScope.INTERNAL(), "missing/b.txt",
        new StorageScope.INTERNAL());

    assertTrue(result instanceof ApiResult2.Failure);
    assertTrue(new File(root, "a.txt").exists());
  }
}
