/*
 * Reads per-thread statistics from a process's /proc task directories. readThreads builds the
 * starting list of ThreadStat entries with their summed CPU times. updateCpuUsage rereads each
 * listed thread, computes its usage share since the previous reading, and prunes threads that are
 * gone or fall below the threshold. The list is changed in place, so each update works from the
 * baselines left by readThreads or by the previous update.
 */
package proc.cpu;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

import ioutils.IoUtils;

public abstract class ThreadStats {
    public ThreadStats() {
    }

    /**
     * With totalTime zero the float division gives Infinity or NaN instead of throwing; NaN fails
     * the threshold test, so that thread is dropped.
     */
    public static void updateCpuUsage(int pid, List threadList, long totalTime) {
        String taskDir = "/proc/" + pid + "/task/";
        ListIterator iterator = threadList.listIterator();
        BufferedReader reader = null;

        while (iterator.hasNext()) {
            try {
                ThreadStat stat = (ThreadStat) iterator.next();
                try {
                    reader = new BufferedReader(new InputStreamReader(new FileInputStream(taskDir + stat.tid + "/stat")), 1000);
                } catch (FileNotFoundException e) {
                    // A missing stat file means the thread no longer exists, so it leaves the
                    // list.
                    iterator.remove();
                    continue;
                }

                String line = reader.readLine();
                // Fields that follow the thread name and the state column
                String[] fields = line.substring(line.lastIndexOf(41) + 4).split(" ");
                // Indices 10 to 13 of the trailing fields are stat fields 14 to 17: user, system,
                // and children's user and system time, summed in clock ticks.
                long cpuTime = Long.parseLong(fields[10]) + Long.parseLong(fields[11]) + Long.parseLong(fields[12]) + Long.parseLong(fields[13]);
                // For example, 30 new ticks over a totalTime of 100 gives 0.3.
                float usage = (float) (cpuTime - stat.cpuTime) / totalTime;
                // Threads under 10% are removed, and only kept threads have their baseline cpuTime
                // advanced.
                if (usage >= 0.1) {
                    stat.cpuUsage = usage;
                    stat.cpuTime = cpuTime;
                } else {
                    iterator.remove();
                }
            } catch (Exception e) {
                // Any read or parse error ends the whole pass, so later entries keep their old
                // usage and time values.
                return;
            } finally {
                // Runs on every iteration, including after continue and return.
                IoUtils.closeQuietly(reader);
            }
        }
    }

    /**
     * Returns null if the task directory can't be listed or any stat line fails to parse; a thread
     * whose stat file vanishes after listing is skipped.
     */
    public static LinkedList readThreads(int proc) {
        File[] taskDirs = (new File("/proc/" + proc + "/task/")).listFiles();
        if (taskDirs == null) {
            return null;
        }
        LinkedList threads = new LinkedList();
        BufferedReader reader = null;

        for (File taskDir : taskDirs) {
            try {
                String path = taskDir.getPath();
                try {
                    reader = new BufferedReader(new InputStreamReader(new FileInputStream(path + "/stat")), 1000);
                } catch (FileNotFoundException e) {
                    continue;
                }

                String line = reader.readLine();
                // The name runs from the first '(' to the last ')', so a name that contains
                // parentheses stays whole.
                int nameEnd = line.lastIndexOf(41);
                String head = line.substring(0, nameEnd);
                // Fields that follow the thread name and the state column
                String tail = line.substring(nameEnd + 4);
                int nameStart = head.indexOf(40);
                // The tid is the text before the space that precedes '('.
                int tid = Integer.valueOf(head.substring(0, nameStart - 1));
                String name = head.substring(nameStart + 1);
                String[] fields = tail.split(" ");
                long cpuTime = Long.parseLong(fields[10]) + Long.parseLong(fields[11]) + Long.parseLong(fields[12]) + Long.parseLong(fields[13]);
                threads.add(new ThreadStat(tid, name, cpuTime));
            } catch (Exception e) {
                return null;
            } finally {
                IoUtils.closeQuietly(reader);
            }
        }

        return threads;
    }
}
