package com.example.nkotl.elderlyservicetyzfchina.network.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class NikoyoUtil {

    /**
     * Builds the current time as an RFC 1123 HTTP date, e.g. "Tue, 05 Mar 2024 08:30:00 GMT";
     * Locale.US keeps day and month names in English on any device locale.
     */
    public static String getTimeStr() {
        Calendar calendar = Calendar.getInstance();

        // HTTP-style date string
        SimpleDateFormat sdf = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);

        // Set time zone
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));

        return sdf.format(calendar.getTime());
    }

    /**
     * Rebuilds a Cookie header from Set-Cookie values, keeping only JSESSIONID, acw_tc and
     * SERVERID in that order. A missing name is written as "null"; no cookies or any parse error
     * yields "".
     */
    public static String getSession(List<String> cookies) {
        if (cookies.isEmpty()) {
            return "";
        }
        try {
            HashMap<String, String> cookieMap = new HashMap<>();
            StringBuffer resultCookie = new StringBuffer();
            for (String cookie : cookies) {
                String[] afterCookie = cookie.split(";");
                // Only the first "name=value" before ";" is used, split at its first "="; a value
                // with no "=" throws on split[1] and the whole result becomes "".
                String[] split = afterCookie[0].split("=", 2);
                // A later cookie with the same name overwrites the earlier one.
                cookieMap.put(split[0], split[1]);
            }
            resultCookie.append("JSESSIONID").append("=").append(cookieMap.get("JSESSIONID")).append("; ")
                    .append("acw_tc").append("=").append(cookieMap.get("acw_tc")).append("; ")
                    .append("SERVERID").append("=").append(cookieMap.get("SERVERID"));
            return resultCookie.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns "JSESSIONID=..." cut at the first ";" from the last cookie containing JSESSIONID, or
     * "" when none matches; a match with no ";" throws and leaves the earlier result.
     */
    public static String checkSessionId(List<String> cookies) {
        String cookieSession = "";
        try {
            for (String cookie : cookies) {
                if (cookie.contains("JSESSIONID")) {
                    cookieSession = cookie.substring(0, cookie.indexOf(";"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cookieSession;
    }
}
