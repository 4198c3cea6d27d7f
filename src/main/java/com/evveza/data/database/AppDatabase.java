package com.evveza.data.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.data.database.model.BookReadHistoryItem;

import app.database.history.BookReadHistoryDao;

/**
 * The app's database ("app_database"): the reading history. Open it off the main thread.
 */
@Database(entities = {BookReadHistoryItem.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    private static AppDatabase instance;
    private static Context openedFor;

    public abstract BookReadHistoryDao bookDao();

    /** The database of the running application; a new application (process) opens its own. */
    public static synchronized AppDatabase getInstance() {
        Context context = EvveZaApplication.getContext();
        if (instance == null || openedFor != context) {
            instance = Room.databaseBuilder(context, AppDatabase.class, "app_database").build();
            openedFor = context;
        }
        return instance;
    }
}
