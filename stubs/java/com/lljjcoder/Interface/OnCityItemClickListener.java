// Stand-in for CityPicker 5.x (not served here): told the region picked, or that the picker was cancelled.
package com.lljjcoder.Interface;

import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

public abstract class OnCityItemClickListener {
    public abstract void onSelected(ProvinceBean province, CityBean city, DistrictBean district);

    public abstract void onCancel();
}
