/*
 * Wraps one RMS record store held in a static field, so only one store can be open at a time.
 * openStore must succeed before the other calls have any effect. Every read or write checks the
 * field and returns -1 or null instead of throwing when no store is open or the operation fails.
 * Records go in from a ByteArrayOutputStream and come back as a DataInputStream over the record's
 * bytes.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;

import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotOpenException;

public final class RecordStoreHelper
{
    private static RecordStore recordStore = null;

    private RecordStoreHelper()
    {
    } // Cant initiate

    public static boolean openStore(String name, boolean create)
    {
        // A second open while a store is held returns false and keeps the existing store;
        // closeStore must come first.
        if (recordStore != null)
            return false;

        try
        {
            recordStore = RecordStore.openRecordStore(name, create);
            return true;
        }
        catch (RecordStoreException rse)
        {
            // A failed open leaves the helper closed, so a caller can try again.
            recordStore = null;
        }

        return false;
    }

    public static void closeStore()
    {
        if (recordStore != null)
        {
            try
            {
                recordStore.closeRecordStore();
            }
            catch (RecordStoreNotOpenException e)
            {
            }
            catch (RecordStoreException e)
            {
            }

            // The field is cleared even when closing threw, so the next openStore starts fresh.
            recordStore = null;
        }
    }

    public static int getRecordCount()
    {
        // -1 tells "no store open" apart from an empty store, which gives 0.
        int res = -1;

        if (recordStore != null)
        {
            try
            {
                res = recordStore.getNumRecords();
            }
            catch (RecordStoreNotOpenException rsne)
            {
                res = -1;
            }
        }

        return res;
    }

    public static int addRecord(ByteArrayOutputStream boas)
    {
        if (recordStore != null)
        {
            try
            {
                byte[] b = boas.toByteArray();

                // Returns the record id that the store assigned, or -1 on any failure.
                return recordStore.addRecord(b, 0, b.length);
            }
            catch (Exception e)
            {
                e.toString();
            }
        }

        return -1;
    }

    public static int writeRecord(ByteArrayOutputStream boas, int index)
    {
        if (recordStore != null)
        {
            try
            {
                byte[] b = boas.toByteArray();

                // index is an RMS record id, and ids start at 1; setRecord throws for an id that
                // does not exist, and that leads to -1.
                recordStore.setRecord(index, b, 0, b.length);

                // On success the given id is returned unchanged, which callers can tell apart from
                // the -1 failure value.
                return index;
            }
            catch (Exception e)
            {
                e.toString();
            }
        }

        return -1;
    }

    public static DataInputStream readRecord(int index)
    {
        if (recordStore != null)
        {
            byte[] b = null;

            try
            {
                b = recordStore.getRecord(index);
            }
            catch (InvalidRecordIDException irde)
            {
                // Every store error yields null, so callers must check the result before reading.
                return null;
            }
            catch (RecordStoreNotOpenException rsnoe)
            {
                return null;
            }
            catch (RecordStoreException rse)
            {
                return null;
            }

            ByteArrayInputStream bais = new ByteArrayInputStream(b);

            return new DataInputStream(bais);
        }

        return null;
    }
}
