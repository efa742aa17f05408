/*
 * Robolectric tests that start from a fresh main screen, tap a menu button, open the activity that
 * tap started and check the intent a list row then sends. The book test also reads the PDF back
 * through the content resolver and compares it with the asset. The more-apps test checks the store
 * link for the row it picks.
 */
package com.bridemex.drivingtest;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.bridemex.theorytestukcarfreemium.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** Bt_Book opens a PDF through ShareContentProvider; Bt_SelectPermission lists more apps. */
@RunWith(RobolectricTestRunner.class)
public class BookAndMoreAppsTest {

	main menu;

	@Before
	public void setUp() throws Exception {
		// Must run before startMain, so statics left by an earlier test do not change what the app
		// shows.
		AppTestSupport.reset();
		menu = AppTestSupport.startMain();
	}

	/**
	 * Reads the stream to its end in 1 KB chunks and closes it, so the asset and the provider
	 * output can be compared as whole arrays.
	 */
	static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] data = new byte[1024];
		for (int n; (n = in.read(data)) > 0; )
			out.write(data, 0, n);
		in.close();
		return out.toByteArray();
	}

	@Test
	public void bookTapSendsThePdfThatTheProviderServes() throws Exception {
		AppTestSupport.click(menu, R.id.Bt_Book);
		IndexBookActivity books = AppTestSupport.start(IndexBookActivity.class);
		assertEquals(2, books.listView.getAdapter().getCount());

		// Row 0 must give a content URI whose authority is the package name, which is why the
		// provider is registered under that name below.
		books.listView.performItemClick(null, 0, 0);
		Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("application/pdf", view.getType());
		Uri uri = view.getData();
		assertEquals("content", uri.getScheme());
		assertEquals(books.getPackageName(), uri.getAuthority());
		assertTrue(uri.getPath().endsWith("/doc/highway_code.pdf"));

		// Registers the provider for that authority, so the resolver calls below reach
		// ShareContentProvider.
		Robolectric.setupContentProvider(ShareContentProvider.class, books.getPackageName());
		ContentResolver resolver = books.getContentResolver();
		assertEquals("application/pdf", resolver.getType(uri));
		// Byte-for-byte equality shows that the provider streams the asset unchanged.
		assertArrayEquals(read(books.getAssets().open("books/highway_code.pdf")), read(resolver.openInputStream(uri)));
		Cursor cursor = resolver.query(uri, null, null, null, null);
		assertTrue(cursor.moveToFirst());
		// The display name is the bare file name, without the doc/ part of the path.
		assertEquals("highway_code.pdf", cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));

		// With no PDF viewer installed the tap starts nothing and the book screen stays.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		books.listView.performItemClick(null, 1, 1);
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertFalse(books.isFinishing());
	}

	@Test
	public void moreAppsTapOpensTheStorePage() {
		AppTestSupport.click(menu, R.id.Bt_SelectPermission);
		MoreAppsActivity apps = AppTestSupport.start(MoreAppsActivity.class);
		assertEquals(2, apps.listView.getAdapter().getCount());
		apps.listView.performItemClick(null, 1, 1);
		assertTrue(apps.isFinishing());
		Intent market = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Uri.parse("market://details?id=" + apps.packageNames[1]), market.getData());
	}
}
