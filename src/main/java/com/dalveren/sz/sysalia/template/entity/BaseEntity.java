package com.dalveren.sz.sysalia.template.entity;

import java.io.Serializable;

/**
 * Base of the template's timeline entities.
 */
public abstract class BaseEntity implements Serializable {
}
