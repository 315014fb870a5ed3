/*
 * Moves reporting events from callers to a WebSocket server through one background loop. pushEvent
 * adds common fields and hands the event to the sender executor, which appends it to a pending
 * list. The runner thread's run loop moves pending events into EventCache, writes changed ones to
 * SQLite, and drives the connection from IDLE through connect and handshake to Transmittable. Once
 * transmittable, up to five cached events sit in an in-flight map, are sent under a bit-rate
 * limit, and are matched to server replies in onMessage by a 16-byte token. Each outcome deletes,
 * re-stores or discards the event and updates counters that feed a periodic statistics event.
 */
package com.volcengine.vegame.common.sdkreporter;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.LruCache;

import com.volcengine.vegame.common.sdkreporter.compression.PacketHeader;
import com.volcengine.vegame.common.sdkreporter.b.DropStats;
import com.volcengine.vegame.common.sdkreporter.b.EventCache;
import com.volcengine.vegame.common.sdkreporter.b.EventData;
import com.volcengine.vegame.common.sdkreporter.b.EventData.EventType;
import com.volcengine.vegame.common.sdkreporter.b.EventDbHelper;
import com.volcengine.vegame.common.sdkreporter.b.EventDigest;
import com.volcengine.vegame.common.sdkreporter.b.EventRecordStore;
import com.volcengine.vegame.common.sdkreporter.b.Uuid;
import com.volcengine.vegame.common.sdkreporter.ratelimit.BitRateLimiter;
import com.volcengine.vegame.common.sdkreporter.ratelimit.TransferState;
import com.volcengine.vegame.common.sdkreporter.websocket.ConnectionBase;
import com.volcengine.vegame.common.sdkreporter.websocket.Endpoints;
import com.volcengine.vegame.common.sdkreporter.websocket.ErrorInfo;
import com.volcengine.vegame.common.sdkreporter.websocket.ErrorMessages;
import com.volcengine.vegame.common.sdkreporter.websocket.WebSocketConnection;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.exceptions.WebsocketNotConnectedException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs the transmit loop on the runner executor and receives raw server frames as a connection
 * listener, so onMessage and run meet on the in-flight map under infoLock.
 */
class EventTransmissionController implements Runnable, ConnectionBase.Listener {
    private BitRateLimiter rateLimiter;
    private TransferState transferState;

    private volatile ConnectionBase connection;
    private EventCache cache;
    private final Object queueLock = new Object();
    /**
     * Hand-off list between the sender thread (enqueue) and the run loop, guarded by queueLock;
     * set to null by release so later enqueue calls do nothing.
     */
    private List pending = new ArrayList();
    private final Object infoLock = new Object();
    /**
     * Maps each event's Uuid to its EventTransmissionInfo while it waits to be sent or answered;
     * guarded by infoLock and filled by fillInFlight, sendHandshake and isFinished.
     */
    private final Map inFlight = new HashMap();
    public IEventTransmitListener listener;
    private volatile String sessionId;
    public volatile ExecutorService sender;
    public ExecutorService runner;
    private final AtomicBoolean stopped = new AtomicBoolean();
    /**
     * Last queue size passed to the listener, so onCacheCountChanged fires only when the size
     * changes.
     */
    public int lastCacheSize;
    public int normalSent;
    public int normalAcked;
    public int normalFailed;
    public int reportSent;
    public int reportAcked;
    public int reportFailed;
    public int retryCount;
    public int timeoutDrops;
    public int droppedTotal;
    public boolean dropOver;
    /**
     * Set by fillInFlight when nothing is in flight; together with an empty pending list and queue
     * it lets run wait on queueLock instead of spinning.
     */
    private boolean idle = false;
    /**
     * Counts statistics windows that expired outside the Transmittable state, reported as
     * no_transmit_drop_event_count.
     */
    private int idleTicks;

    public EventTransmissionController() {}

    // Once nothing is in flight, a final statistics event is queued unless the drop-over event was already acknowledged.
    private boolean isFinished() {
        // Called as the loop condition after stop; returns true only once the in-flight map has
        // drained and either the drop-over event was acked or no statistics event could be built.
        synchronized (this.infoLock) {
            this.removeFinished();
            if (this.inFlight.size() == 0) {
                if (this.dropOver) {
                    return true;
                }
                EventData statsEvent = EventData.create(true, this.cache.sequence.getAndIncrement(), this.buildStats());
                if (statsEvent == null) {
                    return true;
                }
                EventTransmissionInfo info = new EventTransmissionInfo(statsEvent);
                this.inFlight.put(statsEvent.uuid, info);
                return false;
            }
            return false;
        }
    }

    /**
     * Maps the reply's integer code: 4000 gives rateLimited, 4100 to 4199 gives retryable, and
     * every other value gives fatal. A missing or unreadable code keeps the default 4099 and is
     * fatal.
     */
    private EventTransmissionResult toResult(JSONObject response, long sendTime) {
        if (response == null) return EventTransmissionResult.invalidResponse();
        int code = 4099;
        try {
            code = response.getInt("code");
        } catch (Throwable t) { }
        if (code == 4000) return EventTransmissionResult.rateLimited(sendTime);
        if (code > 4000 && code <= 4099 || code <= 4099 || code > 4199) return EventTransmissionResult.fatal();
        return EventTransmissionResult.retryable();
    }

    /**
     * A success removes the event's row from the database and subtracts its size from the stored
     * byte total. A failure counts a retry and either stores the event back into the cache or,
     * after five or more attempts, discards it.
     */
    private void handleResult(EventData event, EventTransmissionResult result) {
        if (event != null && result != null) {
            if (result.code == EventTransmissionResult.ResultCode.SUCCESS) {
                DropStats persisted = this.cache.persisted;
                if (persisted != null) {
                    EventRecordStore store = persisted.store;
                    if (store != null) {
                        store.delete(event.dbId);
                        persisted.storedBytes -= (long) event.byteLength();
                    }
                }
            } else {
                ++this.retryCount;
                if (event.retries >= 5) {
                    this.cache.discard(event);
                    boolean timedOut = false;
                    // The drop counts as a timeout only when the last recorded result code is
                    // TIMEOUT.
                    if (!event.results.isEmpty()) {
                        int index = event.results.size() - 1;
                        EventTransmissionResult.ResultCode lastCode = (EventTransmissionResult.ResultCode) event.results.get(index);
                        for (; index >= 0; index--) {
                            if (lastCode == EventTransmissionResult.ResultCode.TIMEOUT) {
                                timedOut = true;
                                break;
                            }
                        }
                    }

                    if (timedOut) {
                        ++this.timeoutDrops;
                    }
                } else {
                    this.cache.store(event);
                }
            }

        }
    }

    /**
     * Builds the statistics payload; returns null when the cache has no persisted store or a put
     * fails. normal_drop is the total drop count minus high drops, for example 12 drops with 5
     * high gives normal_drop 7.
     */
    private JSONObject buildStats() {
        EventCache cache = this.cache;
        DropStats persisted = cache.persisted;
        JSONObject stats;
        if (persisted != null) {
            stats = new JSONObject();
            try {
                stats.put("high_drop", persisted.highDropCount).put("normal_drop", persisted.dropCount - persisted.highDropCount);
            } catch (JSONException e) {
                stats = null;
            }
        } else {
            stats = null;
        }
        if (stats != null) {
            try {
                stats.put("cached", cache.queue.size());
            } catch (JSONException e) {
                stats = null;
            }
        }
        if (stats == null) {
            return null;
        } else {
            try {
                // Failures here keep the partly filled object instead of returning null, since the
                // drop and cache counts are already set.
                stats.put("no_transmit_drop_event_count", this.idleTicks)
                    .put("drop_event_create_time", System.currentTimeMillis())
                    .put("drop_count_because_of_timeout", this.timeoutDrops)
                    .put("retry_total_count", this.retryCount);
            } catch (JSONException ignored) { }
            return stats;
        }
    }

    /**
     * Returns the listener's answer only when the size changed; a true answer ends the run loop.
     */
    private boolean notifyCacheSize() {
        if (this.listener == null) return false;
        PriorityQueue queue = this.cache.queue;
        int size = queue == null ? 0 : queue.size();
        if (size != this.lastCacheSize) {
            this.lastCacheSize = size;
            return this.listener.onCacheCountChanged(size);
        }
        return false;
    }

    /**
     * Runs as the last task on the sender executor itself, so enqueue tasks submitted before
     * release still run first.
     */
    private void shutdownSender() {
        this.sender.shutdown();
        this.sender = null;
    }

    /**
     * Runs on the sender thread. It stamps a sequence number into the JSON, wraps the serialized
     * bytes as a normal event with the caller's priority, and wakes a run loop waiting on
     * queueLock.
     */
    private void enqueue(JSONObject source, String eventKey, int priority) {
        synchronized (this.queueLock) {
            // release sets pending to null; events arriving afterwards are dropped here.
            if (this.pending == null) return;
            int sequence = this.cache.sequence.getAndIncrement();
            try {
                source.put("seq", sequence);
            } catch (Throwable t) { return; }
            byte[] bytes = source.toString().getBytes();
            EventData event = null;
            if (!TextUtils.isEmpty(eventKey) && bytes != null) {
                event = new EventData(eventKey, bytes, EventType.EventType_Normal);
                event.priority = priority;
            }

            if (event == null) return;
            event.setSequence(sequence, false);
            this.pending.add(event);
            this.queueLock.notifyAll();
        }
    }

    /**
     * Replies carry a 21-byte header; the bytes after it are parsed as JSON, and null is returned
     * when they are not valid JSON.
     */
    private JSONObject parseResponse(byte[] response) {
        int length = 0;
        if (response != null && response.length >= 21) {
            length = response.length - 21;
        }

        byte[] body = new byte[length];
        System.arraycopy(response, 21, body, 0, length);
        String text = new String(body);
        JSONObject data = null;

        try {
            data = new JSONObject(text);
        } catch (Throwable t) { }

        return data;
    }

    /**
     * Sends one protocol frame for the event. Encoding failures are reported as an encode error.
     * Normal and report events wait while the rate limiter refuses their size in bits, so
     * handshake frames are never throttled.
     */
    private void transmit(EventTransmissionInfo ti) {
        if (ti == null) return;
        EventData event = ti.event;
        byte[] data = ti.payload();
        if (data == null) {
            SDKReporter.logError("LS_ERROR", "failed to convert eventData to protocol byte array...");
            EventTransmissionResult result = EventTransmissionResult.encodeError();
            IEventTransmitListener listener = this.listener;
            if (listener != null) listener.onResult(ti.event, result);
            ti.applyResult(result);
            return;
        }
        long byteSize = ti.byteSize();
        EventType type = event.type;
        if (type != EventType.EventType_HandShake && type != EventType.EventType_UnSupport
                && !this.rateLimiter.allowTransmit(byteSize * 8L)) {
            return;
        }
        // Only a frame at offset zero counts as a new attempt: it sets the sent state, bumps
        // retries once and triggers onSend and the per-type sent counters.
        if (event.offset == 0) {
            if (event.state != 2) {
                event.state = 2;
                System.currentTimeMillis();
                if (event.offset == 0) {
                    event.retries++;
                }
            }
            IEventTransmitListener listener = this.listener;
            if (listener != null) listener.onSend(ti.event);

            if (type == EventType.EventType_Normal) ++this.normalSent;
            else if (type == EventType.EventType_Report) ++this.reportSent;
        }

        ti.markSent();
        WebSocketConnection conn = (WebSocketConnection) this.connection;
        try {
            conn.client.send(data);
        } catch (WebsocketNotConnectedException e) {
            conn.setState(ConnectionBase.ConnectionState.IDLE);
        } catch (Exception e) {
            SDKReporter.logError("LS_ERROR", "failed to send the event data[" + e + "]");
            conn.client.onError(e);
        }
    }

    private void sendDropStats() {
        // Unlike the final statistics event in isFinished, this one goes through the cache and is
        // sent like any stored event.
        EventData event = EventData.create(false, cache.sequence.getAndIncrement(), buildStats());
        if (event == null) return;
        cache.store(event);
    }

    /**
     * Tops the in-flight map up from the cache to at most five entries; polled events of
     * unsupported type are dropped. It then advances every in-flight entry and records whether
     * anything remains in flight.
     */
    private void fillInFlight() {
        synchronized (this.infoLock) {
            do {
                if (this.inFlight.size() >= 5) break;

                EventData e = cache.poll();
                if (e == null) break;
                if (e.type != EventType.EventType_UnSupport) {
                    EventTransmissionInfo info = new EventTransmissionInfo(e);
                    this.inFlight.put(e.uuid, info);
                }
            } while(true);

            removeFinished();

            this.idle = this.inFlight.size() == 0;
        }
    }

    /**
     * Needs both the connected host and a session id; without either, no handshake is queued and
     * the state stays Connected, so the next pass tries again.
     */
    private void sendHandshake() {
        String host = this.connection.host;
        String sid = this.sessionId;
        EventData hs = null;
        if (!TextUtils.isEmpty(host) && !TextUtils.isEmpty(sid)) {
            JSONObject content = new JSONObject();

            try {
                content.put("formatType", 1);
                content.put("reportConnTime", System.currentTimeMillis());
                content.put("sessionId", sid);
                content.put("connectHost", host);
            } catch (Throwable t) {
                SDKReporter.logError("LS_ERROR", "failed to assembly the hand shake protocol");
                return;
            }

            byte[] bytes = content.toString().getBytes();
            hs = new EventData("event_handshake", bytes, EventType.EventType_HandShake);
            // Priority 9 and persistent false keep the handshake out of the database writes in
            // flushCache.
            hs.priority = 9;
            hs.persistent = false;
        }

        if (hs == null) return;
        EventTransmissionInfo info = new EventTransmissionInfo(hs);
        synchronized (this.infoLock) {
            this.inFlight.put(hs.uuid, info);
        }
        // Preprocessing makes the loop only advance in-flight entries until the handshake reply
        // moves the state to Transmittable or IDLE.
        this.connection.setState(ConnectionBase.ConnectionState.Preprocessing);
    }

    /**
     * Callers hold infoLock. Keys are gathered first and removed after the loop, because removing
     * during iteration over keySet would throw ConcurrentModificationException.
     */
    private void removeFinished() {
        if (this.inFlight.size() == 0) return;

        Set finished = null;
        for (Uuid uuid : (Set<Uuid>) this.inFlight.keySet()) {
            if (handleInFlight((EventTransmissionInfo) this.inFlight.get(uuid))) {
                if (finished == null) finished = new HashSet();
                finished.add(uuid);
            }
        }

        if (finished != null && finished.size() != 0) {
            for (Uuid uuid : (Set<Uuid>) finished) {
                this.inFlight.remove(uuid);
            }
        }
    }

    /**
     * Returns true when the entry is done and should leave the map. With no result yet it sends or
     * resends the frame; with a result it updates the rate limiter, counters and connection state.
     */
    private boolean handleInFlight(EventTransmissionInfo ti) {
        if (ti == null) return false;

        ti.touch();

        if (ti.isFinished()) return false;

        EventTransmissionResult result = ti.takeResult();
        if (result == null) {
            transmit(ti);
            return false;
        }

        boolean done = false;
        EventTransmissionResult.ResultCode code = result.code;
        EventType type = ti.event.type;
        // Acked bits are added to the current window. When the window has run out, unused budget
        // carries forward: budget 1000, sent 1200, carry 100 gives a new carry of -100 and a fresh
        // window.
        if (code != EventTransmissionResult.ResultCode.TIMEOUT && type != EventType.EventType_HandShake && type != EventType.EventType_UnSupport) {
            long bits = ti.byteSize() * 8L;
            BitRateLimiter limiter = this.rateLimiter;
            long currentTimeMillis = System.currentTimeMillis();
            limiter.transmittedBits += bits;
            long delta = currentTimeMillis - limiter.windowStart;
            LogUtils.debug("BitRateLimitStrategy",
                    String.format("receive ack: the delta time is %d, the already transmitted size is %d",
                    Long.valueOf(delta), Long.valueOf(limiter.transmittedBits)));
            if (delta > limiter.windowMillis) {
                LogUtils.debug("BitRateLimitStrategy",
                        String.format("reset everything: the delta time is %d, the already transmitted size is %d bits",
                        Long.valueOf(delta), Long.valueOf(limiter.transmittedBits)));
                limiter.windowStart = currentTimeMillis;
                long carry = limiter.carryBits;
                limiter.carryBits = limiter.budgetBits - limiter.transmittedBits + carry;
                limiter.transmittedBits = 0L;
            }
        }

        EventCache cache = this.cache;
        EventData acked = ti.event;
        // Persistent acked events are marked dirty so flushCache writes their new state.
        if (acked != null && acked.persistent) {
            EventType ackedType = acked.type;
            if (ackedType != EventType.EventType_HandShake && ackedType != EventType.EventType_UnSupport) {
                cache.dirty.add(acked.digest());
            }
        }

        if (code == EventTransmissionResult.ResultCode.SUCCESS) {
            EventData event = ti.event;
            // A success with bytes left (index below length) is not final; the entry stays and the
            // next part is transmitted.
            boolean hasMore = event.index < event.bytes.length;
            if (!hasMore) {
                if (this.listener != null) this.listener.onResult(ti.event, result);
                done = true;
            }
        }

        if (!done) {
            if (code != EventTransmissionResult.ResultCode.SUCCESS) {
                if (this.listener != null) this.listener.onResult(ti.event, result);
                done = true;
            }
        }

        if (done) {
            if (type == EventType.EventType_Normal && code == EventTransmissionResult.ResultCode.SUCCESS) {
                ++this.normalAcked;
                handleResult(ti.event, result);
                this.transferState.count++;
            } else if (type == EventType.EventType_Report && code == EventTransmissionResult.ResultCode.SUCCESS) {
                ++this.reportAcked;
                // The drop-over ack moves the persisted drop count into droppedTotal and zeroes
                // both drop counters, and sets dropOver so isFinished can stop.
                if (TextUtils.equals(ti.event.eventKey, "event_drop_over")) {
                    this.dropOver = true;
                    int total = this.droppedTotal;
                    DropStats persisted = this.cache.persisted;
                    int dropped;
                    if (persisted == null) {
                        dropped = 0;
                    } else {
                        persisted.highDropCount = 0;
                        dropped = persisted.dropCount;
                        persisted.dropCount = 0;
                    }
                    this.droppedTotal = total + dropped;
                }

                handleResult(ti.event, result);
                this.transferState.count++;
            } else if (type == EventType.EventType_HandShake && code == EventTransmissionResult.ResultCode.SUCCESS) {
                this.connection.setState(ConnectionBase.ConnectionState.Transmittable);
            } else if (type == EventType.EventType_Normal) {
                ++this.normalFailed;
                handleResult(ti.event, result);
                this.transferState.count++;
            } else if (type == EventType.EventType_Report) {
                ++this.reportFailed;
                handleResult(ti.event, result);
                this.transferState.count++;
            } else if (type == EventType.EventType_HandShake) {
                // A failed handshake drops the connection to IDLE so the loop reconnects.
                this.connection.setState(ConnectionBase.ConnectionState.IDLE);
            }
        } else {
            transmit(ti);
        }

        return done;
    }

    @Override
    public void onMessage(byte[] data) {
        PacketHeader hdr = null;
        if (data != null && data.length >= 21) {
            hdr = new PacketHeader();
            // Byte 0 packs five fields: bit 7 kind, bit 6 flags, bit 5 version, bits 4-3 status
            // and bits 2-0 priority. Bytes 1-16 are the token, 17-18 the length and 19-20 the
            // checksum.
            hdr.kind = (byte)((data[0] & 128) >> 7);
            hdr.flags = (byte)((data[0] & 64) >> 6);
            hdr.version = (byte)((data[0] & 32) >> 5);
            hdr.status = (byte)((data[0] & 24) >> 3);
            hdr.priority = (byte)(data[0] & 7);

            String bs = Integer.toBinaryString(data[0]);
            if (bs.length() > 8) {
                bs.substring(bs.length() - 8);
            }

            System.arraycopy(data, 1, hdr.token, 0, 16);
            hdr.length = (short)((short)(data[17] << 8) | data[18]);
            hdr.checksum = (short)((short)(data[19] << 8) | data[20]);
        }

        if (hdr == null) return;

        EventTransmissionInfo match = null;

        synchronized (this.infoLock) {
            if (this.inFlight.size() == 0) return;

            for (Uuid uuid : (Set<Uuid>) this.inFlight.keySet()) {
                boolean sameToken = uuid != null && uuid.equals(hdr.token);
                if (sameToken) {
                    EventTransmissionInfo eti = (EventTransmissionInfo)this.inFlight.get(uuid);
                    if (eti != null) {
                        EventData event = eti.event;
                        // An entry matches only while it has exactly one more attempt than
                        // recorded results, meaning its latest send has no answer yet; late
                        // replies to earlier attempts are ignored.
                        boolean awaitingAck = event.retries - event.results.size() == 1;
                        if (awaitingAck) {
                            match = eti;
                        }
                    }
                }
            }

            if (match == null) return;
            // The result is attached under infoLock and picked up by handleInFlight on the run
            // loop's next pass.
            match.applyResult(toResult(parseResponse(data), match.sendTime()));
        }
    }

    @Override
    public void onStateChanged(ConnectionBase.ConnectionState from, ConnectionBase.ConnectionState to) { }

    /**
     * Called by run after the loop ends. It clears pending first so new enqueue calls stop, drops
     * the cache, detaches from and idles the connection, closes the socket and shuts down both
     * executors.
     */
    public void release() {
        synchronized (this.queueLock) {
            if (this.pending != null) {
                this.pending.clear();
                this.pending = null;
            }
        }

        EventCache cache = this.cache;
        if (cache != null) {
            DropStats persisted = cache.persisted;
            if (persisted != null) {
                if (persisted.store != null) {
                    persisted.store = null;
                }
                cache.persisted = null;
            }
            PriorityQueue queue = cache.queue;
            if (queue != null) {
                queue.size();
                cache.queue.clear();
                cache.queue = null;
            }
            this.cache = null;
        }

        if (this.connection != null) {
            ConnectionBase conn = this.connection;
            synchronized (conn.listenersLock) {
                HashSet listeners = conn.listeners;
                if (listeners != null && listeners.size() != 0) {
                    conn.listeners.remove(this);
                }
            }
            ConnectionBase current = this.connection;
            current.setState(ConnectionBase.ConnectionState.IDLE);
            synchronized (current.listenersLock) {
                HashSet listeners = current.listeners;
                if (listeners != null && listeners.size() != 0) {
                    current.listeners.clear();
                    current.listeners = null;
                }
            }
            WebSocketConnection ws = (WebSocketConnection) current;
            WebSocketClient client = ws.client;
            if (client != null) {
                client.close();
                ws.client = null;
            }
            this.connection = null;
        }

        this.sender.execute(this::shutdownSender);

        this.runner.shutdown();
        this.runner = null;
    }

    /**
     * Resets counters, creates the cache and a session id from the current time and this object's
     * hash, and builds a connection only for the two supported server kinds; any other server
     * returns -1 before threads start. The runner starts before the sender executor exists, so
     * pushEvent returns -1 in that gap.
     */
    public int start(Context context) {
        normalSent = 0;
        normalAcked = 0;
        normalFailed = 0;
        retryCount = 0;
        reportSent = 0;
        reportAcked = 0;
        reportFailed = 0;
        dropOver = false;

        this.sessionId = System.currentTimeMillis() + ":" + this.hashCode();
        cache = new EventCache(context);
        stopped.set(false);

        ConnectionBase conn = null;
        ConnectionBase.Server server = ConnectionBase.Server.WebSocket_Feishu_Online;
        try {
            server = BuildConfig.server;
        } catch (Throwable ignored) { }

        if (server == ConnectionBase.Server.WebSocket_Feishu_BOE
                || server == ConnectionBase.Server.WebSocket_Feishu_Online) {
            conn = new WebSocketConnection();
            conn.server = server;
        }

        this.connection = conn;

        if (this.connection == null) return -1;
        ConnectionBase registered = this.connection;
        synchronized (registered.listenersLock) {
            if (registered.listeners == null) {
                registered.listeners = new HashSet();
            }
            registered.listeners.add(this);
        }

        rateLimiter = new BitRateLimiter();
        int bitRate = SDKReporter.config.bitRate;
        // The configured rate is applied only when positive; otherwise the limiter keeps its own
        // default.
        if (bitRate > 0) rateLimiter.setMegabitsPerSecond(bitRate);

        transferState = new TransferState();

        runner = Executors.newSingleThreadExecutor();
        runner.execute(this);
        sender = Executors.newSingleThreadExecutor();
        return 0;
    }

    /**
     * Adds event_key, report_version 10006 and aid when absent, then queues enqueue on the sender.
     * Returns -1 for bad input, a failed field write, after stop or with no sender; an exception
     * from execute is swallowed and still gives 0.
     */
    public int pushEvent(String eventKey, JSONObject eventData, int priority) {
        String message = "the param of EventTransmissionController.pushEvent method is invalid...";
        int status = -1;
        if (eventData != null && !TextUtils.isEmpty(eventKey)) {
            try {
                eventData.put("event_key", eventKey).put("report_version", 10006);
                if (!eventData.has("aid")) {
                    eventData.put("aid", SDKReporter.config.aid);
                }
            } catch (Throwable t) {
                message = "failed to fill the common field to the event content...";
                SDKReporter.logError("LS_ERROR", message);
                return status;
            }

            try {
                Executor executor = this.sender;
                if (this.stopped.get() || executor == null) return status;
                executor.execute(() -> this.enqueue(eventData, eventKey, priority));
            } catch (Throwable ignored) { }

            status = 0;
        } else {
            SDKReporter.logError("LS_ERROR", message);
        }

        return status;
    }

    @Override
    public void run() {
        // Keeps looping until stopped is set and isFinished reports that nothing is left in
        // flight.
        while (!this.stopped.get() || !this.isFinished()) {
            ConnectionBase conn = this.connection;
            ConnectionBase.ConnectionState state;
            synchronized (conn.stateLock) {
                state = conn.state;
            }
            synchronized (this.queueLock) {
                this.cache.tick();
                // Waits up to 500 ms only when transmittable and nothing is pending, in flight or
                // cached; enqueue's notifyAll cuts the wait short.
                if (state == ConnectionBase.ConnectionState.Transmittable && this.pending.size() == 0 && this.idle) {
                    PriorityQueue queue = this.cache.queue;
                    if ((queue == null ? 0 : queue.size()) <= 0) {
                        try {
                            this.queueLock.wait(500L);
                        } catch (InterruptedException ignored) { }
                    }
                }

                if (pending.size() > 0) {
                    for (EventData event : (List<EventData>) this.pending) {
                        this.cache.store(event);
                    }
                    this.pending.clear();
                }
            }

            flushCache();

            TransferState transfer = this.transferState;
            boolean expired = false;
            long now = System.currentTimeMillis();
            long last = transfer.lastTimestamp;
            if (last == 0L) {
                transfer.lastTimestamp = now;
            } else {
                long elapsed = now - last;
                // A window expires after one minute if more than 10 events finished, or after 30
                // minutes anyway. For example, 70 seconds with 12 finished events expires, and 70
                // seconds with 3 does not.
                if ((elapsed >= 60000L && transfer.count > 10) || elapsed >= 1800000L) {
                    transfer.count = 0;
                    transfer.lastTimestamp = now;
                    expired = true;
                }
            }

            if (state == ConnectionBase.ConnectionState.IDLE) {
                if (expired) ++this.idleTicks;
                connect();
            } else if (state == ConnectionBase.ConnectionState.Connected) {
                if (expired) ++this.idleTicks;
                this.sendHandshake();
            } else if (state == ConnectionBase.ConnectionState.Preprocessing) {
                if (expired) ++this.idleTicks;
                synchronized (this.infoLock) {
                    this.removeFinished();
                }
            } else if (state == ConnectionBase.ConnectionState.Transmittable) {
                this.fillInFlight();
                if (expired) this.sendDropStats();
                // A true return from the listener ends the loop, which then releases everything.
                if (this.notifyCacheSize()) break;
            }

            try {
                Thread.sleep(30L);
            } catch (InterruptedException ignored) { }
        }
        this.release();
    }

    // Writes changed cached events to the database once enough data piled up or enough time passed.
    private void flushCache() {
        EventCache cache = this.cache;
        // Flushes once 819200 bytes are unflushed, 20 events are queued, or 500 ms have passed
        // since the last flush.
        if (cache.unflushedBytes >= 819200L || cache.queue.size() >= 20 || System.currentTimeMillis() - cache.lastFlushTime >= 500L) {
            cache.lastFlushTime = System.currentTimeMillis();
            LruCache lru = cache.persisted;
            if (lru != null) {
                Map snapshot = lru.snapshot();
                long[] ids = null;
                List changed = null;
                // Dirty digests are resolved through a snapshot of the LRU. Only persistent events
                // that are not handshake or unsupported are written.
                for (EventDigest digest : (Set<EventDigest>) cache.dirty) {
                    EventData event = (EventData) snapshot.get(digest);
                    if (event != null && event.persistent) {
                        EventType type = event.type;
                        if (type != EventType.EventType_HandShake && type != EventType.EventType_UnSupport) {
                            if (changed == null) {
                                changed = new ArrayList();
                            }
                            changed.add(event);
                        }
                    }
                }
                if (changed != null && changed.size() > 0) {
                    DropStats persisted = cache.persisted;
                    EventData[] events = (EventData[]) changed.toArray(new EventData[0]);
                    EventRecordStore store = persisted.store;
                    if (store != null) {
                        write: {
                            if (events != null) {
                                if (events.length == 0) {
                                    ids = new long[0];
                                } else {
                                    SQLiteDatabase db = EventDbHelper.getInstance(store.context).getWritableDatabase();
                                    if (db != null) {
                                        // All rows are replaced in one transaction. A row whose
                                        // values cannot be built or whose replace fails gets id
                                        // -1. If anything throws, ids stays null and no event is
                                        // updated.
                                        db.beginTransaction();
                                        long[] written;
                                        try {
                                            written = new long[events.length];
                                            for (int index = 0; index < events.length; index++) {
                                                EventData event = events[index];
                                                if (event == null) {
                                                    written[index] = -1L;
                                                } else {
                                                    ContentValues values = store.toContentValues(null, event);
                                                    if (values == null) {
                                                        written[index] = -1L;
                                                    } else if ((written[index] = db.replace(
                                                            EventDbHelper.tableName(EventDbHelper.getInstance(store.context).tableKey),
                                                            null, values)) != -1L) {
                                                        written[index] = values.getAsLong("id");
                                                    }
                                                }
                                            }
                                            db.setTransactionSuccessful();
                                        } catch (Throwable t) {
                                            db.endTransaction();
                                            EventDbHelper.getInstance(store.context).closeDatabase();
                                            break write;
                                        }
                                        db.endTransaction();
                                        EventDbHelper.getInstance(store.context).closeDatabase();
                                        ids = written;
                                    }
                                }
                            }
                        }
                        if (ids != null && ids.length != 0) {
                            for (int index = 0; index < ids.length; index++) {
                                EventData event = events[index];
                                if (event != null) {
                                    long id = ids[index];
                                    // Bytes are added to the stored total only for an event's
                                    // first successful write, when it had no id yet. Clearing
                                    // persistent stops it being marked dirty again.
                                    if (event.dbId == -1L && id > 0L) {
                                        persisted.storedBytes += (long) event.byteLength();
                                    }
                                    event.dbId = id;
                                    event.persistent = false;
                                }
                            }
                        }
                    }
                    // The dirty set is cleared even when the write did not succeed.
                    cache.dirty.clear();
                }
                cache.trim();
            }
        }
    }

    // Tries the configured endpoint up to five times while the failure is retryable.
    private void connect() {
        ConnectionBase conn = this.connection;
        ErrorInfo result = new ErrorInfo(ErrorInfo.Code.UNCONNECTED, false);
        // waits for a state change that is still in progress
        synchronized (conn.stateLock) {}
        if (conn.setState(ConnectionBase.ConnectionState.Connecting)) {
            ConnectionBase.Server server = conn.server;
            Endpoints.Endpoint endpoint = Endpoints.ENDPOINTS.get(server);
            int[] delays = ConnectionBase.RETRY_DELAYS;
            for (int attempt = 0; attempt < 5; attempt++) {
                int delay = delays[attempt];
                String url = endpoint.host;
                String port = endpoint.port;
                WebSocketConnection ws = (WebSocketConnection) conn;
                open: {
                    if (TextUtils.isEmpty(url)) {
                        result = new ErrorInfo(ErrorInfo.Code.INVALID_HOST_ADDRESS, false);
                    } else {
                        if (url.startsWith("ws://")) {
                            url = "wss://" + url.substring(5);
                        }
                        if (!url.startsWith("wss://")) {
                            url = "wss://" + url;
                        }
                        if (!TextUtils.isEmpty(port) && TextUtils.isDigitsOnly(port)) {
                            url = url + ":" + port;
                        }
                        URI uri = URI.create(url);
                        ws.host = url.substring(6);
                        WebSocketClient client = ws.client;
                        // An open client already on the same URI counts as connected without
                        // reconnecting.
                        if (client != null && client.isOpen() && uri.equals(ws.client.getURI())) {
                            result = new ErrorInfo(ErrorInfo.Code.SUCCESS, false);
                            ws.lastResult = result;
                        } else {
                            if (client != null) {
                                client.close();
                            }
                            WebSocketConnection.Client newClient = ws.client = ws.new Client(uri);
                            try {
                                newClient.connectBlocking(3L, TimeUnit.SECONDS);
                            } catch (InterruptedException e) {
                                // An interrupt during the three-second blocking connect is
                                // recorded as a retryable failure.
                                result = new ErrorInfo(ErrorInfo.Code.CONNECTING_INTERRUPT, true);
                                break open;
                            }
                            result = ws.lastResult;
                        }
                    }
                }
                if (result.code != ErrorInfo.Code.SUCCESS) {
                    SDKReporter.logError("LS_ERROR", "the ws connect failed, beacue of " + ErrorMessages.describe(result.code));
                }
                // SUCCESS is the only success. Non-retryable failures stop at once, and others wait
                // the next delay from RETRY_DELAYS before another try.
                if (result.code == ErrorInfo.Code.SUCCESS || !result.retryable) {
                    break;
                }
                try {
                    Thread.sleep(delay);
                } catch (InterruptedException ignored) { }
            }
            // Success moves to Connected so the next pass sends the handshake; anything else goes
            // back to IDLE and is retried on a later pass.
            conn.setState(result.code == ErrorInfo.Code.SUCCESS ? ConnectionBase.ConnectionState.Connected : ConnectionBase.ConnectionState.IDLE);
        }
    }

    public interface IEventTransmitListener {
        boolean onCacheCountChanged(int count);

        void onResult(EventData event, EventTransmissionResult result);

        void onSend(EventData event);
    }
}
