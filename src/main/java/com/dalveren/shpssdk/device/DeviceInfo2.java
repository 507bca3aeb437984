package com.dalveren.shpssdk.device;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.LocalSocket;
import android.net.LocalSocketAddress;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Debug;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.Settings;
import android.system.Os;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Pair;
import android.util.Size;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.dalveren.shpssdk.device.env.location.LocationMode;
import com.dalveren.shpssdk.device.time.Clock;
import com.dalveren.shpssdk.codec.StringCodec;
import com.dalveren.shpssdk.http.net.body.IoUtils;
import com.dalveren.shpssdk.ShpsResult;
import com.dalveren.shpssdk.ShpsSdk;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;


public class DeviceInfo2 {

    public static final String TAG = "vwwwuuuuw";

    private static int cachedMetaInt = -1;

    private static List<String> knownInputMethods = new ArrayList<String>() {
        {
            add(StringCodec.decodeXor("151A1858181202121605105B18131A0328011F1B0503025918121A03", "vuuvvwvww"));
            add(StringCodec.decodeXor("151918581B1F150418001F0702581B131B021F1B10", "vvuvvvvvw"));
            add(StringCodec.decodeXor("1518185B021902141F0507071C021359161912051A1C12", "vwuuvvwww"));
            add(StringCodec.decodeXor("15191859011902151D0506071E011312180158171B1307191E12", "vvuwuvwvu"));
            add(StringCodec.decodeXor("161A1B5B160F1C1F58181A141C191317191C1C1418", "uuvuuvvwv"));
        }
    };

    private static File cachedStorageDir = null;

    public interface MockLocationCallback {
        void onDetect(boolean z);
    }

    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Always returns true. The call runs only for its side effects.
     */
    public static boolean verifyProcessNameStub() {
        String result = getProcessName(null);
        if (!TextUtils.isEmpty(result)) {
            return true;
        }
        return true;
    }

    private static String runCommand(String[] cmd) {
        StringBuilder result = new StringBuilder();
        BufferedReader reader = null;
        try {
            Process p = Runtime.getRuntime().exec(cmd);
            reader = new BufferedReader(new InputStreamReader(p.getInputStream()));
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                result.append(line);
                result.append('\n');
            }
            reader.close();
        } catch (IOException e) {
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e2) {
                }
            }
        }
        return result.toString();
    }

    public static String getReflectedString() {
        String result;
        try {
            Class<?> clazz = Class.forName(StringCodec.decodeXor("17191205181E12581A0559250E0403131B250418061205031F1306", "vwvwwwvvu"));
            Method method = clazz.getMethod(StringCodec.decodeXor("101203", "wwwwuvuuw"), String.class);
            result = (String) method.invoke(clazz, StringCodec.decodeXor("07185B13131503121114151912", "uwuwvwvuv"));
        } catch (Throwable th) {
            LogUtils2.logWarning(th);
            th.printStackTrace();
            result = "";
        }
        // Return value unused.
        Debug.isDebuggerConnected();
        return result;
    }

    public static String getDeclaredReflectedString() {
        String result;
        try {
            Class<?> clazz = Class.forName(StringCodec.decodeXor("141811051A1F115B190658260E06021018260719051207021C1005", "uvuwuvuuv"));
            Method method = clazz.getDeclaredMethod(StringCodec.decodeXor("111302", "vvvvuwvuv"), String.class);
            result = (String) method.invoke(clazz, StringCodec.decodeXor("04185B17031C191158101E1B12130705071F1803", "vwuuvuuuv"));
        } catch (Throwable th) {
            LogUtils2.logWarning(th);
            result = "";
        }
        return result;
    }

    /**
     * Always returns "". The device and accessory lists are read, but the results are not used.
     */
    public static String getUsbInfo(Context context) {
        try {
            UsbManager manager = (UsbManager) context.getSystemService(StringCodec.decodeXor("020417", "wwuuuuuww"));
            if (manager != null) {
                HashMap<String, UsbDevice> deviceList = manager.getDeviceList();
                manager.getAccessoryList();
                deviceList.isEmpty();
                return "";
            }
        } catch (Throwable th) {
            LogUtils2.logWarning(th);
        }
        return "";
    }

    /**
     * Queries a content provider with one selection argument. The second column must hold a
     * decimal long, which is returned as upper-case hex. For example, 255 becomes "FF". If the
     * result has fewer than two columns, has no rows, or the value does not parse, the method
     * returns "". The cursor is closed in `finally` even after the early close, which relies on
     * `closeQuietly` tolerating a second close.
     */
    public static String queryProviderIdHex(Context context) {
        String id = "";
        Cursor cursor = null;
        try {
            ContentResolver resolver = context.getContentResolver();
            String[] selectionArgs = {StringCodec.decodeXor("171B1104181C12291F12", "vuuvwuvvv")};
            cursor = resolver.query(Uri.parse(StringCodec.decodeXor("141A1902121B024F5A5816181B5912191A121B1059171911041A1C135B1005115B11061005031E151206", "wuwvwuvuu")), null, null, selectionArgs, null);
            LogUtils2.logVerboseMessage(StringCodec.decodeXor("2542435B", "vvwwuwuuu") + (cursor == null));
            if (cursor != null && cursor.moveToFirst() && cursor.getColumnCount() >= 2) {
                String hexId = Long.toHexString(Long.parseLong(cursor.getString(1)));
                cursor.close();
                id = hexId.toUpperCase().trim();
            }
        } catch (Throwable t) {
            LogUtils2.logWarning(t);
            t.printStackTrace();
        } finally {
            IoUtils.closeQuietly(cursor);
        }
        return id;
    }

    /**
     * On API 27 only, reads the extra info of the active network. On all other levels it reads the
     * SSID from WifiManager. In both branches a fixed character is removed, for example
     * surrounding quotes. A null at any step throws inside the try, so the result is "".
     */
    public static String getWifiSsid(Context context) {
        try {
            int sdk = Build.VERSION.SDK_INT;
            if (sdk <= 26 || sdk >= 28) {
                WifiManager wifiManager = (WifiManager) context.getSystemService(StringCodec.decodeXor("011F101C", "vvvuuvvvv"));
                return wifiManager.getConnectionInfo().getSSID().replace(StringCodec.decodeXor("54", "vvvuuwwuw"), "");
            }
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringCodec.decodeXor("151A1B191314021E001F010C", "vuuwvwvwv"));
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            if (netInfo != null && netInfo.isConnected() && netInfo.getExtraInfo() != null) {
                return netInfo.getExtraInfo().replace(StringCodec.decodeXor("55", "wvuuvuvuw"), "");
            }
        } catch (Throwable th) {
            LogUtils2.logWarning(th);
            th.printStackTrace();
        }
        return "";
    }

    /**
     * Reads the BSSID only while Wi-Fi is enabled. The value comes straight from the platform and
     * may be null.
     */
    public static String getWifiBssid(Context context) {
        String bssid = "";
        try {
            WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(StringCodec.decodeXor("021F111E", "uvwwvvwvw"));
            if (manager.isWifiEnabled()) {
                bssid = manager.getConnectionInfo().getBSSID();
            }
        } catch (Throwable th) {
            LogUtils2.logWarning(th);
        }
        return bssid;
    }

    public static String getSecureSetting(Context context) {
        String secureSetting = "";
        try {
            secureSetting = Settings.Secure.getString(context.getContentResolver(), StringCodec.decodeXor("1713001304011C051E1810291F12", "vwvvvuuvw"));
        } catch (Throwable th) {
        }
        return secureSetting;
    }

    @SuppressLint({"HardwareIds"})
    public static String getSecureHardwareId(Context context) {
        String hardwareId = "";
        try {
            hardwareId = Settings.Secure.getString(context.getContentResolver(), StringCodec.decodeXor("141913051A1F122A1C11", "uwwwuvvuu"));
        } catch (Throwable th) {
        }
        return hardwareId;
    }

    /**
     * On API 23 and above, returns "" unless the first permission is granted. The identifier list
     * is read only with the second permission. When exactly two identifiers are present, the
     * second wins unless it is empty; otherwise the first is used.
     */
    public static String getSubscriberInfo(Context context) {
        String subscriberInfo = "";
        if (Build.VERSION.SDK_INT >= 23 && !hasPermission(context, StringCodec.decodeXor("161B1304191E125B0512071A1F05041F1A1B592732373228263D3A3930282522362230", "wuwvvwvuu"))) {
            return "";
        }
        if (hasPermission(context, StringCodec.decodeXor("171B1105191E1258051307181E05041F191B582730363228263E3A38302A2422362233", "vuuwvwvvu"))) {
            try {
                ArrayList<String> idList = IdentifierUtils.collectIdentifiers(context);
                if (idList.size() > 0) {
                    if (idList.size() == 2) {
                        subscriberInfo = idList.get(1);
                    }
                    if (TextUtils.isEmpty(subscriberInfo)) {
                        subscriberInfo = idList.get(0);
                    }
                }
            } catch (Throwable th) {
                LogUtils2.logWarning(th);
                th.printStackTrace();
            }
        }
        return subscriberInfo;
    }

    /**
     * On API 23 and above, permission is checked through a reflected context method, and only an
     * Integer result of 0 counts as granted. Older levels use `PackageManager.checkPermission`,
     * where 0 is `PERMISSION_GRANTED`. Any exception yields false.
     */
    public static boolean hasPermission(Context context, String permission) {
        boolean granted = false;
        try {
            if (Build.VERSION.SDK_INT >= 23) {
                Object result = Class.forName(StringCodec.decodeXor("14181307191C115B151A18031018015B36191B02120D02", "uvwuvuuuv"))
                        .getMethod(StringCodec.decodeXor("161E12151E25101B132513051B1C05061E1A1B", "uvwvuvuwu"), String.class)
                        .invoke(context, permission);
                if (!(result instanceof Integer) || ((Integer) result).intValue() != 0) {
                    return false;
                }
            } else {
                PackageManager packageManager = context.getPackageManager();
                String packName = context.getPackageName();
                if (packageManager.checkPermission(permission, packName) != 0) {
                    return false;
                }
            }
            granted = true;
        } catch (Throwable th) {
            LogUtils2.logWarning(th);
        }
        return granted;
    }

    public static String getFirstInstallTime(Context context) {
        if (context == null) {
            return "";
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            String packName = context.getPackageName();
            if (packageManager != null && !TextUtils.isEmpty(packName)) {
                PackageInfo info = packageManager.getPackageInfo(packName, 0);
                if (info != null) {
                    return String.valueOf(info.firstInstallTime);
                }
            }
        } catch (Throwable t) {
        }
        return "";
    }

    /**
     * Scans every interface and keeps the MAC of the last one whose name matches, ignoring case.
     * Each byte is formatted and followed by a separator, and the trailing separator is removed.
     * If a matching interface has no hardware address, the method returns right away with the
     * value found so far.
     */
    public static String getHardwareMac(Context context) {
        String hardwareMac = "";
        try {
            List<NetworkInterface> list = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : list) {
                if (intf.getName().equalsIgnoreCase(StringCodec.decodeXor("011B171947", "vwvwwuwww"))) {
                    byte[] mac = intf.getHardwareAddress();
                    if (mac == null) {
                        return hardwareMac;
                    }
                    StringBuilder sb = new StringBuilder();
                    for (byte b : mac) {
                        sb.append(String.format(StringCodec.decodeXor("5245472E4D", "wuuvwvuvw"), Byte.valueOf(b)));
                    }
                    if (sb.length() > 0) {
                        sb.deleteCharAt(sb.length() - 1);
                    }
                    String formatted = sb.toString().trim();
                    if (TextUtils.isEmpty(formatted)) {
                        return hardwareMac;
                    }
                    hardwareMac = formatted;
                }
            }
        } catch (Throwable t) {
            LogUtils2.logWarning(t);
        }
        return hardwareMac;
    }

    /**
     * First returns the name of the first interface that is up and whose name, or display name,
     * matches the pattern. Otherwise, with the permission, it returns a fixed label when a
     * connected network has transport type 4, which is `TRANSPORT_VPN`. In every other case it
     * returns "". A null network info or capabilities object throws and is caught.
     */
    public static String getNetworkMac(Context context) {
        if (context == null) {
            return "";
        }
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            if (!interfaces.isEmpty()) {
                String regex = StringCodec.decodeXor("5F0202180B0706070B070603065E2C465A4E2A5C53", "wvwvwwvww");
                for (NetworkInterface networkInterface : interfaces) {
                    if (networkInterface.isUp()) {
                        String name = networkInterface.getName();
                        if (TextUtils.isEmpty(name)) {
                            name = networkInterface.getDisplayName();
                        }
                        if (!TextUtils.isEmpty(name) && name.matches(regex)) {
                            return name;
                        }
                    }
                }
            }
        } catch (SocketException ex) {
            LogUtils2.logWarning(ex);
            ex.printStackTrace();
        }
        if (hasPermission(context, StringCodec.decodeXor("17191204181C13590713051B1F04061E181958363535322624283933232139253E282423372333", "vwvvwuwww"))) {
            try {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringCodec.decodeXor("161A1B181214031E031C010C", "uuuvwwwwu"));
                Network[] networks = connectivityManager.getAllNetworks();
                if (networks != null && networks.length > 0) {
                    for (Network network : networks) {
                        // transport type 4 of NetworkCapabilities
                        if (connectivityManager.getNetworkInfo(network).isConnected()
                                && connectivityManager.getNetworkCapabilities(network).hasTransport(4)) {
                            return StringCodec.decodeXor("010719", "wwwvwvwuu");
                        }
                    }
                }
            } catch (Throwable th) {
                LogUtils2.logWarning(th);
                th.printStackTrace();
            }
        }
        return "";
    }

    public static String[] getSupportedAbis() {
        try {
            return Build.SUPPORTED_ABIS;
        } catch (Throwable th) {
            LogUtils2.logWarning(th);
            return new String[0];
        }
    }

    /**
     * Expects exactly two non-empty strings. Each is split, and the mask is built only when both
     * yield exactly five fields. Field 0 is ignored. For i from 1 to 4, bit i-1 is set when the
     * fields at i are equal and non-empty. For example, if fields 1 and 3 match, the mask is 0b101
     * = 5. Any other input shape gives 0.
     */
    public static int getCpuFlagMask(String[] abis) {
        int mask = 0;
        if (abis != null && abis.length == 2 && !TextUtils.isEmpty(abis[0]) && !TextUtils.isEmpty(abis[1])) {
            String[] flags32 = abis[0].split(StringCodec.decodeXor("59", "uwuuwwvuu"));
            String[] flags64 = abis[1].split(StringCodec.decodeXor("5B", "wvvvwwvvu"));
            if (flags32 != null && flags64 != null && flags32.length == 5 && flags64.length == 5) {
                for (int i = 1; i < flags32.length; i++) {
                    if (!TextUtils.isEmpty(flags32[i]) && !TextUtils.isEmpty(flags64[i]) && TextUtils.equals(flags32[i], flags64[i])) {
                        mask |= 1 << (i - 1);
                    }
                }
            }
        }
        return mask;
    }

    /**
     * Takes the uid modulo 100000, which removes the per-user offset Android adds to app uids. It
     * returns true when the remainder is 90000 or higher. For example, uid 1090123 gives 90123,
     * which is true; uid 10123 is false.
     */
    public static boolean isSandboxed() {
        return Os.getuid() % 100000 >= 90000;
    }

    /**
     * Builds one comma-style record per camera id: facing, apertures, first focal length, and an
     * output size as width and height. Returns null if there is no context, no camera service, no
     * ids, or no records at all.
     */
    public static String[] getCameraInfo(Context context) {
        CameraManager cm;
        if (context != null && (cm = (CameraManager) context.getSystemService(StringCodec.decodeXor("141718120414", "wvuwvuwvw"))) != null) {
            List<String> list = new ArrayList<>();
            try {
                String[] ids = cm.getCameraIdList();
                if (ids == null) {
                    return null;
                }
                StringBuilder sb = new StringBuilder();
                // values carry over from the previous camera when not read again
                String apertures = "";
                int facing = -1;
                float focalLength = -1.0f;
                int maxWidth = -1;
                int maxHeight = -1;
                // A failure inside one camera's block is logged, and that camera's record is still
                // appended, using whatever values were set before the failure. A camera whose
                // characteristics are null is skipped entirely. When the stream map is null, the
                // width and height are not reset, so the previous camera's size is reused.
                for (String id : ids) {
                    sb.setLength(0);
                    try {
                        CameraCharacteristics chars = cm.getCameraCharacteristics(id);
                        if (chars == null) {
                            continue;
                        }
                        Integer integer = chars.get(CameraCharacteristics.LENS_FACING);
                        if (integer == null) {
                            facing = -1;
                        } else {
                            facing = integer;
                        }
                        float[] focalLengths = chars.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS);
                        if (focalLengths != null && focalLengths.length > 0) {
                            focalLength = focalLengths[0];
                        } else {
                            focalLength = -1.0f;
                        }
                        float[] arr = chars.get(CameraCharacteristics.LENS_INFO_AVAILABLE_APERTURES);
                        apertures = "";
                        if (arr != null && arr.length > 0) {
                            for (int i = 0; i < arr.length; i++) {
                                if (i != 0) {
                                    apertures = apertures + StringCodec.decodeXor("50", "vuuvvvvvu");
                                }
                                apertures = apertures + formatFloat(arr[i]);
                            }
                        }
                        StreamConfigurationMap map = chars.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                        if (map != null) {
                            // 256 is the JPEG image format constant. The second query runs only
                            // when JPEG gives null.
                            Size[] sizes = map.getOutputSizes(256);
                            if (sizes == null) {
                                sizes = map.getOutputSizes(1144402265);
                            }
                            if (sizes == null) {
                                maxWidth = -1;
                                maxHeight = -1;
                            } else {
                                // Output sizes are not sorted here. Only the first and last
                                // entries are compared, by width, and the wider one is kept. A
                                // size in the middle that is larger is ignored.
                                Size maxSize = sizes[0];
                                if (sizes.length > 1) {
                                    Size another = sizes[sizes.length - 1];
                                    if (maxSize.getWidth() > another.getWidth()) {
                                        maxWidth = maxSize.getWidth();
                                        maxHeight = maxSize.getHeight();
                                    } else {
                                        maxWidth = another.getWidth();
                                        maxHeight = another.getHeight();
                                    }
                                } else {
                                    maxWidth = maxSize.getWidth();
                                    maxHeight = maxSize.getHeight();
                                }
                            }
                        }
                    } catch (Throwable th) {
                        LogUtils2.logWarning(th);
                        th.printStackTrace();
                    }
                    sb.append(facing);
                    sb.append(StringCodec.decodeXor("5A", "vuvvvvvuw"));
                    // An empty aperture list is replaced by a fixed placeholder, so the field is
                    // never blank.
                    sb.append(TextUtils.isEmpty(apertures) ? StringCodec.decodeXor("5A46", "wwuuuvuuv") : apertures);
                    sb.append(StringCodec.decodeXor("5A", "vvuuwuwvu"));
                    sb.append(formatFloat(focalLength));
                    sb.append(StringCodec.decodeXor("5A", "vwvvwvwvu"));
                    sb.append(maxWidth);
                    sb.append(StringCodec.decodeXor("59", "uuvvwvuuu"));
                    sb.append(maxHeight);
                    list.add(sb.toString());
                }
            } catch (Throwable th2) {
                LogUtils2.logWarning(th2);
                th2.printStackTrace();
            }
            if (list.isEmpty()) {
                return null;
            }
            return (String[]) list.toArray(new String[list.size()]);
        }
        return null;
    }

    /**
     * Uses `Locale.ENGLISH` so the decimal separator does not change with the device locale, which
     * keeps records comparable across devices.
     */
    private static String formatFloat(float f) {
        return String.format(Locale.ENGLISH, StringCodec.decodeXor("50594411", "uwuwvwuwv"), Float.valueOf(f));
    }

    /**
     * Component states 2, 3 and 4 are the disabled states of `PackageManager`. Default and enabled
     * count as visible, and any error counts as visible.
     */
    public static boolean isComponentHidden(Context context, PackageManager pm, Class<?> cls) {
        if (context == null || pm == null || cls == null) {
            return false;
        }
        try {
            ComponentName cn = new ComponentName(context, cls);
            int flag = pm.getComponentEnabledSetting(cn);
            if (flag == 2 || flag == 3 || flag == 4) {
                return true;
            }
            return false;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return false;
    }

    /**
     * Runs a command and reads its output, keeping at most three distinct matches. For each line
     * that matches the pattern, it keeps the text between the end of the first marker and the
     * first occurrence of the second marker. Lines where the second marker comes first, or where
     * the cut is empty, are dropped. All errors are swallowed, and the reader is closed afterwards
     * on every path.
     */
    public static List<String> readProcessList() {
        List<String> list = new ArrayList<>();
        BufferedReader brFD = null;
        try {
            Process process = Runtime.getRuntime().exec(StringCodec.decodeXor("10100207041906", "wuvwvvvuv"));
            brFD = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String prRegex = StringCodec.decodeXor("2E1F181C035B0503145B", "uvvuwuvuw");
            String indexFlag = StringCodec.decodeXor("2A", "wwwwvwwvw");
            Pattern p = Pattern.compile(StringCodec.decodeXor("292A2E1C181F01590601155B5D494B5B5D2E365B2F285F2D345A2F165B0F455B4F285C284D56292E05021A070512122851", "wvuuvvuwu"));
            while (true) {
                String line = brFD.readLine();
                // The limit of three is checked before reading, so at most three names are ever
                // gathered.
                if (line == null || list.size() == 3) {
                    break;
                }
                if (!TextUtils.isEmpty(line) && p.matcher(line).find()) {
                    // If the first marker is missing, `indexOf` returns -1, and start becomes
                    // `marker length - 1`. The `start < end` guard is what keeps `substring` from
                    // throwing in that case.
                    int start = line.indexOf(prRegex) + prRegex.length();
                    int end = line.indexOf(indexFlag);
                    if (start < end) {
                        String cut = line.substring(start, end);
                        if (!TextUtils.isEmpty(cut) && !list.contains(cut)) {
                            list.add(cut);
                        }
                    }
                }
            }
        } catch (Throwable th) {
        }
        IoUtils.closeQuietly(brFD);
        return list;
    }

    /**
     * Reads a system file line by line. For lines matching the pattern, the text after the first
     * occurrence of the marker is taken as a socket name. That name is kept only when it is
     * distinct and `isLocalSocketOpen` reports it open. At most three names are kept, and errors
     * end the scan silently.
     */
    public static List<String> readOpenSocketNames() {
        List<String> list = new ArrayList<>();
        BufferedReader brFD = null;
        try {
            brFD = new BufferedReader(new InputStreamReader(new FileInputStream(StringCodec.decodeXor("5907041914591812025902181F0F", "vwvvwvvwv"))));
            String indexFlag = StringCodec.decodeXor("36", "vvuwvvwvw");
            Pattern p = Pattern.compile(StringCodec.decodeXor("365D484A595C2D365B2C285E5F484B585D2D17580D2A5E5E494A585C2E475A4E2B5F2C375B2F165A0D465B4E2B5D51", "vuwwwvvwv"));
            while (true) {
                String line = brFD.readLine();
                if (line == null || list.size() == 3) {
                    break;
                }
                if (!TextUtils.isEmpty(line) && p.matcher(line).find()) {
                    int index = line.indexOf(indexFlag);
                    if (index >= 0) {
                        String socketName = line.substring(index + indexFlag.length());
                        if (!TextUtils.isEmpty(socketName) && !list.contains(socketName) && isLocalSocketOpen(socketName)) {
                            list.add(socketName);
                        }
                    }
                }
            }
        } catch (Throwable th) {
        }
        IoUtils.closeQuietly(brFD);
        return list;
    }

    /**
     * Reports whether a local socket name is in use. A successful connect means open. A failed
     * connect still counts as open when the exception text contains a specific phrase, because
     * some failures show that the name exists. An empty name always gives false. The socket is
     * closed only when it reports connected.
     */
    private static boolean isLocalSocketOpen(String socketName) {
        boolean open = false;
        if (!TextUtils.isEmpty(socketName)) {
            LocalSocket socket = null;
            try {
                socket = new LocalSocket();
                socket.connect(new LocalSocketAddress(socketName));
            } catch (Throwable exception) {
                try {
                    String msg = exception.toString();
                    open = !TextUtils.isEmpty(msg)
                            && msg.contains(StringCodec.decodeXor("2510041A1E06061E181B551212191C1013", "uuvwwuuww"));
                    exception.printStackTrace();
                } finally {
                    if (socket != null && socket.isConnected()) {
                        IoUtils.closeQuietly(socket);
                    }
                }
                return open;
            }
            if (socket.isConnected()) {
                IoUtils.closeQuietly(socket);
            }
            open = true;
        }
        return open;
    }

    /**
     * Returns up to five distinct top-activity package names from at most 50 running tasks, joined
     * by commas, paired with a bitmask. When `needMask` is true, bit i is set if the package sits
     * at index i of the combined sensitive list. For example, a package at index 3 adds 8. A null
     * context, or any failure, yields whatever was collected so far; the mask is 0 if nothing
     * matched.
     */
    public static Pair<String, Long> getRunningPackages(Context context, boolean needMask) {
        StringBuilder packages = new StringBuilder();
        long mask = 0;
        if (context != null) {
            try {
                List<ActivityManager.RunningTaskInfo> tasks = ((ActivityManager) context.getSystemService(StringCodec.decodeXor("1716031C011E030F", "vuwuwwwvu"))).getRunningTasks(50);
                List<String> sensitive = needMask ? appendRemoteList(4134, DeviceInfoUtils.sensitiveNames) : null;
                if (tasks != null && !tasks.isEmpty()) {
                    int count = 0;
                    for (ActivityManager.RunningTaskInfo task : tasks) {
                        String pck = task.topActivity.getPackageName();
                        // `indexOf` on the joined text is a substring test. A package whose name
                        // is contained in an earlier name is therefore treated as a duplicate and
                        // skipped.
                        if (!TextUtils.isEmpty(pck) && packages.indexOf(pck) < 0) {
                            if (needMask) {
                                // `sensitive` is non-null whenever `needMask` is true, because
                                // both are set from the same flag.
                                int index = sensitive.indexOf(pck);
                                if (index >= 0) {
                                    mask |= 1L << index;
                                }
                            }
                            if (packages.length() > 0) {
                                packages.append(',');
                            }
                            packages.append(pck);
                            // Only distinct, non-empty packages count toward the limit of five.
                            count++;
                            if (count == 5) {
                                break;
                            }
                        }
                    }
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        return new Pair<>(packages.toString(), Long.valueOf(mask));
    }

    /**
     * Returns the named column of the first row of a provider query. If the column is missing,
     * `getColumnIndex` gives -1 and `getString` throws, which is caught and turns into "". The
     * cursor is closed on every path.
     */
    public static String queryProviderValue(Context context) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(Uri.parse(StringCodec.decodeXor("141919031319024F585815181A58111716121519181C581C170116191759070418001C13120459360203041C1502021E18183E12250518001E131305", "wvwwvwvuw")), new String[]{ StringCodec.decodeXor("141F12", "uvvuvuuuv") }, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                String value = cursor.getString(cursor.getColumnIndex(StringCodec.decodeXor("171C13", "vuwuuwwww")));
                IoUtils.closeQuietly(cursor);
                return value;
            }
        } catch (Throwable th) {
            IoUtils.closeQuietly(cursor);
            return "";
        }
        IoUtils.closeQuietly(cursor);
        return "";
    }

    /**
     * On API 26 and above with exactly two slots, both slot states are joined. Otherwise the
     * single default state is used.
     */
    public static String getSimStates(Context context) {
        String states;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringCodec.decodeXor("061D191B12", "vuvuwuwuv"));
            if (Build.VERSION.SDK_INT < 26 || telephonyManager.getPhoneCount() != 2) {
                states = getSimStateName(telephonyManager.getSimState());
            } else {
                int state0 = telephonyManager.getSimState(0);
                int state1 = telephonyManager.getSimState(1);
                states = getSimStateName(state0) + StringCodec.decodeXor("5B", "wuuvvuwvw") + getSimStateName(state1);
            }
        } catch (Throwable th) {
            LogUtils2.logWarning(th);
            states = "";
        }
        return states;
    }

    /**
     * Maps SIM state codes 0 to 9 to names. Any other code gives "".
     */
    private static String getSimStateName(int state) {
        switch (state) {
            case 0:
                return StringCodec.decodeXor("253F3A2826223421302923393C3B39223B", "vvwwuvuuu");
            case 1:
                return StringCodec.decodeXor("243F3A28242337233328373524323922", "wvwwwwvwv");
            case 2:
                return StringCodec.decodeXor("263F3B2A25213621322A263F3B29273224223C243331", "uvvuvuwuw");
            case 3:
                return StringCodec.decodeXor("263F3A2A24223423322A26223E28243026223C243231", "uvwuwvuww");
            case 4:
                return StringCodec.decodeXor("263E3A2A24213722332A393221203A243D293938343E3231", "uwwuwuvvv");
            case 5:
                return StringCodec.decodeXor("253C3829262236213229273037312F", "vuuvuvwuw");
            case 6:
                return StringCodec.decodeXor("263F382A25213721302A383A2129273334312C", "uvuuvuvuu");
            case 7:
                return StringCodec.decodeXor("253C3A28262136213329253225382A333C2537373B3231", "vuwwuuwuv");
            case 8:
                return StringCodec.decodeXor("263F3B2A24223723322A35372733293F38283024243A25", "uvvuwvvww");
            case 9:
                return StringCodec.decodeXor("253F3A29242137213029353624332A24302622243E35233032", "vvwvwuvuu");
            default:
                return "";
        }
    }

    /**
     * The second property is appended only after a non-empty first property and its separator. If
     * the first property is missing, the result is "".
     */
    public static String getBuildProperties() {
        StringBuilder builder = new StringBuilder();
        String head = getSystemProperty(StringCodec.decodeXor("1F020305590707190E0E3E180603", "wvwuwwuvv"));
        if (!TextUtils.isEmpty(head)) {
            builder.append(head);
            builder.append(StringCodec.decodeXor("4C", "vuuvwvwvw"));
        }
        if (builder.length() > 0) {
            String tail = getSystemProperty(StringCodec.decodeXor("1D020107580607180F0C261A0502", "uvuwvvuww"));
            if (!TextUtils.isEmpty(tail)) {
                builder.append(tail);
            }
        }
        return builder.toString();
    }

    /**
     * `System.getProperty` returns null for unknown keys, so this method may return null even
     * though it starts from "".
     */
    private static String getSystemProperty(String name) {
        String value = "";
        try {
            if (!TextUtils.isEmpty(name)) {
                value = System.getProperty(name);
            }
        } catch (Throwable th) {
            LogUtils2.logWarning(th);
            th.printStackTrace();
        }
        return value;
    }

    /**
     * The value is read once from the application meta-data (flag 128 is `GET_META_DATA`) and
     * cached. A missing key gives 0. If there is no meta-data bundle, the call throws and the
     * cache is also set to 0. When the context is null, 0 is returned without caching, so the next
     * call tries again.
     */
    public static int getMetaInt() {
        if (cachedMetaInt < 0) {
            try {
                Context context = RiskTokenManager2.getInstance().getContext();
                if (context == null) {
                    return 0;
                }
                ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128);
                cachedMetaInt = info.metaData.getInt(StringCodec.decodeXor("2527252633222A3626263E32", "vwvvwvuwv"), 0);
            } catch (Throwable t) {
                cachedMetaInt = 0;
            }
        }
        return cachedMetaInt;
    }

    /**
     * Wall-clock time minus time since boot, which estimates the moment of boot in the wall
     * clock's units. It shifts whenever the wall clock is changed.
     */
    public static long getBootTimeDelta() {
        return Clock.wallClock() - SystemClock.elapsedRealtime();
    }

    /**
     * API 28 and above uses `Application.getProcessName`. Earlier levels use a reflected hidden
     * static method. If either gives empty, the pid is looked up among running processes. That
     * fallback needs a non-null context; with a null context the lookup throws and "" or the
     * earlier value is returned.
     */
    public static String getProcessName(Context context) {
        String name = "";
        try {
            if (Build.VERSION.SDK_INT >= 28) {
                name = Application.getProcessName();
            } else {
                Method method = Class.forName(StringCodec.decodeXor("16191207191C135B170707583415011E031F030E221D04101611", "wwvuvuwuv"))
                        .getDeclaredMethod(StringCodec.decodeXor("1600040713190125051A1613060539141812", "uuvuvwuuw"));
                method.setAccessible(true);
                name = (String) method.invoke(null);
            }
            if (TextUtils.isEmpty(name)) {
                int pid = android.os.Process.myPid();
                ActivityManager am = (ActivityManager) context.getSystemService(StringCodec.decodeXor("1715021E011E010F", "vvvwwwuvw"));
                List<ActivityManager.RunningAppProcessInfo> processList = am.getRunningAppProcesses();
                if (processList != null && !processList.isEmpty()) {
                    for (ActivityManager.RunningAppProcessInfo pi : processList) {
                        if (pi.pid == pid) {
                            name = pi.processName;
                            break;
                        }
                    }
                }
            }
        } catch (Throwable th2) {
            th2.printStackTrace();
        }
        return name;
    }

    /**
     * When a network MAC-style value is found, the result is a fixed prefix, followed by the
     * separator and properties if any. The MAC value itself is not included. Otherwise only the
     * properties are returned, or "".
     */
    public static String getNetworkFingerprint(Context context) {
        String mac = getNetworkMac(context);
        String properties = getBuildProperties();
        if (!TextUtils.isEmpty(mac)) {
            return StringCodec.decodeXor("000519", "vuwuvwwvu") + (!TextUtils.isEmpty(properties) ? StringCodec.decodeXor("5B", "wvvwwvvvv") + properties : "");
        }
        return TextUtils.isEmpty(properties) ? "" : properties;
    }

    public static boolean isGlobalFlagSet(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), StringCodec.decodeXor("161F04061B141812281A191213281A18", "wvvvwuvww"), 0) != 0;
    }

    public static String getAppSignature(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            String packageName = context.getPackageName();
            return CryptoUtils.hashHex(pm.getPackageInfo(packageName, 64).signatures[0].toByteArray());
        } catch (Throwable th) {
            LogUtils2.logWarning(th);
            return "";
        }
    }

    public static String getPackageSignatureHash(Context context, String packageName) {
        try {
            return CryptoUtils.hashHex(context.getPackageManager().getPackageInfo(packageName, 64).signatures[0].toByteArray());
        } catch (Throwable th) {
            return "";
        }
    }

    /**
     * Overwrites the builder with a comma-separated record: install time, package name with a
     * prefix rewritten, label, version code (the long form from API 28), version name, update
     * time, and the APK file inode. The update-time field holds that time only when it equals the
     * install time; otherwise it is 0. A new builder made here for a null argument is discarded,
     * because Java passes the reference by value.
     */
    public static void appendPackageInfo(StringBuilder builder, PackageManager manager, PackageInfo info) {
        if (info != null && manager != null) {
            if (builder == null) {
                builder = new StringBuilder();
            }
            builder.setLength(0);
            builder.append(info.firstInstallTime);
            builder.append(',');
            String packageName = info.applicationInfo.packageName;
            if (!TextUtils.isEmpty(packageName)) {
                builder.append(packageName.startsWith(StringCodec.decodeXor("15181A58", "vwwvvvvvu"))
                        ? packageName.replace(StringCodec.decodeXor("14191A58", "wvwvuvuvw"), StringCodec.decodeXor("58", "uvvvwwvww"))
                        : packageName);
            }
            builder.append(',');
            builder.append(fixEncoding(info.applicationInfo.loadLabel(manager).toString()));
            builder.append(',');
            if (Build.VERSION.SDK_INT >= 28) {
                builder.append(info.getLongVersionCode());
            } else {
                builder.append(info.versionCode);
            }
            builder.append(',');
            builder.append(info.versionName);
            builder.append(',');
            long firstInstallTime = info.firstInstallTime;
            long lastUpdateTime = info.lastUpdateTime;
            if (firstInstallTime == lastUpdateTime) {
                builder.append(lastUpdateTime);
            } else {
                builder.append(0);
            }
            builder.append(',');
            builder.append(getFileInode(info.applicationInfo.sourceDir));
        }
    }

    public static <T> List<T> arrayToList(T[] items) {
        List<T> list = new ArrayList<>();
        if (items != null && items.length > 0) {
            try {
                for (T item : items) {
                    list.add(item);
                }
            } catch (Throwable th) {
            }
        }
        return list;
    }

    public static String getBrand() {
        String brand = Build.BRAND;
        return brand == null ? "" : brand;
    }

    public static String getModel() {
        String model = Build.MODEL;
        return model == null ? "" : model;
    }

    /**
     * Returns true when the process name equals the package name. It also returns true whenever
     * either name cannot be found or the context is null, so an unknown state is treated as the
     * main process.
     */
    public static boolean isMainProcess(Context context) {
        if (context != null) {
            String prName = getProcessName(context);
            if (!TextUtils.isEmpty(prName)) {
                String packageName = context.getPackageName();
                if (!TextUtils.isEmpty(packageName)) {
                    return TextUtils.equals(packageName, prName);
                }
            }
        }
        return true;
    }

    /**
     * Groups sensor types by vendor name, lower-cased. Each entry is the vendor followed by its
     * types. Entry order follows the HashMap, so it is not stable between runs.
     */
    public static String[] getSensorVendors(Context context) {
        try {
            SensorManager sm = (SensorManager) context.getSystemService(StringCodec.decodeXor("041019041807", "wuwwwuuuw"));
            List<Sensor> list = sm.getSensorList(-1);
            if (list.size() > 0) {
                Map<String, String> map = new HashMap<>();
                for (Sensor sensor : list) {
                    String vendor = sensor.getVendor();
                    if (!TextUtils.isEmpty(vendor)) {
                        String vendor2 = vendor.toLowerCase();
                        String type = map.get(vendor2);
                        if (TextUtils.isEmpty(type)) {
                            type = String.valueOf(sensor.getType());
                        } else {
                            type = type + StringCodec.decodeXor("5A", "vwvwvvuvv") + sensor.getType();
                        }
                        map.put(vendor2, type);
                    }
                }
                String[] sensors = new String[map.size()];
                int i = 0;
                Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, String> item = it.next();
                    sensors[i] = item.getKey() + StringCodec.decodeXor("59", "uuwwwuvww") + item.getValue();
                    i++;
                }
                return sensors;
            }
        } catch (Throwable th) {
            LogUtils2.logWarning(th);
        }
        return new String[0];
    }

    /**
     * Needs any one of three permissions. Collects up to `limit` SSID-to-BSSID pairs from scan
     * results, and falls back to saved networks only when the scan gives none. A `limit` of 0 or
     * less never triggers the early stop, so every entry is taken.
     */
    public static String[] getNearbyWifiList(Context context, int limit) {
        int count = 0;
        try {
            if (hasPermission(context, StringCodec.decodeXor("141813071A1E135B0510041A1C06041E1A1B5B3734363024242A363A37252630283B3A3634223E3A3B", "uvwuuwwuu"))
                    || hasPermission(context, StringCodec.decodeXor("161B1105181C135B071207181E04061E1A19593436343226242A313E3B30283B3A3434233E3A3B", "wuuwwuwuw"))
                    || hasPermission(context, StringCodec.decodeXor("161B1304191F13580512071A1F05051E191B5934343533252429223E333E292522362230", "wuwvvvwvu"))) {
                WifiManager wifiManager = (WifiManager) context.getSystemService(StringCodec.decodeXor("011E131C", "vwuuvuuwv"));
                HashMap<String, String> hotspots = new HashMap<>();
                try {
                    List<ScanResult> scanList = wifiManager.getScanResults();
                    if (scanList != null && !scanList.isEmpty()) {
                        for (ScanResult sr : scanList) {
                            // The duplicate check uses the raw SSID, but the key stored is the
                            // cleaned SSID. Two raw forms that clean to the same key therefore
                            // overwrite each other.
                            if (!TextUtils.isEmpty(sr.SSID) && !hotspots.containsKey(sr.SSID)) {
                                hotspots.put(cleanSsid(sr.SSID), sr.BSSID);
                                if (hotspots.size() == limit) {
                                    break;
                                }
                            }
                        }
                    }
                } catch (Throwable th) {
                    LogUtils2.logWarning(th);
                    th.printStackTrace();
                }
                if (hotspots.isEmpty()) {
                    List<WifiConfiguration> list = wifiManager.getConfiguredNetworks();
                    if (list != null && !list.isEmpty()) {
                        for (WifiConfiguration conf : list) {
                            if (!TextUtils.isEmpty(conf.SSID) && !hotspots.containsKey(conf.SSID)) {
                                hotspots.put(cleanSsid(conf.SSID), conf.BSSID);
                                if (hotspots.size() == limit) {
                                    break;
                                }
                            }
                        }
                    }
                }
                if (!hotspots.isEmpty()) {
                    String[] result = new String[hotspots.size()];
                    for (String item : hotspots.keySet()) {
                        String bssid = hotspots.get(item);
                        result[count] = item + StringCodec.decodeXor("59", "uuvvuvvvw") + (TextUtils.isEmpty(bssid) ? "" : bssid);
                        count++;
                    }
                    return result;
                }
            }
        } catch (Throwable th2) {
            LogUtils2.logWarning(th2);
            th2.printStackTrace();
        }
        return new String[0];
    }

    /**
     * Lists up to ten distinct input-method package names. With `useMask`, bit i of the mask is
     * set when a package is at index i of the built-in list extended by remote schema 4114. The
     * built-in list holds five entries, so built-in matches use bits 0 to 4. When there are no
     * input methods, or anything throws, the result is an empty array with the mask built so far.
     */
    public static Pair<String[], Long> getInputMethodPackages(Context context, boolean useMask) {
        long mask = 0;
        try {
            List<InputMethodInfo> imes = ((InputMethodManager) context.getSystemService(StringCodec.decodeXor("1C18060202281A10011D1912", "uvvwvwwuu"))).getInputMethodList();
            List<String> list = useMask ? appendRemoteList(4114, knownInputMethods) : null;
            if (imes != null && !imes.isEmpty()) {
                List<String> ids = new ArrayList<>();
                for (InputMethodInfo ime : imes) {
                    String packageName = ime.getPackageName();
                    if (!TextUtils.isEmpty(packageName) && !ids.contains(packageName)) {
                        if (useMask) {
                            int idx = list.indexOf(packageName);
                            if (idx >= 0) {
                                mask |= 1L << idx;
                            }
                        }
                        ids.add(packageName);
                        // The break happens right after the tenth distinct name is added, so a
                        // later entry's bit is never set.
                        if (ids.size() == 10) {
                            break;
                        }
                    }
                }
                String[] result = new String[ids.size()];
                return new Pair<>(ids.toArray(result), Long.valueOf(mask));
            }
        } catch (Throwable th) {
        }
        return new Pair<>(new String[0], mask);
    }

    /**
     * Counts files in a directory whose names match the pattern. A missing directory gives 0. Any
     * exception gives 1, so a failure is counted as if a file were present.
     */
    public static int countSuspiciousFiles() {
        try {
            File[] files = new File(StringCodec.decodeXor("59040C05591312011F15120659050E0403131B5816060358", "vwuvvwwwv")).listFiles(new FileFilter() {
                @Override
                public boolean accept(File file) {
                    return Pattern.matches(StringCodec.decodeXor("1607022E465B4C2A5C", "uwwuvvuww"), file.getName());
                }
            });
            if (files == null) {
                return 0;
            }
            return files.length;
        } catch (Throwable th) {
            LogUtils2.logWarning(th);
            return 1;
        }
    }

    /**
     * Probes two socket names and maps the pair to a one-character code. Both open gives one code.
     * Only the second open gives another. The first alone, or neither, gives the third.
     */
    public static String getDetectionCode() {
        String localSocketProcessFlag;
        boolean shpsOpen = isLocalSocketOpen(StringCodec.decodeXor("0603131610121B01", "uwuwwwuuv"));
        boolean shpsOpen2 = isLocalSocketOpen(StringCodec.decodeXor("050310041004011E1413", "vwvwuvwww"));
        if (shpsOpen && shpsOpen2) {
            localSocketProcessFlag = StringCodec.decodeXor("45", "vuuvuwwvw");
        } else if (shpsOpen2) {
            localSocketProcessFlag = StringCodec.decodeXor("47", "uuwvvuuvu");
        } else {
            localSocketProcessFlag = StringCodec.decodeXor("46", "wwwvuuuvv");
        }
        return localSocketProcessFlag;
    }

    /**
     * Copies the given list, then appends entries from an SDK string result requested with code 63
     * and the schema number as text. The result is used only when status is 1 and the detail is
     * non-empty. The caller's list is never modified. Duplicates and empty entries are skipped,
     * and the result stops growing at 64 entries. The cap matters because callers set bit `1L <<
     * index` in a long mask, and index 63 is the highest bit a long holds. If splitting the detail
     * throws, the entries added so far are kept.
     */
    public static List<String> appendRemoteList(int schema, List<String> list) {
        List<String> remoteList = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            remoteList.addAll(list);
        }
        ShpsResult result = ShpsSdk.createStringResult(63, "" + schema);
        if (result.status == 1 && !TextUtils.isEmpty(result.detail)) {
            try {
                String[] pkgs = result.detail.split(StringCodec.decodeXor("5B", "wwvuvwwuw"));
                for (String pkg : pkgs) {
                    // The check runs before each add, so the list can reach 64 entries but never
                    // 65. A list that already holds more than 64 entries returns unchanged.
                    if (remoteList.size() == 64) {
                        return remoteList;
                    }
                    if (!TextUtils.isEmpty(pkg) && !remoteList.contains(pkg)) {
                        remoteList.add(pkg);
                    }
                }
                return remoteList;
            } catch (Throwable th) {
            }
        }
        return remoteList;
    }

    /**
     * Time value, a separator, and a random long from a freshly seeded SecureRandom. `getSeed(20)`
     * may block while it gathers entropy.
     */
    public static String generateUniqueId(long time) {
        long r = new SecureRandom(SecureRandom.getSeed(20)).nextLong();
        return time + StringCodec.decodeXor("29", "vuvwuwvwv") + r;
    }

    /**
     * The result is cached after the first success. On API 29 and above without legacy storage, it
     * builds an app-specific path and falls back to the app's downloads directory when the path
     * cannot be created. Failures return null and leave the cache empty.
     */
    public static File getStorageDir() {
        if (cachedStorageDir != null) {
            return cachedStorageDir;
        }
        try {
            if (Build.VERSION.SDK_INT >= 29 && !Environment.isExternalStorageLegacy()) {
                Context context = RiskTokenManager2.getInstance().getContext();
                String path = Environment.getExternalStorageDirectory().getAbsolutePath() + StringCodec.decodeXor("5A36181307191E125A111602165A", "uwvwuvwvu") + context.getPackageName() + StringCodec.decodeXor("58131C1B1304583219001B19181713", "wuuwvwwvv");
                File file = new File(path);
                cachedStorageDir = (!file.exists() && !file.mkdirs()) ? context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) : file;
            } else {
                cachedStorageDir = Environment.getExternalStorageDirectory();
            }
            return cachedStorageDir;
        } catch (Throwable t) {
            t.printStackTrace();
            return null;
        }
    }

    private static String cleanSsid(String ssid) {
        return !TextUtils.isEmpty(ssid) ? ssid.replaceAll(StringCodec.decodeXor("57", "uwuvuuvww"), "") : "";
    }

    /**
     * Below API 23, reads a secure setting and returns OFF only when it equals a fixed value;
     * otherwise NONE. From API 23, with a location permission, returns MOCKED if any enabled
     * provider's last fix came from a mock provider. Errors keep the value found so far.
     */
    @SuppressLint("MissingPermission")
    public static LocationMode.Priority2 getLocationMockStatus(Context context) {
        LocationMode.Priority2 mock = LocationMode.Priority2.NONE;
        try {
            if (Build.VERSION.SDK_INT < 23) {
                String mockDesc = Settings.Secure.getString(context.getContentResolver(), StringCodec.decodeXor("181A141E281B181617011C181B", "uuwuwwwuv"));
                if (TextUtils.equals(StringCodec.decodeXor("44", "uwwvwuwuv"), mockDesc)) {
                    mock = LocationMode.Priority2.OFF;
                }
                return mock;
            }
            if (hasPermission(context, StringCodec.decodeXor("14191304191F12580510051A1F05051F191B5B36343533252529333C3932293A393537213C3839", "uwwvvvvvu"))
                    || hasPermission(context, StringCodec.decodeXor("17191105191C1159061305181E05061C181858363634332626283539362724332A39383537233C3838", "vwuwvuuwv"))) {
                LocationManager locationManager = (LocationManager) context.getSystemService(StringCodec.decodeXor("1B1A1614011F1A1B", "wuuuuvuuv"));
                List<String> providerList = locationManager.getProviders(true);
                if (providerList != null) {
                    Iterator<String> it = providerList.iterator();
                    while (it.hasNext()) {
                        Location location = locationManager.getLastKnownLocation(it.next());
                        if (location != null && location.isFromMockProvider()) {
                            mock = LocationMode.Priority2.MOCKED;
                            break;
                        }
                    }
                }
            }
            return mock;
        } catch (Throwable th) {
            th.printStackTrace();
            return mock;
        }
    }

    /**
     * From API 26, with the permission, uses `Build.getSerial`. When the result is empty or starts
     * with a placeholder prefix, a reflected property lookup runs, followed by the deprecated
     * `Build.SERIAL`. Each later step overwrites the value.
     */
    public static String getSerialNumber(Context context) {
        String serial;
        if (Build.VERSION.SDK_INT >= 26 && hasPermission(context, StringCodec.decodeXor("17191107191C1158061305181C05061C191858253034322A253E3938322A2622342133", "vwuuvuuvv"))) {
            try {
                serial = Build.getSerial();
            } catch (Throwable th) {
                LogUtils2.logWarning(th);
                serial = "";
            }
        } else {
            serial = "";
        }
        if (TextUtils.isEmpty(serial) || serial.startsWith(StringCodec.decodeXor("00181E181A0119", "uvuvuvwvw"))) {
            try {
                Class<?> c = Class.forName(StringCodec.decodeXor("161B1305191C125919045B240E0501131A26051A071204011F1205", "wuwwvuvwv"));
                Method get = c.getMethod(StringCodec.decodeXor("101301", "wvuwuuwvv"), String.class);
                serial = (String) get.invoke(c, StringCodec.decodeXor("05195B0612041C14191919", "wvuuwvuuu"));
            } catch (Throwable th) {
                LogUtils2.logWarning(th);
                th.printStackTrace();
            }
        }
        if (TextUtils.isEmpty(serial) || serial.startsWith(StringCodec.decodeXor("001B1E191A0218", "uuuwuuvwv"))) {
            try {
                serial = Build.SERIAL;
            } catch (Throwable th) {
                LogUtils2.logWarning(th);
            }
        }
        return serial;
    }

    /**
     * Returns the text unchanged when the first charset can encode it. Otherwise the text's
     * characters are re-read as ISO-8859-1 bytes and decoded with the second charset, which
     * repairs text that was decoded with the wrong charset. If that fails, the original text is
     * returned.
     */
    public static String fixEncoding(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        Charset charset = Charset.forName(StringCodec.decodeXor("31353E", "vwuvvvvvu"));
        CharsetEncoder encoder = charset.newEncoder();
        if (encoder.canEncode(content)) {
            return content;
        }
        try {
            return new String(content.getBytes(StandardCharsets.ISO_8859_1), StringCodec.decodeXor("2023305A4F", "uwvwwvvvv"));
        } catch (Throwable th) {
            return content;
        }
    }

    /**
     * Tries `Os.stat` first. If that fails, it runs a command and takes the text between two
     * labels, skipping 6 characters, which is the length of the first label. The result is "" when
     * the file is missing or neither step succeeds.
     */
    private static String getFileInode(String path) {
        String inode = "";
        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
            try {
                inode = Long.toString(Os.stat(path).st_ino);
            } catch (Throwable th) {
            }
            if (TextUtils.isEmpty(inode)) {
                try {
                    String output = DeviceInfoUtils.execForOutput(StringCodec.decodeXor("0601140357", "uuuwwwuuw") + path);
                    int inoIndex = output.indexOf(StringCodec.decodeXor("3E181A12104C", "wvuvuvwwv"));
                    int inoEndIndex = output.indexOf(StringCodec.decodeXor("3A1F1B1D044C", "vvuvwvuuv"));
                    if (inoIndex >= 0 && inoIndex < inoEndIndex) {
                        inode = output.substring(inoIndex + 6, inoEndIndex).trim();
                    }
                } catch (Throwable th2) {
                }
            }
        }
        return inode;
    }

    /**
     * With a location permission, a requested fix is reported through the callback. A null fix
     * produces no callback at all. Without a permission, or on error, false is reported when a
     * callback is given. The success path calls the callback without a null check.
     */
    public static void detectMockLocation(Context context, final MockLocationCallback callback) {
        try {
            if (hasPermission(context, StringCodec.decodeXor("141B1304191E11580710071A1F05041C19195B34343533242629313C3B32293A383637233C3A39", "uuwvvwuvw"))
                    || hasPermission(context, StringCodec.decodeXor("161812051A1E11580512041B1E06041C191B59373534302426293638372424302839393636223F383B", "wvvwuwuvu"))) {
                LocationServices.getFusedLocationProviderClient(context).getLastLocation().addOnSuccessListener(new OnSuccessListener() {
                    @Override
                    public void onSuccess(Object obj) {
                        checkMock((Location) obj);
                    }

                    public void checkMock(Location location) {
                        if (location != null) {
                            try {
                                callback.onDetect(location.isFromMockProvider());
                            } catch (Throwable th) {
                                th.printStackTrace();
                            }
                        }
                    }
                });
            } else if (callback != null) {
                callback.onDetect(false);
            }
        } catch (Throwable th) {
            th.printStackTrace();
            if (callback != null) {
                callback.onDetect(false);
            }
        }
    }
}
