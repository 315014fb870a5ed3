/*
 * Process-wide string-keyed object map reached through getInstance; callers write entries through
 * the map that getCache returns.
 */
package app.web;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class ObjectCache {
    private Map cache = new HashMap();

    public static ObjectCache getInstance(){
        return Holder.instance;
    }

    /**
     * A null or empty key yields null without touching the map.
     */
    public Object get(String key){
        if(TextUtils.isEmpty(key)){
            return null;
        }
        return cache.get(key);
    }

    public Map getCache(){
        return cache;
    }

    // Lazily initialised singleton holder
    private static abstract class Holder{
        private static ObjectCache instance = new ObjectCache();
    }
}
