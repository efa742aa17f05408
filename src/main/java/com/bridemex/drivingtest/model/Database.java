package com.bridemex.drivingtest.model;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * The question database: installed from the assets into dbDirectory on first use, with one shared
 * cursor for the query that runs last. A closed database opens again on its next query.
 */
public final class Database {

	public static String dbName;
	public static String dbDirectory;

	private final Context context;
	private SQLiteDatabase db;
	private Cursor cursor;

	public Database(Context context) {
		this.context = context.getApplicationContext();
	}

	/**
	 * Copies the asset database into dbDirectory when no copy is there yet, then opens it.
	 */
	public boolean open(Context context) {
		File file = new File(dbDirectory + dbName);
		try {
			if (!file.exists()) {
				file.getParentFile().mkdirs();
				InputStream in = context.getAssets().open(QuestionRepository.getDbPath(dbName));
				OutputStream out = new FileOutputStream(file);
				byte[] data = new byte[8192];
				int count;
				while ((count = in.read(data)) > 0)
					out.write(data, 0, count);
				out.close();
				in.close();
			}
			db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
		} catch (IOException ex) {
			return false;
		}
		return true;
	}

	public void close() {
		closeCursor();
		if (db != null)
			db.close();
		db = null;
	}

	/**
	 * Drops the installed copy, so the next open installs the asset database again.
	 */
	public void release() {
		close();
		new File(dbDirectory + dbName).delete();
	}

	private SQLiteDatabase getDb() {
		if (db == null)
			open(context);
		return db;
	}

	/**
	 * A SELECT is true when its cursor sits on a first row; UPDATE and INSERT are true once run.
	 */
	public boolean runQuery(QueryBuilder qb) {
		closeCursor();
		StringBuilder sql = new StringBuilder();
		ArrayList<String> args = new ArrayList<String>();
		switch (qb.queryType) {
		case 100:
			sql.append("SELECT ");
			for (int i = 0; i < qb.columnCount; i++)
				sql.append(i > 0 ? ", " : "").append(qb.fields[i].name);
			sql.append(" FROM ").append(qb.tableName);
			break;
		case 101:
			sql.append("UPDATE ").append(qb.tableName).append(" SET ");
			for (int i = 0; i < qb.columnCount; i++) {
				sql.append(i > 0 ? ", " : "").append(qb.fields[i].name).append(" = ?");
				args.add(qb.fields[i].text);
			}
			break;
		case 102:
			sql.append("INSERT INTO ").append(qb.tableName).append(" (");
			StringBuilder values = new StringBuilder();
			for (int i = 0; i < qb.columnCount; i++) {
				sql.append(i > 0 ? ", " : "").append(qb.fields[i].name);
				values.append(i > 0 ? ", ?" : "?");
				args.add(qb.fields[i].text);
			}
			sql.append(") VALUES (").append(values).append(")");
			break;
		default:
			return false;
		}
		if (qb.where != null)
			sql.append(" WHERE ").append(qb.where);
		if (qb.groupBy != null)
			sql.append(" GROUP BY ").append(qb.groupBy);
		if (qb.orderBy != null)
			sql.append(" ORDER BY ").append(qb.orderBy);

		if (qb.queryType == 100)
			return hasRows(sql.toString());
		getDb().execSQL(sql.toString(), args.toArray());
		return true;
	}

	/**
	 * Runs a SELECT and leaves its cursor on the first row; false when there is none.
	 */
	public boolean hasRows(String sql) {
		closeCursor();
		cursor = getDb().rawQuery(sql, null);
		return cursor.moveToFirst();
	}

	public void execute(String sql) {
		getDb().execSQL(sql);
	}

	public String getString(int column) {
		return cursor.getString(column);
	}

	public int getInt(int column) {
		return cursor.getInt(column);
	}

	public float getFloat(int column) {
		return cursor.getFloat(column);
	}

	public int getCount() {
		return cursor.getCount();
	}

	public boolean moveToNext() {
		return cursor.moveToNext();
	}

	public void closeCursor() {
		if (cursor != null)
			cursor.close();
		cursor = null;
	}
}
