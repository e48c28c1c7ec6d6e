/*
 * Stores string values under string keys in one SQLite table. getValue returns the value of the
 * first row that matches the key, or null. addOrUpdateKeyValue first updates the rows with that
 * key and inserts a new row when the update did not change exactly one. onUpgrade does nothing, so
 * raising the version leaves the existing table as it is.
 */
package net.rentedor;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SessionDataBaseOpenHelper extends SQLiteOpenHelper 
{
    private static final String TABLE_NAME = "Session";
    private static final int DATABASE_VERSION = 2;
    /**
     * The key column has no uniqueness constraint, so only addOrUpdateKeyValue's
     * update-then-insert logic prevents duplicate keys.
     */
    private static final String TABLE_CREATE = "CREATE TABLE Session (key TEXT, value  TEXT);";

    SessionDataBaseOpenHelper(Context context)
    {
        // The database file name reuses TABLE_NAME, so the file and its table are both called
        // Session.
        super(context, TABLE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        db.execSQL(TABLE_CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVer, int newVer) {}

    public String getValue(String key)
    {
        SQLiteDatabase db = getReadableDatabase();

        final String valueSelectQuery = String.format("SELECT %s FROM %s WHERE %s = ?", "value", "Session", "key");
        
        // String.valueOf turns a null key into the text "null", so a null key looks up a row whose
        // key is literally "null".
        Cursor cursor = db.rawQuery(valueSelectQuery, new String[]{String.valueOf(key)});
        
        String value = null;
        
        try
        {
            // Only the first matching row is read. No match, or a stored SQL NULL, leaves value as
            // null.
            if (cursor.moveToFirst())
            {
                value = cursor.getString(0);
            }
        }
        finally
        {
            if (cursor != null && !cursor.isClosed())
            {
                cursor.close();
            }
        }

        return value;
    }
    
    public boolean addOrUpdateKeyValue(String key, String value)
    {
        var db = getWritableDatabase();

        var retVal = true;

        try
        {
            var values = new ContentValues();
            values.put("key", key);
            // A null value is stored as SQL NULL, which getValue later returns as null.
            values.put("value", value);

            var rowsAffected = db.update(
                        "Session",
                        values,
                        "key = ?",
                        new String[]{key});

            // Any count other than exactly one leads to an insert, including zero for a key not
            // yet stored.
            if (rowsAffected != 1)
            {
                db.insertOrThrow("Session", null, values);
            }
        }
        catch(Exception e)
        {
            // Any failure, such as an SQLException from insertOrThrow, is reported as false
            // instead of being thrown.
            retVal = false;
        }

        return retVal;
    }
}
