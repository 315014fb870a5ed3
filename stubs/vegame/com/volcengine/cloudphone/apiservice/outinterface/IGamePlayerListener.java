// Stand-in for the Volcengine cloud game SDK (com.volcengine:VeGameSDK), which no registry here serves.
package com.volcengine.cloudphone.apiservice.outinterface;

import java.util.List;
import java.util.Map;

/** Events of a cloud game session. */
public interface IGamePlayerListener {
    void onServiceInit();

    void onPlaySuccess(String roundId, int clarityId, Map<Object, Object> extra, String gameId,
            String reservedId);

    void onWarning(int code, String message);

    void onError(int code, String message);

    void onQueueUpdate(List<Object> queue);

    void onQueueSuccessAndStart(int countDown);

    void onNetworkChanged(int quality);
}
