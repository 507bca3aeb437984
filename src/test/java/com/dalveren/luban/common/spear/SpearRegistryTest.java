package com.dalveren.luban.common.spear;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.concurrent.Callable;
import org.junit.Test;

public class SpearRegistryTest {

  @Test
  public void registeredFactoryIsFoundUnderEveryLookupName() {
    Runnable module = () -> { };
    SpearRegistry.INSTANCE.register(Runnable.class, () -> module);
    assertSame(module, SpearRegistry.INSTANCE.obtain(Runnable.class));
    assertSame(module, SpearLocator.find(Runnable.class));
  }

  @Test
  public void throwingFactoryGivesNoModule() {
    SpearRegistry.INSTANCE.register(Callable.class, () -> {
      throw new IllegalStateException("not ready");
    });
    assertNull(SpearRegistry.INSTANCE.obtain(Callable.class));
  }
}
