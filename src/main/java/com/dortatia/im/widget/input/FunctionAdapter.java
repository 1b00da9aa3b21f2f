/*
 * Feeds a GridView with one cell per FunctionBean, showing the bean's drawable and string
 * resources. getView inflates a cell only when no recycled view is offered, and caches its icon
 * and label in a ViewHolder stored as the view's tag for reuse.
 */
package com.dortatia.im.widget.input;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortatia.im.R;

import java.util.List;

/**
 * 功能按钮适配器
 *
 */
public class FunctionAdapter extends BaseAdapter {

    private Context context;
    private List<FunctionBean> functions;

    public FunctionAdapter(Context context, List<FunctionBean> functions) {
        this.context = context;
        this.functions = functions;
    }

    @Override
    public int getCount() {
        return functions.size();
    }

    @Override
    public Object getItem(int position) {
        return functions.get(position);
    }

    /**
     * The position doubles as the id, so grid item clicks report the same number for both.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // Recycled cells reuse the holder kept in their tag, and every cell is then rebound, so a
        // reused view never keeps its previous item.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_gv_function, null);
            vh = new ViewHolder();
            vh.icon = convertView.findViewById(R.id.iv_img);
            vh.label = convertView.findViewById(R.id.tv_text);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        vh.icon.setImageResource(functions.get(position).getImgIds());
        vh.label.setText(functions.get(position).getTextIds());
        return convertView;
    }

    class ViewHolder {
        ImageView icon;
        TextView label;
    }
}
