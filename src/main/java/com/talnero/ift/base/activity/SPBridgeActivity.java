/*
 * Runs one bridged request in a UI-less activity and hands the outcome back to a caller-supplied
 * callback. launch stores the callback in the static map under a numeric id and starts this
 * activity with the portal, params and id as extras. On a fresh start, onCreate reads those extras
 * and dispatches: "openAddressBook" opens the contact picker, and an empty portal is traced and
 * ends the activity. The picker's answer comes back through onActivityResult and
 * handleContactPick, which loads the contact, builds a JSON object, delivers it once, removes the
 * callback and finishes.
 */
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

public class SPBridgeActivity extends BaseActivity {
    /**
     * Written by each launch, so it holds the portal and params of the most recent launch; it is
     * read only by the empty-portal trace.
     */
    private static String bridgeParams;
    /**
     * Static, so callbacks outlive any one activity instance; each entry is removed once its
     * result or an empty-portal abort is handled.
     */
    private static SparseArray<ResultCallback> resultCallbacks = new SparseArray();
    private int listenerId;
    private String params;
    private String portal;

    public interface ResultCallback {
        void onResult(Object result);
    }

    /**
     * Handles only "openAddressBook"; any other non-empty portal does nothing here.
     */
    private void dispatchPortal() {
        if (TextUtils.isEmpty(this.portal)) {
            // With no portal to run, the last launch arguments and the incoming intent are
            // reported for tracing, the callback is dropped without being called, and the activity
            // closes.
            Map traceData = new HashMap();
            traceData.put("bridgeParam", bridgeParams);
            JSONObject json = IntentUtils.toJson(getIntent());
            traceData.put("intentData", json != null ? json.toString() : "null");
            TraceReporter.reportTertiary(this, traceData, null);
            resultCallbacks.remove(this.listenerId);
            finish();
            return;
        }
        if (this.portal.equals("openAddressBook")) {
            // Uses 1, the same value onActivityResult routes to handleContactPick.
            ContactUtils.pickContact(this, 1);
        }
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        this.portal = intent.getStringExtra("com.talnero.ift.portal");
        this.params = intent.getStringExtra("com.talnero.ift.params");
        this.listenerId = intent.getIntExtra("com.talnero.ift.listenerId", 0);
    }

    private void handleContactPick(int requestCode, int resultCode, Intent intent, final int listenerId) {
        // A null result intent, such as when the picker returns no data, still answers the caller
        // with null so it is not left waiting.
        if (intent == null) {
            if (resultCallbacks.get(listenerId) != null) {
                resultCallbacks.get(listenerId).onResult(null);
                resultCallbacks.remove(listenerId);
            }
            finish();
            return;
        }
        final Uri data = intent.getData();
        // Loads the picked contact's row from the URI the picker returned, and resolves its phone
        // number in onLoadFinished.
        getLoaderManager().initLoader(0, null, new LoaderManager.LoaderCallbacks() {
            @Override
            public Loader onCreateLoader(int id, Bundle args) {
                CursorLoader cursorLoader = new CursorLoader(SPBridgeActivity.this);
                cursorLoader.setUri(data);
                return cursorLoader;
            }

            public void handleLoadFinished(Loader loader, Cursor cursor) {
                if (cursor != null) {
                    ContentResolver contentResolver = SPBridgeActivity.this.getContentResolver();
                    // Reads the first row of the picked contact; display_name and _id are taken
                    // from it.
                    cursor.moveToFirst();
                    String displayName = cursor.getString(cursor.getColumnIndex("display_name"));
                    // Looks up the Phone data rows whose contact_id matches the picked contact's
                    // _id.
                    Cursor phoneCursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, "contact_id = ?", new String[]{String.valueOf(cursor.getString(cursor.getColumnIndex("_id")))}, null);
                    // Only the first phone row is used; data1 holds its number, and with no phone
                    // rows the number is null.
                    String phoneNumber = phoneCursor.moveToNext() ? phoneCursor.getString(phoneCursor.getColumnIndex("data1")) : null;
                    try {
                        JSONObject contact = new JSONObject();
                        contact.put("userName", displayName);
                        // The userNumber key is left out when the contact has no number, so
                        // callers may see only userName.
                        if (!TextUtils.isEmpty(phoneNumber)) {
                            contact.put("userNumber", PhoneNumberFormatter.format(phoneNumber));
                        }
                        // The callback is called at most once and then removed, so a repeated load
                        // cannot deliver twice.
                        if (SPBridgeActivity.resultCallbacks.get(listenerId) != null) {
                            SPBridgeActivity.resultCallbacks.get(listenerId).onResult(contact);
                            SPBridgeActivity.resultCallbacks.remove(listenerId);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    phoneCursor.close();
                    SPBridgeActivity.this.finish();
                }
            }

            @Override
            public void onLoadFinished(Loader loader, Object data) {
                handleLoadFinished(loader, (Cursor) data);
            }

            @Override
            public void onLoaderReset(Loader loader) {
            }
        });
    }

    public static void launch(FragmentActivity fragmentActivity, String portal, String params, ResultCallback resultCallback) {
        bridgeParams = "[" + portal + ", " + params + "]";
        // The elapsed-time value becomes the id that links the intent to the callback stored under
        // the same key.
        int elapsedRealtime = (int) SystemClock.elapsedRealtime();
        resultCallbacks.put(elapsedRealtime, resultCallback);
        Intent intent = new Intent(fragmentActivity, SPBridgeActivity.class);
        intent.putExtra("com.talnero.ift.portal", portal);
        intent.putExtra("com.talnero.ift.params", params);
        intent.putExtra("com.talnero.ift.listenerId", elapsedRealtime);
        fragmentActivity.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case 1:
                // Passes the id read from the intent extras, which is what keys this request's
                // callback.
                handleContactPick(requestCode, resultCode, intent, this.listenerId);
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        readIntentExtras();
        // Dispatches only on first creation; a recreated instance does not reopen the picker, yet
        // its result still reaches handleContactPick through the id re-read from the intent.
        if (bundle == null) {
            dispatchPortal();
        }
    }

    @Override
    protected int getContentLayoutRes() {
        return 0;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }
}
