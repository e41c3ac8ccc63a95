/*
 * Opens the local SQLite database "simuquan" at schema version 1 and creates its one cache table,
 * with integer key, JSON text and long flag columns.
 */
package com.dalberix.simu.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public   class CacheDbHelper extends SQLiteOpenHelper{

	 
	public CacheDbHelper( Context context ) {
		super( context , "simuquan", null, 1 );
	}

	@Override
    public void onCreate( SQLiteDatabase db )
    {
		/****Cache 表格****/
		//创建表格
        String TB_SQL = "create table tb_json_cache ("
							+ "cache_key int,"
							+ "json_data text,"
							+ "flag long"
						+ ")";
        db.execSQL(TB_SQL);
    }
	
	
	@Override
    public void onUpgrade( SQLiteDatabase db, int oldVersion, int newVersion )
    {
		// Any version change deletes every cached row and rebuilds the table empty.
		String TB_SQL = "drop table if exists tb_json_cache";
		db.execSQL(TB_SQL);
		this.onCreate(db);
    }
	
 
}
