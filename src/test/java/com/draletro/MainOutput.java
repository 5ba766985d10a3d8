/*
 * Captures what a command prints: System.out is swapped for an in-memory stream, the command runs
 * with no arguments, the old stream is put back even when the command throws, and the captured
 * text comes back trimmed.
 */
package com.draletro;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * Runs one of the library's commands and returns what it printed.
 */
public final class MainOutput {

	public interface Command {
		void main(String[] args) throws Exception;
	}

	private MainOutput() {
	}

	public static String of(Command command) throws Exception {
		PrintStream console = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			command.main(new String[0]);
		} finally {
			System.setOut(console);
		}
		return printed.toString().trim();
	}
}
