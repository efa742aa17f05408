/*
 * Feeds a list of CategoryStats to a list view. Each item becomes a go_pro_category_cell row with
 * the category description and an icon drawable looked up by name at runtime. A null list shows as
 * empty.
 */
package com.bridemex.drivingtest;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridemex.drivingtest.model.CategoryStats;
import com.bridemex.theorytestukcarfreemium.R;

import java.util.ArrayList;

final class GoProCategoryAdapter extends BaseAdapter
{	
	final GoProActivity activity;
    private LayoutInflater inflater;
    private ArrayList categories;
    
    public GoProCategoryAdapter(GoProActivity f, ArrayList arraylist)
    {
        super();
        activity = f;
        inflater = (LayoutInflater)f.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        categories = arraylist;
    }
 
    public final int getCount()
    {
        if (categories != null)
            return categories.size();
        else
            return 0;
    }
 
    public final Object getItem(int i)
    {
        return categories.get(i);
    }
 
    public final long getItemId(int i)
    {
        return i;
    }
 
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        // Reuses a recycled convertView when one is given; otherwise a new cell is inflated.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.go_pro_category_cell, null);
        
        ImageView iconView = (ImageView)convertView.findViewById(R.id.icon);

        TextView descriptionView = (TextView)convertView.findViewById(R.id.name);
        CategoryStats cat = (CategoryStats) categories.get(position);
        descriptionView.setText(cat.description);
        
        // Compute icon name
        String iconName = cat.shortName.substring(0, cat.shortName.indexOf("."));
        int id = activity.getResources().getIdentifier(iconName, "drawable", activity.getPackageName());	// Finds resource name at runtime
        // getIdentifier returns 0 when no drawable has that name. The image is then cleared so
        // that a recycled row does not keep an old icon.
        if (id != 0)
        	iconView.setImageResource(id);
        else
        	iconView.setImageBitmap(null);
 
        return convertView;
    }
 
    /**
     * Ids are row positions, so they stay stable only while the list is unchanged.
     */
    public final boolean hasStableIds()
    {
        return true;
    }
}
