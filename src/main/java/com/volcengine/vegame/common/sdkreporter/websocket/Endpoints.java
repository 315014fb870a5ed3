/*
 * Static lookup from each Server value to its report endpoint, filled once when the class
 * initializes.
 */
package com.volcengine.vegame.common.sdkreporter.websocket;

import java.util.HashMap;

public final class Endpoints {
    public static final HashMap<ConnectionBase.Server, Endpoint> ENDPOINTS;

    static {
        ENDPOINTS = new HashMap<>();
        ENDPOINTS.put(ConnectionBase.Server.WebSocket_Feishu_Online, new Endpoint("reporter-online.example/v2/report"));
        ENDPOINTS.put(ConnectionBase.Server.WebSocket_Feishu_BOE, new Endpoint("reporter-staging.example/v2/report"));
    }

    public static final class Endpoint {
        public final String address;
        public final String headerPrefix;

        public Endpoint() {
            // throw null raises NullPointerException, so an Endpoint can only be built with an
            // address.
            throw null;
        }

        public Endpoint(String address) {
            this.address = address;
            // The single-argument constructor always leaves headerPrefix empty.
            this.headerPrefix = "";
        }
    }
}
