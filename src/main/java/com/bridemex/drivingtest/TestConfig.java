/*
 * Static test limits: 50 questions with a pass mark of 43 leave 7 errors, the value of maxErrors.
 */
package com.bridemex.drivingtest;

public final class TestConfig {

	public static int questionCount = 50;
	public static int passMark = 43;
	public static int maxErrors = 7;

	/**
	 * Captured once at class load, so later changes to questionCount leave it at 50.
	 */
	public static final int defaultQuestionCount = questionCount;
	
}
