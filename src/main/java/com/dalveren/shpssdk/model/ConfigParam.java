package com.dalveren.shpssdk.model;

/**
 * One configuration parameter of the list that {@link ConfigBuilder#setParams} keeps.
 */
public class ConfigParam {
}
