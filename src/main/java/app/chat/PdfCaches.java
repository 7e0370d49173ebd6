/*
 * Process-wide static holders: two concurrent maps, renderCache and loadCache, and a volatile
 * shared WhatIfResult reference.
 */
package app.chat;

import java.util.concurrent.ConcurrentHashMap;
import app.models.WhatIfResult;

public abstract class PdfCaches {
    public static final ConcurrentHashMap renderCache = new ConcurrentHashMap();
    public static final ConcurrentHashMap loadCache = new ConcurrentHashMap();
    public static volatile WhatIfResult sharedScope;
}
