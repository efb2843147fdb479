/*
 * Gathers several device identifiers and folds them into one ID for analytics. getID concatenates
 * the IMEI, a digit string built from Build fields, the Wi-Fi MAC and the Bluetooth MAC, then
 * hashes the result with MD5. The uppercase hex digest is cached in a static field and in
 * preferences under "UNIQUE_ID". Lookup goes memory first, then preferences, then computation, so
 * once stored the ID stays the same even if the sources later change.
 */
package com.jr36.guquan.utils.appdot;

import android.Manifest.permission;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;

import com.jr36.guquan.utils.CommonUtil;
import com.jr36.guquan.utils.PreferenceUtil;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class IDUtil {
    /**
     * In-memory copy of the ID, filled by getID and returned directly on later calls.
     */
    static String uniqueID;

    public static String getIMEIID(Context context) {
        String deviceID = "";

        if (context == null) {
            return deviceID;
        }
        // Without READ_PHONE_STATE granted, the IMEI part stays empty; no permission is requested
        // here.
        if (ContextCompat.checkSelfPermission(context, permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return deviceID;
        }
        //获取设备信息
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return deviceID;
        }
        deviceID = tm.getDeviceId();
        return deviceID;
    }

    public static String getPseudo_Unique_ID() {
        String ID_str = null;

        try {
            // "35" followed by 13 digits, each the length of one Build field modulo 10. For
            // example, a BRAND of "samsung" (7 characters) adds 7, and a MODEL 12 characters long
            // adds 2. Devices whose field lengths match produce the same string.
            ID_str = "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) + (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10) + (Build.DISPLAY.length() % 10) + (Build.HOST.length() % 10) + (Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10) + (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10) + (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10) + (Build.USER.length() % 10);
        } catch (Exception e) {
            // Any exception, such as a null Build field, gives null; string concatenation in getID
            // turns that into the text "null".
            ID_str = null;
        }
        return ID_str;
    }

    public static String getWLAN_MAC_ID(Context context) {
        String wlan_mac = "";

        if (context == null) {
            return wlan_mac;
        }
        WifiManager wifimanager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifimanager == null) {
            return wlan_mac;
        }
        WifiInfo wifiinfo = wifimanager.getConnectionInfo();
        wlan_mac = wifiinfo.getMacAddress();
        return wlan_mac;
    }

    public static String getBT_MAC_ID() {
        String bluetooth_mac = "";

        BluetoothAdapter bluetoothadapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothadapter == null) {
            return bluetooth_mac;
        }

        try {
            bluetooth_mac = bluetoothadapter.getAddress();
        } catch (Exception e) {
            bluetooth_mac = null;
        }

        return bluetooth_mac;
    }

    public static String getID(Context context) {

        if (CommonUtil.notEmpty(uniqueID)) {
            return uniqueID;
        }

        // Reads the value stored by an earlier run, so the hash is computed at most once per
        // install unless preferences are cleared.
        uniqueID = PreferenceUtil.get().get("UNIQUE_ID", "");
        if (CommonUtil.notEmpty(uniqueID)) {
            return uniqueID;
        }

        // Missing sources contribute an empty string or the text "null", so a hash is still
        // produced when none are available.
        String ID_str = getIMEIID(context) + getPseudo_Unique_ID() + getWLAN_MAC_ID(context) + getBT_MAC_ID();

        MessageDigest mdInst = null;
        try {
            mdInst = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        mdInst.update(ID_str.getBytes(), 0, ID_str.length());
        byte[] md = mdInst.digest();

        String ID_md5 = new String();
        for (int i = 0; i < md.length; i++) {
            // Masking with 0xFF maps the signed byte to 0..255. Values up to 0xF get a leading
            // zero, so each byte gives exactly two hex digits: 0x0A becomes "0a" and -1 becomes
            // "ff", 32 characters in all.
            int temp = md[i] & 0xFF;
            if (temp <= 0xF) {
                ID_md5 = ID_md5 + "0";
            }
            ID_md5 = ID_md5 + Integer.toHexString(temp);
        }

        uniqueID = ID_md5.toUpperCase();
        // Persisted so later launches read it back instead of recomputing from sources that may
        // have changed.
        PreferenceUtil.get().put("UNIQUE_ID", uniqueID).commit();
        return uniqueID;
    }
}
