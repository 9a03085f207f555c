/*
 * Pulls the user part out of a SIP URI, so "<sip:1234@host>" gives "1234"; input with no sip: or
 * sips: prefix comes back whole.
 */
package com.app.optel.api;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NumberUtils {
    private static final Pattern SIP_USER = Pattern.compile("sips?:([^@;>]+)");

    public static String extractNumber(CharSequence contact) {
        Matcher matcher = SIP_USER.matcher(contact);
        return matcher.find() ? matcher.group(1) : contact.toString();
    }
}
