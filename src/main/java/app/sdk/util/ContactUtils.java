package app.sdk.util;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import androidx.fragment.app.FragmentActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ContactUtils {
    /**
     * One row is read per phone number, so a contact with several numbers gives several entries.
     * Returns null only on a JSON error.
     */
    public static JSONObject getContactsJson(Context context) {

        JSONArray phoneJSONArray;
        try {
            Cursor cursor = context.getContentResolver()
                    .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new String[]{"data1",
                            "display_name"}, null, null, null);
            JSONObject jsonObject = new JSONObject();
            phoneJSONArray = new JSONArray();

            while (cursor.moveToNext()) {
                JSONObject contactJson = new JSONObject();
                contactJson.put("phone", cursor.getString(cursor.getColumnIndex("data1")));
                contactJson.put("name", cursor.getString(cursor.getColumnIndex("display_name")));
                phoneJSONArray.put(contactJson);
            }
            jsonObject.put("phoneList", phoneJSONArray);
            return jsonObject;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in. The number is concatenated into
     * the tel: URI unchanged.
     */
    public static void dialPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        context.startActivity(intent);
    }

    /**
     * The picked contact comes back to the activity's onActivityResult with this requestCode.
     */
    public static void pickContact(FragmentActivity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        activity.startActivityForResult(intent, requestCode);
    }
}
