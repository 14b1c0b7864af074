/*
 * Room database type whose only accessor returns the StoneDao; AppDatabase_Impl implements it.
 */
package com.pribetix.develop.branetec.data.db;

import androidx.room.RoomDatabase;

import app.stone.dao.StoneDao;

public abstract class AppDatabase extends RoomDatabase {
    public abstract StoneDao stoneDao();
}
