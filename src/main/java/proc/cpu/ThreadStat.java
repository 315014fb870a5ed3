/*
 * Holds one thread's id, name, summed CPU time and last computed usage share, which starts at
 * zero.
 */
package proc.cpu;

public class ThreadStat {
    public int tid;
    public String name;
    public long cpuTime;
    public float cpuUsage;

    ThreadStat(int tid, String name, long cpuTime) {
        this.tid = tid;
        this.name = name;
        this.cpuTime = cpuTime;
        this.cpuUsage = 0.0F;
    }
}
