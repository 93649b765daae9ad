// Stand-in for the web server's resource manager (ews0infra), which can't be had: reads the
// labels from java.util.ResourceBundle.
package com.lanvebex.enovwebsrvr.ews0infra.utils;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class ResourceManager {

    public static String getStringValue(Locale locale, String bundle, String key,
            String defaultValue) {
        try {
            return ResourceBundle.getBundle(bundle, locale).getString(key);
        } catch (MissingResourceException e) {
            return defaultValue;
        }
    }
}
