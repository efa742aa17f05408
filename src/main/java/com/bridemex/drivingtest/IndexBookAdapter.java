/*
 * Lists the TopicBook entries in its IndexBookActivity's books list. Each entry is a row_index row
 * with a fixed PDF icon and the book title. The count and items are read from the activity's list
 * on every call, so later changes to that list appear when the view refreshes.
 */
package com.bridemex.drivingtest;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridemex.drivingtest.model.TopicBook;
import com.bridemex.theorytestukcarfreemium.R;

final class IndexBookAdapter extends BaseAdapter
{

    final IndexBookActivity activity;
    private LayoutInflater inflater;


    public IndexBookAdapter(IndexBookActivity f)
    {
        super();
        activity = f;
        inflater = (LayoutInflater)f.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public final int getCount()
    {
        return activity.books.size();
    }

    public final Object getItem(int i)
    {
        return activity.books.get(i);
    }

    /**
     * The row position doubles as the id.
     */
    public final long getItemId(int i)
    {
        return i;
    }

    public final View getView(int position, View convertView, ViewGroup parent)
    {

        // Inflates against the parent without attaching to it, so the row gets the parent's layout
        // params. Recycled rows are reused as they are.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.row_index, parent, false);

        // Each item is cast to TopicBook, so the books list must hold only TopicBook objects.
        TopicBook topic = (TopicBook) activity.books.get(position);
        ImageView topicIcon = (ImageView) convertView.findViewById(R.id.imageTopic);
        topicIcon.setImageResource(R.drawable.ic_pdf);

        ((TextView) convertView.findViewById(R.id.titleTopic)).setText(topic.title);

        return convertView;
    }
}
