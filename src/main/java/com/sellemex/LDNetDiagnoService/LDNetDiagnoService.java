/*
 * Runs a network diagnosis of one domain on a single low-priority background thread. execute leads
 * through doInBackground to startNetDiagnosis, which records connectivity, local IP, gateway and
 * DNS servers, resolves the domain and, when online, starts a trace route that reports back
 * through the TraceListener callbacks. Each piece of result text goes into the shared output
 * buffer and is published as progress, which reaches LDNetDiagnoListener.OnNetDiagnoUpdated on the
 * handler thread. When the background call returns, notifyFinished stops the diagnosis and passes
 * the whole buffer and the collected trace infos to OnNetDiagnoFinished. The pool is static: each
 * full constructor replaces it and stopNetDialogsis shuts it down, so instances affect each other.
 */
package com.sellemex.LDNetDiagnoService;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.privilin.hmcp.utils.TraceRouterInfo;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import network.NetworkUtils;

public class LDNetDiagnoService
        extends LDNetAsyncTaskEx
        implements NetResultListener.NetPingListener, LDNetTraceRoute.TraceListener {
    /**
     * Capacity 2: with one worker thread, at most two more submitted tasks can wait; beyond that
     * the executor's default policy rejects the submission with an exception.
     */
    private static final BlockingQueue workQueue;
    private static final ThreadFactory threadFactory;
    /**
     * Static and shared; reassigned by the full constructor and nulled by stopNetDialogsis. An
     * instance built with the no-arg constructor uses whatever pool exists, and its execute
     * returns null when there is none.
     */
    private static ThreadPoolExecutor executor;
    /**
     * Cleared at the start of each startNetDiagnosis; holds the full text later handed to
     * OnNetDiagnoFinished.
     */
    private final StringBuilder output = new StringBuilder(256);
    private String appCode;
    private String appName;
    private String appVersion;
    private String carrierName;
    private List<String> ipList;
    private NetResultListener netListener;
    private LDNetTraceRoute traceRoute;
    private String localIp;
    private String dns1;
    private String dns2;
    private InetAddress[] remoteAddresses;
    private String gateWay;
    private String wifiGateway;
    private String currentNetType;
    private Context context;
    private boolean dnsResolved;
    private boolean connected;
    private LDNetDiagnoListener listener;
    private String userID;
    private String telephonyOperator;
    private String networkType;
    private String dialDomain;
    private boolean running;
    private boolean useJnicConn = false;
    /**
     * Copied onto the trace route's isCTrace flag, which selects the formatting path in
     * OnNetTraceUpdated.
     */
    private boolean useJnicTrace = true;
    private int traceTimes = 0;
    private List traceInfos;

    static {
        workQueue = new LinkedBlockingQueue(2);
        threadFactory = new ThreadFactory() {
            private final AtomicInteger counter = new AtomicInteger(1);

            // Threads are named "Trace #1", "Trace #2" and so on, numbered across all instances,
            // and run at minimum priority.
            public Thread newThread(Runnable r) {
                Thread result = new Thread(r, (new StringBuilder("Trace #"))
                        .append(counter.getAndIncrement()).toString());
                result.setPriority(Thread.MIN_PRIORITY);
                return result;
            }
        };
        executor = null;
    }

    public LDNetDiagnoService() {
    }

    public LDNetDiagnoService(Context context, String appCode, String appName,
                              String appVersion, String userID, String dialDomain, String networkType,
                              String telephonyOperator, String carrierName, String gateWay,
                              LDNetDiagnoListener listener) {
        this.context = context;
        this.appCode = appCode;
        this.appName = appName;
        this.appVersion = appVersion;
        this.userID = userID;
        this.telephonyOperator = telephonyOperator;
        this.networkType = networkType;
        this.dialDomain = dialDomain;
        this.carrierName = carrierName;
        this.gateWay = gateWay;
        this.listener = listener;
        this.running = false;
        ipList = new ArrayList();
        executor = new ThreadPoolExecutor(1, 1, 10L, TimeUnit.SECONDS,
                workQueue, threadFactory);
    }

    /**
     * pingHost's map carries "useTime" as a millisecond string and "remoteInet" as the resolved
     * addresses; a non-numeric time makes parseInt throw. Times over 5000 ms are shown in whole
     * seconds (7300 gives " (7s)"), others in milliseconds (320 gives " (320ms)"). A first-try
     * success fills ipList and returns true without writing a result line.
     */
    private boolean resolveDns(String host) {
        String resultStr = "";
        String result = "";
        Map pingResult = NetworkUtils.pingHost(host);
        String useTime = (String) pingResult.get("useTime");
        remoteAddresses = (InetAddress[]) pingResult.get("remoteInet");
        if (Integer.parseInt(useTime) > 5000) {
            result = (new StringBuilder(" (")).append(
                    Integer.parseInt(useTime) / 1000).append("s)").toString();
        } else {
            result = (new StringBuilder(" (")).append(useTime).append("ms)")
                    .toString();
        }
        if (remoteAddresses != null) {
            InetAddress addresses[] = remoteAddresses;
            int i = 0;
            for (int j = addresses.length; i < j; i++) {
                ipList.add(addresses[i].getHostAddress());
                resultStr = (new StringBuilder(String.valueOf(resultStr)))
                        .append(addresses[i].getHostAddress()).append(",")
                        .toString();
            }
            return true;
        }
        // A second lookup happens only when the first failed after more than 10000 ms; a failure
        // after 3000 ms is reported at once.
        if (Integer.parseInt(useTime) > 10000) {
            pingResult = NetworkUtils.pingHost(host);
            useTime = (String) pingResult.get("useTime");
            remoteAddresses = (InetAddress[]) pingResult.get("remoteInet");
            if (Integer.parseInt(useTime) > 5000) {
                result = (new StringBuilder(" ("))
                        .append(Integer.parseInt(useTime) / 1000).append("s)")
                        .toString();
            } else {
                result = (new StringBuilder(" (")).append(useTime).append("ms)")
                        .toString();
            }
            if (remoteAddresses != null) {
                InetAddress[] addresses = remoteAddresses;
                int i = 0;
                for (int j = addresses.length; i < j; i++) {
                    ipList.add(addresses[i].getHostAddress());
                    resultStr = (new StringBuilder(String.valueOf(resultStr)))
                            .append(addresses[i].getHostAddress()).append(",")
                            .toString();
                }
                resultStr = (new StringBuilder(String.valueOf(resultStr)))
                        .substring(0, resultStr.length() - 1);
                appendResult(
                        (new StringBuilder("DNS解析结果:\t")).append(resultStr)
                                .append(result).toString());
                return true;
            } else {
                appendResult((new StringBuilder("DNS解析结果:\t解析失败"))
                        .append(result).toString());
                return false;
            }
        } else {
            appendResult((new StringBuilder("DNS解析结果:\t解析失败")).append(result)
                    .toString());
            return false;
        }
    }

    @SuppressWarnings("static-access")
    private void collectNetworkInfo() {
        // Every later step runs only when connected; offline, the IP, gateway and DNS fields keep
        // their previous values.
        if (NetworkUtils.isNetworkConnected(context)) {
            connected = true;
        } else {
            connected = false;
        }
        if (connected) {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeInfo = cm != null ? cm.getActiveNetworkInfo() : null;
            // Only an active Wi-Fi network is labelled "WIFI"; every other type leaves the label
            // empty and takes the local IP without a Wi-Fi gateway.
            currentNetType = (activeInfo != null
                    && activeInfo.getType() == ConnectivityManager.TYPE_WIFI) ? "WIFI" : "";
            if ("WIFI".equals(currentNetType)) {
                localIp = NetworkUtils.getWifiLocalIp(context);
                wifiGateway = NetworkUtils.getWifiGateway(context);
            } else {
                localIp = NetworkUtils.getLocalIpAddress();
            }
        }
        if (connected) {
            dns1 = NetworkUtils.getDnsServer("dns1");
            dns2 = NetworkUtils.getDnsServer("dns2");
        }
        if (connected) {
            dnsResolved = resolveDns(dialDomain);
        }
    }

    /**
     * Adds a newline, then both stores the line in the buffer and publishes the same text as
     * progress.
     */
    private void appendResult(String s) {
        output.append((new StringBuilder(String.valueOf(s)))
                .append("\n").toString());
        publishProgress(new String[]{(new StringBuilder(String.valueOf(s)))
                .append("\n").toString()});
    }

    public void OnNetPingFinished(String result) {
        appendResult(result);
    }

    public void OnNetTraceFinished() {
    }

    /**
     * Socket text is stored and published as given, with no newline added.
     */
    public void OnNetSocketFinished(String result) {
        output.append(result);
        publishProgress(new String[]{result});
    }

    public void OnNetSocketUpdated(String result) {
        output.append(result);
        publishProgress(new String[]{result});
    }

    /**
     * Blank trace lines are dropped. On the C trace path, lines containing "ms" or "***" get ";\n"
     * appended and any TraceRouterInfo is collected; other lines are kept verbatim. Without a C
     * trace, appendResult adds a newline instead.
     */
    public void OnNetTraceUpdated(String log, TraceRouterInfo info) {
        if (log == null || TextUtils.isEmpty(log.trim())) {
            return;
        }
        if (traceRoute != null && traceRoute.isCTrace) {
            if (log.contains("ms") || log.contains("***")) {
                log = (new StringBuilder(String.valueOf(log))).append(";\n")
                        .toString();
            }
            output.append(log);
            if (info != null) {
                traceInfos.add(info);
            }
            publishProgress(new String[]{log});
        } else {
            appendResult(log);
        }
    }

    protected Object doInBackground(Object... args) {
        // Expects the array given to execute to be a String[]; diagnoseInBackground does not read
        // its contents.
        return diagnoseInBackground((String[]) args);
    }

    protected ThreadPoolExecutor getExecutor() {
        return executor;
    }

    protected void onTaskCancelled() {
        // Reached through the base class's cancellation message on the handler thread.
        stopNetDialogsis();
    }

    protected void onPostExecute(Object result) {
        notifyFinished((String) result);
    }

    protected void onProgressUpdate(Object... values) {
        notifyUpdated((String[]) values);
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * A task cancelled before its work began returns null without starting the diagnosis.
     */
    protected String diagnoseInBackground(String... args) {
        if (isCancelled()) {
            return null;
        } else {
            return startNetDiagnosis();
        }
    }

    /**
     * Skipped once cancelled. It stops the diagnosis first, which shuts down the shared pool, then
     * reports the whole buffer rather than the result string.
     */
    protected void notifyFinished(String result) {
        if (isCancelled()) {
            return;
        } else {
            super.onPostExecute(result);
            stopNetDialogsis();
            if (listener != null) {
                listener.OnNetDiagnoFinished(output.toString(), traceInfos);
            }
            return;
        }
    }

    /**
     * Forwards only values[0]; every publishProgress call here passes a one-element array.
     */
    protected void notifyUpdated(String... values) {
        if (isCancelled()) {
            return;
        } else {
            super.onProgressUpdate(values);
            if (listener != null) {
                listener.OnNetDiagnoUpdated(values[0]);
            }
            return;
        }
    }

    public void printLogInfo() {
        System.out.print(output);
    }

    public void setIfUseJNICConn(boolean useJnic) {
        useJnicConn = useJnic;
    }

    public void setIfUseJNICTrace(boolean useJnic) {
        useJnicTrace = useJnic;
    }

    public void setTraceTimes(int times) {
        traceTimes = times;
    }

    /**
     * An empty domain or a diagnosis already running returns "" without touching the buffer.
     * running stays true until stopNetDialogsis resets it. The return value is the buffer as it
     * stands when startTraceRoute returns.
     */
    public String startNetDiagnosis() {
        if (TextUtils.isEmpty(dialDomain)) {
            return "";
        }
        if (running) {
            return "";
        }
        running = true;
        output.setLength(0);
        traceInfos = new ArrayList();
        collectNetworkInfo();
        if (connected) {
            traceRoute = new LDNetTraceRoute();
            traceRoute.initListenter(this);
            traceRoute.isCTrace = useJnicTrace;
            traceRoute.setTraceTimes(traceTimes);
            traceRoute.startTraceRoute(dialDomain);
            return output.toString();
        } else {
            appendResult("\n\n当前主机未联网,请检查网络！");
            return output.toString();
        }
    }

    /**
     * Acts only while running. After normal completion the future is already done, so cancel has
     * no effect. Shutting down and nulling the static pool means any other instance needs a new
     * full constructor call before it can execute.
     */
    public void stopNetDialogsis() {
        if (running) {
            if (netListener != null) {
                netListener = null;
            }
            if (traceRoute != null) {
                traceRoute.resetInstance();
                traceRoute = null;
            }
            cancel(true);
            if (executor != null && !executor.isShutdown()) {
                executor.shutdown();
                executor = null;
            }
            running = false;
        }
    }
}
