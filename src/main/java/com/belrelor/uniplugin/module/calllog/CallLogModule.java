/*
 * Reads the Android call log for uni-app JavaScript and manages the READ_CALL_LOG permission.
 * loadAll and load only fill in defaults for loadWithFilter, which queries the call-log provider,
 * walks the rows newest first, keeps those that match optional number and timestamp filters, and
 * answers {calls:[...]} through the callback. requestPermission answers at once when the
 * permission is already held; otherwise it stores the callback in the static requestCallback and
 * asks the system, and onRequestPermissionsResult later answers that stored callback once and
 * clears it.
 */
package com.belrelor.uniplugin.module.calllog;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.CallLog;

import androidx.core.app.ActivityCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;

public class CallLogModule extends UniModule {
    private static final String PERMISSION_CALL_LOG = Manifest.permission.READ_CALL_LOG;
    /**
     * requestPermission and onRequestPermissionsResult send these strings, checkPermission sends a
     * boolean, and an exception in requestReadCallLogPermission sends false.
     */
    private static final String PERMISSION_AUTHORIZED = "authorized";
    private static final String PERMISSION_DENIED = "denied";
    /**
     * Tags the system request so onRequestPermissionsResult can tell its own result apart from
     * results for other codes.
     */
    private static final int PERMISSION_REQUEST_CODE = 888;

    /**
     * This field is static, so every module instance shares one pending callback. A later
     * requestPermission replaces it before the result arrives, and only the latest callback is
     * answered.
     */
    private static UniJSCallback requestCallback;

    @UniJSMethod(uiThread = true)
    public void loadAll(UniJSCallback callback) {
        // A negative count means no limit, because shouldContinue accepts any count below zero.
        load(-1, callback);
    }

    @UniJSMethod(uiThread = true)
    public void load(int count, UniJSCallback callback) {
        // A null filter sets noFilter, so the number set is empty and both timestamp bounds keep
        // their no-bound markers.
        loadWithFilter(count, null, callback);
    }

    @UniJSMethod(uiThread = true)
    public void loadWithFilter(int count, JSONObject json, UniJSCallback callback) {
        Cursor cursor = null;
        try {
            // Newest calls first
            cursor = mWXSDKInstance.getContext().getContentResolver().query(
                    CallLog.Calls.CONTENT_URI,
                    null, null, null,
                    CallLog.Calls.DEFAULT_SORT_ORDER);
            JSONObject jsonObject = new JSONObject();
            // With no cursor the answer is an empty object with no calls key, unlike an empty
            // match, which carries calls as an empty array.
            if (cursor == null) {
                if (callback != null) {
                    callback.invoke(jsonObject);
                }
                return;
            }

            // Filter options
            boolean noFilter = json == null;
            // "0" and "-1" are the "no bound" markers. Both bounds must be numeric strings of
            // epoch milliseconds, because a non-numeric value throws NumberFormatException, which
            // the catch below does not handle.
            String minTimestamp = !noFilter && json.containsKey("minTimestamp") ? json.getString("minTimestamp") : "0";
            String maxTimestamp = !noFilter && json.containsKey("maxTimestamp") ? json.getString("maxTimestamp") : "-1";
            // phoneNumbers is read back as text and parsed again, so it must hold a JSON array. A
            // missing key becomes an empty array.
            JSONArray phoneNumbersJA = JSON.parseArray(!noFilter && json.containsKey("phoneNumbers") ? json.getString("phoneNumbers") : "[]");
            // Matching is exact string equality against the NUMBER column, so a number stored with
            // different spacing or a different prefix does not match. An empty set lets every
            // number through.
            Set<String> phoneNumbers = new HashSet<>(Arrays.asList(toStringArray(phoneNumbersJA)));

            int phoneNumberIndex = cursor.getColumnIndex(CallLog.Calls.NUMBER);
            int callTypeIndex = cursor.getColumnIndex(CallLog.Calls.TYPE);
            int timestampIndex = cursor.getColumnIndex(CallLog.Calls.DATE);
            int durationIndex = cursor.getColumnIndex(CallLog.Calls.DURATION);
            int nameIndex = cursor.getColumnIndex(CallLog.Calls.CACHED_NAME);

            // Only the minimum bound can end the scan early. The maximum bound only skips newer
            // rows, and those rows are still read.
            boolean filterByTimestamp = minTimestamp != null && !minTimestamp.equals("0");

            JSONArray array = new JSONArray();
            JSONObject call;

            // Rows are sorted by date, so reading stops once a row reaches the minimum timestamp
            boolean tooOld = false;
            int retrieved = 0;
            // retrieved only grows for rows that pass the filters, so count limits the returned
            // entries, not the rows scanned.
            while (cursor.moveToNext() && shouldContinue(count, retrieved) && !tooOld) {
                String phoneNumber = cursor.getString(phoneNumberIndex);
                int duration = cursor.getInt(durationIndex);
                String name = cursor.getString(nameIndex);
                String timestamp = cursor.getString(timestampIndex);
                // A row exactly at the minimum sets tooOld but still passes meetMinTimestampRule,
                // so it is returned and the scan ends after it. For example, a minimum of 1000
                // with rows dated 1500, 1000 and 900 returns 1500 and 1000, and 900 is never read.
                tooOld = filterByTimestamp && Long.parseLong(timestamp) <= Long.parseLong(minTimestamp);
                Date date = new Date(Long.parseLong(timestamp));
                // The date is formatted with the device's default locale and time zone, so the
                // same call gives different dateTime text on different devices. The timestamp
                // field keeps the raw epoch milliseconds as a string.
                DateFormat df = SimpleDateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM);
                String dateTime = df.format(date);
                String type = resolveCallType(cursor.getInt(callTypeIndex));

                // Phone number and timestamp range filters
                boolean meetPhoneNumberRule = phoneNumbers.isEmpty() || phoneNumbers.contains(phoneNumber);
                boolean meetMinTimestampRule = minTimestamp == null || minTimestamp.equals("0") || Long.parseLong(timestamp) >= Long.parseLong(minTimestamp);
                boolean meetMaxTimestampRule = maxTimestamp == null || maxTimestamp.equals("-1") || Long.parseLong(timestamp) <= Long.parseLong(maxTimestamp);
                if (meetPhoneNumberRule && meetMinTimestampRule && meetMaxTimestampRule) {
                    call = new JSONObject();
                    call.put("phoneNumber", phoneNumber);
                    call.put("duration", duration);
                    call.put("name", name);
                    call.put("timestamp", timestamp);
                    call.put("dateTime", dateTime);
                    call.put("type", type);
                    // The numeric type code is kept so callers can tell apart the codes that
                    // resolveCallType collapses into UNKNOWN.
                    call.put("rawType", cursor.getInt(callTypeIndex));
                    array.add(call);
                    retrieved++;
                }
            }
            jsonObject.put("calls", array);

            if (callback != null) {
                callback.invoke(jsonObject);
            }
        } catch (JSONException | SecurityException e) {
            // Malformed phoneNumbers, or READ_CALL_LOG not granted, answers null.
            if (callback != null) {
                callback.invoke(null);
            }
        } finally {
            // Closes the cursor on every exit, including exceptions the catch does not handle,
            // such as NumberFormatException.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @UniJSMethod(uiThread = true)
    public void requestPermission(UniJSCallback callback) {
        requestReadCallLogPermission(callback);
    }

    private void requestReadCallLogPermission(UniJSCallback callback) {
        try {
            // If the context is not an Activity, the cast throws and the catch answers false, a
            // boolean rather than one of the status strings.
            Activity activity = (Activity) mWXSDKInstance.getContext();
            if (activity == null) {
                callback.invoke(PERMISSION_DENIED);
                return;
            }
            // When the permission is already granted, this answers at once and leaves
            // requestCallback untouched, so no system dialog appears and nothing waits on
            // onRequestPermissionsResult.
            if (getPermissionGrantResult().equals(PERMISSION_AUTHORIZED)) {
                callback.invoke(PERMISSION_AUTHORIZED);
                return;
            } else {
                requestCallback = callback;
            }
            ActivityCompat.requestPermissions(activity, new String[]{PERMISSION_CALL_LOG}, PERMISSION_REQUEST_CODE);
        } catch (Exception e) {
            callback.invoke(false);
        }
    }

    @UniJSMethod(uiThread = true)
    public void checkPermission(UniJSCallback callback) {
        // Answers true or false, not the authorized or denied strings that requestPermission uses.
        callback.invoke(getPermissionGrantResult().equals(PERMISSION_AUTHORIZED));
    }

    private String getPermissionGrantResult() {
        // Checks without prompting; any result other than PERMISSION_GRANTED maps to denied.
        return mWXSDKInstance.getContext().checkCallingOrSelfPermission(PERMISSION_CALL_LOG) == PackageManager.PERMISSION_GRANTED ?
                PERMISSION_AUTHORIZED : PERMISSION_DENIED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Nothing is pending, for example after requestPermission answered at once, so the result
        // is ignored.
        if (requestCallback == null) {
            return;
        }
        // A result for another request code answers the pending callback as denied, once.
        if (requestCode != PERMISSION_REQUEST_CODE) {
            requestCallback.invoke(PERMISSION_DENIED);
            requestCallback = null;
            return;
        }
        Hashtable<String, Boolean> permissionResultMap = new Hashtable<>();
        // Pairs each permission with its grant result by position, which relies on grantResults
        // being at least as long as permissions.
        for (int i = 0; i < permissions.length; i++) {
            permissionResultMap.put(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED);
        }
        // An absent entry, as when both result arrays are empty, counts as denied.
        if (!permissionResultMap.containsKey(PERMISSION_CALL_LOG)) {
            requestCallback.invoke(PERMISSION_DENIED);
        } else if (permissionResultMap.get(PERMISSION_CALL_LOG)) {
            requestCallback.invoke(PERMISSION_AUTHORIZED);
        } else {
            requestCallback.invoke(PERMISSION_DENIED);
        }
        // Cleared so each stored callback is answered at most once.
        requestCallback = null;
    }

    /**
     * A null array returns null. Each element is read with getString, so numeric entries become
     * their text form and can be compared with the NUMBER column.
     */
    public static String[] toStringArray(JSONArray jsonArray) {
        if (jsonArray == null) {
            return null;
        }
        String[] stringArray = new String[jsonArray.size()];
        for (int i = 0; i < stringArray.length; i++) {
            stringArray[i] = jsonArray.getString(i);
        }
        return stringArray;
    }

    /**
     * Three type codes get names; every other code becomes UNKNOWN, and the raw code still goes
     * out as rawType.
     */
    private String resolveCallType(int type) {
        switch (type) {
            case CallLog.Calls.INCOMING_TYPE:
                return "INCOMING";
            case CallLog.Calls.MISSED_TYPE:
                return "MISSED";
            case CallLog.Calls.OUTGOING_TYPE:
                return "OUTGOING";
            default:
                return "UNKNOWN";
        }
    }

    /**
     * For example, count 3 stops after the third match, and any negative count never stops.
     */
    private boolean shouldContinue(int count, int retrieved) {
        return count < 0 || retrieved < count;
    }

    public interface IGetCallLog {
        Void resolve(JSONObject res) throws JSONException;

        Void reject(JSONException err);
    }
}
