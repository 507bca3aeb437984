package com.dalveren.szconfigurationcenter.network.model;

/**
 * The app-wide ("common") section of the configuration response.
 */
public class SSZCommonModel {
}
