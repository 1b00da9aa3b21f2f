/*
 * Converts between a URL's query string and a map of parameters. parseUrlParams takes the raw
 * query from java.net.URI, splits it on & and then on the first =, and can URL-decode both sides.
 * buildQueryString joins the entries back without any encoding, so callers pass values that are
 * already encoded.
 */
package com.dortatia.mall;

import android.text.TextUtils;

import java.net.URI;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class UrlParamUtils {
    public static Map<String, String> parseUrlParams(String url, boolean isNeedDecode) {
        Map<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(url)) return map;
        try {
            URI uri = new URI(url);
            String query = uri.getRawQuery();
            if (query == null || "".equals(query)) {
            } else {
                String[] split = query.split("&");
                if (split == null || split.length == 0) {
                } else {
                    for (int i = 0; i < split.length; i++) {
                        // A limit of 2 keeps any later = in the value, so a=b=c gives key a and
                        // value b=c. A bare flag such as x has no = and is skipped.
                        String[] item = split[i].split("=", 2);
                        if (item == null || item.length != 2) {
                        } else {
                            // A repeated key keeps its last value.
                            if (isNeedDecode)
                                map.put(URLDecoder.decode(item[0], "UTF-8"), URLDecoder.decode(item[1], "UTF-8"));
                            else
                                map.put(item[0], item[1]);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // A malformed URI or a bad percent escape ends parsing, and the method returns
            // whatever was collected so far, possibly an empty map.
            e.printStackTrace();
        }
        return map;
    }

    public static String buildQueryString(Map<String,String> map) {
        StringBuffer sb = new StringBuffer();
        if (map != null) {
            Set<String> strings = map.keySet();
            for (String string : strings) {
                // Entries with an empty key are dropped, and a null value is written as the text
                // null. Order follows the map's key set, not the original query.
                if (!TextUtils.isEmpty(string))
                    sb.append(string + "=" + map.get(string) + "&");
            }
            // Removes the trailing & left by the last entry.
            if (sb.length() > 0)
                sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();

    }
}
