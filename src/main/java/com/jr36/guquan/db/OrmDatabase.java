/*
 * Opens one shared LiteOrm database through an enum singleton whose constructor runs on first use
 * of INSTANCE.
 */
package com.jr36.guquan.db;

import android.database.sqlite.SQLiteDatabase;

import com.jr36.guquan.BuildConfig;
import com.jr36.guquan.utils.UIUtil;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.DataBaseConfig;
import com.litesuits.orm.db.assit.SQLiteHelper;

public enum OrmDatabase implements SQLiteHelper.OnUpdateListener {
    INSTANCE;
    public final LiteOrm liteOrm;

    private static class DbConfig {
        static final String DB_NAME = "orm_gq.db";
        static final boolean DEBUG = BuildConfig.DEBUG;
        static final int DB_VERSION = 1;
    }

    OrmDatabase() {
        // Needs UIUtil.getContext() to be ready by the first access, since the config is built
        // from it.
        DataBaseConfig config = new DataBaseConfig(UIUtil.getContext());
        config.dbName = DbConfig.DB_NAME;
        config.dbVersion = DbConfig.DB_VERSION;
        config.debugged = DbConfig.DEBUG;
        // Registers this enum so version changes are delivered to onUpdate.
        config.onUpdateListener = this;
        liteOrm = LiteOrm.newSingleInstance(config);
    }

    @Override
    public void onUpdate(SQLiteDatabase database, int oldVersion, int newVersion) {

    }
}
