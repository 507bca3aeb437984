package com.dalveren.sz.chatbot.entity;

import base.BaseEntity;

/**
 * 没有参数的entity
 */
public class NullEntity extends BaseEntity {
}
