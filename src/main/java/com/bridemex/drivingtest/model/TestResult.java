package com.bridemex.drivingtest.model;

/**
 * Outcome of a scored test or practice.
 */
public final class TestResult {
	public int correctCount;
	public int errorCount;
	public float score;		// 0..100, share of questions answered right
	public boolean passed;
}
