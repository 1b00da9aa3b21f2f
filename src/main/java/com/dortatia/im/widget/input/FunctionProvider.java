/*
 * Builds the function-button list from two parallel arrays, pairing imageIds[i] with textIds[i] in
 * array order.
 */
package com.dortatia.im.widget.input;

import com.dortatia.im.R;

import java.util.ArrayList;
import java.util.List;

public class FunctionProvider {
    public static int pictureIcon = R.drawable.img_picture;
    public static int noteIcon = R.drawable.ic_function_note;
    public static int photoIcon = R.drawable.input_photo;
    public static final int[] imageIds = {
            pictureIcon,
    };
    public static final int[] textIds = {
            R.string.text_img,
    };

    /**
     * The loop runs over imageIds, so textIds must be at least as long. The arrays take the icon
     * values when the class loads, so later changes to pictureIcon do not reach them.
     */
    public List<FunctionBean> getFunctionList() {
        List<FunctionBean> results = new ArrayList<>();
        for (int i = 0; i < imageIds.length; i++) {
            FunctionBean record = new FunctionBean(imageIds[i], textIds[i]);
            results.add(record);
        }
        return results;
    }
}
