/*
 * Routes call audio on Android between earpiece, loudspeaker, wired headset and Bluetooth SCO, and
 * pauses or resumes the channel when audio focus, phone state or HDMI displays change. All state
 * is held in static fields, so init must run first: it caches the AudioManager and the current
 * speaker state, registers one broadcast receiver for network, headset, Bluetooth and phone-state
 * events, and starts the display listener. setVoiceModeRTCCoutum saves the speaker state and
 * switches to MODE_IN_COMMUNICATION, and restoreOldMode undoes that only when the saved flag is
 * set. The receiver feeds headset and Bluetooth events into OnHeadsetChange, and the permission
 * methods start and stop a thread that polls the record-audio grant.
 */
package com.norravo.voiceengine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.hardware.display.DisplayManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Display;

import com.norravo.voiceengine.mgr.RTCManager;

import permissionrequest.PermissionRequester;

import permissioncheck.PermissionChecker;

import foody.vn.deliverynow.utils.DroidAssist;

import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("InlinedApi")
public class AudioMgr {
    /**
     * Request code passed with the record-audio prompt in startRequestPermissionForApi23.
     */
    private static final int audioPermissionRequestCode = 1;
    private static AudioManager mAudioManager = null;
    /**
     * Speaker state captured by setVoiceModeRTCCoutum before it reroutes; restoreOldMode writes it
     * back to the system and into mIsOutputToSpeaker.
     */
    private static Boolean mSpeakerOnBoolean = false;
    /**
     * Speaker choice applied when neither a wired headset nor Bluetooth is in use; set by init,
     * initAudioSettings and restoreOldMode, and read by OnHeadsetChange when Bluetooth goes off.
     */
    private static Boolean mIsOutputToSpeaker = false;
    /**
     * Cached audio mode, where -1 means not read yet or reset by restoreOldMode; setMode and
     * setVoiceModeRTCCoutum read the system mode only while it is -1.
     */
    private static int mMode = -1;
    /**
     * True once setVoiceModeRTCCoutum has rerouted without an exception; restoreOldMode acts only
     * while it is set and clears it, so a second restore does nothing.
     */
    private static Boolean mHasChangedBoolean = false;
    private static String NET_CHANGE_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";
    private static BroadcastReceiver mReceiver = null;
    private static DisplayManager displayManager = null;
    private static DisplayManager.DisplayListener displayListener = null;
    /**
     * Updated only by isHdmiOutput; onDisplayRemoved acts only when the last check found an HDMI
     * display.
     */
    private static Boolean mIsHDMIDisplay = false;
    /**
     * Set by the first init call and replaced by a later Activity, so the permission code can cast
     * it to Activity.
     */
    private static Context mContext = null;
    /**
     * Context the receiver was registered with, kept apart from mContext so uinit unregisters from
     * the same context even after init swaps mContext.
     */
    private static Context mReceiverContext = null;
    private static Boolean mIsBluetoothScoOn = false;
    /**
     * Latest wired-headset and Bluetooth-headset states from broadcasts, passed together into
     * OnHeadsetChange.
     */
    private static boolean mHasHeadSet = false;
    private static boolean mIsBluetoothOn = false;
    /**
     * Counts polling rounds across all PermissionCheckThread runs; it is reset to 0 only when the
     * timeout fires.
     */
    private static int requestPermissionCount = 0;
    /**
     * Set when a record-audio result arrives; after that startRequestPermissionForApi23 returns
     * false without prompting.
     */
    private static boolean isStopedByExternalNotify = false;
    private static boolean isCheckedPermission = false;
    /**
     * setVoiceModeRTCCoutum requests audio focus with afChangeListener only while this is true.
     */
    private static boolean mIsListenAudioFocusChangeOn = false;
    /**
     * True while the channel is paused for a transient focus loss, so repeated losses pause once
     * and a gain resumes only after such a pause.
     */
    public static boolean audioFocusLoss = false;
    /**
     * A transient loss pauses with reason 4 only in MODE_IN_COMMUNICATION and when not already
     * paused; a gain resumes with reason 3 and clears the flag; a permanent loss gives focus up
     * and leaves the channel as it is.
     */
    public static AudioManager.OnAudioFocusChangeListener afChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // mAudioManager must have been set by init before focus is requested, or this call
            // throws.
            int mode = mAudioManager.getMode();
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                String focusLog = "phone AUDIOFOCUS_LOSS_TRANSIENT mode:" + mode;
                // Pause playback
                if (!audioFocusLoss) {
                    if (mode == AudioManager.MODE_IN_COMMUNICATION) {
                        audioFocusLoss = true;
                        api.pauseChannelForReason(4);
                    }
                }
            } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                String focusLog = "phone AUDIOFOCUS_GAIN mode:" + mode;
                // Resume playback
                if (audioFocusLoss) {
                    api.resumeChannelForReason(3);
                    audioFocusLoss = false;
                }
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                // Abandoning removes this listener from the focus stack, so it gets no further
                // callbacks until focus is requested again.
                mAudioManager.abandonAudioFocus(afChangeListener);

                String focusLog = "phone AUDIOFOCUS_LOSS mode:" + mode;
            }
        }
    };

    /**
     * A wired headset turns speaker and SCO off and reports 1 to AppPara.onHeadSetPlugin;
     * Bluetooth on schedules SCO routing 200 ms later on a timer thread; otherwise SCO is stopped
     * and mIsOutputToSpeaker is applied. The last two report 0.
     */
    public static void OnHeadsetChange(final AudioManager audioManager, Boolean hasHeadSet, Boolean isBluetoothOn) {
        boolean isScoOn = audioManager.isBluetoothScoOn();
        boolean isA2dpOn = audioManager.isBluetoothA2dpOn();
        String tmpString = "hasHeadSet:" + hasHeadSet + " " + "isBluetoothOn:" + isBluetoothOn;
        // The wired headset wins even when Bluetooth is also connected, because this returns
        // before the Bluetooth check.
        if (hasHeadSet == true) {
            audioManager.setSpeakerphoneOn(false);
            tmpString = "setSpeakerphoneOn:false " + mSpeakerOnBoolean + " " + 4;
            audioManager.setBluetoothScoOn(false);
            com.norravo.voiceengine.AppPara.onHeadSetPlugin(1);
            return;
        }
        if (isBluetoothOn) {
            // The task rereads the static mIsBluetoothOn rather than the parameter, so a
            // disconnect arriving within the 200 ms skips the SCO switch but still reports 0.
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    try {
                        Boolean isScoOnNow = audioManager.isBluetoothScoOn();
                        String tmpString = "mIsBluetoothOn:" + mIsBluetoothOn + " isBluetoothScoOn:" + isScoOnNow + " " + "mode:" + mMode;
                        if (mIsBluetoothOn) {
                            // SCO routing needs the communication mode; setMode switches only when
                            // the engine is initialised and joined.
                            if (mMode == -1) {
                                setMode();
                            }
                            // startBluetoothSco is issued only when SCO reports off at the moment
                            // the task runs.
                            if (isScoOnNow == false) {
                                audioManager.startBluetoothSco();
                            }
                            audioManager.setSpeakerphoneOn(false);
                            audioManager.setBluetoothScoOn(true);
                        }
                        com.norravo.voiceengine.AppPara.onHeadSetPlugin(0);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            };
            // Each Bluetooth-on event creates its own Timer, and the routing runs on that timer's
            // thread after the 200 ms delay, not on the caller's thread.
            Timer timer = new Timer();
            timer.schedule(task, 200);
        } else {
            // Bluetooth off: SCO is torn down first, then the speaker follows the stored choice,
            // e.g. true after initAudioSettings(true).
            audioManager.stopBluetoothSco();
            audioManager.setBluetoothScoOn(false);
            audioManager.setSpeakerphoneOn(mIsOutputToSpeaker);
            tmpString = "setSpeakerphoneOn " + mIsOutputToSpeaker + " " + 6;
            com.norravo.voiceengine.AppPara.onHeadSetPlugin(0);
        }
    }

    /**
     * Only affects the next setVoiceModeRTCCoutum call; focus is neither requested nor abandoned
     * here.
     */
    public static void setListenAudioFocusChangeOn(boolean isOn) {
        String tmpString = "setListenAudioFocusChangeOn:" + isOn;
        mIsListenAudioFocusChangeOn = isOn;
    }

    /**
     * Does nothing unless RTCManager is initialised and joined. Example: mMode -1 with the system
     * in MODE_NORMAL (0) caches 0, then sets MODE_IN_COMMUNICATION (3) and caches 3; a cached 3
     * makes no system call.
     */
    private static void setMode() {
        if (RTCManager.mInited == false) {
            return;
        }
        if (api.isJoined() == false) {
            return;
        }
        if (mMode == -1) {
            mMode = mAudioManager.getMode();
        }
        String tmpString = "current mode:" + mMode + " setToMode:" + AudioManager.MODE_IN_COMMUNICATION;
        Log.w("AudioMgr(setMode)", tmpString);
        if (mMode != AudioManager.MODE_IN_COMMUNICATION) {
            mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            mMode = AudioManager.MODE_IN_COMMUNICATION;
        }
    }

    /**
     * For each RECORD_AUDIO entry, granted or denied, marks the request as ended, stops the
     * polling thread and resets the microphone. permissions and grantResults are read by the same
     * index, so they must be the same length.
     */
    public static void OnReqeustPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        if (grantResults.length > 0) {
            for (int i = 0; i < grantResults.length; i++) {
                if (permissions[i].equals(Manifest.permission.RECORD_AUDIO)) {
                    // Once set, startRequestPermissionForApi23 never prompts again.
                    isStopedByExternalNotify = true;
                    stopRequestPermissionForApi23();
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        stopRequestPermissionForApi23();
                        NativeEngine.resetMicrophone();
                    } else {
                        stopRequestPermissionForApi23();
                        NativeEngine.resetMicrophone();
                    }
                }
            }
        }
    }

    /**
     * Returns 0 before init; otherwise the device's native output buffer size, falling back to 256
     * when the property is null, zero or unparseable. Example: "192" returns 192, null returns
     * 256.
     */
    public static int getOutputFramesPerBuffer() {
        if (mAudioManager == null) {
            return 0;
        }
        int defaultValue = 256;
        try {
            String audioFramesPerBuffer = mAudioManager.getProperty(AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER);
            if (audioFramesPerBuffer != null) {
                int value = Integer.parseInt(audioFramesPerBuffer);
                if (value != 0) {
                    defaultValue = value;
                }
            }
        } catch (Throwable throwable) {
            Log.e("AudioMgr", "Could not get device defaults: " + throwable.toString());
        }
        return defaultValue;
    }

    /**
     * Returns 0 before init; otherwise the native output sample rate, falling back to 44100 on a
     * null, zero or unparseable property. Example: "48000" returns 48000.
     */
    public static int getOutputSampleRate() {
        if (mAudioManager == null) {
            return 0;
        }

        int defaultValue = 44100;
        try {
            String audioFramesPerBuffer = mAudioManager.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE);
            if (audioFramesPerBuffer != null) {
                int value = Integer.parseInt(audioFramesPerBuffer);
                if (value != 0) {
                    defaultValue = value;
                }
            }
        } catch (Throwable throwable) {
            Log.e("AudioMgr", "Could not get device defaults: " + throwable.toString());
        }
        return defaultValue;
    }

    /**
     * Returns early without a context. Each call builds and registers a new listener and replaces
     * the stored one; a null handler delivers callbacks on the calling thread's looper.
     */
    public static void hdmiDisplayCheck() {
        if (mContext == null) {
            return;
        }
        displayManager = (DisplayManager) mContext.getSystemService(Context.DISPLAY_SERVICE);
        displayListener = new DisplayManager.DisplayListener() {
            @Override
            public void onDisplayAdded(int displayId) {
                try {
                    String displayName = displayManager.getDisplay(displayId).getName();
                    String tmpString = "onDisplayAdded:" + displayId + ", name:" + displayName;
                    // A display whose name contains "HDMI" pauses with reason 5 and resumes with
                    // reason 4; a null display or name throws into the catch below.
                    if (displayName.contains("HDMI")) {
                        api.pauseChannelForReason(5);
                        api.resumeChannelForReason(4);
                    }
                } catch (Throwable throwable) {
                    Log.e("AudioMgr", "onDisplayAdded fail:");
                    throwable.printStackTrace();
                }
            }

            @Override
            public void onDisplayRemoved(int displayId) {
                String tmpString = "onDisplayRemoved:" + displayId;
                // mIsHDMIDisplay is not updated by these callbacks, only by isHdmiOutput.
                if (mIsHDMIDisplay) {
                    api.pauseChannelForReason(6);
                    api.resumeChannelForReason(5);
                }
            }

            @Override
            public void onDisplayChanged(int displayId) {
                String tmpString = "mark onDisplayChanged:" + displayId;
            }
        };
        try {
            displayManager.registerDisplayListener(displayListener, null);
        } catch (Throwable throwable) {
            Log.e("AudioMgr", "registerDisplayListener fail:");
            throwable.printStackTrace();
        }
    }

    /**
     * Only the first call sets everything up; later calls just swap in an Activity context, so the
     * receiver and display listener are registered once per init.
     */
    @SuppressLint("InlinedApi")
    public static void init(Context context) {
        if (mContext != null) {
            if (context instanceof Activity) {
                mContext = context;
            }
            return;
        }
        mContext = context;
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // mIsOutputToSpeaker starts from whatever speaker state the system has at this moment.
        mIsOutputToSpeaker = mAudioManager.isSpeakerphoneOn();
        int netWorkType = NetUtil.getNetworkState(mContext);
        // Reports the current network type at once, before any connectivity broadcast arrives.
        com.norravo.voiceengine.AppPara.onNetWorkChange(netWorkType);
        mReceiver = new BroadcastReceiver() {
            @SuppressLint("InlinedApi")
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    // Every broadcast is ignored until the engine is initialised and joined, so
                    // headset and Bluetooth changes before that never reach mHasHeadSet or
                    // mIsBluetoothOn.
                    if (RTCManager.mInited == false) {
                        return;
                    }
                    if (api.isJoined() == false) {
                        return;
                    }
                    AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);

                    String action = intent.getAction();
                    if (action.equals(NET_CHANGE_ACTION)) {
                        int netWorkType = NetUtil.getNetworkState(mContext);
                        String tmpString = "NET_CHANGE_ACTION" + ", network_type:" + netWorkType;
                        com.norravo.voiceengine.AppPara.onNetWorkChange(netWorkType);
                    }
                    if (action.equals(Intent.ACTION_HEADSET_PLUG)) {
                        // A state extra of 0 means unplugged; any other value counts as plugged,
                        // and a missing extra counts as unplugged.
                        mHasHeadSet = (intent.getIntExtra("state", 0) == 0 ? false : true);
                        String tmpString = "ACTION_HEADSET_PLUG, has_headset:" + mHasHeadSet;
                        OnHeadsetChange(audioManager, mHasHeadSet, mIsBluetoothOn);
                    }
                    // Only connected and disconnected states change routing; connecting,
                    // disconnecting and unknown states just build a text line.
                    if (action.equals(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)) {
                        int state = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE, -1);
                        String tmpString = null;
                        if (state == BluetoothHeadset.STATE_CONNECTED) {
                            tmpString = "ACTION_CONNECTION_STATE_CHANGED, STATE_CONNECTED";
                            mIsBluetoothOn = true;
                            OnHeadsetChange(audioManager, mHasHeadSet, mIsBluetoothOn);
                        } else if (state == BluetoothHeadset.STATE_CONNECTING) {
                            tmpString = "ACTION_CONNECTION_STATE_CHANGED, STATE_CONNECTING";
                        } else if (state == BluetoothHeadset.STATE_DISCONNECTED) {
                            tmpString = "ACTION_CONNECTION_STATE_CHANGED, STATE_DISCONNECTED";
                            mIsBluetoothOn = false;
                            OnHeadsetChange(audioManager, mHasHeadSet, mIsBluetoothOn);
                        } else if (state == BluetoothHeadset.STATE_DISCONNECTING) {
                            tmpString = "ACTION_CONNECTION_STATE_CHANGED, STATE_DISCONNECTING";
                        } else {
                            tmpString = "ACTION_CONNECTION_STATE_CHANGED, state(BluetoothProfile):" + state;
                        }
                    } else if (action.equals(BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED)) {
                        int state = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE, -1);
                        String tmpString = null;
                        if (state == BluetoothHeadset.STATE_AUDIO_CONNECTED) {
                            tmpString = "ACTION_AUDIO_STATE_CHANGED, STATE_AUDIO_CONNECTED";
                            mIsBluetoothOn = true;
                            OnHeadsetChange(audioManager, mHasHeadSet, mIsBluetoothOn);
                        } else if (state == BluetoothHeadset.STATE_AUDIO_CONNECTING) {
                            tmpString = "ACTION_AUDIO_STATE_CHANGED, STATE_AUDIO_CONNECTING";
                        } else if (state == BluetoothHeadset.STATE_AUDIO_DISCONNECTED) {
                            tmpString = "ACTION_AUDIO_STATE_CHANGED, STATE_AUDIO_DISCONNECTED";
                            // The flag follows the current SCO state instead of being cleared, so
                            // if SCO still reports on, OnHeadsetChange keeps Bluetooth routing.
                            mIsBluetoothOn = audioManager.isBluetoothScoOn();
                            OnHeadsetChange(audioManager, mHasHeadSet, mIsBluetoothOn);
                        } else {
                            tmpString = "ACTION_AUDIO_STATE_CHANGED, state(BluetoothProfile):" + state;
                        }
                    } else if (action.equals(TelephonyManager.ACTION_PHONE_STATE_CHANGED)) {
                        Bundle b = intent.getExtras();
                        String state = b.getString(TelephonyManager.EXTRA_STATE);
                        String tmpString = "ACTION_PHONE_STATE_CHANGED, state:" + state;
                        // Idle resumes with reason 2, the same reason off-hook pauses with;
                        // ringing pauses with reason 3.
                        if (state.equals(TelephonyManager.EXTRA_STATE_IDLE)) {
                            api.resumeChannelForReason(2);
                        } else if (state.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
                            api.pauseChannelForReason(2);
                        } else if (state.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
                            api.pauseChannelForReason(3);
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        };
        // These five actions are exactly those the receiver checks.
        IntentFilter filter = new IntentFilter();
        filter.addAction(NET_CHANGE_ACTION);
        filter.addAction(Intent.ACTION_HEADSET_PLUG);
        filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        filter.addAction(BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED);
        filter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        try {
            // Stored before registering, so uinit has a context to unregister from even if
            // registration then throws.
            mReceiverContext = mContext;
            DroidAssist.registerReceiver(mContext, mReceiver, filter);
        } catch (Throwable throwable) {
            Log.e("AudioMgr", "registerReceiver fail:");
            throwable.printStackTrace();
        }
        // The display listener is set up even when receiver registration failed.
        hdmiDisplayCheck();
    }

    /**
     * Needs init first, as mAudioManager is used without a null check. With no headset or
     * Bluetooth the speaker follows the argument; otherwise communication mode is set and audio
     * moves to SCO when only A2DP is on, or off the speaker. Example: true with a wired headset
     * turns the speaker off but keeps true for later.
     */
    public static void initAudioSettings(boolean outputToSpeaker) {
        boolean isWiredHeadsetOn = mAudioManager.isWiredHeadsetOn();
        boolean isBluetoothScoOn = mAudioManager.isBluetoothScoOn();
        boolean isBluetoothA2dpOn = mAudioManager.isBluetoothA2dpOn();
        mIsOutputToSpeaker = outputToSpeaker;
        String tmpString = "outputToSpeaker:" + outputToSpeaker + " (" + "WiredHeadsetOn:" + isWiredHeadsetOn + " BluetoothScoOn:" + isBluetoothScoOn + " BluetoothA2dpOn:" + isBluetoothA2dpOn + ")";

        try {
            if (!isWiredHeadsetOn && !isBluetoothScoOn && !isBluetoothA2dpOn) {
                mAudioManager.setSpeakerphoneOn(outputToSpeaker);
                tmpString = "setSpeakerphoneOn:" + outputToSpeaker;
            } else {
                setMode();
                if (isBluetoothScoOn == false && isBluetoothA2dpOn == true) {
                    mAudioManager.startBluetoothSco();
                    mAudioManager.setSpeakerphoneOn(false);
                    mAudioManager.setBluetoothScoOn(true);
                } else {
                    mAudioManager.setSpeakerphoneOn(false);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 1 when SCO or A2DP is on, 0 otherwise or before init.
     */
    public static int isBluetoothOn() {
        int onOff;
        if (mAudioManager == null) {
            onOff = 0;
        } else if (mAudioManager.isBluetoothScoOn() || mAudioManager.isBluetoothA2dpOn()) {
            onOff = 1;
        } else {
            onOff = 0;
        }
        return onOff;
    }

    /**
     * Scans every display name for "HDMI" and stores the result for onDisplayRemoved. Before
     * hdmiDisplayCheck, displayManager is null, the exception is caught and false is returned.
     */
    public static boolean isHdmiOutput() {
        boolean hdmiOutput = false;
        try {
            Display[] displays = displayManager.getDisplays();
            for (Display display : displays) {
                if (display.getName().contains("HDMI")) {
                    hdmiOutput = true;
                    break;
                }
            }
        } catch (Throwable throwable) {
            Log.e("AudioMgr", "catch isHdmiOutput fail:");
            throwable.printStackTrace();
        }
        mIsHDMIDisplay = hdmiOutput;
        Log.e("AudioMgr", "mark hdmi:" + hdmiOutput);
        return hdmiOutput;
    }

    /**
     * 1 when a wired headset is reported, 0 otherwise or before init.
     */
    public static int isWiredHeadsetOn() {
        int onOff;
        if (mAudioManager == null) {
            onOff = 0;
        } else {
            onOff = mAudioManager.isWiredHeadsetOn() ? 1 : 0;
        }
        return onOff;
    }

    /**
     * Copies the saved speaker state into mIsOutputToSpeaker on every call after init, even when
     * nothing is restored.
     */
    public static void restoreOldMode() {
        try {
            if (mAudioManager == null) {
                return;
            }
            mIsOutputToSpeaker = mSpeakerOnBoolean;
            if (mHasChangedBoolean == false) {
                return;
            }
            mHasChangedBoolean = false;
            // Goes back to MODE_NORMAL and applies the speaker state saved by
            // setVoiceModeRTCCoutum after the mode change.
            String tmpString = null;
            tmpString = " old:" + mMode + ", mIsBluetoothScoOn:" + mAudioManager.isBluetoothScoOn();
            // Compares the cached mode, not the system mode; with a cached MODE_NORMAL neither the
            // mode nor the speaker is written back.
            if (mMode != AudioManager.MODE_NORMAL) {
                tmpString = "stop setmode:" + mMode + " setSpeakerphoneOn:" + mSpeakerOnBoolean;
                mAudioManager.setMode(AudioManager.MODE_NORMAL);
                mAudioManager.setSpeakerphoneOn(mSpeakerOnBoolean);
                tmpString = "setSpeakerphoneOn " + mSpeakerOnBoolean + " " + 3;
            }
            // Resetting to -1 makes the next setMode or setVoiceModeRTCCoutum read the system mode
            // again.
            mMode = -1;
            if (mAudioManager.isBluetoothScoOn()) {
                mAudioManager.stopBluetoothSco();
                mAudioManager.setBluetoothScoOn(false);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when runtime permissions apply: device on M or later, an Activity context,
     * and a target SDK of M or later. It then prompts if the grant is missing and starts a fresh
     * poller. isCheckedPermission is set on every call, including early returns.
     */
    public static boolean startRequestPermissionForApi23() {
        isCheckedPermission = true;
        boolean matched = false;
        if (isStopedByExternalNotify) {
            return false;
        }
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                return false;
            }
            if (mContext == null || mContext instanceof Activity == false) {
                return false;
            }
            Activity ctx = (Activity) mContext;
            ApplicationInfo packinfo = ctx.getApplicationInfo();
            if (packinfo.targetSdkVersion < Build.VERSION_CODES.M) {
                return false;
            }
            // Once the checks pass, the result stays true even if the request itself fails
            matched = true;
            if (PermissionChecker.checkPermission(ctx, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                Log.e("AudioMgr", "Request for record permission");
                String[] perms = new String[1];
                perms[0] = Manifest.permission.RECORD_AUDIO;
                PermissionRequester.requestPermissions(ctx, perms, audioPermissionRequestCode);

                // The old poller is interrupted and joined for up to 2000 ms, which can block this
                // caller, so only the new thread keeps polling.
                if (mPermissionCheckThread != null) {
                    mPermissionCheckThread.interrupt();
                    mPermissionCheckThread.join(2000);
                    mPermissionCheckThread = null;
                }
                mPermissionCheckThread = new PermissionCheckThread();
                mPermissionCheckThread.start();

            }
        } catch (Throwable e) {
            Log.e("AudioMgr", "Exception for startRequirePermiForApi23");
            e.printStackTrace();
        }
        return matched;
    }

    /**
     * Does nothing when no poller exists; otherwise interrupts it and waits up to 2000 ms before
     * dropping the handle.
     */
    public static void stopRequestPermissionForApi23() {
        try {
            if (mPermissionCheckThread != null) {
                mPermissionCheckThread.interrupt();
                mPermissionCheckThread.join(2000);
                mPermissionCheckThread = null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the broadcast receiver is removed. The display listener stays registered. Calling this
     * before init, or twice, throws a NullPointerException from the null context.
     */
    public static void uinit() {
        mReceiverContext.unregisterReceiver(mReceiver);
        mReceiverContext = null;
        mContext = null;
        mReceiver = null;
    }

    /**
     * True from a completed setVoiceModeRTCCoutum until the next restoreOldMode.
     */
    public static boolean hasChangedCoutum() {
        return mHasChangedBoolean;
    }

    /**
     * Saves speaker and SCO state, optionally requests music focus, enters communication mode when
     * the cached mode is unknown, then routes: Bluetooth (A2DP or SCO) to SCO, wired headset with
     * speaker off, otherwise speaker on.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void setVoiceModeRTCCoutum() {
        try {
            if (mAudioManager == null) {
                Log.e("AudioMgr(setVoiceModeRTC)", "mAudioManager is null");
                return;
            }
            // The saved values are whatever is current, so a second call before restoreOldMode
            // saves the already-rerouted state.
            mSpeakerOnBoolean = mAudioManager.isSpeakerphoneOn();
            mIsBluetoothScoOn = mAudioManager.isBluetoothScoOn();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && mIsListenAudioFocusChangeOn) {
                int focusResult = mAudioManager.requestAudioFocus(afChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
                String focusLog = "request audio focus result:" + focusResult;
            }
            String tmpString = "mMode:" + mMode + " SpeakerOn:" + mSpeakerOnBoolean + " BluetoothScoOn:" + mIsBluetoothScoOn + " BluetoothA2dpOn:" + mAudioManager.isBluetoothA2dpOn() + " ListenAudioFocusChangeOn:" + mIsListenAudioFocusChangeOn;

            // Skipped when mode is already cached, e.g. after setMode stored
            // MODE_IN_COMMUNICATION.
            if (mMode == -1) {
                mMode = mAudioManager.getMode();
                if (mMode != AudioManager.MODE_IN_COMMUNICATION) {
                    tmpString = "start setMode:" + AudioManager.MODE_IN_COMMUNICATION;
                    mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                    mMode = AudioManager.MODE_IN_COMMUNICATION;
                } else {
                    Log.w("AudioMgr(setVoiceModeRTC)", "Already in MODE_IN_COMMUNICATION");
                }
            }
            if (mAudioManager.isBluetoothA2dpOn() || mIsBluetoothScoOn) {
                mAudioManager.startBluetoothSco();
                mAudioManager.setSpeakerphoneOn(false);
                mAudioManager.setBluetoothScoOn(true);
            } else {
                boolean isToSpeaker = true;
                if (mAudioManager.isWiredHeadsetOn()) {
                    isToSpeaker = false;
                }
                tmpString = "isToSpeaker:" + isToSpeaker;
                mAudioManager.setSpeakerphoneOn(isToSpeaker);
                tmpString = "setSpeakerphoneOn " + isToSpeaker + " " + 2;
            }
            // Set only when no exception was thrown above; otherwise restoreOldMode will skip
            // restoring.
            mHasChangedBoolean = true;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Handle to the single poller: replaced by startRequestPermissionForApi23, cleared by
     * stopRequestPermissionForApi23.
     */
    private static PermissionCheckThread mPermissionCheckThread = null;

    // Polls the record permission every few seconds and reports a timeout after a few tries
    public static class PermissionCheckThread extends Thread {
        private PermissionCheckThread() {
        }

        /**
         * Each round bumps the counter, sleeps 5 s, then checks the grant; a grant resets the
         * microphone and ends. From count 0 the fourth round (about 20 s) reports -202.
         * Interrupting during sleep throws InterruptedException and ends silently.
         */
        @Override
        public void run() {
            try {
                while (true) {
                    // interrupted() clears the flag and is checked only between rounds; an
                    // interrupt during sleep ends the thread through the exception instead.
                    if (this.interrupted()) {
                        return;
                    }
                    ++requestPermissionCount;
                    Thread.sleep(5000);
                    if (mContext != null && mContext instanceof Activity) {
                        Activity ctx = (Activity) mContext;
                        if (PermissionChecker.checkPermission(ctx, android.Manifest.permission.RECORD_AUDIO) ==
                                PackageManager.PERMISSION_GRANTED) {
                            NativeEngine.resetMicrophone();
                            return;
                        }
                    }

                    // The counter is shared and reset only here, so an interrupted poller leaves
                    // its count and the next thread times out sooner.
                    if (requestPermissionCount > 3) {
                        requestPermissionCount = 0;
                        NativeEngine.callbackPermissionStatus(-202);
                        return;
                    }
                }
            } catch (InterruptedException e) {
            } catch (Throwable e) {
                Log.e("AudioMgr", "PermissionCheck caught a throwable:" + e.getMessage());
            }
        }
    }
}
