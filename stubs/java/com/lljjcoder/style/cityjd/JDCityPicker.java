// Stand-in for CityPicker 5.x (not served here): a JD-style bottom dialog that lists provinces, then the chosen
// province's cities, then (PRO_CITY_DIS) the city's districts. Carries a small built-in region list (the real
// library ships the full one as an asset).
package com.lljjcoder.style.cityjd;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

import java.util.ArrayList;
import java.util.List;

public class JDCityPicker {
    /** province:city=district,district;city=...|province:... */
    private static final String REGIONS = "北京市:北京市=东城区,西城区,朝阳区,海淀区,丰台区"
            + "|上海市:上海市=黄浦区,徐汇区,长宁区,浦东新区"
            + "|广东省:广州市=越秀区,海珠区,天河区,白云区;深圳市=福田区,罗湖区,南山区,宝安区"
            + "|浙江省:杭州市=上城区,拱墅区,西湖区,滨江区;宁波市=海曙区,江北区,鄞州区"
            + "|江苏省:南京市=玄武区,秦淮区,鼓楼区;苏州市=姑苏区,吴中区,相城区";
    private Context context;
    private JDCityConfig config = new JDCityConfig.Builder().build();
    private OnCityItemClickListener listener;
    private String province, city;

    public void init(Context context) {
        this.context = context;
    }

    public void setConfig(JDCityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        province = city = null;
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xffffffff);
        TextView path = new TextView(context);
        path.setPadding(32, 24, 32, 24);
        path.setText("请选择");
        ListView listView = new ListView(context);
        root.addView(path);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names(null, null)));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            String picked = (String) parent.getItemAtPosition(position);
            boolean lastLevel = city != null || (province != null && config.getShowType() == JDCityConfig.ShowType.PRO_CITY);
            if (lastLevel) {
                String district = city != null ? picked : null;
                if (city == null) city = picked;
                dialog.setOnCancelListener(null);
                dialog.dismiss();
                listener.onSelected(new ProvinceBean(province), new CityBean(city), new DistrictBean(district == null ? "" : district));
                return;
            }
            if (province == null) province = picked;
            else city = picked;
            path.setText(province + (city == null ? "" : " " + city));
            listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names(province, city)));
        });
        dialog.setOnCancelListener(d -> {
            if (listener != null) listener.onCancel();
        });
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    /** Provinces when province is null, else its cities, else the city's districts. */
    private static List<String> names(String province, String city) {
        List<String> out = new ArrayList<>();
        for (String p : REGIONS.split("\\|")) {
            String[] pc = p.split(":");
            if (province == null) {
                out.add(pc[0]);
                continue;
            }
            if (!pc[0].equals(province)) continue;
            for (String c : pc[1].split(";")) {
                String[] cd = c.split("=");
                if (city == null) out.add(cd[0]);
                else if (cd[0].equals(city)) for (String d : cd[1].split(",")) out.add(d);
            }
        }
        return out;
    }
}
