/*
 * Builds the region database inside onCreate by running assets/region.sql line by line, which
 * happens only when the database file does not yet exist. The version stays 1 and onUpgrade does
 * nothing. getDatabase returns null until openDatabase has run.
 */
package com.bravenia.cc.util;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * The local region database of the address picker (tables province, city and district), built on
 * first use from assets/region.sql.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	private final Context context;
	private SQLiteDatabase database;

	public DatabaseHelper(Context context) {
		super(context, "region.db", null, 1);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(context.getAssets().open("region.sql"), "UTF-8"));
			SQLiteStatement insert = null;
			for (String line; (line = in.readLine()) != null;) {
				if (line.isEmpty() || line.startsWith("--")) {
					continue;
				}
				// A line ending in ";" that holds "?" becomes the prepared insert for the data
				// lines after it, and the insert before it is closed. Any other such line runs as
				// plain SQL.
				if (line.endsWith(";")) {
					if (line.contains("?")) {
						if (insert != null) {
							insert.close();
						}
						insert = db.compileStatement(line);
					} else {
						db.execSQL(line);
					}
				} else {
					// Data lines are tab-separated values bound in order to the current insert.
					// The second value goes in as a GBK-encoded blob and the rest go in as text.
					String[] values = line.split("\t");
					insert.clearBindings();
					for (int i = 0; i < values.length; i++) {
						if (i == 1) {
							insert.bindBlob(i + 1, values[i].getBytes("GBK"));
						} else {
							insert.bindString(i + 1, values[i]);
						}
					}
					insert.executeInsert();
				}
			}
			if (insert != null) {
				insert.close();
			}
			in.close();
		} catch (IOException e) {
			throw new SQLException("region.sql: " + e.getMessage());
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void openDatabase() {
		database = getReadableDatabase();
	}

	public SQLiteDatabase getDatabase() {
		return database;
	}

	public void closeDatabase() {
		close();
	}
}
