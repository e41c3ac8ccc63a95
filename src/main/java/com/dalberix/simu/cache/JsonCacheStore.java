/*
 * Caches two objects as Gson JSON in tb_json_cache, IndexInfo under cache_key 1 and NewsCount
 * under cache_key 4. Each save calls the matching load to choose between update and insert, and
 * every call opens and closes its own database handle. Loads return null and saves return -1 when
 * the row is absent or a step throws.
 */
package com.dalberix.simu.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.dalberix.simu.entity.index.IndexInfo;
import com.dalberix.simu.entity.index.NewsCount;

public class JsonCacheStore {
	private CacheDbHelper dbHelper;

	public JsonCacheStore(Context context) {
		dbHelper = new CacheDbHelper(context);
	}

	public long saveIndexInfo(IndexInfo info) {
		long id = -1;

		try {
			// A non-null result means a row for key 1 exists, so the write below becomes an
			// update. This load opens and closes its own handle before the writable one is taken.
			IndexInfo oldInfo = loadIndexInfo();

			Gson gson = new Gson();
			String strInfo = gson.toJson(info, IndexInfo.class);

			SQLiteDatabase dbObj = dbHelper.getWritableDatabase();
			ContentValues cv = new ContentValues();
			cv.put("cache_key", 1);
			cv.put("json_data", strInfo);
			cv.put("flag", 0L);

			if (oldInfo != null) {
				String whereStr = "cache_key = ?";
				// Here the result is the number of rows changed, but insert returns the new row
				// id, so callers can get either kind of positive value.
				id = dbObj.update("tb_json_cache", cv, whereStr,
						new String[] { 1 + "" });
			} else {
				id = dbObj.insert("tb_json_cache", null, cv);
			}

			dbObj.close();
		} catch (Exception e) {
			id = -1;
			e.printStackTrace();
		}

		return id;
	}

	public long saveNewsCount(NewsCount info) {
		long id = -1;

		try {
			NewsCount oldInfo = loadNewsCount();

			Gson gson = new Gson();
			String strInfo = gson.toJson(info, NewsCount.class);

			SQLiteDatabase dbObj = dbHelper.getWritableDatabase();
			ContentValues cv = new ContentValues();
			cv.put("cache_key", 4);
			cv.put("json_data", strInfo);
			cv.put("flag", 0L);

			if (oldInfo != null) {
				// only overwrite when the unread count has grown
				if (oldInfo.unread_count < info.unread_count) {
					String whereStr = "cache_key = ?";
					// Example: a cached count of 3 and a new count of 5 update the row. A new
					// count equal to or below the cached one skips the write, and the method
					// returns -1.
					id = dbObj.update("tb_json_cache", cv, whereStr,
							new String[] { 4 + "" });
				}
			} else {
				id = dbObj.insert("tb_json_cache", null, cv);
			}

			dbObj.close();
		} catch (Exception e) {
			id = -1;
			e.printStackTrace();
		}

		return id;
	}

	public IndexInfo loadIndexInfo() {
		IndexInfo info = null;

		try {
			SQLiteDatabase dbObj = dbHelper.getReadableDatabase();
			String sql = "select * from tb_json_cache where cache_key = ?;";
			Cursor cursor = dbObj.rawQuery(sql, new String[] { 1 + "" });

			// moveToNext positions the cursor on the first matching row, and only that row is read
			// even if several share the key.
			if (null != cursor && cursor.getCount() > 0 && cursor.moveToNext()) {
				String strInfo = cursor.getString(cursor
						.getColumnIndex("json_data"));

				Gson gson = new Gson();
				info = gson.fromJson(strInfo, IndexInfo.class);
			}

			cursor.close();
			dbObj.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return info;
	}

	public NewsCount loadNewsCount() {
		NewsCount info = null;

		try {
			SQLiteDatabase dbObj = dbHelper.getReadableDatabase();
			String sql = "select * from tb_json_cache where cache_key = ?;";
			Cursor cursor = dbObj.rawQuery(sql, new String[] { 4 + "" });

			if (null != cursor && cursor.getCount() > 0 && cursor.moveToNext()) {
				String strInfo = cursor.getString(cursor
						.getColumnIndex("json_data"));

				Gson gson = new Gson();
				info = gson.fromJson(strInfo, NewsCount.class);
			}

			cursor.close();
			dbObj.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return info;
	}
}
