/*
 * Single-method callback that receives a ConcurrentHashMap of string keys to string values.
 */
package com.privilin.hmcp.dns.interfaces;

import java.util.concurrent.ConcurrentHashMap;

public interface DnsAsyncCallBack {
    void dnsAsyncCallback(ConcurrentHashMap<String, String> ipListMap);
}
