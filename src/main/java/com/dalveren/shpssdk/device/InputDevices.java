package com.dalveren.shpssdk.device;

import android.content.Context;
import android.hardware.input.InputManager;
import android.text.TextUtils;
import android.view.InputDevice;

import com.dalveren.shpssdk.device.report.ReportCache;
import com.dalveren.shpssdk.codec.StringCodec;
import com.dalveren.shpssdk.model.PriorityItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Collects the input devices visible to the app once per process. It reports their names, a hash
 * of those names, the disabled subset and a bitmask of known names into ReportCache.
 */
public final class InputDevices {

    private volatile static List<PriorityItem> cachedDevices;

    /**
     * Builds one PriorityItem per readable input device and sorts them. Returns an empty list,
     * never null, when there is no context or every lookup fails.
     */
    private static List<PriorityItem> loadInputDevices() {
        List<PriorityItem> list = new ArrayList<>();

        // get context
        Context context = RiskTokenManager2.getInstance().getContext();
        // Without a context no system service can be reached, so the list comes back empty;
        // callers call isEmpty on it directly.
        if (context == null) {
            return list;
        }

        // A failure part way through keeps the items gathered so far, and they are still sorted
        // and returned.
        try {
            // get input manager
            InputManager inputManager = (InputManager) context.getSystemService(StringCodec.decodeXor("1C1B050003","uuuuwuuwv"));
            // get device Ids
            int[] deviceIds = inputManager.getInputDeviceIds();
            // check result
            if (deviceIds != null && deviceIds.length > 0) {
                // for each device id
                for (int i = 0; i < deviceIds.length; i++) {
                    // get input device
                    InputDevice inputDevice = inputManager.getInputDevice(deviceIds[i]);
                    // check result
                    if (inputDevice != null) {
                        // create priority item
                        PriorityItem item = new PriorityItem();
                        // get device name
                        String name = inputDevice.getName();
                        // convert device to string
                        String strDevice = inputDevice.toString();
                        // check result
                        if (!TextUtils.isEmpty(strDevice)) {
                            // try get start position
                            int start = strDevice.indexOf(58);
                            // valid?
                            if (start >= 0) {
                                // move next
                                start += 1;
                                // try get end position
                                int end = strDevice.indexOf(StringCodec.decodeXor("31100615041C05021A074F","uuuvvuuvu"));
                                // valid?
                                if (start < end) {
                                    // extract string
                                    name = strDevice.substring(start, end).trim();
                                }
                            }
                        }
                        // set key
                        item.setKey(name);
                        // read a field of the device reflectively
                        Object fieldValue = FieldAccessor.getFieldValue(inputDevice, StringCodec.decodeXor("1F05320F02120419161A", "vvwwvwvww"));
                        // update priority item
                        item.setEnabled(fieldValue instanceof Boolean && !((Boolean) fieldValue));
                        // add item to list
                        list.add(item);
                    }
                }
            }
        } catch (Throwable t) {
            // The error is logged, not rethrown, so a device that breaks enumeration only shortens
            // the list.
            LogUtils2.logError(t);
        }

        // sort the items
        Collections.sort(list);
        // ok
        return list;
    }

    /**
     * The first result is kept for later calls, and an empty list is kept too, so devices
     * connected later are not seen.
     */
    private static List<PriorityItem> getInputDevices() {
        if (cachedDevices == null) {
            synchronized (InputDevices.class) {
                cachedDevices = loadInputDevices();
            }
        }
        return cachedDevices;
    }

    /**
     * Nothing at all is reported when no device was found, not even the zero flag.
     */
    public static void reportDevices() {
        // get input devices
        List<PriorityItem> list = getInputDevices();
        // is empty?
        if (list.isEmpty()) {
            // return now
            return;
        }

        // init device names
        StringBuilder deviceNames = new StringBuilder();
        // init disabled device names
        StringBuilder disabledDeviceNames = new StringBuilder();
        // init reference
        long flag = 0;
        // get the name list used for the flag bits
        List<String> dynamicList = DeviceInfo2.appendRemoteList(4233, knownDeviceNames);

        // for each input device
        for (int i = 0; i < list.size(); i++) {
            // cache item
            PriorityItem item = list.get(i);
            // check result
            if (!TextUtils.isEmpty(item.getKey())) {
                // append splitter?
                if (!TextUtils.isEmpty(deviceNames)) {
                    // The separator goes only between names, so a single device yields just its
                    // name with no leading or trailing separator.
                    deviceNames.append(StringCodec.decodeXor("59","uuuvvvuvw"));
                }
                // add current device name
                deviceNames.append(item.getKey());

                // is disabled?
                if (!item.isEnabled()) {
                    // append splitter?
                    if (!TextUtils.isEmpty(disabledDeviceNames)) {
                        // Same rule for the disabled list, which is built independently so its
                        // separators do not depend on the full list.
                        disabledDeviceNames.append(StringCodec.decodeXor("59","uvwuuvwuw"));
                    }
                    // add current
                    disabledDeviceNames.append(item.getKey());
                }

                // try get index of
                int index = dynamicList.indexOf(item.getKey());
                // valid?
                if (index >= 0) {
                    // Each known name sets the bit at its position in dynamicList; positions 0 and
                    // 3 give flag 9. Java takes the shift count modulo 64, so position 64 would
                    // set bit 0 again.
                    flag |= (1L << index);
                }
            }
        }

        // is valid?
        if (deviceNames.length() > 0) {
            // The hash is taken of the exact joined string, so both the sort order and the
            // separator change it.
            String result = deviceNames.toString();
            // report device names
            ReportCache.getInstance().put(4233, result);
            // report hash(device names)
            ReportCache.getInstance().put(4234, CryptoUtils.hashString(result));
        }

        // is valid?
        if (disabledDeviceNames.length() > 0) {
            // report disabled device names
            ReportCache.getInstance().put(4328, disabledDeviceNames.toString());
        }

        // report flag
        ReportCache.getInstance().put(4287, flag);
    }

    /**
     * Returns the distinct non-empty names in sorted order, keeping the first occurrence. A fresh
     * list is built on each call.
     */
    public static List<String> getDeviceNames() {
        List<String> list = new ArrayList<>();
        // get input devices
        List<PriorityItem> collection = getInputDevices();
        // is empty?
        if (collection.isEmpty()) {
            // return now
            return list;
        }

        // for each device
        for (PriorityItem item : collection) {
            // cache name
            String name = item.getKey();
            // Empty names are skipped here, as in reportDevices.
            if (!TextUtils.isEmpty(name)) {
                // is name exist
                if (!list.contains(name)) {
                    // add name
                    list.add(name);
                }
            }
        }

        // ok
        return list;
    }

    /**
     * Base names whose positions define the flag bits. appendRemoteList may extend the list, so
     * reordering these entries changes what each bit means.
     */
    private static List<String> knownDeviceNames = new ArrayList<String>() {{
        add(StringCodec.decodeXor("211C12101A55350204","wuvuuuwww"));
        add(StringCodec.decodeXor("211F0703001419351A0F", "wvuwuuuwu"));
        add(StringCodec.decodeXor("18131B03233B", "vvvvuvvuv"));
        add(StringCodec.decodeXor("3113190F181A021E1918","vvwvuuvwv"));
        add(StringCodec.decodeXor("141B1104181E11203B","uuuvwwuvv"));
        add(StringCodec.decodeXor("101A1A12111E041D","wuvvwwwuu"));
        add(StringCodec.decodeXor("3B001114041E1E34190F","wuuuwvwvv"));
        add(StringCodec.decodeXor("1105191E13430E","uwvwwwvuw"));
        add(StringCodec.decodeXor("0203233B","vwuvwvuvw"));
        add(StringCodec.decodeXor("341A0010250117141D05","vvuuvuvwv"));
        add(StringCodec.decodeXor("361E051818133825553E130E151A170512","uvwwuvwvu"));
        add(StringCodec.decodeXor("30141B1055361F1F1B1655201C0701021719573C18050001573210011C1510", "wuvuuuwvu"));
    }};
}
