package device.security;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Su权限相关工具类
 */
public abstract class ShellExecutor {

    /**
     * 命令执行结果
     */
    public static class ShellResult {
        public int exitCode;
        public String output;
        public String errorOutput;

        public ShellResult(int exitCode, String output, String errorOutput) {
            this.exitCode = exitCode;
            this.output = output;
            this.errorOutput = errorOutput;
        }
    }

    /**
     * 执行单个命令
     *
     * @param command 要执行的命令
     * @param asRoot  是否以root权限执行
     * @return 执行结果
     */
    public static ShellResult execute(String command, boolean asRoot) {
        // Single commands always collect output.
        return runCommands(new String[]{command}, asRoot, true);
    }


    /**
     * 执行多个命令
     *
     * @param commands 要执行的命令数组
     * @param asRoot   是否以root权限执行
     * @param wantOutput 是否需要返回结果
     * @return 执行结果
     */
    public static ShellResult runCommands(String[] commands, boolean asRoot, boolean wantOutput) {
        // Null or empty input returns -1 with null outputs and starts no process.
        if (commands == null || commands.length == 0) {
            return new ShellResult(-1, null, null);
        }

        Process process = null;
        DataOutputStream os = null;
        BufferedReader successReader = null;
        BufferedReader errorReader = null;
        StringBuilder successMsg = null;
        StringBuilder errorMsg = null;
        // Stays -1 if the shell cannot start or waitFor is interrupted.
        int result = -1;

        try {
            // 创建后台Shell
            process = Runtime.getRuntime().exec(asRoot ? "su" : "sh");
            os = new DataOutputStream(process.getOutputStream());

            // 执行命令
            for (String command : commands) {
                // Null entries are skipped. Each command reaches the shell's stdin as one line.
                if (command != null) {
                    // getBytes uses the platform default charset.
                    os.write(command.getBytes());
                    os.writeBytes("\n");
                    os.flush();
                }
            }

            // 退出命令
            os.writeBytes("exit\n");
            // Without exit reaching the shell, stdin stays open and waitFor would not return.
            os.flush();

            // 获取执行结果
            // Both streams are read before waitFor, the error stream on its own thread, so a
            // command that writes more than a pipe holds cannot block the shell. Lines are joined
            // with no separator, so newlines are lost. When wantOutput is false, the output is
            // read and dropped, and both outputs are null.
            successMsg = new StringBuilder();
            errorMsg = new StringBuilder();
            successReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            errorReader = new BufferedReader(new InputStreamReader(process.getErrorStream()));
            Thread errorThread = readLinesInBackground(errorReader, errorMsg);
            readLines(successReader, successMsg);
            errorThread.join();

            // 等待命令执行完成
            result = process.waitFor();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
                if (successReader != null) {
                    successReader.close();
                }
                if (errorReader != null) {
                    errorReader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (process != null) {
                // The process is destroyed on every path, including after exceptions.
                process.destroy();
            }
        }

        return new ShellResult(result,
                !wantOutput || successMsg == null ? null : successMsg.toString(),
                !wantOutput || errorMsg == null ? null : errorMsg.toString());
    }

    private static void readLines(BufferedReader reader, StringBuilder lines) throws IOException {
        String s;
        while ((s = reader.readLine()) != null) {
            lines.append(s);
        }
    }

    private static Thread readLinesInBackground(final BufferedReader reader, final StringBuilder lines) {
        Thread thread = new Thread(() -> {
            try {
                readLines(reader, lines);
            } catch (IOException e) {
                e.printStackTrace();
            }
        });
        thread.start();
        return thread;
    }
}
