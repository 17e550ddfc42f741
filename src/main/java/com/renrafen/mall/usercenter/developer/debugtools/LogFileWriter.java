/*
 * Singleton that writes network log entries to a text file at the root of external storage, one
 * entry's toString per line. open must run before write, and writes while no writer is open are
 * ignored. close releases the writer and sets it to null, so a second close does nothing. logFile
 * is static and stays set after close, so share can still find the last file.
 */
package com.renrafen.mall.usercenter.developer.debugtools;

import android.os.Environment;

import com.renrafen.mall.networksdk.monitor.NetworkLogEntry;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;

public class LogFileWriter {
    private static LogFileWriter instance;
    private LogFileWriter() {
        writer = null;
    }

    public static synchronized LogFileWriter getInstance() {
        if (instance == null) {
            instance = new LogFileWriter();
        }
        return instance;
    }

    private static Writer writer;

    public static File logFile;

    public void open(String fileName) throws IOException {
        // Throws when external storage is not mounted; createLogFile catches and prints the error.
        if (!Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
            throw new IOException("SD card is not avaiable");
        }
        String path = Environment.getExternalStorageDirectory() + File.separator;
        logFile = new File(path + fileName);
        if (!logFile.exists()) {
            logFile.createNewFile();
        }
        // FileWriter without append overwrites any existing content. write() flushes each entry,
        // so a share before close sees every entry written so far.
        writer = new BufferedWriter(new FileWriter(logFile.getAbsolutePath()), 2048);
        new SimpleDateFormat("[yy-MM-dd hh:mm:ss]: ");
    }

    public void close() throws IOException {
        if (writer != null) {
            writer.close();
            writer = null;
        }
    }

    public void write(NetworkLogEntry log) throws IOException {
        // A null entry, or no open writer, makes this call do nothing.
        if (writer != null && log != null) {
            writer.write(log.toString());
            writer.write("\n");
            writer.flush();
        }
    }
}
