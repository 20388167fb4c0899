/*
 * Binds strings into rows inflated from a given layout. It reuses recycled rows and keeps each
 * row's label lookup in a ListItemCache stored as the row's tag.
 */
package com.aldaza.quotes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.devontrix.constants.Constants;

import java.util.List;

public class ListArrayAdapter extends ArrayAdapter<String>
{
    private LayoutInflater inflater;
    private Context context;
    private int resource;

    public ListArrayAdapter(Context ctx, int resourceId, List<String> tobjects)
    {
      super(ctx, resourceId, tobjects);
      resource = resourceId;
      inflater = LayoutInflater.from(ctx);
      context = ctx;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
      String label = getItem(position);
      TextView txtName;
      ListItemCache viewCache;

      // A new row gets a fresh cache stored as its tag. A recycled row must already carry one, so
      // the tag cast below relies on every row having first come through this branch.
      if (convertView == null)
      {
        convertView = inflater.inflate(resource, null);

        viewCache = new ListItemCache(convertView);
        convertView.setTag(viewCache);
      }
      else
      {
        viewCache = (ListItemCache) convertView.getTag();
      }

      txtName = viewCache.getTextLabel(resource);
      txtName.setText(label);
      txtName.setTypeface(Constants.getTypeFace(context));
      return convertView;
    }
  }
