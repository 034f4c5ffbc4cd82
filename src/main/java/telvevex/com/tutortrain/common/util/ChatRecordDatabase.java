/*
 * Stores chat messages in the chatRecord table of a local SQLite file at schema version 2, and
 * reads them back for one order and target. The constructor opens the database straight away. All
 * queries, inserts and updates then go through the one handle held in database until closeDatabase
 * closes it. State updates match rows by nativeID, not by the autoincrement _id. A version
 * increase drops and recreates the table, so stored rows do not survive it.
 */
package telvevex.com.tutortrain.common.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import telvevex.com.tutortrain.aboutme.meet.Entity.ChatMessageEntity;

public class ChatRecordDatabase extends SQLiteOpenHelper {

    private final String createSql = "CREATE TABLE chatRecord(_id integer primary key autoincrement ,nativeID integer, messageId integer ,orderId varchar(32), targetId varchar(20),receivedTime integer,sentTime integer,content nvarchar(255),sendState integer,isSend integer)";
    /**
     * One handle shared by every method; the constructor first stores the writable handle, then
     * replaces it with the readable one.
     */
    private SQLiteDatabase database = null;

    public ChatRecordDatabase(Context context) {
        super(context, "db.db", null, 2);
        // getWritableDatabase runs onCreate or onUpgrade when needed. SQLiteOpenHelper normally
        // hands back that same writable database from getReadableDatabase.
        database = this.getWritableDatabase();
        reopenDatabase();
    }


    public List<ChatMessageEntity> queryMessages(String orderId, String targetId) {
        List<ChatMessageEntity> list = new ArrayList<ChatMessageEntity>();
        // Matches the rows of this order, or rows with an empty orderId whose targetId is this
        // target. No ordering is requested.
        Cursor c = database.query("chatRecord", null, "orderId=? or (orderId=? and targetId=?)", new String[]{orderId, "", targetId}, null, null, null);
        if (c != null) {
            while (c.moveToNext()) {
                ChatMessageEntity chatMessage = new ChatMessageEntity();

                // Columns are found by name, so the mapping does not depend on column order;
                // orderId and receivedTime are not copied into the entity.
                chatMessage.nativeID = c.getLong(c.getColumnIndex("nativeID"));
                chatMessage.messageID = c.getInt(c.getColumnIndex("messageId"));
                chatMessage.targetID = c.getString(c.getColumnIndex("targetId"));
                chatMessage.sentTime = c.getLong(c.getColumnIndex("sentTime"));
                chatMessage.content = c.getString(c.getColumnIndex("content"));
                chatMessage.sendState = c.getInt(c.getColumnIndex("sendState"));
                // Any stored value of 1 or more reads back as true.
                chatMessage.isSend = (c.getInt(c.getColumnIndex("isSend")) >= 1);
                list.add(chatMessage);
            }
            c.close();
        }
        // When nothing matches, the result is an empty list, never null.
        return list;
    }

    /**
     * Fetches a handle again through the helper, which also gives an open one after closeDatabase
     * has closed the old one.
     */
    public void reopenDatabase() {
        database = this.getReadableDatabase();
    }

    public boolean insertMessage(ChatMessageEntity chatMessage) {
        ContentValues cv = new ContentValues();
        cv.put("nativeID", chatMessage.nativeID);
        cv.put("messageId", chatMessage.messageID);
        cv.put("targetId", chatMessage.targetID);
        cv.put("orderId", chatMessage.orderID);
        cv.put("sentTime", chatMessage.sentTime);
        cv.put("content", chatMessage.content);
        cv.put("sendState", chatMessage.sendState);
        cv.put("isSend", chatMessage.isSend ? 1 : 0);
        // insert returns the new row id, or -1 on failure, so this is true only when a row was
        // added.
        return database.insert("chatRecord", null, cv) >= 0;
    }

    public void closeDatabase() {
        if (database != null)
            database.close();
    }


    public boolean updateMessageState(ChatMessageEntity message) {
        ContentValues cv = new ContentValues();
        cv.put("sendState", message.sendState);
        cv.put("sentTime",message.sentTime);
        // update returns how many rows changed, never a negative number, so this is true even when
        // no row has that nativeID; every row sharing the nativeID gets the new state and time.
        return database.update("chatRecord", cv, "nativeID=?", new String[]{message.nativeID + ""}) >= 0;
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(createSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only an increase in version reaches the drop; the old rows are discarded, not migrated.
        if (newVersion > oldVersion) {
            db.execSQL("DROP TABLE IF EXISTS chatRecord");
            onCreate(db);
        }
    }

}
