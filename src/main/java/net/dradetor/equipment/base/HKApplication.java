/*
 * Runs at process start. It sets up AppContextHolder, then opens equipment.db through greenDAO and
 * keeps one DaoSession, then initialises LanguageHelper. getDaoSession returns that one shared
 * session.
 */
package net.dradetor.equipment.base;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import cn.com.androidlib.utils.LanguageHelper;

import app.util.AppContextHolder;

import net.dradetor.equipment.db.greendaodemo.db.DaoMaster;
import net.dradetor.equipment.db.greendaodemo.db.DaoSession;

public class HKApplication extends Application {

    private DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        // The libraries are set up before the database opens.
        initLibraries();
        initDatabase();
        LanguageHelper.getInstance().init(this);
    }

    private void initLibraries() {
        AppContextHolder.INSTANCE.init(this);
        AppContextHolder.INSTANCE.setDebugMode(true);
        AppContextHolder.INSTANCE.setup();
    }

    private void initDatabase() {
        //通过 DaoMaster 的内部类 DevOpenHelper，你可以得到一个便利的 SQLiteOpenHelper 对象。
        DaoMaster.DevOpenHelper devOpenHelper = new DaoMaster.DevOpenHelper(this, AppConstants.DATABASE_NAME);
        // Opens or creates equipment.db on the main thread at startup. greenDAO's DevOpenHelper
        // drops and recreates all tables when the schema version rises, so stored rows do not
        // survive a schema upgrade.
        SQLiteDatabase writableDatabase = devOpenHelper.getWritableDatabase();
        daoSession = new DaoMaster(writableDatabase).newSession();

    }

    /**
     * Returns null if called before onCreate has run.
     */
    public DaoSession getDaoSession() {
        return this.daoSession;
    }
}
