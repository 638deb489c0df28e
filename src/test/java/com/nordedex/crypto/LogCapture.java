/*
 * Runs a command with System.out redirected into a byte buffer and this handler attached to the
 * logger named after the command class, then restores both, so tests can read what was printed and
 * logged.
 */
package com.nordedex.crypto;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/** Runs a command, keeping what it prints and what its class logs. */
final class LogCapture extends Handler {
    final StringBuilder logged = new StringBuilder();
    final ByteArrayOutputStream printed = new ByteArrayOutputStream();

    static LogCapture run(Class<?> command, Runnable main) {
        final LogCapture capture = new LogCapture();
        final Logger logger = Logger.getLogger(command.getName());
        final PrintStream out = System.out;
        logger.addHandler(capture);
        System.setOut(new PrintStream(capture.printed, true));
        try {
            main.run();
        } finally {
            System.setOut(out);
            logger.removeHandler(capture);
        }
        return capture;
    }

    @Override
    public void publish(LogRecord record) {
        // Only the raw message is kept, one per line, with no parameters formatted into it.
        logged.append(record.getMessage()).append('\n');
    }

    @Override
    public void flush() {
    }

    @Override
    public void close() {
    }
}
