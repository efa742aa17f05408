/*
 * Shows one row_index row for each entry in the activity's appNames. The same position indexes
 * iconNames to find a drawable by name, so iconNames must be at least as long as appNames.
 */
package com.bridemex.drivingtest;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridemex.theorytestukcarfreemium.R;

final class MoreAppsAdapter extends BaseAdapter
{

    final MoreAppsActivity activity;
    private LayoutInflater inflater;

    public MoreAppsAdapter(MoreAppsActivity a)
    {
        super();
        activity = a;
        inflater = (LayoutInflater)a.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public final int getCount()
    {
        return activity.appNames.length;
    }

    /**
     * Returns null for every position, so callers must read appNames by position instead.
     */
    public final Object getItem(int i)
    {
        return null;
    }

    public final long getItemId(int i)
    {
        return i;
    }

    public final View getView(int position, View convertView, ViewGroup parent)
    {

        if (convertView == null)
            convertView = inflater.inflate(R.layout.row_index, parent, false);

        ImageView topicIcon = (ImageView) convertView.findViewById(R.id.imageTopic);
        // The drawable id is found by resource name at runtime; a name with no matching drawable
        // yields 0.
        int resID = activity.getResources().getIdentifier(activity.iconNames[position],"drawable", activity.getPackageName());
        topicIcon.setImageResource(resID);

        ((TextView) convertView.findViewById(R.id.titleTopic)).setText(activity.appNames[position]);

        return convertView;
    }
}
