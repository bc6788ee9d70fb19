/*
 * Keeps an in-memory log of at most 200 timestamped debug lines in one lazily created instance
 * shared across the process. Every method is synchronized on that instance, and readers get a copy
 * or a joined string rather than the live list.
 */
package com.dravenex.carsafe.tools;

import java.util.ArrayList;
import java.util.List;

public class DebugLogStorage {
    private static final int MAX_LOG_COUNT = 200;
    private static DebugLogStorage instance;
    private List<String> logs;
    
    private DebugLogStorage() {
        logs = new ArrayList<>();
    }
    
    public static synchronized DebugLogStorage getInstance() {
        if (instance == null) {
            instance = new DebugLogStorage();
        }
        return instance;
    }
    
    public synchronized void addLog(String tag, String message) {
        // Produces lines such as "[1712345678901] Tag: text", using epoch milliseconds.
        String logEntry = "[" + System.currentTimeMillis() + "] " + tag + ": " + message;
        logs.add(logEntry);
        
        // 如果超过200条，删除最旧的
        if (logs.size() > MAX_LOG_COUNT) {
            // Checked after each add, so the 201st entry drops the oldest and the size never
            // exceeds 200.
            logs.remove(0);
        }
    }
    
    public synchronized List<String> getLogs() {
        // A copy, so later adds or clears do not change a list the caller already holds.
        return new ArrayList<>(logs);
    }
    
    public synchronized String getLogsAsString() {
        StringBuilder sb = new StringBuilder();
        for (String log : logs) {
            sb.append(log).append("\n");
        }
        return sb.toString();
    }
    
    public synchronized void clearLogs() {
        logs.clear();
    }
}
