/*
 * Checks CallLogModule against a Robolectric Activity. Each test attaches a fresh module, and the
 * tests that read calls first grant READ_CALL_LOG, register the call-log provider and insert six
 * calls through givenCalls. Every callback answer is appended to the shared answers list, so
 * assertions read it in call order, and timestamps() reads only the last answer. The permission
 * tests drive a request from requestPermission, through the shadow Activity's recorded request, to
 * onRequestPermissionsResult, which the host would forward.
 */
package com.belrelor.uniplugin.module.calllog;

import static com.belrelor.uniplugin.module.calllog.CallLogExample.addCall;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.CallLog;
import android.provider.CallLog.Calls;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import io.dcloud.feature.uniapp.common.UniModule;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

import java.util.ArrayList;
import java.util.List;

import phone.calllog.CallLogProvider;

@RunWith(RobolectricTestRunner.class)
public class CallLogModuleTest {
    private static final String READ_CALL_LOG = Manifest.permission.READ_CALL_LOG;

    private Activity activity;
    private CallLogModule module;
    /**
     * Holds each callback answer in arrival order. Tests index it by call order, and timestamps()
     * reads only its last entry.
     */
    private final List<Object> answers = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        module = attachedTo(activity);
    }

    /**
     * Accepts any Context, including null or an Application, which
     * requestPermissionWithoutAnActivity relies on.
     */
    private static CallLogModule attachedTo(Context context) {
        CallLogModule module = new CallLogModule();
        module.mWXSDKInstance = new UniModule.Instance(context);
        return module;
    }

    /**
     * Grants the permission before anything reads, because the provider's query enforces
     * READ_CALL_LOG. The rows are inserted out of date order, with two calls at 1000 and a
     * voicemail, so sorting, ties and type mapping are all exercised. Newest first, the timestamps
     * are 4000, 3000, 2000, 1000, 1000, 500.
     */
    private void givenCalls() {
        shadowOf(activity.getApplication()).grantPermissions(READ_CALL_LOG);
        Robolectric.buildContentProvider(CallLogProvider.class).create(CallLog.AUTHORITY);
        addCall("111", Calls.OUTGOING_TYPE, 1000, 30, "Bob");
        addCall("222", Calls.INCOMING_TYPE, 3000, 5, null);
        addCall("111", Calls.MISSED_TYPE, 2000, 0, "Bob");
        addCall("333", Calls.VOICEMAIL_TYPE, 4000, 12, "Eve");
        addCall("111", Calls.INCOMING_TYPE, 1000, 8, "Bob");
        addCall("111", Calls.INCOMING_TYPE, 500, 9, "Bob");
    }

    /** The timestamps of the calls in the last answer, in the order given. */
    private List<String> timestamps() {
        List<String> result = new ArrayList<>();
        // Reading the last entry fails if answers is empty or its last answer is null, so tests
        // that expect null inspect answers directly.
        JSONArray calls = ((JSONObject) answers.get(answers.size() - 1)).getJSONArray("calls");
        for (int i = 0; i < calls.size(); i++) {
            result.add(calls.getJSONObject(i).getString("timestamp"));
        }
        return result;
    }

    /**
     * Bounds are passed as strings. With no numbers the array is empty, which the tests use to
     * mean no number filter, as in filter("1000", "3000").
     */
    private static JSONObject filter(String min, String max, String... phoneNumbers) {
        JSONObject filter = new JSONObject();
        filter.put("minTimestamp", min);
        filter.put("maxTimestamp", max);
        filter.put("phoneNumbers", new JSONArray(new ArrayList<>(List.of(phoneNumbers))));
        return filter;
    }

    @Test
    public void loadAllAnswersEveryCallNewestFirst() {
        givenCalls();
        module.loadAll(answers::add);
        // The two rows at 1000 tie, so only their count is pinned here, not their relative order.
        assertEquals(List.of("4000", "3000", "2000", "1000", "1000", "500"), timestamps());
        JSONObject newest = ((JSONObject) answers.get(0)).getJSONArray("calls").getJSONObject(0);
        assertEquals("333", newest.getString("phoneNumber"));
        assertEquals(12, newest.getIntValue("duration"));
        assertEquals("Eve", newest.getString("name"));
        // The voicemail row has no named type in the answer, so it reads UNKNOWN while rawType
        // keeps the platform constant.
        assertEquals("UNKNOWN", newest.getString("type"));
        assertEquals(Calls.VOICEMAIL_TYPE, newest.getIntValue("rawType"));
        assertFalse(newest.getString("dateTime").isEmpty());
    }

    @Test
    public void countLimitsTheCallsReturned() {
        givenCalls();
        // A count of 0 answers no calls, and a negative count answers all six. The count is
        // applied after the number filter: of 111's four calls at 1000, 2000, 1000 and 500, it
        // keeps the two newest, 2000 and 1000.
        module.load(0, answers::add);
        assertEquals(List.of(), timestamps());
        module.load(2, answers::add);
        assertEquals(List.of("4000", "3000"), timestamps());
        module.load(-3, answers::add);
        assertEquals(6, timestamps().size());
        module.loadWithFilter(2, filter("0", "-1", "111"), answers::add);
        assertEquals(List.of("2000", "1000"), timestamps());
    }

    @Test
    public void loadWithFilterKeepsBoundsAndNumbers() {
        givenCalls();
        module.loadWithFilter(-1, filter("1000", "3000"), answers::add);
        // Both bounds are inclusive, and reading stops at the first row at the minimum, so the
        // second call at 1000 is not read.
        assertEquals(List.of("3000", "2000", "1000"), timestamps());
        // Bounds of 0 and -1 admit every call in these tests. The numbers 111 and 333 drop only
        // 222's call at 3000.
        module.loadWithFilter(-1, filter("0", "-1", "111", "333"), answers::add);
        assertEquals(List.of("4000", "2000", "1000", "1000", "500"), timestamps());
        // 11 matches none of the 111 calls, so numbers are not matched by prefix.
        module.loadWithFilter(-1, filter("0", "-1", "11"), answers::add);
        assertEquals(List.of(), timestamps());
    }

    @Test
    public void loadAnswersAnEmptyObjectWithNoCallLog() {
        // No provider is registered and no permission is granted, and the answer is an empty
        // object, unlike the null answered when the provider exists but refuses.
        module.loadAll(answers::add);
        assertEquals(new JSONObject(), answers.get(0));
    }

    @Test
    public void malformedPhoneNumbersAnswerNull() {
        givenCalls();
        JSONObject filter = new JSONObject();
        // phoneNumbers is given as a string with an unclosed bracket instead of an array. The
        // module answers exactly once, with null.
        filter.put("phoneNumbers", "[\"111\"");
        module.loadWithFilter(-1, filter, answers::add);
        assertEquals(1, answers.size());
        assertNull(answers.get(0));
    }

    @Test
    public void loadWithoutThePermissionAnswersNull() {
        // The provider exists but the permission is not granted, so the provider's query fails its
        // permission check and the module answers null once.
        Robolectric.buildContentProvider(CallLogProvider.class).create(CallLog.AUTHORITY);
        module.loadAll(answers::add);
        assertEquals(1, answers.size());
        assertNull(answers.get(0));
    }

    @Test
    public void checkPermissionAnswersWhetherGranted() {
        module.checkPermission(answers::add);
        // Granting between the two checks shows that each check reads the current grant state.
        shadowOf(activity.getApplication()).grantPermissions(READ_CALL_LOG);
        module.checkPermission(answers::add);
        assertEquals(List.of(false, true), answers);
    }

    @Test
    public void requestPermissionAsksTheActivityAndAnswersItsResult() {
        module.requestPermission(answers::add);
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Until the result arrives nothing is answered. The recorded request uses code 888 and
        // asks for READ_CALL_LOG alone.
        assertEquals(888, request.requestCode);
        assertArrayEquals(new String[]{READ_CALL_LOG}, request.requestedPermissions);
        assertEquals(List.of(), answers);

        module.onRequestPermissionsResult(888, new String[]{READ_CALL_LOG},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // A second result finds no pending request.
        module.onRequestPermissionsResult(888, new String[]{READ_CALL_LOG},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(List.of("authorized"), answers);
    }

    @Test
    public void requestPermissionWhenGrantedAnswersAtOnce() {
        // With the permission already held, the answer comes at once and no dialog is requested,
        // so the shadow records no request.
        shadowOf(activity.getApplication()).grantPermissions(READ_CALL_LOG);
        module.requestPermission(answers::add);
        assertEquals(List.of("authorized"), answers);
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void resultsOtherThanAGrantAnswerDenied() {
        // Three refusals each answer denied: an explicit denial, a grant under a different request
        // code, and empty result arrays.
        module.requestPermission(answers::add);
        module.onRequestPermissionsResult(888, new String[]{READ_CALL_LOG},
                new int[]{PackageManager.PERMISSION_DENIED});
        module.requestPermission(answers::add);
        module.onRequestPermissionsResult(1, new String[]{READ_CALL_LOG},
                new int[]{PackageManager.PERMISSION_GRANTED});
        module.requestPermission(answers::add);
        module.onRequestPermissionsResult(888, new String[0], new int[0]);
        assertEquals(List.of("denied", "denied", "denied"), answers);
    }

    @Test
    public void requestPermissionWithoutAnActivity() {
        // A null context answers the string denied, while an Application context, which is not an
        // Activity, answers the boolean false.
        attachedTo(null).requestPermission(answers::add);
        attachedTo(activity.getApplication()).requestPermission(answers::add);
        assertEquals(List.of("denied", false), answers);
    }
}
