/*
 * Lists the topic books, and on a tap copies the book's PDF from assets/books into the app cache
 * under doc/, unless it is already there. It then asks any installed viewer to open it through a
 * content URI. A failed copy deletes the partial file, so the next tap tries again.
 */
package com.bridemex.drivingtest;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bridemex.drivingtest.model.QuestionRepository;
import com.bridemex.drivingtest.model.TopicBook;
import com.bridemex.theorytestukcarfreemium.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class IndexBookActivity extends AppActivity implements AdapterView.OnItemClickListener {
	ListView listView;
	IndexBookAdapter adapter;
	ArrayList books;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.index_book);

		listView = (ListView)findViewById(R.id.list_view);
		listView.setOnItemClickListener(this);

		books = QuestionRepository.getTopicBooks();
		// Asks the repository a second time when the first call returns null.
		if(books == null) {
			books = QuestionRepository.getTopicBooks();	
		}
		
		adapter = new IndexBookAdapter(this);
		listView.setAdapter(adapter);
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		TopicBook book = (TopicBook)books.get(position);
		// The copy happens only once per book, and later taps reuse the cached file.
		if(!getBookFile(book).exists()) {
			try {
				Log.d("BOOK", "Writing '" + book.path + "' to cache");
				InputStream in = getAssets().open("books/" + book.path);
				File file = getBookFile(book);
				// Creates the cache doc/ folder, and any subfolders in book.path, before the first
				// write.
				file.getParentFile().mkdirs();

				FileOutputStream out = new FileOutputStream(file);

				byte[] data = new byte[1024];
				int count;
				// read returns -1 at end of stream, which ends the loop; each pass writes only the
				// count bytes actually read.
				while((count = in.read(data)) > 0)
					out.write(data, 0, count);
				out.flush();
				out.close();
				in.close();
				
			} catch (IOException e) {
				e.printStackTrace();
				// A part copy would pass for the book on every later click.
				getBookFile(book).delete();
			} 
					
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.parse(String.format("content://%s%s", getPackageName(), getBookFile(book).getAbsolutePath())), "application/pdf");
		try {
			startActivity(intent);
		} catch(ActivityNotFoundException e) {
		}
	}
	
	/**
	 * Maps a book to <cache>/doc/<book.path>; the copy step and the URI both use this one place.
	 */
	private File getBookFile(TopicBook book) {
		File dir = new File(getCacheDir(), "doc/");
		return new File(dir, book.path);
	}
}
