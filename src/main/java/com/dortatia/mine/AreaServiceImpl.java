/*
 * Exposes the selected area kept in PreferenceStore.session, both as the AreaProvider
 * implementation and through static helpers.
 */
package com.dortatia.mine;

import com.dortatia.common.tools.PreferenceStore;
import com.dortatia.routermodule.AreaBean;
import com.dortatia.routermodule.AreaProvider;

public class AreaServiceImpl implements AreaProvider {

    /**
     * Evaluated once, when the class loads; putArea does not change it.
     */
    public static boolean isArea = PreferenceStore.session.getArea() != null;

    //获取小区id
    public static String getAreaId() {
        // Returns an empty string, not null, when no area is stored.
        AreaBean areaBean = PreferenceStore.session.getArea();
        if (areaBean == null) {
            return "";
        }
        return areaBean.getAreaId();
    }

    @Override
    public AreaBean getArea() {
        return PreferenceStore.session.getArea();
    }

    public void putArea(AreaBean bean) {
        PreferenceStore.session.putArea(bean);
    }
}
