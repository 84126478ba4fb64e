package com.belrelor.uniplugin.module.calllog;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.provider.CallLog;
import android.provider.CallLog.Calls;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

import phone.calllog.CallLogProvider;

/**
 * The call-log module's example, doing the uni-app host's part: it gives the phone a call log,
 * attaches the module to a real Activity, calls what JavaScript would and prints each answer.
 * Run: mvn -q test -Dtest=CallLogExample
 */
@RunWith(RobolectricTestRunner.class)
public class CallLogExample {

    @Test
    public void run() {
        Robolectric.buildContentProvider(CallLogProvider.class).create(CallLog.AUTHORITY);
        addCall("10086", Calls.INCOMING_TYPE, 1700000000000L, 65, "Service");
        addCall("13800138000", Calls.OUTGOING_TYPE, 1700000600000L, 120, "Alice");
        addCall("13900139000", Calls.MISSED_TYPE, 1700001200000L, 0, null);
        addCall("13800138000", Calls.REJECTED_TYPE, 1700001800000L, 0, "Alice");

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CallLogModule module = new CallLogModule();
        module.mWXSDKInstance = new UniModule.Instance(activity);

        module.checkPermission(print("checkPermission"));
        module.requestPermission(print("requestPermission"));
        // The user allows the system dialog, and the host forwards the Activity's result.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_CALL_LOG);
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        module.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});

        module.loadAll(print("loadAll"));
        module.load(2, print("load(2)"));
        JSONObject filter = new JSONObject();
        filter.put("minTimestamp", "1700000600000");
        filter.put("maxTimestamp", "1700001800000");
        JSONArray phoneNumbers = new JSONArray();
        phoneNumbers.add("13800138000");
        filter.put("phoneNumbers", phoneNumbers);
        module.loadWithFilter(-1, filter, print("loadWithFilter(-1, " + filter + ")"));
    }

    /** Puts one call into the phone's call log, as the phone app does. */
    static void addCall(String number, int type, long date, int duration, String name) {
        ContentValues values = new ContentValues();
        values.put(Calls.NUMBER, number);
        values.put(Calls.TYPE, type);
        values.put(Calls.DATE, date);
        values.put(Calls.DURATION, duration);
        values.put(Calls.CACHED_NAME, name);
        RuntimeEnvironment.getApplication().getContentResolver().insert(Calls.CONTENT_URI, values);
    }

    private static UniJSCallback print(String call) {
        return data -> System.out.println(call + " -> " + data);
    }
}
