package com.talnero.ift.base.activity;

import android.app.LoaderManager;
import android.content.ContentResolver;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.fragment.app.FragmentActivity;

import app.sdk.util.ContactUtils;
import app.sdk.util.IntentUtils;
import app.sdk.util.PhoneNumberFormatter;
import app.sdk.util.TraceReporter;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callbacks cannot travel in an Intent, so they are kept in a static map keyed by listenerId and
 * removed after their single call.
 */
public class SPBridgeActivity extends BaseActivity {
    /**
     * Overwritten by every launch and read only for the trace report when no portal is given.
     */
    private static String bridgeParams;
    private static SparseArray<ResultCallback> resultCallbacks = new SparseArray();
    private int listenerId;
    private String params;
    private String portal;

    public interface ResultCallback {
        void onResult(Object obj);
    }

    private void dispatchPortal() {
        // A missing or empty portal is reported with the intent contents and the activity closes.
        if (TextUtils.isEmpty(this.portal)) {
            Map hashMap = new HashMap();
            hashMap.put("bridgeParam", bridgeParams);
            JSONObject json = IntentUtils.toJson(getIntent());
            hashMap.put("intentData", json != null ? json.toString() : "null");
            TraceReporter.reportTertiary(this, hashMap, null);
            resultCallbacks.remove(this.listenerId);
            finish();
            return;
        }
        if (this.portal.equals("openAddressBook")) {
            // Request code 1 must match the case handled in onActivityResult.
            ContactUtils.pickContact(this, 1);
        }
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        this.portal = intent.getStringExtra("com.talnero.ift.portal");
        this.params = intent.getStringExtra("com.talnero.ift.params");
        // Defaults to 0 when the extra is absent, which finds no callback unless one was stored
        // under key 0.
        this.listenerId = intent.getIntExtra("com.talnero.ift.listenerId", 0);
    }

    private void handleContactPick(int i, int i2, Intent intent, final int i3) {
        // A null intent means no contact was returned. The caller still gets one null result so it
        // does not wait forever.
        if (intent == null) {
            if (resultCallbacks.get(i3) != null) {
                ((ResultCallback) resultCallbacks.get(i3)).onResult(null);
                resultCallbacks.remove(i3);
            }
            finish();
            return;
        }
        final Uri data = intent.getData();
        getLoaderManager().initLoader(0, null, new LoaderManager.LoaderCallbacks() {
            @Override
            public Loader onCreateLoader(int i, Bundle bundle) {
                CursorLoader cursorLoader = new CursorLoader(SPBridgeActivity.this);
                cursorLoader.setUri(data);
                return cursorLoader;
            }

            public void handleLoadFinished(Loader loader, Cursor cursor) {
                if (cursor != null) {
                    ContentResolver contentResolver = SPBridgeActivity.this.getContentResolver();
                    // Only the first row of the picked contact is read, and only the first phone
                    // number found is used.
                    cursor.moveToFirst();
                    String string = cursor.getString(cursor.getColumnIndex("display_name"));
                    Cursor query = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, "contact_id = ?", new String[]{String.valueOf(cursor.getString(cursor.getColumnIndex("_id")))}, null);
                    String string2 = query.moveToNext() ? query.getString(query.getColumnIndex("data1")) : null;
                    try {
                        JSONObject jSONObject = new JSONObject();
                        jSONObject.put("userName", string);
                        // userNumber is left out when the contact has no number.
                        if (!TextUtils.isEmpty(string2)) {
                            jSONObject.put("userNumber", PhoneNumberFormatter.format(string2));
                        }
                        if (SPBridgeActivity.resultCallbacks.get(i3) != null) {
                            ((ResultCallback) SPBridgeActivity.resultCallbacks.get(i3)).onResult(jSONObject);
                            SPBridgeActivity.resultCallbacks.remove(i3);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    query.close();
                    SPBridgeActivity.this.finish();
                }
            }

            @Override
            public void onLoadFinished(Loader loader, Object obj) {
                handleLoadFinished(loader, (Cursor) obj);
            }

            @Override
            public void onLoaderReset(Loader loader) {
            }
        });
    }

    public static void launch(FragmentActivity fragmentActivity, String str, String str2, ResultCallback resultCallback) {
        bridgeParams = "[" + str + ", " + str2 + "]";
        // Milliseconds since boot, cast to int. Past 2^31 ms, about 24.8 days, the key becomes
        // negative, which SparseArray still accepts.
        int elapsedRealtime = (int) SystemClock.elapsedRealtime();
        resultCallbacks.put(elapsedRealtime, resultCallback);
        Intent intent = new Intent(fragmentActivity, SPBridgeActivity.class);
        intent.putExtra("com.talnero.ift.portal", str);
        intent.putExtra("com.talnero.ift.params", str2);
        intent.putExtra("com.talnero.ift.listenerId", elapsedRealtime);
        fragmentActivity.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        switch (i) {
            case 1:
                handleContactPick(i, i2, intent, this.listenerId);
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        readIntentExtras();
        if (bundle == null) {
            dispatchPortal();
        }
    }

    @Override
    protected int getContentLayoutRes() {
        // 0 means this activity has no content layout of its own.
        return 0;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }
}
