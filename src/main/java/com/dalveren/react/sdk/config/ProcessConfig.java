/*
 * Process settings contract: a preload switch, a process limit, a recycling threshold, and process
 * names looked up for one record or listed in full. specifyProcess takes a non-null AppRecord.
 */
package com.dalveren.react.sdk.config;

import androidx.annotation.NonNull;

import com.dalveren.react.sdk.packagemanager.app.AppRecord;

import java.util.List;

public interface ProcessConfig {
    boolean isEnablePreloadProcess();

    int getMaxProcess();

    int getRecyclingThreshold();

    String specifyProcess(@NonNull final AppRecord appRecord);

    List<String> allSpecifyProcess();
}
