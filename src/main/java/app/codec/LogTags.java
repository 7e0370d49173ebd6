/*
 * Prefixes a message with a bracketed tag. A String is used as given; a Class or any other object
 * gives the last dot-separated part of its class name, so LogTags.class and "hi" yield "[LogTags]
 * hi".
 */
package app.codec;

public abstract class LogTags {
    public static final String tagMessage(Object dataClass, String msg) {
        String prefix;
        if (dataClass instanceof String) {
            prefix = (String) dataClass;
        } else {
            // A null dataClass throws NullPointerException here.
            String name = dataClass.getClass().getName();
            // Only the simple name after the last dot is used as the tag
            String[] subPackages = (dataClass instanceof Class ? ((Class) dataClass).getName() : name).split("\\.");
            if (subPackages.length == 0) {
                prefix = "";
            } else {
                prefix = subPackages[subPackages.length - 1];
            }
        }
        return '[' + prefix + "] " + msg;
    }
}
