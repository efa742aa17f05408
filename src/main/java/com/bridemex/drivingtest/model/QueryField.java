package com.bridemex.drivingtest.model;

/**
 * One column of a QueryBuilder: a selected expression, or a column name with the value to write.
 */
public final class QueryField {
	public String name;		// Column name or selected expression
	public String text;		// Value to write, bound as a parameter

	public void select(String expression) {
		name = expression;
		text = null;
	}

	public void set(String name, int value) {
		set(name, String.valueOf(value));
	}

	public void set(String name, String value) {
		this.name = name;
		text = value;
	}
}
