/*
 * Holds one list row's view and finds its R.id.label TextView lazily, so the lookup happens once
 * per row however often the row is reused.
 */
package com.aldaza.quotes;

import android.view.View;
import android.widget.TextView;

import com.deadcoder.quotes.R;

public class ListItemCache
{
  private View baseView;
  private TextView textLabel;

  public ListItemCache(View baseView)
  {
      this.baseView = baseView;
  }

  public View getViewBase()
  {
      return baseView;
  }

  public TextView getTextLabel(int resource)
  {
      if (this.textLabel == null)
      {
         this.textLabel = baseView.findViewById(R.id.label);
      }
      return textLabel;
  }
}
