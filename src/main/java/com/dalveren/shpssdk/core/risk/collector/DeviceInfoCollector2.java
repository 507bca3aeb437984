/*
 * Gathers device and runtime signals for a risk report and hands them to ReportCache under numeric
 * keys. collectAndReport first runs a set of environment checks: a kernel-version and
 * command-output scan, a file-descriptor symlink probe in the app's data directory, a
 * process-state read, and FrameworkDetector. It then optionally fills a second map with Build
 * fields and identifiers from DeviceInfo2, DeviceInfo and DeviceIdProvider. The two HeaderMap
 * fields are shared state that every step writes into. Only maps that end up non-empty are stored
 * as a list under key 4152.
 */
package com.dalveren.shpssdk.core.risk.collector;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import com.dalveren.shpssdk.codec.StringCodec;
import com.dalveren.shpssdk.device.AccessibilityChecker;
import com.dalveren.shpssdk.device.DeviceIdProvider;
import com.dalveren.shpssdk.core.DeviceInfo;
import com.dalveren.shpssdk.device.DeviceInfo2;
import com.dalveren.shpssdk.device.DeviceInfoUtils;
import com.dalveren.shpssdk.device.FrameworkDetector;
import com.dalveren.shpssdk.device.JsonConverter;
import com.dalveren.shpssdk.device.LogUtils2;
import com.dalveren.shpssdk.device.RiskTokenManager2;
import com.dalveren.shpssdk.device.report.ReportCache;
import com.dalveren.shpssdk.device.report.Reporter;
import com.dalveren.shpssdk.device.time.Clock;
import com.dalveren.shpssdk.http.net.body.IoUtils;
import com.dalveren.shpssdk.model.HeaderMap;
import com.dalveren.shpssdk.model.RuntimeConfig;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoCollector2 implements Reporter {
    /**
     * Returned by getKey, so it is the key this Reporter is known by.
     */
    public static final String TAG = StringCodec.decodeXor("3125", "uwvvvvuww");

    /**
     * Receives the process-state value from checkProcessState and whatever FrameworkDetector
     * writes; it is always filled before secondaryReport.
     */
    private final HeaderMap primaryReport = new HeaderMap(0);
    /**
     * Receives device properties from collectDeviceProps and the runtime config from addSdkInfo.
     * Both maps are fields, so entries from earlier calls stay in them across repeated
     * collections.
     */
    private final HeaderMap secondaryReport = new HeaderMap(1);

    /**
     * Chosen at construction and fixed; when false, collectAndReport skips collectDeviceProps, so
     * secondaryReport holds only what addSdkInfo put there.
     */
    private final boolean withDeviceProps;

    public DeviceInfoCollector2(boolean withDeviceProps) {
        this.withDeviceProps = withDeviceProps;
    }

    /**
     * Used by readKernelVersion to guard Integer.valueOf. Null or empty gives false, so "" is
     * never parsed; Character.isDigit also accepts non-ASCII digits, and a long run of digits can
     * still overflow int and throw.
     */
    private boolean isAllDigits(String s) {
        if (s == null || s.length() == 0) {
            return false;
        }
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isDigit(s.charAt(i))) return false;
        }
        return true;
    }

    /**
     * Returns the command's whole standard output as one string, or "" for an empty command, a
     * null stream or any exception. The single-string exec form splits the command on whitespace.
     * The process is not waited for; reading simply stops at end of stream.
     */
    private String runShellCommand(String cmd) {
        if (TextUtils.isEmpty(cmd)) {
            return "";
        }

        Process process;
        try {
            process = Runtime.getRuntime().exec(cmd);
            InputStream iStream = process.getInputStream();
            if (iStream == null) {
                return "";
            }
            BufferedInputStream iStreamReader = new BufferedInputStream(iStream);
            return readStream(iStreamReader);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }


    /**
     * Both file checks run before the ||, so each one can add its details to suspiciousFiles even
     * when the other already found something. Key 4238 always gets a boolean, but key 4239 gets
     * the JSON only when at least one check returned true. Any Throwable is logged, which skips
     * the remaining steps, including FrameworkDetector.
     */
    private void reportRootState() {
        try {
            Context context = RiskTokenManager2.getInstance().getContext();
            JSONObject suspiciousFiles = new JSONObject();
            boolean suspiciousFileExist = checkSuspiciousFiles(suspiciousFiles);
            boolean fdSymlinkResult = checkFdSymlink(context.getApplicationInfo().dataDir, suspiciousFiles);
            if (suspiciousFileExist || fdSymlinkResult) {
                ReportCache.getInstance().put(4238, true);
                ReportCache.getInstance().put(4239, suspiciousFiles.toString());
            } else {
                ReportCache.getInstance().put(4238, false);
            }
            checkProcessState();
            FrameworkDetector.getInstance().detect(primaryReport);
        } catch (Throwable tr) {
            LogUtils2.logWarning(tr);
            tr.printStackTrace();
        }
    }

    /**
     * Each value is written in order, so if any getter throws, the entries before it stay in
     * secondaryReport and the rest are missing for this run.
     */
    private void collectDeviceProps() {
        try {
            Context context = RiskTokenManager2.getInstance().getContext();
            secondaryReport.putHeader(StringCodec.decodeXor("2545", "vwuwvwwww"), DeviceInfo2.getSerialNumber(context));
            secondaryReport.putHeader(StringCodec.decodeXor("2545", "vvwuuvuvv"), DeviceInfo2.getSerialNumber(context));
            secondaryReport.putHeader(StringCodec.decodeXor("2647", "uwvuwuvuw"), DeviceInfo2.getSubscriberInfo(context));
            secondaryReport.putHeader(StringCodec.decodeXor("244F", "wvwuvvwuu"), DeviceInfo2.fixEncoding(Build.MANUFACTURER));
            secondaryReport.putHeader(StringCodec.decodeXor("244445", "wuuvvvvuw"), DeviceInfo2.fixEncoding(DeviceInfo2.getModel()));
            secondaryReport.putHeader(StringCodec.decodeXor("254644", "vwvwuuwuw"), Build.VERSION.RELEASE);
            secondaryReport.putHeader(StringCodec.decodeXor("264442", "uuuwwuvvu"), DeviceInfo2.getDeclaredReflectedString());
            secondaryReport.putHeader(StringCodec.decodeXor("254245", "vvuvuwuww"), String.valueOf(AccessibilityChecker.isSettingEnabled(context)));
            // The first two ABIs get their own keys. When there is one ABI or none, the missing
            // slots are written as empty strings under separate keys.
            String[] supportAbis = DeviceInfo2.getSupportedAbis();
            if (supportAbis != null && supportAbis.length > 0) {
                secondaryReport.putHeader(StringCodec.decodeXor("25464F", "vwvvuvwwu"), supportAbis[0]);
                if (supportAbis.length > 1) {
                    secondaryReport.putHeader(StringCodec.decodeXor("254446", "vvvuuvvvu"), supportAbis[1]);
                } else {
                    secondaryReport.putHeader(StringCodec.decodeXor("264445", "uvuwvvvvw"), "");
                }
            } else {
                secondaryReport.putHeader(StringCodec.decodeXor("26474E", "uvwwwvvvu"), "");
                secondaryReport.putHeader(StringCodec.decodeXor("244545", "wwuvvuuwv"), "");
            }
            secondaryReport.putHeader(StringCodec.decodeXor("244544", "wwuvuuuvw"), "" + DeviceInfo2.countSuspiciousFiles());
            secondaryReport.putHeader(StringCodec.decodeXor("244743", "wuuuwvwvw"), DeviceInfo2.getReflectedString());
            secondaryReport.putHeader(StringCodec.decodeXor("264542", "uwuuuuuuv"), DeviceInfo2.getSimStates(context));
            secondaryReport.putHeader(StringCodec.decodeXor("24454E", "wwvuwwwww"), DeviceInfo2.getUsbInfo(context));
            secondaryReport.putHeader(StringCodec.decodeXor("254346", "vuwvuwvvw"), DeviceInfo2.getAppSignature(context));
            secondaryReport.putHeader(StringCodec.decodeXor("264340", "uwvwvuvvu"), DeviceInfo.getBluetoothMac(context));
            secondaryReport.putHeader(StringCodec.decodeXor("26434E", "uvvwwwuvu"), DeviceInfo.getImei(context));
            secondaryReport.putHeader(StringCodec.decodeXor("254043", "vuwwuvvww"), DeviceInfo.getCpuInfo());
            secondaryReport.putHeader(StringCodec.decodeXor("264242", "uvuwuuwvu"), Build.getRadioVersion());
            secondaryReport.putHeader(StringCodec.decodeXor("26434F", "uwwwwuvvv"), String.valueOf(Build.DISPLAY));
            secondaryReport.putHeader(StringCodec.decodeXor("26424C", "uwuuvvuwv"), String.valueOf(Build.BOARD));
            secondaryReport.putHeader(StringCodec.decodeXor("254347", "vuwvvwuvw"), String.valueOf(Build.DEVICE));
            secondaryReport.putHeader(StringCodec.decodeXor("25414C", "vuuuwvuvv"), "" + Build.TIME);
            secondaryReport.putHeader(StringCodec.decodeXor("244047", "wuwuvuuvu"), Build.TAGS);
            secondaryReport.putHeader(StringCodec.decodeXor("254246", "vwwvuwvvw"), Build.HARDWARE);
            secondaryReport.putHeader(StringCodec.decodeXor("264345", "uvwwwvuuw"), Build.BRAND);
            secondaryReport.putHeader(StringCodec.decodeXor("254344", "vvwwwuvvv"), Build.PRODUCT);
            secondaryReport.putHeader(StringCodec.decodeXor("26474C", "uuuwwuwuu"), "" + Clock.now());
            secondaryReport.putHeader(StringCodec.decodeXor("264D4F", "uuvwvwwuw"), "" + Build.VERSION.SDK_INT);
            // Records one of two single-character values depending on whether a fixed path exists,
            // rather than the path itself.
            secondaryReport.putHeader(StringCodec.decodeXor("384647", "wuvuuwvuw"),
                    DeviceInfoUtils.fileExists(StringCodec.decodeXor("58040E050213185A191E15581A1F141D1A00131E191F58051A", "wwwvvvuuu"))
                            ? StringCodec.decodeXor("46", "wwvvwuuuu") :
                            StringCodec.decodeXor("47", "wuwwwvvwv"));
            secondaryReport.putHeader(StringCodec.decodeXor("11171E113007051A04", "vvwuuuwuv"),
                    String.valueOf(DeviceIdProvider.getDeviceIdCode(context)));
            // The pair's second element is cast to String and stored as-is. The first element goes
            // through String.valueOf, so a null first becomes the text "null".
            Pair adIdPair = DeviceIdProvider.getAdvertisingIdPair(context);
            secondaryReport.putHeader(StringCodec.decodeXor("10161F12", "wwvvuvwuu"), (String) adIdPair.second);
            secondaryReport.putHeader(StringCodec.decodeXor("12161F1232181714191013", "uwvvwvvvu"), String.valueOf(adIdPair.first));

        } catch (Throwable tr) {
            LogUtils2.logWarning(tr);
            tr.printStackTrace();
        }
    }

    /**
     * Returns false without probing below API 26, because java.nio.file Files and Paths are needed
     * for readSymbolicLink. Opening the FileOutputStream creates or truncates a file in appDir,
     * and the finally block closes it on every path.
     */
    private boolean checkFdSymlink(String appDir, JSONObject suspiciousFiles) {
        if (Build.VERSION.SDK_INT< 26) {
            return false;
        }
        if (TextUtils.isEmpty(appDir)) {
            return false;
        }
        JSONObject fdSymlink = new JSONObject();
        boolean checkAnomaly = false;
        FileOutputStream stream = null;

        try {

            final String fileName = StringCodec.decodeXor("040F2902100603", "wuvvuuwwu");
            stream = new FileOutputStream(appDir + File.separator + fileName);

            // Reads the private int field of the stream's FileDescriptor by reflection to get the
            // raw descriptor number; any failure here lands in the catch block and the result is
            // false.
            final Field descriptorField = stream.getFD().getClass().getDeclaredField(StringCodec.decodeXor("11130615041C07011807", "uvuvvuwuw"));
            descriptorField.setAccessible(true);
            int fd = (int) descriptorField.get(stream.getFD());
            // Formats the descriptor number into a path, and its symbolic-link target is read on
            // the next line to find which file the descriptor really points at.
            String linkPath = String.format(Locale.ENGLISH, StringCodec.decodeXor("5906041A165804101B105910115A5213", "vvvuuwwuw"), fd);
            linkPath = Files.readSymbolicLink(Paths.get(linkPath)).toString();
            // Takes the link target's last path segment, separator included, so it can be compared
            // with separator+fileName. For example, a target ending in the same name as the file
            // just opened gives an equal suffix.
            String suffix = linkPath.substring(linkPath.lastIndexOf(File.separator));
            if (suffix.equals(File.separator + fileName)) {
                // replace swaps every occurrence of fileName in the target path, not just the last
                // segment, and the resulting path's readability decides the anomaly.
                final String replaceName = linkPath.replace(fileName, StringCodec.decodeXor("5B5B", "uuwwwuwww"));
                File fileFromFd = new File(replaceName);
                if (fileFromFd.canRead()) {
                    checkAnomaly = true;
                    fdSymlink.put(StringCodec.decodeXor("1312", "uvwuvvuww"), StringCodec.decodeXor("33313425", "uuwwvwwwu"));
                    suspiciousFiles.put(StringCodec.decodeXor("1013", "vwwwvvuvu"), fdSymlink);
                }
            } else {
                // A target whose last segment differs from the opened name is itself treated as an
                // anomaly; the expected name and the actual last segment are recorded together.
                checkAnomaly = true;
                fdSymlink.put(StringCodec.decodeXor("1012", "vvwuwwwwv"), StringCodec.decodeXor("3139355A26394F", "wwvvuwuvw") + File.separator + fileName + StringCodec.decodeXor("575927264D", "wuuvwwuww") + linkPath.substring(linkPath.lastIndexOf(File.separator)));
                suspiciousFiles.put(StringCodec.decodeXor("1111", "wuuwuvvvu"), fdSymlink);
            }
        } catch (Exception e) {
            // An exception forces false. The message is stored in fdSymlink, but that object is
            // added to suspiciousFiles only in the two anomaly branches above.
            checkAnomaly = false;
            e.printStackTrace();
            try {
                fdSymlink.put(StringCodec.decodeXor("11112910", "wuvuvwvwv"), e.getMessage());
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
        } finally {
            IoUtils.closeQuietly(stream);
        }
        return checkAnomaly;
    }

    /**
     * Runs a command built around this process's pid and scans its output line by line. It stops
     * at a fixed terminator line and keeps the last line that starts with stateTag. That tag is
     * stripped, a regex match is deleted and the rest is trimmed. The remainder goes into
     * primaryReport only when it is non-empty and differs from one fixed value. In that case the
     * method returns true; otherwise it returns false.
     */
    private boolean checkProcessState() {
        String pid = String.valueOf(android.os.Process.myPid());
        Process process;
        try {
            process = Runtime.getRuntime().exec(StringCodec.decodeXor("141402565907051A1558", "wuvvvwwuv") + pid + StringCodec.decodeXor("5A060216030206", "uuvwwwuwv"));
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String statLine = "";
            String stateTag = StringCodec.decodeXor("210417161004261F114F", "uvvuuvvvu");
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.equals(StringCodec.decodeXor("1902191B", "wwuwuuvvv"))) {
                    break;
                }
                if (line.startsWith(stateTag)) {
                    statLine = line;
                }
            }
            if (!TextUtils.isEmpty(statLine)) {
                statLine = statLine.trim();
                statLine = statLine.replace(stateTag, "");
                statLine = statLine.replaceAll(StringCodec.decodeXor("29045D", "uwwuwvwuu"), "");
                if (!TextUtils.isEmpty(statLine) && !statLine.equals(StringCodec.decodeXor("47", "wuuuvvuvv"))) {
                    primaryReport.putHeader(StringCodec.decodeXor("38464E", "wwvvuuwvw"), statLine);
                    return true;
                }
            }
            reader.close();
            return false;
        } catch (Throwable tr) {
            LogUtils2.logWarning(tr);
            tr.printStackTrace();
        }
        return false;
    }

    /**
     * Reports only when more than one distinct matching file is found; a single match returns
     * false.
     */
    private boolean checkSuspiciousFiles(JSONObject report) {
        final String kernelVersion = readKernelVersion();
        if (TextUtils.isEmpty(kernelVersion)) {
            return false;
        }
        final String kernelVersionSearchResult = runShellCommand(StringCodec.decodeXor("0704", "wwuwwwvuw"));
        if (TextUtils.isEmpty(kernelVersionSearchResult)) {
            return false;
        }

        // split never returns an empty array for a non-empty string, so this guard only backs up
        // the isEmpty check above.
        final String[] vals = kernelVersionSearchResult.split("\n");
        int arraySize = vals.length;
        if (arraySize <= 0) {
            return false;
        }

        HashMap<String, String> fileLines = new HashMap<>();
        for (String stringOfFile : vals) {
            if (stringOfFile.contains(kernelVersion)) {
                // A line qualifies only if its first space-separated token equals kernelVersion
                // exactly; contains() above is a cheap pre-filter. With no space, indexOf gives
                // -1, the token becomes "", and the line is skipped.
                final int kernelVersionStartIdx = stringOfFile.indexOf(" ");
                final String kernelVersion2 = stringOfFile.substring(0, kernelVersionStartIdx < 0 ? 0 : kernelVersionStartIdx);
                if (kernelVersion2.equals(kernelVersion)) {
                    // Takes the text after the last space as a name; when there is no space, or
                    // the space is at index 0, the whole line is used. The name is formatted into
                    // a path, and the line is kept only if that path exists and the name was not
                    // seen before.
                    final String suspiciousFile = stringOfFile.substring(stringOfFile.lastIndexOf(" ") <= 0 ? 0 : stringOfFile.lastIndexOf(" ") + 1, stringOfFile.length());
                    File file = new File(String.format(Locale.ENGLISH, StringCodec.decodeXor("581116021459121602165A5205", "wuwvuvvwv"), suspiciousFile));
                    if (file.exists() && !fileLines.containsKey(suspiciousFile)) {
                        fileLines.put(suspiciousFile, stringOfFile);
                    }
                }
            }
        }
        if (fileLines.size() > 1) {
            try {
                JSONObject proList = new JSONObject();
                proList.put(StringCodec.decodeXor("101C1B031304", "vuwwvvwwu"), kernelVersion);
                JSONArray array = new JSONArray();
                StringBuilder sb = new StringBuilder();
                int id = 0;
                // HashMap iteration order is unspecified, so which entries fall within the first
                // ten is arbitrary. Each line is followed by a one-character separator, and
                // deleteCharAt then trims the trailing one before the string is stored under key
                // 4256.
                for (String fileLine : fileLines.values()) {
                    array.put(fileLine);
                    sb.append(fileLine).append(StringCodec.decodeXor("59", "uvwvuvuvv"));
                    if (++id == 10) {
                        //don't report more than 10 results
                        break;
                    }
                }
                proList.put(StringCodec.decodeXor("191E1B1306", "uwuvuwuuw"), array);
                report.put(StringCodec.decodeXor("021C12", "wuvwvwuwv"), proList);
                sb.deleteCharAt(sb.length() - 1);
                ReportCache.getInstance().put(4256, sb.toString());
                return true;
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Pulls a numeric value out of a command's output. The substring starts four characters after
     * the last occurrence of one marker and ends at the last occurrence of another; when the end
     * marker is missing or at index 0, it runs to the end of the output. Newlines are removed, and
     * only an all-digit result is used.
     */
    private String readKernelVersion() {

        final String result = runShellCommand(StringCodec.decodeXor("141703565A05071A165805121A135A161207180307", "wvwvuuuuu"));
        if (result.length() == 0) {
            return "";
        }

        final int start = result.lastIndexOf(StringCodec.decodeXor("031C11", "vuuwvvwuw"));
        final int end = result.lastIndexOf(StringCodec.decodeXor("58061F13", "wvvwuvuwv"));
        if (start < 0) {
            return "";
        }
        final String version = result.substring(start + 4, end <= 0 ? result.length() : end);

        try {
            String versionAfterRemoval = version.replaceAll("\n", "");
            if (isAllDigits(versionAfterRemoval)) {
                // Subtracts 10000 before formatting; for example "10123" becomes 123 before it is
                // passed to the format string, and a value below 10000 gives a negative number.
                return String.format(Locale.ENGLISH, StringCodec.decodeXor("034529175311", "vuvvvuvvv"), Integer.valueOf(versionAfterRemoval) - 10000);
            } else {
                return "";
            }
        }   catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }


    /**
     * Nothing to set up; all work happens in collect.
     */
    @Override
    public void prepare() {
    }

    @Override
    public String getKey() {
        return TAG;
    }

    @Override
    public Object collect() {
        return collectAndReport();
    }

    /**
     * The environment checks always run first and write primaryReport before device properties go
     * into secondaryReport. Key 4152 is written only if at least one map has headers; otherwise
     * nothing is stored under it.
     */
    public Void collectAndReport() {
        reportRootState();
        if (withDeviceProps) {
            collectDeviceProps();
        }

        List<HeaderMap> toReport = new ArrayList<>();
        HeaderMap[] reportArray = new HeaderMap[] {primaryReport, secondaryReport};
        for (HeaderMap report : reportArray) {
            if (report != null && !report.getHeaders().isEmpty()) {
                toReport.add(report);
            }
        }
        if (!toReport.isEmpty()) {
            ReportCache.getInstance().put(4152, toReport);
        }
        return null;
    }

    /**
     * Adds nothing to the request parameters; this reporter contributes only through ReportCache.
     */
    @Override
    public void appendParams(HashMap map) {
    }

    /**
     * Writes into secondaryReport, so it must be called before collectAndReport for the value to
     * be in that run's report. It also makes secondaryReport non-empty even when withDeviceProps
     * is false.
     */
    public void addSdkInfo() {
        secondaryReport.putHeader(StringCodec.decodeXor("244E45", "wwuvuvuvw"), JsonConverter.toSafeString(new RuntimeConfig().load()));
    }

    /**
     * Reading continues until the end of the stream is reached. Bytes are decoded with
     * the platform default charset, chunk by chunk. Errors are swallowed and whatever was read so
     * far is returned.
     */
    private static String readStream(BufferedInputStream iStrReader) {
        if (iStrReader == null) return "";
        byte[] bytes = new byte[512];
        int len;
        StringBuilder result = new StringBuilder();
        try {
            do {
                // The loop ends only on -1; a read of zero bytes appends nothing and reads again.
                len = iStrReader.read(bytes);
                if ( len > 0) {
                    result.append(new String(bytes, 0, len));
                }
            } while (len != -1);
        } catch ( Exception e) {
            e.printStackTrace();
        }
        return result.toString();
    }

}
