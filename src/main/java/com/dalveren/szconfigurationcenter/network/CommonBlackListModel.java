/*
 * A serializable holder for a device blacklist that is filled from configuration data. It decides
 * whether the running device matches an entry. Matching compares manufacturer and model, ignoring
 * case, and an entry of "ALL" acts as a wildcard.
 */
package com.dalveren.szconfigurationcenter.network;

import android.os.Build;

import androidx.annotation.Keep;

import com.dalveren.sz.sysalia.trim.data.SSZDeviceModel;

import java.io.Serializable;
import java.util.List;

@Keep
public class CommonBlackListModel implements Serializable {
    private static final String TAG = "CommonBlackListModel";

    private List<SSZDeviceModel> blacklist;

    public boolean isInBlackList() {
        // Here model holds Build.MANUFACTURER and man holds Build.MODEL. They are compared below
        // with getMan() and getModel() respectively.
        String model = android.os.Build.MANUFACTURER;//设备的厂商
        String man = android.os.Build.MODEL; //设备的手机型号

        StringBuilder sb = new StringBuilder();
        if (blacklist != null && blacklist.size() > 0) {
            for (int i = 0; i < blacklist.size(); i++) {
                sb.append("man = " + blacklist.get(i).getMan() + " model = " + blacklist.get(i).getModel() + "\n");
            }
        }

        "current using blackList = ".concat(sb.toString());

        if (blacklist != null && blacklist.size() > 0) {
            for (int i = 0; i < blacklist.size(); i++) {

                // Only the first entry is checked for the ALL/ALL pair, which blacklists every
                // device.
                if (i == 0) {
                    SSZDeviceModel sszDeviceModel1 = blacklist.get(i);
                    String man1 = sszDeviceModel1.getMan().toUpperCase();
                    String model1 = sszDeviceModel1.getModel().toUpperCase();
                    if (man1.equalsIgnoreCase("ALL") && model1.equalsIgnoreCase("ALL")) {
                        //禁用全平台
                        return true;
                    }
                }

                SSZDeviceModel sszDeviceModel = blacklist.get(i);
                // Example: the entry man "samsung", model "ALL" matches any Samsung device,
                // whatever its model.
                if (sszDeviceModel.getMan().equalsIgnoreCase(model) && (sszDeviceModel.getModel().equalsIgnoreCase(man) || sszDeviceModel.getModel().equalsIgnoreCase("ALL"))) {
                    return true;
                }
            }
        }

        // A null or empty list, or no matching entry, means the device is not blacklisted.
        return false;
    }

    public List<SSZDeviceModel> getBlacklist() {
        return blacklist;
    }

    public void setBlacklist(List<SSZDeviceModel> blacklist) {
        this.blacklist = blacklist;
    }
}
