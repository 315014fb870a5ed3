// Stand-in for the Volcengine cloud game SDK (com.volcengine:VeGameSDK), which no registry here serves.
package com.volcengine.cloudphone.apiservice;

/** Extra media streams of a session. */
public interface MultiMediaStreamService {

    /** Events of the extra media streams. */
    interface MultiStreamListener {
    }
}
