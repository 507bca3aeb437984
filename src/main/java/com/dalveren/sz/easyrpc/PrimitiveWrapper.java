package com.dalveren.sz.easyrpc;

import java.io.Serializable;

// Wrapper for a possibly primitive value together with its class

public class PrimitiveWrapper implements Serializable {

  /**
   * May hold a boxed primitive; aClass records the declared type so a primitive class can be told
   * apart from its wrapper.
   */
  public Object value;

  /**
   * Boxed Boolean, so it can be null as well as true or false.
   */
  public Boolean isPrimitive;

  public Class<?> aClass;

  public PrimitiveWrapper(Object value, Boolean isPrimitive, Class aClass) {
    this.value = value;
    this.isPrimitive = isPrimitive;
    this.aClass = aClass;
  }
}
