/*
 * Maps event records to rows of the current versioned event table and back. bindColumns wires
 * column names to getters of one record, buildUpdateValues reads those getters to build either a
 * full row or only the changed columns, and readRecord turns a cursor row into a record, deleting
 * rows it cannot rebuild. findByUuid and deleteById each take the shared database from
 * EventDbHelper and release it afterwards, keeping its open count balanced.
 */
package com.volcengine.vegame.common.sdkreporter.b;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.volcengine.vegame.common.sdkreporter.EventTransmissionResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Reads, writes and deletes event records in the event database.
 */
public final class EventRecordStore {

    /**
     * Deferred column read; the value is fetched only when buildUpdateValues asks for it.
     */
    public interface ValueSupplier {
        Object get();
    }

    /**
     * Source of ids for records not yet stored; it must be assigned before buildUpdateValues is
     * called for a record whose id is -1.
     */
    public AtomicLong nextId;

    /**
     * Rebuilt by each bindColumns call, so it always describes the most recently bound record.
     */
    public final HashMap<String, ValueSupplier> columnSuppliers = new HashMap<>();
    public final Context context;

    public EventRecordStore(Context context) {
        this.context = context;
    }

    /**
     * Returns null for an empty name, a column missing from the cursor, a type other than the four
     * handled, or a cursor read that throws.
     */
    public static Serializable readColumn(Cursor cursor, String columnName, Class<? extends Serializable> columnTypeClass) {
        if (TextUtils.isEmpty(columnName)) {
            return null;
        }
        int index = cursor.getColumnIndex(columnName);
        if (index == -1) {
            return null;
        }
        try {
            if (columnTypeClass == Long.class) {
                return cursor.getLong(index);
            } else if (columnTypeClass == Integer.class) {
                return cursor.getInt(index);
            } else if (columnTypeClass == byte[].class) {
                return cursor.getBlob(index);
            } else if (columnTypeClass == String.class) {
                return cursor.getString(index);
            }
        } catch (Throwable tx) {
            // ignore
        }
        return null;
    }

    // Without a previous record all columns are written; otherwise only changed
    // content, transmissionCount and failedCodes. Returns null when nothing changed.
    public final ContentValues buildUpdateValues(EventRecord record, EventRecord currRecord) {
        // Binding first makes every supplier below read from currRecord, the record being written.
        bindColumns(currRecord);
        HashSet<String> neededColumns = new HashSet<>();
        if (record == null) {
            // A null previous record means a first write, so all seven columns are emitted.
            neededColumns.addAll(columnSuppliers.keySet());
        } else {
            // Only the three columns that change after a record is created are compared; the rest
            // fall to default and are skipped.
            for (String key : columnSuppliers.keySet()) {
                switch (key) {
                    case "transmissionCount":
                        if (record.transmissionCount == currRecord.transmissionCount) {
                            continue;
                        }
                        break;
                    case "content":
                        byte[] content = record.content;
                        byte[] currContent = currRecord.content;
                        // Two null arrays count as equal; otherwise contents are compared byte by
                        // byte, so {1,2} against {1,3} marks content as changed.
                        boolean isSame = content == null && currContent == null;
                        if (!isSame) {
                            isSame = content != null && currContent != null && content.length == currContent.length;
                            if (isSame) {
                                for (int i = 0; i < content.length; i++) {
                                    if (content[i] != currContent[i]) {
                                        isSame = false;
                                        break;
                                    }
                                }
                            }
                        }
                        if (isSame) {
                            continue;
                        }
                        break;
                    case "failedCodes":
                        // TextUtils.equals also treats two null strings as equal.
                        if (TextUtils.equals(record.getFailedCodesString(), currRecord.getFailedCodesString())) {
                            continue;
                        }
                        break;
                    default:
                        continue;
                }
                neededColumns.add(key);
            }
        }
        if (neededColumns.size() == 0) {
            return null;
        }

        ContentValues contentValues = new ContentValues();
        for (String columnName : neededColumns) {
            ValueSupplier supplier = columnSuppliers.get(columnName);
            Object value;
            // A column with no supplier or a null value is written as SQL NULL.
            if (supplier == null || (value = supplier.get()) == null) {
                contentValues.putNull(columnName);
                continue;
            }
            if (value instanceof Long) {
                contentValues.put(columnName, (Long) value);
            } else if (value instanceof String) {
                contentValues.put(columnName, (String) value);
            } else if (value instanceof Integer) {
                contentValues.put(columnName, (Integer) value);
            } else if (value instanceof byte[]) {
                contentValues.put(columnName, (byte[]) value);
            } else if (value instanceof Uuid) {
                // Stored as mostSigBits_leastSigBits, so Uuid(5, 7) becomes "5_7"; a half that is
                // zero or negative gives an empty string.
                boolean isDirty = ((Uuid) value).mostSigBits <= 0 || ((Uuid) value).leastSigBits <= 0;
                contentValues.put(columnName, isDirty ? "" : ((Uuid) value).mostSigBits + "_" + ((Uuid) value).leastSigBits);
            } else if (value instanceof Enum<?>) {
                // Enums are stored by ordinal, which readRecord maps back through values().
                contentValues.put(columnName, ((Enum<?>) value).ordinal());
            }
        }

        // An id of -1 marks a record that has no row yet, so a fresh id is taken and written back
        // only into the values, not the record; the id is added even to partial updates.
        long id = currRecord.id;
        if (id == -1L) {
            id = nextId.getAndIncrement();
        }
        contentValues.put("id", id);

        return contentValues;
    }

    // Invalid rows are deleted and yield null.
    public final EventRecord readRecord(Cursor cursor) {
        Long id = (Long) readColumn(cursor, "id", Long.class);

        // The uuid column holds "mostSigBits_leastSigBits".
        String uuidText = (String) readColumn(cursor, "uuid", String.class);
        // indexOf returning 0 or -1 rejects text with no separator or one at the start; "5_7"
        // passes and parses into the halves 5 and 7.
        boolean isDirty = TextUtils.isEmpty(uuidText) || uuidText.indexOf("_") <= 0;
        Uuid uuid = null;
        if (!isDirty) {
            String[] uuidParts = uuidText.split("_");
            if (uuidParts.length >= 2) {
                try {
                    uuid = new Uuid(Long.parseLong(uuidParts[0]), Long.parseLong(uuidParts[1]));
                } catch (Throwable t) {
                    // Unparsable halves leave uuid null, which makes the row invalid below.
                    uuid = null;
                }
            }
        }

        String eventName = (String) readColumn(cursor, "eventName", String.class);

        int typeIdInt = (int) readColumn(cursor, "typeId", Integer.class);
        EventRecord.EventType typeId = EventRecord.EventType.EventType_UnSupport;
        try {
            // An ordinal outside the enum falls back to EventType_UnSupport, which also marks the
            // row invalid.
            typeId = EventRecord.EventType.values()[typeIdInt];
        } catch (Throwable t) {
            typeId = EventRecord.EventType.EventType_UnSupport;
        }

        byte[] content = (byte[]) readColumn(cursor, "content", byte[].class);
        isDirty = uuid == null || uuid.mostSigBits <= 0 || uuid.leastSigBits <= 0;
        // Rows missing a valid uuid, name, content or supported type are removed so they are not
        // read again.
        if (isDirty || TextUtils.isEmpty(eventName) || content == null || content.length == 0 || typeId == EventRecord.EventType.EventType_UnSupport) {
            deleteById(id);
            return null;
        }

        EventRecord record = new EventRecord(uuid, eventName, content, typeId);
        if (id != null) {
            record.id = id;
        }
        Integer transmissionCount = (Integer) readColumn(cursor, "transmissionCount", Integer.class);
        record.transmissionCount = transmissionCount == null ? 0 : transmissionCount;

        // failedCodes holds comma-separated ResultCode ordinals.
        String failedCodesText = (String) readColumn(cursor, "failedCodes", String.class);
        if (TextUtils.isEmpty(failedCodesText)) {
            record.failedCodes.clear();
        } else {
            // Blank entries are skipped and entries that fail to parse or index are ignored, so
            // "0,,x" yields at most one code.
            String[] codeTexts = failedCodesText.split(",");
            for (String s : codeTexts) {
                if (TextUtils.isEmpty(s)) {
                    continue;
                }
                try {
                    record.failedCodes.add(EventTransmissionResult.ResultCode.values()[Integer.parseInt(s.trim())]);
                } catch (Throwable t) {
                    // ignore
                }
            }
        }
        // The stored transmissionCount is replaced by the number of parsed failure codes, so "2,5"
        // gives a count of 2.
        record.transmissionCount = record.failedCodes.size();

        Integer priority = (Integer) readColumn(cursor, "priority", Integer.class);
        record.priority = priority;

        return record;
    }

    public final EventRecord findByUuid(Uuid uuid) {
        // An invalid uuid returns null without opening the database.
        boolean isDirty = uuid == null || uuid.mostSigBits <= 0 || uuid.leastSigBits <= 0;
        if (isDirty) {
            return null;
        }

        SQLiteDatabase db = EventDbHelper.getInstance(context).getReadableDatabase();
        if (db == null) {
            return null;
        }
        EventRecord record = null;
        try {
            String sql = "select * from " + EventDbHelper.tableName(EventDbHelper.getInstance(context).version) + " where "
                    + "uuid=?";
            String[] params = new String[]{
                    isDirty ? "" : uuid.mostSigBits + "_" + uuid.leastSigBits};
            // The uuid is bound in the same mostSigBits_leastSigBits text form buildUpdateValues
            // writes.
            Cursor cursor = db.rawQuery(sql, params);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                // Only the first matching row is read, and readRecord may delete it and return
                // null.
                record = readRecord(cursor);
                cursor.close();
            } else if (cursor != null) {
                cursor.close();
            }
        } catch (Throwable tx) {
            record = null;
        }
        // Reached on both the success and exception paths, matching the successful
        // getReadableDatabase above.
        EventDbHelper.getInstance(context).release();
        return record;
    }

    public final void deleteById(long id) {
        // -1 is the id of a record that was never stored, so there is no row to delete.
        if (id == -1) {
            return;
        }

        SQLiteDatabase db = EventDbHelper.getInstance(context).getWritableDatabase();
        if (db == null) {
            return;
        }
        try {
            // A failed delete is dropped silently; the database is still released below.
            db.delete(EventDbHelper.tableName(EventDbHelper.getInstance(context).version), "id=?", new String[]{"" + id});
        } catch (Throwable tx) {
            // ignore
        }
        EventDbHelper.getInstance(context).release();
    }

    /**
     * The method references are bound to record, so its getters are read later, when
     * buildUpdateValues asks for the values.
     */
    public final void bindColumns(EventRecord record) {
        // Clearing removes suppliers bound to the previous record before the new ones are added.
        columnSuppliers.clear();
        columnSuppliers.put("uuid", record::getUuid);
        columnSuppliers.put("eventName", record::getEventName);
        columnSuppliers.put("content", record::getContent);
        columnSuppliers.put("priority", record::getPriority);
        columnSuppliers.put("transmissionCount", record::getTransmissionCount);
        columnSuppliers.put("failedCodes", record::getFailedCodesString);
        columnSuppliers.put("typeId", record::getTypeId);
    }
}
