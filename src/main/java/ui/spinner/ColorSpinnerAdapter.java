/*
 * Adapts a list of SpinnerItem to a spinner, drawing the closed view and the dropdown rows with
 * the platform's simple spinner layouts. getView and getDropDownView both go through bindView,
 * which picks the text color in this order: selectedTextColor for the closed view, then the item's
 * own color, then the layout's original colors saved in the view tag. Setting either color redraws
 * the views through notifyDataSetChanged.
 */
package ui.spinner;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import androidx.core.util.Preconditions;

public class ColorSpinnerAdapter extends ArrayAdapter<SpinnerItem> {

    public final LayoutInflater inflater;
    public Integer backgroundColor;
    public Integer selectedTextColor;

    public ColorSpinnerAdapter(Context context, List<SpinnerItem> items) {
        super(context, 0, items);
        // Construction fails if the context returns no inflater.
        inflater = (LayoutInflater) Preconditions.checkNotNull(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindView(position, convertView, parent, false);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bindView(position, convertView, parent, true);
    }

    public final View bindView(int position, View convertView, ViewGroup parent, boolean isDropDown) {
        SpinnerItem item = getItem(position);

        boolean created = false;
        TextView textView;
        if (convertView == null) {
            int layoutId;
            if (isDropDown)
                layoutId = android.R.layout.simple_spinner_dropdown_item;
            else
                layoutId = android.R.layout.simple_spinner_item;

            convertView = inflater.inflate(layoutId, parent, false);
            // The cast holds because the root of each platform layout is a TextView.
            textView = (TextView) convertView;
            // The tag keeps the freshly inflated layout's color list, so that a recycled view
            // whose item has no color can get it back.
            convertView.setTag(textView.getTextColors());
            created = true;
        } else
            textView = (TextView) convertView;

        textView.setText(item.label);

        // selectedTextColor applies only to the closed spinner view, and there it overrides the
        // item's color.
        if (!isDropDown && selectedTextColor != null) {
            textView.setTextColor(selectedTextColor);
        } else if (item.color != null) {
            textView.setTextColor(item.color);
        } else {
            // Restore text color if no item.color is set
            Object tag = textView.getTag();
            // A new view still has its layout colors, so only recycled views need resetting.
            if (tag != null && !created) {
                textView.setTextColor((ColorStateList) tag);
            }
        }

        // A null background leaves whatever background a recycled view already had.
        if (backgroundColor != null) {
            textView.setBackgroundColor(backgroundColor);
        }

        return textView;
    }

    public void setBackgroundColor(Integer backgroundColor) {
        this.backgroundColor = backgroundColor;
        this.notifyDataSetChanged();
    }

    public void setSelectedTextColor(Integer color) {
        this.selectedTextColor = color;
        this.notifyDataSetChanged();
    }

    public Integer getBackgroundColor() {
        return this.backgroundColor;
    }

    public Integer getSelectedTextColor() {
        return this.selectedTextColor;
    }
}
