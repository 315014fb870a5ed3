// Stand-in for the Volcengine cloud game SDK (com.volcengine:VeGameSDK), which no registry here serves.
package com.volcengine.cloudcore.common.mode;

/** What the user does in a cloud game session. */
public enum Role {
    PLAYER
}
