/*
 * Plain record of one saved test: id, error count, pass flag.
 */
package com.bridemex.drivingtest.model;

public final class QuestionResult {
    public int id;
    public int errorCount;
    public boolean passed;
}
