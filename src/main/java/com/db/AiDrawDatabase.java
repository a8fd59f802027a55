/*
 * Declares a Room database holding two entity tables at schema version 4, with one DAO accessor,
 * and keeps a single shared instance in a static field. Callers go through Companion.getInstance,
 * which builds the database on the first call using buildDatabase and stores it with setInstance.
 * Later calls return the stored object. The builder uses the application context and falls back to
 * destructive migration, so a version change with no migration drops and recreates the tables.
 */
package com.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.db.converter.DrawRecordEntity;
import app.db.converter.RecordEntity;
import app.db.dao.RecordDao;

@Database(entities = {DrawRecordEntity.class, RecordEntity.class}, version = 4, exportSchema = false)
public abstract class AiDrawDatabase extends RoomDatabase {
    public abstract RecordDao recordDao();

    // Volatile so that a thread taking the unlocked fast path in Companion.getInstance sees a
    // fully built database, never a partly published reference.
    public static volatile AiDrawDatabase instance;

    public static final AiDrawDatabase getInstance() {
        return instance;
    }

    public static final void setInstance(AiDrawDatabase instance) {
        AiDrawDatabase.instance = instance;
    }

    public static final Companion companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public final AiDrawDatabase buildDatabase(Context context) {
            // The application context is used so the database does not keep a shorter-lived
            // context alive.
            AiDrawDatabase database = (AiDrawDatabase) Room.databaseBuilder(context.getApplicationContext(), AiDrawDatabase.class, "ai_draw_0").fallbackToDestructiveMigration().build();
            return database;
        }

        // Lazily creates the shared database with double-checked locking.
        public final AiDrawDatabase getInstance(Context context) {
            AiDrawDatabase instance = AiDrawDatabase.getInstance();
            if (instance == null) {
                synchronized (this) {
                    // This is read again under the lock because a thread that waited on the lock
                    // may find the database already built by the thread before it, and must not
                    // build a second one.
                    instance = AiDrawDatabase.getInstance();
                    if (instance == null) {
                        instance = AiDrawDatabase.companion.buildDatabase(context);
                        AiDrawDatabase.setInstance(instance);
                    }
                }
            }

            return instance;
        }

        /**
         * The marker argument is ignored, and this only delegates to the no-argument constructor.
         * The static companion field is created through it with null.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
