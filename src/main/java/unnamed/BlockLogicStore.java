package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

//  Description: Provides access to the level store and the
//          registration store.

public final class BlockLogicStore {
    
    /**
     * Each key names its own store: the level store holds one record with an int, and the
     * registration store signals registration just by holding any record.
     */
    private static String levelKey = "BL_Level";
    private static String regKey   = "BL_Reg";

    //  Return the highest level reached contained in store, if any.
    //  An empty store is initialized with level 1; 25 is returned if the
    //  store cannot be opened.
    public static int getLevel() {
        // The fallback stays in place when openStore returns false, and also when reading the
        // record throws.
        int level = 25;
        if (RecordStoreHelper.openStore(levelKey,true)) {
            if (RecordStoreHelper.getRecordCount() == 0) {
                //  Set default.
                level = 1;
                // The store is closed before calling setLevel, which opens the same store again.
                // RecordStoreHelper calls take no handle, so they act on whichever store was
                // opened last.
                RecordStoreHelper.closeStore();
                BlockLogicStore.setLevel(1);
                return level;
            }
            try {
                // Record 1 is the one setLevel creates with addRecord on an empty store. readInt
                // takes back the four bytes that writeInt produced.
                DataInputStream is = RecordStoreHelper.readRecord(1);
                level = is.readInt();
                is.close();
                RecordStoreHelper.closeStore();
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }
        }
        return level;
    }

    //  Persist the highest level reached to store.
    public static void setLevel(int level) {
        if (RecordStoreHelper.openStore(levelKey,true)) {
            // An empty store gets a new record, and any other store has record 1 overwritten.
            // Repeated saves therefore keep a single record rather than adding more.
            if (RecordStoreHelper.getRecordCount() == 0) {
                //  Create new record.
                try {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    DataOutputStream dos = new DataOutputStream(baos);
                    dos.writeInt(level);
                    // The flush comes before the buffer is passed on, so addRecord sees all four
                    // int bytes.
                    dos.flush();
                    RecordStoreHelper.addRecord(baos);
                    dos.close();
                    baos.close();
                    RecordStoreHelper.closeStore();
                    return;
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                }
            } else {
                //  Update record.
                try {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    DataOutputStream dos = new DataOutputStream(baos);
                    dos.writeInt(level);
                    dos.flush();
                    // This replaces the contents of record 1 in place, so the level saved is the
                    // last value written. It is not compared against the stored level.
                    RecordStoreHelper.writeRecord(baos, 1);
                    dos.close();
                    baos.close();
                    RecordStoreHelper.closeStore();
                    return;
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                }
            }
        }
    }

    //  Return true if user registration has been completed.
    public static boolean isRegistered() {
        boolean regStatus = false;
        if (RecordStoreHelper.openStore(regKey, true)) {
            // Only the record count is checked. The boolean stored by markRegistered is never
            // read, so a record holding any value would count as registered.
            if (RecordStoreHelper.getRecordCount() == 0) {
                RecordStoreHelper.closeStore();
                regStatus = false;
            } else {
                RecordStoreHelper.closeStore();
                regStatus = true;
            }
        }
        return regStatus;
    }

    //  Mark the user registration as completed.
    public static void markRegistered() {
        if (RecordStoreHelper.openStore(regKey,true)) {
            // When a record already exists nothing is written, so calling this more than once
            // still leaves exactly one record.
            if (RecordStoreHelper.getRecordCount() == 0) {
                //  Create new record.
                try {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    DataOutputStream dos = new DataOutputStream(baos);
                    dos.writeBoolean(true);
                    dos.flush();
                    RecordStoreHelper.addRecord(baos);
                    dos.close();
                    baos.close();
                    RecordStoreHelper.closeStore();
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                }
            }
        }
    }

}
